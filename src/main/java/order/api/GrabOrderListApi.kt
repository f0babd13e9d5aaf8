/*
 * Model contract for the grab-order hall. Each request returns an RxJava Observable of BaseResp,
 * and the payload type changes per call. The favourite, confirm-all and cancel calls use Any as
 * their payload.
 */
package order.api

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.ActivityBean
import com.jalrelor.ordermodule.bean.GrabOrderBean
import io.reactivex.Observable

/**
 * Ids are Long for the list and favourite calls but String for the send-order and cancel calls.
 * The time filters may be null.
 */
interface GrabOrderListApi: MvpContract.BaseModel {

    /**
     * 抢单大厅订单列表
     */
    fun listGrabOrders(time: String?, pageNo: Int, id: Long): Observable<BaseResp<GrabOrderBean>>

    /**
     * 收藏项目
     */
    fun updateItemsType(id: Long,itemsType: Int):Observable<BaseResp<Any>>

    /**
     * 一键接单
     */
    fun confirmAll():Observable<BaseResp<Any>>

    /**
     * 抢单大厅- 项目类型
     */
    fun listOrderTypes():Observable<BaseResp<ArrayList<String>>>

    /**
     * 获取项目分类列表
     */
    fun listSendOrders(time: String?, id: String?): Observable<BaseResp<ArrayList<GrabOrderBean.SendOrderBean>>>

    /**
    * 取消订单
    */
    fun cancelOrder(id: String):Observable<BaseResp<Any>>

    /**
     * 抢单大厅活动专区
     */
    fun listActivities(type: String?):Observable<BaseResp<ArrayList<ActivityBean>>>


}
