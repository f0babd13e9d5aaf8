/*
 * Shows one shop detail record and its bottom action bar. initView injects the route parameters,
 * shows the loading state and calls initData, which asks the presenter for the record by id and
 * coordinates; the presenter answers through showShopDetail or showError. The record is kept in
 * newShopDetailBean, which bindShopDetail renders and refreshActionButtons uses to choose which
 * actions appear; each action that reads it checks for null first. viewDataBinding has to run
 * before these, since they use binding. A ReservedEvent re-runs refreshActionButtons.
 */
package com.jalrelor.people.homepage.search.materialsdetails;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.bean.ShareBean;
import com.jalrelor.common.base.ui.utils.StatusBarUtils;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.base.ui.view.LoadingDialog;
import com.jalrelor.common.eventbugmsg.ReservedEvent;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.utils.MapNavigator;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.databinding.ActivityShopDetailsNewBinding;
import com.jalrelor.people.homepage.search.BasicShareActivity;
import com.jalrelor.people.homepage.search.materialsdetails.bean.NewShopDetailBean;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.school.BannerImageLoader;
import com.jalrelor.people.tim.ImManager;
import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.RouterService;
import com.jakewharton.rxbinding2.view.RxView;
import com.umeng.socialize.UMShareAPI;
import com.youth.banner.Transformer;
import app.network.NetworkUtils;
import bridge.ServiceRegistry;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 建材详情
 */
@Route(path = "/homepage/MaterialsDetailsActivity")
public class MaterialsDetailsActivity extends BasicShareActivity<MaterialsDetailsPresenter> implements MaterialsDetailsContract.View2 {
    private static final String TAG = "MaterialsDetailsActivity";
    UMShareAPI shareApi;
    private ActivityShopDetailsNewBinding binding;

    private LoadingDialog loadingDialog;
    /**
     * The last record received; null before the first response and after a null one.
     */
    private NewShopDetailBean newShopDetailBean;

    //参数 id 机械设备的id
    @Autowired(name = "id")
    long machineId;

    //参数 lon 用户所在的位置经度
    @Autowired(name = "lon")
    double longitude;

    //参数 lat 用户所在的位置纬度
    @Autowired(name = "lat")
    double latitude;

    /**
     * Runs last in refreshActionButtons, after callPhoneText may have been made visible, so a
     * createdBy of 1 overrides that and hides the call button; other values leave it as set.
     */
    private void hideOwnerActions() {
        if (newShopDetailBean != null && newShopDetailBean.getCreatedBy() == 1) {
            binding.bottomViewBinding.callPhoneText.setVisibility(View.GONE);
        }
    }

    /**
     * The null checks let this be called before the layout is bound; if binding or the label is
     * missing, the call does nothing.
     */
    private void setMarketLabelVisibility(int v) {
        if(binding != null && binding.bottomViewBinding.sendOrderText != null) {
            binding.bottomViewBinding.sendOrderText.setVisibility(v);
        }
    }

    private void refreshActionButtons() {
        if (newShopDetailBean == null) {
            return;
        }
        String userUnique = LoginUtils.getUserUnique2();
        // The owner's own record, or one with no owner: an empty userUnique on the record, or one
        // equal to the logged-in user's, hides messaging, calling, the market label and the share
        // group, leaving only the single share button. A record whose userUnique is "" takes this
        // branch even when nobody is logged in.
        if (TextUtils.isEmpty(newShopDetailBean.getUserUnique())
                || TextUtils.equals(userUnique, newShopDetailBean.getUserUnique())) {
            binding.bottomViewBinding.messageGroup.setVisibility(View.GONE);
            binding.bottomViewBinding.callPhoneText.setVisibility(View.GONE);
            setMarketLabelVisibility(View.GONE);
            binding.bottomViewBinding.shareGroup.setVisibility(View.GONE);
            binding.bottomViewBinding.shareSingleText.setVisibility(View.VISIBLE);
        } else {
            binding.bottomViewBinding.messageGroup.setVisibility(View.VISIBLE);
            binding.bottomViewBinding.callPhoneText.setVisibility(View.VISIBLE);
            if (newShopDetailBean != null) {
                // Only marketType 1 and 2 show the label, with its text chosen by the switch; any
                // other value, 0 included, hides it.
                if (newShopDetailBean.getMarketType() == 1 || newShopDetailBean.getMarketType() == 2) {
                    setMarketLabelVisibility( View.VISIBLE);
                    switch (newShopDetailBean.getMarketType()) {
                        case 1:
                            binding.bottomViewBinding.sendOrderText.setText("建材商城");
                            break;
                        case 2:
                            binding.bottomViewBinding.sendOrderText.setText("商家店铺");
                            break;
                    }
                } else {
                    setMarketLabelVisibility( View.GONE);
                }
            } else {
                setMarketLabelVisibility( View.GONE);
            }
            binding.bottomViewBinding.shareGroup.setVisibility(View.VISIBLE);
            binding.bottomViewBinding.shareSingleText.setVisibility(View.GONE);
        }
        LogUtils.logInfo(TAG, "setOnClickListener==" + "getMarketType==" + newShopDetailBean.getMarketType() + "==" + "getMarketAddress==" + newShopDetailBean.getMarketAddress());
        hideOwnerActions();
    }

    private void bindShopDetail(NewShopDetailBean value) {
        LogUtils.logInfo(TAG, "==" + value);
        // Assigned before the guard, so passing null clears the stored record even though nothing
        // is drawn.
        newShopDetailBean = value;
        if (value == null || binding == null || binding.baseinfoBinding == null) {
            return;
        }

        boolean hasShare = value.getShare() != null;
        setBottomBarVisible(hasShare, true);

        List<String> list = new ArrayList<>();
        if (newShopDetailBean.getMerchantImgs() != null) {
            list.addAll(newShopDetailBean.getMerchantImgs());
        }

        // An empty image list is replaced by a single empty string so the banner still has one
        // page; null merchantImgs gives [""].
        if (list.isEmpty()) {
            list.add("");
        }

        // Pages change every 3000 ms, and clicks go to onBannerClicked with the page index.
        binding.baseinfoBinding.banner
                .setImagesUpdate(list)
                .setOnBannerListener(index -> onBannerClicked(index))
                .needPadding(true)
                .setBannerStyle(2)
                .setImageLoader(new BannerImageLoader(0))
                .setBannerAnimation(Transformer.Default)
                .setDelayTime(3000)
                .setIndicatorGravity(7)
                .start();
        binding.baseinfoBinding.companyNameText.setText(value.getName());
        binding.baseinfoBinding.ratingBar.setStar(value.getGrade());
        binding.baseinfoBinding.gradeText.setText(value.getGradeAndComment());
        binding.baseinfoBinding.companyTypeText.setText(value.getTypeListName());
        binding.baseinfoBinding.companyAddressText.setText(value.getAddress());
        // The area line is built from the worker_text_style resource and parsed as HTML. It is
        // hidden when the area is empty, though the view still holds the formatted text.
        String area = getResources().getString(R.string.worker_text_style, "面积", value.getArea());
        binding.baseinfoBinding.companyAreaText.setText(Html.fromHtml(area));
        if (TextUtils.isEmpty(value.getArea())) {
            binding.baseinfoBinding.companyAreaText.setVisibility(View.GONE);
        }
        binding.baseinfoBinding.introText.setText(value.getIntro());
        binding.baseinfoBinding.machineDetailDistance.setText(value.getDistanceName());

    }


    private static void onBannerClicked(int position) {
    }
    /**
     * 调用分享
     */
    private void shareShop(String title, String webUrl, String content, String thumb) {
        // Copies the four share values into the common ShareBean and passes it to the share bridge
        // with this activity.
        ShareBean shareBean = new ShareBean();
        shareBean.setWebUrl(webUrl);
        shareBean.setContent(content);
        shareBean.setTitle(title);
        shareBean.setImageUrl(thumb);
        ServiceRegistry.shareBridge.share(this, shareBean, null);
    }


    @Override
    public void showError(String errorMsg) {
        // Hides the loading state, shows the network error and hides the report group;
        // newShopDetailBean keeps whatever it held before.
        dismissLoading();
        showNetErrorMsg(errorMsg);
        setBottomBarVisible(false, false);
    }

    @Override
    protected void initView() {
        LogUtils.logInfo(TAG, "initView==");
        // Injection must come before initData so the request uses the Intent's id, lon and lat
        // rather than the field defaults.
        ARouter.getInstance().inject(this);

        shareApi = UMShareAPI.get(this);

        // showShopDetail dismisses this dialog, so initView must have run before a record arrives.
        loadingDialog = new LoadingDialog(this, R.style.loading_them);

        LogUtils.logError("机械设备ID:==" + machineId);
        showNetLoading();
        initData();

    }

    @Override
    public void showShopDetail(NewShopDetailBean shopDetail) {
        dismissLoading();
        showNetLoadSuccess();
        this.newShopDetailBean = shopDetail;

        // A null record counts as a failed load: a toast, the report group hidden and an early
        // return, so neither bindShopDetail nor refreshActionButtons runs.
        if (null == newShopDetailBean) {
            ToastUtils.showGrayIfNotEmpty("信息获取失败");
            setBottomBarVisible(false, false);
            return;
        }

        bindShopDetail(shopDetail);
        loadingDialog.dismiss();

        //状态判断
        refreshActionButtons();
    }

    @Override
    protected void onRetryData() {
        // Resets the loading background to white and repeats the same request with the parameters
        // injected in initView.
        setNetLoadingBackgroundColor(getResources().getColor(R.color.white));
        initData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        dismissLoading();
    }

    @OnClick({R.id.mNavigationTv, R.id.mMessageImage, R.id.mMessageText, R.id.sendOrder,
            R.id.callPhone, R.id.mShareImage, R.id.mShareText, R.id.mShareSingle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mNavigationTv:
                // Navigation needs share data as well as the record, so a record without share
                // does nothing here even if it has coordinates.
                if (newShopDetailBean != null && newShopDetailBean.getShare() != null) {
                    MapNavigator.showNavigationDialog(MaterialsDetailsActivity.this, newShopDetailBean.getAddress(), newShopDetailBean.getLat(), newShopDetailBean.getLon());
                }
                break;
            case R.id.mMessageImage:
            case R.id.mMessageText:
                // Login is checked before the network and the record, so a logged-out user is sent
                // to login even when no record has loaded.
                if (!LoginUtils.isLoggedIn()) {
                    LoginUtils.jumpToLogin();
                    return;
                } else {
                    Context context = BaseApplication.getApplication();
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        ToastUtils.showGrayIfNotEmpty(context.getString(R.string.network_not_available));
                        return;
                    }
                    if (newShopDetailBean == null) {
                        return;
                    }
                    String userUnique = newShopDetailBean.getUserUnique();
                    // Without the owner's userUnique there is nobody to open a chat with, so the
                    // click is ignored.
                    if (TextUtils.isEmpty(userUnique)) {
                        return;
                    }
                    ImManager.getInstance().loginAndOpenChat(userUnique, newShopDetailBean.getRealName());
                }
                break;
            case R.id.sendOrder:
                if (newShopDetailBean != null) {
                    // Opens marketAddress exactly as stored, with no check for empty.
                    PageRouter.getInstance().openLinkGlobal(newShopDetailBean.getMarketAddress());
                }
                break;
            case R.id.mShareImage:
            case R.id.mShareText:
            case R.id.mShareSingle:
                if (newShopDetailBean != null && newShopDetailBean.getShare() != null) {
                    shareShop(newShopDetailBean.getShare().getTitle()
                            , newShopDetailBean.getShare().getUrl()
                            , newShopDetailBean.getShare().getContent()
                            , newShopDetailBean.getShare().getThumb());

                }
                break;
            case R.id.callPhone:
                if (newShopDetailBean != null) {
                    // The router service's callPhone receives the record's encryptNo as its number
                    // argument.
                    NavigationHelper.getService(RouterService.class).callPhone(mContext, newShopDetailBean.getEncryptNo());
                }
                break;
        }
    }

    @Override
    public void viewDataBinding(View view) {
        // binding is set here; setBottomBarVisible and the bind and refresh methods read it, and
        // setBottomBarVisible does not check it for null.
        binding = DataBindingUtil.bind(view);
        StatusBarUtils.setStatusBarPadding(binding.titleLayout);
        bindClickEvents();
    }

    private void setBottomBarVisible(boolean hasShare, boolean visible) {
        // The report group shows when visible is true and is set to GONE otherwise.
        binding.reportGroup.setVisibility(visible? View.VISIBLE: View.GONE);
    }

    private void bindClickEvents() {
        // Report clicks go through RxView instead of @OnClick; the emitted item is passed on but
        // not read.
        RxView.clicks(binding.reportIcon).subscribe(aVoid -> onBottomActionClicked(aVoid));
    }

    private void onBottomActionClicked(Object v) throws Exception {
        if (newShopDetailBean == null) {
            return;
        }
        // Opens the complaint page for this record's id, with the literal 3 as the last argument.
        PageRouter.getInstance().openComplaint(this, newShopDetailBean.getId(), 3);
    }

    @Override
    protected MaterialsDetailsPresenter createPresenter() {
        return new MaterialsDetailsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_details_new;
    }

    protected void initData() {
        // Uses whatever the three fields hold; a missing extra leaves its default, which is 0 for
        // each field.
        mPresenter.loadShopDetail(machineId, longitude, latitude);
    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected boolean regEvent() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReservedEvent event) {
        // Re-checks the action bar against the current login user; before a record loads,
        // refreshActionButtons returns at once.
        refreshActionButtons();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
