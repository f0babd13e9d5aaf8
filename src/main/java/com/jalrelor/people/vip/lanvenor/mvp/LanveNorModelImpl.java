/*
 * Implements the model as a set of stateless calls. Each method asks the shared ApiClient for a
 * LanveNorApi service and calls one endpoint. POST methods first turn the request bean into a JSON
 * body with RequestParams.toJsonRequestBody. Every returned Observable has the same scheduling:
 * the request runs on the io scheduler and results are delivered on the Android main thread.
 * Nothing is sent until the presenter subscribes, and each subscription sends its own request.
 */
package com.jalrelor.people.vip.lanvenor.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.vip.bean.RequestVipOrderInfoBean;
import com.jalrelor.people.vip.bean.VipOrderPayInfoBean;
import com.jalrelor.people.vip.bean.VipPayMoneyBean;
import com.jalrelor.people.vip.lanvenor.bean.LanveNorOpenBean;
import com.jalrelor.people.vip.lanvenor.bean.OpenLanveNorResultBean;
import com.jalrelor.people.vip.lanvenor.bean.PayGpsBean;

import app.network.RequestParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LanveNorModelImpl implements LanveNorContract.LanveNorModel {
    private static final String TAG = "LanveNorModelImpl";

    @Override
    public Observable<BaseResp<LanveNorOpenBean>> requestLanveNorOpenInfo(int os, int type,
                                                               int payType, String machineId) {
        LogUtils.logInfo(TAG, "requestLanveNorOpenInfo==");
        // subscribeOn(io) moves the network call off the main thread wherever it sits in the
        // chain. observeOn(mainThread) makes the observer's onNext and onFailure run where the
        // view may be touched.
        return ApiClient.getInstance().createService(LanveNorApi.class)
                .getLanveNorPayInfo(os, type, payType, machineId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResp<PayGpsBean>> requestPayInfo(String url, long orderId) {
        // The url is handed to Retrofit unchanged as the full request address.
        return ApiClient.getInstance().createService(LanveNorApi.class)
                .getPayInfoByUrl(url, orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResp<VipPayMoneyBean>> requestVipMoney(RequestVipOrderInfoBean orderInfoBean) {
        // The bean is serialized to JSON here, so LanveNorApi only ever sees a ready RequestBody.
        return ApiClient.getInstance().createService(LanveNorApi.class)
                .getVipMoneyAndCoin(RequestParams.toJsonRequestBody(orderInfoBean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResp<OpenLanveNorResultBean>> createVipOrder(RequestVipOrderInfoBean orderInfoBean) {
        return ApiClient.getInstance().createService(LanveNorApi.class)
                .createNewPayVipOrder(RequestParams.toJsonRequestBody(orderInfoBean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResp<String>> requestPayResult(long id) {
        // Emits a response whose data is the status code string that fetchPayResult switches on.
        return ApiClient.getInstance().createService(LanveNorApi.class)
                .getGpsUserPayInfo(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResp<VipOrderPayInfoBean>> initVipOrder(RequestVipOrderInfoBean requestBean) {
        return ApiClient.getInstance().createService(LanveNorApi.class)
                .initVipOrder(RequestParams.toJsonRequestBody(requestBean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
