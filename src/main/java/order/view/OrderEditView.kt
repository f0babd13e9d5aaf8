package order.view

import com.jalrelor.common.base.mvp.MvpContract

/**
 * Edits orders: binds a change id that may be null, updates the price as a Float with optional
 * list refresh or as a string, confirms or finishes an order, pages orders by a nullable status,
 * and refreshes one row by position.
 */
interface OrderEditView : MvpContract.MvpMarker {
    fun bindChange(orderid: String, changeId: String?)
    fun updatePrice(isRefreshList: Boolean, orderId: String, price: Float, updateOnlineId: String)
    fun confirmOrder(orderId: String)
    fun updateOrderPrice(orderId: String, price: String, updateOnlineId: String)
    fun finishOrder(orderId: String)
    fun loadOrders(status: String?, page: Int)
    fun updateItemAt(position: Int, orderId: String)
}
