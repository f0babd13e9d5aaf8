package com.jalrelor.people.vehiclemanagement.alarmstatistics;

import com.jalrelor.common.base.mvp.MvpContract;

/**
 * The contract that the alarm statistics screen and the other screens built on AlarmStatisticsPresenter share.
 * Each screen overrides the callbacks of the requests it makes, so the callbacks are empty defaults.
 */
public interface AlarmStatisticsContract {

    interface AlarmStatisticsView extends MvpContract.MvpView {
    }

    interface AlarmStatisticsModel extends MvpContract.BaseModel {
    }
}
