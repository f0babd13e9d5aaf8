/*
 * Implements TradingModel by building the AccountApi service from ApiClient on each call and
 * returning its request Observable with schedulers attached. subscribeOn(Schedulers.io()) runs the
 * network call on RxJava's IO pool. observeOn(AndroidSchedulers.mainThread()) delivers results on
 * the Android main thread, so TradingPresenter's observers can update views. Nothing is sent until
 * the presenter subscribes.
 */
package com.jalrelor.people.mypayacount.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.people.mypayacount.bean.TradingInfoBean
import com.jalrelor.people.mypayacount.bean.TradingRecordBean
import com.jalrelor.people.mypayacount.bean.TradingRecordResponseBean
import com.jalrelor.people.mypayacount.bean.TradingRecordTypeBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TradingRepository2 : TradingContract.TradingModel {

    override fun fetchTradingInfo(): Observable<BaseResp<TradingInfoBean>> {
        return ApiClient.getInstance().createService(AccountApi::class.java)
                .getPandect()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

    override fun fetchTradingRecordTypes(): Observable<BaseResp<List<TradingRecordTypeBean>>> {
        return ApiClient.getInstance().createService(AccountApi::class.java)
                .tradingRecordTypes
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

    /**
     * id and pageNum go straight to listTradingRecords as the id and pageNum query parameters.
     */
    override fun fetchTradingRecords(id: Long, pageNum: Int): Observable<BaseResp<TradingRecordResponseBean>> {
        return ApiClient.getInstance().createService(AccountApi::class.java)
                .listTradingRecords(id,pageNum)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

    /**
     * The position of subscribeOn in the chain does not matter in RxJava. observeOn affects only
     * what follows it, which here is the subscriber.
     */
    override fun fetchTradingRecordDetail(id: String): Observable<BaseResp<TradingRecordBean>> {
        return ApiClient.getInstance().createService(AccountApi::class.java).getTradingRecordDetail(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }
}
