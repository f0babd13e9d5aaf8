/*
 * Shows a paged list of invoices and lets the user open each one. Pages of 20 are requested
 * through InvoicePresenter, using the id of the last loaded item as the cursor for the next page.
 * The lastPageId field is written whenever a request is sent and read when showInvoiceList
 * receives the result: 0 replaces the list, any other value appends to it. Pull-to-refresh,
 * returning from the details screen with RESULT_OK and reshowing an empty fragment all restart
 * from cursor 0.
 */
package com.jalrelor.people.invoice.ui.fragment

import invoice.adapter.InvoiceUsedAdapter
import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.people.invoice.R
import com.jalrelor.people.invoice.bean.CompanySuperBean
import com.jalrelor.people.invoice.bean.InvoiceInfoBean
import com.jalrelor.people.invoice.bean.UnUseInvoiceBean
import com.jalrelor.people.invoice.mvp.InvoiceContract
import com.jalrelor.people.invoice.mvp.InvoicePresenter
import com.jalrelor.people.invoice.ui.InvoiceDetailsUI
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.im_ui_fragment_invoce_used.*
import app.util.BundleUtils

/**
 * 已开发票
 **/
class InvoiceUsedFragment : BaseMvpFragment<InvoicePresenter>(), InvoiceContract.InvoiceView {
    /**
     * Cursor of the most recent request; showInvoiceList checks it to decide between replacing and
     * appending, so it must match the request whose result arrives.
     */
    var lastPageId: Long = 0
    /**
     * Null until initView calls setupAdapter, which is why every access uses safe calls.
     */
    var adapter: JacenMultiAdapter<InvoiceInfoBean>?=null

    private fun setupAdapter() {
        // Starts with no items; data arrives only through showInvoiceList.
        adapter = JacenMultiAdapter(requireContext(), null, InvoiceUsedAdapter())
        adapter?.setOnClickListener    { view, position ->
            adapter?.let {
                // position indexes it.getList() directly, and every item there is cast to
                // InvoiceInfoBean.
                val bean = it.getList()[position] as InvoiceInfoBean
                val intent = Intent(requireContext(), InvoiceDetailsUI::class.java)
                intent.putExtras(BundleUtils.bundleOf("invoice_id", bean.id))
                // Started for a result so onActivityResult can reload the list when the details
                // screen reports RESULT_OK.
                startActivityForResult(intent, REQUEST_DETAIL)
            }
        }
    }

    private fun configRecyclerView() {
        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Relies on setupAdapter having run first, as initView orders it; otherwise the
        // RecyclerView would get a null adapter.
        mRecyclerView.adapter = adapter
    }

    override fun createPresenter(): InvoicePresenter {
        return InvoicePresenter()
    }

    private fun loadInvoices(pageLastId: Long) {
        // Stored before the presenter call because the result callback reads it to pick replace or
        // append.
        this.lastPageId = pageLastId
        mPresenter.loadUseInvoiceList(20, pageLastId)
    }

    override fun initView() {
        setupAdapter()
        configRecyclerView()
        initRefreshListener()
    }

    override fun initData() {
        showNetLoading()
        // On first display lastPageId is still 0, so this fetches the first page and the result
        // replaces the empty list.
        loadInvoices(lastPageId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_DETAIL) {
            showNetLoading()
            // Resetting to 0 makes the reloaded page replace the list rather than being appended
            // to stale entries.
            lastPageId = 0
            loadInvoices(lastPageId)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads only when the fragment becomes visible with no items, e.g. after an empty or
        // failed first load; no loading indicator is shown on this path.
        if (!hidden && (adapter?.itemCount  ?: 0) == 0) {
            lastPageId = 0
            loadInvoices(lastPageId)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.im_ui_fragment_invoce_used
    }

    private fun initRefreshListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                lastPageId = 0
                loadInvoices(lastPageId)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if ((adapter?.itemCount  ?: 0) != 0) {
                    // 以当前最后一条的 id 作为下一页的起点
                    val lastPage = adapter?.getItem((adapter?.itemCount?:1) - 1)?.id ?: 0L
                    loadInvoices(lastPage)
                }
            }
        })
    }

    //重试按钮加载
    override fun onRetryData() {
        // Repeats the last request with the same cursor, so a failed later page is retried rather
        // than the first one.
        loadInvoices(lastPageId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showInvoiceList(list: List<InvoiceInfoBean>?) {
        showNetLoadSuccess()
        // Cursor 0 means a fresh load, so setData replaces; otherwise items are inserted after the
        // current last item.
        if (lastPageId == 0L) {
            adapter?.setData(list)
        } else {
            adapter?.insertItems(list, adapter?.itemCount?:0)
        }
        mSmartRefreshLayout.finishLoadMore(true)
        mSmartRefreshLayout.finishRefresh(true) //恢复上拉状态
        // A null or empty page turns load-more off, so paging stops when the server returns no
        // more items; any non-empty page turns it back on.
        if (null == list || list.isEmpty()) {
            mSmartRefreshLayout.setEnableLoadMore(false)
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true)
        }
        // The empty view appears only when the adapter holds nothing after the update, not merely
        // when this page was empty.
        if ((adapter?.itemCount ?: 0) == 0) {
            showNetLoadEmpty("暂无数据", R.mipmap.empty_eight, false)
        }
    }



    override fun onUnusedError(msg: String?) {
    }

    override fun onListError(msg: String?) {
        this.showNetErrorMsg(msg)
        // Both refresh and load-more are finished as failed, because the same error path serves
        // either kind of request.
        mSmartRefreshLayout.finishLoadMore(false) //刷新失败
        mSmartRefreshLayout.finishRefresh(false) //上拉加载失败
    }



    override fun dismissLoading3() {
    }

    override fun showLoading14() {
    }

    override fun onDeleteSuccess() {
    }

    override fun onDeleteError(msg: String?) {
    }

    override fun onDetailError(msg: String?) {
    }

    override fun onSaveError(msg: String?) {
    }

    override fun onSaveResult(isUpdate: Boolean) {
    }

    override fun onPrintError(msg: String?) {
    }

    override fun onResendError(msg: String?) {
    }

    override fun onComplete2() {
    }


    override fun showInvoiceSaved(bean: InvoiceInfoBean?) {
    }

    override fun showInvoiceDetail(bean: InvoiceInfoBean?) {
    }

    override fun showBillingInfo(bean: InvoiceInfoBean?) {
    }

    override fun showCompanyInfo(bean: CompanySuperBean?) {
    }

    override fun showUnusedPage(list: List<UnUseInvoiceBean>?) {
    }

    override fun showInvoicePage(list: List<InvoiceInfoBean>?) {
    }

    override fun showUnusedInvoiceList(list: List<UnUseInvoiceBean>?) {
    }


    override fun onUpdateError(msg: String?) {
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the return from InvoiceDetailsUI.
         */
        const val REQUEST_DETAIL = 2009
    }

}
