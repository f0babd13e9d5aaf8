/*
 * Supplies the order tab list and the order count for a type by forwarding to getItemsNavigation
 * and getOrderQuantity on the order service, composing RxSchedulers.ioToMain() onto each.
 * OrderTabEntity is an import alias for NorsaNixOrderTabEntity.
 */
package app.order.api

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.ordermodule.bean.OrderQuantityBean
import com.jalrelor.ordermodule.bean.NorsaNixOrderTabEntity as OrderTabEntity
import app.order.api2.OrderServiceProvider
import io.reactivex.Observable
import order.api.OrderQuantityApi

class OrderTabApiImpl: OrderQuantityApi{
    override fun listTabs(): Observable<BaseResp<List<OrderTabEntity>>> {
        return OrderServiceProvider.getOrderService().getItemsNavigation().compose(RxSchedulers.ioToMain())
    }

    override fun getOrderQuantity(orderType: String): Observable<BaseResp<OrderQuantityBean>> {
        return OrderServiceProvider.getOrderService().getOrderQuantity(orderType).compose(RxSchedulers.ioToMain())
    }
}
