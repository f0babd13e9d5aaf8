package order.view

import com.jalrelor.common.base.mvp.MvpContract

/**
 * Reloads, reports a checked row's position and id, and loads history; every loadHistory argument
 * has a default.
 */
interface HistoryListView : MvpContract.MvpMarker {
    fun reload()
    fun onItemChecked(position: Int, id: String)
    fun loadHistory(isRefresh: Boolean = false, time: String? = null, id: String? = null)
}
