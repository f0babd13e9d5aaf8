/*
 * Declares the callbacks for a machine order status screen: status data, cancellation, order
 * details, an empty state, and several kinds of warning and error.
 */
package order.view2

import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.MachineOrderStatusBean
import com.jalrelor.ordermodule.bean.OrderDetailsBean

/**
 * 机械订单状态
 */
interface MachineOrderStatusView : MvpContract.MvpView {
    /**
     * isMove is passed together with the status bean, which may be null.
     */
    fun showMachineStatus(bean: MachineOrderStatusBean?, isMove: Boolean)
    fun onMachineRefresh()
    fun onOrderCancelled(orderId : String)
    fun onDataLoaded(data : Any?)
    fun showMachineWarning(msg : String?)
    fun showMachineNotice(msg : String?)
    /**
     * Unlike onStatusError and onRequestError, the error code here is nullable and comes after the
     * message.
     */
    fun onMachineError(msg : String?,errorCode: Int?)
    fun showEmptyState()
    fun onStatusError(code: Int, msg: String?)
    fun onRequestError(code: Int, msg: String?)
    fun showOrderDetails(data: OrderDetailsBean?)
    fun showFailure(msg: String?)
    fun showMessage(msg : String?)
}
