/*
 * Fetches a work order's update history as a list by forwarding orderId to getOrderUpdateHistory
 * and applying RxSchedulers.ioToMain() to the resulting Observable. The class keeps no state and
 * does no checks on the id.
 */
package app.order.api

import app.order.api2.OrderServiceProvider
import order.api.OrderHistoryApi
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.ordermodule.bean.OrderUpdateHistoryBean
import io.reactivex.Observable

/**
 * 更新历史
 */
class OrderUpdateHistoryApi : OrderHistoryApi {
    /**
     * 获取工单更新历史
     * orderId 工单ID
     */
    override fun getUpdateHistory(orderId: String): Observable<BaseResp<List<OrderUpdateHistoryBean>>> {
        return OrderServiceProvider.getOrderService()
                .getOrderUpdateHistory(orderId).compose(RxSchedulers.ioToMain())
    }
}
