/*
 * Declares the Retrofit GET endpoint for coin recharge details; the @Url parameter takes the full
 * request address from the caller.
 */
package com.jalrelor.people.virtualmobile.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.people.virtualmobile.bean.CoinRechargeDetailBean

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Url

interface CoinRechargeApi {

    @GET
    fun fetchCoinRechargeList(
        @Url url: String
    ): Observable<BaseResp<CoinRechargeDetailBean>>
}
