/*
 * Loads the second-level tabs of one work order's detail page by forwarding orderId to
 * getItemsOrderNavigation and applying RxSchedulers.ioToMain(). It returns the same OrderTabEntity
 * list type as OrderQuantityApi.listTabs, which needs no id.
 */
package app.order.api

import app.order.api2.OrderServiceProvider
import order.api.OrderTabApi as OrderNavigationApi
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.ordermodule.bean.NorsaNixOrderTabEntity as OrderTabEntity
import io.reactivex.Observable

/**
 * 基本信息数据提供类
 */
class OrderTabApi : OrderNavigationApi {
    /**
     * 获取工单详情二级tab
     * orderId  工单ID
     */
    override fun listOrderTabs(orderId: String): Observable<BaseResp<List<OrderTabEntity>>> {
        return OrderServiceProvider.getOrderService()
                .getItemsOrderNavigation(orderId).compose(RxSchedulers.ioToMain())
    }
}
