/*
 * Implements the bank model by getting a BankApi from ApiClient through setCreate on every call.
 * Every request gets the same threading: it subscribes on the io scheduler and delivers results on
 * the Android main thread, so presenter observers can update views directly. Nothing is cached
 * between calls.
 */
package com.jalrelor.people.bank.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.people.bank.bean.BankDetailBean
import com.jalrelor.people.bank.bean.BankInfoBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.network.RequestParams

class BankModelImpl : BankContract.BankModel {

    override fun queryBankInfo(cardNo: String): Observable<BaseResp<BankInfoBean>> {
        return ApiClient.getInstance().setCreate(BankApi::class.java)
            .queryBankInfo(cardNo)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    override fun getBankAccounts(): Observable<BaseResp<List<BankDetailBean>>> {
        return ApiClient.getInstance().setCreate(BankApi::class.java)
            .getBankAccounts()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    override fun bindBank(params: HashMap<String, Any?>): Observable<BaseResp<String>> {
        return ApiClient.getInstance().setCreate(BankApi::class.java)
            .bindBank(RequestParams.getRequestBody(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    override fun getBankList(): Observable<BaseResp<List<BankInfoBean>>> {
        return ApiClient.getInstance().setCreate(BankApi::class.java)
            .getBankList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }
}
