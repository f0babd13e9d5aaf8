/*
 * Implements the change-fee contract by forwarding a save call and a detail lookup to the shared
 * order service. Each returned Observable goes through RxSchedulers.ioToMain() before it reaches
 * the caller, and no state is kept between calls.
 */
package app.order.api

import app.order.api2.OrderServiceProvider
import order.api.ChangeOnlineApi as OnlineChangeApi
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.ordermodule.bean.ChangeOnlineDetailBean
import com.jalrelor.ordermodule.bean.ChangeOnlineSaveBean
import io.reactivex.Observable

/**
 * 变更费用接口实现类(保存)
 */
class ChangeOnlineApi : OnlineChangeApi{
    /**
     * 变更费用保存
     * orderId  变更项工单ID
     * money    金额
     */
    override fun saveOnlineChange(orderId: String, money: Float): Observable<BaseResp<ChangeOnlineSaveBean>> {
        // The Float amount goes to the service unconverted, so no rounding or range check happens
        // here.
        return OrderServiceProvider.getOrderService().saveChangeOnline(orderId, money).compose(RxSchedulers.ioToMain())
    }

    /**
     * 变更费用详情
     * orderId  变更项工单ID
     */
    override fun getOnlineChangeDetail(orderId: String): Observable<BaseResp<ChangeOnlineDetailBean>> {
        return OrderServiceProvider.getOrderService().getChangeOnlineDetail(orderId).compose(RxSchedulers.ioToMain())
    }
}
