package order.view

import com.jalrelor.common.base.mvp.MvpContract

/**
 * Loads items for an id filtered by an integer item type, or loads one record's detail.
 */
interface ItemListView : MvpContract.MvpMarker {
    fun loadItems(id: Long, itemsType: Int)
    fun loadDetail(id: Long)
}
