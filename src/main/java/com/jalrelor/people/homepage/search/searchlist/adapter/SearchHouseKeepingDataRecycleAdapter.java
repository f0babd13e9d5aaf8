/*
 * Binds housekeeping search results to list rows and handles each row's phone and message buttons.
 * convert fills a row from a SearchPageBean.ListBean and stores the row's adapter position as the
 * tag of the action buttons. The shared clickListener reads that tag back to find the item in
 * getData(), then acts on the button id held in lastViewId. currentUserId is read once in the
 * constructor and compared with each item's creator to choose between the own-entry and
 * other-entry layouts.
 */
package com.jalrelor.people.homepage.search.searchlist.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.people.common.utils.NameFormatUtils;
import com.jalrelor.people.homepage.search.searchlist.bean.SearchPageBean;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.tim.ImManager;
import com.jalrelor.toolslib.view.CustomImageView;
import com.jalrelor.toolslib.view.flow.FlowTextView;
import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.RouterService;

import app.network.NetworkUtils;
import display.DensityUtils;
import imageurl.ImageUrls;

import java.util.List;

public class SearchHouseKeepingDataRecycleAdapter extends BaseQuickAdapter<SearchPageBean.ListBean, BaseViewHolder> {

    /**
     * Logged-in user's id, assigned only in the constructor, so a later login or logout does not
     * change the isSelf result in convert.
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
            switch (lastViewId) {
                case R.id.mPhoneTv:
                    //电话
                    NavigationHelper.getService(RouterService.class).callPhone(mContext, data.getEncryptNo());
                    break;

                case R.id.mMessageTv:
                    //消息
                    if (LoginUtils.isLoggedIn()) {
                        if(!TextUtils.isEmpty(data.getUserUnique())) {
                            String name = data.getName();
                            // The formatted real name replaces the display name only when the real
                            // name is non-empty and the item's type is 2; in every other case the
                            // chat opens with getName().
                            if(!TextUtils.isEmpty(data.getRealName()) && data.getType() == 2) {
                                name = NameFormatUtils.formatNameWithTitle(data.getRealName());
                            }
                            // With no network, a toast with the network_not_available string is
                            // shown and no chat opens; an empty user unique id skips both
                            // branches.
                            if (NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                                ImManager.getInstance().loginAndOpenChat(data.getUserUnique(), name);
                            } else {
                                ToastUtils.showGrayIfNotEmpty(BaseApplication.getApplication().getString(R.string.network_not_available));
                            }
                        }
                    } else {
                        LoginUtils.jumpToLogin();
                    }
                    break;
            }
        }
    };

    public SearchHouseKeepingDataRecycleAdapter(int layoutResId, @Nullable List<SearchPageBean.ListBean> data) {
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
        // Position captured at bind time and written below as the tag of the phone, navigate and
        // message buttons.
        int adapterPosition = helper.getAdapterPosition();

        CustomImageView customImageView = helper.getView(R.id.mImageIv);
        // Overlay text on the image is craftTypeName when firstCraftTypeId is 0, otherwise
        // firstCraftTypeName.
        customImageView.setTextValue(item.getFirstCraftTypeId() == 0 ? item.getCraftTypeName() : item.getFirstCraftTypeName());

        // Requests the shop image sized to an 83dp height in pixels, passing -1 where the machine
        // and merchant adapters pass R.mipmap.machine_picture.
        GlideUtils.loadRoundedCornerImage(mContext, ImageUrls.getHeightUrl(DensityUtils.dpToPx(mContext, 83.0F), item.getShopImg()), (ImageView) helper.getView(R.id.mImageIv), -1, 10);

        helper.getView(R.id.mRatingBar).setVisibility(View.GONE);

        // Picks one text for mModelTv and removes the view when that text is empty: with
        // firstCraftTypeId 3 it shows craftTypeName; with 0 it shows childNameAndYearsName, or
        // workingYearsTypeName when that is empty.
        if(item.getFirstCraftTypeId() != 0){
            helper.setGone(R.id.mModelTv, !TextUtils.isEmpty(item.getCraftTypeName()))
                    .setText(R.id.mModelTv, item.getCraftTypeName());
        }else {
            if(!TextUtils.isEmpty(item.getChildNameAndYearsName())) {
                helper.setGone(R.id.mModelTv, !TextUtils.isEmpty(item.getChildNameAndYearsName()))
                        .setText(R.id.mModelTv, item.getChildNameAndYearsName());
            }else {
                helper.setGone(R.id.mModelTv, !TextUtils.isEmpty(item.getWorkingYearsTypeName()))
                        .setText(R.id.mModelTv, item.getWorkingYearsTypeName());
            }
        }

        FlowTextView mFlowTextView = helper.getView(R.id.mFlowTextView);
        mFlowTextView.setTexts(item.getTagList());
        mFlowTextView.setVisibility(View.VISIBLE);

        // For the user's own item, mConstraintLayout becomes invisible, line2 is removed and
        // mMySelfTv shows the self label. mModelNameTv, mNavigateTv and mStatusTv are always
        // removed, and the message button and line1 appear only when getCreatedBy() is not 1.
        boolean isSelf = currentUserId == item.getCreatedBy();
        helper.setText(R.id.mTitleTv, item.getName())
                .setText(R.id.mModelNameTv, item.getTypeName())
                .setGone(R.id.mModelNameTv, false)
                .setText(R.id.mMySelfTv, "自己")
                .setGone(R.id.mNavigateTv, false)
                .setGone(R.id.line2, !isSelf)
                .setVisible(R.id.mConstraintLayout, !isSelf)
                .setGone(R.id.mMySelfTv, isSelf)
                .setGone(R.id.mMessageTv, item.getCreatedBy() != 1)
                .setGone(R.id.line1, item.getCreatedBy() != 1)
                .setGone(R.id.mStatusTv, false)
                .setText(R.id.mDistanceTv, item.getDistanceName())
                .setTag(R.id.mPhoneTv, adapterPosition)
                .setTag(R.id.mNavigateTv, adapterPosition)
                .setTag(R.id.mMessageTv, adapterPosition)
        ;

        // The same shared listener instance is set on every bind; the phone button is selected
        // only when payStatus is 1.
        TextView phoneView = helper.getView(R.id.mPhoneTv);
        phoneView.setOnClickListener(clickListener);
        phoneView.setSelected(item.getPayStatus() == 1);

        helper.getView(R.id.mMessageTv).setOnClickListener(clickListener);

        View statusView = helper.getView(R.id.mStatusTv);
        // Selected for any non-zero status; the view itself stays removed by the chain above.
        statusView.setSelected(item.getStatus() == 0 ? false : true);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }
}
