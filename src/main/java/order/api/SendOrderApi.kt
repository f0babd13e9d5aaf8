/*
 * Model contract for the send-order list, confirm-all and cancel. Its signatures are the same as
 * the matching three calls in GrabOrderListApi.
 */
package order.api

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.GrabOrderBean
import io.reactivex.Observable

interface SendOrderApi: MvpContract.BaseModel {

    /**
     * 获取项目分类列表
     */
    fun listSendOrders(time: String?, id: String?): Observable<BaseResp<ArrayList<GrabOrderBean.SendOrderBean>>>

    /**
     * 一键确认
     */
    fun confirmAll(): Observable<BaseResp<Any>>

    /**
     * 取消订单
     */
    fun cancelOrder(id: String): Observable<BaseResp<Any>>
}
