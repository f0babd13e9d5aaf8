/*
 * Implements the model by building a Retrofit service from the shared ApiClient on every call and
 * returning its Observable with threading already applied. Four calls go through MineApi, with
 * requests made on the io scheduler and results delivered on the Android main thread. The unread
 * count goes through CraftsmanApi and uses RxSchedulers.ioToMain instead. Nothing is cached
 * between calls, and no request starts until the presenter subscribes.
 */
package com.jalrelor.people.minepage.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.minepage.bean.MineAccountBean;
import com.jalrelor.people.minepage.bean.MineInfoBean;
import com.jalrelor.people.minepage.bean.MineOrderWaitBean;
import com.jalrelor.people.mypayacount.bean.DriverSpendBean;

import api2.CraftsmanApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MineModelImpl implements MineContract.MineModel {


    @Override
    public Observable<BaseResp<DriverSpendBean>> fetchDriverSpend() {
        // The order of these calls does not matter: subscribeOn moves the request to io wherever
        // it appears, and observeOn switches the emissions to the main thread.
        return ApiClient.getInstance().createService(MineApi.class)
          .getDriverSpend()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeOn(Schedulers.io());
    }




    @Override
    public Observable<BaseResp<MineAccountBean>> fetchDriverPandect() {
        return ApiClient.getInstance().createService(MineApi.class)
          .getDriverPandect()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResp<MineInfoBean>> fetchMineInfo() {
        return ApiClient.getInstance().createService(MineApi.class)
          .getMineInfo()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResp<MineOrderWaitBean>> fetchOrderWaitCount() {
        return ApiClient.getInstance().createService(MineApi.class)
          .getOrderWaitMsg()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResp<Integer>> fetchUnreadCount() {
        // Unlike the other fetches, threading comes from the shared RxSchedulers.ioToMain
        // transformer.
        return ApiClient.getInstance().createService(CraftsmanApi.class)
          .getUnreadMessageCount()
          .compose(RxSchedulers.ioToMain());
    }
}
