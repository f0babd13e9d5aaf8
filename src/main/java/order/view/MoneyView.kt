package order.view

import com.jalrelor.common.base.mvp.MvpContract

/**
 * Pays an order a Float amount, or changes one item's amount, passing the new and old amounts as
 * strings.
 */
interface MoneyView : MvpContract.MvpMarker {
    fun payMoney(orderId: String, money: Float)
    fun changeItemMoney(orderId: String, itemId: String, money: String, oldMoney: String)
}
