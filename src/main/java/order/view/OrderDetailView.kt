package order.view

import android.content.Context
import com.jalrelor.common.base.mvp.MvpContract

/**
 * Covers actions on one order: accept, reject, delete, pay, remove an item, and transfer a machine
 * with an isMove flag. getStatusMap needs a Context and returns a map of named values for each
 * integer status.
 */
interface OrderDetailView : MvpContract.MvpMarker {
    fun acceptOrder(orderId: String)
    fun rejectOrder(orderId: String)
    fun transferMachine(orderId: String, machineId: String, isMove: Boolean)
    fun deleteOrder(orderId: String)
    fun removeItem(id: String)
    fun getStatusMap(context: Context): HashMap<Int, HashMap<String, Any>>
    fun payOrder(orderId: String)
}
