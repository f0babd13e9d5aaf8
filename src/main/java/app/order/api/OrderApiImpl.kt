/*
 * Implements ReceivedOrderApi as a thin layer over the order service: each method passes its
 * arguments unchanged to one service call and composes RxSchedulers.ioToMain() onto the result,
 * with no caching, validation or shared state. Several interface methods forward to service calls
 * with different names, so the service method, not the interface name, decides which request is
 * sent.
 */
package app.order.api

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.ordermodule.bean.AfterFeesIncomeBean
import com.jalrelor.ordermodule.bean.ReceivedOrderBean
import app.order.api2.OrderServiceProvider
import io.reactivex.Observable
import order.api.ReceivedOrderApi
import java.util.Objects

class OrderApiImpl : ReceivedOrderApi {

    /**
     * status may be null and is forwarded as is, and page is passed through untouched, so the
     * caller chooses where paging starts.
     */
    override fun listReceivedOrders(status: String?,page:Int): Observable<BaseResp<ReceivedOrderBean>> {
        return OrderServiceProvider.getOrderService().getReceiveOrderList(status,page).compose(RxSchedulers.ioToMain())
    }

    override fun closeOrder(orderId: String): Observable<BaseResp<String>> {
        return OrderServiceProvider.getOrderService().applyCompletion(orderId).compose(RxSchedulers.ioToMain())
    }

    override fun finishOrder(orderId: String): Observable<BaseResp<Any>> {
        return OrderServiceProvider.getOrderService().applyStartItemsOrder(orderId).compose(RxSchedulers.ioToMain())
    }

    override fun applyChange(orderid: String,changeId: String?): Observable<BaseResp<String>> {
        return OrderServiceProvider.getOrderService().affirmItemsOrderUpdate(orderid,changeId).compose(RxSchedulers.ioToMain())
    }

    /**
     * Arguments reach affirmChangeOnline in the same order: orderId, then money, then changeId.
     * money stays a String, so any amount formatting has to be done by the caller.
     */
    override fun payOrder(orderId: String, money: String,changeId: String): Observable<BaseResp<Objects>> {
        return OrderServiceProvider.getOrderService().affirmChangeOnline(orderId, money,changeId).compose(RxSchedulers.ioToMain())
    }

    override fun checkOrder(orderId: String): Observable<BaseResp<Objects>> {
        return OrderServiceProvider.getOrderService().deleteItemsOrder(orderId).compose(RxSchedulers.ioToMain())
    }

    override fun getAfterFeesIncome(orderId: String, price: Float): Observable<BaseResp<AfterFeesIncomeBean>> {
        return OrderServiceProvider.getOrderService().getAfterFeesIncome(orderId,price).compose(RxSchedulers.ioToMain())
    }

}
