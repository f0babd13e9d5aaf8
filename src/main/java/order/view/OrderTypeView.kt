package order.view

import com.jalrelor.common.base.mvp.MvpContract

/**
 * Declares the same refresh and loadByType pair as OrderTypeTabView, as a separate type.
 */
interface OrderTypeView : MvpContract.MvpMarker {
    fun refresh()
    fun loadByType(orderType: String)
}
