/*
 * Declares how a machine list screen receives a snatchable list response or its error.
 */
package order.view2

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.MechanicalBean

/**
 * 机械列表页面
 */
interface MechanicalListView : MvpContract.MvpView {
    fun showSnatchableList(res : BaseResp<List<MechanicalBean>>?)
    /**
     * code defaults to -1 when a caller leaves it out.
     */
    fun showSnatchableError(code : Int? = -1, msg : String?)
}
