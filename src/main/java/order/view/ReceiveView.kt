package order.view

import com.jalrelor.common.base.mvp.MvpContract

/**
 * Confirms receipt of an order or item, rejects an order, refreshes one row by position, and
 * updates a nullable status; isUpdateProject defaults to false.
 */
interface ReceiveView : MvpContract.MvpMarker {
    fun confirmReceive(orderId: String)
    fun updateStatus(id: String, status: String?, isUpdateProject: Boolean = false)
    fun receiveItem(itemId: String)
    fun updateItemAt(position: Int, orderId: String)
    fun rejectOrder(orderId: String)
}
