/*
 * Renders one sub-trade tab as a title whose text color and background follow the item's select
 * flag. A click marks that item selected, restyles the tab at once, and passes the position and
 * item to MapDetailActivity.handleSubListSelection. Only the clicked item's flag is changed here.
 */
package com.jalrelor.people.homepage.home.adapter.item;

import android.graphics.Color;
import android.view.View;

import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.homepage.home.activity.mapdetail.MapDetailActivity;
import com.jalrelor.people.homepage.machine.bean.MachineRecycleBeen;
import com.elleren.jacenmultiadapter.BaseViewHolder;

public class SubTabWorkerItem extends com.elleren.jacenmultiadapter.MultiItemRenderer<MachineRecycleBeen.SublistBean, BaseViewHolder> {

    private String tag = SubTabWorkerItem.class.getSimpleName();

    private MapDetailActivity activity;

    public SubTabWorkerItem(MapDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.item_sub_tab_worker;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final MachineRecycleBeen.SublistBean data, final int pos) {
        LogUtils.logInfo(tag, "onBindViewHolder==getId==" + data + "==position==" + pos);
        holder.setText(R.id.item_sub_tab_worker_title, data.getTypeName());
        // Both branches set color and background, because recycled holders would otherwise keep
        // the selected look.
        if (data.isSelect()) {
            // 选中颜色修改
            applySelectedStyle(holder);
        } else {
            holder.setTextColor(R.id.item_sub_tab_worker_title, Color.parseColor("#333333"));
            holder.setBackgroundRes(R.id.item_sub_tab_worker_title, R.drawable.item_worker_sub_tab);
        }
        // 点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logInfo(tag, "onBindViewHolder==onClick==" + v.getId() + "==position==" + pos + "==data==" + data);
                // 点击后修改状态
                data.setSelect(true);
                applySelectedStyle(holder);
                // 抛给外部处理
                activity.handleSubListSelection(pos, data);
            }
        });
    }

    /**
     * 修改选中状态
     */
    private void applySelectedStyle(BaseViewHolder holder) {
        // Shared by bind and click so both paths give the same selected look: blue text on the
        // selected background.
        holder.setTextColor(R.id.item_sub_tab_worker_title, Color.parseColor("#0A7EFC"));
        holder.setBackgroundRes(R.id.item_sub_tab_worker_title, R.drawable.item_worker_sub_tab_secected);
    }
}
