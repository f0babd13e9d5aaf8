/*
 * Implements TradingApi for account-flow data. Each method gets the AccountApi service from
 * ApiClient.getInstance().setCreate, calls one endpoint and returns its Observable with threading
 * applied. subscribeOn(Schedulers.io()) moves the request onto the io scheduler wherever it sits
 * in the chain. observeOn(AndroidSchedulers.mainThread()) delivers results on the main thread, so
 * DriverIncomePresenter's onNext can call view methods directly.
 */
package com.jalrelor.people.mypayacount.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.people.mypayacount.bean.DriverIncomeBean
import com.jalrelor.people.mypayacount.bean.InOrderListBean
import com.jalrelor.people.mypayacount.bean.TradingInfoBean
import com.jalrelor.people.mypayacount.bean.TradingRecordBean
import com.jalrelor.people.mypayacount.bean.TradingRecordResponseBean
import com.jalrelor.people.mypayacount.bean.TradingRecordTypeBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 流水Repository
 */
class TradingRepository : IncomeContract.TradingApi {

    /**
     * id and pageNum go straight to listTradingRecords, and no bounds check is made here.
     */
    override fun getTradingRecords(
        id: Long,
        pageNum: Int
    ): Observable<BaseResp<TradingRecordResponseBean>> {
        return ApiClient.getInstance().setCreate(AccountApi::class.java)
            .listTradingRecords(id, pageNum)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    override fun getDriverIncome(): Observable<BaseResp<DriverIncomeBean>> {
        return ApiClient.getInstance().setCreate(AccountApi::class.java)
            .getDriverIncome()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    /**
     * The trading-info request maps onto the getPandect endpoint.
     */
    override fun getTradingInfo(): Observable<BaseResp<TradingInfoBean>> {
        return ApiClient.getInstance().setCreate(AccountApi::class.java)
            .getPandect()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    /**
     * tradingRecordTypes is Kotlin property syntax for the service's getTradingRecordTypes()
     * getter, which is called on each access.
     */
    override fun getTradingRecordTypes(): Observable<BaseResp<List<TradingRecordTypeBean>>> {
        return ApiClient.getInstance().setCreate(AccountApi::class.java)
            .tradingRecordTypes
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    override fun getTradingRecord(id: String): Observable<BaseResp<TradingRecordBean>> {
        return ApiClient.getInstance().setCreate(AccountApi::class.java)
            .getTradingRecordDetail(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Uses the same filter as the spending list: a null year or month is forwarded unchanged to
     * listInOrders.
     */
    override fun getInOrderList(pageNo: Int, year: String?, month: String?): Observable<BaseResp<InOrderListBean>> {
        return ApiClient.getInstance().setCreate(AccountApi::class.java)
            .listInOrders(pageNo,year,month)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }
}
