/*
 * Shows one store's details and lets the merchant act on them. initView finds the views, attaches
 * one click listener to four of them and asks the presenter for the store. onStoreLoaded keeps the
 * result in storeMessage and draws it with fillStoreData. Clicks then read that bean to submit
 * contact info, open the mall link, open certification or show the market tips dialog. Each
 * presenter callback clears the loading overlay first. An IndexEvent with index 1 marks the data
 * stale, and the next onRestart loads it again once.
 */
package com.jalrelor.people.minepage.identity_certification.merchant.details;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.eventbugmsg.IndexEvent;
import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.dialog.OpenStoreInstructionsDialog;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.minepage.identity_certification.merchant.bean.MarketTipConfigBean;
import com.jalrelor.people.minepage.identity_certification.merchant.bean.StoreMessageBean;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.toolslib.view.flow.FlowTextView;
import com.evrirex.arouter.NavigationHelper;

import app.listeners.ClickGuardListener;
import app.store.AppEnvironment;
import app.util.BundleUtils;
import display.DensityUtils;
import imageurl.ImageUrls;

import java.util.ArrayList;
import java.util.List;

import net.evrirex.custom.RatingBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe: 店铺信息详情页
 */
@Route(path = "/minepage/StoreDetailsActivity")
public class StoreDetailsActivity extends BaseStateBarActivity<StoreDetailsPresenterImpl>
        implements StoreDetailsContract.StoreDetailsView {

    private ImageView headImage;
    private TextView nameText;
    private RatingBar ratingBar;
    private TextView scoreText, countText, contentText;
    private FlowTextView tagsView;
    private View contactButton;
    private View mallView;
    private RecyclerView recycleView;
    private ImageView sellerHead;
    private TextView mallNameText, mallContentText;
    private View certificationView;
    private TextView instructionsText, storeText;
    private View verticalLine;

    /**
     * The bean from the last successful load, or null before any load succeeds. The contact, mall
     * and instructions clicks read it without a null check.
     */
    private StoreMessageBean storeMessage;
    /**
     * Holds the market tips after the first fetch, so later taps on the instructions view open the
     * dialog without a new request.
     */
    private List<MarketTipConfigBean> marketTipConfigBeans;

    /**
     * onEvent sets this flag and onRestart reads and clears it, so one event causes at most one
     * reload.
     */
    private boolean needRefreshData = false;

    /**
     * All four clickable views share this listener. The switch keys on ClickGuardListener's
     * lastViewId and reads it only after super.onClick has run.
     */
    private ClickGuardListener clickListener = new ClickGuardListener() {
        @Override
        public void onClick(View view) {
            super.onClick(view);
            switch (lastViewId) {
                case R.id.tvButton:
                    //联系人
                    setNetLoadingBackgroundColor(getContext().getResources().getColor(R.color.transparent));
                    showNetLoading();
                    mPresenter.submitMerchantInfo(storeMessage.getMerchantName(), storeMessage.getPhone());
                    break;
                case R.id.mall:
                    //商城
                    String url = storeMessage.getMarketAddress();
                    // An empty or null market address makes the tap do nothing.
                    if (!TextUtils.isEmpty(url)) {
                        PageRouter.getInstance().openLinkGlobal(url);
                    }
                    break;
                case R.id.certification:
                    // Opens the certification page with is_update_store_detail set to true.
                    NavigationHelper.navigate(StoreDetailsActivity.this,
                            "/minepage/StoreCertificationActivity", BundleUtils.bundleOf(
                                    "is_update_store_detail", true));
                    break;
                case R.id.instructions:
                    // The first tap fetches the tips, and onMarketTipsLoaded then shows the
                    // dialog. onMarketTipsError leaves the list null, so the next tap fetches
                    // again.
                    if (null == marketTipConfigBeans) {
                        setNetLoadingBackgroundColor(getContext().getResources().getColor(R.color.transparent));
                        showNetLoading();
                        mPresenter.fetchMarketTips(String.valueOf(storeMessage.getId()));
                    } else {
                        new OpenStoreInstructionsDialog.DialogBuilder()
                                .setTips(marketTipConfigBeans)
                                .build(StoreDetailsActivity.this).show();
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_details;
    }

    @Override
    protected StoreDetailsPresenterImpl createPresenter() {
        return new StoreDetailsPresenterImpl();
    }

    @Override
    protected boolean regEvent() {
        return true;
    }

    @Override
    protected void initView() {
        findView();
        setClick();

        showNetLoading();
        mPresenter.fetchStoreDetails();
    }

    private void findView() {
        certificationView = findViewById(R.id.certification);
        headImage = findViewById(R.id.image);
        nameText = findViewById(R.id.name);
        ratingBar = findViewById(R.id.ratingBar);
        scoreText = findViewById(R.id.score);
        countText = (TextView) findViewById(R.id.count);
        contentText = (TextView) findViewById(R.id.content);
        tagsView = findViewById(R.id.flowTextView);
        contactButton = findViewById(R.id.tvButton);
        mallView = findViewById(R.id.mall);
        sellerHead = findViewById(R.id.head);
        mallNameText = findViewById(R.id.mallName);
        mallContentText = (TextView) findViewById(R.id.mallContent);
        recycleView = findViewById(R.id.recycleView);
        instructionsText = findViewById(R.id.instructions);
        storeText = (TextView) findViewById(R.id.store);
        verticalLine = findViewById(R.id.verticalLine);
    }

    private void setClick() {
        certificationView.setOnClickListener(clickListener);
        contactButton.setOnClickListener(clickListener);
        mallView.setOnClickListener(clickListener);
        instructionsText.setOnClickListener(clickListener);
    }

    /**
     * Runs on the main thread. Each event overwrites the flag, so only the latest one counts:
     * index 1 followed by index 2 leaves no reload pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexEvent indexEvent) {
        needRefreshData = (indexEvent.getIndex() == 1);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A white overlay covers the old content during the reload. The flag is cleared so that a
        // later restart with no new event does not reload.
        if (needRefreshData) {
            setNetLoadingBackgroundColor(getContext().getResources().getColor(R.color.white));
            showNetLoading();
            mPresenter.fetchStoreDetails();
            needRefreshData = false;
        }
    }

    @Override
    protected void onRetryData() {
        super.onRetryData();

        setNetLoadingBackgroundColor(getContext().getResources().getColor(R.color.white));
        mPresenter.fetchStoreDetails();
    }

    @Override
    public void onStoreLoaded(BaseResp<StoreMessageBean> storeMessageBeanBaseResp) {
        showNetLoadSuccess();

        // The bean is stored before it is drawn, so click handlers that run afterwards see the new
        // data.
        storeMessage = storeMessageBeanBaseResp.data;
        fillStoreData(storeMessage);
    }

    @Override
    public void onStoreError(String errorMessage) {
        showNetLoadSuccess();
        ToastUtils.showGrayIfNotEmpty(errorMessage);
    }

    @Override
    public void onMarketTipsLoaded(BaseResp<List<MarketTipConfigBean>> baseResp) {
        showNetLoadSuccess();
        // The list is cached and the dialog opens at once, so this tap and later taps show the
        // same tips.
        marketTipConfigBeans = baseResp.data;
        new OpenStoreInstructionsDialog.DialogBuilder()
                .setTips(marketTipConfigBeans).
                build(StoreDetailsActivity.this).show();
    }

    @Override
    public void onMarketTipsError(String errorMessage) {
        showNetLoadSuccess();
        ToastUtils.showGrayIfNotEmpty(errorMessage);
    }

    @Override
    public void onContactSuccess(StoreMessageBean storeMessageBean) {
        if (null != mPresenter) {
            contactButton.setVisibility(View.GONE);
            mPresenter.fetchStoreDetails();
        }
    }

    @Override
    public void showLoadError(String errorMsg) {
        showNetLoadEmpty(errorMsg, R.mipmap.net_error, true);
    }

    /**
     * Fills each section from the bean. The score reads like "4.5分" for a grade of 4.5. The "%d条"
     * format needs getAssess to be an integer type: 12 gives "12条". merchantTypeIds is iterated
     * without a null check.
     */
    private void fillStoreData(StoreMessageBean storeMessageBean) {
        nameText.setText(storeMessageBean.getMerchantName());
        ratingBar.setStar(storeMessageBean.getGrade());
        scoreText.setText(storeMessageBean.getGrade() + "分");
        countText.setText(String.format("%d条", storeMessageBean.getAssess()));

        String intro = storeMessageBean.getIntro();
        if (TextUtils.isEmpty(intro)) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(intro);
        }

        // The tag texts are the type names, kept in the same order as merchantTypeIds.
        List<String> tags = new ArrayList<>();
        List<StoreMessageBean.MerchantTypeIdsBean> merchantTypeIds = storeMessageBean.getMerchantTypeIds();
        for (int i = 0; i < merchantTypeIds.size(); i++) {
            tags.add(merchantTypeIds.get(i).getTypeName());
        }
        tagsView.setTexts(tags);

        // Only the first merchant image is used as the header. A null or empty list keeps whatever
        // image the view already shows.
        List<String> headImgs = storeMessageBean.getMerchantImgs();
        if (null != headImgs && headImgs.size() > 0) {
            // Under the custom server the key resolves against its object base, as ImageUrls does.
            String headBase = AppEnvironment.serverType == AppEnvironment.ServerType.SERVER_CUSTOM
                    ? ImageUrls.getBaseUrl(headImgs.get(0)) : "http://images.example/";
            GlideUtils.loadRoundedCornerImage(mContext, headBase + headImgs.get(0),
                    headImage, -1, 5);
        }

        // With no shop details, or details whose isSuccess is false, the contact button shows and
        // the mall hides. When isSuccess is true it is the other way round.
        StoreMessageBean.ShopDetailsBean shopDetailsBean = storeMessageBean.getShopDetailsBean();
        if (null == shopDetailsBean) {
            contactButton.setVisibility(View.VISIBLE);
            mallView.setVisibility(View.GONE);
        } else {
            if (shopDetailsBean.isSuccess()) {
                contactButton.setVisibility(View.GONE);
                mallView.setVisibility(View.VISIBLE);

                // When isSuccess is true, getData() and getSellerUser() are used without null
                // checks.
                StoreMessageBean.ShopDetailsBean.DataEntity.SellerUserEntity sellerUserBean = shopDetailsBean.getData().getSellerUser();
                List<StoreMessageBean.ShopDetailsBean.DataEntity.ProductListEntity> productListEntityList = shopDetailsBean.getData().getProductList();

                mallNameText.setText(sellerUserBean.getName());
                // Seven products read "7件商品", and a null list reads "0件商品".
                mallContentText.setText((productListEntityList == null ? 0 : productListEntityList.size()) + "件商品");

                List<String> urls = new ArrayList<>();
                // Takes at most the first four product images, each master image appended to a
                // fixed base. Seven products give four URLs and two products give two.
                for (int i = 0; productListEntityList != null && (i < productListEntityList.size()) && (i < 4); i++) {
                    urls.add("http://203.0.113.10:8080/ejsimage/" + productListEntityList.get(i).getMasterImg());
                }
                updateMallImages(urls);

                // The seller avatar comes from LoginUtils.getHeadImg2, sized to 36dp converted to
                // pixels, with heard_logo as the drawable passed for fallback.
                GlideUtils.loadRoundedCornerImage(mContext, ImageUrls.getWidthUrl(DensityUtils.dipToPx(mContext, 36),
                        LoginUtils.getHeadImg2()), sellerHead, R.mipmap.heard_logo, 5);

                // 判断商城地址是否存在
                if (TextUtils.isEmpty(storeMessageBean.getMarketAddress())) {
                    storeText.setVisibility(View.GONE);
                    verticalLine.setVisibility(View.GONE);
                } else {
                    storeText.setVisibility(View.VISIBLE);
                    verticalLine.setVisibility(View.VISIBLE);
                }
            } else {
                contactButton.setVisibility(View.VISIBLE);
                mallView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The adapter is created on the first call and reused through setImages after that. An empty
     * or null list only hides the list, and the adapter keeps its old images.
     */
    private void updateMallImages(List<String> imagepUrls) {
        if (null != imagepUrls && imagepUrls.size() > 0) {
            recycleView.setVisibility(View.VISIBLE);
            RecyclerView.Adapter adapter = recycleView.getAdapter();
            if (null == adapter) {
                recycleView.setAdapter(createMallAdapter(imagepUrls));
            } else {
                ((MallImageAdapter) adapter).setImages(imagepUrls);
            }
        } else {
            recycleView.setVisibility(View.GONE);
        }
    }

    private MallImageAdapter createMallAdapter(List<String> imagepUrls) {
        return new MallImageAdapter(imagepUrls);
    }


    /**
     * Shows the product thumbnails as squares in one row. The context and item size are taken from
     * the first parent in onCreateViewHolder, so binding depends on that call having run first.
     */
    static class MallImageAdapter extends RecyclerView.Adapter<MallImageAdapter.ImageViewHolder> {

        private List<String> images;
        private Context context;
        private int itemSize, itemSpacing;
        //点击事件
        private ClickGuardListener clickListener = new ClickGuardListener() {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                switch (lastViewId) {
                    case R.id.goodsImage:
                        int position = (int) view.getTag(R.id.tag_one);

                        break;
                }
            }
        };

        public MallImageAdapter(List<String> imagepUrls) {
            this.images = imagepUrls;
        }

        /**
         * 初始化条目宽高：（屏幕宽-剩余宽-间距）/4
         */
        private void initItemSize() {
            // Worked example: a 1080px screen at density 3 gives remainWidth 306 and margin 27, so
            // (1080 - 306 - 81) / 4 = 173.25, truncated to 173. The cast requires the parent's
            // context to be an Activity.
            int screenWidth = DensityUtils.getScreenWidth((Activity) context);
            int remainWidth = DensityUtils.dipToPx(context, 102);//剩余宽
            int margin = DensityUtils.dipToPx(context, 9);//左右间距
            itemSize = (int) ((screenWidth + 0f - remainWidth - margin * 3) / 4);
            itemSpacing = margin;
        }

        /**
         * Swaps the list and redraws every item.
         */
        public void setImages(List<String> images) {
            this.images = images;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.goodsImage.getLayoutParams();
            lp.width = lp.height = itemSize;
            lp.setMargins(position == 0 ? 0 : itemSpacing, 0, 0, 0);
            holder.goodsImage.setLayoutParams(lp);
            GlideUtils.loadRoundedCornerImage(context, images.get(position), holder.goodsImage, -1, 5);

            // Stores the position under tag_one so the click listener can read it.
            holder.goodsImage.setTag(R.id.tag_one, position);
        }

        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // context is null only before the first holder is created, so initItemSize runs once
            // per adapter.
            if (null == context) {
                context = viewGroup.getContext();
                initItemSize();
            }
            return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mall_image, null, false));
        }

        @Override
        public int getItemCount() {
            return null == images ? 0 : images.size();
        }

        class ImageViewHolder extends RecyclerView.ViewHolder {

            ImageView goodsImage;

            public ImageViewHolder(@NonNull View itemView) {
                super(itemView);
                goodsImage = itemView.findViewById(R.id.goodsImage);
                // Each holder uses the enclosing adapter's click listener.
                goodsImage.setOnClickListener(clickListener);
            }
        }
    }
}
