/*
 * Presenter with no request methods of its own: createModel returns a PlaceholderApi, and the
 * class implements EmptyView without overriding anything.
 */
package com.jalrelor.ordermodule.mvp.presenter.impl

import com.jalrelor.common.base.mvp.BasePresenter
import order.api.BaseOrderApi
import app.order.api.PlaceholderApi
import order.view.EmptyView
import order.view2.OrderFormView

class OrderDetailPresenter : BasePresenter<OrderFormView?, BaseOrderApi>(), EmptyView {
    override fun createModel(): BaseOrderApi {
        return PlaceholderApi()
    }
}
