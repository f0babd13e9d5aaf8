package order.api

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.ChangeOnlineDetailBean
import com.jalrelor.ordermodule.bean.ChangeOnlineSaveBean
import io.reactivex.Observable

/**
 * 出发去现场-改价
 */
interface ChangeOnlineApi: MvpContract.BaseModel {

    /**
     * 项目线上改价-保存
     */
    fun saveOnlineChange(orderId: String,money: Float): Observable<BaseResp<ChangeOnlineSaveBean>>

    /**
     * 项目线上改价-金额明细
     */
    fun getOnlineChangeDetail(orderId: String): Observable<BaseResp<ChangeOnlineDetailBean>>

}
