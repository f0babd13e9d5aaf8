/*
 * Implements ReleaseOrderApi over the order service, and every method returns the service's
 * Observable with RxSchedulers.ioToMain() composed on. Four list methods are fixed-state shortcuts
 * over the same getReleaseOrderList call that listOrdersByState makes with a state chosen by the
 * caller.
 */
package app.order.api

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.ordermodule.bean.ReleaseOrderBean
import app.order.api2.OrderServiceProvider
import io.reactivex.Observable
import order.api.ReleaseOrderApi
import java.util.Objects

class ReleaseOrderApiImpl : ReleaseOrderApi{

    override fun cancelItem(itemId: String): Observable<BaseResp<String>> {
        return OrderServiceProvider.getOrderService().affirmItemsById(itemId).compose(RxSchedulers.ioToMain())
    }

    override fun publishOrder(orderId: String): Observable<BaseResp<Objects>> {
        return OrderServiceProvider.getOrderService().deleteItems(orderId).compose(RxSchedulers.ioToMain())
    }

    /**
     * state and createTime may be null and are forwarded unchanged. page is passed as given.
     */
    override fun listOrdersByState(state:String?,page:Int,createTime:String?): Observable<BaseResp<ReleaseOrderBean>> {
        return OrderServiceProvider.getOrderService().getReleaseOrderList(state,page,createTime).compose(RxSchedulers.ioToMain())
    }

    override fun listReleasedOrders(page:Int,createTime:String?): Observable<BaseResp<ReleaseOrderBean>> {
        // Hard-codes the state string "0". listPendingOrders, listCompletedOrders and
        // listCancelledOrders below do the same with "1", "2" and "3". Each shortcut therefore
        // equals listOrdersByState called with its string, and changing that string changes which
        // orders the method lists.
        return OrderServiceProvider.getOrderService().getReleaseOrderList("0",page,createTime).compose(RxSchedulers.ioToMain())
    }

    override fun listPendingOrders(page:Int,createTime:String?): Observable<BaseResp<ReleaseOrderBean>> {
        return OrderServiceProvider.getOrderService().getReleaseOrderList("1",page,createTime).compose(RxSchedulers.ioToMain())
    }

    override fun listCompletedOrders(page:Int,createTime:String?): Observable<BaseResp<ReleaseOrderBean>> {
        return OrderServiceProvider.getOrderService().getReleaseOrderList("2",page,createTime).compose(RxSchedulers.ioToMain())
    }

    override fun listCancelledOrders(page:Int,createTime:String?): Observable<BaseResp<ReleaseOrderBean>> {
        return OrderServiceProvider.getOrderService().getReleaseOrderList("3",page,createTime).compose(RxSchedulers.ioToMain())
    }


}
