/*
 * Shows a driver's spending totals and a paged, month-filterable list of outgoing orders, grouped
 * under parents in an expandable list. initData asks the presenter for totals and page 1, and the
 * presenter answers through showDriverSpend and showOutOrderList. Page 1 replaces parentList, and
 * later pages are merged into it before it goes to the adapter. page is the page being requested
 * and pageNum the page the server last returned, so load-more asks for pageNum + 1. The chosen
 * year and month are kept for load-more and cleared by pull-to-refresh and retry.
 */
package com.jalrelor.people.mypayacount.ui.frag

import android.annotation.SuppressLint
import android.view.View
import android.widget.AbsListView
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.common.eventbugmsg.OrderNewIntentBean
import com.jalrelor.people.mypayacount.R
import com.jalrelor.people.mypayacount.bean.DriverSpendBean
import com.jalrelor.people.mypayacount.bean.OutOrderListBean
import com.jalrelor.people.mypayacount.mvp.DriverSpendPresenter
import com.jalrelor.people.mypayacount.mvp.SpendContract
import com.jalrelor.people.mypayacount.mvp.adapter.OutOrderListAdapter
import com.jalrelor.people.mypayacount.utils.MonthPickerDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.frag_ouput_order_layout.*

class OutPutOrderFragment : BaseMvpFragment<DriverSpendPresenter>(), SpendContract.SpendView {

    // Created in initView, so it is null before then and calls go through a safe call.
    private var adapter: OutOrderListAdapter? = null

    // Page number reported by the last non-empty response; if the server returned pageNum 3, the
    // next load-more requests page 4.
    private var pageNum = 1

    // Page of the request in flight; showOutOrderList reads it to choose replace or merge, so it
    // must be set before requestOrderPage is called.
    private var page = 1
    private var selectedYear: String? = null
    private var selectedMonth: String? = null

    // Groups currently shown; the adapter receives this same list after each load.
    private var parentList: MutableList<OutOrderListBean.OutOrderParent> = mutableListOf()

    // Ends both the refresh and load-more animations with one success flag and re-enables
    // pull-to-refresh by default; it does nothing when the refresh view is not available.
    private fun updateRefreshState(isStatus: Boolean = true, isAllowEnableRefresh: Boolean = true) {
        out_refresh?.let {
            it.setEnableRefresh(isAllowEnableRefresh)
            it.finishRefresh(isStatus)
            it.finishLoadMore(isStatus)
        }
    }

    private fun showDatePicker(position: Int) {
        context?.let { ctx ->
            MonthPickerDialog.showMonthPicker(ctx, object : MonthPickerDialog.OnDatePickerSelectListener {
                override fun onMonthSelected(year: String, month: String) {
                    showNetLoading()
                    // Month filtering restarts at page 1. Later load-more requests keep the
                    // month; refresh and retry pass no year or month.
                    page = 1
                    selectedYear = year
                    selectedMonth = month
                    requestOrderPage(page, false, year, month)
                }
            })
        }
    }

    // Matches groups by flag: an unknown group is appended in arrival order, and a known group
    // gets only the new children not already present. For example, existing A{x,y} plus a page
    // with A{y,z} and B gives A{x,y,z} and then B.
    private fun mergeOrders(newList: List<OutOrderListBean.OutOrderParent>) {
        val existingMap = mutableMapOf<String, OutOrderListBean.OutOrderParent>()
        // If two existing groups share a flag, the later one wins in the map.
        parentList.forEach { existingMap[it.flag] = it }
        newList.forEach { newParent ->
            val existingParent = existingMap[newParent.flag]
            if (existingParent != null) {
                val existingOrders = existingParent.orderList ?: mutableListOf()
                val newOrders = newParent.orderList ?: mutableListOf()
                val mergedOrders = mutableListOf<OutOrderListBean.OutOrderParent.OutOrderChild>()
                mergedOrders.addAll(existingOrders)
                // A child counts as already present if it has the same orderFlag, or the same
                // created_time and platform_amount, as any child that was there before this merge.
                newOrders.forEach { newOrder ->
                    val isDuplicate = existingOrders.any { order ->
                        order.orderFlag == newOrder.orderFlag ||
                        (order.created_time == newOrder.created_time &&
                         order.platform_amount == newOrder.platform_amount)
                    }
                    if (!isDuplicate) {
                        mergedOrders.add(newOrder)
                    }
                }
                existingParent.orderList = mergedOrders
            } else {
                parentList.add(newParent)
                // Registering the new group lets later groups in the same page with this flag
                // merge into it.
                existingMap[newParent.flag] = newParent
            }
        }
    }

    // Collapses and re-expands every group so child rows are rebuilt for the updated data, then
    // relayouts and hides the loading state.
    private fun expandAllGroups() {
        parentList.indices.forEach { index ->
            if (out_order_exLv.isGroupExpanded(index)) {
                out_order_exLv.collapseGroup(index)
            }
            out_order_exLv.expandGroup(index)
        }
        adapter?.notifyDataSetChanged()
        out_order_exLv.requestLayout()
        showNetLoadSuccess()
    }

    // Pull-to-refresh stays enabled only for refresh requests; updateRefreshState turns it back on
    // when the response or error arrives.
    private fun requestOrderPage(page: Int, isRefresh: Boolean, year: String? = null, month: String? = null) {
        out_refresh?.setEnableRefresh(isRefresh)
        mPresenter.loadOutOrderList(page, year, month)
    }

    override fun showOutOrderList(data: OutOrderListBean?) {
        // The response is ignored if the view is already gone.
        if (out_refresh == null) return
        updateRefreshState()
        // A null body or list only hides the loading state; apply returns its receiver, so the
        // elvis branch runs only in that case.
        data?.list?.apply {
            if (page == 1) {
                this@OutPutOrderFragment.parentList = data.list.toMutableList()
                if (parentList.isEmpty()) {
                    layout_empty.visibility = View.VISIBLE
                    out_refresh.setEnableLoadMore(false)
 adapter?.setParents(parentList)
                    showNetLoadSuccess()
                    // Returns from showOutOrderList itself, so an empty first page skips expansion
                    // and leaves pageNum unchanged.
                    return
                } else {
             layout_empty.visibility = View.GONE
             out_refresh.setEnableLoadMore(true)
             out_refresh.setNoMoreData(false)
             adapter?.setParents(parentList)
                }
            } else {
                // An empty later page ends paging; pageNum keeps its old value.
                if (data.list.isEmpty()) {
 out_refresh.setNoMoreData(true)
                    out_refresh.finishLoadMoreWithNoMoreData()
                    return
                } else {
    out_refresh.setNoMoreData(false)
     mergeOrders(data.list)
    adapter?.setParents(parentList)
                }
            }
            // Posting waits until the adapter's new data has gone through a layout pass.
            out_order_exLv.post { expandAllGroups() }
     this@OutPutOrderFragment.pageNum = data.pageNum
        } ?: showNetLoadSuccess()
    }

    @SuppressLint("SetTextI18n")
    override fun showDriverSpend(data: DriverSpendBean?) {
        data?.also {
            tv_output_total.text = "总支出: ${it.outTotalSpeedMoney}"
            mineCoinCount.text = it.onlineSpendedMoney
            mineCouponsCount.text = it.onlineSendBackMoney
            mineCollectionCount.text = it.outLineSpeedMoney
        }
    }

    // The loading state stays until an order response or error arrives.
    override fun initData() {
        showNetLoading()
        mPresenter.loadDriverSpend()
        requestOrderPage(page, true)
    }

    // Retry drops any month filter and starts again from page 1.
    override fun onRetryData() {
        super.onRetryData()
        page = 1
        selectedYear = null
        selectedMonth = null
        requestOrderPage(page, true)
    }

    override fun initView() {

        out_refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Uses the server's pageNum, not page, so a failed load-more asks for the same
                // page again.
                page = pageNum + 1
                requestOrderPage(page, false, selectedYear, selectedMonth)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                selectedYear = null
                selectedMonth = null
                requestOrderPage(page, true)
            }
        })

        adapter = OutOrderListAdapter(context)
        // Returning true consumes group clicks, so a tap never collapses a group.
        out_order_exLv.setOnGroupClickListener { _, _, _, _ -> true }
        out_order_exLv.apply {
            setAdapter(this@OutPutOrderFragment.adapter)
            // 添加滚动监听实现动态自动展开
            setOnScrollListener(object : AbsListView.OnScrollListener {
                override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        // 获取可见阈
                        val firstVisible = firstVisiblePosition.coerceAtLeast(0)
                        // The range is clamped to the group count; with no groups it is 0..-1 and
                        // empty.
                        val lastVisible = lastVisiblePosition.coerceAtMost(expandableListAdapter.groupCount - 1)
                        
                        // 动态展开可视区域内未展开的分组
                        (firstVisible..lastVisible).forEach { groupPosition ->
                            if (!isGroupExpanded(groupPosition)) {
                                expandGroup(groupPosition)
                            }
                        }
                    }
                }

                override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                    // 触发嵌套刷新逻辑
                    out_refresh?.invalidate()
                }
            })
        }

        // The assignment above guarantees the adapter is non-null here.
        adapter!!.setOnItemTimeSelectListener { position ->
            // 选择时间
            showDatePicker(position)
        }

    }

    // Ends the animations as failed and keeps the rows already shown.
    override fun showOutOrderError(msg: String?) {
        updateRefreshState(false)
        showNetLoadSuccess()
    }

    // The totals error only hides the loading state.
    override fun showDriverSpendError(msg: String?) {
        showNetLoadSuccess()
    }

    override fun baseSelectChildFragment(orderNewIntentBean: OrderNewIntentBean?) {
        super.baseSelectChildFragment(orderNewIntentBean)
    }

    override fun setVisibleOrGone(isStatus: Boolean) {}

    override fun getLayoutId(): Int {
        return R.layout.frag_ouput_order_layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createPresenter(): DriverSpendPresenter {
        return DriverSpendPresenter()
    }

}
