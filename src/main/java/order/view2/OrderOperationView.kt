/*
 * Declares the callbacks for an order operation screen: received details, after-fee income,
 * operation results, order state changes, and several error channels grouped by kind.
 */
package order.view2

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.AfterFeesIncomeBean
import com.jalrelor.ordermodule.bean.OrderDetailsReceivedBean

/**
 * 订单操作页面
 */
interface OrderOperationView : MvpContract.MvpView {
    fun showReceivedDetails(bean: OrderDetailsReceivedBean?)
    /**
     * isRefreshDetails is passed with the income bean, which may be null.
     */
    fun showAfterFeesIncome(isRefreshDetails: Boolean, bean: AfterFeesIncomeBean?)
    fun onOperationResult(resp: BaseResp<String>?)
    fun onOperationSuccess()
    fun showOperationError(msg: String?)
    /**
     * The attempted order id, amount and change id come back with the error code and message, so
     * the screen has the failed request's values at hand.
     */
    fun onChangeOnlineFailed(orderId: String, money: String, changeId: String, code: Int, msg: String?)
    fun onStatusError(code: Int, msg: String?)
    fun onPayError(code: Int, msg: String?)
    fun onRequestError(code: Int, msg: String?)
    fun showWarning(msg: String?)
    fun showFailure(msg: String?)
    fun onOrderCancelled(orderId : String)
    fun onOrderConfirmed(orderId : String)
    fun onOrderFinished(orderId : String)
    /**
     * type is a plain Int.
     */
    fun setButtonColor(type: Int)
    fun showData(data : Any?)
    fun hideLoading()
}
