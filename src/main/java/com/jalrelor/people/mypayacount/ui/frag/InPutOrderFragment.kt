/*
 * Shows a driver's income totals and a paged list of incoming orders, grouped into an expandable
 * list, using DriverIncomePresenter. initData asks the presenter for the income summary and page 1
 * of the orders; the replies arrive in showDriverIncome and showInOrderList. showInOrderList
 * either replaces the groups or merges a later page into them, depending on the page that was last
 * requested. Pull-to-refresh, retry and the month picker all restart at page 1, while load-more
 * asks for the page after the last one the server reported. All groups are kept expanded, and
 * group clicks are consumed.
 */
package com.jalrelor.people.mypayacount.ui.frag

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.TextView

import app.listeners.ClickGuardListener
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.common.eventbugmsg.OrderNewIntentBean
import com.jalrelor.people.mypayacount.R
import com.jalrelor.people.mypayacount.bean.DriverIncomeBean
import com.jalrelor.people.mypayacount.bean.InOrderListBean
import com.jalrelor.people.mypayacount.mvp.DriverIncomePresenter
import com.jalrelor.people.mypayacount.mvp.IncomeContract
import com.jalrelor.people.mypayacount.mvp.adapter.InOrderListAdapter
import com.jalrelor.people.mypayacount.utils.MonthPickerDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.frag_input_order_layout.*

class InPutOrderFragment : BaseMvpFragment<DriverIncomePresenter>(), IncomeContract.IncomeView {
    // Filled by showDriverIncome; while it is null, tapping the instruction views does nothing.
    private var detailMessage: DriverIncomeBean.DetailMessageBean? = null
    private var adapter: InOrderListAdapter? = null
    // The adapter is handed this list through setParents; page 1 replaces the reference, so
    // setParents must be called again after each replacement.
    private var orderParents: MutableList<InOrderListBean.InOrderParent> = ArrayList()
    // Page number taken from the last reply that showed rows; load-more builds its next request
    // from it.
    private var pageNum = 1
    // Page most recently requested; showInOrderList reads it to choose between replace and merge,
    // so it must be set before loadOrders. Example: after page 1 arrives, pageNum is 1, load-more
    // sets page to 2, and that reply is merged.
    private var page = 1
    // Null year and month mean no month filter; load-more passes them on so later pages stay in
    // the picked month.
    private var selectedYear: String? = null
    private var selectedMonth: String? = null
    override fun getLayoutId(): Int {
        return R.layout.frag_input_order_layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 合并订单列表
     */
    private fun mergeOrderList(newList: List<InOrderListBean.InOrderParent>) {
        // The map holds the same group objects as orderParents, so assigning orderList below
        // changes the shown groups in place.
        val existingMap = orderParents.associateBy { it.flag }.toMutableMap()

        newList.forEach { newParent ->
            val existingParent = existingMap[newParent.flag]
            if (existingParent != null) {
                val existingChildren = existingParent.orderList ?: mutableListOf()
                val newChildren = newParent.orderList ?: mutableListOf()
                val combinedChildren = mutableListOf<InOrderListBean.InOrderParent.InOrderChild>()
                combinedChildren.addAll(existingChildren)
                // A new child is a duplicate when its orderFlag matches an existing child, or its
                // rob_time and actualReceivedMoney both match one. Example: an existing child
                // (flag A, 10:00, 50) causes a new child (flag B, 10:00, 50) to be dropped. Only
                // the children that were there before are checked, not other children in the same
                // batch.
                newChildren.forEach { newChild ->
                    val duplicate = existingChildren.any {
                        it.orderFlag == newChild.orderFlag ||
                                (it.rob_time == newChild.rob_time && it.actualReceivedMoney == newChild.actualReceivedMoney)
                    }
                    if (!duplicate) {
                        combinedChildren.add(newChild)
                    }
                }
                existingParent.orderList = combinedChildren
            } else {
                // A group with an unseen flag is appended at the end and registered, so a later
                // group in the same batch with that flag merges into it.
                orderParents.add(newParent)
                existingMap[newParent.flag] = newParent
            }
        }
    }

    /**
     * 加载订单列表
     */
    private fun loadOrders(page: Int, isRefresh: Boolean, year: String? = null, month: String? = null) {
        // Refresh is disabled while load-more and month requests are in flight; setRefreshState
        // turns it back on when a reply or error arrives.
        in_refresh?.setEnableRefresh(isRefresh)
        mPresenter.loadInOrders(page, year, month)
    }

    /**
     * 处理收入说明点击事件
     */
    private fun showInstructionsDialog() {
        detailMessage?.let { showInstructions(it) } ?: return
    }

    /**
     * 展开所有分组
     */
    private fun expandAllGroups() {
        val groupCount = orderParents.size
        // Collapsing and then expanding each group makes it rebuild its children after the data
        // change.
        for (i in 0 until groupCount) {
            if (in_order_exLv.isGroupExpanded(i)) {
                in_order_exLv.collapseGroup(i)
            }
            in_order_exLv.expandGroup(i)
        }
        adapter?.notifyDataSetChanged()
        in_order_exLv.requestLayout()
        showNetLoadSuccess()
    }

    /**
     * 初始化刷新状态
     */
    private fun setRefreshState(isStatus:Boolean, isAllowEnableRefresh:Boolean) {
        // Both the refresh and the load-more are finished with the same result, whichever one is
        // running.
        in_refresh?.apply {
            setEnableRefresh(isAllowEnableRefresh)
            finishRefresh(isStatus)
            finishLoadMore(isStatus)
        }
    }

    private fun showMonthPicker(position: Int) {
        context?.let { context ->
            MonthPickerDialog.showMonthPicker(
                context,
                object : MonthPickerDialog.OnDatePickerSelectListener {
                    override fun onMonthSelected(year: String, month: String) {
                        showNetLoading()
                        // Resetting to page 1 makes the reply replace the groups instead of
                        // merging into them.
                        page = 1
                        selectedYear = year
                        selectedMonth = month
                        loadOrders(page, false, year, month)
                    }
                })
        }
    }

    override fun showInOrderList(data: InOrderListBean?) {
        // With no view, the reply is ignored before any widget is touched.
        in_refresh ?: return
        setRefreshState(true,true)
        // A null reply clears the loading state but keeps the groups already shown.
        if (data == null) {
            showNetLoadSuccess()
            return
        }

        when (page) {
            1 -> {
                // Page 1 replaces everything; an empty result shows the empty layout and stops
                // load-more.
                orderParents = data.list.orEmpty().toMutableList()
                if (orderParents.isEmpty()) {
                    layout_empty.visibility = View.VISIBLE
                    in_refresh.setEnableLoadMore(false)
                    adapter?.setParents(orderParents)
                    showNetLoadSuccess()
                    return
                }
                layout_empty.visibility = View.GONE
                in_refresh.setEnableLoadMore(true)
                in_refresh.setNoMoreData(false)
                adapter?.apply {
                    setParents(orderParents)
                }
            }

            else -> {
                // An empty later page marks the end of the data and returns before groups are
                // expanded or pageNum is changed.
                if (data.list.isNullOrEmpty()) {
                    in_refresh.setNoMoreData(true)
                    in_refresh.finishLoadMoreWithNoMoreData()
                    return
                } else {
                    in_refresh.setNoMoreData(false)
                    mergeOrderList(data.list)
                    adapter?.setParents(orderParents)
                }
            }
        }

        // Posted so the groups expand after the list has taken the new adapter data.
        in_order_exLv.post { expandAllGroups() }
        // pageNum only moves when a page has rows, so a repeated load-more asks for the same next
        // page.
        pageNum = data.pageNum
    }

    @SuppressLint("SetTextI18n")
    override fun showDriverIncome(data: DriverIncomeBean?) {
        data?.let {
            detailMessage = it.detailMessage
            tv_input_total.text = "总收入 ${it.sumEarnMoney}"
            mineCoinCount.text = it.onlineEarningMoneyStr
            mineCouponsCount.text = it.onlineEarnedMoneyStr
            mineCollectionCount.text = it.outlineEarnedMoneyStr
        }
    }

    // Income errors only end the loading state; the labels keep their old text.
    override fun showIncomeError(msg: String?) {
        showNetLoadSuccess()
    }

    override fun showInOrderError(msg: String?) {
        // The running refresh or load-more is finished as failed, and pull refresh stays enabled
        // so the user can try again.
        setRefreshState(false, true)
        showNetLoadSuccess()
    }

    override fun createPresenter(): DriverIncomePresenter {
        return DriverIncomePresenter()
    }


    // The income and the first page are requested together; the loading view stays up until a list
    // reply or error calls showNetLoadSuccess.
    override fun initData() {
        mPresenter.loadDriverIncome()
        showNetLoading()
        loadOrders(page, true)
    }

    override fun setVisibleOrGone(isStatus: Boolean) {

    }

    override fun initView() {
        tv_input_des.setOnClickListener { showInstructionsDialog() }
        ic_login_tag.setOnClickListener { showInstructionsDialog() }
        in_refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The next page comes from the server's last page number, not from the last page
                // requested.
                page = pageNum + 1
                loadOrders(page, false, selectedYear, selectedMonth)
            }
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh shows all months again; an empty month has no header to pick another.
                selectedYear = null
                selectedMonth = null
                page = 1
                // Refresh passes true, so pull refresh stays enabled during this request.
                loadOrders(page, true)
            }
        })
        adapter = InOrderListAdapter(context)
        // Returning true consumes the click, so a group cannot be collapsed by tapping it.
        in_order_exLv.setOnGroupClickListener { parent, v, groupPosition, id -> true } // 禁止折叠操作
        in_order_exLv.setAdapter(adapter)
        in_order_exLv.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                // When scrolling stops, any group in the visible position range that is not
                // expanded is expanded again.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    val first = in_order_exLv.firstVisiblePosition
                    val last = in_order_exLv.lastVisiblePosition
                    val total = in_order_exLv.expandableListAdapter.groupCount

                    // 确保索引合法
                    val safeFirst = first.coerceAtLeast(0)
                    // Clamps the range to valid group indexes; with no groups total is 0, safeLast
                    // is -1 and the loop does not run.
                    val safeLast = last.coerceAtMost(total - 1)

                    for (i in safeFirst..safeLast) {
                        if (!in_order_exLv.isGroupExpanded(i)) {
                            in_order_exLv.expandGroup(i)
                        }
                    }
                }
            }

            override fun onScroll(
                view: AbsListView?,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                // Redraws the refresh layout on every scroll callback.
                in_refresh?.invalidate()
            }
        })
        // 从适配器获取时间点击回调
        adapter!!.setOnItemTimeSelectListener { position ->
            showMonthPicker(position)
        }
    }

    override fun baseSelectChildFragment(orderNewIntentBean: OrderNewIntentBean?) {
        super.baseSelectChildFragment(orderNewIntentBean)
    }

    // Retry also clears the month filter and reloads all months from page 1, like pull-to-refresh.
    override fun onRetryData() {
        super.onRetryData()
        selectedYear = null
        selectedMonth = null
        page = 1
        loadOrders(page, true)
    }

    // After the base onClick runs, the dialog is dismissed only when lastViewId equals
    // R.id.confirm.
    private class DismissOnClickListener(private val dialog: Dialog) : ClickGuardListener() {
        override fun onClick(v: View?) {
            super.onClick(v)
            when (lastViewId) {
                R.id.confirm -> dialog.dismiss()
            }
        }
    }

    private fun showInstructions(messageBean: DriverIncomeBean.DetailMessageBean) {
        context?.let {
            val dialog = Dialog(it, R.style.OrderDialog)
            // The view is inflated with no parent, so the dialog window sets its size instead of
            // the layout.
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_order_money_instructions, null)
            val listener = DismissOnClickListener(dialog)
            view.findViewById<View>(R.id.confirm).setOnClickListener(listener)
            view.findViewById<TextView>(R.id.title).text = messageBean.title
            view.findViewById<TextView>(R.id.descOneTitle).text = messageBean.firstDesc
            view.findViewById<TextView>(R.id.descOneValue).text = messageBean.firstContent
            view.findViewById<TextView>(R.id.descTwoTitle).text = messageBean.secondDes
            view.findViewById<TextView>(R.id.descTwoValue).text = messageBean.secondContent
            dialog.setContentView(view)
            dialog.window?.apply {
                setGravity(Gravity.CENTER)
                val params = attributes
                val display = windowManager.defaultDisplay
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                // The dialog takes 76% of the display width. Example: on a 1080 px display, 1080 ×
                // 0.76 = 820.8, which becomes 820 px.
                params.width = (display.width * 0.76).toInt()
                attributes = params
            }
            dialog.show()
        }
    }
}
