/*
 * Supplies the coin recharge request by building the Retrofit service and calling it with a fixed
 * absolute address.
 */
package com.jalrelor.people.virtualmobile.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.people.virtualmobile.bean.CoinRechargeDetailBean

import io.reactivex.Observable

class CoinRechargeRepository : CoinRechargeContract.CoinRechargeModel {

    // Mock 测试地址
    val url =
        "http://203.0.113.90:7300/mock/MOCK_PROJECT_ID/demo/threeParty/virtualNoApi/getCoinRechargeList"

    /**
     * A new service is created on every call, and the result is composed with
     * RxSchedulers.ioToMain() before it is returned.
     */
    override fun requestCoinRechargeDetail(): Observable<BaseResp<CoinRechargeDetailBean>> {
        return ApiClient.getInstance().createService(CoinRechargeApi::class.java)
            .fetchCoinRechargeList(url)
            .compose(RxSchedulers.ioToMain())
    }

}
