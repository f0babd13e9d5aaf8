/*
 * Loads the change-request history of one order for an OrderUpdateHistoryView. submitOrder sends
 * nothing beyond orderId: it calls getUpdateHistory on the model and subscribes a
 * DefaultApiObserver that registers its Disposable through addDisposable. A passing response gives
 * its list to showUpdateHistory, and any failure gives its message to showHistoryError.
 */
package com.jalrelor.ordermodule.mvp.presenter.impl

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.ApiErrorHandler
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.ordermodule.bean.OrderUpdateHistoryBean
import io.reactivex.disposables.Disposable
import order.api.OrderHistoryApi
import app.order.api.OrderUpdateHistoryApi
import order.view.SubmitView
import order.view2.OrderUpdateHistoryView

/**
 * <pre>
 *
 *       description : 申请变更历史
 * </pre>
 */
class OrderUpdateHistoryPresenter : BasePresenter<OrderUpdateHistoryView, OrderHistoryApi>(),
    SubmitView {
    override fun createModel(): OrderHistoryApi {
        return OrderUpdateHistoryApi()
    }

    /**
     * The list is forwarded without checks, so an empty or null list reaches showUpdateHistory
     * unchanged.
     */
    override fun submitOrder(orderId: String) {
        mModel.getUpdateHistory(orderId).subscribe(object :
            DefaultApiObserver<BaseResp<List<OrderUpdateHistoryBean>>>() {
            public override fun onFailure(e: ApiException?) {
                super.onFailure(e)
                view.showHistoryError(e?.msg)
            }

            public override fun onNext(value: BaseResp<List<OrderUpdateHistoryBean>>) {
                super.onNext(value)
                if (ApiErrorHandler.checkResponse(value)) {
                    view.showUpdateHistory(value.data)
                } else {
                    view.showHistoryError(value.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        })
    }
}
