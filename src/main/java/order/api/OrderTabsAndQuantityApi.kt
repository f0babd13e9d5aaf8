package order.api

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.OrderQuantityBean
import com.jalrelor.ordermodule.bean.NorsaNixOrderTabEntity as OrderTabEntity
import io.reactivex.Observable

/**
 * 页面接口分离
 */
interface OrderTabsAndQuantityApi : MvpContract.BaseModel {


    /**
     * 获取项目类型的下拉列表
     */
    fun listTabs(): Observable<BaseResp<List<OrderTabEntity>>>

    /**
     *listOrderQuantity - 获取项目数
     */
    fun getOrderQuantity(orderType: String): Observable<BaseResp<OrderQuantityBean>>
}
