/*
 * Binds machine search results to list rows with a rating, a price and an idle or busy status, and
 * routes three row actions: phone, message and send order. onCreateViewHolder turns mNavigateTv
 * into the send-order button once per holder, while convert rebinds text, visibility and the
 * position tags on every bind. Both listeners read a button's tag to find the item in getData().
 * chatListener also checks the item's status and a system switch before calling or chatting. The
 * Context given to the constructor is kept and used for image loading, dialogs and calls.
 */
package com.jalrelor.people.homepage.search.searchlist.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import app.listeners.ClickGuardListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.people.common.utils.NameFormatUtils;
import com.jalrelor.people.common.utils.SpanTextUtils;
import com.jalrelor.people.homepage.search.searchlist.bean.SearchPageBean;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.tim.ImManager;
import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.RouterService;

import app.config4.SystemConfigManager;
import app.network.NetworkUtils;
import app.util.BundleUtils;
import display.DensityUtils;
import imageurl.ImageUrls;

import java.util.List;

import net.evrirex.custom.RatingBar;

public class SearchMachineDataRecycleAdapter extends BaseQuickAdapter<SearchPageBean.ListBean, BaseViewHolder> {

    /**
     * Context from the constructor, used in place of mContext for images, dialogs and calls.
     */
    private Context context;

    /**
     * Logged-in user's id, read once in the constructor and compared with each item's creator in
     * convert.
     */
    private long currentUserId;

    /**
     * Send-order action: when logged in, it opens /publish/FindMachineActivity with isOneToOne
     * true and the item id as a string, so id 42 gives machineId "42"; otherwise it goes to login.
     */
    private View.OnClickListener sendOrderListener = new ClickGuardListener() {
        @Override
        public void onClick(View v) {
            super.onClick(v);
            if (lastViewId == -1) return;

            if (LoginUtils.isLoggedIn()) {
                // The tag holds the adapter position that convert wrote onto mNavigateTv.
                int adapterPosition = (int) v.getTag();
                SearchPageBean.ListBean listBean = getData().get(adapterPosition);
                Bundle bundle = BundleUtils.bundleOf("isOneToOne", true, "machineId", String.valueOf(listBean.getId()));
                NavigationHelper.startActionFromContextWithBundle(v.getContext(), "/publish/FindMachineActivity", bundle);
            } else {
                LoginUtils.jumpToLogin();
            }
        }
    };

    private ClickGuardListener chatListener = new ClickGuardListener() {

        @Override
        public void onClick(View v) {
            super.onClick(v);
            if (lastViewId == -1) return;

            int adapterPosition = (int) v.getTag();
            SearchPageBean.ListBean data = getData().get(adapterPosition);
            switch (lastViewId) {
                case R.id.mPhoneTv:
                    // A busy item (status 1) shows the busy dialog instead of a call, but only
                    // while the machine switch from SystemConfigManager is on; with the switch
                    // off, items with any status are called directly.
                    if(data.getStatus() == 1 && SystemConfigManager.getInstance().isMachineSwitchOn()){
                        DialogUtils.showBusyDialog(context);
                    }else {
                        //电话
                        NavigationHelper.getService(RouterService.class).callPhone(context,data.getEncryptNo());
                    }
                    break;

                case R.id.mMessageTv:
                    // The same busy gate as the phone case, so while the switch is on a busy
                    // machine can be neither called nor messaged.
                    if(data.getStatus() == 1 && SystemConfigManager.getInstance().isMachineSwitchOn()){
                        DialogUtils.showBusyDialog(context);
                    }else {
                        //消息
                        if (LoginUtils.isLoggedIn()) {
                            if(!TextUtils.isEmpty(data.getUserUnique())) {
                                // Chat title is the nickname, replaced by the formatted real name
                                // whenever a real name is present; unlike the housekeeping
                                // adapter, there is no type check.
                                String mSendTitle = data.getNickName();
                                if(!TextUtils.isEmpty(data.getRealName())) {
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
                    }
                    break;
            }
        }
    };

    public SearchMachineDataRecycleAdapter(Context context, int layoutResId, @Nullable List<SearchPageBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
        currentUserId = LoginUtils.getUserId();
    }

    private void openUrl(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        DialogUtils.callPhoneWithConfirm(context, phoneNumber, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchPageBean.ListBean item) {
        int adapterPosition = helper.getAdapterPosition();

        // Loads the machine image sized to an 83dp height in pixels, with R.mipmap.machine_picture
        // and 10 as the remaining arguments.
        GlideUtils.loadRoundedCornerImage(context, ImageUrls.getHeightUrl(DensityUtils.dpToPx(context, 83.0F), item.getFilePath()), (ImageView) helper.getView(R.id.mImageIv), R.mipmap.machine_picture, 10);

        RatingBar ratingBar = helper.getView(R.id.mRatingBar);
        // Star value comes directly from getGrade().
        ratingBar.setStar(item.getGrade());

        boolean isSelf = currentUserId == item.getCreatedBy();
        // For the user's own machine, the action bar becomes invisible, mNavigateTv and line2 are
        // removed and the own-machine label shows. The price is cost then unit, so "200" and "/h"
        // give "200/h" with "200" coloured #E64338. The status text is 空闲 for status 0 and 忙碌 for
        // any other value. The message button and line1 appear only when getCreatedBy() is not 1.
        helper.setText(R.id.mTitleTv, item.getTypeAndModel())
                .setText(R.id.mModelNameTv, item.getBrandAndModel())
                .setText(R.id.mMySelfTv, "自己的机械")
                .setGone(R.id.mNavigateTv, !isSelf)
                .setGone(R.id.line2, !isSelf)
                .setText(R.id.mPriceTv, SpanTextUtils.buildColoredSpannable(String.format("%s%s", item.getManHourCost(), item.getPriceUnit()), item.getManHourCost(), "#E64338", true))
                .setVisible(R.id.mConstraintLayout, !isSelf)
                .setGone(R.id.mMySelfTv, isSelf)
                .setGone(R.id.mMessageTv, item.getCreatedBy() != 1)
                .setGone(R.id.line1, item.getCreatedBy() != 1)
                .setText(R.id.mStatusTv, item.getStatus() == 0 ? "空闲" : "忙碌")
                .setText(R.id.mDistanceTv, item.getDistanceName())
                .setGone(R.id.mModelTv, false)
                .setText(R.id.map_detail_machine_evaluate, item.getGradeAndComment())
                .setTag(R.id.mPhoneTv, adapterPosition)
                .setTag(R.id.mNavigateTv, adapterPosition)
                .setTag(R.id.mMessageTv, adapterPosition);

        TextView phoneView = helper.getView(R.id.mPhoneTv);
        phoneView.setOnClickListener(chatListener);
        // The phone button is selected only when payStatus is 1.
        phoneView.setSelected(item.getPayStatus() == 1);

        helper.getView(R.id.mMessageTv).setOnClickListener(chatListener);

        View statusView = helper.getView(R.id.mStatusTv);
        // Selected for any non-zero status, matching the 忙碌 text set above.
        statusView.setSelected(item.getStatus() == 0 ? false : true);

        // The status view is shown only when the item has a GPS id, so without one neither 空闲 nor
        // 忙碌 appears.
        helper.getView(R.id.mStatusTv).setVisibility(TextUtils.isEmpty(item.getGpsId()) ? View.GONE : View.VISIBLE);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Runs once per holder; convert later rewrites only the tag that sendOrderListener reads.
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);

        TextView nameView = baseViewHolder.getView(R.id.mNavigateTv);
        nameView.setText("发单");
        Drawable nameDrawable = ResourcesCompat.getDrawable(parent.getContext().getResources(), R.mipmap.icon_map_detail_send_order, null);
        // setCompoundDrawables draws a drawable using its own bounds, so the bounds are set to the
        // drawable's minimum size before it is attached.
        nameDrawable.setBounds(0, 0, nameDrawable.getMinimumWidth(), nameDrawable.getMinimumHeight());
        nameView.setCompoundDrawables(nameDrawable, null, null, null);
        // Attached once here. Because convert writes the current position into the tag on each
        // bind, the same listener finds the right item after the holder is recycled.
        nameView.setOnClickListener(sendOrderListener);

        return baseViewHolder;
    }
}
