/*
 * Drives a send-order list screen with a subset of the requests in GrabOrderPresenterImpl: confirm
 * all, cancel one order and load the list, all against the SendOrderApi model created as
 * GrabOrderSendApi. Each handler splits on isSuccess in onNext and forwards the ApiException
 * message in onFailure after printing it. It hands its disposable to addDisposable after the base
 * onSubscribe has run.
 */
package com.jalrelor.ordermodule.mvp.presenter.impl

import app.order.api.GrabOrderSendApi
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.ordermodule.bean.GrabOrderBean
import order.view.HistoryListView
import io.reactivex.disposables.Disposable
import order.api.SendOrderApi
import order.view2.GrabOrderListBaseView

class OrderListPresenterImpl : BasePresenter<GrabOrderListBaseView, SendOrderApi>(), HistoryListView {
    /**
     * On success the view gets onDeleteAllSucceeded; an error message from either path goes to
     * showEmptyMessage.
     */
    override fun reload() {
        getModel().confirmAll().subscribe(object : DefaultApiObserver<BaseResp<Any>>() {
            override fun onNext(response: BaseResp<Any>) {
                if (isSuccess(response)) {
                    getView().onDeleteAllSucceeded()
                } else {
                    getView().showEmptyMessage(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                e.printStackTrace()
                getView().showEmptyMessage(e.msg)
            }

            override fun onSubscribe(disposable: Disposable) {
                super.onSubscribe(disposable)
                addDisposable(disposable)
            }
        })
    }

    /**
     * position is used only in removeOrderAt after a successful cancel. It therefore refers to the
     * row the item had when the call was made, not when the reply arrives.
     */
    override fun onItemChecked(position: Int, id: String) {
        getModel().cancelOrder(id).subscribe(object : DefaultApiObserver<BaseResp<Any>>() {
            override fun onNext(response: BaseResp<Any>) {
                if (isSuccess(response)) {
                    getView().removeOrderAt(position)
                } else {
                    getView().showLoadError(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                e.printStackTrace()
                getView().showLoadError(e.msg)
            }

            override fun onSubscribe(disposable: Disposable) {
                super.onSubscribe(disposable)
                addDisposable(disposable)
            }
        })

    }

    /**
     * Returns a new GrabOrderSendApi, typed as the SendOrderApi that getModel yields in this
     * class.
     */
    override fun createModel(): SendOrderApi {
        return GrabOrderSendApi()
    }

    /**
     * refresh is not sent to the server; it is passed unchanged to showOrderList or
     * onListLoadFailed. time and id may be null.
     */
    override fun loadHistory(refresh: Boolean, time: String?, id: String?) {
        getModel().listSendOrders(time, id)
                .subscribe(object : DefaultApiObserver<BaseResp<ArrayList<GrabOrderBean.SendOrderBean>>>() {
            override fun onNext(response: BaseResp<ArrayList<GrabOrderBean.SendOrderBean>>) {
                if (isSuccess(response)) {
                    getView().showOrderList(refresh, response.data)
                } else {
                    getView().onListLoadFailed(refresh, response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                e.printStackTrace()
                getView().onListLoadFailed(refresh, e.msg)
            }

            override fun onSubscribe(disposable: Disposable) {
                super.onSubscribe(disposable)
                addDisposable(disposable)
            }
        })
    }
}
