/*
 * Renders one purchase record per row into item_vip_record, showing its pay name, its creation
 * time and its amount.
 */
package com.jalrelor.people.vip.adapter.impl;

import com.jalrelor.people.R;
import com.jalrelor.people.vip.bean.VipRecordResponse;
import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.MultiItemRenderer;

public class VipRecordAdapter extends MultiItemRenderer<VipRecordResponse.VipRecordBean, BaseViewHolder> {
    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, VipRecordResponse.VipRecordBean item, int position) {
        // %s puts the money value's own string form after the yuan sign without reformatting the
        // number.
        viewHolder.setText(R.id.mVipContentTv, item.getPayName())
                .setText(R.id.mVipOrderTimeTv, item.getCreatedTime())
                .setText(R.id.mVipPayCountTv, String.format("￥%s", item.getMoney()));

    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.item_vip_record;
    }
}
