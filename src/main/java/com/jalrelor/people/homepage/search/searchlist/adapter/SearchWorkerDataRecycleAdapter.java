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
import com.jalrelor.people.R;
import com.jalrelor.people.common.utils.NameFormatUtils;
import com.jalrelor.people.common.utils.SpanTextUtils;
import com.jalrelor.people.homepage.search.searchlist.bean.SearchPageBean;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.tim.ImManager;
import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.RouterService;

import app.network.NetworkUtils;
import display.DensityUtils;
import imageurl.ImageUrls;

import net.evrirex.custom.RatingBar;

import java.util.List;

/**
 * Search result list for craftsmen. Phone and message go through one listener; the row itself
 * opens the worker detail (set by the activity).
 */
public class SearchWorkerDataRecycleAdapter extends BaseQuickAdapter<SearchPageBean.ListBean, BaseViewHolder> {

    private long currentUserId;

    private ClickGuardListener clickListener = new ClickGuardListener() {
        @Override
        public void onClick(View v) {
            super.onClick(v);
            if (lastViewId == -1) return;

            SearchPageBean.ListBean data = getData().get((Integer) v.getTag());
            switch (lastViewId) {
                case R.id.mPhoneTv:
                    //电话
                    NavigationHelper.getService(RouterService.class).callPhone(mContext, data.getEncryptNo());
                    break;

                case R.id.mMessageTv:
                    //消息
                    if (LoginUtils.isLoggedIn()) {
                        if (!TextUtils.isEmpty(data.getUserUnique())) {
                            String mSendTitle = data.getNickName();
                            if (!TextUtils.isEmpty(data.getRealName())) {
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
            }
        }
    };

    public SearchWorkerDataRecycleAdapter(int layoutResId, @Nullable List<SearchPageBean.ListBean> data) {
        super(layoutResId, data);
        currentUserId = LoginUtils.getUserId();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchPageBean.ListBean item) {
        int adapterPosition = helper.getAdapterPosition();

        GlideUtils.loadRoundedCornerImage(mContext, ImageUrls.getHeightUrl(DensityUtils.dpToPx(mContext, 83.0F), item.getFilePath()), (ImageView) helper.getView(R.id.mImageIv), R.mipmap.machine_picture, 10);

        RatingBar ratingBar = helper.getView(R.id.mRatingBar);
        ratingBar.setStar(item.getGrade());

        // 师傅标题：有实名取首字加“师傅”，否则显示工种名称
        String typeName = item.getFirstCraftTypeId() == 0 ? item.getCraftTypeName() : item.getFirstCraftTypeName();
        String title = TextUtils.isEmpty(item.getRealName()) ? typeName : NameFormatUtils.getFirstCharacter(item.getRealName()) + "师傅";
        // 二级文案：子工种及工龄，无则显示工种名称
        String modelText = TextUtils.isEmpty(item.getChildNameAndYearsName()) ? item.getCraftTypeName() : item.getChildNameAndYearsName();

        boolean isSelf = currentUserId == item.getCreatedBy();
        helper.setText(R.id.mTitleTv, title)
                .setText(R.id.mModelNameTv, modelText)
                .setText(R.id.mMySelfTv, "我")
                .setGone(R.id.mNavigateTv, false)
                .setGone(R.id.line2, false)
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
                .setTag(R.id.mMessageTv, adapterPosition);

        TextView phoneView = helper.getView(R.id.mPhoneTv);
        phoneView.setOnClickListener(clickListener);
        phoneView.setSelected(item.getPayStatus() == 1);

        helper.getView(R.id.mMessageTv).setOnClickListener(clickListener);

        helper.getView(R.id.mStatusTv).setSelected(item.getStatus() != 0);
    }
}
