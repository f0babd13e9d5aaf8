/*
 * Drives the grab-order detail screen through a model typed by the alias GrabOrderDetailApi and
 * created as OrderDetailsApi. loadDetail fetches one order's details and loadItems updates its
 * items type. Each routes the reply to a GrabOrderDetailView callback and registers its
 * subscription through addDisposable.
 */
package com.jalrelor.ordermodule.mvp.presenter.impl

import app.order.api.OrderDetailsApi
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.ordermodule.bean.GrabOrderDetailsBean
import order.view.ItemListView
import io.reactivex.disposables.Disposable
import order.api.GrabOrderApi as GrabOrderDetailApi
import order.view2.GrabOrderDetailView

class OrderDetailPresenterImpl : BasePresenter<GrabOrderDetailView, GrabOrderDetailApi>(),
        ItemListView {
    override fun createModel(): GrabOrderDetailApi {
        return OrderDetailsApi()
    }

    override fun loadItems(id: Long, itemsType: Int) {
        // Mirrors loadItems in GrabOrderPresenterImpl with different callbacks: success goes to
        // onGrabOrderResult, while rejection and transport failure both go to onCancelGrabResult.
        getModel().updateItemsType(id, itemsType).subscribe(object : DefaultApiObserver<BaseResp<Any>>() {
            override fun onNext(response: BaseResp<Any>) {
                if (isSuccess(response)) {
                    getView().onGrabOrderResult(id, response)
                } else {
                    getView().onCancelGrabResult(id, response)
                }
            }

            override fun onFailure(e: ApiException) {
                e.printStackTrace()
                // code for a request that failed without a server response
                getView().onCancelGrabResult(id, BaseResp<Any>().apply {
                    msg = e.msg
                    code = -100000
                })
            }

            override fun onSubscribe(disposable: Disposable) {
                super.onSubscribe(disposable)
                addDisposable(disposable)
            }
        })

    }

    override fun loadDetail(id: Long) {
        getModel().getGrabOrderDetail(id).subscribe(object :
                DefaultApiObserver<BaseResp<GrabOrderDetailsBean>>() {
            override fun onNext(response: BaseResp<GrabOrderDetailsBean>) {
                if (isSuccess(response)) {
                    getView().showGrabOrderDetails(response.data)
                } else {
                    // Unlike the other handlers, this error callback receives a code as well as a
                    // message: response.code for a rejection and e.code for an ApiException.
                    getView().onGrabOrderError(response.code, response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                e.printStackTrace()
                getView().onGrabOrderError(e.code, e.msg)

            }

            override fun onSubscribe(disposable: Disposable) {
                super.onSubscribe(disposable)
                addDisposable(disposable)
            }
        })
    }
}
