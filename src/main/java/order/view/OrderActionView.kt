package order.view

import com.jalrelor.common.base.mvp.MvpContract

/**
 * Lets a view pay an order a Float amount or cancel it; both calls are keyed by order id.
 */
interface OrderActionView : MvpContract.MvpMarker {
    fun pay(orderId: String, money: Float)
    fun cancel(orderId: String)
}
