/*
 * Shows the printed invoices for one invoice id passed in the intent, as a read-only list.
 * initView reads the id first and only builds the list and starts loading when the id is positive.
 * Each load asks the presenter for the list of that id. showUnusedPage fills the list or shows an
 * empty page, and onDetailError shows the error text.
 */
package com.jalrelor.people.invoice.ui

import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrelor.people.invoice.R
import com.jalrelor.people.invoice.bean.UnUseInvoiceBean
import com.jalrelor.people.invoice.mvp.InvoicePresenter
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import invoice.adapter.UnusedInvoiceAdapter
import kotlinx.android.synthetic.main.im_ui_invoice_order_list.*

class InvoiceOrderListUI : InvoiceBaseActivity() {

    companion object {
        const val INVOICE_ID_KEY = "invoice_id"
    }

    private var adapter: JacenMultiAdapter<UnUseInvoiceBean>? = null
    // -1 means no id was read; only values above zero count as valid.
    private var invoiceId = -1L

    private fun configRecyclerView() {
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = adapter
    }

    private fun setupAdapter() {
        adapter = JacenMultiAdapter(
            this,
            null,
            UnusedInvoiceAdapter().apply {
                setSelectable(false)
            }
        )
    }

    private fun readInvoiceId(): Boolean {
        // If the intent is null, invoiceId keeps its earlier value, which starts at -1, so the
        // method returns false.
        intent?.let {
            invoiceId = it.getLongExtra(INVOICE_ID_KEY, -1L)
        }
        return invoiceId > 0
    }

    override fun initView() {
        // Without a valid id the adapter is never created, so the null-safe adapter calls later do
        // nothing.
        if (!readInvoiceId()) {
            return
        }
        setupAdapter()
        configRecyclerView()
        setClick()
        showNetLoading()
        loadData()
    }

    override fun showUnusedPage(list: List<UnUseInvoiceBean>?) {
        showNetLoadSuccess()
        adapter?.setData(list)
        // A null adapter gives 0 here, so the empty page is shown as well.
        if (adapter?.itemCount ?: 0 == 0) {
            showNetLoadEmpty("暂无数据", R.mipmap.empty_eight, false)
        }
    }

    // A retry asks again for the same stored invoiceId.
    override fun onRetryData() {
        loadData()
    }

    private fun loadData() {
        mPresenter.loadPrintInvoiceList(invoiceId)
    }

    override fun onDetailError(msg: String?) {
        showNetErrorMsg(msg)
    }

    private fun setClick() {

    }

    override fun getLayoutId(): Int {
        return R.layout.im_ui_invoice_order_list
    }

    override fun createPresenter(): InvoicePresenter {
        return InvoicePresenter()
    }


}
