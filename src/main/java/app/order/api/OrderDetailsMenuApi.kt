/*
 * Backs the order-detail menu for OrderFlowApi. buildStatusMap turns an integer array resource
 * into a lookup keyed by menu type. The remaining methods each forward their string arguments to
 * one order-service call and apply RxSchedulers.ioToMain(). The class keeps no state, so the map
 * is rebuilt on every call and the network methods are independent of one another.
 */
package app.order.api

import android.content.Context
import app.order.api2.OrderServiceProvider
import order.api.OrderFlowApi
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.AfterFeesIncomeBean
import com.jalrelor.ordermodule.bean.OrderDetailsReceivedBean
import io.reactivex.Observable
import java.util.Objects

class OrderDetailsMenuApi : OrderFlowApi{
    /**
     * 按菜单类型构建映射，每个类型对应一个含 "type" 的表
     */
    override fun buildStatusMap(context: Context): HashMap<Int, HashMap<String, Any>> {
        // A fresh HashMap is returned each time, so callers may change it without affecting later
        // calls.
        val map = HashMap<Int, HashMap<String, Any>>()
        // The values come from R.array.order_details_user_menu_type in the passed Context's
        // resources, read in resource order.
        val menuType = context.resources.getIntArray(R.array.order_details_user_menu_type)
        for (s in menuType) {
            val stage = HashMap<String, Any>()
            // Each inner map holds only the "type" entry, boxed as an Int; for an array [1, 3] the
            // result is {1={type=1}, 3={type=3}}.
            stage["type"] = s
            // A repeated value replaces the earlier inner map with an equal one, and an empty
            // array yields an empty map.
            map[s] = stage
        }
        return map
    }

    /**
     * 已完工申请
     * orderId  工单ID
     */
    override fun closeOrder(orderId: String): Observable<BaseResp<String>> {
        return OrderServiceProvider.getOrderService().applyCompletion(orderId).compose(RxSchedulers.ioToMain())
    }

    /**
     * 智能派单详情
     * id 订单id
     */
    override fun getReceivedOrderDetail(id: String): Observable<BaseResp<OrderDetailsReceivedBean>> {
        return OrderServiceProvider.getOrderService().getReceivedOrderDetails(id).compose(RxSchedulers.ioToMain())
    }

    /**
     * 绑定机型
     * id   订单id
     * machineId   机型id
     */
    override fun bindMachine(id: String, machineId: String): Observable<BaseResp<String>> {
        return OrderServiceProvider.getOrderService().bindVehicleChange(id, machineId).compose(RxSchedulers.ioToMain())
    }

    /**
     * 完成
     * orderId 工单ID
     */
    override fun checkOrder(orderId: String): Observable<BaseResp<Objects>> {
        return OrderServiceProvider.getOrderService().deleteItemsOrder(orderId).compose(RxSchedulers.ioToMain())
    }

    /**
     * 确认开工
     * orderId 工单ID
     */
    override fun finishOrder(orderId: String): Observable<BaseResp<Any>> {
        return OrderServiceProvider.getOrderService().applyStartItemsOrder(orderId).compose(RxSchedulers.ioToMain())
    }

    /**
     * 确认变更费用
     * orderId  变更项工单ID
     * money    金额
     * changeId 变更id
     */
    override fun payOrder(orderId: String, money: String, changeId: String): Observable<BaseResp<Objects>> {
        // money and changeId are sent as strings with no parsing, unlike getAfterFeesIncome, which
        // takes money as a Float.
        return OrderServiceProvider.getOrderService().affirmChangeOnline(orderId, money, changeId).compose(RxSchedulers.ioToMain())
    }

    /**
     * 投诉后工单收入
     * orderId  工单ID
     * money 变更的费用
     */
    override fun getAfterFeesIncome(orderId: String, money: Float): Observable<BaseResp<AfterFeesIncomeBean>> {
        return OrderServiceProvider.getOrderService().getAfterFeesIncome(orderId, money).compose(RxSchedulers.ioToMain())
    }

    /**
     * 申请修改工单
     * orderid  订单id
     * changeId 变更id
     */
    override fun applyChange(orderid: String, changeId: String): Observable<BaseResp<String>> {
        return OrderServiceProvider.getOrderService().affirmItemsOrderUpdate(orderid, changeId).compose(RxSchedulers.ioToMain())
    }

}
