/*
 * Shows a paged list of company records in a RecyclerView inside a SmartRefreshLayout, with
 * loading, deleting and error handling done through the base class's mPresenter. Requests go out
 * through loadPage, and the presenter answers through showCompanyList, onCreateFailed and
 * onCompanyDeleted, which update the shared adapter. The page field holds the page number of the
 * last successful response, and each load-more asks for the page after it. A StateEvent with state
 * 1 only sets a flag, and the list reloads from page 1 the next time the activity restarts.
 */
package com.jalrelor.people.paidlist.ui

import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ClickGuardListener
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.eventbugmsg.StateEvent
import com.jalrelor.people.paidlist.R
import com.jalrelor.people.paidlist.base.BasePaidListActivity
import com.jalrelor.people.paidlist.bean.CompanyBean
import com.jalrelor.people.paidlist.bean.CompanyListBean
import com.jalrelor.people.paidlist.item.TopEnterpriseAdapter
import com.jalrelor.toolslib.dialog.CommonDialog
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import display.DensityUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smartrefresh.layout.api.RefreshLayout

class TopEnterpriseListActivity : BasePaidListActivity() {

    /**
     * Set by onEvent and used up once in onRestart, so several events before a restart cause a
     * single refresh.
     */
    private var needsRefresh = false
    /**
     * Holds the pageNum from the last non-null response, not the page requested, so a failed
     * load-more leaves it unchanged.
     */
    private var page: Int = 1

    override fun getLayoutId(): Int {
        return R.layout.plm_activity_top_enterprise_list
    }

    override fun initView() {
        // 初始化控件
        configSmartRefreshLayout()
        configRecyclerView()
        // The first load passes true, so the full-screen loading view is shown and a failure shows
        // the error page (see onCreateFailed).
        loadPage(true, page)
    }

    private fun configSmartRefreshLayout() {
        val mSmartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)

        with(mSmartRefreshLayout) {
            setEnableRefresh(true)
            setEnableLoadMore(true)

            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Pull gestures pass false, so failures become toasts and the current rows
                    // stay; with page at 2 this asks for page 3.
                    loadPage(false, page + 1)
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Page 1 responses replace the adapter's data in showCompanyList, so a
                    // pull-to-refresh rebuilds the whole list.
                    loadPage(false, 1)
                }

            })
        }


    }

    private fun configRecyclerView() {
        val mRecyclerView = findViewById<RecyclerView>(R.id.mRecyclerView)

        with(mRecyclerView) {
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                private val spacing =
                    DensityUtils.dp2px(this@TopEnterpriseListActivity.getContext(), 15f)

                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val position = parent.getChildAdapterPosition(view)
                    // Without an adapter the offsets stay as the superclass set them.
                    val itemCount = parent.adapter?.itemCount ?: return

                    outRect.left = spacing
                    outRect.right = spacing
                    outRect.top = spacing
                    // Only the last row gets bottom spacing, so the gap between rows is one top
                    // spacing; with 3 rows only position 2 gets a bottom offset.
                    if (position == itemCount - 1) {
                        outRect.bottom = spacing
                    }
                }

            })
            adapter = createAdapter()
        }

    }

    /**
     * All three click handlers read the row index from the clicked view's R.id.tag_nine tag and
     * return when it is missing, then look up the bean through the RecyclerView's current adapter.
     */
    private fun createAdapter(): JacenMultiAdapter<CompanyBean> {
        val binder = TopEnterpriseAdapter().apply {
            // 设置监听事件
            setMOnItemClick(object : ClickGuardListener() {
                override fun onClick(v: View?) {
                    super.onClick(v)
                    // The handler goes on only when lastViewId is positive after super.onClick has
                    // run.
                    if (lastViewId <= 0) return
                    if (v == null) return
                    val index = v.getTag(R.id.tag_nine) as Int? ?: return
                    val bindAdapter =
                        findViewById<RecyclerView>(R.id.mRecyclerView).adapter as JacenMultiAdapter<CompanyBean>
                    val bean = bindAdapter.getItem(index)
                    val intent = Intent(this@TopEnterpriseListActivity, AuditStatusActivity::class.java)
                    // The id is passed as a String extra, so the receiving screen must read
                    // "orderId" as a string.
                    intent.putExtra("orderId", bean.biddingCompanyInfoId.toString())
                    this@TopEnterpriseListActivity.startActivity(intent)
                }
            })

            setMOnDeleteClick(object : ClickGuardListener() {
                override fun onClick(v: View?) {
                    super.onClick(v)
                    if (lastViewId <= 0) return
                    if (v == null) return
                    val index = v.getTag(R.id.tag_nine) as Int? ?: return
                    val bindAdapter =
                        findViewById<RecyclerView>(R.id.mRecyclerView).adapter as JacenMultiAdapter<CompanyBean>
                    val bean = bindAdapter.getItem(index)

                    // Only the right button starts a delete; the result comes back later through
                    // onCompanyDeleted.
                    CommonDialog.Builder()
                        .setTitleVisible(false)
                        .setContentVisible(true)
                        .setLeftVisible(true)
                        .setRightVisible(true)
                        .setLeftText("取消")
                        .setRightText("删除订单")
                        .setRightListener {
                            this@TopEnterpriseListActivity.apply {
                                // The loading overlay is made transparent so the list stays
                                // visible while the delete is running.
                                setNetLoadingBackgroundColor(
                                    ResourcesCompat.getColor(this.resources,
                                        R.color.transparent,
                                        null
                                    )
                                )
                                showNetLoading()
                                mPresenter.deleteCompany(bean.biddingCompanyInfoId)
                            }
                        }
                        .setContent("订单删除后无法恢复，确定删除吗？")
                        .createForActivity(this@TopEnterpriseListActivity).showDialog("delete_top_company")
                }
            })

            setMOnceAgainBuyClick(object : ClickGuardListener() {
                override fun onClick(v: View?) {
                    super.onClick(v)
                    if (lastViewId <= 0) return
                    if (v == null) return
                    val index = v.getTag(R.id.tag_nine) as Int? ?: return
                    val bindAdapter =
                        findViewById<RecyclerView>(R.id.mRecyclerView).adapter as JacenMultiAdapter<CompanyBean>
                    val bean = bindAdapter.getItem(index)
                    val intent = Intent(this@TopEnterpriseListActivity, AddTopEnterpriseEditorActivity::class.java)
                    intent.putExtra("orderId", bean.biddingCompanyInfoId.toString())
                    this@TopEnterpriseListActivity.startActivity(intent)
                }
            })
        }
        // The adapter starts empty and is linked both ways with the binder before it is returned.
        val adapter = JacenMultiAdapter<CompanyBean>(this, arrayListOf(), binder)
        binder.setAdapter(adapter)
        return adapter
    }


    /**
     * Ends both the refresh and the load-more indicators, because the caller does not track which
     * one started the request; a missing layout is ignored.
     */
    private fun finishRefreshing() {
        val mSmartRefreshLayout = findViewById<SmartRefreshLayout?>(R.id.mSmartRefreshLayout)
        mSmartRefreshLayout?.apply {
            finishRefresh()
            finishLoadMore()
        }

    }

    /**
     * The page parameter shadows the field, and the field changes only when a response arrives.
     */
    private fun loadPage(showLoading: Boolean, page: Int) {
        if (showLoading) {
            showNetLoading()
        }
        mPresenter.loadCompanyList(page, showLoading)
    }

    /**
     * isShowLoading carries back the flag given to loadPage: true shows the error page (retried by
     * onRetryData), false ends the indicators and shows a toast.
     */
    override fun onCreateFailed(msg: String?, isShowLoading: Boolean) {
        if (isShowLoading) {
            showNetErrorMsg(msg)
        } else {
            showNetLoadSuccess()
            finishRefreshing()
            ToastUtils.showGrayMessage(msg)
        }
    }

    /**
     * Only hides the loading overlay and shows the message; the list and refresh indicators stay
     * as they were.
     */
    override fun onContactFailed(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    override fun onCompanyDeleted(companyId: Int) {
        showNetLoadSuccess()
        val bindAdapter =
            findViewById<RecyclerView>(R.id.mRecyclerView).adapter as JacenMultiAdapter<CompanyBean>
        // Takes the last row with a matching id; if none matches, the result is -1 and nothing is
        // removed.
        val index = bindAdapter.getList().indexOfLast {
            it.biddingCompanyInfoId == companyId
        }

        if (index > -1) bindAdapter.removeItem(index)
        // When no rows remain, the same autoRefresh() call used for a pending refresh in onRestart
        // is made.
        if (bindAdapter.itemCount <= 0) {
            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh()
        }
    }

    /**
     * Example: with pageNum 3 and 10 rows after 20 loaded, the new rows are inserted at index 20.
     * Later pages with no rows change nothing except page.
     */
    override fun showCompanyList(company: CompanyListBean?, isShowLoading: Boolean) {
        showNetLoadSuccess()
        finishRefreshing()

        company?.let {
            page = company.pageNum
            val bindAdapter =
                findViewById<RecyclerView>(R.id.mRecyclerView).adapter as JacenMultiAdapter<CompanyBean>

            if (this.page != 1) {
                if (company.list.isNullOrEmpty()) {
                    return
                } else {
                    bindAdapter.insertItems(company.list, bindAdapter.itemCount)
                    return
                }
            } else {
                // An empty first page clears the adapter and then falls through to the empty view.
                if (company.list.isNullOrEmpty()) {
                    bindAdapter.setData(arrayListOf())
                } else {
                    bindAdapter.setData(company.list)
                    return
                }
            }
        }

        // Reached only when the response is null or page 1 is empty; a null response shows the
        // empty view even if rows are still in the adapter.
        showNetLoadEmpty("暂无数据", R.mipmap.empty_eight, false)
    }

    /**
     * Delivered on the main thread, and it only sets the flag so the reload waits until the
     * activity restarts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StateEvent) {
        val state = event.getState()
        if (state == 1) {
            needsRefresh = true
        }
    }

    override fun onRestart() {
        super.onRestart()
        // autoRefresh goes through onRefresh, which reloads page 1; the flag is cleared even when
        // the layout is not found.
        if (needsRefresh) {
            val layout = findViewById<SmartRefreshLayout?>(R.id.mSmartRefreshLayout)
            if (layout != null) {
                layout.autoRefresh()
            }
            needsRefresh = false
        }
    }

    override fun onRetryData() {
        super.onRetryData()
        // Retries with the stored page and the loading overlay; after a failed first load, page is
        // still 1.
        loadPage(true, page)
    }

    override fun regEvent(): Boolean {
        return true
    }

}
