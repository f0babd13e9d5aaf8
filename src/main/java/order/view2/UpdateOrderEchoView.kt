/*
 * Declares how an order update screen receives echo info, the price echo, and the update money
 * response.
 */
package order.view2

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.UpdateMoneyBean
import com.jalrelor.ordermodule.bean.UpdateOrderEchoInfoBean

/**
 *更新订单回显
 */
interface UpdateOrderEchoView : MvpContract.MvpView {
    fun showEchoInfo(bean: UpdateOrderEchoInfoBean?)
    fun showEchoError(msg : String?)
    fun showMoneyEcho(info: UpdateMoneyBean?)
    /**
     * Receives the whole BaseResp without a null check, while showMoneyEcho gets only a nullable
     * bean.
     */
    fun onUpdateMoneyResult(res: BaseResp<UpdateMoneyBean>)
}
