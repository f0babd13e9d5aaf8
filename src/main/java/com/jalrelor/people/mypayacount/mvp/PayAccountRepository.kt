/*
 * Implements PayAccountContract.Model with AccountApi request chains. Each method gets a service
 * from ApiClient, builds a JSON body where arguments exist, and returns an Observable. That
 * Observable runs on an io thread and delivers results on the Android main thread. The class keeps
 * no fields, so calls are independent and nothing is sent until a caller subscribes.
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
 * Several calls match PayAccountModel's: bindCard matches bindBankCard, loadBankCards matches
 * queryBankCards and loadBalance matches queryBalance.
 */
class PayAccountRepository : PayAccountContract.Model{
    /**
     * mobile is non-null here, as PayAccountContract.Model declares it.
     */
    override fun bindCard(
        cardNo: String,
        mobile: String
    ): Observable<BaseResp<WithdrawMoneyBean>> {
        // 构建请求体
        val params = MapBuilder.mapOf(
            "cardNo", cardNo,
            "mobile", mobile
        )

        // subscribeOn places the request on Schedulers.io wherever it appears in the chain, and
        // observeOn returns results to the main thread.
        return ApiClient.getInstance().createService(AccountApi::class.java)
            .bindAlipayNo(RequestParams.toJsonRequestBody(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Asks getBankAccounts with no filter, whereas loadBankCards below narrows the list through
     * getBankAccountList.
     */
    override fun loadBankCardList(): Observable<BaseResp<List<BankZfbBean>>> {
        return ApiClient.getInstance().createService(AccountApi::class.java)
            .getBankAccounts()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Uses the same getAliNo request as queryAlipayAccount in PayAccountModel.
     */
    override fun loadBankAccount(): Observable<BaseResp<BankZfbBean>> {
        return ApiClient.getInstance().createService(AccountApi::class.java)
            .getAliNo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    /**
     * isDefault is passed unchanged as the only argument to getBankAccountList.
     */
    override fun loadBankCards(isDefault: String): Observable<BaseResp<List<BankZfbBean>>> {
        return ApiClient.getInstance().createService(AccountApi::class.java)
            .getBankAccountList(isDefault,)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    /**
     * driverPandect is read as a property that yields the balance request.
     */
    override fun loadBalance(): Observable<BaseResp<BalanceBean>> {
        return ApiClient.getInstance().createService(AccountApi::class.java)
            .driverPandect
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }
}
