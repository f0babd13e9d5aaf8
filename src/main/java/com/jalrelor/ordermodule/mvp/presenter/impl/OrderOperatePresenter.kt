/*
 * Runs the actions on a received order and loads the received-order list, reporting each outcome
 * to a ReceivedOrderView. Every method makes one mModel call and subscribes an anonymous
 * DefaultApiObserver. Its onSubscribe registers the Disposable through addDisposable, its
 * onFailure handles requests that ended in an ApiException, and its onNext splits responses on
 * ApiErrorHandler.checkResponse. Where a view callback takes a code, failures without a server
 * response are reported with code -1. The observers capture the request arguments and hand them
 * back to the view, so each callback learns which order or list position its result belongs to.
 */
package com.jalrelor.ordermodule.mvp.presenter.impl

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.ApiErrorHandler
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.ordermodule.bean.AfterFeesIncomeBean
import com.jalrelor.ordermodule.bean.ReceivedOrderBean
import io.reactivex.disposables.Disposable
import java.util.Objects
import app.order.api.OrderApiImpl
import order.api.ReceivedOrderApi
import order.view.OrderEditView
import order.view2.ReceivedOrderView

/**
 * <pre>
 *
 *       description : 已接工单列表与工单操作
 * </pre>
 */
class OrderOperatePresenter : BasePresenter<ReceivedOrderView, ReceivedOrderApi>(), OrderEditView {
    override fun createModel(): ReceivedOrderApi {
        return OrderApiImpl()
    }

    /**
     * Asks the model for the after-fees income of price on orderId. Neither flag nor
     * updateOnlineId is sent; both are passed through to onPriceUpdated together with the result
     * data.
     */
    override fun updatePrice(flag: Boolean, orderId: String, price: Float, updateOnlineId: String) {
        mModel.getAfterFeesIncome(orderId, price).subscribe(object :
            DefaultApiObserver<BaseResp<AfterFeesIncomeBean>>() {
            public override fun onFailure(e: ApiException?) {
                super.onFailure(e)
                view.showWarning(e?.msg)
            }

            public override fun onNext(value: BaseResp<AfterFeesIncomeBean>) {
                if (ApiErrorHandler.checkResponse(value)) {
                    view.onPriceUpdated(flag, orderId, price, updateOnlineId, value.data)
                } else {
                    view.showWarning(value.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        })
    }

    /**
     * Sends applyChange for orderid; changeId may be null and is passed on as is.
     */
    override fun bindChange(orderid: String, changeId: String?) {
        mModel.applyChange(orderid, changeId).subscribe(object :
            DefaultApiObserver<BaseResp<String>>() {
            public override fun onFailure(e: ApiException?) {
                super.onFailure(e)
                // A transport failure is wrapped in a new BaseResp with code -1 and the exception
                // message, so the view receives it through the same onReceiveResult callback as a
                // server rejection.
                val resp: BaseResp<String> = BaseResp<String>()
                resp.msg = e?.msg
                resp.code = -1
                view.onReceiveResult(resp)
            }

            public override fun onNext(value: BaseResp<String>) {
                if (ApiErrorHandler.checkResponse(value)) {
                    // On success only the order id goes back, through onOrderRefreshed; the
                    // response body is not used.
                    view.onOrderRefreshed(orderid)
                } else {
                    view.onReceiveResult(value)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        })
    }

    /**
     * Calls closeOrder on the model. A passing response reports onOrderCancelled with the same
     * orderId, and anything else reaches onStatusError with the server code, or with -1 on an
     * exception.
     */
    override fun confirmOrder(orderId: String) {
        mModel.closeOrder(orderId).subscribe(object : DefaultApiObserver<BaseResp<String>>() {
            public override fun onFailure(e: ApiException?) {
                super.onFailure(e)
                view.onStatusError(-1, e?.msg)
            }

            public override fun onNext(value: BaseResp<String>) {
                if (ApiErrorHandler.checkResponse(value)) {
                    view.onOrderCancelled(orderId)
                } else {
                    view.onStatusError(value.code, value.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        })
    }

    /**
     * Sends payOrder with the price as a String, unlike the Float in updatePrice; success reports
     * onOrderFinished(orderId).
     */
    override fun updateOrderPrice(orderId: String, price: String, updateOnlineId: String) {
        mModel.payOrder(orderId, price, updateOnlineId).subscribe(object :
            DefaultApiObserver<BaseResp<Objects>>() {
            public override fun onFailure(e: ApiException?) {
                super.onFailure(e)
                // No request values are passed on an exception: the ids and price arrive as empty
                // strings with code -1. A rejected response instead gets the real orderId, price,
                // updateOnlineId and server code.
                view.onPriceUpdateFailed("", "", "", -1, e?.msg)
            }

            public override fun onNext(value: BaseResp<Objects>) {
                if (ApiErrorHandler.checkResponse(value)) {
                    view.onOrderFinished(orderId)
                } else {
                    view.onPriceUpdateFailed(orderId, price, updateOnlineId, value.code, value.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        })
    }

    /**
     * Calls finishOrder on the model. On success the untyped response data is passed with orderId
     * to onOrderDataLoaded; on rejection the server code and message go to onRequestError.
     */
    override fun finishOrder(orderId: String) {
        mModel.finishOrder(orderId).subscribe(object :
            DefaultApiObserver<BaseResp<Any>>() {
            public override fun onFailure(e: ApiException?) {
                super.onFailure(e)
                view.onRequestError(-1, e?.msg)
            }

            public override fun onNext(value: BaseResp<Any>) {
                if (ApiErrorHandler.checkResponse(value)) {
                    view.onOrderDataLoaded(orderId, value.data)
                } else {
                    view.onRequestError(value.code, value.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        })
    }

    /**
     * Loads one page of received orders filtered by status; status may be null and is passed to
     * the model unchanged.
     */
    override fun loadOrders(status: String?, page: Int) {
        mModel.listReceivedOrders(status, page)
            .subscribe(object : DefaultApiObserver<BaseResp<ReceivedOrderBean>>() {
                public override fun onFailure(e: ApiException?) {
                    super.onFailure(e)
                    view.showFailure(e?.msg)
                }

                public override fun onNext(value: BaseResp<ReceivedOrderBean>) {
                    // loadOrders is the only method here whose onNext calls super.onNext before
                    // branching.
                    super.onNext(value)
                    if (ApiErrorHandler.checkResponse(value)) {
                        view.showReceivedOrder(value.data)
                    } else {
                        view.showFailure(value.msg)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }
            })
    }

    /**
     * Sends checkOrder for orderId. The position is not sent; it only comes back in onItemAction,
     * so the view receives the list position along with the result.
     */
    override fun updateItemAt(position: Int, orderId: String) {
        mModel.checkOrder(orderId).subscribe(object : DefaultApiObserver<BaseResp<Objects>>() {
            public override fun onFailure(e: ApiException?) {
                super.onFailure(e)
                view.showFailure(e?.msg)
            }

            public override fun onNext(value: BaseResp<Objects>) {
                if (ApiErrorHandler.checkResponse(value)) {
                    view.onItemAction(position, orderId)
                } else {
                    if (value.code == 7000020) {
                        // 该返回码同样按成功处理
                        view.onItemAction(position, orderId)
                    } else {
                        view.showFailure(value.msg)
                    }
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        })
    }
}
