/*
 * Declares the Retrofit endpoints for bank-card lookup, account listing, binding and the bank
 * list. Each returns an RxJava Observable of BaseResp, so callers must check the envelope for
 * success. The path "threeParty/union/pay/bank" serves two calls: POST with cardNo and GET for the
 * list.
 */
package com.jalrelor.people.bank.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.people.bank.bean.BankDetailBean
import com.jalrelor.people.bank.bean.BankInfoBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BankApi {
    /**
     * cardNo travels in the query string, not the body, even though this is a POST.
     */
    @POST("threeParty/union/pay/bank")
    fun queryBankInfo(@Query("cardNo") cardNo: String): Observable<BaseResp<BankInfoBean>>

    @POST("threeParty/union/pay/bank/account")
    fun getBankAccounts(): Observable<BaseResp<List<BankDetailBean>>>

    @POST("threeParty/union/pay/binding")
    fun bindBank(@Body body: RequestBody): Observable<BaseResp<String>>

    @GET("threeParty/union/pay/bank")
    fun getBankList(): Observable<BaseResp<List<BankInfoBean>>>
}
