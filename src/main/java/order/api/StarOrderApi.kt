package order.api

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.StarOrderDetailsBean
import io.reactivex.Observable

/**
 * 完成确认api
 */
interface StarOrderApi : MvpContract.BaseModel {

    /**
     * 获取已完成项目详情
     */
    fun getStarOrderDetail(orderId: String):Observable<BaseResp<StarOrderDetailsBean>>

    /**
     * 对已完成项目做评论
     */
    fun rateOrder(grade: String, orderId: String, receiveUserId: String):Observable<BaseResp<String>>

}
