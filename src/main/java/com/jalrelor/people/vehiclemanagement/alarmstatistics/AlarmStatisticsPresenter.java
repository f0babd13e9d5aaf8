package com.jalrelor.people.vehiclemanagement.alarmstatistics;

import com.jalrelor.common.base.mvp.BasePresenter;

/**
 * The presenter that the alarm statistics screen and the other screens that name it share; its requests go through
 * the app's ApiClient and answer on the view's callbacks.
 */
public class AlarmStatisticsPresenter extends BasePresenter<AlarmStatisticsContract.AlarmStatisticsView, AlarmStatisticsContract.AlarmStatisticsModel> {

    @Override
    protected AlarmStatisticsContract.AlarmStatisticsModel createModel() {
        return new AlarmStatisticsContract.AlarmStatisticsModel() {
        };
    }
}
