/*
 * Supplies tab entries for a list screen by synchronously returning the model's category list,
 * with OrderTabProvider as the model and no request or subscription involved.
 */
package com.jalrelor.ordermodule.mvp.presenter.impl

import com.jalrelor.common.base.mvp.BasePresenter
import java.util.ArrayList
import app.order.api.OrderTabProvider
import order.api.CategoryListApi
import order.view.ItemsSource
import order.view2.EmptyOrderView
import com.flyco.tablayout.listener.CustomTabEntity

class OrderListPresenter : BasePresenter<EmptyOrderView, CategoryListApi>(), ItemsSource {
    override fun createModel(): CategoryListApi = OrderTabProvider()

    override fun getItems(): ArrayList<CustomTabEntity> {
        return model.listCategories()
    }
}
