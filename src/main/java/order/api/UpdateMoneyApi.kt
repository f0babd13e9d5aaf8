package order.api

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.UpdateMoneyBean
import com.jalrelor.ordermodule.bean.UpdateOrderEchoInfoBean
import io.reactivex.Observable

/**
 * 更改金额需要的api请求
 */
interface UpdateMoneyApi : MvpContract.BaseModel {

    //线下改价的的更改，包括提交请求
    fun updateMoney(map: Map<String, Any?>): Observable<BaseResp<UpdateMoneyBean>>


    /**
     *listUpdate - 价格更改回显
     */
    fun getUpdateEcho(id: String): Observable<BaseResp<UpdateOrderEchoInfoBean>>



}
