/*
 * Handles type 3 rows at the end of the map-detail item chain. The full machine, worker and shop
 * binding runs first through super, then this block overwrites fields for type 3 only, so its
 * values win; other types pass through unchanged.
 */
package com.jalrelor.people.homepage.home.adapter.item;

import android.text.TextUtils;
import android.view.View;

import com.jalrelor.people.R;
import com.jalrelor.people.homepage.home.activity.bean.MachineMapDetailBean;
import com.jalrelor.toolslib.view.flow.FlowTextView;
import com.elleren.jacenmultiadapter.BaseViewHolder;

public class HouseKeepingItem extends MaterialsShopItem {
    private static final String TAG4 = "MapDetailHouseKeepingItemImpl";

    public HouseKeepingItem(int type) {
        super(type);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, MachineMapDetailBean.SecondarySearchDataBean data, int position) {
        super.onBindViewHolder(holder, data, position);
        // For type 3 the earlier type blocks are skipped, but the shared base binding and the
        // detail-button click set-up from the shop class still apply.
        if (type == 3) {
            // 置顶标记
            bindPaidListTop(holder, data);
            // The evaluation text needs both a positive grade and a positive review count. For
            // example, 12 reviews and grade 4.5 give "12条 4.5分", while 0 reviews or grade 0 give
            // an empty string.
            holder.setText(R.id.mTitleTv, data.getName())
                    .setVisibility(R.id.mPhoneTv, TextUtils.isEmpty(data.getEncryptNo()) ? View.GONE : View.VISIBLE)
                    .setVisibility(R.id.mOrderSendTv, View.INVISIBLE)
                    // 导航隐藏
                    .setVisibility(R.id.mNavigateTv, View.GONE)
                    // 设备认证隐藏
                    .setVisibility(R.id.mCertificationStatus, View.GONE)
                    // 型号描述隐藏
                    .setVisibility(R.id.mModelNameTv, View.GONE)
                    // 间隔线隐藏
                    .setVisibility(R.id.line2, View.GONE)
                    .setVisibility(R.id.mCompanyTipsTv, data.getType() == 1 ? View.VISIBLE : View.GONE)
                    .setText(R.id.mMySelfTv, "我")
                    .setText(R.id.mDetailTv, "详情")
                    .setText(R.id.map_detail_machine_evaluate,
                            data.getGrade() > 0.0F && data.getAssess() > 0
                                    ? String.format("%d条 %s分", data.getAssess(), data.getGrade()) : "");
            FlowTextView flowView = (FlowTextView) holder.getView(R.id.mFlowTextView);
            flowView.setTexts(data.getTagList());
            flowView.setVisibility(View.VISIBLE);
        }
    }
}
