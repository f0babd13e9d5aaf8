/*
 * Loads the tab entries for one order and hands them to the view. reportProgress calls
 * listOrderTabs and passes the Disposable to addDisposable. A reply that passes
 * ApiErrorHandler.checkResponse goes to showOrderTabs; other replies and transport failures go to
 * showTabError.
 */
package com.jalrelor.ordermodule.mvp.presenter.impl

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.ApiErrorHandler
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.ordermodule.bean.NorsaNixOrderTabEntity as OrderTabEntity
import io.reactivex.disposables.Disposable
import order.api.OrderTabApi
import order.view.ProgressView
import app.order.api.OrderTabApi as OrderTabApiImpl
import order.view2.OrderTabView

class OrderTabPresenter : BasePresenter<OrderTabView, OrderTabApi>(), ProgressView {
    /**
     * The order id is the only input. The returned list is passed to the view as received, with no
     * filtering or sorting here.
     */
    override fun reportProgress(orderId: String) {
        model.listOrderTabs(orderId)
            .subscribe(object : DefaultApiObserver<BaseResp<List<OrderTabEntity>>>() {
                override fun onNext(value: BaseResp<List<OrderTabEntity>>) {
                    super.onNext(value)
                    if (ApiErrorHandler.checkResponse(value)) {
                        view.showOrderTabs(value.data)
                    } else {
                        view.showTabError(value.msg)
                    }
                }

                override fun onFailure(exception: ApiException?) {
                    super.onFailure(exception)
                    view.showTabError(exception?.msg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }
            })
    }

    /**
     * Returns OrderTabApiImpl, the alias of app.order.api.OrderTabApi, as the implementation
     * behind the inherited model.
     */
    override fun createModel(): OrderTabApi = OrderTabApiImpl()
}
