/*
 * Requests tracking details for a shipment by passing the mobile, waybill and delivery ids
 * straight to OrderApi's getTrackList as arguments, with no JSON body. It returns an Observable of
 * BaseResp wrapping NorsaNixLogisticsDetailsBean.
 */
package com.jalrelor.ordermodule.mvp.norsanix

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.ordermodule.bean.NorsaNixLogisticsDetailsBean
import app.order.api2.OrderApi

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NorsaNixLogisticsApiImpl : NorsaNixLogisticsContract.NorsaNixLogisticsApi {

    override fun fetchLogistics(
        mobile: String,
        waybillId: String,
        deliveryId: String,
    ): Observable<BaseResp<NorsaNixLogisticsDetailsBean>> {
        // The call is subscribed on the io scheduler and its results come back on the Android main
        // thread.
        return ApiClient.getInstance().createService(OrderApi::class.java)
            .getTrackList(mobile, waybillId, deliveryId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }
}
