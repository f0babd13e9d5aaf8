package order.view

import com.jalrelor.common.base.mvp.MvpContract

/**
 * Refreshes the current content, or loads it for a given order type string.
 */
interface OrderTypeTabView : MvpContract.MvpMarker {
    fun refresh()
    fun loadByType(orderType: String)
}
