/*
 * Shows one site's paged list of either workers or machines, chosen by the management type
 * argument, and lets the user remove an entry after a confirmation dialog. Pull-to-refresh,
 * load-more, first load and retry all go through requestData, which asks the presenter for 10 rows
 * at a time. The presenter answers through the overridden show callbacks: list results go to
 * handleParticipants, failures go to showFailure or handleSiteError, and removals go to
 * applyItemsChange. The pageNum field is shared state between requests and responses. Each
 * response overwrites it, and the next load-more asks for the page after it.
 */
package com.jalrelor.people.site.ui.frag

import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.event.RefreshEvent
import app.listeners.ClickGuardListener
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import app.site.adapter.SiteManagementAdapter
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.site.R
import com.jalrelor.people.site.base.BaseSiteFragment
import com.jalrelor.people.site.bean.SiteParticipantsBean
import com.jalrelor.people.site.other.RecyclerViewUtils
import com.jalrelor.toolslib.dialog.CommonDialog
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import display.DensityUtils
import kotlinx.android.synthetic.main.cam_frag_site_management_party_b.*

class SiteManagementPartyBFragment : BaseSiteFragment() {

    // Argument keys, and the two values that MANAGEMENT_MODEL_TYPE is compared against.
    companion object {
        const val SITE_ID = "siteId"
        const val MANAGEMENT_MODEL_TYPE = "management_model_type"
        const val WORKER = "worker"
        const val MECHANICAL = "mechanical"
    }

    // Read once, on first use, so the arguments must be in place before initView or any request
    // runs.
    private val siteId: String by lazy {
        arguments?.getString(SITE_ID) ?: ""
    }

    // Any value other than WORKER, including a missing argument, selects machine mode, both for
    // the adapter and for the requests.
    private val modelType: String by lazy {
        arguments?.getString(MANAGEMENT_MODEL_TYPE) ?: MECHANICAL
    }

    // Holds the page number from the last response; a load-more after page 2 asks for page 3.
    private var pageNum = 1

    override fun getLayoutId(): Int = R.layout.cam_frag_site_management_party_b

    override fun initView() {

        mSmartRefreshLayout.run {
            setEnableLoadMore(true)
            setEnableRefresh(true)
            // Both gestures pass isShowLoading as false, so their failures appear as a toast and
            // not as the full-page error.
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    requestData(false, false)
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    requestData(false, true)
                }
            })
        }

        mRecyclerView.run {
            addItemDecoration(RecyclerViewUtils.getSpaceItemDecoration(DensityUtils.dp2px(context, 15f)))

            // Must branch on the same modelType as requestData, so the rows match the list that is
            // fetched.
            val baseAdapter = when (modelType) {
                WORKER -> createWorkerAdapter()
                else -> createMachineAdapter()
            }

            // handleParticipants and applyItemsChange later cast the RecyclerView's adapter to
            // JacenMultiAdapter, so the adapter set here is the one they rely on.
            val adapter = RecyclerViewUtils.setupAdapter(context, baseAdapter)
            baseAdapter.setAdapter(adapter)
            setAdapter(adapter)
        }
    }

    /**
     * 创建机械的 Adapter
     */
    private fun createMachineAdapter(): SiteManagementAdapter {
        return SiteManagementAdapter().also { adapter ->
            adapter.type = MECHANICAL
            // Nothing happens when the click guard's lastViewId is not positive, the view is null,
            // or the view has no tag_nine position. Otherwise the row's bean is looked up and the
            // dialog's right button sends the machine exit.
            adapter.mOnExitSiteCLickListener = object : ClickGuardListener() {
                override fun onClick(v: View?) {
                    super.onClick(v)
                    if (lastViewId <= 0) return
                    if (v == null) return
                    val position = v.getTag(R.id.tag_nine) as Int? ?: return
                    val bean = adapter.jacenMultiAdapter.getItem(position) as SiteParticipantsBean.ListBean
                    CommonDialog.CommonDialogBuilder().run {
                        setTitleVisible(false)
                        setContentVisible(true)
                        setLeftVisible(true)
                        setRightVisible(true)
                        setLeftText("取消")
                        setRightText("确认")
                        setContent("确认退出工地吗？")
                        setRightListener { dialog ->
                            exitMachineSite(v, bean, dialog)
                        }
                        createForFragment(this@SiteManagementPartyBFragment)
                    }.showWithTag("exit_site")
                }
            }
        }
    }

    /**
     * 创建工人的 Adapter
     */
    private fun createWorkerAdapter(): SiteManagementAdapter {
        return SiteManagementAdapter().also { adapter ->
            adapter.type = WORKER
            // Same flow as the machine listener; only the confirm action differs, calling
            // exitWorkerSite.
            adapter.mOnExitSiteCLickListener = object : ClickGuardListener() {
                override fun onClick(v: View?) {
                    super.onClick(v)
                    if (lastViewId <= 0) return
                    if (v == null) return
                    val position = v.getTag(R.id.tag_nine) as Int? ?: return
                    val bean = adapter.jacenMultiAdapter.getItem(position) as SiteParticipantsBean.ListBean
                    CommonDialog.CommonDialogBuilder().run {
                        setTitleVisible(false)
                        setContentVisible(true)
                        setLeftVisible(true)
                        setRightVisible(true)
                        setLeftText("取消")
                        setRightText("确认")
                        setContent("确认退出工地吗？")
                        setRightListener { dialog ->
                            exitWorkerSite(v, bean, dialog)
                        }
                        createForFragment(this@SiteManagementPartyBFragment)
                    }.showWithTag("exit_site")
                }
            }
        }
    }

    // Shows a transparent loading overlay, then sends the single machine id as a string. The
    // overlay is cleared by applyItemsChange on success or handleSiteError on failure.
    private fun exitMachineSite(
        v: View,
        bean: SiteParticipantsBean.ListBean,
        dialog: CommonDialog
    ) {
        setNetLoadingBackgroundColor(
            ResourcesCompat.getColor(
                v.resources,
                R.color.transparent,
                null
            )
        )
        showNetLoading()
        // The machine's exit (siteMachine/{siteId}/out), as its party-B detail page sends it.
        mPresenter.removeMachinesFromSite(siteId, arrayListOf(bean.machineId.toString()))
    }

    // Worker counterpart of exitMachineSite: same overlay, with craftsmanId as the one id sent.
    private fun exitWorkerSite(
        v: View,
        bean: SiteParticipantsBean.ListBean,
        dialog: CommonDialog
    ) {
        setNetLoadingBackgroundColor(
            ResourcesCompat.getColor(
                v.resources,
                R.color.transparent,
                null
            )
        )
        showNetLoading()
        // addCraftsmen sends the worker's exit (siteCraftsman/{siteId}/out), as the worker's
        // detail page does for party B.
        mPresenter.addCraftsmen(siteId, arrayListOf(bean.craftsmanId.toString()))
    }

    /**
     * 结束刷新加载
     */
    private fun finishLoading() {
        // The safe call skips this when the view is already gone. Both finish calls run, so
        // whichever gesture is active stops.
        mSmartRefreshLayout?.apply {
            finishLoadMore()
            finishRefresh()
        }
    }

    /**
     * 显示失败
     */
    private fun showFailure(isShowLoading: Boolean, msg: String?) {
        // isShowLoading is true only for initData and onRetryData, so a first load that fails
        // shows the full-page error with a reload button. Swipe failures only toast.
        finishLoading()
        if (isShowLoading) {
            showNetLoadEmpty(
                msg,
                R.mipmap.icon_net_error,
                R.color.transparent,
                true,
                "重新加载",
                0
            )
        } else {
            ToastUtils.show(msg)
        }
    }

    /**
     * 处理列表数据加载成功或者失败
     */
    private fun handleParticipants(isRefresh: Boolean, data: SiteParticipantsBean?) {
        finishLoading()
        // A null response resets pageNum to 1, so the next load-more asks for page 2.
        pageNum = data?.pageNum ?: 1
        val adapter = mRecyclerView.adapter as JacenMultiAdapter<SiteParticipantsBean.ListBean>
        // A refresh replaces the whole list, or shows the empty state when the response is null or
        // has no rows. A load-more appends at the end and leaves the list unchanged when the page
        // is empty.
        if (isRefresh) {
            if (data == null || data.list.isNullOrEmpty()) {
                showNetLoadEmpty(
                    "暂无数据",
                    R.mipmap.empty_eight,
                    R.color.transparent,
                    false
                )
            } else {
                adapter.setData(
                    data.list
                )
                showNetLoadSuccess()
            }
        } else {
            if (!data?.list.isNullOrEmpty()) {
                adapter.insertItems(
                    data!!.list,
                    adapter.itemCount
                )
            }
            showNetLoadSuccess()
        }
    }

    /**
     * 处理退出工地失败
     */
    private fun handleSiteError(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.show(msg)
    }

    /**
     * 修改集合
     */
    private fun applyItemsChange(type: Int, groupId: String?, idS: List<String>) {
        // Clears the overlay that exitMachineSite or exitWorkerSite showed.
        showNetLoadSuccess()
        val adapter = mRecyclerView.adapter as JacenMultiAdapter<SiteParticipantsBean.ListBean>
        // Expects at least one id; only the first is matched.
        val id = idS[0]
        var position = -1
        // type 1 compares machineId and type 2 compares craftsmanId. The whole list is scanned and
        // the last match wins: for ids [5, 7, 9] and "7", position becomes 1.
        adapter.getList().forEachIndexed { index, item ->
            val matched = when (type) {
                1 -> item.machineId.toString() == id
                2 -> item.craftsmanId.toString() == id
                else -> false
            }
            if (matched) {
                position = index
            }
        }

        // If no row matches, the list is left as is, but the steps below still run.
        if (position != -1) {
            adapter.removeItem(position)
        }
        // When the last row is removed, a refresh reloads page 1, which then shows the empty
        // state.
        if (adapter.itemCount == 0) {
            mSmartRefreshLayout?.autoRefresh()
        }
        // Posted after every successful removal response, whether or not a row was removed.
        RefreshEvent.post()
    }

    /**
     * 请求数据
     */
    private fun requestData(isShowLoading: Boolean, isRefresh: Boolean) {
        // A refresh always asks for page 1; a load-more asks for pageNum + 1. Both use a page size
        // of 10, and the worker call passes an extra trailing 0.
        if (isShowLoading) {
            showNetLoading()
        }
        when (modelType) {
            WORKER -> {
                if (isRefresh) {
                    mPresenter.siteBCraftsmanList(
                        isShowLoading,
                        isRefresh,
                        siteId,
                        10,
                        1,
                        0
                    )
                } else {
                    mPresenter.siteBCraftsmanList(
                        isShowLoading,
                        isRefresh,
                        siteId,
                        10,
                        pageNum + 1,
                        0
                    )
                }
            }
            else -> {
                if (isRefresh) {
                    mPresenter.siteBMachineList(
                        isShowLoading,
                        isRefresh,
                        siteId,
                        10,
                        1
                    )
                } else {
                    mPresenter.siteBMachineList(
                        isShowLoading,
                        isRefresh,
                        siteId,
                        10,
                        pageNum + 1
                    )
                }
            }
        }
    }

    // The first load uses the full-page loader and refresh mode.
    override fun initData() {
        requestData(true, true)
    }

    // Retrying from the error page repeats the first load.
    override fun onRetryData() {
        super.onRetryData()

        requestData(true, true)
    }

    override fun showSiteAuthError(isShowLoading: Boolean, msg: String?) {
        showFailure(isShowLoading, msg)
    }

    override fun showAddCraftsmenFailed(msg: String?) {
        handleSiteError(msg)
    }

    // Machine removals are matched by machineId (type 1).
    override fun showMachinesRemoved(groupId: String?, machineIds: List<String>) {
        applyItemsChange(1, groupId, machineIds)
    }

    override fun showRemoveMachinesFailed(msg: String?) {
        handleSiteError(msg)
    }

    // Worker exits sent through addCraftsmen come back here and are matched by craftsmanId (type
    // 2).
    override fun showCraftsmenAdded(groupId: String?, craftsmanIds: List<String>) {
        applyItemsChange(2, groupId, craftsmanIds)
    }

    // Worker and machine list results share one handler; isRefresh decides between replacing and
    // appending.
    override fun showCraftsmanParticipants(
        isRefresh: Boolean,
        bean: SiteParticipantsBean?
    ) {
        handleParticipants(isRefresh, bean)
    }

    override fun showSiteDetailError(isShowLoading: Boolean, msg: String?) {
        showFailure(isShowLoading, msg)
    }

    override fun showParticipantsRefresh(
        isRefresh: Boolean,
        bean: SiteParticipantsBean?
    ) {
        handleParticipants(isRefresh, bean)
    }
}
