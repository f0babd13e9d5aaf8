package order.api

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.ChangeOnlineSaveBean
import com.jalrelor.ordermodule.bean.UpdateMoneyBean
import io.reactivex.Observable

/**
 * 更改金额需要的api请求
 */
interface ChangeMoneyApi : MvpContract.BaseModel {

    //线下改价的的更改，包括提交请求
    /**
     * @param orderId 要改价的项目
     * @param itemId 要改的项目子项
     * @param money 要改的金额
     * @param oldMoney 原金额
     * @return
     */
    fun updateMoney(orderId: String, itemId: String, money: String,oldMoney:String): Observable<BaseResp<UpdateMoneyBean>>


    /**
     * 项目线上改价-保存
     */
    fun saveOnlineChange(orderId: String,money: Float): Observable<BaseResp<ChangeOnlineSaveBean>>
}
