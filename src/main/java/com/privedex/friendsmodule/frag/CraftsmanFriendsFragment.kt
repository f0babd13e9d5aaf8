/*
 * Shows a banner carousel, a row of content-type tabs and, below them, a list fragment for the
 * selected type, with a filter bar whose buttons change meaning by the selected type's code. Data
 * enters through request(), which asks the presenter for banners and types. The presenter answers
 * through showBanners or showWorkerError, and showBannerAndTypes then fills the banner and both
 * tab widgets, a grid RecyclerView and a SlidingTabLayout built from the same filtered list so
 * their positions match. Selecting a tab goes through selectTab, which reuses or creates an
 * unfiltered list fragment cached per typeId in mRecruitFragmentMap. Each filter or sort change
 * instead builds an uncached filtered fragment from the shared fields nowTabTag, typeCode,
 * machineFilter, orderBy and the three location codes, while location and login events mark a full
 * reload that the base class's visibility callback carries out through mIsRefreashTag.
 */
package com.privedex.friendsmodule.frag

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.util.BundleUtils
import friends.cache.BannerTypeCache
import app.listeners.ClickGuardListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.privedex.friendsmodule.R
import com.privedex.friendsmodule.activity.FriendsDetailsActivity
import com.privedex.friendsmodule.activity.FriendsSearchActivity
import com.privedex.friendsmodule.adapter.CraftsmanFriendsTabAdapter
import com.privedex.friendsmodule.adapter.NormalViewPagerAdapter
import com.privedex.friendsmodule.bean.BannerAndTypeBean
import com.privedex.friendsmodule.bean.BannerAndTypeBean.BannerListBean
import com.privedex.friendsmodule.bean.BannerAndTypeBean.TypeListBean
import com.privedex.friendsmodule.bean.CraftTypeBean
import com.privedex.friendsmodule.bean.FriendsEventResultsBean
import com.privedex.friendsmodule.bean.InviteSelectBean
import com.privedex.friendsmodule.mvp.presenter.impl.MachineTypePresenter
import com.privedex.friendsmodule.operation.ServiceContactHelper
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.eventbugmsg.LocationEvent
import com.jalrelor.common.eventbugmsg.LoginOutEvent
import com.jalrelor.common.eventbugmsg.LoginSuccessEvent
import com.jalrelor.common.eventbugmsg.MarkerEvent
import com.jalrelor.common.eventbugmsg.StatusEvent
import com.jalrelor.people.authentication.bean.MachineSpecBean
import com.jalrelor.people.authentication.bean.MachineTypeBean
import com.jalrelor.toolslib.view.dialog.LevelSelectDialog
import com.flyco.tablayout.SlidingTabLayout
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.RouterService
import com.google.android.material.appbar.AppBarLayout
import com.elleren.multichannel.ChannelReader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import com.youth.banner.Transformer
import app.friends.view2.MachineTypeView as IMFragView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import imageurl.ImageUrls
import app.banner.BannerImageLoader
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.flyco.tablayout.listener.OnTabSelectListener
import services.AppServices
import java.util.ArrayList
import java.util.HashMap
import kotlin.math.abs

/**
 * Registers this fragment under a router path, so other modules can obtain it by that path instead
 * of referencing the class.
 */
@Route(path = "/friends/FriendsFragment")
open class CraftsmanFriendsFragment : BaseMvpFragment<MachineTypePresenter>(), IMFragView, OnRefreshListener {
    /**
     * Beans behind the banner pages, in the same order as the URLs handed to the banner, so
     * onBannerClick can index it with the clicked page position.
     */
    private var mBannerList: List<BannerListBean>? = null
    /**
     * Types from the last response with null-shortName entries removed; tab-click positions from
     * the grid adapter index into this list.
     */
    private var mFilterTypeList: List<TypeListBean>? = null
    /**
     * Last banner-and-type response; null means nothing is loaded, which makes showWorkerError
     * fill the page with an error and setVisibleOrGone retry on becoming visible.
     */
    private var mBannerAndTypeBean: BannerAndTypeBean? = null
    /**
     * Set once any response, success or error, has arrived; setVisibleOrGone uses it to tell "not
     * requested yet" apart from "answered but empty".
     */
    private var isDataLoaded = false

    /**
     * 招标类型
     */
    private var inviteTypeBean: InviteSelectBean? = null
    /**
     * Row indexes last picked in the invite-type dialog, passed back to the presenter so the
     * dialog reopens at that choice.
     */
    var inviteTypeIndexes: List<Int>? = null

    /**
     * The list fragment shown by the latest selectTab call; the scroll-to-top button acts on its
     * RecyclerView.
     */
    private var mListFragment: CraftsmanFriendsListFragment? = null
    /**
     * Two-level path from the machine dialog: index 0 picks the type in machineTypeList, index 1
     * the spec inside that type's modelTypeList.
     */
    private var machineIndexes: List<Int>? = null
    /**
     * Null until the presenter delivers it through showListMachinesTypeAndModelType;
     * showMachineDialog cannot open a dialog before then.
     */
    private var machineTypeList: List<MachineTypeBean>? = null
    private var mSelectedMachineType: MachineTypeBean? = null
    private var mSelectedMachineSpec: MachineSpecBean? = null

    /**
     * 选择工种
     */
    private var craftTypeIndexes: List<Int>? = null
    /**
     * Null until showCraftTypes stores the presenter's data; each entry's list supplies the
     * dialog's second column.
     */
    private var craftTypeList: List<CraftTypeBean>? = null
    private var selectedCraftType: CraftTypeBean? = null

    /**
     * 招标造价
     */
    private var mInviteBean: InviteSelectBean? = null
    /**
     * Picked row indexes of the price dialog, kept with mInviteBean so the next opening preselects
     * them.
     */
    private var mPriceIndexes: List<Int>? = null

    /**
     * 招标时间
     */
    private var mInviteTimeBean: InviteSelectBean? = null
    /**
     * Picked row indexes of the time dialog, kept with mInviteTimeBean for the same preselection.
     */
    private var mTimeIndexes: List<Int>? = null
    /**
     * Sliding-tab position restored whenever setupTabLayout rebuilds the tabs; it is updated only
     * from onTabSelect.
     */
    private var currentTabIndex = 0

    companion object {
        /**
         * Two distinct request codes tag the two worker-page launches; onActivityResult handles
         * only these codes itself and forwards other results to the cached list fragments.
         */
        private const val RELEASE_WORKER_REQUEST_CODE = 0x4B1
        private const val LOOK_WORKER_REQUEST_CODE = 0x4B2
    }

    /**
     * Lazy because it needs requireView(); its first read has to come after the view exists, which
     * initView ensures by touching it.
     */
    private val serviceContactHelper by lazy {
        ServiceContactHelper(
            requireActivity(),
            requireView().findViewById(R.id.friends_item_wx_group_hint)
        )
    }

    /**
     * Cache of unfiltered list fragments keyed by typeId, filled only in selectTab; fragments from
     * showFilteredFragment are never stored here. Every value put here is a
     * CraftsmanFriendsListFragment, which the casts elsewhere rely on.
     */
    private var mRecruitFragmentMap = HashMap<String, BaseMvpFragment<*>>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_craftsman_friends_fragment
    }

    override fun createPresenter(): MachineTypePresenter {
        return MachineTypePresenter()
    }

    override fun regEvent(): Boolean {
        return true
    }

    // 最新排序
    private var isCtimeAsc: Boolean = true

    // 热度排序
    private var isHeatAsc: Boolean = true

    // 排序字段
    private var orderBy: String = ""

    // 分类标签
    private var nowTabTag: String = ""

    // 类型编码
    private var typeCode: String = ""

    // 机型/工种 id
    private var machineFilter: String = ""

    // 省市区
    private var provinceId: Int = -1
    /**
     * Location filter codes, -1 meaning unset. resetFilterLocation copies them from the GPS bean
     * when it exists, and a mode-1 location event replaces them with the picked place.
     */
    private var cityId: Int = -1
    private var areaId: Int = -1


    /**
     * Entry point of the locality button; opens the city picker in filter mode.
     */
    private fun showLocationPickerTab() {
        showLocationPicker()
    }


    /**
     * Builds a new filtered list fragment on every call and shows it in frameLayout without
     * caching it, so the tab's cached unfiltered fragment stays as it was and comes back on the
     * next selectTab for that tab. The -1 defaults mean no location filter.
     */
    private fun showFilteredFragment(
        newTag: String,
        newTypeCode: String,
        newMachineFilter: String,
        newOrderBy: String,
        newProvinceId: Int = -1,
        newCityId: Int = -1,
        newAreaId: Int = -1
    ) {
        val listFragment = createFilteredListFragment(
            newTag,
            newTypeCode,
            newMachineFilter,
            newOrderBy,
            newProvinceId,
            newCityId,
            newAreaId
        )
        setNowShowFragment(R.id.frameLayout, listFragment)
    }

    /**
     * 初始化Banner
     */
    private fun initBanner() {
        // The banner starts with no images; setBanners later supplies URLs through update, and
        // clicks are passed on with the page position.
        requireView().findViewById<Banner>(R.id.mBanner)
            .setBannerStyle(1)
            .setImageLoader(BannerImageLoader(5))
            .setBannerAnimation(Transformer.Default)
            .setOnBannerListener { position ->
                onBannerClick(position)
            }
            .setDelayTime(3000)
            .setIndicatorGravity(6)
            .start()
    }

    private fun onBannerClick(position: Int) {
        mBannerList?.let {
            val requestUrl = it[position].requestUrl ?: ""
            val path = if (!requestUrl.startsWith("gjrrouter")) {
                "gjrrouter:///" + it[position].requestUrl
            } else {
                requestUrl
            }
            AppServices.router.open(path)
        }
    }

    /**
     * A null response only ends pull-to-refresh and shows the empty page; banners and tabs from an
     * earlier response are left untouched. Otherwise banners are set first, then the grid tabs,
     * which select and show a list fragment, and last the sliding tabs.
     */
    private fun showBannerAndTypes(isUpdateTab: Boolean) {
        val bannerAndTypeData = mBannerAndTypeBean
        if (bannerAndTypeData == null) {
            view?.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)?.finishRefresh()
            showNetLoadEmpty("暂无数据", R.mipmap.empty_seven)
            return
        }
        setBanners(bannerAndTypeData.bannerList)

        // When ChannelReader.getChannel returns "xiaomi" and the "friend_circle_recruitment" config is false (it
        // defaults to true), tabs with typeId "3" are removed and both worker buttons are hidden.
        // The sliding tabs are built from the same list as the recycler tabs, so their positions match.
        if (ChannelReader.getChannel(mContext) == "xiaomi"
            && !AppServices.config.getBoolean("friend_circle_recruitment", true)
        ) {
            val filteredList = bannerAndTypeData.typeList.filter { it.typeId != "3" }
            requireView().findViewById<AppCompatImageView>(R.id.releaseWorker).visibility = View.GONE
            requireView().findViewById<AppCompatImageView>(R.id.lookWorker).visibility = View.GONE
            setTabs(filteredList, isUpdateTab)
            setupTabLayout(filteredList)
        } else {
            setTabs(bannerAndTypeData.typeList, isUpdateTab)
            setupTabLayout(bannerAndTypeData.typeList)
        }
    }

    /**
     * Banner 图片地址
     */
    private fun getBannerImageUrls(data: List<BannerListBean>): ArrayList<String> {
        // One URL per bean in list order, keeping banner page i aligned with mBannerList[i].
        val imageList: ArrayList<String> = ArrayList(data.size)
        for (item in data) {
            imageList.add(ImageUrls.getWidthUrl(-1, item.imageUrl))
        }
        return imageList
    }

    /**
     * 创建列表 Fragment
     */
    private fun createListFragment(tag: String, typeCode: String): CraftsmanFriendsListFragment {
        // The loading listener is attached before the fragment is shown, so its first load already
        // drives this fragment's loading overlay.
        val listFragment = CraftsmanFriendsListFragment.newInstance(
            tag,
            typeCode
        )

        listFragment.mOnLoadingListener = loadingListener()

        return listFragment
    }

    private fun createFilteredListFragment(
        newTag: String,
        newTypeCode: String,
        newMachineFilter: String,
        newOrderBy: String,
        newProvinceId: Int,
        newCityId: Int,
        newAreaId: Int
    ): CraftsmanFriendsListFragment {
        val listFragment = CraftsmanFriendsListFragment.newInstanceWithFilter(
            newTag,
            newTypeCode,
            newMachineFilter,
            newOrderBy,
            newProvinceId,
            newCityId,
            newAreaId
        )

        listFragment.mOnLoadingListener = loadingListener()

        return listFragment
    }

    /**
     * Every list fragment gets its own listener object, but all of them act on this fragment's
     * single loading overlay and refresh layout. showLoading uses a white backdrop when asked and
     * a transparent one otherwise; hideLoading and hideRefresh both end pull-to-refresh and mark
     * the load as successful.
     */
    private fun loadingListener(): CraftsmanFriendsListFragment.LoadingListener {
        return object : CraftsmanFriendsListFragment.LoadingListener {
            override fun showLoading(isShowBg: Boolean) {
                setNetLoadingBackgroundColor(if (isShowBg) Color.WHITE else Color.TRANSPARENT)
                showNetLoading()
            }

            override fun hideLoading() {
                view?.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
                    ?.finishRefresh()
                showNetLoadSuccess()
            }

            override fun hideRefresh() {
                view?.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
                    ?.finishRefresh()
                showNetLoadSuccess()
            }
        }
    }


    private fun createTabAdapter(typeList: ArrayList<TypeListBean>) =
        CraftsmanFriendsTabAdapter(typeList).apply {
            setToolOnClickListener(object : ClickGuardListener() {
                override fun onClick(v: View?) {
                    super.onClick(v)
                    // The click proceeds only when super.onClick has recorded a view id; with
                    // View.NO_ID left in lastViewId it is ignored. The cell's tag carries its
                    // position, which lines up with mFilterTypeList because setTabsAndFragments
                    // gives the adapter that same list.
                    if (this.lastViewId == View.NO_ID) return
                    val position = v!!.tag as Int
                    val typeListBean = mFilterTypeList?.get(position)
                    if (typeListBean != null) {
                        val typeId = typeListBean.typeId
                        if (typeId != null) {
                            // Clicking the tab already shown only logs; otherwise the sliding tab
                            // is moved to the same position so both widgets agree, then selectTab
                            // switches the content.
                            if (nowTabTag == typeId) {
                                Log.d(TAG, "onClick 'mNowTabTag == typeId'")
                            } else {
                                Log.d(TAG, "onClick 'typeId --->:  $typeId'")
                                requireView().findViewById<SlidingTabLayout>(R.id.mSlidingTabLayout)
                                    .currentTab = position
                                selectTab(
                                    position,
                                    typeId,
                                    typeListBean.typeCode,
                                    typeListBean.typeGroup?.weixinNum
                                )
                            }
                        }
                    }
                }
            })
        }

    /**
     * 选择标签
     */
    private fun selectTab(position: Int, typeId: String, typeCode: String, wx: String?) {
        // Every tab switch clears machineFilter and orderBy, resets the location codes to the GPS
        // position and copies the header city label into the locality button, so filters never
        // carry over from another tab.
        resetFilterLocation()
        nowTabTag = typeId
        this.typeCode = typeCode
        requireView().findViewById<AppCompatTextView>(R.id.tv_tab_select_locality).text =
            requireView().findViewById<TextView>(R.id.showCity).text

        // The type code shapes the filter bar: "ZBXX" hides it entirely, the two team codes label
        // the first button for craft types, and any other code labels it for machine types; both
        // of the latter also reset the sort labels and arrows so the next sort tap gives
        // descending order.
        when (this.typeCode) {

            "ZBXX" -> {
                requireView().findViewById<View>(R.id.friends_tab_condition_selection).visibility =
                    View.GONE
            }

            "CONSTRUCT_TEAM", "LABOUR_SERVICE" -> {
                requireView().findViewById<View>(R.id.friends_tab_condition_selection).visibility =
                    View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.tv_tab_select_machine).text =
                    "选择工种"

                requireView().findViewById<AppCompatTextView>(R.id.tv_tab_select_new).text = "最新"
                requireView().findViewById<AppCompatTextView>(R.id.tv_tab_select_hot).text = "最热"

                resetTabArrows(true)
            }

            else -> {
                requireView().findViewById<View>(R.id.friends_tab_condition_selection).visibility =
                    View.VISIBLE

                requireView().findViewById<AppCompatTextView>(R.id.tv_tab_select_machine).text =
                    "选择机型"
                requireView().findViewById<AppCompatTextView>(R.id.tv_tab_select_new).text = "最新"
                requireView().findViewById<AppCompatTextView>(R.id.tv_tab_select_hot).text = "最热"
                resetTabArrows(true)

            }
        }


        (requireView().findViewById<RecyclerView>(R.id.tabRecyclerView).adapter as CraftsmanFriendsTabAdapter).selectItem(
            position
        )
        // A typeId seen before reuses its cached fragment and keeps its list; the first visit
        // creates one and stores it.
        val createFrag =
            if (mRecruitFragmentMap.containsKey(typeId)) {
                mRecruitFragmentMap[typeId].also {
                    Log.d(TAG, "createFragment: for map ")
                }
            } else {
                Log.d(TAG, "createFragment: ")
                createListFragment(typeId, this.typeCode).apply {
                    mRecruitFragmentMap[typeId] = this
                }
            }
        // The third argument is true only when the response carries a non-empty QR URL; a null
        // response yields false.
        serviceContactHelper.updateVisibility(
            typeId, wx, !mBannerAndTypeBean?.wechatConfig?.qrUrl.isNullOrEmpty()
        )
        mListFragment = createFrag as CraftsmanFriendsListFragment
        setNowShowFragment(R.id.frameLayout, createFrag)
    }


    private fun resetFilterLocation() {
        // Only the filter strings are cleared; the remembered dialog picks and their indexes stay,
        // so the dialogs reopen preselected. If sMainGpsBean is null, the three location codes
        // keep their previous values rather than returning to -1.
        machineFilter = ""
        orderBy = ""

        BaseApplication.sMainGpsBean?.let {
            provinceId = it.provinceCode
            cityId = it.cityCode
            areaId = it.districtCode
        }

    }

    /**
     * 重置Tab标签右边箭头
     */
    private fun resetTabArrows(isResetIcon: Boolean) {
        // Both flags get the same value, and the icon for both arrows is chosen from isCtimeAsc
        // alone. Every call here passes true, which shows the default arrow and makes the next tap
        // on either sort produce descending order.
        isCtimeAsc = isResetIcon
        isHeatAsc = isResetIcon

        val imgResId = if (isCtimeAsc)
            R.mipmap.ic_tab_down_default_arrow
        else R.mipmap.ic_tab_down_arrow

        requireView().findViewById<AppCompatImageView>(R.id.img_tab_select_new)
            .setImageResource(imgResId)
        requireView().findViewById<AppCompatImageView>(R.id.img_tab_select_hot)
            .setImageResource(imgResId)
    }

    /**
     * 刷新数据
     */
    private fun reloadData() {
        // Fetches nothing itself: it clears the contact helper's hidden state and raises the base
        // class's refresh tag, which setVisibleOrGone consumes the next time the fragment becomes
        // visible by clearing the page and requesting again.
        serviceContactHelper.clearHidden()
        this.mIsRefreashTag = true
    }

    /**
     * 设置Banner
     */
    private fun setBanners(bannerList: List<BannerListBean>?) {
        mBannerList = bannerList
        val banner = requireView().findViewById<Banner>(R.id.mBanner)
        // mBannerList is replaced even by a null or empty list, and the banner is given an empty
        // update before it is hidden, so it holds no pages.
        if (bannerList.isNullOrEmpty()) {
            banner.update(ArrayList<String>())
            banner.visibility = View.GONE
        } else {
            banner.visibility = View.VISIBLE
            banner.update(getBannerImageUrls(bannerList))
        }
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // AppBarLayout reports 0 when fully expanded and minus the total scroll range when fully
        // collapsed. Only those two ends change the scroll-to-top button: with a range of 300,
        // offset -300 shows it, 0 hides it, and -150 leaves it as it was.
        val extractRange: Int = appBarLayout.getTotalScrollRange()
        val imgScrollTopBtn = requireView().findViewById<AppCompatImageView>(R.id.img_scroll_top)
        //展开状态
        if (verticalOffset == 0) {
            imgScrollTopBtn.visibility = View.GONE
        } else if (abs(verticalOffset) == extractRange) {
            //关闭状态
            imgScrollTopBtn.visibility = View.VISIBLE
        }
    }


    private fun setTabs(typeListSource: List<TypeListBean>?, isUpdateTab: Boolean = false) {
        // Resets filters before the tabs are rebuilt. Types without shortName are dropped by the
        // same rule setupTabLayout applies, so the grid and the sliding tabs index the same list.
        resetFilterLocation()
        val list = typeListSource?.filter { it.shortName != null }
        mFilterTypeList = list
        // Empty or null list: tabs and list are hidden, the overlay reports success and
        // pull-to-refresh ends.
        if (list.isNullOrEmpty()) {
            // 隐藏标签和列表
            requireView().findViewById<RecyclerView>(R.id.tabRecyclerView).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.frameLayout).visibility = View.GONE
            showNetLoadSuccess()
            view?.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
                ?.finishRefresh()
        } else {
            requireView().findViewById<RecyclerView>(R.id.tabRecyclerView).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.frameLayout).visibility = View.VISIBLE

            // Looks for the currently shown typeId and falls back to the first type without a
            // match. With ids "1", "2", "3" and nowTabTag "2" the result is index 1 and tag "2";
            // on first load nowTabTag is "", so it becomes index 0 and "1", which then differs
            // from nowTabTag and makes setTabsAndFragments call selectTab.
            var findPositionTag: String? = list[0].typeId
            var findPositionIndex: Int = 0
            for ((index, typeListBean) in mFilterTypeList!!.withIndex()) {
                if (typeListBean.typeId == nowTabTag) {
                    findPositionTag = typeListBean.typeId
                    findPositionIndex = index
                    Log.d(
                        TAG,
                        "setTab: typeListBean.typeId == mNowTabTag $\r\n index：${index}  typeId: ${typeListBean.typeId}"
                    )
                }
            }

            setTabsAndFragments(
                findPositionIndex,
                list,
                isUpdateTab,
                findPositionTag
            )
        }

    }

    /**
     * 设置 Tabs

     * @param position 当前选中项
     * @param list 列表
     */
    private fun setTabsAndFragments(
        position: Int,
        list: List<TypeListBean>,
        isUpdateTab: Boolean,
        typeId: String?
    ) {

        val adapter = requireView().findViewById<RecyclerView>(R.id.tabRecyclerView).adapter as CraftsmanFriendsTabAdapter
        // mFilterTypeList is the same filtered list setTabs passes in as list, so adapter
        // positions and list indexes agree.
        adapter.dataList = mFilterTypeList
        // One column a type, at most 4: the adapter gives each cell the screen width over that count.
        (requireView().findViewById<RecyclerView>(R.id.tabRecyclerView).layoutManager as androidx.recyclerview.widget.GridLayoutManager).spanCount = list.size.coerceIn(1, 4)
        // The cached fragment of the shown tab reloads right away with isUpdateTab; all others
        // only get their refresh tag set.
        for ((key, value) in mRecruitFragmentMap.entries) {
            if (nowTabTag == key) {
                (value as CraftsmanFriendsListFragment).onRefresh(
                    true,
                    isUpdateTab
                )
            } else {
                (value as CraftsmanFriendsListFragment).setIsRefreashTag(true)
            }

        }

        var needSelectTabIndex = position
        // A changed tag, on first load or when the shown tab no longer exists, goes through
        // selectTab, which shows and caches the fragment; an unchanged tag means the fragment is
        // already on screen, so only the grid highlight and contact visibility are refreshed.
        if (nowTabTag != typeId) {

            val typeCode = list[needSelectTabIndex].typeCode
            selectTab(
                needSelectTabIndex,
                typeId!!,
                typeCode,
                list[needSelectTabIndex].typeGroup?.weixinNum
            )
        } else {
            adapter.selectItem(needSelectTabIndex)
            serviceContactHelper.updateVisibility(
                typeId!!,
                list[needSelectTabIndex].typeGroup?.weixinNum,
                !mBannerAndTypeBean?.wechatConfig?.qrUrl.isNullOrEmpty()
            )
        }

    }

    private fun setupTabLayout(typeList: List<TypeListBean>) {
        val typeListFilter = typeList.filter { it.shortName != null }
        // The ViewPager gets one empty placeholder View per type; it only drives the sliding tab
        // titles and selection, while the real content lives in frameLayout.
        val titles = arrayOfNulls<String>(typeListFilter.size)
        val fragments = ArrayList<View>()
        typeListFilter.forEachIndexed { index, typeListBean ->
            titles[index] = typeListBean.shortName
            fragments.add(View(requireActivity()))
            Log.d(TAG, "typeListFilter  typeId-->: " + typeListBean.typeId)
            // Each type is also cached by typeCode in BannerTypeCache, which onDestroy clears.
            BannerTypeCache.putType(typeListBean.typeCode, typeListBean)
        }

        val mViewPager = requireView().findViewById<ViewPager>(R.id.mViewPager)
        mViewPager.adapter = NormalViewPagerAdapter(fragments)
        val mSlidingTabLayout = requireView().findViewById<SlidingTabLayout>(R.id.mSlidingTabLayout)
        mSlidingTabLayout.setViewPager(mViewPager, titles)
        // Restores the position last picked in the sliding tabs.
        mSlidingTabLayout.currentTab = currentTabIndex
        mSlidingTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                Log.d(TAG, "onTabSelect: $position")
                // The closure reads typeListFilter from this build, so the position maps to the
                // list the titles came from; a rebuild installs a new listener.
                currentTabIndex = position
                requireView().findViewById<SlidingTabLayout>(R.id.mSlidingTabLayout).currentTab =
                    currentTabIndex
                selectTab(
                    position,
                    typeListFilter[position].typeId,
                    typeListFilter[position].typeCode,
                    typeListFilter[position].typeGroup?.weixinNum
                )
            }

            // Picking the already selected tab again does nothing.
            override fun onTabReselect(position: Int) {
            }
        })
    }

    private fun showPriceDialog() {
        // The five price ranges are rebuilt as fresh beans on every opening; the presenter maps
        // the remembered indexes and bean onto them to preselect a row.
        val priceList = ArrayList<InviteSelectBean>()
        val prices =
            arrayOf("全部造价", "0~100万", "100~500万", "500~1000万", "1000万以上")
        for (price in prices) {
            val amountBean = InviteSelectBean()
            amountBean.name = price
            priceList.add(amountBean)
        }

        mPriceIndexes = mPresenter.findSelectUnitIndexes(priceList, mPriceIndexes, mInviteBean)

        LevelSelectDialog.Builder()
            .setTitle("招标造价")
            .setColumnCount(1)
            .setImmersive(true)
            .setBackButton(true, R.mipmap.base_black_back_icon)
            .setDatas(priceList)
            .setSelectedIndexes(mPriceIndexes)
            .setSingleListener { _: List<*>?, indexes: List<Int> ->
                mPriceIndexes = indexes
                // Single-column dialog, so index 0 is the picked row; the pick is stored for the
                // next opening and echoed in a toast.
                mInviteBean = priceList[indexes[0]]
                ToastUtils.show(priceList[indexes[0]].selectName)
            }
            .build(mContext)
            .show()
    }

    private fun showTimeDialog() {
        // Five time ranges, built and preselected the same way as the price dialog.
        val timeList = ArrayList<InviteSelectBean>()
        val times = arrayOf("全部时间", "近7天", "近1个月", "近3个月", "近6个月")
        for (time in times) {
            val timeBean = InviteSelectBean()
            timeBean.name = time
            timeList.add(timeBean)
        }

        mTimeIndexes = mPresenter.findSelectUnitIndexes(timeList, mTimeIndexes, mInviteTimeBean)

        LevelSelectDialog.Builder()
            .setTitle("招标时间")
            .setColumnCount(1)
            .setImmersive(true)
            .setBackButton(true, R.mipmap.base_black_back_icon)
            .setDatas(timeList)
            .setSelectedIndexes(mTimeIndexes)
            .setSingleListener { _: List<*>?, indexes: List<Int> ->
                mTimeIndexes = indexes
                // The picked bean and its indexes are kept for preselection and the name is shown
                // in a toast.
                mInviteTimeBean = timeList[indexes[0]]
                ToastUtils.show(timeList[indexes[0]].selectName)
            }
            .build(mContext)
            .show()
    }


    private fun showInviteTypeDialog() {
        val inviteTypeList = ArrayList<InviteSelectBean>()
        val inviteYpes = arrayOf(
            "建筑工程", "环保工程", "园林绿化", "水利水电", "弱电安防", "机械设备",
            "市政工程", "农林牧渔", "交通运输", "能源化工", "医疗卫生", "仪器仪表",
            "办公文教", "通讯电子", "服装布料", "其他分类"
        )
        // The loop covers indexes 0 to 15, one per name in the 16-entry array.
        for (i in 0..15) {
            val inviteTypeBean = InviteSelectBean()
            inviteTypeBean.name = inviteYpes[i]
            inviteTypeList.add(inviteTypeBean)
        }

        inviteTypeIndexes =
            mPresenter.findSelectUnitIndexes(inviteTypeList, inviteTypeIndexes, inviteTypeBean)

        LevelSelectDialog.Builder()
            .setTitle("招标类型")
            .setColumnCount(1)
            .setImmersive(true)
            .setBackButton(true, R.mipmap.base_black_back_icon)
            .setDatas(inviteTypeList)
            .setSelectedIndexes(inviteTypeIndexes)
            .setSingleListener { _: List<*>?, indexes: List<Int> ->
                inviteTypeIndexes = indexes
                // The picked bean and indexes are remembered for the next opening and the name is
                // echoed in a toast.
                inviteTypeBean = inviteTypeList[indexes[0]]
                ToastUtils.show(inviteTypeList[indexes[0]].selectName)
            }
            .build(mContext)
            .show()
    }

    private fun showLocationPicker() {
        // Mode 1 tells onEvent the picked place is a list filter; the header city buttons set mode
        // 0 instead. The mode is held on LocationEvent itself, so whichever picker opened last
        // decides how the next location event is read.
        LocationEvent.setLocationMode(1)
        AppServices.router.selectCity()
    }

    private fun showMachineDialog() {
        val typeList = machineTypeList
        // Without types it cancels pending presenter requests and calls clearBanners instead of
        // opening a dialog; the dialog opens later from showListMachinesTypeAndModelType, which
        // stores the delivered list and calls this method again.
        if (typeList == null) {
            mPresenter.cancelRequests()
            mPresenter.clearBanners()
        } else {
            // The presenter rebuilds the two-level path from the remembered type and spec, so the
            // dialog reopens at the last pick.
            machineIndexes = mPresenter.findMachineTypePath(
                typeList, machineIndexes, mSelectedMachineType, mSelectedMachineSpec
            )
            LevelSelectDialog.Builder()
                .setTitle("机械设备")
                .setColumnCount(2)
                .setImmersive(true)
                .setBackButton(true, R.mipmap.base_black_back_icon)
                .setSelectedIndexes(machineIndexes)
                .setDatas(machineTypeList)
                .setSingleListener { _: List<*>?, indexes: List<Int> ->
                    machineIndexes = indexes
                    // indexes[0] picks the type and indexes[1] the spec within it; only the type's
                    // id goes into machineFilter, and the new filtered fragment keeps the current
                    // sort and location.
                    mSelectedMachineType = machineTypeList?.get(indexes[0])
                    mSelectedMachineSpec =
                        mSelectedMachineType?.modelTypeList?.get(indexes[1])
                    val tvName =
                        requireView().findViewById<AppCompatTextView>(R.id.tv_tab_select_machine)
                    tvName.text = mSelectedMachineType?.selectName
                    machineFilter = mSelectedMachineType?.id.toString()
                    showFilteredFragment(
                        nowTabTag,
                        typeCode,
                        machineFilter,
                        orderBy,
                        provinceId,
                        cityId,
                        areaId
                    )

                }
                .build(mContext)
                .show()
        }
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        // 显示Loading
        setNetLoadingBackgroundColor(Color.WHITE)
        showNetLoading()
        // The request goes out only when a selected location with province and city names exists;
        // the header city label is then taken from that same location.
        request(true)
        if (BaseApplication.selectLocationBean != null) {
            requireView().findViewById<TextView>(R.id.showCity).text =
                BaseApplication.selectLocationBean.cityName
        }
    }

    override fun initView() {
        // Reading the lazy property builds the helper now, while requireView() is available.
        serviceContactHelper
        // 列表刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
            .setOnRefreshListener(this)
        // 初始化标签列表
        requireView().findViewById<RecyclerView>(R.id.tabRecyclerView).adapter =
            createTabAdapter(
                ArrayList()
            )

        // The tab adapter starts empty and is filled by setTabsAndFragments; setClick wires one
        // shared guarded listener to the header, filter bar and buttons.
        setClick()
        //初始化Banner
        initBanner()
    }


    /**
     * 处理点击事件
     */
    private val toolClickListener = object : ClickGuardListener() {
        // super.onClick records lastViewId and the branch is chosen from it, so a click leaving
        // View.NO_ID there matches no branch.
        override fun onClick(v: View?) {
            super.onClick(v)
            when (this.lastViewId) {
                // Both worker buttons open the same page with a different look_for_type value and
                // request code; onActivityResult reacts to either code.
                R.id.releaseWorker -> {
                    NavigationHelper.navigateForResult(
                        requireActivity(), "/friends/FriendsLookForActivity",
                        BundleUtils.bundleOf(
                            "look_for_type",
                            2
                        ),
                        RELEASE_WORKER_REQUEST_CODE
                    )
                }

                R.id.lookWorker -> {
                    NavigationHelper.navigateForResult(
                        requireActivity(), "/friends/FriendsLookForActivity",
                        BundleUtils.bundleOf(
                            "look_for_type",
                            1
                        ),
                        LOOK_WORKER_REQUEST_CODE
                    )
                }

                R.id.title_search_bg -> {
                    startActivity(Intent(requireActivity(), FriendsSearchActivity::class.java))
                }

                R.id.tv_my_cfs -> {
                    NavigationHelper.getService(RouterService::class.java).openMyFriends(requireActivity(), "")
                }

                R.id.img_scroll_top -> {
                    scrollListToTop()
                }

                // Mode 0 marks the picked place as the header city, which onEvent then handles.
                R.id.showCity, R.id.showCityTag -> {
                    LocationEvent.setLocationMode(0)
                    AppServices.router.selectCity()
                }

                // The three filter buttons act by type code: for "ZBXX" they open the invite-type,
                // time and price dialogs; otherwise the first opens the craft or machine dialog
                // and the other two toggle the creation-time and heat sorts.
                R.id.layout_tab_select_machine -> {
                    when (typeCode) {
                        "ZBXX" -> showInviteTypeDialog()
                        "CONSTRUCT_TEAM", "LABOUR_SERVICE" -> showCraftTypeDialog()
                        else -> showMachineDialog()
                    }
                }

                R.id.layout_tab_select_new -> {
                    when (typeCode) {
                        "ZBXX" -> openTimeDialog()
                        else -> openCtimeSort()
                    }
                }

                R.id.layout_tab_select_hot -> {
                    when (typeCode) {
                        "ZBXX" -> openPriceDialog()
                        else -> openHeatSort()
                    }
                }

                R.id.layout_tab_select_locality -> {
                    showLocationPickerTab()
                }
            }
        }
    }

    /**
     * 当前列表滚动到顶部
     */
    private fun scrollListToTop() {
        // With no shown fragment or no view yet, nothing happens.
        mListFragment?.view?.findViewById<RecyclerView>(R.id.craftsmanRecyclerView)
            ?.smoothScrollToPosition(0)
    }


    private fun setClick() {
        requireView().findViewById<AppCompatImageView>(R.id.releaseWorker)
            .setOnClickListener(toolClickListener)
        requireView().findViewById<AppCompatImageView>(R.id.lookWorker)
            .setOnClickListener(toolClickListener)
        requireView().findViewById<View>(R.id.title_search_bg).setOnClickListener(toolClickListener)
        requireView().findViewById<TextView>(R.id.showCity).setOnClickListener(toolClickListener)
        requireView().findViewById<AppCompatImageView>(R.id.showCityTag)
            .setOnClickListener(toolClickListener)

        requireView().findViewById<LinearLayout>(R.id.layout_tab_select_machine)
            .setOnClickListener(
                toolClickListener
            )//机型筛选
        requireView().findViewById<LinearLayout>(R.id.layout_tab_select_new)
            .setOnClickListener(
                toolClickListener
            )//最新排序
        requireView().findViewById<LinearLayout>(R.id.layout_tab_select_hot)
            .setOnClickListener(
                toolClickListener
            )//热度排序
        requireView().findViewById<LinearLayout>(R.id.layout_tab_select_locality)
            .setOnClickListener(
                toolClickListener
            )//地区筛选

        requireView().findViewById<AppCompatImageView>(R.id.img_scroll_top)
            .setOnClickListener(toolClickListener)
        requireView().findViewById<AppCompatTextView>(R.id.tv_my_cfs)
            .setOnClickListener(toolClickListener)

        // The app bar offset drives the scroll-to-top button's visibility.
        requireView().findViewById<AppBarLayout>(R.id.appBarLayout)
            .addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appbarLayout, i ->
                onAppBarOffsetChanged(appbarLayout, i)
            })

    }

    private fun showCraftTypeDialog() {
        // Same deferral as the machine dialog: without data it cancels pending requests and asks
        // the presenter to refresh; showCraftTypes reopens this dialog once data arrives, or shows
        // an error if it is still null.
        if (craftTypeList == null) {
            mPresenter.cancelRequests()
            mPresenter.refreshBanners()
            return
        }
        val typeList = craftTypeList!!
        craftTypeIndexes = mPresenter.findCraftTypePath(
            typeList, craftTypeIndexes,
            selectedCraftType
        )

        LevelSelectDialog.Builder()
            .setTitle("工种类型")
            .setColumnCount(2)
            .setImmersive(true)
            .setDatas(craftTypeList)
            .setSelectedIndexes(craftTypeIndexes)
            .setBackButton(true, R.mipmap.base_black_back_icon)
            .setSingleListener { _: List<*>?, indexs: List<Int> ->
                craftTypeIndexes = indexs
                val craftTypeBean = craftTypeList!![indexs[0]]
                selectedCraftType = craftTypeList!![indexs[0]]

                val selectName = selectedCraftType!!.selectName

                // 将匹配的字符串拼接起来
                val sb = StringBuilder(selectName)
                // A two-entry pick appends the second column's name, so type "Electrician" with
                // entry "Level 1" is labelled "Electrician: Level 1"; only the type id becomes
                // machineFilter.
                if (indexs.size == 2) {
                    val specBean = craftTypeBean.list[indexs[1]]
                    sb.append(": ").append(specBean.typeName)
                }
                val tvName =
                    requireView().findViewById<AppCompatTextView>(R.id.tv_tab_select_machine)
                tvName.text = sb.toString()
                machineFilter = craftTypeBean.id.toString()
                showFilteredFragment(
                    nowTabTag,
                    typeCode,
                    machineFilter,
                    orderBy,
                    provinceId,
                    cityId,
                    areaId
                )
            }
            .build(mContext)
            .show()
    }

    /**
     * 热度排序
     */
    private fun toggleHeatSort() {
        // The icon and the order are both chosen from the flag before it flips: true sets "heats
        // desc", false "heats asc", so taps alternate descending, ascending, descending. orderBy
        // is shared with the creation-time sort, so the last tapped sort replaces the other.
        requireView().findViewById<AppCompatImageView>(R.id.img_tab_select_hot).setImageResource(
            if (isHeatAsc)
                R.mipmap.ic_tab_down_asc_arrow
            else
                R.mipmap.ic_tab_down_des_arrow)

        orderBy = if (isHeatAsc) "heats desc" else "heats asc"
        isHeatAsc = !isHeatAsc
        showFilteredFragment(
            nowTabTag,
            typeCode,
            machineFilter,
            orderBy,
            provinceId,
            cityId,
            areaId
        )

    }

    /**
     * 最新排序
     */
    private fun toggleCtimeSort() {
        // Same toggle as the heat sort on its own flag and arrow with "ctime" as the field; after
        // resetTabArrows the first tap gives "ctime desc" and the second "ctime asc".
        requireView().findViewById<AppCompatImageView>(R.id.img_tab_select_new).setImageResource(
            if (isCtimeAsc)
                R.mipmap.ic_tab_down_asc_arrow
            else
                R.mipmap.ic_tab_down_des_arrow)
        orderBy = if (isCtimeAsc) "ctime desc" else "ctime asc"
        isCtimeAsc = !isCtimeAsc
        showFilteredFragment(
            nowTabTag,
            typeCode,
            machineFilter,
            orderBy,
            provinceId,
            cityId,
            areaId
        )

    }

    /**
     * With nothing loaded the error fills the page; with earlier data on screen the message is
     * only toasted and that data stays.
     */
    override fun showWorkerError(message: String?) {
        isDataLoaded = true
        view?.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)?.finishRefresh()
        if (mBannerAndTypeBean == null) {
            showNetLoadEmpty(message, R.mipmap.net_error)
        } else {
            ToastUtils.show(message)
            showNetLoadSuccess()
        }
    }

    /**
     * The response replaces the stored one even when null, and isUpdateType travels through
     * setTabs to the reload of the shown tab's cached fragment.
     */
    override fun showBanners(bannerAndTypeBean: BannerAndTypeBean?, isUpdateType: Boolean) {
        isDataLoaded = true
        mBannerAndTypeBean = bannerAndTypeBean
        showBannerAndTypes(isUpdateType)
    }

    /**
     * 开启最新排序
     */
    private fun openCtimeSort() {
        toggleCtimeSort()
    }

    /**
     * 开启热度排序
     */
    private fun openHeatSort() {
        toggleHeatSort()
    }

    /**
     * 开启价格选择
     */
    private fun openPriceDialog() {
        showPriceDialog()
    }

    /**
     * 点击时间
     */
    private fun openTimeDialog() {
        showTimeDialog()
    }

    override fun showListMachinesTypeAndModelTypeFailed(message: String?) {
        ToastUtils.show(message)
    }

    override fun showListMachinesTypeAndModelType(typeBeans: List<MachineTypeBean>?) {
        // A non-null list makes showMachineDialog open the dialog now; a null one sends it down
        // the cancel path again.
        dismissLoading()
        machineTypeList = typeBeans
        showMachineDialog()
    }

    override fun showLoadError(message: String?) {
        ToastUtils.showError(message)
    }

    override fun showCraftTypes(it: BaseResp<List<CraftTypeBean>>) {
        // A null payload leaves craftTypeList null and shows an error toast instead of calling
        // showCraftTypeDialog, which would otherwise ask the presenter again.
        craftTypeList = it.data
        if (craftTypeList == null) {
            ToastUtils.showError("获取数据失败")
            return
        }
        showCraftTypeDialog()
    }

    /**
     * 处理界面返回
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from one of the two worker pages is handled here, and only while the
        // base class's visible flag is set: a status event with an empty results bean and the
        // current time is posted, then a returned id opens the details page.
        if (resultCode == Activity.RESULT_OK && (requestCode == RELEASE_WORKER_REQUEST_CODE || requestCode == LOOK_WORKER_REQUEST_CODE)) {
            if (mIsNowVisibleOrGoneStatus) {
                StatusEvent.post(
                    1007,
                    JSON.toJSONString(FriendsEventResultsBean()),
                    System.currentTimeMillis()
                )
                if (data != null) {
                    // 获取数据
                    val id = data.getStringExtra("id")
                    if (id != null) {
                        val fragmentAct = requireActivity()
                        if (fragmentAct != null) {
                            val intent = Intent(requireActivity(), FriendsDetailsActivity::class.java)
                            intent.putExtra("id", id)
                            fragmentAct.startActivity(
                                intent
                            )
                        }
                    }
                }
            }
        } else {
            // Everything else, including these two codes without RESULT_OK, is forwarded to every
            // cached list fragment; fragments shown through showFilteredFragment are not in the
            // map and receive nothing.
            for ((_, value) in mRecruitFragmentMap) {
                value.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Empties the type cache filled by setupTabLayout.
        BannerTypeCache.clearAll()
    }

    /**
     * Delivered on the main thread, so the views below are updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(locationBeanEvent: LocationEvent) {
        val location = locationBeanEvent.location
        // A zero latitude or longitude is treated as no fix and the event is ignored.
        if (location.latitude == 0.0 || location.longitude == 0.0) {
            return
        }
        // The mode comes from whichever picker opened last: 0 from the header city buttons, 1 from
        // the locality filter.
        val locationMode: Int = LocationEvent.getLocationMode()
        when (locationMode) {
            0 -> {
                val showCity = view?.findViewById<TextView>(R.id.showCity)
                showCity?.run {
                    // The district name wins over the city name when it is non-empty.
                    var cityName: String? = location.cityName
                    if (!TextUtils.isEmpty(location.districtName)) {
                        cityName = location.districtName
                    }
                    this.text = cityName
                    val filterCityTxt =
                        requireView().findViewById<AppCompatTextView>(R.id.tv_tab_select_locality)
                    filterCityTxt?.run {
                        this.text = cityName
                    }
                }
                // Mode 0 changes the header city but only flags a reload; the clearing and the
                // request happen in setVisibleOrGone.
                reloadData()
            }

            1 -> {
                var cityName: String? = location.cityName
                if (!TextUtils.isEmpty(location.districtName)) {
                    cityName = location.districtName
                }
                val filterCityTxt =
                    requireView().findViewById<AppCompatTextView>(R.id.tv_tab_select_locality)
                filterCityTxt?.run {
                    this.text = cityName
                }

                // Mode 1 keeps the tab, machine filter and sort and applies the picked codes at
                // once through a new filtered fragment.
                provinceId = location.provinceCode
                cityId = location.cityCode
                areaId = location.districtCode
                showFilteredFragment(
                    nowTabTag,
                    typeCode,
                    machineFilter,
                    orderBy,
                    provinceId,
                    cityId,
                    areaId
                )



            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventLoginOut(biz: LoginOutEvent) {
        // A login state change flags a full reload for the next time the fragment becomes visible.
        reloadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventLoginSuccess(biz: LoginSuccessEvent) {
        reloadData()
    }

    /**
     * 重试
     */
    override fun onRetryData() {
        super.onRetryData()
        setNetLoadingBackgroundColor(Color.WHITE)
        // Requests again with isReplace true, using the selected location.
        request(true)
    }

    /**
     * isReplace is true for initial loads, retries and visibility reloads, and false for
     * pull-to-refresh. Without a selected location, or with its province or city name null, no
     * request is made.
     */
    private fun request(isReplace: Boolean) {
        val location = BaseApplication.selectLocationBean
        if (location == null || location.provinceName == null || location.cityName == null) {
            return
        }
        mPresenter.getBannerAndType(
            isReplace,
            location.provinceCode.toString(),
            location.cityCode.toString()
        )
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-to-refresh asks with isReplace false; the spinner is ended later by
        // showBannerAndTypes, setTabs, showWorkerError or a child's loading listener.
        request(false)
    }

    override fun setVisibleOrGone(isStatus: Boolean) {
        super.setVisibleOrGone(isStatus)
        // 界面更新
        // 加载中
        if (isStatus && isDataLoaded && mBannerAndTypeBean == null) {
            // Reached on becoming visible after a completed load that left no response: the tag is
            // lowered and the request is retried.
            mIsRefreashTag = false
            setNetLoadingBackgroundColor(Color.WHITE)
            showNetLoading()
            request(true)
        } else if (view?.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout) != null
            && isStatus && mIsRefreashTag
        ) {
            // Otherwise a refresh tag raised by reloadData clears banner and tabs, where
            // setTabs(null) also resets filters and hides the list, then requests again; the tag
            // is lowered first, so one visibility change triggers at most one request.
            mIsRefreashTag = false
            mBannerAndTypeBean = null
            setBanners(null)
            setTabs(null, true)
            setNetLoadingBackgroundColor(Color.WHITE)
            showNetLoading()
            request(true)
        }
    }

}
