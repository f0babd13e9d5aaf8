/*
 * Lists uninvoiced records in pages of 20, lets the user select them and shows the selected total,
 * then sends the selected ids to the invoice edit screen. Data flows from loadPage through the
 * presenter into showUnusedInvoiceList, which replaces or appends rows depending on lastPageId and
 * then calls updateTotal. Selection lives in each bean's isSelect flag. updateTotal derives the
 * select-all button, the total text and whether submit is enabled from those flags. After a
 * successful edit, the list reloads from the first page. initView creates the adapter that every
 * later step reads.
 */
package com.jalrelor.people.invoice.ui.fragment

import invoice.adapter.UnusedInvoiceAdapter
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.BundleUtils
import app.listeners.ClickGuardListener
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.invoice.R
import com.jalrelor.people.invoice.bean.CompanySuperBean
import com.jalrelor.people.invoice.bean.InvoiceInfoBean
import com.jalrelor.people.invoice.bean.UnUseInvoiceBean
import com.jalrelor.people.invoice.mvp.InvoiceContract
import com.jalrelor.people.invoice.mvp.InvoicePresenter
import com.jalrelor.people.invoice.ui.InvoiceEditUI
import com.jalrelor.people.invoice.ui.InvoiceUI
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import kotlinx.android.synthetic.main.im_ui_fragment_invoce_unuse.*
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import java.math.BigDecimal

class InvoiceUnUseFragment : BaseMvpFragment<InvoicePresenter>(), InvoiceContract.InvoiceView {

    /**
     * The cursor for the current request: 0 means the first page, so the reply replaces the list;
     * any other value is the last loaded item's id, so the reply is appended.
     */
    var lastPageId = 0L

    /**
     * 列表适配器
     */
    var adapter: JacenMultiAdapter<UnUseInvoiceBean>? = null

    /**
     * setupAdapter must run before configRecyclerView, which attaches the adapter field to the
     * list; reversed, the list would get null.
     */
    override fun initView() {
        setupRefresh()
        setupAdapter()
        configRecyclerView()
        setClick()
    }

    /**
     * 配置点击事件
     */
    private fun setClick() {
        // Select-all toggles the button, copies its state to every row, then lets updateTotal
        // recompute; on an empty list updateTotal leaves the button selected, since allSelected
        // starts true.
        mInvoiceSelectTv.setOnClickListener {
            it.isSelected = !it.isSelected
            val list = adapter?.getList()!!
            list.forEach {
                it.isSelect = mInvoiceSelectTv.isSelected
            }
            adapter?.setData(list)
            updateTotal()
        }
        //点击提交按钮
        mSubmitTv.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // The click goes on only when lastViewId, left by the guard's onClick, is above
                // -1.
                if (lastViewId <= -1) {
                    return
                }
                if (!mSubmitTv.isEnabled) {
                    return
                }
                if (adapter == null) {
                    return
                }
                val selectList: ArrayList<UnUseInvoiceBean> = ArrayList()
                // Rows with a null amount count as 0. Example: two selected rows of 0.3 and 0.5
                // sum to 0.8, which is below 1, so a toast shows and nothing opens.
                var selectTotalMoney = 0f
                adapter!!.getList().forEach {
                    if (it.isSelect) {
                        selectList.add(it)
                        selectTotalMoney += (it.actualPaymentAmount?.toFloat() ?: 0f)
                    }
                }
                if (selectList.isEmpty()) {
                    return
                }
                if (selectTotalMoney < 1f) {
                    //开票金额不能小于1
                    ToastUtils.showGrayMessage("开票金额不能小于1元")
                    return
                }
                // Only the ids of selected rows are sent, as strings under select_price_ids; the
                // result returns to onActivityResult with this request code.
                startActivityForResult(
                    Intent(requireContext(), InvoiceEditUI::class.java).putExtras(
                        BundleUtils.bundleOf(
                            "select_price_ids",
                            selectList.map { it.id.toString() }
                        )
                    ), InvoiceUI.requestCodeEdit
                )
            }
        })
    }

    /**
     * 计算开票总金额
     */
    private fun updateTotal() {
        // BigDecimal keeps the displayed sum exact: selected rows of 0.1 and 0.2 show ¥0.3. Submit
        // becomes enabled only when the total is above zero.
        var totalMoney = BigDecimal(0)
        val list = adapter?.getList()!!
        // 只要有一项未选中，全选按钮就取消选中
        var allSelected = true
        for (i in 0 until list.size) {
            if (adapter?.getItem(i)?.isSelect == true) {
                totalMoney = totalMoney.add(BigDecimal(adapter?.getItem(i)?.actualPaymentAmount ?: "0"))
            } else {
                allSelected = false
            }
        }
        mInvoiceSelectTv.isSelected = allSelected
        mInvoiceMoneyTv.text = "¥${totalMoney}"
        mSubmitTv.isEnabled = totalMoney > BigDecimal(0)
    }

    /**
     *  从指定的最后一条id开始加载一页
     */
    private fun loadPage(pageId: Long) {
        // Recorded before the request so showUnusedInvoiceList can tell a first page from a later
        // one.
        lastPageId = pageId
        mPresenter.loadUnusedInvoiceList(20, pageId)
    }

    /**
     * 加载列表
     */
    override fun initData() {
        showNetLoading()
        loadPage(lastPageId)
    }

    /**
     * 配置列表
     */
    private fun configRecyclerView() {
        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        mRecyclerView.adapter = adapter
    }

    /**
     * 配置adapter
     */
    private fun setupAdapter() {
        adapter = JacenMultiAdapter<UnUseInvoiceBean>(requireContext(), null, UnusedInvoiceAdapter()).apply {
            // Only taps on mSelectIv change selection; a null flag counts as unselected, and
            // replaceItem redraws that row before the total is recomputed.
            setOnClickListener { view, position ->
                if (view.id == R.id.mSelectIv) {
                    val bean: UnUseInvoiceBean? = adapter?.getItem(position)
                    bean?.isSelect = !(bean?.isSelect ?: false)
                    adapter?.replaceItem(bean, position)
                    updateTotal()
                }
            }
        }
    }

    override fun showUnusedInvoiceList(records: List<UnUseInvoiceBean>?) {
        showNetLoadSuccess()

        // Example: after 20 rows, a load-more request with the 20th row's id appends its reply
        // starting at index 20.
        if (lastPageId == 0L) {
            adapter?.setData(records)
        } else {
            adapter?.insertItems(records, adapter?.itemCount ?: 0)
        }
        mSmartRefreshLayout.finishLoadMore(true)
        mSmartRefreshLayout.finishRefresh(true)
        // Only an empty or null page turns load-more off; a non-empty page keeps it on, even when
        // it has fewer than 20 rows.
        if (records.isNullOrEmpty()) {
            mSmartRefreshLayout.setEnableLoadMore(false)
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true)
        }
        updateTotal()
        // The empty view replaces the list whenever no rows remain after the update, including
        // after a refresh that returns nothing.
        if (adapter == null || adapter?.itemCount == 0) {
            showNetLoadEmpty("暂无数据", R.mipmap.empty_eight, false)
        }
    }

    /**
     * Both refresh and load-more are finished as failed, so whichever spinner is running stops.
     */
    override fun onUpdateError(error: String?) {
        showNetErrorMsg(error)
        mSmartRefreshLayout.finishLoadMore(false)
        mSmartRefreshLayout.finishRefresh(false)
    }

    override fun onRetryData() {
        // Retries the page that failed, since lastPageId still holds that request's cursor.
        loadPage(lastPageId)
    }

    override fun getLayoutId(): Int {
        return R.layout.im_ui_fragment_invoce_unuse
    }

    override fun createPresenter(): InvoicePresenter {
        return InvoicePresenter()
    }

    /**
     * 设置刷新
     */
    private fun setupRefresh() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (adapter == null || adapter?.itemCount == 0) {
                    return
                }
                // Uses the last row's id as the next cursor: with 20 rows, getItem(19).id is sent.
                // A null id gives 0, which makes the reply replace the list.
                loadPage(adapter?.getItem((adapter?.itemCount ?: 1) - 1)?.id ?: 0)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting the cursor to 0 makes the reply replace the list instead of appending
                // to it.
                lastPageId = 0L
                loadPage(lastPageId)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a successful edit, the list reloads from the first page, so the reply replaces
        // every row and its selection state.
        if (resultCode == Activity.RESULT_OK && requestCode == InvoiceUI.requestCodeEdit) {
            showNetLoading()
            lastPageId = 0
            loadPage(0)
        }
    }

    /**
     * These callbacks have empty bodies; only list replies, update errors, refresh and retry
     * change this screen.
     */
    fun onInvoiceSubmitted() {}

    fun showInvoiceTitleList(list: List<InvoiceInfoBean>?) {}

    fun onInvoiceTitleListError(msg: String?) {}

    fun onSubmitError(msg: String?) {}

    fun onInvoiceTitleDeleted() {}

    fun onInvoiceTitleSaved(isUpdate: Boolean) {}

    override fun onDeleteError(msg: String?) {}

    override fun onSaveError(msg: String?) {}

    fun onDefaultTitleSet() {}

    fun onDefaultTitleError(msg: String?) {}

    override fun showInvoiceDetail(bean: InvoiceInfoBean?) {}

    override fun onDetailError(msg: String?) {}

    fun showInvoiceRecordList(list: List<InvoiceInfoBean>?) {}

    fun showDefaultInvoiceTitle(bean: InvoiceInfoBean?) {}

    fun onInvoiceResent() {}

    override fun showCompanyInfo(bean: CompanySuperBean?) {}

    fun showUsedInvoiceList(list: List<UnUseInvoiceBean>?) {}

    fun onCompanyInfoError(msg: String?) {}

    fun showInvoiceTitleDetail(bean: InvoiceInfoBean?) {}

}
