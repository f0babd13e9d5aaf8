/*
 * Supplies HomePresenterImpl's two requests, the unread message count and the machine alert, from
 * CraftsmanApi. Each Observable is already set to run on IO and deliver on the main thread, so the
 * presenter only subscribes.
 */
package com.jalrelor.people.homepage.home.fragment;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.homepage.home.bean.Alarm;

import io.reactivex.Observable;

import api2.CraftsmanApi;

public class HomeModelImpl implements HomeContract.HomeModel {
    @Override
    public Observable<BaseResp<Integer>> fetchUnreadCount() {
        return ApiClient.getInstance().createService(CraftsmanApi.class)
                .getUnreadMessageCount()
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<Alarm>> fetchMachineAlert() {
        return ApiClient.getInstance().createService(CraftsmanApi.class)
                .getMachineAlert()
                .compose(RxSchedulers.ioToMain());
    }
}
