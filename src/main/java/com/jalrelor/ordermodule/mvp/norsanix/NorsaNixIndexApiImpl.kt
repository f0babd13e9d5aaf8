/*
 * Sends a JSON request body holding the given id through OrderApi's getYhPayInfo and returns the
 * resulting Observable of BaseResp wrapping NorsaNixIndexBean.
 */
package com.jalrelor.ordermodule.mvp.norsanix

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.ordermodule.bean.NorsaNixIndexBean
import app.network.RequestParams
import app.order.api2.OrderApi

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

class NorsaNixIndexApiImpl : NorsaNixIndexContract.NorsaNixIndexApi {

    override fun fetchIndex(id: Int): Observable<BaseResp<NorsaNixIndexBean>> {
        val body = RequestParams.toJsonRequestBody(
            HashMap<String, Any>().apply {
                put("id", id)
            },
        )
        // subscribeOn acts on the upstream call wherever it sits in the chain. So the request runs
        // on the io scheduler, and observeOn delivers results on the Android main thread.
        return ApiClient.getInstance().createService(OrderApi::class.java)
            .getYhPayInfo(body)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }
}
