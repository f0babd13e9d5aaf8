package app.order.api

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.ordermodule.bean.ReleaseOrderBean
import app.order.api2.OrderServiceProvider
import io.reactivex.Observable
import order.api.ReleaseOrderApi
import java.util.Objects

/**
 * Every call goes through the shared order service with RxSchedulers.ioToMain() applied.
 */
class ReleaseOrderApiImpl : ReleaseOrderApi{

    override fun removeItem(itemId: String): Observable<BaseResp<String>> {
        return OrderServiceProvider.getOrderService().removeItem(itemId).compose(RxSchedulers.ioToMain())
    }

    override fun publishOrder(orderId: String): Observable<BaseResp<Objects>> {
        return OrderServiceProvider.getOrderService().deleteItems(orderId).compose(RxSchedulers.ioToMain())
    }

    /**
     * state and createTime may be null and are forwarded as is; page is not range-checked.
     */
    override fun listOrdersByState(state:String?,page:Int,createTime:String?): Observable<BaseResp<ReleaseOrderBean>> {
        return OrderServiceProvider.getOrderService().getMyItems(state,page,createTime).compose(RxSchedulers.ioToMain())
    }

    /**
     * The four listState methods match listOrdersByState with state fixed to "0", "1", "2" and "3"
     * in turn.
     */
    override fun listStateZeroOrders(page:Int,createTime:String?): Observable<BaseResp<ReleaseOrderBean>> {
        return OrderServiceProvider.getOrderService().getMyItems("0",page,createTime).compose(RxSchedulers.ioToMain())
    }

    override fun listStateOneOrders(page:Int,createTime:String?): Observable<BaseResp<ReleaseOrderBean>> {
        return OrderServiceProvider.getOrderService().getMyItems("1",page,createTime).compose(RxSchedulers.ioToMain())
    }

    override fun listStateTwoOrders(page:Int,createTime:String?): Observable<BaseResp<ReleaseOrderBean>> {
        return OrderServiceProvider.getOrderService().getMyItems("2",page,createTime).compose(RxSchedulers.ioToMain())
    }

    override fun listStateThreeOrders(page:Int,createTime:String?): Observable<BaseResp<ReleaseOrderBean>> {
        return OrderServiceProvider.getOrderService().getMyItems("3",page,createTime).compose(RxSchedulers.ioToMain())
    }


}
