package order.api

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.NorsaNixOrderTabEntity as OrderTabEntity
import io.reactivex.Observable
import retrofit2.http.Query

/**
 * 菜单列表Api
 */
interface OrderTabApi : MvpContract.BaseModel {
    /**
     * listOrderTabs
     */
    fun listOrderTabs(@Query("id")orderId:String):Observable<BaseResp<List<OrderTabEntity>>>

}
