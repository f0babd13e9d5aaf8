/*
 * Implements the VIP model by mapping each contract method onto one VipApi endpoint. Request beans
 * are turned into JSON bodies with RequestParams.toJsonRequestBody. Network work is set to run on
 * the io scheduler, with results delivered on the Android main thread. Each call asks ApiClient
 * for a service and no fields are kept between calls, while subscribing and error handling are
 * left to VipPresenterImpl.
 */
package com.jalrelor.people.vip.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.vip.bean.RequestVipOrderInfoBean;
import com.jalrelor.people.vip.bean.VipAliPayBean;
import com.jalrelor.people.vip.bean.VipBidsBean;
import com.jalrelor.people.vip.bean.VipBidsCreateOrderBean;
import com.jalrelor.people.vip.bean.VipOrderPayInfoBean;
import com.jalrelor.people.vip.bean.VipPayMoneyBean;
import com.jalrelor.people.vip.bean.VipPayMoneyCountBean;
import com.jalrelor.people.vip.bean.VipRecordResponse;
import com.jalrelor.people.vip.bean.VipWeChatPayBean;

import app.network.RequestParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class VipModelImpl implements VipContract.VipModel {
    @Override
    public Observable<BaseResp<List<VipRecordResponse.VipRecordBean>>> getBuyLog() {
        // subscribeOn affects the upstream request no matter where it appears in the chain, so
        // placing it after observeOn still runs the request on io while onNext and onError arrive
        // on the main thread.
        return ApiClient.getInstance()
                .createService(VipApi.class)
                .getBuyLog()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResp<VipBidsBean>> getBidsInfo() {
        // Threading here comes from RxSchedulers.ioToMain rather than the explicit observeOn and
        // subscribeOn pair the other methods use; os and payType are both fixed at 1.
        return ApiClient.getInstance()
                .createService(VipApi.class)
                .getBidsPayInfo(1, 1)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<VipPayMoneyBean>> getVipPayMoney(RequestVipOrderInfoBean bean) {
        // The bean is converted into a JSON request body; the same conversion is used for
        // createBidsOrder and initVipOrder.
        return ApiClient.getInstance()
                .createService(VipApi.class)
                .getPayMoneyAndCoin(RequestParams.toJsonRequestBody(bean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResp<VipBidsCreateOrderBean>> createBidsOrder(RequestVipOrderInfoBean mOrderInfoBean) {
        return ApiClient.getInstance()
                .createService(VipApi.class)
                .createPayOrder(RequestParams.toJsonRequestBody(mOrderInfoBean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResp<VipWeChatPayBean>> getWeChatPayInfo(long orderId) {
        return ApiClient.getInstance()
                .createService(VipApi.class)
                .getWeChatPayInfo(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResp<VipPayMoneyCountBean>> getPayMoneyCount(float totalPrice) {
        return ApiClient.getInstance()
                .createService(VipApi.class)
                .queryCoins(totalPrice)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResp<String>> getPayResult(long orderId) {
        // Maps the pay-result check onto the aliPay getPayInfo endpoint, passing orderId as its id
        // query parameter.
        return ApiClient.getInstance()
                .createService(VipApi.class)
                .getAliPayPayInfo(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResp<VipAliPayBean>> getAliPayInfo(long orderId) {
        // Fetches the app-pay data for orderId, which the presenter hands to showAliPayInfo.
        return ApiClient.getInstance()
                .createService(VipApi.class)
                .getAliPayAppPay(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResp<VipOrderPayInfoBean>> initVipOrder(RequestVipOrderInfoBean bean) {
        return ApiClient.getInstance()
                .createService(VipApi.class)
                .initOrder(RequestParams.toJsonRequestBody(bean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
