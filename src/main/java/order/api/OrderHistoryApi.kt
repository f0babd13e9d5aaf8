package order.api

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.OrderUpdateHistoryBean
import io.reactivex.Observable

/**
 * 修改记录api
 */
interface OrderHistoryApi : MvpContract.BaseModel {

    /**
     * 修改记录
     */
    fun getUpdateHistory(orderId: String): Observable<BaseResp<List<OrderUpdateHistoryBean>>>

}
