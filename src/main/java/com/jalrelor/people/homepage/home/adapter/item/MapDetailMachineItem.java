/*
 * Binds one row of the map detail list, where machines, workers, shops and a fourth kind share one
 * layout, chosen by the type given at construction. onBindViewHolder sets the fields common to all
 * kinds plus the type 0 machine fields. Each subclass calls it first and then overwrites fields
 * for its own type, so the order of super calls decides each view's final value. Rows created by
 * the logged-in user get their call, message and order buttons dimmed and disabled.
 */
package com.jalrelor.people.homepage.home.adapter.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.people.common.utils.SpanTextUtils;
import com.jalrelor.people.homepage.home.activity.bean.MachineMapDetailBean;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.toolslib.view.CustomImageView;
import com.elleren.jacenmultiadapter.BaseViewHolder;

import display.DensityUtils;
import imageurl.ImageUrls;
import net.evrirex.custom.RatingBar;

/**
 * 地图详情列表item
 */
public class MapDetailMachineItem extends com.elleren.jacenmultiadapter.MultiItemRenderer<MachineMapDetailBean.SecondarySearchDataBean, BaseViewHolder> {
    private static final String TAG = "MapDetailMachineItem";

    /**
     * Row kind chosen by the caller: this class fills type 0, and subclasses read this field to
     * handle 1, 2 and 3.
     */
    protected int type;
    private final String placeholderText = "面议"; // 占位文案（含"面议"）
    private CountProvider countProvider;

    public MapDetailMachineItem(int type) {
        this.type = type;
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.item_map_detail_machine;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final MachineMapDetailBean.SecondarySearchDataBean data, final int pos) {
        // A row counts as the user's own when its creator id equals the logged-in user id; this
        // drives the dimmed buttons and the "mine" label below.
        long userId = LoginUtils.getUserId();
        long createdBy = data.getCreatedBy();
        boolean isMine = userId == createdBy;
        // 默认隐藏置顶标记
        holder.setVisibility(R.id.mPaidListTopTv, View.GONE).getView(R.id.mPaidListTopTv).setOnClickListener(holder);
        if (type == 0) {
            // 绑定置顶标记
            bindPaidListTop(holder, data);
            // 工时费用
            String packageEatTime = data.getManHourCost();
            // 是否包含费用
            boolean containPackageEatTime = !TextUtils.isEmpty(packageEatTime) && !TextUtils.equals(packageEatTime.trim(), "0");

            // 标题
            holder.setText(R.id.mTitleTv, data.getTypeAndModel())
                    // 型号描述
                    .setText(R.id.mModelNameTv, data.getBrandAndModel())
                    // 我
                    .setText(R.id.mMySelfTv, "我的")
                    // 价格
                    .setText(R.id.mPriceTv, containPackageEatTime ? SpanTextUtils.buildColoredSpannable(String.format("%s%s", packageEatTime, data.getPriceUnit()), packageEatTime, "#E64338", true) : SpanTextUtils.buildColoredSpannable(placeholderText, placeholderText, "#E64338", false))
                    // 有GPS时显示状态
                    .setVisibility(R.id.mStatusTv, TextUtils.isEmpty(data.getGpsId()) ? View.GONE : View.VISIBLE);
            // Bound with the machine id for type 0 only; the worker type binds its own order
            // action, and shop and type 3 rows hide the button.
            DialogUtils.bindMachineOrderClick(data.getMachineId(), null, holder.getView(R.id.mOrderSendTv));
        }
        CustomImageView mImageIv = (CustomImageView) holder.getView(R.id.mImageIv);
        // Uses the craft type name when no first-level type is set (id 0), and the first-level
        // type name otherwise.
        mImageIv.setTextValue(data.getFirstCraftTypeId() == 0 ? data.getCraftTypeName() : data.getFirstCraftTypeName());

        String filePath = data.getFilePath();
        // Type 3 shows the shop image and all other types show the file path. The URL is requested
        // at 83 dp in pixels, and type 1 passes -1 in place of the machine placeholder resource.
        String url = type == 3 ? data.getShopImg() : filePath;
        GlideUtils.loadRoundedCornerImage(context, ImageUrls.getHeightUrl(DensityUtils.dpToPx(mImageIv.getContext(), 83.0F), url),
                mImageIv, type == 1 ? -1 : R.mipmap.machine_picture, 3);
        // 状态
        holder.setText(R.id.mStatusTv, data.getStatus() == 0 ? "空闲" : "忙碌");
        // 距离
        holder.setText(R.id.mDistanceTv, data.getDistanceName());
        TextView mStatusTv = (TextView) holder.getView(R.id.mStatusTv);
        // 认证状态
        TextView certificationStatus = (TextView) holder.getView(R.id.mCertificationStatus);
        // 忙碌
        mStatusTv.setSelected(data.getStatus() != 0);
        // Without a GPS id the status label is hidden and the badge takes the uncertified look.
        // Each branch sets text, background and color, so a recycled badge never keeps the other
        // style.
        if (TextUtils.isEmpty(data.getGpsId())) {
            mStatusTv.setVisibility(View.GONE);
            certificationStatus.setSelected(false);
            certificationStatus.setText("未认证");
            certificationStatus.setBackgroundResource(R.drawable.corners_eeeeee_solid3);
            certificationStatus.setTextColor(context.getResources().getColor(R.color.color_666666));
        } else {
            certificationStatus.setSelected(true);
            certificationStatus.setText("已认证");
            certificationStatus.setBackgroundResource(R.drawable.corners_0a7efc_stroke_solid2);
            certificationStatus.setTextColor(context.getResources().getColor(R.color.color_0a7efc));

        }
        // 评价
        RatingBar mRatingBar = (RatingBar) holder.getView(R.id.mRatingBar);
        final float grade = data.getGrade();
        mRatingBar.setStar(grade);

        // 分数评价文案
        holder.setText(R.id.map_detail_machine_evaluate, data.getGradeAndComment());

        TextView mPhoneTv = (TextView) holder.getView(R.id.mPhoneTv);
        TextView mMessageTv = (TextView) holder.getView(R.id.mMessageTv);
        TextView mOrderSendTv = (TextView) holder.getView(R.id.mOrderSendTv);
        TextView mNavigateTv = (TextView) holder.getView(R.id.mNavigateTv);
        // 是否再次联系
        mPhoneTv.setSelected(data.getPayStatus() == 1);
        // A payStatus of 1 selects the phone button, and the text is then chosen from that
        // selection.
        if (mPhoneTv.isSelected()) {
            mPhoneTv.setText("再次联系");
        } else {
            mPhoneTv.setText("打电话");
        }
        // 打电话
        DialogUtils.bindCallClick(context, null, mPhoneTv, data.getStatus() == 1, data.getEncryptNo());
        // 发消息
        data.getName();
        String nickName = data.getNickName();
        String realName = data.getRealName();
        DialogUtils.bindMessageClick(context, null, data.getStatus() == 1, mMessageTv, data.getUserUnique(), nickName, realName);
        // 导航所需定位信息
        String address = data.getAddress() == null ? "" : data.getAddress();
        final double latitude = data.getLat();
        final double longitude = data.getLon();
        // Navigation is bound for every type, with a null address turned into an empty string;
        // type 1 and type 3 rows hide the button afterwards.
        DialogUtils.bindNavigateClick(context, address, latitude, longitude, null, mNavigateTv);
        // Both branches set alpha and enabled on the message, phone and order buttons, because a
        // recycled row may hold the other state; navigation is left as is.
        if (isMine) {
            // 我，则三个不可用
            mMessageTv.setAlpha(0.5F);
            mMessageTv.setEnabled(false);
            mPhoneTv.setAlpha(0.5F);
            mPhoneTv.setEnabled(false);

            mOrderSendTv.setAlpha(0.5F);
            mOrderSendTv.setEnabled(false);
        } else {
            // 其他人，都可点击
            mMessageTv.setAlpha(1.0F);
            mMessageTv.setEnabled(true);
            mPhoneTv.setAlpha(1.0F);
            mPhoneTv.setEnabled(true);

            mOrderSendTv.setAlpha(1.0F);
            mOrderSendTv.setEnabled(true);
        }
        // 标记我的
        holder.setVisibility(R.id.mMySelfTv, isMine ? View.VISIBLE : View.GONE);
        // 设置机械的id号
        bindAuthCode(holder, data);
    }

    /**
     * 设置机械id号
     */
    protected void bindAuthCode(BaseViewHolder holder, MachineMapDetailBean.SecondarySearchDataBean data) {
        // An empty code hides the label; a code such as "A12" shows as "(ID:A12)".
        String authenticationCode = data.getAuthenticationCode();
        TextView machineCode = (TextView) holder.getView(R.id.mMachineCode);
        if (TextUtils.isEmpty(authenticationCode)) {
            machineCode.setVisibility(View.GONE);
        } else {
            machineCode.setVisibility(View.VISIBLE);
            machineCode.setText(new StringBuilder("(ID:").append(authenticationCode).append(")"));
        }
    }

    /**
     * 绑定机械置顶
     */
    protected void bindPaidListTop(BaseViewHolder holder, MachineMapDetailBean.SecondarySearchDataBean data) {
        // Sets visibility in both cases, so subclasses can call this after the base bind without
        // earlier state showing through.
        if (data.isShowPaidList()) {
            holder.setVisibility(R.id.mPaidListTopTv, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.mPaidListTopTv, View.GONE);
        }
    }

    protected int resolveCount() {
        // Returns 0 while no provider is set; otherwise returns whatever the provider reports when
        // called.
        return countProvider == null ? 0 : countProvider.getCount();
    }

    public void setCountProvider(CountProvider countProvider) {
        this.countProvider = countProvider;
    }

    public interface CountProvider {
        int getCount();
    }
}
