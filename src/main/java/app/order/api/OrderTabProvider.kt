/*
 * Builds the order-category tabs locally with no network call, returning a new list on each call.
 */
package app.order.api

import order.api.CategoryListApi
import com.jalrelor.ordermodule.bean.NorsaNixOrderTabEntity as OrderTabEntity
import com.flyco.tablayout.listener.CustomTabEntity

/**
 *提供订单类型tab列表数据
 */
class OrderTabProvider : CategoryListApi{
    override fun listCategories(): ArrayList<CustomTabEntity> {
        val categoriesList = ArrayList<CustomTabEntity>()
        // Entry order fixes tab positions: the first label is index 0, the second index 1.
        categoriesList.add(OrderTabEntity("已接订单", 0, 0))
        categoriesList.add(OrderTabEntity("已发项目", 0, 0))
        return categoriesList
    }
}
