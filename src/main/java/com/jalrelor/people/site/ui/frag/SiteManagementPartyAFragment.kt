/*
 * Lists a site's workers or machines in pages, with pull-to-refresh, load-more, per-item selection
 * and public methods a host uses to select, count and remove items. initData and the refresh
 * gestures go through loadData, which asks the presenter for a page. The show* overrides then take
 * the response, fill the adapter and set pageNum and loadState. Selection is the isSelect flag on
 * each bean in the adapter's list, so the list is the only selection state. statusChangeListener
 * is told after every selection or list change, so it must be set before initView to get the first
 * call.
 */
package com.jalrelor.people.site.ui.frag

import app.site.adapter.MechanicalParticipantAdapter
import app.site.adapter.WorkerParticipantAdapter
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.site.R
import com.jalrelor.people.site.base.BaseSiteFragment
import com.jalrelor.people.site.bean.SiteParticipantsBean
import com.jalrelor.people.site.other.RecyclerViewUtils
import com.jalrelor.people.site.other.SiteCallbacks
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import display.DensityUtils

class SiteManagementPartyAFragment : BaseSiteFragment() {
    companion object {
        const val SITE_ID_KEY = "siteId"
        const val TYPE_KEY = "management_model_type"
        const val TYPE_WORKER = "worker"
        const val TYPE_MECHANICAL = "mechanical"
    }

    /**
     * Read once, on first use; an absent argument becomes an empty id.
     */
    private val siteId by lazy { arguments?.getString(SITE_ID_KEY) ?: "" }
    /**
     * Only TYPE_WORKER chooses the worker adapter and worker request; any other value, or none,
     * uses the machine path.
     */
    private val modelType by lazy { arguments?.getString(TYPE_KEY) ?: TYPE_MECHANICAL }
    /**
     * Last page number reported by a response; load-more asks for pageNum + 1, and a response
     * without one resets it to 1.
     */
    private var pageNum: Int = 1
    private var loadingListener: SiteCallbacks.LoadingView? = null
    /**
     * Only set to 1 when loadData shows the full-page loading, so silent refreshes keep the old
     * value until the response arrives; hosts read it through getLoadState.
     */
    private var loadState = 1 // 1 正在加载  2 加载完成  3 暂无数据
    private var statusChangeListener: SiteCallbacks.ConfirmCallback? = null

    // 布局文件
    override fun getLayoutId(): Int {
        return R.layout.cam_frag_site_management_party_a
    }

    // 初始化View
    override fun initView() {
        // The adapter must be set before any show* callback runs, since those cast the
        // RecyclerView's adapter without a null check.
        initRefresh()
        initRecyclerView()
        // Fires once against the still-empty list so the host can show a zero count; it only
        // reaches a listener set before this point.
        statusChangeListener?.onConfirm()
        super.setNetLoadingBackgroundColor(ResourcesCompat.getColor(resources, R.color.color_fff7f7f7, null))
    }

    // 加载的数据
    override fun initData() {
        loadData(true, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    
    private fun initRefresh() {
        val refreshLayout = this.requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setEnableRefresh(true)
        // Neither gesture shows the full-page loading: refresh asks for page 1 and replaces the
        // list, load-more asks for the next page and appends.
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData(false, true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData(false, false)
            }
        })
    }

    private fun initRecyclerView() {
        val recyclerView = this.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        // Gives 15dp of space between items.
        recyclerView.addItemDecoration(RecyclerViewUtils.getSpaceItemDecoration(DensityUtils.dp2px(recyclerView.context, 15F)))
        val adapter = when (modelType) {
            TYPE_WORKER -> createWorkerAdapter()
            else -> createMechanicalAdapter()
        }
        val context = recyclerView.context
        // Later code casts the RecyclerView's adapter to JacenMultiAdapter, so what setupAdapter
        // returns must be of that type.
        recyclerView.adapter = RecyclerViewUtils.setupAdapter(context, adapter)

    }

    /**
     * Refresh always requests page 1 with page size 10; otherwise, after a response with pageNum
     * 2, load-more requests page 3.
     */
    private fun loadData(isShowLoading: Boolean = false, isRefresh: Boolean = false) {
        if (isShowLoading) {
            showNetLoading()
            loadingListener?.showLoading()
            loadState = 1
        }

        val presenter = this@SiteManagementPartyAFragment.mPresenter
        when (modelType) {
            TYPE_WORKER -> {
                if (isRefresh) {
                    presenter.siteCraftsmanList(isShowLoading, isRefresh, siteId, 10, 1, 0)
                } else {
                    presenter.siteCraftsmanList(isShowLoading, isRefresh, siteId, 10, pageNum + 1, 0)
                }
            }
            else -> {
                if (isRefresh) {
                    presenter.siteMachineList(isShowLoading, isRefresh, siteId, 10, 1, 0)
                } else {
                    presenter.siteMachineList(isShowLoading, isRefresh, siteId, 10, pageNum + 1, 0)
                }
            }
        }
    }

    private fun finishRefresh() {
        // Uses the nullable view so nothing happens once the view is gone; both finish calls run
        // whichever gesture started the load.
        val refreshLayout = this.view?.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
        refreshLayout?.finishLoadMore()
        refreshLayout?.finishRefresh()
    }

    private fun createWorkerAdapter() = WorkerParticipantAdapter().apply {
        // The click goes to toggleItemSelect, which reads the position from the clicked view's
        // tag_nine tag.
        mOnItemClickListener = View.OnClickListener { v -> toggleItemSelect(v) }
    }

    private fun createMechanicalAdapter() = MechanicalParticipantAdapter().apply {
        mOnItemClickListener = View.OnClickListener { v -> toggleItemSelect(v) }
    }

    // 切换指定item项的选中状态
    private fun toggleItemSelect(v: View) {

    // Clicks on views without a position tag are ignored; a tag that is not an Int makes the cast
    // throw.
    val posAny = v.getTag(R.id.tag_nine) ?: return
        val pos = posAny as Int
        val recyclerView = this.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        val adapter = recyclerView?.adapter as JacenMultiAdapter<SiteParticipantsBean.ListBean>
        val bean = adapter.getItem(pos) as SiteParticipantsBean.ListBean
        // The flag lives on the bean, so the selection lasts until the list is replaced by a
        // refresh; every row is then redrawn.
        bean.isSelect = !(bean.isSelect)
        adapter.notifyDataSetChanged()
        statusChangeListener?.onConfirm()
    }

    // 设置所有item项的选中状态
    private fun setAllSelected(isSelectAll: Boolean) {
        // With no view or adapter nothing is changed, but the listener is still told.
        val adapter = this.view?.findViewById<RecyclerView>(R.id.mRecyclerView)?.adapter as JacenMultiAdapter<SiteParticipantsBean.ListBean>?
        if (adapter != null) {
            val beans = adapter.getList() as List<SiteParticipantsBean.ListBean>
            beans.forEach { it.isSelect = isSelectAll }
            adapter.notifyDataSetChanged()
        }
        statusChangeListener?.onConfirm()
    }

    // 对外暴露：设置选中所有工人/机械
    fun selectAll() {
        setAllSelected(true)
    }

    // 对外暴露：取消选中所有工人/机械
    fun deselectAll() {
        setAllSelected(false)
    }

    // 对外暴露：获取选中的工人/机械的数量
    fun getSelectedCount(): Int {
        // 0 when there is no view or adapter.
        return getSelectedItems()?.size ?: 0
    }

    // 对外暴露：获取选中的Item项集合
    fun getSelectedItems(): List<SiteParticipantsBean.ListBean>? {
        val recyclerView = this.view?.findViewById<RecyclerView>(R.id.mRecyclerView)
        // Null when there is no view or adapter, otherwise the beans whose isSelect is true, in
        // list order.
        return (recyclerView?.adapter as JacenMultiAdapter<SiteParticipantsBean.ListBean>?)?.getList()?.filter {
            (it as SiteParticipantsBean.ListBean).isSelect
        }
    }

    // 对外暴露：删除选中的工人、机械
    fun removeSelected(groupId: String?) {
        val recyclerView = this.view?.findViewById<RecyclerView>(R.id.mRecyclerView)
        val adapter = recyclerView?.adapter as JacenMultiAdapter<SiteParticipantsBean.ListBean>? ?: return
        // The adapter was just found by the same lookup, so getSelectedItems is not null here;
        // items are only removed from the local list.
        adapter.getList().removeAll(getSelectedItems()!!)
        adapter.notifyDataSetChanged()
        statusChangeListener?.onConfirm()

        // Once the list is empty, autoRefresh runs the refresh listener, which reloads page 1 and
        // so either refills the list or shows the empty state.
        if (adapter.itemCount <= 0) {
            this.requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh()
        }

    }

    // 对外暴露：加载状态
    fun getLoadState(): Int {
        return loadState
    }

    // 对外暴露：是否全部选中
    fun isAllSelected(recordSelectCount: Int): Boolean {
        // A negative count means count now; a caller can pass a known count to skip the filter.
        val selectCount = if (recordSelectCount < 0) {
            getSelectedCount()
        } else {
            recordSelectCount
        }
        val recyclerView = this.view?.findViewById<RecyclerView>(R.id.mRecyclerView)
        val totalCount = recyclerView?.adapter?.itemCount
        // Example: 3 selected of 3 items gives true, 2 of 3 gives false, and 0 of 0 gives false
        // because at least one item must be selected.
        if (selectCount > 0 && totalCount != null && selectCount == totalCount) {
            return true
        }
        return false
    }

    /**
     * A refresh either clears the list with loadState 3 or replaces it with loadState 2; a
     * load-more appends and sets loadState 2 without telling the status listener.
     */
    override fun showSiteParticipants(isRefresh: Boolean, response: SiteParticipantsBean?) {
        finishRefresh()
        // Example: a response with pageNum 4 makes the next load-more ask for page 5.
        pageNum = response?.pageNum ?: 1
        val recyclerView: RecyclerView? = this.requireView().findViewById(R.id.mRecyclerView)
        val adapter = recyclerView?.adapter as JacenMultiAdapter<SiteParticipantsBean.ListBean>
        if (isRefresh) {
            // 下拉刷新
            if (response?.list.isNullOrEmpty()) {
                // 数据为空
                showNetLoadEmpty("暂无数据", R.mipmap.empty_eight, R.color.transparent, false)
                loadingListener?.onRetry()
                loadState = 3
                // The old items are cleared too, so an empty refresh also drops any selection.
                adapter.getList().clear()
                adapter.notifyDataSetChanged()
                statusChangeListener?.onConfirm()
            } else {
                // 数据不为空
                adapter.setData(response?.list)
                showNetLoadSuccess()
                loadingListener?.onCancel()
                loadState = 2
                // The listener is notified after every refresh, once the adapter holds the new
                // items.
                statusChangeListener?.onConfirm()
            }
        } else {
            // 上拉加载
            if (!response?.list.isNullOrEmpty()) {
                // Inserting at itemCount appends the new page after the existing items.
                adapter.insertItems(response?.list, adapter.itemCount)
            }
            // 加载成功
            showNetLoadSuccess()
            loadingListener?.onCancel()
            loadState = 2
        }
    }

    /**
     * Handles a response exactly as showSiteParticipants does, with the same states, listener
     * calls and paging.
     */
    override fun showMachineParticipants(isRefresh: Boolean, response: SiteParticipantsBean?) {
        finishRefresh()
        pageNum = response?.pageNum ?: 1
        val recyclerView: RecyclerView? = this.requireView().findViewById(R.id.mRecyclerView)
        val adapter = recyclerView?.adapter as JacenMultiAdapter<SiteParticipantsBean.ListBean>
        if (isRefresh) {
            // 下拉刷新
            if (response?.list.isNullOrEmpty()) {
                // 数据为空
                showNetLoadEmpty("暂无数据", R.mipmap.empty_eight, R.color.transparent, false)
                loadingListener?.onRetry()
                loadState = 3
                adapter.getList().clear()
                adapter.notifyDataSetChanged()
                statusChangeListener?.onConfirm()
            } else {
                // 数据不为空
                adapter.setData(response?.list)
                showNetLoadSuccess()
                loadingListener?.onCancel()
                loadState = 2
                statusChangeListener?.onConfirm()
            }
        } else {
            // 上拉加载
            if (!response?.list.isNullOrEmpty()) {
                adapter.insertItems(response?.list, adapter.itemCount)
            }
            // 加载成功
            showNetLoadSuccess()
            loadingListener?.onCancel()
            loadState = 2
        }
    }

    /**
     * When the load showed the full-page loading (first load or retry), the error page with a
     * reload button replaces the content; otherwise only a toast is shown and the list stays as it
     * was; loadState is left unchanged either way.
     */
    override fun showSiteAuthListError(isShowLoading: Boolean, msg: String?) {
        finishRefresh()
        if (isShowLoading) {
            showNetLoadEmpty(msg, R.mipmap.icon_net_error, R.color.transparent, true, "重新加载", 0)
            loadingListener?.onRetry()
        } else {
            ToastUtils.showGrayMessage(msg)
        }
    }

    /**
     * Same handling as showSiteAuthListError.
     */
    override fun showInviteError(isShowLoading: Boolean, msg: String?) {
        finishRefresh()
        if (isShowLoading) {
            showNetLoadEmpty(msg, R.mipmap.icon_net_error, R.color.transparent, true, "重新加载", 0)
            loadingListener?.onRetry()
        } else {
            ToastUtils.showGrayMessage(msg)
        }
    }

    override fun onRetryData() {
        super.onRetryData()
        // The reload button starts again from page 1 with the full-page loading, as the first load
        // does.
        loadData(true, true)
    }

    /**
     * Notified with showLoading, onCancel and onRetry as loads start, succeed, come back empty or
     * fail.
     */
    fun setMOnLoadingListener(loadingListener: SiteCallbacks.LoadingView?) {
        this.loadingListener = loadingListener
    }

    /**
     * Notified after selection changes, removals and each refresh result so the host can recount
     * selected items.
     */
    fun setMOnStatusChangeListener(statusChangeListener: SiteCallbacks.ConfirmCallback?) {
        this.statusChangeListener = statusChangeListener
    }

    fun getLoadingListener() = loadingListener

    fun getStatusChangeListener() = statusChangeListener
}
