package order.view

import com.jalrelor.common.base.mvp.MvpContract

/**
 * Drives a paged order list: reload, load more, filter by item type or a nullable type string,
 * page by time and id, and load history. In loadPage only isRefresh has a default; time must be
 * passed, though it may be null.
 */
interface OrderListView : MvpContract.MvpMarker {
    fun reload()
    fun loadMore()
    fun loadItems(id: Long, itemsType: Int)
    fun loadByType(type: String?)
    fun onItemChecked(position: Int, id: String)
    fun loadPage(isRefresh: Boolean = false, time: String?, pageNo: Int, id: Long)
    fun loadHistory(isRefresh: Boolean = false, time: String? = null, id: String? = null)
}
