/*
 * Wraps each LanveNorApi call for LanveNorPresenter with the same threading: the request is
 * subscribed on Schedulers.io() and its results are observed on the Android main thread. The first
 * two methods reach the same endpoint through different interface methods. Each method logs its
 * own name before building the call.
 */
package com.jalrelor.people.member.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.vip.lanvenor.bean.LanveNorOpenBean;
import com.jalrelor.people.vip.lanvenor.bean.OpenLanveNorBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Each method builds a new LanveNorApi service and returns an Observable that does nothing until it
 * is subscribed.
 */
public class LanveNorRepository implements LanveNorContract.Model {

    private static final String TAG = "LanveNorRepository";

    @Override
    public Observable<BaseResp<LanveNorOpenBean>> requestHasLanveNorOpenInfo() {
        LogUtils.logInfo(TAG, "requestHasLanveNorOpenInfo==");
        // subscribeOn acts upstream wherever it sits in the chain, so placing it after observeOn
        // still runs the network call on an io thread, while observeOn moves onNext and errors to
        // the main thread.
        return ApiClient.getInstance().createService(LanveNorApi.class)
                .getHasLanveNorOpenInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResp<LanveNorOpenBean>> requestLanveNorOpenInfo() {
        LogUtils.logInfo(TAG, "requestLanveNorOpenInfo==");
        return ApiClient.getInstance().createService(LanveNorApi.class)
                .getLanveNorOpenInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResp> requestOpenLanveNor(OpenLanveNorBean param) {
        LogUtils.logInfo(TAG, "requestOpenLanveNor==");
        // param is passed through as the POST body and is not logged here.
        return ApiClient.getInstance().createService(LanveNorApi.class)
                .createPayVipOrder(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
