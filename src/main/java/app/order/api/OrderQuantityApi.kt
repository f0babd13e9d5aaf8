/*
 * Feeds the order-management home page. listTabs loads the second-level navigation tabs, and
 * getOrderQuantity loads the count for one order type. Both go through the shared order service
 * and RxSchedulers.ioToMain(), and the two calls share no state, so they can run in either order.
 */
package app.order.api

import app.order.api2.OrderServiceProvider
import order.api.OrderTabsAndQuantityApi
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.ordermodule.bean.OrderQuantityBean
import com.jalrelor.ordermodule.bean.NorsaNixOrderTabEntity as OrderTabEntity
import io.reactivex.Observable

/**
 * 获取工单管理首页tab列表,和每个tab获取的工单数量
 */
class OrderQuantityApi : OrderTabsAndQuantityApi{
    /**
     * 获取订单数量
     * orderType 订单类型
     */
    override fun getOrderQuantity(orderType: String): Observable<BaseResp<OrderQuantityBean>> {
        return OrderServiceProvider.getOrderService()
                .getOrderQuantity(orderType).compose(RxSchedulers.ioToMain())
    }

    /**
     * 二级导航列表
     */
    override fun listTabs(): Observable<BaseResp<List<OrderTabEntity>>> {
        return OrderServiceProvider.getOrderService().getSecondNavigation()
            .compose(RxSchedulers.ioToMain())
    }
}
