/*
 * Drives the tracking view. loadLogistics subscribes to the model's fetch and routes the outcome
 * to showLogisticsDetails or showLogisticsFailure. formatTimestamp turns epoch milliseconds into
 * display text, and it keeps no state and touches neither model nor view.
 */
package com.jalrelor.ordermodule.mvp.norsanix

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.ordermodule.bean.NorsaNixLogisticsDetailsBean

import io.reactivex.disposables.Disposable

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NorsaNixLogisticsPresenterImpl : BasePresenter<NorsaNixLogisticsContract.NorsaNixLogisticsView, NorsaNixLogisticsApiImpl>(), NorsaNixLogisticsContract.NorsaNixLogisticsPresenter {

    override fun createModel(): NorsaNixLogisticsApiImpl = NorsaNixLogisticsApiImpl()

    fun loadLogistics(mobile: String, waybillId: String, deliveryId: String) {
        model.fetchLogistics(mobile, waybillId, deliveryId).subscribe(object : DefaultApiObserver<BaseResp<NorsaNixLogisticsDetailsBean>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // super.onSubscribe keeps DefaultApiObserver's handling, and then the Disposable
                // is registered with the presenter so the subscription is tracked there.
                addDisposable(d)
            }

            override fun onNext(response: BaseResp<NorsaNixLogisticsDetailsBean>) {
                // A response rejected by isSuccess and an error delivered to onFailure both end in
                // showLogisticsFailure. On success the data is passed on even if it is null.
                if (isSuccess(response)) {
                    view.showLogisticsDetails(response.data)
                } else {
                    view.showLogisticsFailure()
                }
            }

            override fun onFailure(e: ApiException) {
                view.showLogisticsFailure()
            }
        })
    }

    fun formatTimestamp(timestamp: Long): String {
        val date = Date(timestamp)
        // A new SimpleDateFormat is built on each call, so no instance of that non-thread-safe
        // class is shared. Output uses the device's default time zone, so a timestamp of 0 reads
        // 1970-01-01 00:00:00 only where that zone is UTC.
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return formatter.format(date)
    }
}
