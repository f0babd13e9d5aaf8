/*
 * Supplies the grab-order detail page. One method loads details by numeric id via
 * getDispatchOrderDetails, and the other accepts the order through grabSnatchableOrder, the same
 * call GrabOrderApi.updateItemsType makes. Both results go through RxSchedulers.ioToMain().
 */
package app.order.api

import app.order.api2.OrderServiceProvider
import order.api.GrabOrderApi as GrabOrderDetailApi
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.ordermodule.bean.GrabOrderDetailsBean
import io.reactivex.Observable

/**
 * 抢单详情数据提供类
 */
class OrderDetailsApi : GrabOrderDetailApi{
    /**
     * 获取订单详情数据
     * id   订单id
     */
    override fun getGrabOrderDetail(id: Long): Observable<BaseResp<GrabOrderDetailsBean>> {
       // id is a Long here, unlike the String ids most other classes in this package take.
       return OrderServiceProvider.getOrderService().getDispatchOrderDetails(id).compose(RxSchedulers.ioToMain())
    }

    /**
     * 确认接单
     * id   订单id
     * itemsType   订单类型
     */
    override fun updateItemsType(id: Long, itemsType: Int): Observable<BaseResp<Any>> {
        return OrderServiceProvider.getOrderService().grabSnatchableOrder(id, itemsType).compose(RxSchedulers.ioToMain())
    }

}
