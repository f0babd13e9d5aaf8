/*
 * Drives the order-child screen: each ReceiveView method issues one model request with the given
 * id and routes the result to a matching pair of view callbacks, one for success and one for
 * error. Every request follows the same path: the Disposable goes to addDisposable on subscribe,
 * onNext uses ApiErrorHandler.checkResponse to pick the branch, and onFailure reports a transport
 * error through the error callback. The presenter keeps no state between calls. Values such as
 * position and isClose travel only inside the observer closures.
 */
package com.jalrelor.ordermodule.mvp.presenter.impl

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.ApiErrorHandler
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.ordermodule.bean.OrderChildItemBean
import io.reactivex.disposables.Disposable
import java.util.Objects
import app.order.api.OrderChildApi
import order.api.OrderOperationApi
import order.view.ReceiveView
import order.view2.OrderChildView

/**
 * des 任务列表
 *
 */
class OrderChildPresenter : BasePresenter<OrderChildView, OrderOperationApi>(),
    ReceiveView {
    /**
     * Calls startOrder. Server-side errors keep the reply's own code, while transport failures
     * report the fixed code -1 because there is no reply to read a code from.
     */
    override fun confirmReceive(orderId: String) {
        model.startOrder(orderId)
            .subscribe(object : DefaultApiObserver<BaseResp<Any>>() {
                override fun onNext(value: BaseResp<Any>) {
                    if (ApiErrorHandler.checkResponse(value)) {
                        view.onDataLoaded(value.data)
                    } else {
                        view.onChildRequestError(value.code, value.msg)
                    }
                }

                override fun onFailure(exception: ApiException?) {
                    super.onFailure(exception)
                    view.onChildRequestError(-1, exception?.msg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }
            })

    }

    /**
     * Fetches the child order through getOrderChild with the optional status. isClose is not sent
     * to the server; it is captured and passed back unchanged to onReceivedSuccess together with
     * the data.
     */
    override fun updateStatus(id: String, status: String?, isClose: Boolean) {
        model.getOrderChild(id, status)
            .subscribe(object : DefaultApiObserver<BaseResp<OrderChildItemBean>>() {
                override fun onNext(value: BaseResp<OrderChildItemBean>) {
                    // Unlike the observer in confirmReceive, this one runs the base class onNext
                    // before branching.
                    super.onNext(value)
                    if (ApiErrorHandler.checkResponse(value)) {
                        view.onReceivedSuccess(value.data, isClose)
                    } else {
                        view.showChildError(value.msg)
                    }
                }

                override fun onFailure(exception: ApiException?) {
                    super.onFailure(exception)
                    view.showChildError(exception?.msg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

            })
    }

    /**
     * Calls cancelItem with the item id. The string data of a passing reply goes to
     * onChildSuccess, and both rejected replies and failures go to onChildFailed.
     */
    override fun receiveItem(itemId: String) {
        model.cancelItem(itemId)
            .subscribe(object : DefaultApiObserver<BaseResp<String>>() {
                override fun onNext(value: BaseResp<String>) {
                    super.onNext(value)
                    if (ApiErrorHandler.checkResponse(value)) {
                        view.onChildSuccess(value.data)
                    } else {
                        view.onChildFailed(value.msg)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onFailure(exception: ApiException?) {
                    super.onFailure(exception)
                    view.onChildFailed(exception?.msg)

                }
            })
    }

    /**
     * Returns an OrderChildApi as the implementation behind the inherited model used by every
     * request here.
     */
    override fun createModel(): OrderOperationApi {
        return OrderChildApi()
    }

    /**
     * Sends checkOrder for the order. position is never sent to the server; it is only echoed to
     * onItemAction alongside the order id.
     */
    override fun updateItemAt(position: Int, orderId: String) {
        model.checkOrder(orderId)
            .subscribe(object : DefaultApiObserver<BaseResp<Objects>>() {
                override fun onNext(value: BaseResp<Objects>) {
                    if (ApiErrorHandler.checkResponse(value)) {
                        // 成功，更新界面
                        view.onItemAction(position, orderId)
                    } else {
                        // 当7000020在其他人账户存在（转派中），可直接确认接单
                        if (value.code == 7000020){
                            view.onItemAction(position, orderId)
                            // The return stops a 7000020 reply from also reaching showLoadFailed
                            // after onItemAction has run. Example: code 7000020 gives onItemAction
                            // only, while code 500 gives showLoadFailed only.
                            return
                        }
                        // 失败
                        view.showLoadFailed(value.msg)
                    }
                }

                // Transport failures never get the 7000020 treatment and always end in
                // showLoadFailed.
                override fun onFailure(exception: ApiException?) {
                    super.onFailure(exception)
                    // 失败，显示错误提示
                    view.showLoadFailed(exception?.msg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }
            })

    }

    /**
     * Calls completeOrder. On success the returned string is shown through onChildWarning;
     * rejected replies and failures go to showChildMessage.
     */
    override fun rejectOrder(orderId: String) {
        model.completeOrder(orderId)
            .subscribe(object : DefaultApiObserver<BaseResp<String>>() {
                override fun onNext(value: BaseResp<String>) {
                    super.onNext(value)
                    if (ApiErrorHandler.checkResponse(value)) {
                        view.onChildWarning(value.data)
                    } else {
                        view.showChildMessage(value.msg)
                    }
                }

                override fun onFailure(exception: ApiException?) {
                    super.onFailure(exception)
                    view.showChildMessage(exception?.msg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }
            })
    }

}
