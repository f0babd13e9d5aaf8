/*
 * Shows a paged list of friend-circle entries for one tag type and lets the user contact the
 * people or projects behind them, gated by login, coin and VIP checks. The tag type
 * "NEARBY_PROJECT" also shows four day-range tabs; other tags use a single tab 0. initView wires
 * the adapter, tabs and refresh layout, and setupTabs picks the first tab and triggers loadData.
 * loadData either shows rows cached in dataMaps or asks the presenter, whose callbacks such as
 * showFriendCircles and onRefreshError write results back into that cache and the adapter. Adapter
 * click listeners start presenter requests and mark the host busy through OnLoadingListener; the
 * result callbacks handle the answers.
 */
package com.privedex.friendsmodule.frag

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.common.helper.AppHelpers
import com.alibaba.fastjson.JSON
import com.privedex.friendsmodule.R
import com.privedex.friendsmodule.adapter.CraftsmanFriendsListAdapter
import com.privedex.friendsmodule.bean.ConsumeCoinRuleBean
import com.privedex.friendsmodule.bean.CraftsmanFriendsListItemBean
import com.privedex.friendsmodule.bean.EngineeringCallBean
import com.privedex.friendsmodule.bean.EngineeringValidVipBean
import com.privedex.friendsmodule.bean.FriendCirclesBean
import com.privedex.friendsmodule.contract.view.CraftsmanFriendsListView
import com.privedex.friendsmodule.mvp.p.impl.CraftsmanFriendsListPresenter
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.ui.toast.ToastUtils
import com.jalrelor.common.eventbugmsg.EventMessage
import com.jalrelor.toolslib.dialog.CommonDialog
import com.jalrelor.toolslib.helper.BundleHelper
import com.jalrelor.toolslib.helper.LogHelper
import com.jalrelor.toolslib.listener.BaseClickListener
import com.jalrelor.toolslib.utils.DensityUtils
import com.jalrelor.toolslib.utils.PhoneUtils
import com.evrirex.arouter.NavigationHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view and as the load-more listener of its SmartRefreshLayout; all list
 * state is kept per tab in dataMaps, keyed by nowTabIndex.
 */
class CraftsmanFriendsListFrgment : BaseMvpFragment<CraftsmanFriendsListPresenter>(),
    CraftsmanFriendsListView, OnLoadMoreListener {

    /**
     * Filled from arguments under TAG_TYPE. "NEARBY_PROJECT" turns on the tabs, the measured top
     * margin and direct project calls, and onEvent compares this value with the event tag.
     */
    private var tagType: String = ""

    /**
     * Stays -1 until setupTabs runs, so the first updateTabs(0) is not skipped by its same-tab
     * check; lookups for -1 find no entry and fall back to page 0 and day "0".
     */
    private var nowTabIndex: Int = -1
    /**
     * Per-tab cache of the day range, last loaded page, loaded rows and load flag. Entries are
     * created only by ensureTabData, and loadData with forceButtonMode resets every entry.
     */
    private var dataMaps = HashMap<Int, CraftsmanFriendsListItemBean>()
    /**
     * Host callback: requests call onLoadStateChanged(false) before reaching the presenter, and
     * most result and error callbacks call onLoadEnd.
     */
    private var onLoadingListener: OnLoadingListener? = null

    fun setMOnLoadingListener(listener: OnLoadingListener?) {
        this.onLoadingListener = listener
    }

    interface OnLoadingListener {
        fun onLoadStart()
        fun onLoadStateChanged(loading: Boolean)
        fun onLoadEnd()
    }

    fun getOnLoadingListener(): OnLoadingListener? {
        return onLoadingListener
    }

    override fun shouldLoadLazily(): Boolean = true

    companion object {
        const val TAG_TYPE = "tag_type"

        @JvmStatic
        fun newInstance(type: String): CraftsmanFriendsListFrgment {
            // Stores the type in the fragment arguments so readArguments can read it back,
            // including after the fragment is recreated.
            return CraftsmanFriendsListFrgment().apply {
                arguments = Bundle().apply { putString(TAG_TYPE, type) }
            }
        }
    }

    /**
     * Both colors stay 0 until initColors runs with a context attached.
     */
    private var textColorNormal = 0
    private var textColorSelected = 0

    private fun readArguments() {
        tagType = arguments?.getString(TAG_TYPE, "") ?: ""
    }

    private fun initColors() {
        // Fragment resources need an attached context, so the colors are read only when context is
        // present.
        if (context != null) {
            textColorNormal = resources.getColor(R.color.color_888888)
            textColorSelected = resources.getColor(R.color.color_333333)
        }
    }

    private fun setupNearbyTabLayout() {
        // Nearby lists wait for the first layout so the tab row's height is known, then use 100dp
        // minus that height as the top margin. For example, at density 3 with a 120px tab row, the
        // margin is 300 - 120 = 180px. Other tags hide the tabs and use the full 100dp.
        if (tagType == "NEARBY_PROJECT") {
            view?.findViewById<TextView>(R.id.craftsmanAll)?.apply {
                viewTreeObserver?.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removing the listener first makes the margin be computed once instead of
                        // on every layout pass.
                        view?.findViewById<TextView>(R.id.craftsmanAll)?.viewTreeObserver?.removeOnGlobalLayoutListener(
                            this
                        )
                        val defaultHeight = DensityUtils.dp2px(this@CraftsmanFriendsListFrgment.context, 100f)
                        loadView.setTopMargin(defaultHeight - (view?.findViewById<TextView>(R.id.craftsmanAll)?.height ?: 0))
                    }
                })
            }
        } else {
            loadView.setTopMargin(DensityUtils.dp2px(context, 100f))
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.craftsmanRecyclerView).adapter =
            createAdapter()
    }

    private fun initRefresh() {
        // Runs before any tab exists (nowTabIndex is -1), so only the layout is reset and no cache
        // entry's load flag is written.
        updateRefreshState(false, false)
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).m(
            true
        )
        // Load-more gestures go to onLoadMore, which requests the next page of the current tab.
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnLoadMoreListener(
            this
        )
    }

    private fun createAdapter(): CraftsmanFriendsListAdapter {
        // Both listeners hold this adapter so a clicked position can be resolved against the
        // adapter's current rows.
        return CraftsmanFriendsListAdapter().apply {
            bindTagType(tagType)
            mOnCallListener = CallClickListener(this, this@CraftsmanFriendsListFrgment)
            mOnEngineeringItemListener =
                EngineeringItemClickListener(this, this@CraftsmanFriendsListFrgment)
        }
    }

    /**
     * Decides how a call click proceeds: login first, then a nearby project call, a direct dial
     * for rows already contacted, or otherwise a coin-rule check.
     */
    private class CallClickListener(
        private val adapter: CraftsmanFriendsListAdapter,
        private val frgment: CraftsmanFriendsListFrgment
    ) : CraftsmanFriendsListAdapter.OnCallListener {
        override fun onCallClick(position: Int) {
            if (!AppHelpers.LoginHelper.isLogin()) {
                AppHelpers.LoginHelper.toLogin()
                return
            }

        // A null row list or a row without a mobile number ends the click with no request and no
        // loading state.
        val item = adapter.dataList()?.get(position) ?: return

            val phone = item.mobile ?: return

            // Nearby rows request project contacts by projectId and skip the coin rule entirely.
            if (frgment.tagType == "NEARBY_PROJECT") {
                frgment.onLoadingListener?.onLoadStateChanged(false)
            frgment.mPresenter?.getEngineeringCall(item.projectId.toString())

            return
        }

        // 已联系直接拨打
        if (item.isContinueContact) {
            frgment.activity?.let { PhoneUtils.callPhone(it, phone.trim()) }
            return
        }

            // Marks the host busy; onCoinRuleCheck ends that state as its first step.
            frgment.onLoadingListener?.onLoadStateChanged(false)

        // The sourceId, phone and position sent here match onCoinRuleCheck's parameters;
        // onCoinRuleCheck uses position to mark the row as contacted after a charge.
        frgment.mPresenter.getConsumeCoinRule(
            item.id.toString(),
            frgment.tagType,
            phone,
            position
        )
        }
    }

    /**
     * All four tabs share one listener, which maps each view id to tab index 0 to 3.
     */
    private fun bindTabClicks() {
        listOf(
            R.id.craftsmanAll,
            R.id.craftsmanSevenDayAll,
            R.id.craftsmanMonthAll,
            R.id.craftsmanThreeMonthAll
        ).forEach { id ->
            requireView().findViewById<TextView>(id)
                .setOnClickListener(tabClickListener)
        }
    }

    /**
     * Creates an entry only when missing, so a tab's cached rows and page survive switching away
     * and back. Tabs 1, 2 and 3 get day 7, 30 and 90; tab 0 and any other index get day 0, and
     * every new entry starts at page 0.
     */
    private fun ensureTabData(tabIndex: Int) {
        if (!dataMaps.containsKey(tabIndex)) {
            dataMaps[tabIndex] = CraftsmanFriendsListItemBean().apply {
                page = 0
                day = when (tabIndex) {
                    1 -> 7
                    2 -> 30
                    3 -> 90
                    else -> 0
                }
            }
        }
    }

    /**
     * A missing entry counts as page 0; onRefreshError reads page 0 as meaning nothing has been
     * shown for this tab yet.
     */
    private fun getTabPage(tabIndex: Int): Int {
        return when {
            dataMaps.containsKey(tabIndex) -> dataMaps.get(tabIndex)?.page ?: 0
            else -> 0
        }
    }

    /**
     * The order of the ids here sets the index each tab passes to switchTab.
     */
    private val tabClickListener = object : BaseClickListener() {
        override fun onClick(v: View?) {
            super.onClick(v)
            when (viewId) {
                R.id.craftsmanAll -> switchTab(0)
                R.id.craftsmanSevenDayAll -> switchTab(1)
                R.id.craftsmanMonthAll -> switchTab(2)
                R.id.craftsmanThreeMonthAll -> switchTab(3)
            }
        }
    }

    /**
     * Re-tapping the selected tab returns early, so it neither restyles nor reloads the list.
     */
    private fun updateTabs(tabIndex: Int) {
        if (tabIndex == nowTabIndex) return

        requireView().findViewById<TextView>(R.id.craftsmanAll)
            .setTextColor(if (tabIndex == 0) textColorSelected else textColorNormal)
        requireView().findViewById<TextView>(R.id.craftsmanSevenDayAll)
            .setTextColor(if (tabIndex == 1) textColorSelected else textColorNormal)
        requireView().findViewById<TextView>(R.id.craftsmanMonthAll)
            .setTextColor(if (tabIndex == 2) textColorSelected else textColorNormal)
        requireView().findViewById<TextView>(R.id.craftsmanThreeMonthAll)
            .setTextColor(if (tabIndex == 3) textColorSelected else textColorNormal)

        val selectedFont = Typeface.defaultFromStyle(Typeface.BOLD)
        val defFont = Typeface.defaultFromStyle(Typeface.NORMAL)
        requireView().findViewById<TextView>(R.id.craftsmanAll)
            .setTypeface(if (tabIndex == 0) selectedFont else defFont)
        requireView().findViewById<TextView>(R.id.craftsmanSevenDayAll)
            .setTypeface(if (tabIndex == 1) selectedFont else defFont)
        requireView().findViewById<TextView>(R.id.craftsmanMonthAll)
            .setTypeface(if (tabIndex == 2) selectedFont else defFont)
        requireView().findViewById<TextView>(R.id.craftsmanThreeMonthAll)
            .setTypeface(if (tabIndex == 3) selectedFont else defFont)

        // The index must be stored before ensureTabData and loadData, because both work on the
        // current tab.
        nowTabIndex = tabIndex
        ensureTabData(nowTabIndex)

        // 切换 Tab 时重新加载
        loadData(refresh = false, forceButtonMode = false)
    }

    /**
     * Shrinks the topLine view to 1px once the list scrolls past a threshold and restores it near
     * the top. The scroll offset is estimated as if every row were as tall as the first visible
     * one.
     */
    private val tabLineScrollListener = object : RecyclerView.OnScrollListener() {
        private var maxLineHeight = -1
        private var minLineHeight = -1
        private var currentLineHeight = -1f
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The sizes need a context, so they are computed on the first scroll event and then
            // kept.
            if (maxLineHeight == -1) {
                maxLineHeight = DensityUtils.dp2px(recyclerView.context, 12f)
                minLineHeight = DensityUtils.dp2px(recyclerView.context, 12f)
                currentLineHeight = maxLineHeight.toFloat()
            }
            var topLineView = view?.findViewById<View>(R.id.topLine)
            if (topLineView != null) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val position: Int = layoutManager.findFirstVisibleItemPosition()
                val firstVisiableChildView = layoutManager.findViewByPosition(position)
                if (firstVisiableChildView != null) {
                    val itemHeight = firstVisiableChildView.height
                    // Example: first visible position 2, row height 200px and top -50px give an
                    // offset of 2*200 + 50 = 450px. At density 3 the collapse threshold is 36 + 36
                    // = 72px, so the line collapses.
                    val mlineHeight = position * itemHeight - firstVisiableChildView.top
                    if (mlineHeight > minLineHeight + currentLineHeight) {
                // The height check avoids requesting layout again when the line is already
                // collapsed.
                if (topLineView.height > 1) {
                    topLineView.layoutParams?.height = 1
                topLineView.requestLayout()
                }
            } else if (mlineHeight < minLineHeight && topLineView.height < maxLineHeight) {
                topLineView.layoutParams?.height = maxLineHeight
                topLineView.requestLayout()
            }
                }
            }
        }
    }

    private fun switchTab(tabIndex: Int) {
        updateTabs(tabIndex)
    }

    /**
     * Nearby lists show the tab group and select tab 0 through updateTabs, which also loads. Other
     * lists hide the tabs, set tab 0 directly, load it, and attach the top-line scroll listener,
     * which only these lists use.
     */
    override fun setupTabs() {
        val isNearby = tagType == "NEARBY_PROJECT"
        if (isNearby) {
            requireView().findViewById<Group>(R.id.tabGrop).visibility = View.VISIBLE
            updateTabs(0)
        } else {
            requireView().findViewById<Group>(R.id.tabGrop).visibility = View.GONE
            nowTabIndex = 0
            ensureTabData(nowTabIndex)
            loadData(refresh = false, forceButtonMode = false)
            requireView().findViewById<RecyclerView>(R.id.craftsmanRecyclerView)
                .addOnScrollListener(tabLineScrollListener)
        }
    }

    /**
     * Logged-in clicks mark the host busy and check VIP status for the row's projectId and title;
     * onVipCheckResult takes the same two values.
     */
    private class EngineeringItemClickListener(
        private val adapter: CraftsmanFriendsListAdapter,
        private val frgment: CraftsmanFriendsListFrgment
    ) : CraftsmanFriendsListAdapter.OnEngineeringItemListener {
        override fun onEngineeringItemClick(position: Int) {
        if (AppHelpers.LoginHelper.isLogin()) {
            // The adapter list is assumed non-null here, unlike the call path, which returns on
            // null.
            val item = adapter.dataList()!![position]
            frgment.onLoadingListener?.onLoadStateChanged(false)
            frgment.mPresenter.checkValidVip(item.projectId.toString(), item.title)
    } else {
            AppHelpers.LoginHelper.toLogin()
    }
        }
    }

    /**
     * readArguments must run first, because the adapter, bindTagType and setupNearbyTabLayout all
     * read tagType.
     */
    override fun initView() {
        readArguments()
        initColors()
        bindTabClicks()
        initRecyclerView()
        initRefresh()
        setupNearbyTabLayout()
    }

    /**
     * 创建P层
     *
     * @return P层
     */
    override fun createPresenter(): CraftsmanFriendsListPresenter {
        return CraftsmanFriendsListPresenter()
    }

    /**
     * 获取布局ID
     *
     * @return 布局ID
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_craftsman_friends_list_frgment
    }

    override fun fetchInitialData() {
        super.fetchInitialData()
        // After the status reset, requests page 0 for the current tab's day range, or day "0" when
        // the tab has no entry yet.
        setLoadStatus(-1)
        val day = if (dataMaps.containsKey(nowTabIndex)) {
            dataMaps[nowTabIndex]!!.day.toString()
        } else "0"
        mPresenter.loadFriendCircles(0, tagType, day)
    }

    override fun onFailure(message: String?) {
        // Shows the message and clears the host's loading state.
        ToastUtils.showMessage(message)
        onLoadingListener?.onLoadEnd()
    }

    /**
     * 上拉加载更多
     *
     * @param refreshLayout
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Without an entry for the current tab, load-more only calls f() on the layout and
        // returns. Otherwise it asks for the stored page plus one, e.g. page 2 leads to a request
        // for page 3.
        val data = dataMaps.get(nowTabIndex)
        if (data == null) {
            refreshLayout.f()
            return
        }
        mPresenter.loadFriendCircles(data.page + 1, tagType, data.day.toString())
    }

    /**
     * 下拉刷新错误
     *
     * @param message
     */
    override fun onRefreshError(message: String?) {
        view?.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)?.f()
        onLoadingListener?.onLoadEnd()
        // Page 0 means this tab never showed rows, so a full error view replaces the list.
        // Otherwise a toast leaves the rows already loaded on screen.
        if (getTabPage(nowTabIndex) == 0) {
            showError(message, R.mipmap.empty_seven)
            updateRefreshState(false, false)
        } else {
            ToastUtils.showMessage(message)
            showContent()
        }
    }

    /**
     * forceButtonMode first clears rows, load flags and pages in every tab's entry. refresh=true
     * always asks for page 0 of the current tab. refresh=false shows cached rows when the current
     * tab has any, and requests page 0 only when it has none.
     */
    fun loadData(refresh: Boolean = true, forceButtonMode: Boolean = false) {
        if (forceButtonMode) {
            // A missing RecyclerView means the view is gone, so no cache is cleared and no request
            // is made.
            if (view?.findViewById<RecyclerView>(R.id.craftsmanRecyclerView) != null) {
                dataMaps.forEach { (_, it) ->
                    it.datas = null
                    it.load = false
                    it.page = 0
                }
            }
        }
        if (refresh) {
            if (view?.findViewById<RecyclerView>(R.id.craftsmanRecyclerView) != null) {
                view?.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)?.f()
                var data: List<FriendCirclesBean.ListBean>? = null
                if (dataMaps.containsKey(nowTabIndex)) {
                    data = dataMaps.get(nowTabIndex)?.datas
                    // The loading view appears only when the tab has an entry without rows;
                    // otherwise the current rows stay visible while the request runs.
                    if (data.isNullOrEmpty()) {
                        showLoading()
                    }
                }
                val day = if (dataMaps.containsKey(nowTabIndex)) {
                    dataMaps[nowTabIndex]!!.day.toString()
                } else "0"
                mPresenter.loadFriendCircles(0, tagType, day)
            }
        } else {
            if (view?.findViewById<RecyclerView>(R.id.craftsmanRecyclerView) != null) {
                requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).f()
                showContent()
                var showLldLoading = true
                if (dataMaps.containsKey(nowTabIndex)) {
                    val data = dataMaps[nowTabIndex]!!.datas
                    if (!data.isNullOrEmpty()) {
                        // The cached rows are shown without any network request, and the list
                        // scrolls back to the first row.
                        val adapter = requireView().findViewById<RecyclerView>(R.id.craftsmanRecyclerView)
                            .adapter as CraftsmanFriendsListAdapter
                        adapter.updateData(data)
                        adapter.notifyDataSetChanged()
                        updateRefreshState(true, false)
                        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).a()
                        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).f()
                        requireView().findViewById<RecyclerView>(R.id.craftsmanRecyclerView)
                            .scrollToPosition(0)
                        showLldLoading = false
                    }
                }
                if (showLldLoading) {
                    showLoading()
                    val day = if (dataMaps.containsKey(nowTabIndex)) {
                        dataMaps[nowTabIndex]!!.day.toString()
                    } else "0"
                    mPresenter.loadFriendCircles(0, tagType, day)
                }
            }
        }

    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // A load pending when the fragment becomes visible is consumed once and reloads with every
        // tab's cache wiped.
        if (visible && pendingLoad) {
            pendingLoad = false
            if (view?.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout) != null) {
                loadData(refresh = true, forceButtonMode = true)
            }
        }
    }

    /**
     * Callers pass isEmpty=true where rows were loaded and false where none were. That value is
     * also stored as the current tab's load flag, a no-op when the tab has no entry.
     */
    private fun updateRefreshState(isEmpty: Boolean, isLoadMore: Boolean = false) {
        view?.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)?.let { layout ->
            layout.o(if (isLoadMore) true else isEmpty)
        layout.a(isLoadMore)
        }
        dataMaps[nowTabIndex]?.load = isEmpty
    }

    /**
     * A null pageNum counts as page 1. Page 1 or lower replaces the tab's rows and later pages
     * append. The page is stored from the response rather than from the request.
     */
    override fun showFriendCircles(listBeans: FriendCirclesBean?) {
        view?.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)?.f()
        onLoadingListener?.onLoadEnd()
        val items = listBeans?.list
        val pageId: Int = listBeans?.pageNum ?: 1
        if (pageId <= 1) {
            val adapter = requireView().findViewById<RecyclerView>(R.id.craftsmanRecyclerView)
                .adapter as CraftsmanFriendsListAdapter
            if (items.isNullOrEmpty()) {
                // An empty first page clears the cache, gives the adapter a null list and shows
                // the empty state.
                dataMaps.get(nowTabIndex)?.datas = null
                dataMaps.get(nowTabIndex)?.page = 0
                adapter.updateData(

                    dataMaps[
                        nowTabIndex
                    ]!!.datas
                )
                adapter.notifyDataSetChanged()
                updateRefreshState(isEmpty = false)
                showEmpty("暂无数据", R.mipmap.empty_seven, false)
            } else {
                dataMaps.get(nowTabIndex)?.datas = items
                dataMaps.get(nowTabIndex)?.page = pageId
                adapter.updateData(

                    dataMaps[
                        nowTabIndex
                    ]!!.datas
                )
                adapter.notifyDataSetChanged()
                updateRefreshState(isEmpty = true)
                requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).a()
                requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).f()
                showContent()
                requireView().findViewById<RecyclerView>(R.id.craftsmanRecyclerView)
                    .scrollToPosition(0)
            }
        } else {
            if (!items.isNullOrEmpty()) {
                val adapter = requireView().findViewById<RecyclerView>(R.id.craftsmanRecyclerView)
                    .adapter as CraftsmanFriendsListAdapter
                dataMaps.get(nowTabIndex)?.let {
                    // Appending keeps earlier pages; a tab cleared since then starts from this
                    // page's items.
                    if (it.datas != null) {
                        it.datas?.addAll(items)
                    } else {
                        it.datas = items
                    }
                    // The page advances only when items arrived, so an empty later page leaves it
                    // unchanged and the next load-more asks for the same page again.
                    it.page = pageId
                }
                adapter.updateData(

                    dataMaps[
                        nowTabIndex
                    ]!!.datas
                )
                adapter.notifyDataSetChanged()
                // A page with fewer than 20 items passes isLoadMore=true; for example, 12 items on
                // page 3.
                updateRefreshState(isEmpty = true, isLoadMore = items.size < 20)
                showContent()
            } else {
                updateRefreshState(isEmpty = false, isLoadMore = true)
                showContent()
            }
        }
    }

    /**
     * The contact list goes to the dialog as JSON, and the tapped position dials that entry's
     * phone. The loading state ends even when the list is null.
     */
    override fun showCallPhoneDialog(linkMans: List<EngineeringCallBean.LinkManListBean>?) {
        linkMans?.let { list ->
            AppHelpers.DialogHelper.createCallPhoneDialog(context, JSON.toJSONString(list)) { _, position ->
                PhoneUtils.callPhone(activity, list[position].phone.trim())
            }.show()
        }
        onLoadingListener?.onLoadEnd()
    }

    override fun onCallListResult(resp: BaseResp<EngineeringCallBean>?) {
        if (resp != null) {
            // A response is shown as a VIP dialog with isFreeVip false; the loading state ends
            // either way.
            showEngineerDetail(resp, false)
        }
        onLoadingListener?.onLoadEnd()
    }

    override fun onCallError(message: String?) {
        ToastUtils.showError(message)
        onLoadingListener?.onLoadEnd()
    }

    /**
     * Ends the loading state, then picks a path: a null bean stops; a purchased contact dials the
     * virtual number; a zero cost dials, records a "0" coin consumption and marks the row. Any
     * other cost opens a confirm dialog.
     */
    override fun onCoinRuleCheck(
        bean: ConsumeCoinRuleBean?,
        sourceId: String,
        phone: String,
        position: Int
    ) {
        onLoadingListener?.onLoadEnd()
        bean ?: return
        if (bean.isPurchased) {
        activity?.let { PhoneUtils.callPhone(it, bean.virtualMobile.trim()) }
        return
    }
        if (bean.needCoins == 0L) {
        // With no activity, nothing is dialed, recorded or marked.
        activity?.let {
            PhoneUtils.callPhone(it, bean.virtualMobile.trim())
            mPresenter.consumeCoins(sourceId, tagType, "0", phone, position, false)
            refreshItemContacted(position)
        }
            return
        }
        val content: String
        val title: String
        val okText: String
        // Example: 5 usable coins and 10 needed shows the usable balance as the title, and the
        // right button leads to getting coins instead of paying.
        if (bean.usableCoins >= bean.needCoins) {
            content = "查看对方联系方式需要消耗：" + bean.needCoins + "匠币"
            title = "确认联系对方吗？"
            okText = "确定"
        } else {
            content = "查看对方联系方式需要消耗：" + bean.needCoins + "匠币"
            title = "您的可用匠币：" + bean.usableCoins
            okText = "免费获匠币"
        }
        CommonDialog.Builder()
            .setOnLeftClickListener(CommonDialog.OnLeftClickListener { commonDialog ->
                onLeftDialogClick(commonDialog)
            })
            .setOnRightClickListener(CommonDialog.OnRightClickListener { commonDialog ->
                onRightDialogClick(commonDialog, bean, sourceId, phone, position)
            })
            .setShowTitle(true)
            .setShowContent(true)
            .setShowLeft(true)
            .setShowRight(true)
            .setLeftText("关闭")
            .setRightText(okText)
            .setTitle(title)
            .setContent(content)
            .create(this)
            .showDialog("phone")
    }

    private fun onRightDialogClick(
        commonDialog: CommonDialog,
        bean: ConsumeCoinRuleBean,
        sourceId: String,
        phone: String,
        position: Int
    ) {
        // Repeats the dialog's comparison, so the right button pays only when the balance covers
        // the cost.
        if (bean.usableCoins >= bean.needCoins) {
            onLoadingListener?.onLoadStateChanged(false)
            // The host is marked busy here, and onPhoneResult ends that state on success.
            mPresenter.consumeCoins(sourceId, tagType, bean.needCoins.toString(), phone, position)
        } else {
            AppHelpers.CommonHelper.toGetCoins(context)
        }
    }

    private fun onLeftDialogClick(commonDialog: CommonDialog) {
LogHelper.print("dev", "left")
    }

    override fun onPhoneResult(phone: String, ok: Boolean, position: Int) {
        // A false ok returns at once, before dialing, marking or onLoadEnd.
        if (!ok) return
        activity?.let {
            PhoneUtils.callPhone(it, phone.trim())
            // Marking the row makes its next call click dial directly through the
            // isContinueContact branch.
            refreshItemContacted(position)
        }
        onLoadingListener?.onLoadEnd()
    }

    override fun onServerError(desc: String?) {
        ToastUtils.showError(desc)
        onLoadingListener?.onLoadEnd()
    }

    override fun onNetError(desc: String?) {
        ToastUtils.showMessage(desc)
        onLoadingListener?.onLoadEnd()
    }

    /**
     * 刷新某个 item 为已联系（事件触发等场景使用）
     */
    private fun refreshItemContacted(position: Int) {
        // Negative positions, including the -1 onEvent uses when no row matches, and positions
        // past the end of the current tab's rows are ignored.
        if (position < 0) return
        val datas = dataMaps[nowTabIndex]?.datas ?: return
        if (datas.isNotEmpty() && datas.size > position) {
            datas[position].isContinueContact = true
            val rv = view?.findViewById<RecyclerView>(R.id.craftsmanRecyclerView)
            rv?.adapter?.notifyItemChanged(position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage) {
        when (event.type()) {
            1002 -> {
            }
            1003 -> {
                // Events for another tag type are ignored. When several rows share the id, the
                // last one found is marked.
                if (tagType != event.tag()) return
                val id = event.id()
                var ind: Int = -1
                dataMaps[nowTabIndex]?.datas?.forEachIndexed { i, item ->
                    if (item.id.toString() == id) ind = i
                }
                refreshItemContacted(ind)
            }
        }
    }

    /**
     * Uses the response message as the dialog title and sends the province list as JSON.
     */
    fun showEngineerDetail(
        engineerDetailBeans: BaseResp<EngineeringCallBean>,
        isFreeVip: Boolean,
    ) {
        showVipDialog(
            engineerDetailBeans.msg,
            engineerDetailBeans.data.content,
            JSON.toJSONString(engineerDetailBeans.data.provinceList),
            isFreeVip
        )
    }

    override fun onVipCheckResult(bean: BaseResp<EngineeringValidVipBean>, projectId: String, title: String?) {
        // Code 600002 opens the VIP dialog, 600006 opens a single-button notice, and 0 opens the
        // detail page only for a VIP with a non-empty projectId. Any other code goes to
        // onCallError.
        onLoadingListener?.onLoadEnd()
        val code = bean.code
        if (code == 600002) {
        showVipDialog(
                bean.data.title,
                bean.data.content,
                JSON.toJSONString(bean.data.provinceList),
                false
            )
            return
        }
        if (code == 600006) {
        CommonDialog
            .Builder()
            .setRightText("确认")
            .setTitle(bean.data.title)
                .setContent(bean.data.content)
                .setSingleButton(true)
                .setShowLeft(false)
            .setShowRight(true)
            .create(this)
            .showDialog("ceiling")
            return
        }
        if (code == 0) {
            if (bean.data.isVip && !AppHelpers.CommonHelper.isEmpty(projectId)) {
                NavigationHelper.navigate(
                    mContext,
                    "/homepage/EngineerInfoDetailActivity",
                    BundleHelper.create("detailId", projectId.toInt(), "title", title)
                )
            }
            return
        }
        // 其它返回码按调用失败处理
        onCallError(bean.msg)
    }

    /**
     * Every VIP dialog is shown under the same "vipDialog" tag and attached to this fragment.
     */
    private fun showVipDialog(
        title: String?,
        content: String?,
        provinceList: String,
        isFreeVip: Boolean
    ) {
        AppHelpers.DialogHelper
            .createVipDialog(title, content, provinceList, isFreeVip)
            .attach(this)
            .showDialog("vipDialog")
    }

}
