/*
 * Declares how a grab-order detail screen receives its details and the results of grabbing or
 * cancelling a grab.
 */
package order.view2

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.GrabOrderDetailsBean

/**
 * 抢单详情页面
 */
interface GrabOrderDetailView : MvpContract.MvpView {
    fun showGrabOrderDetails(data: GrabOrderDetailsBean?)
    /**
     * userId is returned with the raw BaseResp, so the screen can match the response to a user and
     * read its status itself.
     */
    fun onGrabOrderResult(userId: Long, res: BaseResp<Any>)
    fun onGrabOrderError(code: Int, msg: String?)
    fun onCancelGrabResult(userId: Long, res: BaseResp<Any>)
}
