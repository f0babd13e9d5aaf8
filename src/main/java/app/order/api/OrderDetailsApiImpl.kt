/*
 * Implements MachineOrderApi with network methods that each forward to a single order service call
 * and compose RxSchedulers.ioToMain() onto it. buildStatusMap is the exception: it works only from
 * app resources and makes no request. No state is kept between calls, so the methods can be called
 * in any order.
 */
package app.order.api

import android.content.Context
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.MachineOrderStatusBean
import com.jalrelor.ordermodule.bean.OrderDetailsBean
import app.order.api2.OrderServiceProvider
import io.reactivex.Observable
import order.api.MachineOrderApi
import java.util.Objects

class OrderDetailsApiImpl : MachineOrderApi {

    override fun getMachineOrderStatus(orderId: String, machineId: String): Observable<BaseResp<MachineOrderStatusBean>> {
        return OrderServiceProvider.getOrderService().getMachineOrderStatus(orderId, machineId).compose(RxSchedulers.ioToMain())
    }

    override fun getOrderDetails(id: String): Observable<BaseResp<OrderDetailsBean>> {
        return OrderServiceProvider.getOrderService().getOrderById(id).compose(RxSchedulers.ioToMain())
    }

    override fun checkOrder(orderId: String): Observable<BaseResp<Objects>> {
        return OrderServiceProvider.getOrderService().deleteItemsOrder(orderId).compose(RxSchedulers.ioToMain())
    }

    override fun startOrder(orderId: String): Observable<BaseResp<Any>> {
        return OrderServiceProvider.getOrderService().startItemsOrder(orderId).compose(RxSchedulers.ioToMain())
    }

    override fun completeOrder(orderId: String): Observable<BaseResp<String>> {
        return OrderServiceProvider.getOrderService().affirmOrderById(orderId).compose(RxSchedulers.ioToMain())
    }

    /**
     * Builds one entry for each value in the int array resource order_details_user_menu_type. Each
     * entry is keyed by that value and holds a HashMap whose only key, "type", is set to the same
     * value; further keys can be added to it. For the array 1, 3 the result is {1={type=1},
     * 3={type=3}}. An empty array gives an empty map, and a repeated value replaces its earlier,
     * identical entry.
     */
    override fun buildStatusMap(context: Context): HashMap<Int, HashMap<String,Any>> {
        var temp = HashMap<Int, HashMap<String,Any>>()
        val typeArr = context.resources.getIntArray(R.array.order_details_user_menu_type)
        for (item in typeArr){
            var map = HashMap<String,Any>()
            map["type"] = item
            temp[item] = map
        }
        return temp
    }

    override fun acceptOrder(orderId: String): Observable<BaseResp<Objects>> {
        return OrderServiceProvider.getOrderService().cancelChangeOnline(orderId).compose(RxSchedulers.ioToMain())
    }
}
