/*
 * Implements ChangeMoneyApi with two forwarding calls. updateMoney sends the new and old fee for
 * one change item, and saveOnlineChange saves a changed fee. Each goes through the shared order
 * service with RxSchedulers.ioToMain() applied.
 */
package app.order.api

import app.order.api2.OrderServiceProvider
import order.api.ChangeMoneyApi
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.ordermodule.bean.ChangeOnlineSaveBean
import com.jalrelor.ordermodule.bean.UpdateMoneyBean
import io.reactivex.Observable

/**
 * 变更费用保存接口实现类
 */
class UpdateMoneyApi : ChangeMoneyApi{
    /**
     * 变更费用
     * orderId      工单id
     * itemId       变更项id
     * money        变更费用
     * oldMoney     旧费用
     */
    override fun updateMoney(
        orderId: String,
        itemId: String,
        money: String,
        oldMoney: String
    ): Observable<BaseResp<UpdateMoneyBean>> {
        // All four values are strings forwarded unchanged; money and oldMoney are neither parsed
        // nor compared here.
        return OrderServiceProvider.getOrderService()
                .updateItemsMoney(orderId, itemId, money, oldMoney)
                .compose(RxSchedulers.ioToMain())
    }

    /**
     * 变更费用保存
     * orderId  工单ID
     * money    金额
     */
    override fun saveOnlineChange(
        orderId: String,
        money: Float
    ): Observable<BaseResp<ChangeOnlineSaveBean>> {
        // This is the same service call as ChangeOnlineApi.saveOnlineChange.
        return OrderServiceProvider.getOrderService().saveChangeOnline(orderId, money)
            .compose(RxSchedulers.ioToMain())
    }
}
