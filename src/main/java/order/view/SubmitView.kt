package order.view

import com.jalrelor.common.base.mvp.MvpContract

/**
 * Submits the order with the given string id.
 */
interface SubmitView : MvpContract.MvpMarker {
    fun submitOrder(orderId: String)
}
