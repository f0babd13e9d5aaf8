/*
 * Declares the Retrofit endpoints for payment, each returning an RxJava Observable of a BaseResp
 * envelope. An order is created first and its id is then passed to doPay, while the recharge list
 * is fetched on its own.
 */
package com.jalrelor.people.paymodule.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.people.paymodule.bean.CoinOrderInfoBean
import com.jalrelor.people.paymodule.bean.CoinRechargeInfoBean
import com.jalrelor.people.paymodule.bean.PayInfoBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PaymentApi {
    @POST("order/orderPay/createOrder")
    fun createOrder(@Query("id") vipId: Long, @Query("orderType") orderType: Int): Observable<BaseResp<CoinOrderInfoBean>>

    /**
     * All four values travel as query parameters, not as a request body.
     */
    @POST("order/orderPay/doPay")
    fun doPay(
        @Query("orderId") orderId: Long,
        @Query("os") os: String,
        @Query("orderType") orderType: Int,
        @Query("tradeType") tradeType: String
    ): Observable<BaseResp<PayInfoBean>>

    @GET("threeParty/virtualNoApi/getCoinRechargeList")
    fun getCoinRechargeList(): Observable<BaseResp<CoinRechargeInfoBean>>
}
