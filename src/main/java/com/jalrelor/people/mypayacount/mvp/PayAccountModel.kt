/*
 * Wraps each account request in an RxJava Observable for a presenter to subscribe to. Every method
 * gets an AccountApi service from the shared ApiClient, optionally packs its arguments into a JSON
 * request body, and returns the call with its threading already set. Nothing is sent until the
 * returned Observable is subscribed. The class keeps no fields, so calls share no state and can be
 * made in any order.
 */
package com.jalrelor.people.mypayacount.mvp

import app.network.RequestParams
import app.util.MapBuilder
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.people.mypayacount.bean.BalanceBean
import com.jalrelor.people.mypayacount.bean.BankZfbBean
import com.jalrelor.people.mypayacount.bean.WithdrawMoneyBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Implements WithdrawContract.WithdrawApi, which is the model type PayAccountPresenter is declared
 * against, not PayAccountContract.Model.
 */
class PayAccountModel: WithdrawContract.WithdrawApi {
    /**
     * Sends the three values as a JSON body built from alternating key and value entries of
     * MapBuilder.mapOf, so keys and values must stay paired in order.
     */
    override fun withdrawAlipay(
        withdrawMoney: String,
        userRealName: String,
        accountId: Long
    ): Observable<BaseResp<WithdrawMoneyBean>> {
        // 构建请求体
        val params = MapBuilder.mapOf(
            "withdrawMoney", withdrawMoney,
            "userRealName", userRealName,
            "accountId", accountId
        )

        // subscribeOn moves the request to an io thread no matter where it sits in the chain,
        // while observeOn delivers onNext and errors to the Android main thread, so observers can
        // update the view directly.
        return ApiClient.getInstance().createService(AccountApi::class.java)
            .withdrawAlipay(RequestParams.toJsonRequestBody(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Takes no arguments and returns the single account record from getAliNo.
     */
    override fun queryAlipayAccount(): Observable<BaseResp<BankZfbBean>> {
        return ApiClient.getInstance().createService(AccountApi::class.java)
            .getAliNo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Builds the same three-field body as withdrawAlipay but sends it to withdrawBankAlipay.
     */
    override fun withdrawBankCard(withdrawMoney: String, userRealName: String, accountId: Long): Observable<BaseResp<WithdrawMoneyBean>> {
        // 构建请求体
        val params = MapBuilder.mapOf(
            "withdrawMoney", withdrawMoney,
            "userRealName", userRealName,
            "accountId", accountId
        )

        return ApiClient.getInstance().createService(AccountApi::class.java)
            .withdrawBankAlipay(RequestParams.toJsonRequestBody(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Sends id, cardNo and mobile to updateAlipayNo, and mobile is nullable here, unlike in
     * bindCard of PayAccountRepository.
     */
    override fun withdrawCardById(
        id: Long,
        cardNo: String,
        mobile: String?
    ): Observable<BaseResp<WithdrawMoneyBean>> {
        // 构建请求体
        val params = MapBuilder.mapOf(
            "id", id,
            "cardNo", cardNo,
            "mobile", mobile
        )

        return ApiClient.getInstance().createService(AccountApi::class.java)
            .updateAlipayNo(RequestParams.toJsonRequestBody(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    /**
     * isDefault is handed straight to getBankAccountList as its only argument, so any filtering by
     * it happens in that request.
     */
    override fun queryBankCards(isDefault: String): Observable<BaseResp<List<BankZfbBean>>> {
        return ApiClient.getInstance().createService(AccountApi::class.java)
            .getBankAccountList(isDefault,)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Reads driverPandect as a property, and that property is the request Observable, typed here
     * as BaseResp of BalanceBean.
     */
    override fun queryBalance(): Observable<BaseResp<BalanceBean>> {
        return ApiClient.getInstance().createService(AccountApi::class.java)
            .driverPandect
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Sends only cardNo and mobile to bindAlipayNo, and no id is involved because a new card is
     * being bound.
     */
    override fun bindBankCard(
        cardNo: String,
        mobile: String?
    ): Observable<BaseResp<WithdrawMoneyBean>> {
        // 构建请求体
        val params = MapBuilder.mapOf(
            "cardNo", cardNo,
            "mobile", mobile
        )

        return ApiClient.getInstance().createService(AccountApi::class.java)
            .bindAlipayNo(RequestParams.toJsonRequestBody(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }
}
