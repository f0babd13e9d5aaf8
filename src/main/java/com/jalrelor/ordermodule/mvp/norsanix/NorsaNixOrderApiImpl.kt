/*
 * Provides the two order calls. queryOrders packs four filter strings into a JSON body for
 * getYhPayList and yields a list of orders. fetchReceiving passes an id straight to
 * updateTransStatus. Both create the OrderApi service on each call, subscribe on the io scheduler
 * and deliver results on the Android main thread.
 */
package com.jalrelor.ordermodule.mvp.norsanix

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.ordermodule.bean.NorsaNixOrderBean
import com.jalrelor.ordermodule.bean.NorsaNixReceivingBean
import app.network.RequestParams
import app.order.api2.OrderApi

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

class NorsaNixOrderApiImpl : NorsaNixOrderContract.NorsaNixOrderApi {

    override fun queryOrders(
        createdBy: String,
        status: String,
        transSts: String,
        evaSts: String,
    ): Observable<BaseResp<List<NorsaNixOrderBean>>> {
        // Each filter is put into the map under its own key even when it is an empty string, so
        // the same four keys go into every body.
        val body = RequestParams.toJsonRequestBody(
            HashMap<String, Any>().apply {
                put("createdBy", createdBy)
                put("status", status)
                put("transSts", transSts)
                put("evaSts", evaSts)
            },
        )
        return ApiClient.getInstance().createService(OrderApi::class.java)
            .getYhPayList(body)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Unlike queryOrders, the id goes as a direct argument rather than in a JSON body.
     */
    override fun fetchReceiving(id: Int): Observable<BaseResp<NorsaNixReceivingBean>> {
        return ApiClient.getInstance().createService(OrderApi::class.java)
            .updateTransStatus(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }
}
