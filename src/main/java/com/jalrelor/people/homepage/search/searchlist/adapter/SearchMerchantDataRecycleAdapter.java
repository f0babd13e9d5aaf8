/*
 * Binds merchant search results to list rows with a rating, intro text and up to four actions:
 * phone, map navigation, message and a detail or shop button. convert fills each row and stores
 * the adapter position as the tag of every action button. The shared clickListener reads that tag
 * back to find the item and switches on lastViewId. The detail button acts only for items with a
 * business market address, which it opens through PageRouter. Bound and clicked values are also
 * written to the log.
 */
package com.jalrelor.people.homepage.search.searchlist.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.listeners.ClickGuardListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.people.common.utils.MapNavigator;
import com.jalrelor.people.common.utils.NameFormatUtils;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.common.utils.ViewDrawableSetter;
import com.jalrelor.people.homepage.search.searchlist.bean.SearchPageBean;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.tim.ImManager;
import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.RouterService;

import app.network.NetworkUtils;
import display.DensityUtils;
import imageurl.ImageUrls;

import java.util.List;

import net.evrirex.custom.RatingBar;

public class SearchMerchantDataRecycleAdapter extends BaseQuickAdapter<SearchPageBean.ListBean, BaseViewHolder> {

    /**
     * Logged-in user's id, read once in the constructor and compared with each item's creator in
     * convert.
     */
    private long currentUserId;

    private ClickGuardListener clickListener = new ClickGuardListener() {
        @Override
        public void onClick(View v) {
            super.onClick(v);
            // lastViewId is read after super.onClick; a value of -1 ends the click with no action.
            if(lastViewId == -1) return;

            // The tag is the adapter position written in convert, so it indexes the same list the
            // row was bound from.
            SearchPageBean.ListBean data = getData().get((Integer) v.getTag());
            LogUtils.logInfo(TAG, "mToolOnClickListener==" + lastViewId + "==listBean==" + data);
            switch (lastViewId) {
                case R.id.mPhoneTv:
                    //电话
                    NavigationHelper.getService(RouterService.class).callPhone(mContext,data.getEncryptNo());
                    break;

                case R.id.mNavigateTv:
                    // Passes the item's address and coordinates to MapNavigator; this button is
                    // visible only for a non-empty address.
                    MapNavigator.showNavigationDialog(mContext, data.getAddress(), data.getLat(), data.getLon());
                    break;

                case R.id.mMessageTv:
                    //消息
                    if (LoginUtils.isLoggedIn()) {
                        if(!TextUtils.isEmpty(data.getUserUnique())) {
                            String mSendTitle = data.getNickName();
                            // Chat title is the nickname, replaced by the formatted real name
                            // whenever a real name is present; an offline device gets a toast
                            // instead of a chat.
                            if(!TextUtils.isEmpty(data.getRealName())){
                                mSendTitle = NameFormatUtils.formatNameWithTitle(data.getRealName());
                            }
                            if (NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                                ImManager.getInstance().loginAndOpenChat(data.getUserUnique(), mSendTitle);
                            } else {
                                ToastUtils.showGrayIfNotEmpty(BaseApplication.getApplication().getString(R.string.network_not_available));
                            }
                        }
                    } else {
                        LoginUtils.jumpToLogin();
                    }
                    break;

                case R.id.mDetailTv:
                    LogUtils.logInfo(TAG, "mToolOnClickListener==mDetailTv==" + data.getBusinessMarketAddress());
                    // Checked again here because a recycled row can keep the listener set for an
                    // earlier item that had an address while the current item has none; in that
                    // case the tap does nothing.
                    if(!TextUtils.isEmpty(data.getBusinessMarketAddress())){
                        PageRouter.getInstance().openLinkGlobal(data.getBusinessMarketAddress());
                    }
                    break;
            }
        }
    };

    public SearchMerchantDataRecycleAdapter(int layoutResId, @Nullable List<SearchPageBean.ListBean> data) {
        super(layoutResId, data);
        currentUserId = LoginUtils.getUserId();
    }

    private void openUrl(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        DialogUtils.callPhoneWithConfirm(mContext, phoneNumber, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchPageBean.ListBean item) {
        int adapterPosition = helper.getAdapterPosition();

        // Loads the merchant image sized to an 83dp height in pixels, with
        // R.mipmap.machine_picture and 10 as the remaining arguments.
        GlideUtils.loadRoundedCornerImage(mContext, ImageUrls.getHeightUrl(DensityUtils.dpToPx(mContext, 83.0F), item.getFilePath()), (ImageView) helper.getView(R.id.mImageIv), R.mipmap.machine_picture, 10);

        RatingBar ratingBar = helper.getView(R.id.mRatingBar);
        ratingBar.setStar(item.getGrade());

        boolean isSelf = currentUserId == item.getCreatedBy();
        // isAddress alone controls mNavigateTv and line2: they are shown for a non-empty address
        // and removed otherwise, whatever isSelf is.
        boolean isAddress = !TextUtils.isEmpty(item.getAddress());
        // mStatusTv is reused to show the merchant intro in color_666666 rather than a status
        // word. isSelf hides the action bar and shows the own-merchant label, and the message
        // button and line1 appear only when getCreatedBy() is not 1.
        helper.setText(R.id.mTitleTv, item.getName())
                .setGone(R.id.mModelNameTv, false)
                .setText(R.id.mMySelfTv, "自己的商家")
                .setGone(R.id.mNavigateTv, isAddress)
                .setGone(R.id.line2, isAddress)
                .setGone(R.id.mPriceTv, false)
                .setVisible(R.id.mConstraintLayout, !isSelf)
                .setGone(R.id.mMySelfTv, isSelf)
                .setGone(R.id.mMessageTv, item.getCreatedBy() != 1)
                .setGone(R.id.line1, item.getCreatedBy() != 1)
                .setText(R.id.mStatusTv, item.getIntro())
                .setTextColor(R.id.mStatusTv, mContext.getResources().getColor(R.color.color_666666))
                .setText(R.id.mDistanceTv, item.getDistanceName())
                .setGone(R.id.mModelTv, false)
                .setText(R.id.map_detail_machine_evaluate, item.getGradeAndComment())
                .setTag(R.id.mPhoneTv, adapterPosition)
                .setTag(R.id.mNavigateTv, adapterPosition)
                .setTag(R.id.mDetailTv, adapterPosition)
                .setTag(R.id.mMessageTv, adapterPosition);

        TextView phoneView = helper.getView(R.id.mPhoneTv);
        phoneView.setOnClickListener(clickListener);
        phoneView.setSelected(item.getPayStatus() == 1);

        helper.getView(R.id.mMessageTv).setOnClickListener(clickListener);

        // The navigate listener is set on every bind, even when the button is removed for an empty
        // address.
        helper.getView(R.id.mNavigateTv).setOnClickListener(clickListener);

        LogUtils.logInfo(TAG, "convert==getBusinessMarketAddress==" + item.getBusinessMarketAddress());
        TextView mDetailTv = helper.getView(R.id.mDetailTv);
        // With a business market address the button gets the shop icon and 店铺; otherwise it gets
        // the detail icon and 详情. For example, an empty address gives 详情.
        ViewDrawableSetter.setDrawable(mDetailTv, !TextUtils.isEmpty(item.getBusinessMarketAddress()) ? R.mipmap.sub_map_list_item_shop : R.mipmap.icon_map_detail_msg_detail);
        mDetailTv.setText(!TextUtils.isEmpty(item.getBusinessMarketAddress()) ? "店铺" : "详情");
        // The listener is attached only for items with an address and is not cleared for other
        // items, which is why the click handler checks the address again.
        if(!TextUtils.isEmpty(item.getBusinessMarketAddress())){
            LogUtils.logInfo(TAG, "mDetailTv==mToolOnClickListener");
            helper.getView(R.id.mDetailTv).setOnClickListener(clickListener);
        }

        TextView statusView = helper.getView(R.id.mStatusTv);
        // Padding is zeroed and the background resource set to 0 on every bind; the selected state
        // still follows status, with any non-zero value selected.
        statusView.setPadding(0,0,0,0);
        statusView.setSelected(item.getStatus() == 0 ? false : true);
        statusView.setBackgroundResource(0);
    }

}
