/*
 * Drives the order screen with two independent requests. loadOrders subscribes to the filtered
 * query and hands the list to showOrders. loadReceiving subscribes to the receiving call and
 * reports only success or failure. Each subscription registers its Disposable with the presenter
 * when it starts. The two methods share no state of their own, so both may be in flight at once
 * and finish in either order.
 */
package com.jalrelor.ordermodule.mvp.norsanix

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.ordermodule.bean.NorsaNixOrderBean
import com.jalrelor.ordermodule.bean.NorsaNixReceivingBean

import io.reactivex.disposables.Disposable

class NorsaNixOrderPresenterImpl : BasePresenter<NorsaNixOrderContract.NorsaNixOrderView, NorsaNixOrderApiImpl>(), NorsaNixOrderContract.NorsaNixOrderPresenter {

    override fun createModel(): NorsaNixOrderApiImpl = NorsaNixOrderApiImpl()

    fun loadOrders(createdBy: String, status: String, transSts: String, evaSts: String) {
        model.queryOrders(createdBy, status, transSts, evaSts).subscribe(object : DefaultApiObserver<BaseResp<List<NorsaNixOrderBean>>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // super.onSubscribe runs before the Disposable is handed to the presenter, so the
                // base observer's handling is kept.
                addDisposable(d)
            }

            override fun onNext(response: BaseResp<List<NorsaNixOrderBean>>) {
                if (isSuccess(response)) {
                    // response.data may be null even when isSuccess passes, and showOrders accepts
                    // a nullable list, so the view must cope with that case.
                    view.showOrders(response.data)
                } else {
                    view.showOrdersFailure()
                }
            }

            // An error delivered here ends in the same failure view as an unsuccessful response.
            override fun onFailure(e: ApiException) {
                view.showOrdersFailure()
            }
        })
    }

    fun loadReceiving(id: Int) {
        model.fetchReceiving(id).subscribe(object : DefaultApiObserver<BaseResp<NorsaNixReceivingBean>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(response: BaseResp<NorsaNixReceivingBean>) {
                if (isSuccess(response)) {
                    // The NorsaNixReceivingBean in the response is never read; only isSuccess
                    // decides between the two receiving callbacks.
                    view.showReceivingSuccess()
                } else {
                    view.showReceivingFailure()
                }
            }

            override fun onFailure(e: ApiException) {
                // A network or API error gives the same showReceivingFailure as an unsuccessful
                // response.
                view.showReceivingFailure()
            }
        })
    }
}
