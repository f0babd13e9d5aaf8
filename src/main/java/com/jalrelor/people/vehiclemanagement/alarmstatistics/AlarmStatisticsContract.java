package com.jalrelor.people.vehiclemanagement.alarmstatistics;

import com.jalrelor.common.base.mvp.MvpContract;

/**
 * The view side of {@link AlarmStatisticsPresenter}, the one presenter the older ButterKnife screens (old login
 * cluster, certification forms and lists, old publish tab) are written against. Each screen overrides only the
 * answers of its own requests, so every answer has an empty default here.
 */
public class AlarmStatisticsContract {

    public interface AlarmStatisticsView extends MvpContract.MvpView {

        // ---- old login cluster (logincenter/bindingphone, perfectmsg) ----


        // ---- certification forms and lists (identity_certification) ----


        // ---- old publish tab (publishpage) ----


    }
}
