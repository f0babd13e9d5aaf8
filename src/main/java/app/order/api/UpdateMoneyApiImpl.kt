/*
 * Fetches order info for an id through getOrderInfo. It sends changes by turning the caller's
 * key-value map into a JSON request body with RequestParams.toJsonRequestBody and then calling
 * updateOrderInfo. Both results get RxSchedulers.ioToMain() composed on.
 */
package app.order.api

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.ordermodule.bean.UpdateMoneyBean
import com.jalrelor.ordermodule.bean.UpdateOrderEchoInfoBean
import app.network.RequestParams
import app.order.api2.OrderServiceProvider
import io.reactivex.Observable
import order.api.UpdateMoneyApi

/**
 * 更新价格/详情接口实现
 */
class UpdateMoneyApiImpl : UpdateMoneyApi {

    override fun getUpdateEcho(id: String): Observable<BaseResp<UpdateOrderEchoInfoBean>> {
        return OrderServiceProvider.getOrderService().getOrderInfo(id).compose(RxSchedulers.ioToMain())
    }

    override fun updateMoney(map: Map<String, Any?>): Observable<BaseResp<UpdateMoneyBean>> {
        return OrderServiceProvider.getOrderService().updateOrderInfo(RequestParams.toJsonRequestBody(map)).compose(RxSchedulers.ioToMain())
    }
}
