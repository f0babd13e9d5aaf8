/*
 * Drives the grab-order list screen. Each override sends one GrabOrderListApi request through the
 * model built in createModel and routes the reply to a GrabOrderListView callback. Every handler
 * has the same shape: in onNext, isSuccess chooses between a success callback and an error
 * callback; onFailure prints the stack trace and passes the exception message to that error
 * callback; onSubscribe registers the disposable. The presenter adds no thread scheduling of its
 * own.
 */
package com.jalrelor.ordermodule.mvp.presenter.impl

import app.order.api.GrabOrderApi
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.ordermodule.bean.ActivityBean
import com.jalrelor.ordermodule.bean.GrabOrderBean
import order.view.OrderListView
import io.reactivex.disposables.Disposable
import order.api.GrabOrderListApi
import order.view2.GrabOrderListView

class GrabOrderPresenterImpl : BasePresenter<GrabOrderListView, GrabOrderListApi>(), OrderListView {
    override fun createModel(): GrabOrderListApi {
        return GrabOrderApi()
    }

    /**
     * Calls confirmAll. On success the view gets onHistoryCleared; both error paths report through
     * showEmptyMessage.
     */
    override fun reload() {
        getModel().confirmAll().subscribe(object : DefaultApiObserver<BaseResp<Any>>() {
            override fun onNext(response: BaseResp<Any>) {
                if (isSuccess(response)) {
                    getView().onHistoryCleared()
                } else {
                    getView().showEmptyMessage(response.msg)
                }
            }

            // Only e.msg reaches the view; the exception's code is dropped.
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

    override fun loadMore() {
        // response.data goes to showFilterItems as is, with no null or empty check here.
        getModel().listOrderTypes().subscribe(object : DefaultApiObserver<BaseResp<java.util.ArrayList<String>>>() {
            override fun onNext(response: BaseResp<java.util.ArrayList<String>>) {
                if (isSuccess(response)) {
                    getView().showFilterItems(response.data)
                } else {
                    getView().showFailure(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                e.printStackTrace()
                getView().showFailure(e.msg)
            }

            override fun onSubscribe(disposable: Disposable) {
                super.onSubscribe(disposable)
                addDisposable(disposable)
            }
        })
    }

    /**
     * Success and server rejection go to different callbacks. Both receive the order id and the
     * full response, so the view can read code and msg either way.
     */
    override fun loadItems(id: Long, itemsType: Int) {
        getModel().updateItemsType(id, itemsType).subscribe(object : DefaultApiObserver<BaseResp<Any>>() {
            override fun onNext(response: BaseResp<Any>) {
                if (isSuccess(response)) {
                    getView().onOrderStatusResult(id, response)
                } else {
                    getView().onReceiveOrderResult(id, response)
                }
            }

            override fun onFailure(e: ApiException) {
                e.printStackTrace()
                // code for a request that failed without a server response
                getView().onReceiveOrderResult(id, BaseResp<Any>().apply {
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

    /**
     * type may be null and is passed unchanged to listActivities.
     */
    override fun loadByType(type: String?) {
        getModel().listActivities(type).subscribe(object : DefaultApiObserver<BaseResp<ArrayList<ActivityBean>>>() {
            override fun onNext(response: BaseResp<java.util.ArrayList<ActivityBean>>) {
                if (isSuccess(response)) {
                    getView().showActivityList(response.data)
                } else {
                    getView().showMessage(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                e.printStackTrace()
                getView().showMessage(e.msg)
            }

            override fun onSubscribe(disposable: Disposable) {
                super.onSubscribe(disposable)
                addDisposable(disposable)
            }
        })
    }

    /**
     * position is not sent to the server. After a successful cancelOrder(id) it is passed to
     * removeOrderAt. For example, cancelling from row 3 removes row 3 when the reply arrives, even
     * if rows have shifted in the meantime.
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
     * refresh plays no part in the request. It is passed through to showGrabOrderItem or
     * onLoadFinished so the view knows which kind of load has finished.
     */
    override fun loadPage(refresh: Boolean, time: String?, pageNo: Int, id: Long) {
        getModel().listGrabOrders(time, pageNo, id)
                .subscribe(object : DefaultApiObserver<BaseResp<GrabOrderBean>>() {
            override fun onNext(response: BaseResp<GrabOrderBean>) {
                if (isSuccess(response)) {
                    getView().showGrabOrderItem(refresh, response.data)
                } else {
                    getView().onLoadFinished(refresh, response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                e.printStackTrace()
                getView().onLoadFinished(refresh, e.msg)
            }

            override fun onSubscribe(disposable: Disposable) {
                super.onSubscribe(disposable)
                addDisposable(disposable)
            }
        })
    }


    /**
     * Follows the same pattern as loadPage, but the request takes no page number and the reply is
     * a list of SendOrderBean.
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
