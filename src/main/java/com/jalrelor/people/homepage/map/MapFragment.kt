/*
 * Shows a map of markers for four kinds of listings, with a right-hand category list that decides
 * which markers are loaded. Category lists arrive from the presenter in showRecycleMachines. The
 * current MapType picks which list the adapter shows. The selected item's id, plus parentId for
 * workers, feeds requestMapData, which asks the presenter for markers in the selected city.
 * Selection lives both in each item's isSelect flag and in selectedTypeId, so list taps, type
 * switches and detail-page results each rewrite both. Lifecycle and visibility callbacks start and
 * stop the presenter's polling, and EventBus events refresh markers, change the map layer, open
 * searches or show promotional images.
 */
package com.jalrelor.people.homepage.map

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.listeners.ClickGuardListener
import app.network.NetworkUtils
import app.storage.KvStore
import bridge.ServiceRegistry
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.Marker
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.ui.utils.DisplayUtils
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.LogUtils
import com.jalrelor.people.R
import com.jalrelor.people.been.ActiveBean
import com.jalrelor.people.common.ui.utils.DialogUtils
import com.jalrelor.people.common.ui.view.MarqueeTextView
import com.jalrelor.people.common.utils.PageRouter
import com.jalrelor.people.common.utils.SpanTextUtils
import com.jalrelor.people.eventbusmsg.ActiveEventBean
import com.jalrelor.people.eventbusmsg.ChangeMapCoverageTypeEventBean
import com.jalrelor.people.eventbusmsg.CityMapSearchAddressEventBean
import com.jalrelor.people.eventbusmsg.RefreshMapMarkEventBean
import com.jalrelor.people.framework.eventbus.NetWorkStatusEventBean
import com.jalrelor.people.homepage.BaseMapFragment
import com.jalrelor.people.homepage.home.LocationMapHelper
import com.jalrelor.people.homepage.home.activity.HomeActivity
import com.jalrelor.people.homepage.machine.bean.MachineRecycleBeen
import com.jalrelor.people.homepage.machine.bean.MarkBeans
import com.jalrelor.people.homepage.map.mvp.HomeMapContract
import com.jalrelor.people.homepage.map.mvp.MapMarkerPresenter
import com.jalrelor.people.lifecycle.ActivityLife
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import display.DensityUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MapFragment : BaseMapFragment<MapMarkerPresenter>(), HomeMapContract.HomeMapView {

    /**
     * Category lists for each map type, as delivered by showRecycleMachines. The adapter shows
     * only the list for the current mapType, and each item's isSelect flag records which category
     * is chosen within that type.
     */
    var machineList: ArrayList<MachineRecycleBeen>? = null
    var workerList: ArrayList<MachineRecycleBeen>? = null
    var shopList: ArrayList<MachineRecycleBeen>? = null
    var houseKeepingList: ArrayList<MachineRecycleBeen>? = null

    /**
     * Current map type. It picks the list shown, the presenter call in requestMapData and
     * onMarkerSelected, and the typeId and typeName passed to detail pages.
     */
    var mapType = MapType.machine
    /**
     * Id of the selected category, sent with every marker request. For machine, shop and
     * housekeeping, a null value makes requestMapData return without a request.
     */
    var selectedTypeId: Long? = 0
    /**
     * Read only by the worker branch of requestMapData, where "1" and "2" change which arguments
     * carry selectedTypeId. It is copied from the selected worker item or from a detail-page
     * result.
     */
    private var parentId:String? = "1"
    /**
     * typeId (0 to 3) is what detail pages and CityMapSearchAddressEventBean use to identify a
     * type. typeName goes into analytics labels and to the detail page.
     */
    enum class MapType(val typeId: Int, val typeName: String) {
        machine(0, "机械出租"),
        worker(1, "附近工匠"),
        shop(2, "建材商家"),
        houseKeeping(3, "同城服务"),
    }
    /**
     * Request code for detail pages opened from a list tap or an address search. onActivityResult
     * ignores results carrying any other code.
     */
    val requestCode = 10001
    /**
     * Kept so updateScrollTopVisibility can query the last visible row. It stays null until
     * initView runs, and that check returns early until then.
     */
    private var layoutManager: LinearLayoutManager? = null

    var adapter: JacenMultiAdapter<MachineRecycleBeen>? = null

    override fun getLayoutId(): Int = R.layout.fragment_main_map

    override fun initMapData() {
    }

    /**
     * requireView throws if called before the view is created or after it is destroyed.
     */
    override fun createMapView(): TextureMapView = requireView().findViewById(R.id.mTextureMapView)
    override fun createLocationButton(): ImageView = requireView().findViewById(R.id.myLocationIv)

    /**
     * Only hides the network warning; the marquee and the list are left as they are.
     */
    override fun showEmpty() {
        requireView().findViewById<TextView>(R.id.mNetWorkWarningTv).visibility = View.GONE
    }

    /**
     * Hides the scroll-top label when the final row is visible. With 5 items and row 4 the last
     * visible, 4 equals 4 and the label is hidden. With no items, 0 - 1 is -1, which matches the
     * layout manager's no-position result, so the label is hidden too.
     */
    private fun updateScrollTopVisibility() {
        val lm = layoutManager ?: return
        val itemCount = adapter?.itemCount ?: 0
        if (itemCount - 1 == lm.findLastVisibleItemPosition()) {
            requireView().findViewById<TextView>(R.id.mScrollTopTv).visibility = View.INVISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.mScrollTopTv).visibility = View.VISIBLE
        }
    }

    /**
     * Chooses the warning wording by connectivity: when connected the failure is worded as a
     * timeout, otherwise as no connection. In both cases the given phrase is drawn in #0A7EFC. It
     * sets the text only; callers decide visibility.
     */
    private fun updateNetWarning() {
        if (NetworkUtils.isConnected()) {
            requireView().findViewById<TextView>(R.id.mNetWorkWarningTv).text = SpanTextUtils.buildColoredSpannable(
                resources.getString(R.string.main_net_warning_time_out),
                "请重试",
                "#0A7EFC",
                false
            )
        } else {
            requireView().findViewById<TextView>(R.id.mNetWorkWarningTv).text = SpanTextUtils.buildColoredSpannable(
                resources.getString(R.string.main_net_warning_un_connect),
                "重试",
                "#0A7EFC",
                false
            )
        }
    }

    /**
     * Used by the address search event, which may ask for a type other than the current one.
     */
    private fun getListByType(mapType: MapType): ArrayList<MachineRecycleBeen>? {
        return when (mapType) {
            MapType.machine -> machineList
            MapType.worker -> workerList
            MapType.shop -> shopList
            MapType.houseKeeping -> houseKeepingList
        }
    }

    /**
     * Asks the presenter for markers of the current type around the selected location; with no
     * selected location nothing is requested. The branches encode the location differently:
     * machine sends city and district as longs, worker and shop send the city as a string, and
     * housekeeping passes the three codes unchanged.
     */
    private fun requestMapData() {
        if(BaseApplication.selectLocationBean == null){
            return
        }
        when (mapType) {
            // The elvis return exits the whole method, so a null selectedTypeId skips the request
            // entirely.
            MapType.machine -> mPresenter?.loadMachineMarks(
                selectedTypeId ?: return,
                    BaseApplication.selectLocationBean.cityCode.toLong(),
                    BaseApplication.selectLocationBean.districtCode.toLong()
            )
            // Worked example with selectedTypeId 7: parentId "1" gives ("7", ""), parentId "2"
            // gives ("0", "7"), and any other parentId gives ("7", "7").
            MapType.worker -> mPresenter?.loadWorkerMarks(
                    if(TextUtils.equals(parentId,"2")) "0" else selectedTypeId.toString(),
                    if(TextUtils.equals(parentId,"1")) "" else selectedTypeId.toString(),
                    BaseApplication.selectLocationBean.cityCode.toString(),
                    BaseApplication.selectLocationBean.districtCode.toLong()
            )
            MapType.shop -> mPresenter?.loadShopMarks(
                selectedTypeId ?: return,
                    BaseApplication.selectLocationBean.cityCode.toString(),
                    BaseApplication.selectLocationBean.districtCode.toLong()
            )
            MapType.houseKeeping -> mPresenter?.loadHouseKeepingMarks(
                selectedTypeId ?: return,
                BaseApplication.selectLocationBean.provinceCode,
                    BaseApplication.selectLocationBean.cityCode,
                    BaseApplication.selectLocationBean.districtCode
            )
        }
    }

    /**
     * Wires every tap handler in the layout. initView calls it once, after the list and adapter
     * exist.
     */
    private fun setClick() {
        requireView().findViewById<RelativeLayout>(R.id.mRightTypeLinear)
                .setOnClickListener {
                    // Toggles the category list. The arrow icon flips with it, and the scroll-top
                    // label follows the list's visibility.
                    if (requireView().findViewById<RecyclerView>(R.id.mRightTypeRecyclerView).visibility == View.VISIBLE) {
                        requireView().findViewById<RecyclerView>(R.id.mRightTypeRecyclerView).visibility = View.INVISIBLE
                        requireView().findViewById<ImageView>(R.id.mRightArrowIv).setBackgroundResource(R.mipmap.home_position_select_up)
                        requireView().findViewById<TextView>(R.id.mScrollTopTv).visibility = View.INVISIBLE
                    } else {
                        requireView().findViewById<RecyclerView>(R.id.mRightTypeRecyclerView).visibility = View.VISIBLE
                        // Shown first, then corrected by updateScrollTopVisibility, which hides it
                        // again when the last row already shows.
                        requireView().findViewById<TextView>(R.id.mScrollTopTv).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.mRightArrowIv).setBackgroundResource(R.mipmap.home_position_select)
                        updateScrollTopVisibility()
                    }
                    AnalyticsTracker.getInstance()
                            .trackApp(requireActivity(), "首页-地图-右侧可见")
                }

        // Retry for the network warning. Fast repeat taps are dropped, and so are taps while
        // checkNetwork reports failure. Otherwise the loading state is shown before markers are
        // requested again.
        requireView().findViewById<TextView>(R.id.mNetWorkWarningTv).setOnClickListener {
            if(ClickUtils.isFastClick()){
                return@setOnClickListener
            }
            if(!NetworkUtils.checkNetwork(requireActivity())){
                return@setOnClickListener
            }
            showLoading()
            requestMapData()
                AnalyticsTracker.getInstance()
                        .trackApp(requireActivity(), "首页-地图-网络警告")
            }
        // When the marquee reports it has gone, its container is hidden too, so no empty strip
        // stays over the map.
        requireView().findViewById<MarqueeTextView>(R.id.mMarqueeTextView)
                .setMarqueeStatusListener { status ->
                    if (status == View.GONE) {
                        requireView().findViewById<RelativeLayout>(R.id.marqueeLayout).visibility = View.GONE
                    }
                }
        // Both activity images navigate to the request_url that loadActiveImage stores under
        // tag_one once the image has loaded. With no tag, only the tracking event is sent.
        requireView().findViewById<ImageView>(R.id.mActiveBottomIv)
                .setOnClickListener(object : ClickGuardListener() {
                    override fun onClick(v: View?) {
                        super.onClick(v)
                        if (lastViewId == -1) {
                            return
                        }
                        v?.getTag(R.id.tag_one)?.let { tag ->
                            val requestUrl = tag as String
                            //协议跳转
                            ServiceRegistry.Router.navigate(requestUrl)
                        }
                        AnalyticsTracker.getInstance()
                            .trackApp(requireActivity(), "首页-地图-左下部活动")
                    }
                })
        requireView().findViewById<ImageView>(R.id.mActiveIv)
                .setOnClickListener(object : ClickGuardListener() {
                    override fun onClick(v: View?) {
                        super.onClick(v)
                        if (lastViewId == -1) {
                            return
                        }
                        v?.getTag(R.id.tag_one)?.let { tag ->
                            val requestUrl = tag as String
                            //协议跳转
                            ServiceRegistry.Router.navigate(requestUrl)
                        }
                        AnalyticsTracker.getInstance()
                            .trackApp(requireActivity(), "首页-地图-左上部活动")
                    }
                })
        // The requested layer is the inverse of the icon's current selected state, so each tap
        // asks for the other layer.
        requireView().findViewById<ImageView>(R.id.mySatelliteIv)
            .setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            val iv = requireView().findViewById<ImageView>(R.id.mySatelliteIv)
            LocationMapHelper.applyMapCoverage(!iv.isSelected, 0, iv, aMap)
            AnalyticsTracker.getInstance()
                .trackApp(requireActivity(), "首页-地图-卫星地图")
        }
        // Asks the presenter to reload map data; no other handler here calls loadMapData.
        requireView().findViewById<ImageView>(R.id.chooseGuideIv)
            .setOnClickListener {
                if (ClickUtils.isFastClick()) {
                    return@setOnClickListener
                }
                mPresenter?.loadMapData()
                AnalyticsTracker.getInstance()
                    .trackApp(requireActivity(), "首页-地图-身份选择")
            }
    }

    /**
     * Marker taps within 1000 ms of the last one are ignored. So are markers with no attached
     * object, since only a MarkDataBean payload carries the ids for a detail request.
     */
    override fun onMarkerSelected(marker: Marker) {
        if (ClickUtils.isFastClickWithin(1000L)) {
            return
        }
        if (marker.`object` == null) {
            return
        }
        val markBean = marker.`object` as MarkBeans.MarkDataBean
        AnalyticsTracker.getInstance()
            .trackApp(requireActivity(), "首页-地图-mark点点击-${mapType.typeName}")
        mPresenter?.cancelRequests()
        LocationMapHelper.playMarkClickSound()
        showLoading()
        // Machine details are looked up by machineId, the other three types by the marker's id.
        when (mapType) {
            MapType.machine -> mPresenter?.loadMachineDetail(markBean.machineId)
            MapType.worker -> mPresenter?.loadWorkerDetail(markBean.id)
            MapType.shop -> mPresenter?.loadShopDetail(markBean.id)
            MapType.houseKeeping -> mPresenter?.loadHouseKeepingDetail(markBean.id)
        }
    }

    /**
     * Stores all four category lists and pre-selects the first item of each non-empty one. Only
     * the machine list sets selectedTypeId and triggers a marker request, and only it is handed to
     * the adapter. Workers also copy their first item's parentId. Empty lists are logged and left
     * unselected; null lists are skipped without a log.
     */
    override fun showRecycleMachines(
        machineList: ArrayList<MachineRecycleBeen>?,
        workerList: ArrayList<MachineRecycleBeen>?,
        shopList: ArrayList<MachineRecycleBeen>?,
        houseKeepingList: ArrayList<MachineRecycleBeen>?
    ) {
        this.machineList = machineList
        this.workerList = workerList
        this.shopList = shopList
        this.houseKeepingList = houseKeepingList
        machineList?.let {
            if(it.size > 0){
                it[0].isSelect = true
                selectedTypeId = it[0].id
                requestMapData()
            }else{
                LogUtils.logError("devlog", "首页机械列表为空")
            }
        }
        workerList?.let {
            if(it.size > 0) {
                it[0].isSelect = true
                parentId = it[0].parentId
            }else{
                LogUtils.logError("devlog", "首页工人列表为空")
            }
        }
        shopList?.let {
            if(it.size > 0)
                it[0].isSelect = true
            else LogUtils.logError("devlog", "首页商家列表为空")
        }
        houseKeepingList?.let {
            if(it.size > 0)
                it[0].isSelect = true
            else LogUtils.logError("devlog", "首页家政列表为空")
        }
        adapter?.setData(machineList)
    }

    /**
     * Called after marker loading; msg and code are not used. With no markers held by
     * homePresenter_, the warning is shown and the marquee hidden. With markers, the warning is
     * hidden only while connected, so an offline warning stays up.
     */
    override fun showMarkerInfo(msg: String?, code: Int) {
        updateNetWarning()
        if (homePresenter_?.markers.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.mNetWorkWarningTv).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.marqueeLayout).visibility = View.GONE
        } else {
            if (NetworkUtils.isConnected()) {
                requireView().findViewById<TextView>(R.id.mNetWorkWarningTv).visibility = View.GONE
            }
        }
    }

    /**
     * Switches the map type. Location following is turned off first, then the type's list is shown
     * and its selection restored, before old markers are cleared and new ones requested.
     */
    fun switchMapType(type: MapType) {
        homePresenter_?.applyLocationLock(aMap, requireView().findViewById<ImageView>(R.id.myLocationIv), false)
        mapType = type
        when (mapType) {
            MapType.machine -> {
                adapter?.setData(machineList)
                var hasChecked = false
                // If several items are flagged, the loop keeps going and the last flagged one sets
                // both selectedTypeId and the scroll position. For example, flags at 1 and 4 leave
                // the list scrolled to 4.
                machineList?.forEachIndexed { index, machine ->
                    if (machine.isSelect) {
                        hasChecked = true
                        selectedTypeId = machine.id
                        requireView().findViewById<RecyclerView>(R.id.mRightTypeRecyclerView).layoutManager?.scrollToPosition(index)
                    }
                }
                // With nothing flagged, the first item becomes the selection. An empty or null
                // list leaves selectedTypeId as it was for the previous type.
                if (!hasChecked) {
                    machineList?.takeIf { it.isNotEmpty() }?.let {
                        it[0].isSelect = true
                        adapter?.setData(it)
                        selectedTypeId = it[0].id
                        requireView().findViewById<RecyclerView>(R.id.mRightTypeRecyclerView).layoutManager?.scrollToPosition(0)
                    }
                }
            }
            MapType.worker -> {
                adapter?.setData(workerList)
                var hasChecked = false
                // Same as machine, but parentId is also restored, so the worker request encodes
                // its type arguments for this item.
                workerList?.forEachIndexed { index, worker ->
                    if (worker.isSelect) {
                        hasChecked = true
                        selectedTypeId = worker.id
                        parentId = worker.parentId
                        requireView().findViewById<RecyclerView>(R.id.mRightTypeRecyclerView).layoutManager?.scrollToPosition(index)
                    }
                }
                if (!hasChecked) {
                    workerList?.takeIf { it.isNotEmpty() }?.let {
                        it[0].isSelect = true
                        adapter?.setData(it)
                        selectedTypeId = it[0].id
                        parentId = it[0].parentId
                        requireView().findViewById<RecyclerView>(R.id.mRightTypeRecyclerView).layoutManager?.scrollToPosition(0)
                    }
                }
            }
            MapType.shop -> {
                adapter?.setData(shopList)
                var hasChecked = false
                shopList?.forEachIndexed { index, shop ->
                    if (shop.isSelect) {
                        hasChecked = true
                        selectedTypeId = shop.id
                        requireView().findViewById<RecyclerView>(R.id.mRightTypeRecyclerView).layoutManager?.scrollToPosition(index)
                    }
                }
                if (!hasChecked) {
                    shopList?.takeIf { it.isNotEmpty() }?.let {
                        it[0].isSelect = true
                        adapter?.setData(it)
                        selectedTypeId = it[0].id
                        requireView().findViewById<RecyclerView>(R.id.mRightTypeRecyclerView).layoutManager?.scrollToPosition(0)
                    }
                }
            }
            MapType.houseKeeping -> {
                adapter?.setData(houseKeepingList)
                var hasChecked = false
                houseKeepingList?.forEachIndexed { index, huseKeeping ->
                    if (huseKeeping.isSelect) {
                        hasChecked = true
                        selectedTypeId = huseKeeping.id
                        requireView().findViewById<RecyclerView>(R.id.mRightTypeRecyclerView).layoutManager?.scrollToPosition(index)
                    }
                }
                if (!hasChecked) {
                    houseKeepingList?.takeIf { it.isNotEmpty() }?.let {
                        it[0].isSelect = true
                        adapter?.setData(it)
                        selectedTypeId = it[0].id
                        requireView().findViewById<RecyclerView>(R.id.mRightTypeRecyclerView).layoutManager?.scrollToPosition(0)
                    }
                }
            }
        }
        // Runs after mapType and selectedTypeId are updated, since requestMapData reads both.
        mPresenter?.cancelRequests()
        mPresenter?.clearMapMarkers()
        requestMapData()
    }

    /**
     * Precondition: the host activity must be HomeActivity, or the cast throws ClassCastException.
     */
    override fun showFilter(bean: AuthBean?) {
        if(requireActivity() != null){
            val homeActivity = requireActivity() as HomeActivity
            homeActivity.showAuthFilter(bean)
        }
    }

    /**
     * Links the presenter to homePresenter_. It then restores the map layer saved under
     * main_map_coverage_type, using false when nothing is stored.
     */
    override fun initData() {
        super.initData()
        mPresenter?.applyFilter(homePresenter_)
        val isSatellite = KvStore.getBoolean("main_map_coverage_type", false)
        LocationMapHelper.applyMapCoverage(isSatellite, 0,
                requireView().findViewById<ImageView>(R.id.mySatelliteIv), aMap)
    }

    /**
     * Builds the category list and its adapter and starts the presenter refresh. It then installs
     * the tap and scroll handlers, and finally calls setClick.
     */
    override fun initView() {
        super.initView()
        // Stored in the field so updateScrollTopVisibility uses the same instance the list uses.
        layoutManager = LinearLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.mRightTypeRecyclerView).layoutManager = layoutManager
        // Starts with no data; showRecycleMachines or switchMapType supplies the list later.
        adapter = JacenMultiAdapter(requireActivity(), null, MachineRecycleAdapter())
        requireView().findViewById<RecyclerView>(R.id.mRightTypeRecyclerView).adapter = adapter
        mPresenter?.refresh()

        // A tap selects exactly that row, requests markers for it, and opens the detail page at
        // the current map centre and zoom. The result comes back in onActivityResult through
        // requestCode.
        adapter?.setOnClickListener { view, position ->
            if (ClickUtils.isFastClickWithin(1000L)) {
                return@setOnClickListener
            }
            // The centre is read before anything changes. When it cannot be computed, both
            // coordinates fall back to 0.0.
            val ll = LocationMapHelper.getMapCenter(
                requireView().findViewById(R.id.mTextureMapView),
                requireView().findViewById<TextureMapView>(R.id.mTextureMapView).map
            )
            val lat = ll?.latitude ?: 0.0
            val lon = ll?.longitude ?: 0.0
            val list = when (mapType) {
                MapType.machine -> {
                    // Every item is rewritten, so exactly one stays flagged. Tapping position 2 of
                    // five sets isSelect true only on item 2 and copies its id into
                    // selectedTypeId.
                    machineList?.forEachIndexed { index, recycleMachine ->
                        recycleMachine.isSelect = index == position
                        if (recycleMachine.isSelect) selectedTypeId = recycleMachine.id
                    }
                    machineList
                }
                MapType.worker -> {
                    workerList?.forEachIndexed { index, recycleWorkerTechnician ->
                        recycleWorkerTechnician.isSelect = index == position
                        if (recycleWorkerTechnician.isSelect){
                            selectedTypeId = recycleWorkerTechnician.id
                            // Worker taps also carry parentId, which requestMapData reads for this
                            // type.
                            parentId = recycleWorkerTechnician.parentId
                        }
                    }
                    workerList
                }
                MapType.shop -> {
                    shopList?.forEachIndexed { index, recycleMerchantSupply ->
                        recycleMerchantSupply.isSelect = index == position
                        if (recycleMerchantSupply.isSelect) selectedTypeId = recycleMerchantSupply.id
                    }
                    shopList
                }
                MapType.houseKeeping -> {
                    houseKeepingList?.forEachIndexed { index, recycleHouseKeeping ->
                        recycleHouseKeeping.isSelect = index == position
                        if (recycleHouseKeeping.isSelect) selectedTypeId = recycleHouseKeeping.id
                    }
                    houseKeepingList
                }
            }
            // Re-setting the list hands the adapter the updated isSelect flags.
            adapter?.setData(list)
            mPresenter?.cancelRequests()
            mPresenter?.clearMapMarkers()
            requestMapData()
            // The whole list, not just the tapped item, goes to the detail page, along with
            // typeId, typeName and the camera zoom.
            PageRouter.getInstance().openMapDetailDefault(
                requireActivity(),
                list, mapType.typeId, mapType.typeName, lat, lon,
                requireView().findViewById<TextureMapView>(R.id.mTextureMapView).map.cameraPosition.zoom,
                    requestCode
            )
        }

        // Scroll updates recompute the scroll-top label only while the list is visible, so a
        // hidden list keeps the label hidden as set in setClick.
        requireView().findViewById<RecyclerView>(R.id.mRightTypeRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.visibility == View.VISIBLE) {
                    updateScrollTopVisibility()
                }
            }
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        setClick()
    }

    /**
     * Handles the category chosen on the detail page. A result counts only with RESULT_OK,
     * non-null data and requestCode 10001. typeId defaults to 0 when the extra is missing, and
     * parentId becomes null when its extra is missing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null && this.requestCode == requestCode) {
            selectedTypeId = data.getLongExtra("typeId", 0)
            parentId = data.getStringExtra("parentId")
            var index = 0
            val list = when (mapType) {
                MapType.machine -> {
                    var hasChecked = false
                    // Items are flagged by id match. For example, a returned typeId of 42 held by
                    // item 3 flags only item 3 and sets index to 3.
                    machineList?.forEachIndexed { i, recycleMachine ->
                        recycleMachine.isSelect = selectedTypeId == recycleMachine.id
                        if (recycleMachine.isSelect) {
                            hasChecked = true
                            index = i
                        }
                    }
                    // When no item matches, the first item is selected and index stays 0, so the
                    // list scrolls to the top.
                    if (!hasChecked) {
                        machineList?.takeIf { it.isNotEmpty() }?.let {
                            it[0].isSelect = true
                            selectedTypeId = it[0].id
                        }
                    }
                    machineList
                }
                MapType.worker -> {
                    var hasChecked = false
                    workerList?.forEachIndexed { i, worker ->
                        worker.isSelect = selectedTypeId == worker.id
                        if (worker.isSelect) {
                            hasChecked = true
                            index = i
                        }
                    }
                    if (!hasChecked) {
                        // The worker fallback also resets parentId to the first item's, replacing
                        // the value read from the result.
                        workerList?.takeIf { it.isNotEmpty() }?.let {
                            it[0].isSelect = true
                            selectedTypeId = it[0].id
                            parentId = it[0].parentId
                        }
                    }
                    workerList
                }
                MapType.shop -> {
                    var hasChecked = false
                    shopList?.forEachIndexed { i, shop ->
                        shop.isSelect = selectedTypeId == shop.id
                        if (shop.isSelect) {
                            hasChecked = true
                            index = i
                        }
                    }
                    if (!hasChecked) {
                        shopList?.takeIf { it.isNotEmpty() }?.let {
                            it[0].isSelect = true
                            selectedTypeId = it[0].id
                        }
                    }
                    shopList
                }
                MapType.houseKeeping -> {
                    var hasChecked = false
                    houseKeepingList?.forEachIndexed { i, huseKeeping ->
                        huseKeeping.isSelect = selectedTypeId == huseKeeping.id
                        if (huseKeeping.isSelect) {
                            hasChecked = true
                            index = i
                        }
                    }
                    if (!hasChecked) {
                        houseKeepingList?.takeIf { it.isNotEmpty() }?.let {
                            it[0].isSelect = true
                            selectedTypeId = it[0].id
                        }
                    }
                    houseKeepingList
                }
            }
            // The list is scrolled to the matched row, or to row 0 on fallback, before markers are
            // requested for the new selection.
            adapter?.setData(list)
            requireView().findViewById<RecyclerView>(R.id.mRightTypeRecyclerView).layoutManager?.scrollToPosition(index)
            mPresenter?.cancelRequests()
            requestMapData()
        }
    }

    /**
     * Polling is stopped on destroy, pause and hide, and started again only in onHiddenChanged and
     * onResume.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.stopPolling()
    }

    /**
     * Reacts to connectivity changes. On reconnect the warning is hidden and markers are requested
     * again. On loss the warning shows the no-connection wording and the marquee is hidden.
     */
    override fun onEvent(event: NetWorkStatusEventBean) {
        super.onEvent(event)
        if (event.isConnect) {
            requireView().findViewById<TextView>(R.id.mNetWorkWarningTv).visibility = View.GONE
            requestMapData()
        } else {
            updateNetWarning()
            requireView().findViewById<TextView>(R.id.mNetWorkWarningTv).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.marqueeLayout).visibility = View.GONE
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) mPresenter?.stopPolling()
        else mPresenter?.startPolling(0)
    }

    override fun onPause() {
        super.onPause()
        mPresenter?.stopPolling()
    }

    override fun onResume() {
        super.onResume()
        // Polling resumes only when both this fragment and its parent are shown. The null check on
        // parentFragment keeps requireParentFragment from throwing when there is no parent.
        if (!isHidden && parentFragment != null && !requireParentFragment().isHidden)
            mPresenter?.startPolling(0)
        // Promotional images are restored from ActivityLife.activeEventMap: the entry under "2"
        // drives the top image and the entry under "3" the bottom one. A missing key hides that
        // image.
        if (ActivityLife.activeEventMap.containsKey("2")) {
            showTopActive(ActivityLife.activeEventMap["2"])
        } else {
            showTopActive(null)
        }
        if (ActivityLife.activeEventMap.containsKey("3")) {
            showBottomActive(ActivityLife.activeEventMap["3"])
        } else {
            showBottomActive(null)
        }
    }

    /**
     * Builds the scrolling text of category names. It does nothing while the warning or the
     * marquee is already visible, so a running marquee is not replaced. Null or empty data hides
     * the marquee.
     */
    override fun showCategoryNames(data: List<String>?) {
        if (requireView().findViewById<TextView>(R.id.mNetWorkWarningTv).visibility == View.VISIBLE
            || requireView().findViewById<RelativeLayout>(R.id.marqueeLayout).visibility == View.VISIBLE
        )
            return
        if (data.isNullOrEmpty()) {
            requireView().findViewById<RelativeLayout>(R.id.marqueeLayout).visibility = View.GONE
        }else {
            val sb = StringBuilder()
            // Leading full-width spaces so the text starts off-screen
            var sbLang: Int = resources.displayMetrics.widthPixels / DisplayUtils.dpToPx(requireActivity(), 13f)
            while (sbLang > 0) {
                sbLang--
                sb.append("　")
            }
            // Names are joined with a fixed run of ASCII spaces; none follows the last name.
            for (i in data.indices) {
                sb.append(data[i])
                if (i != data.size - 1) {
                    sb.append("                      ")
                }
            }
            if(!TextUtils.isEmpty(sb.toString())) {
                com.elleren.view.animation.ViewAnimator2.show(context, requireView().findViewById<RelativeLayout>(R.id.marqueeLayout))
                // trim drops only characters at or below ' ' from both ends. The full-width
                // padding (U+3000) is above that and survives at the start, while ASCII spaces at
                // the ends of the first or last name are removed.
                requireView().findViewById<MarqueeTextView>(R.id.mMarqueeTextView).text =
                        sb.toString().trim { it <= ' ' }
            }else{
                requireView().findViewById<RelativeLayout>(R.id.marqueeLayout).visibility = View.GONE
            }
        }
    }

    /**
     * Both show methods hide the image first, so a null event, a null bean or a failed load leaves
     * it hidden. It becomes visible only in loadActiveImage's success callback.
     */
    private fun showBottomActive(activeEventBean: ActiveEventBean?) {
        view?.findViewById<ImageView>(R.id.mActiveBottomIv)?.visibility = View.GONE
        if (activeEventBean?.activeBean == null) return
        view?.findViewById<ImageView>(R.id.mActiveBottomIv)?.let { loadActiveImage(2, activeEventBean.activeBean!!, it) }
    }

    private fun showTopActive(activeEventBean: ActiveEventBean?) {
        view?.findViewById<ImageView>(R.id.mActiveIv)?.visibility = View.GONE
        if (activeEventBean?.activeBean == null) return
        view?.findViewById<ImageView>(R.id.mActiveIv)?.let { loadActiveImage(1, activeEventBean.activeBean!!, it) }
    }

    /**
     * Type 1 uses image_url (top) and type 2 uses retract_image_url (bottom); any other type or an
     * empty url loads nothing. The image is first preloaded as a 70dp square. On success the view
     * is shown, tagged with request_url for the click handlers, and the same url is loaded into
     * it. A url ending in ".gif" (case-sensitive) is preloaded as a GIF, anything else as a
     * drawable.
     */
    private fun loadActiveImage(type: Int, activeBean: ActiveBean, imageView: ImageView) {
        val url = when (type) {
            1 -> activeBean.image_url
            2 -> activeBean.retract_image_url
            else -> ""
        }
        if (TextUtils.isEmpty(url)) return
        val imgSize = DensityUtils.dip2px(context, 70f)
        if (url.endsWith(".gif")) {
            Glide.with(this)
                .asGif()
                .listener(object : RequestListener<GifDrawable> {
                    override fun onResourceReady(resource: GifDrawable?, model: Any, target: Target<GifDrawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        // The callback can fire after the activity is gone, so it returns when
                        // there is no activity or the activity is finishing. Checking activity for
                        // null first keeps requireActivity from throwing.
                        if (activity == null || requireActivity().isFinishing) return false
                        if (resource != null) {
                            // The view changes are posted through the view's message queue so they
                            // run on the UI thread.
                            imageView.post {
                                imageView.visibility = View.VISIBLE
                                imageView.setTag(R.id.tag_one, activeBean.request_url)
                                Glide.with(this@MapFragment)
                                    .load(url)
                                    .into(imageView)
                            }
                        }
                        // Returning false lets Glide carry on with its normal handling. On failure
                        // nothing is done here, so the image stays hidden.
                        return false
                    }
                    override fun onLoadFailed(e: GlideException?, model: Any, target: Target<GifDrawable>, isFirstResource: Boolean): Boolean = false
                })
                .load(url)
                .preload(imgSize, imgSize)
        } else {
            Glide.with(this)
                .asDrawable()
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        if (activity == null || requireActivity().isFinishing) return false
                        if (resource != null) {
                            imageView.post {
                                imageView.visibility = View.VISIBLE
                                imageView.setTag(R.id.tag_one, activeBean.request_url)
                                Glide.with(this@MapFragment)
                                    .load(url)
                                    .into(imageView)
                            }
                        }
                        return false
                    }
                    override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false
                })
                .load(url)
                .preload(imgSize, imgSize)
        }
    }

    /**
     * Marker refresh request from elsewhere: the warning is hidden before the reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshMapMarkEventBean) {
        requireView().findViewById<TextView>(R.id.mNetWorkWarningTv).visibility = View.GONE
        requestMapData()
    }

    /**
     * Event type 109 updates the bottom image, 110 the top image, and 111 shows the activity
     * banner dialog with activeList. Any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ActiveEventBean) {
        when (event.type) {
            109 -> showBottomActive(event)
            110 -> showTopActive(event)
            111 -> DialogUtils.showActivityBanner(requireActivity(), event.activeList)
        }
    }

    /**
     * Applies a layer choice sent from elsewhere, through the same helper the satellite button
     * uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChangeMapCoverageTypeEventBean) {
        LocationMapHelper.applyMapCoverage(event.isSelected, 0,
                requireView().findViewById<ImageView>(R.id.mySatelliteIv), aMap)
    }

    /**
     * Opens the detail page for an address search. A mapType of -1 keeps the current type, 0 to 3
     * select the type with that typeId, and any other value falls back to machine; for example, 2
     * opens with shopList. The search content and the event's coordinates replace the map centre
     * that a list tap would use.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(addressEvent: CityMapSearchAddressEventBean) {
        val searchType = when (addressEvent.mapType) {
            -1 -> mapType
            0 -> MapType.machine
            1 -> MapType.worker
            2 -> MapType.shop
            3 -> MapType.houseKeeping
            else -> MapType.machine
        }
        val list = getListByType(searchType)
        PageRouter.getInstance().openMapDetail(
            requireActivity(),
            list, addressEvent.searchContent, searchType.typeId, searchType.typeName, addressEvent.lat, addressEvent.lng,
            requireView().findViewById<TextureMapView>(R.id.mTextureMapView).map.cameraPosition.zoom,
                requestCode
        )
    }

    override fun createPresenter(): MapMarkerPresenter = MapMarkerPresenter()

    /**
     * Markers are requested once the location is settled, since requestMapData returns early while
     * no location is selected.
     */
    override fun onLocationSettled() {
        requestMapData()
    }
}
