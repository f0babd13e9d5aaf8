package order.view

import android.content.Context
import com.jalrelor.common.base.mvp.MvpContract

/**
 * Operates on an order in progress: bind a change, assign a machine, confirm, settle with a money
 * string and change id, finish, delete, or remove an item. It also exposes the Context-based
 * status map, an integer colour type setting, and a Float money update that can also refresh the
 * details.
 */
interface OrderOperationView : MvpContract.MvpMarker {
    fun bindChange(orderid: String, changeId: String)
    fun assignMachine(id: String, machineId: String)
    fun confirmOrder(orderId: String)
    fun settleOrder(orderId: String, money: String, changeId: String)
    fun finishOrder(orderId: String)
    fun deleteOrder(orderId: String)
    fun getStatusMap(context: Context): HashMap<Int, HashMap<String, Any>>
    fun applyColorType(colorType: Int)
    fun removeItem(id: String)
    fun updateDetailMoney(isRefreshDetails: Boolean, orderId: String, money: Float)
}
