/*
 * Fetches the machine list for an id by passing it unchanged to the order service's
 * getSnatchableVehicleList and composing RxSchedulers.ioToMain() onto the Observable it returns.
 */
package app.order.api

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.ordermodule.bean.MechanicalBean
import app.order.api2.OrderServiceProvider
import io.reactivex.Observable
import order.api.MechanicalApi

/**
 * 机械接口实现
 */
class MechanicalApiImpl : MechanicalApi {
    override fun listMechanicals(id: String): Observable<BaseResp<List<MechanicalBean>>> {
        return OrderServiceProvider.getOrderService().getSnatchableVehicleList(id).compose(RxSchedulers.ioToMain())
    }
}
