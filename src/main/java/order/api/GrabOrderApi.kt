package order.api

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.GrabOrderDetailsBean
import io.reactivex.Observable

/**
 * 抢单大厅详情model
 */
interface GrabOrderApi:MvpContract.BaseModel {

    /**
     * 抢单大厅详情网络请求
     */
    fun getGrabOrderDetail(id: Long):Observable<BaseResp<GrabOrderDetailsBean>>

    /**
     * 收藏项目
     */
    fun updateItemsType(id: Long,itemsType: Int):Observable<BaseResp<Any>>

}
