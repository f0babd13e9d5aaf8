/*
 * Handles type 2 shop rows on top of the worker and machine binding: super runs first, then the
 * type 2 block rewrites title, intro text, buttons and the detail entry. After that, for every
 * type, the detail button is wired. Rows with a business market address open that address as a
 * link, and other rows hand the click to the holder.
 */
package com.jalrelor.people.homepage.home.adapter.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.common.utils.ViewDrawableSetter;
import com.jalrelor.people.homepage.home.activity.bean.MachineMapDetailBean;
import com.elleren.jacenmultiadapter.BaseViewHolder;

/**
 * 商家
 */
public class MaterialsShopItem extends MapDetailWorkerItem {
    private static final String TAG = "MaterialsShopItem";

    public MaterialsShopItem(int type) {
        super(type);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final MachineMapDetailBean.SecondarySearchDataBean data, int position) {
        super.onBindViewHolder(holder, data, position);
        // 商家
        if (type == 2) {
            // 绑定置顶标记
            bindPaidListTop(holder, data);
            // 有商家地址时显示店铺图标
            ViewDrawableSetter.setDrawable((TextView) holder.getView(R.id.mDetailTv), TextUtils.isEmpty(data.getBusinessMarketAddress()) ? R.mipmap.icon_map_detail_msg_detail_new : R.mipmap.sub_map_list_item_shop);
            // The detail button follows the business market address. With an address it shows the
            // shop icon, the "店铺" text and is visible; without one it gets the other icon and "详情"
            // text but is hidden. A missing intro shows a fixed default sentence.
            holder.setText(R.id.mTitleTv, data.getName())
                    // 有加密号码时显示电话
                    .setVisibility(R.id.mPhoneTv, TextUtils.isEmpty(data.getEncryptNo()) ? View.GONE : View.VISIBLE)
                    // 隐藏认证
                    .setVisibility(R.id.mCertificationStatus, View.GONE)
                    // 商家说明
                    .setText(R.id.mPriceTv, TextUtils.isEmpty(data.getIntro()) ? "联系我时请说明是在晨曦看到的，谢谢" : data.getIntro())
                    // 我
                    .setText(R.id.mMySelfTv, "我")
                    // 隐藏型号描述
                    .setVisibility(R.id.mModelNameTv, View.GONE)
                    // 显示导航
                    .setVisibility(R.id.mNavigateTv, View.VISIBLE)
                    // 隐藏状态
                    .setVisibility(R.id.mStatusTv, View.GONE)
                    // createdBy为1时隐藏消息
                    .setVisibility(R.id.mMessageTv, data.getCreatedBy() == 1 ? View.GONE : View.VISIBLE)
                    // 隐藏下单
                    .setVisibility(R.id.mOrderSendTv, View.INVISIBLE)
                    // 有商家地址时显示店铺入口
                    .setText(R.id.mDetailTv, TextUtils.isEmpty(data.getBusinessMarketAddress()) ? "详情" : "店铺")
                    .setVisibility(R.id.mDetailTv, TextUtils.isEmpty(data.getBusinessMarketAddress()) ? View.GONE : View.VISIBLE);
        }
        // 有商家地址时点击打开店铺链接
        if (data != null && !TextUtils.isEmpty(data.getBusinessMarketAddress())) {
            // This runs outside the type check, so a row of any type with an address gets the shop
            // link. The listener is replaced on each bind, so a recycled view drops its old one.
            LogUtils.logInfo(TAG, "setOnClickListener==mDetailTv11==");
            holder.getView(R.id.mDetailTv).setOnClickListener(v -> openShopDetail(data, v));
        } else {
            // 交给holder处理点击
            holder.getView(R.id.mDetailTv).setOnClickListener(holder);
        }
    }

    /**
     * 打开店铺链接
     */
    private static void openShopDetail(MachineMapDetailBean.SecondarySearchDataBean data, View v) {
        LogUtils.logInfo(TAG, "onClick==MapDetailMaterialsShopItemImpl==mDetailTv==" + data.getBusinessMarketAddress());
        // The link opens only when the address is still non-empty at click time.
        if (!TextUtils.isEmpty(data.getBusinessMarketAddress())) {
            PageRouter.getInstance().openLinkGlobal(data.getBusinessMarketAddress());
        }
    }
}
