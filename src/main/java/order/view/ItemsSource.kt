package order.view

import com.jalrelor.common.base.mvp.MvpContract
import tab.TabEntity

interface ItemsSource : MvpContract.MvpMarker {
    /**
     * Returns a mutable ArrayList of TabEntity, not a read-only List.
     */
    fun getItems(): ArrayList<TabEntity>
}
