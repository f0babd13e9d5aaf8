/*
 * Builds JSON request bodies for the two help-pay calls and sends them through the order API that
 * the shared ApiClient creates. Each returned Observable runs the request on the IO scheduler and
 * delivers results on the Android main thread.
 */
package com.jalrelor.ordermodule.mvp.contractupdate

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.ordermodule.bean.GjrHelpPayBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.network.RequestParams
import app.order.api2.OrderApi

class ContractUpdateModelImpl : ContractUpdateContract.ContractUpdateModel {


    override fun requestItemHelpPay(
        itemId: Int,
        orderType: String,
        tradeType: String,
        url: String
    ): Observable<BaseResp<GjrHelpPayBean>> {
        // The contract names this parameter orderId, but the value is sent under the key itemId.
        // The URL is sent under the key url.
        val map = hashMapOf<String, Any>()
        map["itemId"] = itemId
        map["orderType"] = orderType
        map["tradeType"] = tradeType
        map["url"] = url
        return ApiClient.getInstance().setCreate(OrderApi::class.java)
            .craftsmanDoPay(RequestParams.toJsonRequestBody(map))
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
    }

    override fun requestChangeHelpPay(
        changeId: String,
        orderType: String,
        ossUrl: String
    ): Observable<BaseResp<GjrHelpPayBean>> {
        // No tradeType is sent here. ossUrl goes under the same url key that the item request
        // uses.
        val map = hashMapOf<String, Any>()
        map["changeId"] = changeId
        map["orderType"] = orderType
        map["url"] = ossUrl
        return ApiClient.getInstance().setCreate(OrderApi::class.java)
            .craftsmanOnlineDoPay(RequestParams.toJsonRequestBody(map))
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
    }
}
