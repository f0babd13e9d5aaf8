/*
 * Shows a paged list of site history records for one of two roles, chosen by the roleType extra,
 * and opens a detail screen when a row is tapped. initView wires the pull-to-refresh layout and
 * the list, then loads the first page. Refresh and load-more gestures go through requestHistory to
 * the presenter, whose results come back in showSiteHistory or showMoreSiteHistory and either
 * replace or append rows. pageNum is shared between the request and result paths and decides which
 * page load-more asks for. CounterEvent messages can remove a row or mark the list stale, and
 * onResume then triggers a refresh.
 */
package com.jalrelor.people.site.ui

import app.site.adapter.SiteHistoryAdapter
import android.view.View
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.site.R
import com.jalrelor.people.site.base.BaseSiteActivity
import com.jalrelor.people.site.bean.SiteHistoryBean
import com.jalrelor.people.site.bean.SiteProjectInfoBean
import com.jalrelor.people.site.other.RecyclerViewUtils
import com.jalrelor.people.site.ui.mine.MySiteDetailUI
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import display.DensityUtils
import app.event.CounterEvent
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.cam_site_history.*
import app.listeners.ClickGuardListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 工地 历史记录界面
 */
class SiteHistoryActivity : BaseSiteActivity() {
    companion object {
        const val ROLE_TYPE_KEY = "roleType"
        const val PARTY_A = "partyA"
        const val PARTY_B = "partyB"
    }

    /**
     * Page number last reported in a result; load-more requests pageNum + 1, so once page 1 has
     * arrived the next swipe asks for page 2, and a null result resets it to 1.
     */
    private var pageNum = 1
    /**
     * Set by onEvent and consumed in onResume, so a reload asked for while another screen is in
     * front runs only when this one returns.
     */
    private var needsReload = false
    /**
     * A missing extra falls back to PARTY_A; any value other than PARTY_A is handled as party B
     * everywhere below.
     */
    private val roleType: String by lazy { intent.getStringExtra(ROLE_TYPE_KEY) ?: PARTY_A }

    override fun getLayoutId(): Int = R.layout.cam_site_history

    override fun regEvent(): Boolean {
        return true
    }

    override fun initView() {
        configSmartRefreshLayout()
        configRecyclerView()
        // Initial load: full-screen loading indicator and page 1.
        requestHistory(true, true)
    }

    private fun configSmartRefreshLayout() {
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)?.let {
            it.setEnableRefresh(true)
            it.setEnableLoadMore(true)
            // Both gestures skip the full-screen loader, so failures from them end up as toasts
            // rather than the error page.
            it.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                //加载更多
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    requestHistory(false, false)
                }

                //刷新
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    requestHistory(false, true)
                }
            })
        }
    }

    private fun configRecyclerView() {
        mRecyclerView.addItemDecoration(
            RecyclerViewUtils.getSpaceItemDecoration(
                DensityUtils.dp2px(
                    this,
                    15f
                )
            )
        )
        mRecyclerView.adapter = RecyclerViewUtils.setupAdapter(this, createAdapter())
    }

    private fun createAdapter(): SiteHistoryAdapter {
        // The adapter is given 1 for party A and 2 for every other role.
        return SiteHistoryAdapter(
            if (roleType == PARTY_A) 1
            else 2
        ).apply {
            mOnItemCLick = object : ClickGuardListener() {
                override fun onClick(view: View?) {
                    super.onClick(view)
                    if (lastViewId <= 0) return
                    if (view == null) return
                    // Rows carry their position in the tag_nine tag; a view without it is ignored.
                    val pos = view.getTag(R.id.tag_nine) ?: return
                    val bean = participateAdapter.getItem(pos as Int) as SiteProjectInfoBean
                    // Party A opens the site detail by the record's id, while party B opens its
                    // own site view in history mode by siteId.
                    if (roleType == PARTY_A) {
                        SiteDetailUI.start(this@SiteHistoryActivity, bean.id)
                    } else {
                        MySiteDetailUI.startWithHistory(
                            this@SiteHistoryActivity,
                            bean.siteId,
                            true
                        )
                    }
                }
            }
        }
    }

    /**
     * 加载历史记录
     */
    private fun requestHistory(isShowLoading: Boolean = false, isRefresh: Boolean = false) {
        if (isShowLoading) showNetLoading()
        // A refresh always asks for page 1 regardless of pageNum; only load-more uses pageNum + 1,
        // and both roles pass the same fixed 10.
        if (roleType == PARTY_A) {
            if (isRefresh) mPresenter?.loadPartyAHistory(
                isShowLoading,
                isRefresh,
                10,
                1
            ) else mPresenter?.loadPartyAHistory(isShowLoading, isRefresh, 10, pageNum + 1)
        } else {
            if (isRefresh) mPresenter?.loadPartyBHistory(
                isShowLoading,
                isRefresh,
                10,
                1
            ) else mPresenter?.loadPartyBHistory(isShowLoading, isRefresh, 10, pageNum + 1)
        }
    }

    override fun showSiteHistory(isRefresh: Boolean, siteHistory: SiteHistoryBean?) {
        @Suppress("UNCHECKED_CAST")
        val adapter: JacenMultiAdapter<SiteProjectInfoBean> =
            mRecyclerView.adapter as JacenMultiAdapter<SiteProjectInfoBean>
        // pageNum is updated before branching, so refresh and load-more results both set the page
        // the next load-more continues from.
        pageNum = siteHistory?.pageNum ?: 1
        if (isRefresh) {
            finishLoading()
            // On refresh a null or empty list shows the empty placeholder and leaves the adapter
            // untouched; otherwise the new list replaces all rows.
            val isEmptyResult = siteHistory?.list.isNullOrEmpty()
            if (isEmptyResult.not()) {
                adapter.setData(siteHistory?.list)
                showNetLoadSuccess()
            } else {
                showNetLoadEmpty("暂无数据", R.mipmap.empty_eight, false)
            }
        } else {
            finishLoading()
            if (siteHistory != null) {
                // Load-more appends after the current last row; a null response adds nothing but
                // the spinner has still been stopped above.
                adapter.insertItems(siteHistory.list, adapter.itemCount)
            }
        }
    }

    /**
     * Handles results exactly as showSiteHistory does, branch for branch.
     */
    override fun showMoreSiteHistory(isRefresh: Boolean, siteHistory: SiteHistoryBean?) {
        @Suppress("UNCHECKED_CAST")
        val adapter: JacenMultiAdapter<SiteProjectInfoBean> =
            mRecyclerView.adapter as JacenMultiAdapter<SiteProjectInfoBean>
        pageNum = siteHistory?.pageNum ?: 1
        if (isRefresh) {
            finishLoading()
            val isEmptyResult = siteHistory?.list.isNullOrEmpty()
            if (isEmptyResult.not()) {
                adapter.setData(siteHistory?.list)
                showNetLoadSuccess()
            } else {
                showNetLoadEmpty("暂无数据", R.mipmap.empty_eight, false)
            }
        } else {
            finishLoading()

            if (siteHistory != null) {
                adapter.insertItems(siteHistory.list, adapter.itemCount)
            }
        }
    }

    /**
     * Stops both the refresh and load-more animations, since callers do not track which one is
     * running.
     */
    private fun finishLoading() {
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)?.let {
            it.finishRefresh()
            it.finishLoadMore()
        }
    }

    /**
     * Retry restarts from page 1 with the full-screen loader.
     */
    override fun onRetryData() {
        super.onRetryData()
        requestHistory(true, true)
    }

    override fun showMachineDetailError(isShowLoading: Boolean, msg: String?) {
        finishLoading()
        // With isShowLoading true, as the initial and retry requests ask, the failure replaces the
        // page with an error view; otherwise only a toast appears and the list stays.
        if (isShowLoading) showNetErrorMsg(msg) else ToastUtils.showGrayMessage(msg)
    }

    /**
     * Same handling as showMachineDetailError.
     */
    override fun showSiteSaveError(isShowLoading: Boolean, msg: String?) {
        finishLoading()
        if (isShowLoading) showNetErrorMsg(msg) else ToastUtils.showGrayMessage(msg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CounterEvent?) {
        // Only events with count 1 matter; a delay of zero or more is matched against row ids, and
        // a negative delay just marks the list stale.
        if (event?.count == 1) {
            if (event.delay > -1) {
                @Suppress("UNCHECKED_CAST")
                val adapter =
                    mRecyclerView?.adapter as JacenMultiAdapter<SiteProjectInfoBean>
                // The last row whose id equals delay is removed, e.g. delay 7 with ids [3, 7, 7]
                // removes index 2; if the list is then empty, a reload is queued.
                val itemPosition = adapter.getList().indexOfLast {
                    event.delay == it.id
                }
                if (itemPosition >= 0) {
                    adapter.removeItem(itemPosition)
                }
                if (adapter.getList().isEmpty()) {
                    needsReload = true
                }
            } else {
                needsReload = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (needsReload) {
            // autoRefresh fires the onRefresh listener, which requests page 1; clearing the flag
            // keeps the reload from repeating on later resumes.
            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)?.autoRefresh()
            needsReload = false
        }
    }
}
