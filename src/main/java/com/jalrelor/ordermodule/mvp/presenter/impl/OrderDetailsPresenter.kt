/*
 * Backs the order details screen, where most methods start one model request for an order and
 * translate the reply into a specific view callback. getStatusMap and applyColorType are the
 * exceptions: they work synchronously and make no request. Each asynchronous call passes its
 * Disposable to addDisposable on subscribe, and onNext uses ApiErrorHandler.checkResponse to
 * choose success or error. Transport failures go to the same error callback, usually with code -1.
 * The presenter stores nothing itself; the ids and amounts the callbacks need are captured by each
 * observer.
 */
package com.jalrelor.ordermodule.mvp.presenter.impl

import android.content.Context
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.ApiErrorHandler
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.ordermodule.bean.AfterFeesIncomeBean
import com.jalrelor.ordermodule.bean.OrderDetailsReceivedBean
import app.order.api.OrderDetailsMenuApi
import io.reactivex.disposables.Disposable
import java.util.HashMap
import java.util.Objects
import order.api.OrderFlowApi
import order.view.OrderOperationView as OrderDetailsActions
import order.view2.OrderOperationView

/**
 * des 订单详情
 *
 */
class OrderDetailsPresenter : BasePresenter<OrderOperationView, OrderFlowApi>(),
    OrderDetailsActions {
    /**
     * Sends closeOrder. Success reports onOrderCancelled with the caller's orderId, and the
     * reply's string data is ignored.
     */
    override fun confirmOrder(orderId: String) {
        model.closeOrder(orderId)
            .subscribe(object : DefaultApiObserver<BaseResp<String>>() {
                override fun onNext(value: BaseResp<String>) {
                    if (ApiErrorHandler.checkResponse(value)) {
                        view.onOrderCancelled(orderId)
                    } else {
                        view.onStatusError(value.code, value.msg)
                    }
                }

                override fun onFailure(exception: ApiException?) {
                    super.onFailure(exception)
                    // A transport failure has no reply code, so the fixed code -1 is passed.
                    view.onStatusError(-1, exception?.msg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }
            })
    }

    /**
     * Sends payOrder with the amount and change id as strings. A rejected reply hands all three
     * inputs back to onChangeOnlineFailed together with the server code and message.
     */
    override fun settleOrder(orderId: String, money: String, changeId: String) {
        model.payOrder(orderId, money, changeId)
            .subscribe(object : DefaultApiObserver<BaseResp<Objects>>() {
                override fun onNext(value: BaseResp<Objects>) {
                    if (ApiErrorHandler.checkResponse(value)) {
                        view.onOrderFinished(orderId)
                    } else {
                        view.onChangeOnlineFailed(orderId, money, changeId, value.code, value.msg)
                    }
                }

                override fun onFailure(exception: ApiException?) {
                    super.onFailure(exception)
                    // On a transport failure the three string arguments are empty and the code is
                    // -1, so on this path the callback carries no order identifiers.
                    view.onChangeOnlineFailed("", "", "", -1, exception?.msg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }
            })
    }

    /**
     * Loads getReceivedOrderDetail for the id and shows it with showReceivedDetails. Errors arrive
     * at onPayError with either the reply code or -1.
     */
    override fun removeItem(id: String) {
        model.getReceivedOrderDetail(id)
            .subscribe(object : DefaultApiObserver<BaseResp<OrderDetailsReceivedBean>>() {
                override fun onNext(value: BaseResp<OrderDetailsReceivedBean>) {
                    super.onNext(value)
                    if (ApiErrorHandler.checkResponse(value)) {
                        view.showReceivedDetails(value.data)
                    } else {
                        view.onPayError(value.code, value.msg)
                    }
                }

                override fun onFailure(exception: ApiException?) {
                    super.onFailure(exception)
                    view.onPayError(-1, exception?.msg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }
            })
    }

    /**
     * Runs synchronously and returns whatever buildStatusMap produces for the context, a map from
     * an int key to a string-keyed map. No subscription is involved.
     */
    override fun getStatusMap(context: Context): HashMap<Int, HashMap<String, Any>> = model.buildStatusMap(context)

    /**
     * Makes no request; the color type is forwarded straight to the view.
     */
    override fun applyColorType(colorType: Int) {
        view.setButtonColor(colorType)
    }

    /**
     * Calls finishOrder and passes the untyped reply data to showData. Errors use onRequestError
     * with either the reply code or -1.
     */
    override fun finishOrder(orderId: String) {
        model.finishOrder(orderId)
            .subscribe(object : DefaultApiObserver<BaseResp<Any>>() {
                override fun onNext(value: BaseResp<Any>) {
                    if (ApiErrorHandler.checkResponse(value)) {
                        // 成功，更新界面
                        view.showData(value.data)
                    } else {
                        // 失败
                        view.onRequestError(value.code, value.msg)
                    }
                }

                override fun onFailure(exception: ApiException?) {
                    super.onFailure(exception)
                    // 失败，显示错误提示
                    view.onRequestError(-1, exception?.msg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }
            })
    }

    /**
     * Calls checkOrder, the same model request as OrderChildPresenter.updateItemAt. Like that
     * method, it confirms on either a passing reply or code 7000020.
     */
    override fun deleteOrder(orderId: String) {
        model.checkOrder(orderId)
            .subscribe(object : DefaultApiObserver<BaseResp<Objects>>() {
                override fun onNext(value: BaseResp<Objects>) {
                    if (ApiErrorHandler.checkResponse(value)) {
                        view.onOrderConfirmed(orderId)
                    } else {
                        // 7000020 is treated as success as well
                        if (value.code == 7000020) {
                            view.onOrderConfirmed(orderId)
                            // Without this return, a 7000020 reply would call onOrderConfirmed and
                            // then fall through to showFailure.
                            return
                        }
                        view.showFailure(value.msg)
                    }
                }

                override fun onFailure(exception: ApiException?) {
                    super.onFailure(exception)
                    view.showFailure(exception?.msg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }
            })
    }

    /**
     * Sends applyChange. Success calls onOperationSuccess with no data, while a rejected reply is
     * passed whole to onOperationResult, so both its code and message reach the view.
     */
    override fun bindChange(orderid: String, changeId: String) {
        model.applyChange(orderid, changeId)
            .subscribe(object : DefaultApiObserver<BaseResp<String>>() {
                override fun onNext(value: BaseResp<String>) {
                    super.onNext(value)
                    if (ApiErrorHandler.checkResponse(value)) {
                        view.onOperationSuccess()
                    } else {
                        view.onOperationResult(value)
                    }
                }

                override fun onFailure(exception: ApiException?) {
                    super.onFailure(exception)
                    // A transport failure has no reply, so a new BaseResp is built with only msg
                    // set. This lets onOperationResult receive both kinds of failure in the same
                    // shape.
                    val data = BaseResp<String>()
                    data.msg = exception?.msg
                    view.onOperationResult(data)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

            })
    }

    /**
     * Requests getAfterFeesIncome for the order and amount. The show flag is not sent; it is
     * echoed to showAfterFeesIncome together with the result.
     */
    override fun updateDetailMoney(show: Boolean, orderId: String, money: Float) {
        model.getAfterFeesIncome(orderId, money)
            .subscribe(object : DefaultApiObserver<BaseResp<AfterFeesIncomeBean>>() {
                override fun onNext(value: BaseResp<AfterFeesIncomeBean>) {
                    if (ApiErrorHandler.checkResponse(value)) {
                        view.showAfterFeesIncome(show, value.data)
                    } else {
                        view.showWarning(value.msg)
                    }
                }

                override fun onFailure(exception: ApiException?) {
                    super.onFailure(exception)
                    view.showWarning(exception?.msg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

            })
    }

    /**
     * Calls bindMachine. Success only calls hideLoading and the returned string is unused, while
     * errors go to showOperationError.
     */
    override fun assignMachine(id: String, machineId: String) {
        model.bindMachine(id, machineId)
            .subscribe(object : DefaultApiObserver<BaseResp<String>>() {
                override fun onNext(value: BaseResp<String>) {
                    super.onNext(value)
                    if (ApiErrorHandler.checkResponse(value)) {
                        // 清除转轮,返回
                        view.hideLoading()
                    } else {
                        view.showOperationError(value.msg)
                    }
                }

                override fun onFailure(exception: ApiException?) {
                    super.onFailure(exception)
                    view.showOperationError(exception?.msg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

            })
    }

    /**
     * Returns an OrderDetailsMenuApi as the OrderFlowApi implementation behind the inherited
     * model.
     */
    override fun createModel(): OrderFlowApi {
        return OrderDetailsMenuApi()
    }
}
