/*
 * Turns order and machine actions into model calls and routes each response to one of the view's
 * callbacks. Each method subscribes to a model call through a DefaultApiObserver and registers the
 * subscription with addDisposable. It then checks the body with ApiErrorHandler.checkResponse:
 * accepted bodies go to a success callback, and rejected ones go to an error callback with the
 * body's message and, for some callbacks, its code. Transport failures go to an error callback
 * with the exception's message, which is null when the error itself is null. Four of the methods
 * call showEmptyState before the request starts, and the only state kept here is the handle of the
 * latest machine status request.
 */
package com.jalrelor.ordermodule.mvp.presenter.impl

import android.content.Context
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.ApiErrorHandler
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.ordermodule.bean.MachineOrderStatusBean
import com.jalrelor.ordermodule.bean.OrderDetailsBean
import app.order.api.OrderDetailsApiImpl as MachineOrderApiImpl
import io.reactivex.disposables.Disposable
import java.util.Objects
import order.api.MachineOrderApi
import order.view.OrderDetailView
import order.view2.MachineOrderStatusView

/**
 * Implements the OrderDetailView operations against a MachineOrderStatusView view and a
 * MachineOrderApi model.
 */
class MachineOrderPresenter : BasePresenter<MachineOrderStatusView, MachineOrderApi>(), OrderDetailView {
    /**
     * Handle of the most recent getMachineOrderStatus subscription. It is set in that observer's
     * onSubscribe and read by transferMachine to cancel a request that is still running.
     */
    private var statusDisposable: Disposable? = null

    /**
     * Calls model.startOrder. An accepted body's data goes to onDataLoaded, and a rejected body's
     * code and message go to onRequestError.
     */
    override fun acceptOrder(orderId: String) {
        view.showEmptyState();

        model.startOrder(orderId)
            .subscribe(object : DefaultApiObserver<BaseResp<Any>>() {
                override fun onNext(it: BaseResp<Any>) {
                    if (ApiErrorHandler.checkResponse(it)) view.onDataLoaded(it.data) else view.onRequestError(it.code, it.msg); }
                // -1 is passed as the code because there is no response body on this path.
                override fun onFailure(error: ApiException?) { super.onFailure(error); view.onRequestError(-1, error?.msg) }
                override fun onSubscribe(it: Disposable) { super.onSubscribe(it); addDisposable(it) }
            });
    }

    override fun rejectOrder(orderId: String) {
        view.showEmptyState()
        // Calls model.acceptOrder. On success the view is only asked to refresh through
        // onMachineRefresh, and nothing from the body is read.
        model.acceptOrder(orderId)
            .subscribe(object : DefaultApiObserver<BaseResp<Objects>>() {
                override fun onNext(it: BaseResp<Objects>) { super.onNext(it);
                    if (ApiErrorHandler.checkResponse(it)) { view.onMachineRefresh()
                    } else { view.onStatusError(it.code, it.msg) }
                }

                // Rejected bodies and transport failures both end in onStatusError; failures pass
                // -1 as the code.
                override fun onFailure(error: ApiException?) { super.onFailure(error); view.onStatusError(-1, error?.msg) }
                override fun onSubscribe(it: Disposable) { super.onSubscribe(it); addDisposable(it) }
            })
    }


    override fun transferMachine(orderId: String, machineId: String, refresh: Boolean) {
        // Disposing the earlier subscription before starting a new one stops that request's
        // events. For example, after two quick calls for machines A and then B, only B's result
        // reaches the view.
        statusDisposable?.let { if (!it.isDisposed) it.dispose() }

        model.getMachineOrderStatus(orderId, machineId)
            .subscribe(object : DefaultApiObserver<BaseResp<MachineOrderStatusBean>>() {
                override fun onNext(it: BaseResp<MachineOrderStatusBean>) {
                    super.onNext(it)
                    // refresh is not used here; it is handed unchanged to showMachineStatus along
                    // with the data.
                    if (ApiErrorHandler.checkResponse(it)) view.showMachineStatus(it.data, refresh)
                    else view.showMachineWarning(it.msg) }
                override fun onFailure(error: ApiException?) { super.onFailure(error); view.showMachineWarning(error?.msg) }
                // The handle is registered with the base presenter and also kept in
                // statusDisposable, so the next transferMachine call can cancel it.
                override fun onSubscribe(d: Disposable) { super.onSubscribe(d); addDisposable(d); statusDisposable = d }
            })
    }

    override fun deleteOrder(orderId: String) {
        view.showEmptyState()

        // Calls model.checkOrder. Both success paths report the orderId passed in, not anything
        // from the response.
        model.checkOrder(orderId)
            .subscribe(object : DefaultApiObserver<BaseResp<Objects>>() {
                override fun onNext(t: BaseResp<Objects>) { super.onNext(t)
                    if (ApiErrorHandler.checkResponse(t)) view.onOrderCancelled(orderId)
                    else if (t.code == 7000020) view.onOrderCancelled(orderId) // code 7000020 is handled like a success
                    else view.showFailure(t.msg)
                }
                override fun onFailure(error: ApiException?) { super.onFailure(error); view.showFailure(error?.msg) }
                override fun onSubscribe(d: Disposable) { super.onSubscribe(d); addDisposable(d) }
            })
    }


    override fun payOrder(orderId: String) {
        view.showEmptyState()
        // Calls model.completeOrder. On success the String data goes to showMachineNotice, while
        // rejected bodies and failures both go to showMessage.
        model.completeOrder(orderId)
            .subscribe(object : DefaultApiObserver<BaseResp<String>>() {
                override fun onNext(t: BaseResp<String>) {
                    super.onNext(t)
                    if (ApiErrorHandler.checkResponse(t))
                        view.showMachineNotice(t.data)
                    else
                        view.showMessage(t.msg)
                }

                override fun onFailure(error: ApiException?) { super.onFailure(error); view.showMessage(error?.msg) }

                override fun onSubscribe(d: Disposable) { super.onSubscribe(d); addDisposable(d) }
            })
    }

    override fun removeItem(id: String) {
        // Calls model.getOrderDetails without clearing the view first. Rejected bodies pass the
        // message followed by the server code to onMachineError.
        model.getOrderDetails(id)
            .subscribe(object : DefaultApiObserver<BaseResp<OrderDetailsBean>>() {
                override fun onNext(t: BaseResp<OrderDetailsBean>) {
                    super.onNext(t); if (ApiErrorHandler.checkResponse(t))
                    view.showOrderDetails(t.data)
                    else view.onMachineError(t.msg, t.code)
                }

                override fun onFailure(error: ApiException?) {
                    // Failures reuse onMachineError with 0 as the code.
                    super.onFailure(error); view.onMachineError(error?.msg, 0)
                }

                override fun onSubscribe(d: Disposable) { super.onSubscribe(d); addDisposable(d) }
            })
    }

    /**
     * Returns the MachineOrderApi implementation, imported under the alias MachineOrderApiImpl for
     * OrderDetailsApiImpl.
     */
    override fun createModel(): MachineOrderApi { return MachineOrderApiImpl() }

    /**
     * Synchronous pass-through to the model, which builds the map from context: Int keys, each
     * mapped to a String-keyed map.
     */
    override fun getStatusMap(context: Context): HashMap<Int, HashMap<String, Any>> { return model.buildStatusMap(context) }
}
