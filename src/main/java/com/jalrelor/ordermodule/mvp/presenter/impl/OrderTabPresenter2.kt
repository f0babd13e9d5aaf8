/*
 * Fetches the tab list and the per-type order count and passes them to an OrderQuantityView.
 * createModel returns the class imported as OrderTabsAndQuantityApiImpl, which is an alias of
 * app.order.api.OrderQuantityApi typed as OrderTabsAndQuantityApi. refresh and loadByType each
 * subscribe an anonymous DefaultApiObserver to one mModel call. Its onSubscribe passes the
 * Disposable to addDisposable, its onNext calls super.onNext and then checks the response with
 * ApiErrorHandler.checkResponse, and its onFailure shows the exception message. Neither method
 * depends on the other having run.
 */
package com.jalrelor.ordermodule.mvp.presenter.impl

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.ApiErrorHandler
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.ordermodule.bean.OrderQuantityBean
import com.jalrelor.ordermodule.bean.NorsaNixOrderTabEntity as OrderTabEntity
import io.reactivex.disposables.Disposable
import app.order.api.OrderQuantityApi as OrderTabsAndQuantityApiImpl
import order.api.OrderTabsAndQuantityApi
import order.view.OrderTypeView
import order.view2.OrderQuantityView

/**
 * <pre>
 *
 *       description : 工单列表标签与数量
 * </pre>
 */
class OrderTabPresenter2 : BasePresenter<OrderQuantityView, OrderTabsAndQuantityApi>(),
    OrderTypeView {
    override fun createModel(): OrderTabsAndQuantityApi {
        return OrderTabsAndQuantityApiImpl()
    }

    /**
     * Tab list request. A passing response hands value.data, even if null, to showQuantityTabs;
     * any other response shows its message as a warning.
     */
    override fun refresh() {
        mModel.listTabs().subscribe(object :
            DefaultApiObserver<BaseResp<List<OrderTabEntity>>>() {
            public override fun onFailure(e: ApiException?) {
                super.onFailure(e)
                view.showQuantityWarning(e?.msg)
            }

            public override fun onNext(value: BaseResp<List<OrderTabEntity>>) {
                super.onNext(value)
                if (ApiErrorHandler.checkResponse(value)) {
                    view.showQuantityTabs(value.data)
                } else {
                    view.showQuantityWarning(value.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        })
    }

    /**
     * Count request for orderType; errors, whether thrown or returned in the response, go to
     * showQuantityError.
     */
    override fun loadByType(orderType: String) {
        mModel.getOrderQuantity(orderType).subscribe(object :
            DefaultApiObserver<BaseResp<OrderQuantityBean>>() {
            public override fun onFailure(e: ApiException?) {
                super.onFailure(e)
                view.showQuantityError(e?.msg)
            }

            public override fun onNext(value: BaseResp<OrderQuantityBean>) {
                super.onNext(value)
                if (ApiErrorHandler.checkResponse(value)) {
                    view.showOrderQuantity(value.data)
                } else {
                    view.showQuantityError(value.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        })
    }
}
