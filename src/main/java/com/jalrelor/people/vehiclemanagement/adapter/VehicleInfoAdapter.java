/*
 * Shows vehicle records as one of two row kinds, chosen by the type each item reports. One kind is
 * a full status card with three action buttons; the other is a shorter history card with only a
 * track playback button. The constructor registers a layout for each kind, and convert fills
 * whichever layout the holder was built from. Clicks on the registered child views go through the
 * base adapter's child click listener, so the hosting screen tells the buttons apart by view id.
 */
package com.jalrelor.people.vehiclemanagement.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.people.R;
import com.jalrelor.people.common.utils.NameFormatUtils;
import com.jalrelor.people.vehiclemanagement.vehiclemanagementbean.VehicleDetailBean;

import java.util.List;

public class VehicleInfoAdapter extends BaseMultiItemQuickAdapter<VehicleDetailBean.ListBean, BaseViewHolder> {
    /**
     * vehicle_item_info布局
     */
    public static final int TYPE_VEHICLE_INFO = 1;

    /**
     * vehicle_item_history_info布局
     */
    public static final int TYPE_HISTORY_INFO = 2;

    /**
     * Each item must report TYPE_VEHICLE_INFO or TYPE_HISTORY_INFO as its type, because no other
     * type has a layout. mContext is the base adapter's field, and it is overwritten here with the
     * caller's context.
     */
    public VehicleInfoAdapter(@Nullable List<VehicleDetailBean.ListBean> data, Context mContext) {
        super(data);
        this.mContext = mContext;
        addItemType(TYPE_VEHICLE_INFO, R.layout.vehicle_item_info);
        addItemType(TYPE_HISTORY_INFO, R.layout.vehicle_item_history_info);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VehicleDetailBean.ListBean item) {
        // The switch follows the holder's view type, so a holder of any other type gets no text
        // and no listeners from the empty default branch.
        switch (helper.getItemViewType()) {
            case TYPE_VEHICLE_INFO:
                helper.addOnClickListener(R.id.electronic_fence);
                helper.addOnClickListener(R.id.track_playback);
                helper.addOnClickListener(R.id.video_surveillance);
                helper.setText(R.id.real_name, NameFormatUtils.formatNameWithTitle(item.getRealName()));// 真实姓名
                helper.setText(R.id.vehicle_tv_model, item.getModel());// 型号
                helper.setText(R.id.vehicle_tv_machine_type, item.getTypeName());// 机械类型
                helper.setText(R.id.vehicle_tv_machine_name, item.getModelName());// 机械名称
                helper.setText(R.id.vehicle_tv_date_time, item.getTime());// 日期
                // The status text depends only on the ACC flag: busy when it is true, idle when it
                // is false.
                if (item.isAcc()) {// ACC开启时显示忙碌
                    helper.setText(R.id.vehicle_tv_status, "忙碌");
                } else {
                    helper.setText(R.id.vehicle_tv_status, "空闲");
                }
                // The hours suffix is appended to the value's plain string form, so a value of 3
                // shows as 3小时.
                helper.setText(R.id.vehicle_tv_work_cost, item.getWorkingHours() + "小时");// 工作时长

                // 围栏id大于0时围栏报警显示是，否则显示否
                if (0 == item.getEnclosureId()) {
                    helper.setText(R.id.vehicle_tv_fence_alarm, "否");
                } else if (item.getEnclosureId() > 0) {
                    helper.setText(R.id.vehicle_tv_fence_alarm, "是");
                } else {
                    helper.setText(R.id.vehicle_tv_fence_alarm, "否");
                }
                // GPS状态固定显示正常
                helper.setText(R.id.vehicle_tv_gps_status, "正常");

                // 限速id大于0时超速报警显示是，否则显示否
                if (0 == item.getSpeedlimitId()) {
                    helper.setText(R.id.vehicle_tv_speed_status, "否");
                } else if (item.getSpeedlimitId() > 0) {
                    helper.setText(R.id.vehicle_tv_speed_status, "是");
                } else {
                    helper.setText(R.id.vehicle_tv_speed_status, "否");
                }

                // The province, city and area are joined with no separator, and a null part
                // appears as the text null.
                helper.setText(R.id.vehicle_tv_location, item.getProvinceName() + item.getCityName() + item.getAreaName());
                break;
            // History rows fill only the name, model, type, machine name, date and working hours.
            // The status, alarm and location views belong only to the info layout and are left
            // alone, and track playback is the only clickable view.
            case TYPE_HISTORY_INFO:
                helper.addOnClickListener(R.id.track_playback);
                helper.setText(R.id.real_name, NameFormatUtils.formatNameWithTitle(item.getRealName()));// 真实姓名
                helper.setText(R.id.vehicle_tv_model, item.getModel());// 型号
                helper.setText(R.id.vehicle_tv_machine_type, item.getTypeName());// 机械类型
                helper.setText(R.id.vehicle_tv_machine_name, item.getModelName());// 机械名称
                helper.setText(R.id.vehicle_tv_date_time, item.getTime());// 日期
                helper.setText(R.id.vehicle_tv_work_cost, item.getWorkingHours() + "小时");// 工作时长
                break;
            default:
        }

    }
}
