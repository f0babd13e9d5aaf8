/*
 * Fills each row of an alert list with three texts from one alert: its creation time, its alert
 * name and its address, in the layout whose id is passed to the constructor.
 */
package com.jalrelor.people.vehiclemanagement.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.people.R;
import com.jalrelor.people.vehiclemanagement.vehiclemanagementbean.AlertInformationBean;

import java.util.List;

public class AlarmStatisticsAdapter extends BaseQuickAdapter<AlertInformationBean.ListBean, BaseViewHolder> {

    public AlarmStatisticsAdapter(int layoutResId, @Nullable List<AlertInformationBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AlertInformationBean.ListBean item) {
        // Runs for each bound row, so the date_alert, message_alert and address_tv views must all
        // exist in that layout.
        helper.setText(R.id.date_alert,item.getCreatedTime());
        helper.setText(R.id.message_alert,item.getAlertName());
        helper.setText(R.id.address_tv,item.getAddress());
    }
}
