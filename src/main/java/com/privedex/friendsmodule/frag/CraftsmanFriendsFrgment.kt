/*
 * Shows a banner carousel above a grid of type tabs, with a list fragment for the selected type
 * below them. The presenter's loadBannerAndType result arrives in onDataLoaded, then goes through
 * bindData into showBanners and bindTypeTabs. bindTypeTabs keeps the current selection by
 * selectedTypeCode, reloads or flags the cached list fragments, and switches tabs when needed.
 * Login, logout and refresh events only set isDataInitiated, and the next visibility change
 * performs the reload. Pull-to-refresh asks the presenter again with false.
 */
package com.privedex.friendsmodule.frag

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.router.core.util.RouteHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.privedex.friendsmodule.R
import com.privedex.friendsmodule.activity.FriendsReleaseActivity
import com.privedex.friendsmodule.adapter.CraftsmanFriendsTabAdapter
import com.privedex.friendsmodule.bean.BannerAndTypeBean
import com.privedex.friendsmodule.contract.view.CraftsmanFriendsView
import app.banner.BannerImageLoader
import com.privedex.friendsmodule.mvp.p.impl.CraftsmanFriendsPresenterImpl
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.common.base.ui.toast.ToastUtil
import com.jalrelor.common.eventbugmsg.LoginOutEvent
import com.jalrelor.common.eventbugmsg.LoginSuccessEvent
import com.jalrelor.common.eventbugmsg.RefreshDataEvent
import com.jalrelor.toolslib.listener.ToolOnClickListener
import com.jalrelor.toolslib.utils.image.ImageUrlUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.youth.banner.Transformer
import kotlinx.android.synthetic.main.fragment_craftsman_friends_frgment.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述: 手艺人朋友圈fragment
 */

@Route(path = "/friends/FriendsFragment")
class CraftsmanFriendsFrgment : BaseMvpFragment<CraftsmanFriendsPresenterImpl>(), CraftsmanFriendsView, OnRefreshListener {
    /**
     * Per-type list fragments keyed by typeCode; switchTab reuses an entry so each type's fragment
     * is created once, and bindTypeTabs walks every entry on each new result.
     */
    private val fragmentCache = HashMap<String, BaseMvpFragment<*>>()

    /**
     * Banners currently shown; onBannerClick indexes it with the carousel position, so it must be
     * the same list whose images were passed to mBanner.update.
     */
    private var bannerList: List<BannerAndTypeBean.BannerListBean>? = null

    /**
     * Last result given to bindData; null means nothing is loaded, which makes onError show the
     * error view and makes tab clicks do nothing.
     */
    private var bannerAndType: BannerAndTypeBean? = null

    /**
     * Starts FriendsReleaseActivity only when viewId, checked after super.onClick, equals the
     * release button id.
     */
    private val releaseClickListener: ToolOnClickListener = object : ToolOnClickListener() {
        override fun onClick(view: View?) {
            super.onClick(view)
            if (viewId == R.id.release) {
                startActivity(Intent(context, FriendsReleaseActivity::class.java))
            }
        }
    }
    /**
     * Type code of the tab whose list is shown; while it is empty no type matches, so bindTypeTabs
     * falls back to the first type.
     */
    private var selectedTypeCode = ""

    override fun createPresenter(): CraftsmanFriendsPresenterImpl {
        return CraftsmanFriendsPresenterImpl()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_craftsman_friends_frgment
    }

    /**
     * Reloads only when visible and an event has set isDataInitiated; clearing the flag first
     * stops a later visibility change from reloading again. Banners are cleared and tabs and list
     * hidden before the requests go out.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (mSmartRefreshLayout != null) {
            if (visible && isDataInitiated) {
                isDataInitiated = false
                bannerAndType = null
                showBanners(null)
                bindTypeTabs(null, true)
                loadPage(-1)
                fetchBannerAndType()
                presenter.loadBannerAndType(true)
            }
        }
    }

    /**
     * First load, reached because shouldLoadLazily returns true.
     */
    override fun lazyLoad() {
        loadPage(-1)
        fetchBannerAndType()
        presenter.loadBannerAndType(true)
    }

    override fun initView() {
        initRefreshLayout()
        initTabRecycler()
        initReleaseButton()
        initBanner()
    }


    /**
     * isFlag travels through bindData as loadMore to the selected cached list's loadData.
     */
    override fun onDataLoaded(obj: BannerAndTypeBean?, isFlag: Boolean) {
        bindData(obj, isFlag)
    }


    /**
     * With nothing loaded yet the whole area shows the error view; otherwise existing content
     * stays and the message is only toasted.
     */
    override fun onError(errorMsg: String?) {
        mSmartRefreshLayout?.c()
        if (bannerAndType == null) {
            showEmptyView(errorMsg, R.mipmap.net_error)
            return
        }
        ToastUtil.show(errorMsg)
        resetView()
    }

    override fun loadData() {
        super.loadData()
        loadPage(-1)

        presenter.loadBannerAndType(true)
    }

    override fun shouldLoadLazily(): Boolean {
        return true
    }

    /**
     * EventBus calls these on the main thread; each only marks the data stale for
     * onVisibilityChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLoginOut(event: LoginOutEvent) {
        isDataInitiated = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLoginSucess(event: LoginSuccessEvent) {
        isDataInitiated = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshDataEvent) {
        isDataInitiated = true
    }

    /**
     * Passes false, so the selected list's loadData receives loadMore = false.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.loadBannerAndType(false)
    }

    /**
     * Style 1, 3000 ms between pages, indicator gravity 6; each click hands the page position to
     * onBannerClick.
     */
    private fun initBanner() {
        mBanner.setBannerStyle(1).setImageLoader(BannerImageLoader(
                0)).setBannerAnimation(Transformer.Default).setOnBannerListener { position -> onBannerClick(position) }.setDelayTime(
                3000).setIndicatorGravity(6).start()
    }

    private fun initRefreshLayout() {
        mSmartRefreshLayout.setOnRefreshListener(this)
    }

    private fun initTabRecycler() {
        tabRecyclerView.adapter = createTabAdapter(ArrayList())
    }

    private fun initReleaseButton() {
        release.setOnClickListener(releaseClickListener)
    }

    /**
     * Keeps banner order, so URL index i belongs to banner i, which onBannerClick relies on.
     */
    private fun collectBannerImages(list: List<BannerAndTypeBean.BannerListBean>): ArrayList<String> {
        val urls = ArrayList<String>()
        for (banner in list) {
            urls.add(ImageUrlUtils.buildUrl(-1, banner.imgPath))
        }
        return urls
    }

    /**
     * Example: the first tap on a type "b" at position 2 creates and caches b's list fragment; a
     * later tap on "b" reuses that cached instance.
     */
    private fun switchTab(position: Int, typeCode: String) {
        selectedTypeCode = typeCode
        val adapter = tabRecyclerView.adapter as CraftsmanFriendsTabAdapter
        adapter.setSelectedPosition(position)
        val fragment: BaseMvpFragment<*>? = if (fragmentCache.containsKey(typeCode)) {
            fragmentCache[typeCode]
        } else {
            val newFragment = createListFragment(typeCode)
            fragmentCache[typeCode] = newFragment
            newFragment
        }
        replaceFragment(R.id.frameLayout, fragment)
    }

    /**
     * Null or empty input hides the carousel and clears its images; bannerList is still replaced,
     * so clicks read the new value.
     */
    private fun showBanners(datas: List<BannerAndTypeBean.BannerListBean>?) {
        bannerList = datas
        if (datas != null && !datas.isEmpty()) {
            mBanner.visibility = View.VISIBLE
            mBanner.update(collectBannerImages(datas))
        } else {
            mBanner.update(ArrayList())
            mBanner.visibility = View.GONE
        }

    }

    private fun onBannerClick(position: Int) {
        if (bannerList != null) {
            RouteHelper.navigate(bannerList!![position].routePath)
        }
    }

    /**
     * A null result shows the "暂无数据" empty view; a non-null one refreshes banners, then tabs.
     */
    private fun bindData(bannerAndType: BannerAndTypeBean?, loadMore: Boolean) {
        this.bannerAndType = bannerAndType
        if (bannerAndType == null) {
            mSmartRefreshLayout?.c()
            showEmptyView("暂无数据", R.mipmap.empty_seven)
        } else {
            showBanners(bannerAndType.bannerList)
            bindTypeTabs(bannerAndType.typeList, loadMore)
        }
    }

    /**
     * Starts from index 0 and takes the position whose typeCode equals selectedTypeCode. Example:
     * types [a, b, c] with "b" selected keep position 1; with "x" selected, type a at 0 is chosen.
     */
    private fun bindTypeTabs(typeList: List<BannerAndTypeBean.TypeListBean>?, loadMore: Boolean = false) {
        if (typeList != null && !typeList.isEmpty()) {
            tabRecyclerView.visibility = View.VISIBLE
            frameLayout.visibility = View.VISIBLE
            var initTypeCode = typeList[0].typeCode
            var initPosition = 0
            for ((position, item) in typeList.withIndex()) {
                if (item.typeCode == selectedTypeCode) {
                    initTypeCode = item.typeCode
                    initPosition = position
                }
            }

            val adapter: CraftsmanFriendsTabAdapter = tabRecyclerView.adapter as CraftsmanFriendsTabAdapter
            adapter.updateData(typeList)
            val layoutManager = tabRecyclerView.layoutManager as GridLayoutManager
            // Columns are min(size, 4): 3 types give 3 columns, while 6 types give 4 columns in
            // two rows.
            layoutManager.setSpanCount(if (typeList.size <= 4) typeList.size else 4)

            // Only the selected type's list reloads now; the others get setNeedRefresh(true). The
            // cast holds because createListFragment is what fills the cache.
            for ((typeCode, value) in fragmentCache) {
                if (selectedTypeCode == typeCode) {
                    (value as CraftsmanFriendsListFrgment).loadData(true, loadMore)
                } else {

                    (value as CraftsmanFriendsListFrgment).setNeedRefresh(true)
                }
            }

            // Switches when the selection is gone or empty; otherwise it only re-highlights, since
            // the same type may now sit at another position.
            if (selectedTypeCode != initTypeCode) {
                switchTab(initPosition, initTypeCode!!)
            } else {
                adapter.setSelectedPosition(initPosition)
            }

        } else {
            // With no types, both the tab grid and the list container are hidden.
            tabRecyclerView.visibility = View.GONE
            frameLayout.visibility = View.GONE
            resetView()
            mSmartRefreshLayout?.c()
        }
    }

    /**
     * The tapped position comes from the view tag. Clicks are ignored when viewId is -1, nothing
     * is loaded, the typeCode is null or the type is already selected.
     */
    private fun createTabAdapter(list: ArrayList<BannerAndTypeBean.TypeListBean>): CraftsmanFriendsTabAdapter {
        val adapter = CraftsmanFriendsTabAdapter(list)
        adapter.setToolOnClickListener(object : ToolOnClickListener() {
            override fun onClick(view: View?) {
                super.onClick(view)
                if (viewId != -1) {
                    val bannerAndType = bannerAndType
                    if (bannerAndType != null) {
                        val position = view!!.tag as Int
                        val typeCode = bannerAndType.typeList[position]
                                .typeCode
                        if (typeCode != null) {
                            if (selectedTypeCode == typeCode) {
                                return
                            }
                            switchTab(position, typeCode)
                        }
                    }
                }
            }
        })

        return adapter
    }

    /**
     * The list reports its loading here: start and end both call mSmartRefreshLayout.c() and
     * resetView. A state change calls loadPage(-1) when the list is empty and loadPage(0)
     * otherwise, then fetchBannerAndType.
     */
    private fun createListFragment(typeCode: String): CraftsmanFriendsListFrgment {
        val fragment =
                CraftsmanFriendsListFrgment.newInstance(typeCode)
        fragment.mOnLoadingListener = object : CraftsmanFriendsListFrgment.OnLoadingListener {
            override fun onLoadStart() {
                mSmartRefreshLayout?.c()
                resetView()
            }

            override fun onLoadEnd() {
                mSmartRefreshLayout?.c()
                resetView()
            }

            override fun onLoadStateChanged(empty: Boolean) {
                loadPage(if (empty) -1 else 0)
                fetchBannerAndType()
            }
        }
        return fragment
    }
}
