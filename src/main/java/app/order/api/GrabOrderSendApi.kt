/*
 * Serves the dispatch-history view with three methods that each forward to the shared order
 * service and apply RxSchedulers.ioToMain(). They call the same service methods as the matching
 * members of GrabOrderApi, so a change to either class's mapping should be mirrored in the other.
 */
package app.order.api

import app.order.api2.OrderServiceProvider
import order.api.SendOrderApi
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.ordermodule.bean.GrabOrderBean
import io.reactivex.Observable

/**
 * 抢单列表中历史派单接口实现类
 */
class GrabOrderSendApi : SendOrderApi{
    /**
     * 历史派单记录
     * @param time   时间
     * @param id   id
     */
    override fun listSendOrders(time: String?, id: String?): Observable<BaseResp<ArrayList<GrabOrderBean.SendOrderBean>>> {
        // Both filters are nullable and forwarded unchanged.
        return OrderServiceProvider.getOrderService().getHistoricalSnatchableOrders(time, id).compose(RxSchedulers.ioToMain())
    }

    /**
     * 取消派单
     * id   派单id
     */
    override fun cancelOrder(id: String): Observable<BaseResp<Any>> {
        return OrderServiceProvider.getOrderService().deleteSnatchableOrder(id).compose(RxSchedulers.ioToMain())
    }

    /**
     * 确认取消全部
     */
    override fun confirmAll(): Observable<BaseResp<Any>> {
        return OrderServiceProvider.getOrderService().deleteAllSnatchableOrders().compose(RxSchedulers.ioToMain())
    }
}
