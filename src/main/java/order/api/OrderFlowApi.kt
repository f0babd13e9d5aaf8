package order.api

import android.content.Context
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.AfterFeesIncomeBean
import com.jalrelor.ordermodule.bean.OrderDetailsReceivedBean
import io.reactivex.Observable
import java.util.Objects

/**
 * 全流程订单功能Api
 */
interface OrderFlowApi : MvpContract.BaseModel {
    /*项目全流程订单详情的api*/
    fun getReceivedOrderDetail(id: String): Observable<BaseResp<OrderDetailsReceivedBean>>


    /**
     * 项目的收入明细
     */
    fun getAfterFeesIncome(orderId: String, money: Float): Observable<BaseResp<AfterFeesIncomeBean>>


    /**
     * 申请更改机械
     */
    fun applyChange(orderid: String, changeId:String): Observable<BaseResp<String>>

    /**
     * 同意支付
     */
    fun payOrder(orderId: String, money: String, changeId: String): Observable<BaseResp<Objects>>

    /**
     * 不同意支付
     */
    fun closeOrder(orderId: String): Observable<BaseResp<String>>


    /***
     * checkOrder
     */
    fun checkOrder(orderId: String): Observable<BaseResp<Objects>>

    /**
     * 结束作业
     */
    fun finishOrder(orderId: String): Observable<BaseResp<Any>>

    /*绑定新机械*/
    fun bindMachine(id:String,machineId:String): Observable<BaseResp<String>>

    /**
     * buildStatusMap
     */
    fun buildStatusMap(context: Context):HashMap<Int,HashMap<String,Any>>

}
