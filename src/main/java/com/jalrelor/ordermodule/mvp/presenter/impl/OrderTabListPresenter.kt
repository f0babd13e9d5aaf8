/*
 * Loads the order-type tabs and the order count for one type, and shows each on an
 * OrderQuantityPageView. refresh and loadByType each make one mModel call and subscribe an
 * anonymous DefaultApiObserver. That observer registers its Disposable through addDisposable,
 * calls super.onNext before splitting the response on ApiErrorHandler.checkResponse, and shows the
 * exception or server message on failure. The two calls are independent: neither waits for the
 * other or uses its result, and each reports errors through its own view method.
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
import app.order.api.OrderTabApiImpl
import order.api.OrderQuantityApi
import order.view.OrderTypeTabView
import order.view2.OrderQuantityPageView

/**
 * <pre>
 *
 *       description : 工单列表标签与数量
 * </pre>
 */
class OrderTabListPresenter : BasePresenter<OrderQuantityPageView, OrderQuantityApi>(),
    OrderTypeTabView {
    override fun createModel(): OrderQuantityApi {
        return OrderTabApiImpl()
    }

    /**
     * Fetches the tab list. The response data is passed on directly, so the view receives null if
     * data is null.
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
     * Fetches the count for orderType; failures go to showQuantityError, not the
     * showQuantityWarning used by refresh.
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
