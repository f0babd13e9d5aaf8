package com.jalrelor.people.vehiclemanagement.alarmstatistics;

import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.base.mvp.MvpContract;

/**
 * The one presenter the older ButterKnife screens (old login cluster, certification forms and lists, old publish tab)
 * are written against: each screen calls its own requests under it and hears back through
 * {@link AlarmStatisticsContract.AlarmStatisticsView}. Requests go to the app's Retrofit APIs through ApiClient.
 */
public class AlarmStatisticsPresenter extends BasePresenter<AlarmStatisticsContract.AlarmStatisticsView, MvpContract.BaseModel> {

    @Override
    protected MvpContract.BaseModel createModel() {
        return null;
    }

    // ---- old login cluster (logincenter/bindingphone, perfectmsg) ----


    // ---- certification forms and lists (identity_certification) ----


    // ---- old publish tab (publishpage) ----


}
