/*
 * Model contract for released orders: paged lists per state, publishing an order and cancelling a
 * child item, each returned as an Observable of BaseResp.
 */
package order.api

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.ReleaseOrderBean
import io.reactivex.Observable
import java.util.Objects

interface ReleaseOrderApi : MvpContract.BaseModel {


    /**
     * 已发布页面api
     */
    fun listReleasedOrders(page: Int,createTime:String?): Observable<BaseResp<ReleaseOrderBean>>


    /**
     * 发布子项
     */
    fun publishOrder(orderId:String): Observable<BaseResp<Objects>>


    /**
     * Takes the same page and nullable createTime as the other list calls, and likewise yields
     * ReleaseOrderBean.
     */
    fun listPendingOrders(page: Int,createTime:String?): Observable<BaseResp<ReleaseOrderBean>>

    /**
     * completeOrder
     */
    fun listCompletedOrders(page: Int,createTime:String?): Observable<BaseResp<ReleaseOrderBean>>

    /**
     * cancelOrder
     */
    fun listCancelledOrders(page: Int,createTime:String?): Observable<BaseResp<ReleaseOrderBean>>

    /**
     * 取消子项
     */
    fun cancelItem(itemId:String): Observable<BaseResp<String>>

    /**
     * Generic list call that takes the state as a nullable String, beside the page and nullable
     * createTime.
     */
    fun listOrdersByState(state:String?,page: Int,createTime:String?): Observable<BaseResp<ReleaseOrderBean>>


}
