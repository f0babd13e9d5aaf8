package order.view

import com.jalrelor.common.base.mvp.MvpContract
import com.flyco.tablayout.listener.CustomTabEntity

/**
 * Supplies the tab entries for a flyco tab layout as a mutable ArrayList of CustomTabEntity.
 */
interface ItemsSource : MvpContract.MvpMarker {
    fun getItems(): ArrayList<CustomTabEntity>
}
