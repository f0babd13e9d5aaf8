/*
 * Fills each track record row with its address, time, speed and an ignition label chosen from the
 * acc value, using the views of the row layout whose id the caller passes in.
 */
package com.jalrelor.people.vehiclemanagement.trackplayback.trackrecord.trackrecodadapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.people.R;
import com.jalrelor.people.vehiclemanagement.trackplayback.trackrecord.trackrecordbean.TrackRecordBean;

import java.util.List;

public class TrackRecordAdapter extends BaseQuickAdapter<TrackRecordBean.ListBean, BaseViewHolder> {
    public TrackRecordAdapter(int layoutResId, @Nullable List<TrackRecordBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TrackRecordBean.ListBean item) {
        helper.setText(R.id.track_adress, item.getAddress());
        helper.setText(R.id.track_time, item.getCreatedTime());
        // Appending an empty string turns the speed into its text form, so setText shows the
        // number itself.
        helper.setText(R.id.track_speed, item.getSpeed() + "");
        // Only acc 0 shows the engine-off label 熄火; any other value, such as 1, shows the
        // ignition-on label 点火.
        if (item.getAcc() == 0) {
            helper.setText(R.id.track_status, "熄火");
        } else {
            helper.setText(R.id.track_status, "点火");
        }
    }
}
