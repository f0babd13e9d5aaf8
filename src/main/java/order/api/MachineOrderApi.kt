/*
 * Model contract for a machine order's lifecycle: details, status checks by order and machine, and
 * the accept, start, check and complete steps, each as an Observable of BaseResp. buildStatusMap
 * is the one synchronous member, and it needs a Context.
 */
package order.api

import android.content.Context
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.MachineOrderStatusBean
import com.jalrelor.ordermodule.bean.OrderDetailsBean
import io.reactivex.Observable
import java.util.Objects

/**
 * Payload types differ per call: java.util.Objects for accept and check, Any for start, String for
 * complete. Subscribers must match these types.
 */
interface MachineOrderApi : MvpContract.BaseModel {

    fun getOrderDetails(id: String): Observable<BaseResp<OrderDetailsBean>>

    /**
     * acceptOrder
     */
    fun acceptOrder(orderId: String): Observable<BaseResp<Objects>>

    /**
     * 订单状态判断
     */
    fun getMachineOrderStatus(orderId: String, machineId: String): Observable<BaseResp<MachineOrderStatusBean>>

    /**
     * startOrder
     */
    fun startOrder(orderId: String): Observable<BaseResp<Any>>

    /**
     * checkOrder
     */
    fun checkOrder(orderId: String): Observable<BaseResp<Objects>>

    /***
     * completeOrder
     */
    fun completeOrder(orderId: String): Observable<BaseResp<String>>


    /**
     * buildStatusMap
     */
    fun buildStatusMap(context: Context):HashMap<Int,HashMap<String,Any>>

}
