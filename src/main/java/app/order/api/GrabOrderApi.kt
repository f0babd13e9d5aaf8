/*
 * Backs the grab-order list screen. Every method fetches OrderServiceProvider.getOrderService()
 * anew, calls one service method with its arguments unchanged and applies RxSchedulers.ioToMain()
 * to the result. The class holds no fields, so calls may come in any order. cancelOrder,
 * confirmAll and listSendOrders map to the same service calls as GrabOrderSendApi, and
 * updateItemsType matches OrderDetailsApi.
 */
package app.order.api

import app.order.api2.OrderServiceProvider
import order.api.GrabOrderListApi
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.ordermodule.bean.ActivityBean
import com.jalrelor.ordermodule.bean.GrabOrderBean
import io.reactivex.Observable

/**
 * 抢单列表中接口实现类
 */
class GrabOrderApi : GrabOrderListApi{
    /**
     * 获取智能派单列表
     * time     字符串，根据时间获取
     * pageNo   数字，页码  当前页
     * id       数字，id
     */
    override fun listGrabOrders(time: String?, pageNo: Int, id: Long): Observable<BaseResp<GrabOrderBean>> {
        // time, pageNo and id are passed through as given; a null time is forwarded as null rather
        // than replaced with a default.
        return OrderServiceProvider.getOrderService().getSnatchableOrderList(time, pageNo, id).compose(RxSchedulers.ioToMain())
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

    /**
     * 确认接单
     * id   订单id
     * itemsType   订单类型
     */
    override fun updateItemsType(id: Long, itemsType: Int): Observable<BaseResp<Any>> {
        // Accepting an order goes through grabSnatchableOrder, with itemsType forwarded as the
        // second argument.
        return OrderServiceProvider.getOrderService().grabSnatchableOrder(id, itemsType).compose(RxSchedulers.ioToMain())
    }

    /**
     * 历史派单记录
     * @param time   时间
     * @param id   id
     */
    override fun listSendOrders(time: String?, id: String?): Observable<BaseResp<ArrayList<GrabOrderBean.SendOrderBean>>> {
        return OrderServiceProvider.getOrderService().getHistoricalSnatchableOrders(time, id).compose(RxSchedulers.ioToMain())
    }

    /**
     * 赛马灯数据
     */
    override fun listOrderTypes(): Observable<BaseResp<ArrayList<String>>> {
        return OrderServiceProvider.getOrderService().getHorseRaceLampList().compose(RxSchedulers.ioToMain())
    }
    /**
     * 获取活动列表
     */
     override fun listActivities(type: String?): Observable<BaseResp<ArrayList<ActivityBean>>> {
         // The service's second argument is always the literal "1" here. Only type varies between
         // calls, and a null type is forwarded as is.
         return OrderServiceProvider.getOrderService().getActivitiesByType(type, "1").compose(RxSchedulers.ioToMain())
    }

}
