/*
 * Each method asks the shared ApiClient for an API service, calls one endpoint and returns the
 * Observable without subscribing. The user-info call sets its IO and main-thread schedulers
 * directly; the other calls apply RxSchedulers.ioToMain(). The class keeps no state, so calls can
 * be made in any order.
 */
package com.jalrelor.people.homepage.home.activity;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.been.ActiveBean;
import com.jalrelor.people.been.VersionInfoBean;
import com.jalrelor.people.homepage.home.activity.bean.GpsStatusBean;
import com.jalrelor.people.minepage.bean.UserInfo;
import com.jalrelor.people.minepage.mvp.MineApi;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import api2.CraftsmanApi;

public class ActivityModelImpl implements ActivityContract.ActivityModel {
    @Override
    public Observable<BaseResp<VersionInfoBean>> fetchVersionInfo(String versionNo) {
        return ApiClient.getInstance().createService(CraftsmanApi.class)
                .getAndroidVersionInfo(versionNo, "ahotfix")
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<List<ActiveBean>>> fetchActiveList(int craftsmanId) {
        return ApiClient.getInstance().createService(CraftsmanApi.class)
                .getActivityInfo(1, 1, craftsmanId, 2)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<UserInfo>> fetchUserInfo() {
        return ApiClient.getInstance().createService(MineApi.class)
                .getUserInfo()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable fetchActivityStatus() {
        return ApiClient.getInstance().createService(CraftsmanApi.class).getBigTurntableActiveStatus()
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<GpsStatusBean>> fetchGpsStatus() {
        return ApiClient.getInstance().createService(CraftsmanApi.class).getGpsExpireStatus()
                .compose(RxSchedulers.ioToMain());
    }
}
