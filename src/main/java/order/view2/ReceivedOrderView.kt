/*
 * Declares the callbacks for a received-order screen: the order data, accept results, price
 * updates, per-order state changes, and several error channels.
 */
package order.view2

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.AfterFeesIncomeBean
import com.jalrelor.ordermodule.bean.ReceivedOrderBean

/**
 * 已接订单页面
 */
interface ReceivedOrderView : MvpContract.MvpView {
    fun showReceivedOrder(data: ReceivedOrderBean?)
    fun onReceiveResult(res: BaseResp<String>?)
    /**
     * The new price arrives as a Float together with the update id, the income bean and the
     * isRefreshList flag.
     */
    fun onPriceUpdated(isRefreshList: Boolean, orderId: String, price: Float, updateOnlineId: String, bean: AfterFeesIncomeBean?)
    fun onItemAction(position: Int, orderId: String)
    fun onOrderRefreshed(orderId: String)
    fun onOrderDataLoaded(orderId : String, data : Any?)
    fun onOrderCancelled(orderId : String)
    fun onOrderFinished(orderId : String)
    fun showPriceError(msg: String?)
    fun onRequestError(code: Int, msg: String?)
    fun onStatusError(code: Int, msg: String?)
    fun showWarning(msg : String?)
    fun showFailure(msg : String?)
    /**
     * Unlike onPriceUpdated, the price arrives here as a String, together with the order id,
     * update id, error code and message.
     */
    fun onPriceUpdateFailed(orderId: String, price: String, updateOnlineId: String, code: Int, msg: String?)
}
