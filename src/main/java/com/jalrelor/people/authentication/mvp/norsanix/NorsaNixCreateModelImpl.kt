/*
 * Sends a request to create a pay-product order. createOrder puts its ten arguments into a map
 * keyed by parameter name, converts it with RequestParams.toJsonRequestBody and calls
 * createPayProductOrder on VipCenterApi. Once subscribed, the returned Observable makes the call
 * on the io scheduler and emits on the Android main thread.
 */
package com.jalrelor.people.authentication.mvp.norsanix

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.people.vipcentermodule.bean.NorsaNixCreatePayOrderBean
import com.jalrelor.people.vipcentermodule.mvp.VipCenterApi
import app.network.RequestParams
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

/**
 * 创建模型实现类
 */

class NorsaNixCreateModelImpl :
    NorsaNixOrderContract.NorsaNixOrderModel {
    override fun createOrder(
        name: String,
        img: String,
        price: Int,
        discountPrice: Double,
        description: String,
        def: Int,
        address: String,
        status: Int,
        os: Int,
        type: Int
    ): Observable<BaseResp<NorsaNixCreatePayOrderBean>> {
        // Each value keeps the type the caller passes. For example, a price of 100 is stored as an
        // Int and a discountPrice of 89.5 is stored as a Double.
        val params: MutableMap<String, Any> = HashMap()
        params["name"] = name
        params["img"] = img
        params["price"] = price
        params["discountPrice"] = discountPrice
        params["description"] = description
        params["def"] = def
        params["address"] = address
        params["status"] = status
        params["os"] = os
        params["type"] = type
        return ApiClient.getInstance().setCreate(VipCenterApi::class.java)
            .createPayProductOrder(RequestParams.toJsonRequestBody(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }
}
