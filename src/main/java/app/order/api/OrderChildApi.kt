/*
 * Wraps five sub-order service calls for OrderOperationApi. Each method takes the id string it is
 * given, calls one order-service method and returns that Observable after RxSchedulers.ioToMain().
 * Nothing is cached or validated here, so an empty id reaches the service as is.
 */
package app.order.api

import app.order.api2.OrderServiceProvider
import order.api.OrderOperationApi
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.ordermodule.bean.OrderChildItemBean
import io.reactivex.Observable
import java.util.Objects

/**
 * 子订单相关接口实现类
 */
class OrderChildApi : OrderOperationApi {
    /**
     * 获取passDetails详情
     * id   订单id
     * status 状态
     */
    override fun getOrderChild(id: String, status: String?): Observable<BaseResp<OrderChildItemBean>> {
        // status is nullable and passed straight through together with id to getOrderByItemsId.
        return OrderServiceProvider.getOrderService()
            .getOrderByItemsId(id, status).compose(RxSchedulers.ioToMain())
    }

    /**
     *
     * orderId 订单ID
     */
    override fun checkOrder(orderId: String): Observable<BaseResp<Objects>> {
        // checkOrder here and in OrderDetailsMenuApi both route to deleteItemsOrder with the
        // orderId unchanged.
        return OrderServiceProvider.getOrderService()
            .deleteItemsOrder(orderId).compose(RxSchedulers.ioToMain())
    }

    /**
     * 移除signOrder
     * itemId 订单id
     */
    override fun cancelItem(itemId: String): Observable<BaseResp<String>> {
        return OrderServiceProvider.getOrderService()
            .affirmItemsById(itemId).compose(RxSchedulers.ioToMain())
    }

    /**
     * 工单费用确认接口
     * orderId 工单ID
     */
    override fun startOrder(orderId: String): Observable<BaseResp<Any>> {
        // The payload is typed Any, so a caller reading a field must cast.
        return OrderServiceProvider.getOrderService()
            .startItemsOrder(orderId).compose(RxSchedulers.ioToMain())
    }

    /**
     * 确认工单接口
     * orderId 订单ID
     */
    override fun completeOrder(orderId: String): Observable<BaseResp<String>> {
        return OrderServiceProvider.getOrderService()
            .affirmOrderById(orderId).compose(RxSchedulers.ioToMain())
    }


}
