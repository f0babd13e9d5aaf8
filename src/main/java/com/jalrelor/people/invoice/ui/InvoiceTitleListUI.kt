/*
 * Shows a paged list of invoice titles with pull-to-refresh and load-more. Pages of 20 are
 * requested with lastId, where 0 means the first page and any other value is the id of the last
 * item shown. showInvoicePage replaces the list for a first page and appends to it otherwise.
 * Tapping an item or the add button opens InvoiceTitleUI with that id (0 to add), and an OK result
 * from it refreshes the list.
 */
package com.jalrelor.people.invoice.ui

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.people.invoice.R
import com.jalrelor.people.invoice.bean.InvoiceInfoBean
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import invoice.adapter.InvoiceTitleAdapter
import kotlinx.android.synthetic.main.im_ui_invoice_title_list.*

class InvoiceTitleListUI : InvoiceBaseActivity() {

    var mAdapter: JacenMultiAdapter<InvoiceInfoBean>? = null
    // requestPage stores this value before each request, so showInvoicePage can tell a first page
    // from a following page.
    var lastId = 0L // 翻页参数
    // Matched in onActivityResult to react only to results from InvoiceTitleUI.
    val REQUEST_CODE = 10001

    override fun getLayoutId(): Int {
        return R.layout.im_ui_invoice_title_list
    }

    override fun initView() {
        mAdapter = JacenMultiAdapter(this, null, InvoiceTitleAdapter())
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mAdapter
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to 0 makes the next response replace the whole list.
                lastId = 0L
                requestPage(lastId)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more needs an existing item, since its id marks the page. For example, with
                // 20 items whose last id is 57, the call is requestPage(57). A missing id falls
                // back to 0, which is handled as a first page.
                if (mAdapter?.itemCount ?: 0 != 0) {
                    val bean = mAdapter?.getItem((mAdapter?.itemCount ?: 1) - 1)
                    requestPage(bean?.id ?: 0L)
                }
            }
        })
        mAdapter?.setOnClickListener { _, position ->
            openInvoiceTitle(mAdapter?.getItem(position)?.id ?: 0L)
        }
        addInvoiceTitleTv.setOnClickListener {
            openInvoiceTitle(0L)
        }
        // 加载数据
        showNetLoading()
        // At start lastId is 0, so this loads the first page.
        onRetryData()
    }

    private fun openInvoiceTitle(id: Long) {
        // 防止重复点击
        if (ClickUtils.isFastClick())
            return
        val intent = Intent(this, InvoiceTitleUI::class.java)
        intent.putExtra("id", id) // id 0 为新增 id != 0为编辑
        startActivityForResult(intent, REQUEST_CODE)
    }

    private fun requestPage(pageLastId: Long) {
        // Set before the request, because showInvoicePage reads lastId to decide between replacing
        // and appending.
        lastId = pageLastId
        // 每页 20 条
        mPresenter.loadInvoiceList(20, pageLastId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 发票抬头操作后，需要刷新
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            // autoRefresh runs onRefresh, which reloads from the first page.
            mSmartRefreshLayout.autoRefresh()
        }
    }

    // A retry repeats the last requested page, so a failed load-more is retried for the same page.
    override fun onRetryData() {
        requestPage(lastId)
    }

    override fun onError(errorMsg: String?) {
        // The add button stays hidden after an error until a page loads.
        addInvoiceTitleTv?.visibility = View.GONE
        showNetErrorMsg(errorMsg)
        // 请求失败
        mSmartRefreshLayout.finishLoadMore(false)
        mSmartRefreshLayout.finishRefresh(false)
    }

    override fun showInvoicePage(list: List<InvoiceInfoBean>?) {
        showNetLoadSuccess()
        if (lastId == 0L) {
            mAdapter?.setData(list)
        } else {
            // Following pages are inserted after the last current item.
            mAdapter?.insertItems(list, mAdapter?.itemCount ?: 0)
        }
        mSmartRefreshLayout.finishLoadMore(true)
        mSmartRefreshLayout.finishRefresh(true)
        // An empty page turns off load-more. A later non-empty page turns it back on.
        if (list.isNullOrEmpty()) {
            mSmartRefreshLayout.setEnableLoadMore(false)
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true)
        }
        if (mAdapter?.itemCount == 0) {
            showNetLoadEmpty("暂无数据", R.mipmap.empty_eight)
            // The retry button is hidden on the empty page, since an empty result is not an error.
            showNetSetRetryBtnVisibility(View.GONE)
        }
        addInvoiceTitleTv?.visibility = View.VISIBLE
    }

}
