/*
 * Implements the payment model by obtaining a PaymentApi from the shared ApiClient on every call
 * and applying RxSchedulers.observeOnMainThread() before handing the Observable to the presenter.
 * No request is sent until the presenter subscribes.
 */
package com.jalrelor.people.paymodule.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.people.paymodule.bean.CoinOrderInfoBean
import com.jalrelor.people.paymodule.bean.CoinRechargeInfoBean
import com.jalrelor.people.paymodule.bean.GjrPayParamsBean
import com.jalrelor.people.paymodule.bean.PayInfoBean
import io.reactivex.Observable

class PaymentModelImpl : PaymentContract.PaymentModel {
    override fun createOrder(vipId: Long): Observable<BaseResp<CoinOrderInfoBean>> = ApiClient.getInstance().setCreate(PaymentApi::class.java)
        .createOrder(vipId, 10)
        .compose(RxSchedulers.observeOnMainThread())

    override fun doPay(payParams: GjrPayParamsBean): Observable<BaseResp<PayInfoBean>> = ApiClient.getInstance().setCreate(PaymentApi::class.java)
        .doPay(payParams.orderId, payParams.os, payParams.orderType, payParams.tradeType)
        .compose(RxSchedulers.observeOnMainThread())

    override fun loadCoinRecharge(): Observable<BaseResp<CoinRechargeInfoBean>> = ApiClient.getInstance().setCreate(PaymentApi::class.java)
        .getCoinRechargeList()
        .compose(RxSchedulers.observeOnMainThread())
}
