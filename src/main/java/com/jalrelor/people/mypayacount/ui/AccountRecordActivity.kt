/*
 * Shows paged account records in an ExpandableListView inside a SmartRefreshLayout. It asks
 * RecordListPresenter for each page and gets the result back in showRecordList or showError. page
 * holds the page last requested, and pageNum the page the last response reported; load-more asks
 * for pageNum + 1. The first load, pull-to-refresh and retry clear the month filter and start at
 * page 1. A month picked through the adapter's time selector also restarts at page 1, and its year
 * and month are reused by later load-more requests. Groups stay expanded: group clicks are
 * consumed, visible groups are expanded when scrolling stops, and all groups are expanded again
 * after each non-empty response.
 */
package com.jalrelor.people.mypayacount.ui

import android.view.View
import android.widget.AbsListView
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.DialogFactory
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.mypayacount.R
import com.jalrelor.people.mypayacount.bean.RecordListBean
import com.jalrelor.people.mypayacount.mvp.RecordListContract
import com.jalrelor.people.mypayacount.mvp.RecordListPresenter
import com.jalrelor.people.mypayacount.mvp.adapter.RecordListAdapter
import com.jalrelor.people.mypayacount.utils.MonthPickerDialog
import com.evrirex.arouter.NavigationHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.account_record_layout.*

@Route(path = "/trading/AccountRecordPage")
class AccountRecordActivity : BaseStateBarActivity<RecordListPresenter>(), RecordListContract.RecordListView {
    /**
     * 账户记录
     */
    private var records = mutableListOf<RecordListBean.RecordParent>()
    // Set from rsp.pageNum. After a response with pageNum 2, the next load-more asks for page 3.
    private var pageNum = 1

    // showRecordList reads this to choose between replacing the list (page 1) and appending to it
    // (later pages).
    private var page = 1
    private var selectedYear: String? = null
    private var selectedMonth: String? = null
    private var recordAdapter: RecordListAdapter? = null

    override fun initView() {
        record_refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // page moves forward before the response arrives. If the request fails, pageNum
                // stays put, so the next load-more asks for the same page again.
                page = pageNum + 1
                loadRecords(page, false, selectedYear, selectedMonth)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                selectedYear = null
                selectedMonth = null
                page = 1
                loadRecords(page, true)
            }
        })


        recordAdapter = RecordListAdapter(context)
        val exListView = record_exLv
        // Returning true consumes the click, so the list never toggles a group closed.
        exListView.setOnGroupClickListener { expandableListView, view, groupPosition, l ->
            // 拦截分组点击，分组始终保持展开
            return@setOnGroupClickListener true
        }
        exListView.setAdapter(recordAdapter)


        //设置ExpandableListView一直展开
        exListView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // 获取当前可见的第一个和最后一个位置
                    val firstVisiblePosition = exListView.firstVisiblePosition
                    val lastVisiblePosition = exListView.lastVisiblePosition
                    val start = firstVisiblePosition.coerceAtLeast(0)
                    // When there are no groups, end becomes -1, so start..end is empty and nothing
                    // expands.
                    val end =
                        lastVisiblePosition.coerceAtMost(exListView.expandableListAdapter.groupCount - 1)

                    for (i in start..end) {
                        if (!exListView.isGroupExpanded(i)) {
                            exListView.expandGroup(i)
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
                record_refresh?.invalidate()
            }
        })
        //加载时间选择事件
        recordAdapter!!.setOnItemTimeSelectListener { _ ->
            MonthPickerDialog.showMonthPicker(this,object :MonthPickerDialog.OnDatePickerSelectListener{
                override fun onMonthSelected(year: String, month: String) {
                    // The loading state shown here ends in showRecordList or showError, which both
                    // call showNetLoadSuccess.
                    showNetLoading()
                    // Picking a month restarts at page 1. year and month are kept for later
                    // load-more requests; refresh and retry go without them.
                    selectedYear = year
                    selectedMonth = month
                    page = 1
                    loadRecords(page,false, year, month)
                }
            })
        }
        //失败时候提现窗口
        recordAdapter!!.setOnWithdrawFailListener {
            // The dialog's button opens the withdraw authentication page through its route path.
            DialogFactory.createWithdrawFailDialog(this, it, true) { _, _ ->
                NavigationHelper.startActivityByAction(this, "/trading/WithdrawAuthenticationPage")
            }.show()
        }
        showNetLoading()
        // The first load uses the default page 1 with no month filter and with pull-to-refresh
        // enabled.
        loadRecords(page, true)
    }

    private fun loadRecords(page: Int, isRefresh: Boolean, year: String? = null, month: String? = null) {
        // Turns pull-to-refresh off for load-more and month-filtered loads. updateRefreshState
        // turns it back on when any response or error comes in.
        record_refresh?.setEnableRefresh(isRefresh)
        mPresenter.loadRecords(page, year, month)
    }


    override fun getLayoutId(): Int {
        return R.layout.account_record_layout
    }

    override fun createPresenter(): RecordListPresenter {
        return RecordListPresenter()
    }

    override fun showRecordList(rsp: RecordListBean?) {
        showNetLoadSuccess()
        // Stops here if the layout's views can no longer be found, so nothing below touches a
        // missing view.
        record_refresh ?: return
        // Finishes both the refresh and the load-more spinners as successful before the data is
        // applied.
        updateRefreshState()
        // A null response leaves records, the adapter and pageNum unchanged.
        rsp?.let {
            if (page == 1) {
                // records now refers to the response's own list, so later addAll calls append to
                // that same list.
                records = rsp.list
                // An empty first page shows the empty layout and turns off load-more. It returns
                // before the expand step and before pageNum is updated.
                if (records.size <= 0) {
                    layout_empty.visibility = View.VISIBLE
                    records.clear()
                    record_refresh.setEnableLoadMore(false)
                    recordAdapter?.setRecords(records)
                    recordAdapter?.notifyDataSetChanged()
                    return
                } else {
                    layout_empty.visibility = View.GONE
                    record_refresh.setEnableLoadMore(true)
                    record_refresh.setNoMoreData(false)
                    recordAdapter?.setRecords(records)
                }
            } else {
                // An empty later page marks no more data and leaves records as they are. The
                // expand step and the pageNum update still run.
                if (rsp.list.size <= 0) {
                    record_refresh.setNoMoreData(true)
                    record_refresh.finishLoadMoreWithNoMoreData()
                } else {
                    record_refresh.setNoMoreData(false)
                    records.addAll(rsp.list)
                    recordAdapter?.setRecords(records)
                }
            }
            //展开所有组
            record_exLv.post(Runnable {
                expandAllGroups()
            })

            pageNum = rsp.pageNum

        }

    }

    // With isStatus false, the spinners finish as failed. Refresh is turned back on unless a
    // caller passes false.
    private fun updateRefreshState(isStatus: Boolean = true, isAllowEnableRefresh: Boolean = true) {
        val refreshLayout: SmartRefreshLayout? = record_refresh
        refreshLayout?.let {
            it.setEnableRefresh(isAllowEnableRefresh)
            it.finishRefresh(isStatus)
            it.finishLoadMore(isStatus)
        }
    }

    private fun expandAllGroups() {
        // This assumes the adapter's group count equals records.size, because setRecords got this
        // same list.
        val groupCount: Int = records.size
        val exListView = record_exLv
        for (i in 0 until groupCount) {
            if (exListView.isGroupExpanded(i)) {
                // Each group is collapsed, then expanded, so groups 0 to size - 1 all end up
                // expanded after new data arrives.
                exListView.collapseGroup(i)
            }
            exListView.expandGroup(i)
        }
        if (recordAdapter != null) {
            recordAdapter?.notifyDataSetChanged()
        }
        exListView.requestLayout()
    }

    override fun showError(errorMsg: String?) {
        showNetLoadSuccess()
        // Ends the spinners as failed and keeps the current records, so the list still shows what
        // it showed before the error.
        updateRefreshState(false)
        ToastUtils.showGrayIfNotEmpty(errorMsg)
    }

    override fun onRetryData() {
        super.onRetryData()
        selectedYear = null
        selectedMonth = null
        page = 1
        // Retry drops the month filter and loads page 1 with refresh enabled, the same as
        // pull-to-refresh.
        loadRecords(1, true)
    }
}
