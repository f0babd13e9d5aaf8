/*
 * Model contract behind the received-orders screen. It covers a paged listing, the income
 * breakdown for a price, requesting a change, paying or declining, and the check and finish steps,
 * all as Observables of BaseResp.
 */
package order.api

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.AfterFeesIncomeBean
import com.jalrelor.ordermodule.bean.ReceivedOrderBean
import io.reactivex.Observable
import java.util.Objects

/**
 * Mirrors much of OrderFlowApi, except that applyChange here accepts a null changeId.
 */
interface ReceivedOrderApi : MvpContract.BaseModel {

    /**
     * The status filter may be null and is passed along with the page number.
     */
    fun listReceivedOrders(status: String?, page: Int): Observable<BaseResp<ReceivedOrderBean>>


    /**
     * 项目的收入明细
     */
    fun getAfterFeesIncome(orderId: String, price: Float): Observable<BaseResp<AfterFeesIncomeBean>>


    /**
     * 申请更改机械
     */
    fun applyChange(orderid: String, changeId:String?): Observable<BaseResp<String>>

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


}
