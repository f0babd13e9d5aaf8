/*
 * Shows a paged list of nearby or keyword-searched craftsmen or machines for one site and sends
 * invitations to them. The `showType` argument picks both the presenter call in `loadData` and the
 * row adapter. Presenter callbacks go through `onDataLoaded`, which replaces the list on a
 * first-page load and appends on later pages. The last page number is kept in `pageNum`. Craftsmen
 * are invited one row at a time through a work-type dialog. Machines are ticked in the list and
 * submitted together with the confirm button.
 */
package com.jalrelor.people.site.ui.frag

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ClickGuardListener
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import app.site.adapter.SiteAddSelectorAdapter
import app.site.adapter.SiteSelectAdapter
import app.util.KeyboardUtils
import app.util.MapBuilder
import com.amap.api.maps.model.LatLng
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.site.R
import com.jalrelor.people.site.base.BaseSiteFragment
import com.jalrelor.people.site.bean.CraftsmanTypeBean
import com.jalrelor.people.site.bean.SelectorBean
import com.jalrelor.people.site.ui.SearchAddActivity
import com.jalrelor.toolslib.dialog.CommonDialog
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import display.DensityUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.cam_frag_add_selector.*

class AddSelectorFragment : BaseSiteFragment(), OnRefreshLoadMoreListener {

    // Read from the arguments only once. A missing or unknown value makes `loadData` request
    // nothing and makes `createSelectAdapter` return null.
    private val showType: String by lazy { arguments?.getString(SHOW_TYPE) ?: "" } // 展示类型
    // Falls back to the coordinates stored in `BaseApplication` when no `LatLng` argument was
    // passed.
    private val latLon: LatLng by lazy { arguments?.getParcelable(LAT_LON_TYPE) ?: LatLng(BaseApplication.latitude, BaseApplication.longitude) } // 经纬度
    private val siteId: String by lazy { arguments?.getString(SITE_ID_TYPE) ?: "" } // 工地id
    private var searchKeyword: String? = null // 搜索关键词
    // Holds the page number from the latest response. Load-more asks for `pageNum + 1` with a page
    // size of 10, so after page 2 arrives the next request is for page 3.
    private var pageNum = 1

    override fun getLayoutId(): Int {
        return R.layout.cam_frag_add_selector
    }

    // The first load covers the screen with the loading view and fetches the first page.
    override fun initData() {
        loadData(true, true)
    }

    override fun initView() {
        initRefreshLayout()
        configRecyclerView()
        setClick()
    }

    // A retry fetches the first page again but skips this fragment's own loading overlay and
    // request cancellation.
    override fun onRetryData() {
        super.onRetryData()

        loadData(showLoading = false, isRefresh = true)

    }

    // With `showLoading`, the overlay gets a white background and pending presenter requests are
    // cancelled before the new one starts. In every branch, the first presenter argument is true
    // for a refresh and false for a page load.
    private fun loadData(showLoading: Boolean = false, isRefresh:Boolean = false) {
        if (showLoading) {
            setNetLoadingBackgroundColor(ResourcesCompat.getColor(resources, R.color.color_ffffff, null))
            showNetLoading()
            mPresenter.cancelRequests()
        }
        when (showType) {
            NEAR_MECHANICAL -> {
                // A refresh leaves the keyword, page size and page to the presenter's defaults.
                // Load-more passes them explicitly. The nearby modes pass a null keyword.
                if (isRefresh) {
                    mPresenter.nearbyMachine(true, latLon.longitude, latLon.latitude, siteId)
                } else {
                    mPresenter.nearbyMachine(false, latLon.longitude, latLon.latitude, siteId, null, 10, pageNum + 1)
                }
            }
            NEAR_WORKER -> {
                if (isRefresh) {
                    mPresenter.nearbyCraftsman(true, latLon.longitude, latLon.latitude, siteId)
                } else {
                    mPresenter.nearbyCraftsman(false, latLon.longitude, latLon.latitude, siteId, null, 10, pageNum + 1)
                }
            }
            // The search modes send `searchKeyword` on both refresh and load-more, so a keyword
            // change is only applied through `setSearchKeyword`.
            SEARCH_WORKER -> {
                if (isRefresh) {
                    mPresenter.nearbyCraftsman(true, latLon.longitude, latLon.latitude, siteId, searchKeyword)
                } else {
                    mPresenter.nearbyCraftsman(false, latLon.longitude, latLon.latitude, siteId, searchKeyword, 10, pageNum + 1)
                }
            }
            SEARCH_MECHANICAL -> {
                if (isRefresh) {
                    mPresenter.nearbyMachine(true, latLon.longitude, latLon.latitude, siteId, searchKeyword)
                } else {
                    mPresenter.nearbyMachine(false, latLon.longitude, latLon.latitude, siteId, searchKeyword, 10, pageNum + 1)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // A pull-down refresh never shows the full-screen loading view or cancels pending requests.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadData(isRefresh = true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData()
    }

    // Craftsman and machine results share one handler, because both arrive as a `SelectorBean`.
    override fun showNearbyCraftsmen(isShowLoading: Boolean, bean: SelectorBean?) {
        onDataLoaded(isShowLoading, bean)
    }

    override fun showNearbyMachines(isShowLoading: Boolean, bean: SelectorBean?) {
        onDataLoaded(isShowLoading, bean)
    }

    // The loading overlay is cleared even when `beans` is null, in which case no dialog opens.
    override fun showCraftsmanTypes(craftsmanId: String, userId: String, beans: List<CraftsmanTypeBean>?) {
        showNetLoadSuccess()
        beans?.let {
            showCraftsmanTypeDialog(craftsmanId, userId, it)
        }
    }

    // Hands the saved entries to a `SearchAddActivity` host, flagging whether a search keyword is
    // active, and then shows the success dialog.
    override fun showCraftsmanSettingsSaved(list: ArrayList<Map<String, Any>>) {
        super.showCraftsmanSettingsSaved(list)
        showNetLoadSuccess()
        (getHostActivity() as? SearchAddActivity)?.displayAllBeans(!searchKeyword.isNullOrEmpty(), list)
        showInvitationSuccessDialog()
    }

    override fun showMachineListError(isShowLoading: Boolean, msg: String?) {
        onRequestError(isShowLoading, msg)
    }

    override fun showCraftsmanListError(isShowLoading: Boolean, msg: String?) {
        onRequestError(isShowLoading, msg)
    }

    // The machine path calls `displayBeans`, while the craftsman path calls `displayAllBeans`.
    override fun showMachineSettingsSaved(list: ArrayList<Map<String, Any>>) {
        showNetLoadSuccess()
        (getHostActivity() as? SearchAddActivity)?.displayBeans(!searchKeyword.isNullOrEmpty(), list)
        showInvitationSuccessDialog()
    }

    // Each failure callback here clears the loading overlay before showing the message as a toast.
    override fun showSiteSettingFailed(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    override fun showSiteDeleteFailed(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    override fun showNetworkError(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    // In a `SearchAddActivity` host, the close button calls `back()` only when a search keyword is
    // set. Any other host activity is finished.
    private fun showInvitationSuccessDialog() {
        CommonDialog.Builder()
                .setTitleVisible(false)
                .setLeftVisible(false)
                .setRightVisible(true)
                .setRightText("关闭")
                .setBackKeyBlocked(false)
                .setCancelableOnTouchOutside(false)
                .setRightListener { dialog ->
                    val act = getHostActivity()
                    if (act is SearchAddActivity) {
                        if (!searchKeyword.isNullOrEmpty()) {
                            act.back()
                        }
                    } else {
                        getHostActivity()?.finish()
                    }
                }
                .setContentVisible(true)
                .setContent("邀请已发出，待对方同意后加入工地管理。")
                .createForFragment(this)
                .showWithTag("invitation_success")
    }

    // Hides the keyboard before showing the list dialog. With more than 4 work types the height is
    // fixed at `padding * 260 + 4` px, where `padding` is 1dp in pixels: at 3 px per dp that is
    // 784 px. With 4 or fewer types it uses `MATCH_PARENT`. Each row shows `lastTypeName`, and a
    // tap submits the bean at the same position.
    private fun showCraftsmanTypeDialog(craftsmanId: String, userId: String, beans: List<CraftsmanTypeBean>) {
        KeyboardUtils.hideKeyboard(getHostActivity())

        val padding = DensityUtils.dp2px(getHostActivity(), 1f)

        CommonDialog.Builder()
                .setTitleVisible(true)
                .setTitle("选择工种")
                .setListMode(true)
                .setContentVisible(false)
                .setLeftVisible(false)
                .setRightVisible(false)
                .setHeight(if (beans.size > 4) (padding * 60 + padding * 40 * 4 + 4 + padding * 20 + padding * 10 + padding * 10) else ViewGroup.LayoutParams.MATCH_PARENT)
                .setCloseVisible(true)
                .setItems(beans.map { CommonDialog.CommonItem { it.lastTypeName } }.toList())
                .setItemListener { position, item ->
                    submitCraftsmanType(beans[position], craftsmanId, userId)
                }
                .createForFragment(this)
                .showWithTag("select_worker_class")
    }

    // A transparent overlay keeps the list visible while the single craftsman entry with its
    // chosen type is submitted for this site.
    private fun submitCraftsmanType(bean: CraftsmanTypeBean, craftsmanId: String, userId: String) {
        setNetLoadingBackgroundColor(ResourcesCompat.getColor(resources, R.color.transparent, null))
        showNetLoading()
        val list = ArrayList<Map<String, Any>>()
        list.add(MapBuilder.of(
                "userId", userId,
                "craftsmanId", craftsmanId,
                "craftTypeId", bean.craftTypeId,
                "lastTypeId", bean.lastTypeId
        ))
        mPresenter.submitCraftsmanSettings(siteId, list)
    }

    // Every item gets 15dp on the left, right and top, and only the last item also gets 15dp at
    // the bottom. The spacing is worked out on the first offset call, because it needs a view's
    // context.
    private fun configRecyclerView() {
        mRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            var decorationSpace = 0

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)

                if (decorationSpace == 0) {
                    decorationSpace = DensityUtils.dp2px(view.context, 15f)
                }

                val position = parent.getChildAdapterPosition(view)
                val count = parent.adapter?.itemCount ?: 0
                val rightSpace = decorationSpace
                outRect.left = rightSpace
                outRect.right = rightSpace
                outRect.top = decorationSpace
                if (position == count - 1) {
                    outRect.bottom = decorationSpace
                }
            }

        })
        mRecyclerView.adapter = createAdapter()
    }

    // The adapter starts with an empty list. The row adapter is given a reference back to its
    // holder so that the click listeners can reach the items. For an unknown `showType` the row
    // adapter is null.
    private fun createAdapter(): JacenMultiAdapter<SelectorBean.SiteAddBean> {
        val selectAdapter = createSelectAdapter()
        val adapter = JacenMultiAdapter<SelectorBean.SiteAddBean>(context, arrayListOf(), selectAdapter)
        selectAdapter?.setAdapter(adapter)
        return adapter
    }

    private fun createSelectAdapter(): BaseMultiAdapter<SelectorBean.SiteAddBean, *>? {
        return when (showType) {
            NEAR_WORKER, SEARCH_WORKER -> createWorkerAdapter()
            NEAR_MECHANICAL, SEARCH_MECHANICAL -> createMechanicalAdapter()
            else -> null
        }
    }

    // Machine rows toggle their selection, while worker rows trigger an invitation straight away.
    private fun createMechanicalAdapter(): BaseMultiAdapter<SelectorBean.SiteAddBean, *> {
        val adapter = SiteSelectAdapter()
        adapter.mSelectOnClick = SelectClickListener(adapter, this)
        return adapter
    }

    private fun createWorkerAdapter(): BaseMultiAdapter<SelectorBean.SiteAddBean, *> {
        val adapter = SiteAddSelectorAdapter()
        adapter.mSelectOnClick = InviteClickListener(adapter, this)
        return adapter
    }

    // This fragment handles both refresh and load-more through its own `onRefresh` and
    // `onLoadMore`.
    private fun initRefreshLayout() {
        mSmartRefreshLayout?.let {
            it.setEnableRefresh(true)
            it.setEnableLoadMore(true)
            it.setOnRefreshLoadMoreListener(this)
        }
    }

    // In worker modes the confirm button is hidden, because invitations start from the rows.
    private fun setClick() {
        if (showType == NEAR_WORKER || showType == SEARCH_WORKER) {
            confirm.visibility = View.GONE
        } else {
            confirm.visibility = View.VISIBLE
            confirm.setOnClickListener(object : ClickGuardListener() {
                override fun onClick(v: View?) {
                    super.onClick(v)
                    // Stops when `ClickGuardListener` leaves `lastViewId` non-positive. After
                    // that, all selected rows are collected, and nothing is sent when none are
                    // selected.
                    if (lastViewId <= 0) return

                    val adapter = mRecyclerView.adapter as JacenMultiAdapter<SelectorBean.SiteAddBean>
                    val selectedList = arrayListOf<SelectorBean.SiteAddBean>().also {
                        adapter.getList().forEach { bean ->
                            if (bean.isSelect) {
                                it.add(bean)
                            }
                        }
                    }
                    if (selectedList.size == 0) return

                    setNetLoadingBackgroundColor(ResourcesCompat.getColor(resources, R.color.transparent, null))
                    showNetLoading()

                    // Each selected row becomes one entry holding `userId` and `machineId`.
                    // `markMachineInvited` later reads `machineId` back from entries of this
                    // shape.
                    val list = ArrayList<Map<String, Any>>()
                    selectedList.forEach {
                        list.add(MapBuilder.of(
                                "userId", it.userId,
                                "machineId", it.id
                        ))
                    }
                    mPresenter.submitMachineSettings(siteId, list)
                }
            })
            // Lets the button ask whether any row is selected whenever `updateState` is called,
            // which happens after a first-page load and after each toggle.
            confirm.setConditionListener { hasSelectedItem() }
        }
    }

    // Returns true at the first selected row, and false for an empty list.
    private fun hasSelectedItem(): Boolean {
        val adapter = mRecyclerView.adapter as JacenMultiAdapter<SelectorBean.SiteAddBean>
        adapter.getList().forEach { bean ->
            if (bean.isSelect) {
                return true
            }
        }

        return false
    }

    // Both indicators are finished, because one helper serves both the refresh and load-more
    // results.
    private fun finishRefreshing() {
        mSmartRefreshLayout?.let {
            it.finishRefresh()
            it.finishLoadMore()
        }
    }

    // When `isShowLoading` is true the error goes to the full-screen error view. Otherwise it is
    // shown as a toast.
    private fun onRequestError(isShowLoading: Boolean, msg: String?) {
        finishRefreshing()

        if (isShowLoading) {
            showNetErrorMsg(msg)
        } else {
            ToastUtils.showGrayMessage(msg)
        }
    }

    // A null bean only clears the indicators and leaves `pageNum` and the list untouched.
    private fun onDataLoaded(isShowLoading: Boolean, bean: SelectorBean?) {
        showNetLoadSuccess()
        finishRefreshing()

        if (bean != null) {
            pageNum = bean.pageNum

            val adapter = mRecyclerView.adapter as JacenMultiAdapter<SelectorBean.SiteAddBean>
            // A first-page result replaces the list, and an empty result also shows the
            // empty-state view. A later page is appended to the current list and the whole adapter
            // is redrawn.
            if (isShowLoading) {
                if (bean.list.isNullOrEmpty()) {
                    adapter.setData(arrayListOf())
                    showNetLoadEmpty("暂无数据", R.mipmap.empty_seven, false)
                } else {
                    adapter.setData(bean.list)
                }
                confirm.updateState()
            } else {
                bean.list?.let { adapter.getList().addAll(it) }
                adapter.notifyDataSetChanged()
            }
        }
    }

    // The keyword is always stored. It only reloads once a presenter exists and the value is
    // non-empty, so a keyword set earlier is picked up by `initData`.
    fun setSearchKeyword(value: String) {
        searchKeyword = value
        if (mPresenter != null && value.isNotEmpty()) {
            loadData(true, true)
        }
    }

    // Marks every row whose `craftsmanId`, as a string, equals an entry's `craftsmanId`. That
    // value must be a String, which holds for the entries built in `submitCraftsmanType`.
    fun markCraftsmanInvited(beans: List<Map<String, Any>>) {
        if (mRecyclerView == null) return

        val adapter = mRecyclerView.adapter ?: return
        adapter as JacenMultiAdapter<SelectorBean.SiteAddBean>

        val list = adapter.getList()
        list ?: return

        beans.forEach {
            val id = it["craftsmanId"] as String
            list.forEach { bean ->
                if (bean.craftsmanId.toString() == id) {
                    bean.setIsInvitation(1)
                }
            }
        }

        adapter.notifyDataSetChanged()
    }

    // Expects `machineId` to be an Int, matching the entries built by the confirm button. Matching
    // rows are also unselected, so that `hasSelectedItem` no longer counts them.
    fun markMachineInvited(beans: List<Map<String, Any>>) {
        if (mRecyclerView == null) return

        val adapter = mRecyclerView.adapter ?: return
        adapter as JacenMultiAdapter<SelectorBean.SiteAddBean>

        val list = adapter.getList()
        list ?: return

        beans.forEach {
            val id = it["machineId"] as Int
            list.forEach { bean ->
                if (bean.id == id) {
                    bean.isSelect = false
                    bean.setIsInvitation(1)
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    // The row view's `tag_one` tag holds its item position. A click flips that item's selection,
    // redraws the row and refreshes the confirm button.
    class SelectClickListener(private val adapter: SiteSelectAdapter, private val fragment: AddSelectorFragment) : View.OnClickListener {

        override fun onClick(v: View?) {
            v ?: return

            ((v.getTag(R.id.tag_one) ?: return) as Int).let {
                val bean = adapter.getParticipateAdapter().getItem(it)
                bean.isSelect = !bean.isSelect
                adapter.getParticipateAdapter().notifyItemChanged(it)

                fragment.confirm.updateState()
            }
        }

    }

    // Rows without a `userId` are ignored. Otherwise a transparent overlay is shown and the
    // presenter gets the row's `craftsmanId` as a string together with its `userId`.
    class InviteClickListener(private val adapter: SiteAddSelectorAdapter, private val fragment: AddSelectorFragment) : ClickGuardListener() {

        override fun onClick(v: View?) {
            super.onClick(v)
            if (lastViewId <= 0) return

            v ?: return

            ((v.getTag(R.id.tag_one) ?: return) as Int).let {
                val bean = adapter.getParticipateAdapter().getItem(it) as SelectorBean.SiteAddBean
                if (bean.userId == null) {
                    return
                }

                fragment.setNetLoadingBackgroundColor(ResourcesCompat.getColor(fragment.resources, R.color.transparent, null))
                fragment.showNetLoading()

                fragment.mPresenter.bindCraftsmanUser(bean.craftsmanId.toString(), bean.userId)
            }
        }

    }

    // These are the argument keys read by the lazy fields, and the four `showType` values that
    // `loadData` and `createSelectAdapter` understand.
    companion object {
        const val SHOW_TYPE = "showType"
        const val LAT_LON_TYPE = "latLonType"
        const val SITE_ID_TYPE = "site_id_type"

        const val NEAR_MECHANICAL = "nearMechanical"
        const val NEAR_WORKER = "nearWorker"
        const val SEARCH_MECHANICAL = "searchMechanical"
        const val SEARCH_WORKER = "searchWorker"
    }

}
