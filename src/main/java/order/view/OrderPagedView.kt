package order.view

import com.jalrelor.common.base.mvp.MvpContract

/**
 * Loads order pages by status, time, a filter, a reset, or an explicit nullable state and create
 * time; it also acts on or cancels a single item.
 */
interface OrderPagedView : MvpContract.MvpMarker {
    fun onItemActed(position: Int, orderId: String)
    fun loadPageByStatus(page: Int)
    fun loadPageByTime(page: Int)
    fun cancelItem(itemId: String)
    fun loadOrderPage(state: String?, page: Int, createTime: String?)
    fun loadPageFiltered(page: Int)
    fun loadPageReset(page: Int)
}
