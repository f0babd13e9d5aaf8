/*
 * Implements SpendApi by building the AccountApi service through ApiClient on each call and
 * forwarding to its spending endpoints. Each returned Observable subscribes on the io scheduler
 * and emits on the Android main thread, so observers can update views directly.
 */
package com.jalrelor.people.mypayacount.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.people.mypayacount.bean.DriverSpendBean
import com.jalrelor.people.mypayacount.bean.OutOrderListBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 司机账户支出明细
 */
class SpendRepository : SpendContract.SpendApi {
    /**
     * year and month are forwarded to listOutOrders as given, null included.
     */
    override fun getOutOrderList(pageNo: Int, year: String?, month: String?): Observable<BaseResp<OutOrderListBean>> {
        return ApiClient.getInstance().setCreate(AccountApi::class.java)
            .listOutOrders(pageNo,year,month)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    override fun getDriverSpend(): Observable<BaseResp<DriverSpendBean>> {
        return ApiClient.getInstance().setCreate(AccountApi::class.java)
            .getDriverSpend()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }
}
