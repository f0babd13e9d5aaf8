/*
 * Shows a map of sites with machine and craftsman markers above a list of sites, both filled from
 * mPresenter callbacks: showSiteMainHead draws the counters, markers, fences and camera bounds,
 * and showSiteList fills the adapter. EventBus handlers remove or rename list rows, change map
 * coverage, or set needRefresh, and onStart turns that flag into a reload of both requests. The
 * scan button hands the grouped markers, site list and bounds to MapScanUI through MemoryCache,
 * which onDestroy clears. A create-site dialog opens from the create button or when the first list
 * result is empty, and its confirmation goes to mPresenter.createSite.
 */
package com.jalrelor.people.site.ui

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.DensityUtils
import com.jalrelor.common.utils.MemoryCache
import com.jalrelor.people.site.R
import com.jalrelor.people.site.base.BaseSiteActivity
import com.jalrelor.people.site.bean.SiteBean
import com.jalrelor.people.site.bean.SiteMachineMarkBean
import com.jalrelor.people.site.bean.SiteMainHeadBean
import com.jalrelor.people.site.mvp.SiteContract
import com.jalrelor.people.site.other.CAMDialogs
import com.jalrelor.people.site.ui.fragment.MapFragment
import com.jalrelor.people.site.util.AMapUtils2
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.AMapUtilsService
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import app.event.LocationEvent
import app.event.TimestampEvent
import app.event.RefreshEvent
import app.event.MessageEvent
import app.site.adapter.SiteAdapter
import app.listeners.ClickGuardListener
import kotlinx.android.synthetic.main.cam_ui_site_main.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered with ARouter under this path, so it can be opened by path as well as by class.
 */
@Route(path = "/site/siteMain")
class SiteMainUI : BaseSiteActivity(), View.OnClickListener, SiteContract.SiteView {

    /**
     * Null until initView creates it, which is why every use goes through a null-safe call.
     */
    var adapter: JacenMultiAdapter<SiteBean>? = null
    /**
     * Last head payload. startMapScan reads counts and marker lists from it, so before the first
     * response those extras are null.
     */
    var headBean: SiteMainHeadBean? = null

    /**
     * Replaced by a new builder on each head response, so bounds from earlier loads never carry
     * over. It is also handed to MapScanUI through MemoryCache.
     */
    var boundsBuilder: LatLngBounds.Builder? = null
    /**
     * Set by TimestampEvent and RefreshEvent, then consumed and reset in onStart.
     */
    var needRefresh = false
    /**
     * Last enabled flag from a LocationEvent, passed to the scan screen as
     * defaultChangeMapCoverage.
     */
    var hasValidSite = false
    /**
     * Captured in the create-site dialog callback so that showSiteRenamed can dismiss it.
     */
    private var dialog: DialogFragment? = null

    val pageSize = 20
    /**
     * loadData resets this to 1 and this class never advances it, so only the first 20 items are
     * requested.
     */
    var page = 1
    /**
     * Keeps the empty-list dialog to the first list result. Later empty results, such as after
     * deleting the last site, show no dialog.
     */
    var firstLoad = true
    /**
     * One MapFragment is created on first access and reused, so markers, camera moves and the
     * scroll binding all act on the fragment placed in mFragmentContentFL.
     */
    private val mapFragmentLazy: Lazy<MapFragment> = lazy { MapFragment() }

    /**
     * 是否注册EventBusBean
     */
    override fun regEvent() = true

    override fun getLayoutId() = R.layout.cam_ui_site_main

    /**
     * 初始化View
     */
    override fun initView() {
        // The fragment must be in place before addIdleHandlerScrollView and showSiteMainHead reach
        // into it.
        setNowShowFragment(R.id.mFragmentContentFL, getMapFragment())
        mFragmentContentFL.isEnabled = false
        mFragmentContentFL.isFocusable = false
        // showSiteMainHead clears this loading state; the list response does not.
        showNetLoading()
        mPresenter?.getSiteMainHead()
        mPresenter?.getSiteMainList(pageSize, page)
        adapter = JacenMultiAdapter(this, null, SiteAdapter())
        mRecyclerView.adapter = adapter
        val dp10 = DensityUtils.dp2px(10F)
        mRecyclerView.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Only the top offset is set, so every row, including the first, gets 10 dp
                    // above it and nothing at the other sides.
                    outRect.top = dp10
                }
            }
        )
        adapter?.setOnClickListener { v, position ->
            onSiteItemClick(v, position)
        }
        // Pull-to-refresh reloads both requests from page 1. The spinner is stopped only in
        // showSiteMainHead.
        mSwipeRefreshLayout.setOnRefreshListener {
            refreshSites()
        }

        setClick()
        addIdleHandlerScrollView()
    }

    private fun refreshSites() {
        loadData()
    }

    /**
     * With a null item nothing happens, because null?.lat == 0.0 is false and bean?.run is
     * skipped.
     */
    private fun onSiteItemClick(v: View, position: Int) {
        if (ClickUtils.isFastClick()) {
            return
        }
        val bean = adapter?.getItem(position)
        // A latitude of exactly 0.0 counts as a site without a location. It opens
        // SiteScopeActivity with the id as a string instead of the detail screen.
        if (bean?.lat == 0.0) {
            SiteScopeActivity.start(this, bean.id.toString())
            return
        }
        bean?.run {
            SiteDetailUI.start(this@SiteMainUI, id)
        }
    }

    private fun addIdleHandlerScrollView() {
        // Returning false makes this a one-shot idle handler. It waits until the main queue is
        // idle, after the fragment transaction, and if getScrollGroupView is still null, nothing
        // is bound and there is no retry.
        Looper.myQueue().addIdleHandler {
            val scrollGroupView = getMapFragment().getScrollGroupView()
            scrollGroupView?.setScrollView(mNestedScrollView)
            false
        }
    }

    override fun showSiteList(list: List<SiteBean>?) {
        // setData replaces the whole list; it does not append.
        adapter?.setData(list)
        if (adapter?.itemCount == 0 && firstLoad) {
            showSiteNameDialog(null)
        }
        firstLoad = false
    }

    override fun showSiteMainHead(data: SiteMainHeadBean?) {
        showNetLoadSuccess()
        mSwipeRefreshLayout.isRefreshing = false
        headBean = data
        mAddressCountTv.text = "${data?.siteNum}个"
        mMachineCountTv.text = "${data?.machineNum}辆"
        mWorkerCountTv.text = "${data?.craftsmanNum}名"
        boundsBuilder = LatLngBounds.Builder()
        // Marks are grouped by icon path so loadMapMark runs once per icon. Machines and craftsmen
        // share this map: two machines with path A and one craftsman with path A make one list of
        // three and one call.
        val machineGroup = HashMap<String, ArrayList<SiteMachineMarkBean>>()
        data?.machineList?.forEach { mark ->
            if (machineGroup[mark.iocPath] == null) {
                val list = ArrayList<SiteMachineMarkBean>()
                machineGroup.put(mark.iocPath, list)
                list.add(mark)
            } else {
                machineGroup[mark.iocPath]?.add(mark)
            }
        }
        data?.craftsmanList?.forEach { mark ->
            if (machineGroup[mark.iocPath] == null) {
                val list = ArrayList<SiteMachineMarkBean>()
                machineGroup.put(mark.iocPath, list)
                list.add(mark)
            } else {
                machineGroup[mark.iocPath]?.add(mark)
            }
        }

        val fragment = getMapFragment()
        // Runs on every head response before the new markers and fences are added.
        fragment.releaseResources()
        machineGroup.forEach { (path, list) ->
            fragment.loadMapMark(list, path)
        }
        var addedCurrentLocation = false
        data?.siteList?.forEach { site ->
            site.run {
                // Sites whose lat equals lon are skipped completely (no fence, marker or bounds).
                // This covers an unset 0.0/0.0 site.
                if (lat != lon) {
                    fragment.addFence(lat, lon, roundRadius)
                    AMapUtils2.includeRadius(
                        lat,
                        lon,
                        roundRadius,
                        boundsBuilder
                    )

                    // drawFence is called even when geoms is null, with an empty polygon.
                    val polygon = ArrayList<LatLng>()
                    geoms?.forEach { geom ->
                        val latLng = LatLng(geom.lat, geom.lon)
                        boundsBuilder?.include(latLng)
                        polygon.add(latLng)
                    }
                    fragment.drawFence(polygon)

                    boundsBuilder?.include(LatLng(lat, lon))
                    fragment.addAddressMarker(lat, lon, name)
                    // Set once any site has been plotted. It then blocks the device-location
                    // fallback below.
                    addedCurrentLocation = true
                }
            }
        }
        // With no plotted site, bounds are built around the device position from BaseApplication,
        // padded 0.005 degrees north, south, east and west (about 555 m in latitude) so the box
        // has nonzero size.
        if (!addedCurrentLocation) {
            boundsBuilder?.include(
                LatLng(
                    BaseApplication.latitude,
                    BaseApplication.longitude
                )
            )
            boundsBuilder?.include(
                LatLng(
                    BaseApplication.latitude + 0.005,
                    BaseApplication.longitude
                )
            )
            boundsBuilder?.include(
                LatLng(
                    BaseApplication.latitude - 0.005,
                    BaseApplication.longitude
                )
            )
            boundsBuilder?.include(
                LatLng(
                    BaseApplication.latitude,
                    BaseApplication.longitude + 0.005
                )
            )
            boundsBuilder?.include(
                LatLng(
                    BaseApplication.latitude,
                    BaseApplication.longitude - 0.005
                )
            )
        }

        // Non-null here, because it was assigned earlier in this same call.
        fragment.zoomToBounds(boundsBuilder!!)
    }

    override fun showBindFailed(msg: String?) {
        super.showBindFailed(msg)
        showNetErrorMsg(msg)
    }

    /**
     * Only shows a toast. The refresh spinner is left unchanged.
     */
    override fun showSiteListRefreshError(msg: String?) {
        ToastUtils.showGrayMessage(msg)
    }

    private fun setClick() {
        mAppTitleLayout.appRightTv.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // Proceeds only when ClickGuardListener's own onClick leaves lastViewId above
                // zero.
                if (lastViewId <= 0) return
                val intent = Intent(this@SiteMainUI, SiteHistoryActivity::class.java)
                intent.putExtra("roleType", "partyA")
                this@SiteMainUI.startActivity(intent)
            }
        })
        mScanIv.setOnClickListener(this)
        mCreateAddressTv.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mScanIv, R.id.mapClickView -> {
                // Both ids open the scan screen, at most once per 1500 ms.
                if (ClickUtils.isFastClickWithin(1500L)) return
                startMapScan()
            }
            R.id.mCreateAddressTv -> {
                showSiteNameDialog(null)
            }
        }
    }

    /**
     * The scan screen gets the counts and the current camera center and zoom, so it can open on
     * the same view. The marker grouping is rebuilt from headBean in the same way as in
     * showSiteMainHead.
     */
    private fun startMapScan() {
        val scanIntent = Intent(this, MapScanUI::class.java)
        scanIntent.putExtra(
            MapScanUI.intentSourceKey,
            MapScanUI.sourceMainKey
        )
        scanIntent.putExtra("siteNum", headBean?.siteNum)
        scanIntent.putExtra("machineNum", headBean?.machineNum)
        scanIntent.putExtra("craftsmanNum", headBean?.craftsmanNum)
        val mapCenter = getMapFragment().getMapCenter()
        scanIntent.putExtra("centerLat", mapCenter.latitude)
        scanIntent.putExtra("centerLon", mapCenter.longitude)
        scanIntent.putExtra("mapZoom", getMapFragment().getCurrentZoom())
        scanIntent.putExtra(
            "defaultChangeMapCoverage",
            hasValidSite
        )

        val machineGroup = HashMap<String, ArrayList<SiteMachineMarkBean>>()
        headBean?.machineList?.forEach { mark ->
            if (machineGroup[mark.iocPath] == null) {
                val list = ArrayList<SiteMachineMarkBean>()
                machineGroup.put(mark.iocPath, list)
                list.add(mark)
            } else {
                machineGroup[mark.iocPath]?.add(mark)
            }
        }
        headBean?.craftsmanList?.forEach { mark ->
            if (machineGroup[mark.iocPath] == null) {
                val list = ArrayList<SiteMachineMarkBean>()
                machineGroup.put(mark.iocPath, list)
                list.add(mark)
            } else {
                machineGroup[mark.iocPath]?.add(mark)
            }
        }
        // The large objects go through MemoryCache instead of intent extras. The scan screen can
        // read them under these keys until this activity's onDestroy clears the cache.
        MemoryCache.getInstance().put("machineGroup", machineGroup)
        MemoryCache.getInstance().put("siteList", headBean?.siteList)
        MemoryCache.getInstance().put("boundsBuilder", boundsBuilder)

        // Each view is paired with its own transitionName for the shared-element transition, so
        // the scan layout needs views with the same names.
        val optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
            this,
            Pair.create(
                mFragmentContentFL as View,
                mFragmentContentFL.transitionName
            ),
            Pair.create(
                mScanIv as View,
                mScanIv.transitionName
            ),
            Pair.create(
                mLocationTv as View,
                mLocationTv.transitionName
            ),
            Pair.create(
                mySatelliteIv as View,
                mySatelliteIv.transitionName
            ),

            Pair.create(
                mCreateAddressTv as View,
                mCreateAddressTv.transitionName
            ),
            Pair.create(
                mAppTitleLayout as View,
                mAppTitleLayout.transitionName
            ),
            Pair.create(
                mAddressCountTv as View,
                mAddressCountTv.transitionName
            ),
            Pair.create(
                mMachineCountTv as View,
                mMachineCountTv.transitionName
            ),
            Pair.create(
                mWorkerCountTv as View,
                mWorkerCountTv.transitionName
            ),
            Pair.create(
                tv4 as View,
                tv4.transitionName
            ),
            Pair.create(
                tv5 as View,
                tv5.transitionName
            ),
            Pair.create(
                tv6 as View,
                tv6.transitionName
            )
        )
        startActivity(scanIntent, optionsCompat.toBundle())
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() empties the whole cache, not only the three keys this class writes.
        MemoryCache.getInstance().clear()
    }

    /**
     * Removes the first row whose id equals event.timestamp. It also flags a reload for the next
     * onStart, even when no row matched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TimestampEvent) {
        val itemCount = adapter?.itemCount ?: 0
        for (index in 0 until itemCount) {
            val bean = adapter?.getItem(index)
            if (adapter != null && bean != null && bean.id == event.timestamp) {
                adapter?.removeItem(index)
                break
            }
        }
        needRefresh = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LocationEvent) {
        // Handles only events tagged with MapScanUI.sourceMainKey. The camera moves only when
        // timestamp is 0, but coverage is applied every time.
        if (event.address == MapScanUI.sourceMainKey) {
            if (event.timestamp == 0L) {
                getMapFragment().moveCamera(event.latitude, event.longitude, event.accuracy)
            }
            hasValidSite = event.enabled
            NavigationHelper.getService(AMapUtilsService::class.java)
                .applyMapCoverage(
                    event.enabled,
                    -1,
                    null,
                    getMapFragment().getMapView()?.map
                )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshEvent?) {
        needRefresh = true
    }

    /**
     * Renames the first row whose id matches, in place through replaceItem, without reloading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent?) {
        val itemCount = adapter?.itemCount ?: 0
        for (index in 0 until itemCount) {
            val bean = adapter?.getItem(index)
            if (bean?.id == event?.id) {
                bean?.name = event?.message
                adapter?.replaceItem(bean, index)
                break
            }
        }
    }

    /**
     * A pending reload runs when the activity becomes visible again and shows the swipe spinner
     * while it loads.
     */
    override fun onStart() {
        super.onStart()
        if (needRefresh) {
            mSwipeRefreshLayout.isRefreshing = true
            loadData()
            needRefresh = false
        }
    }

    /**
     * Both requests restart from page 1. The head request also redraws the whole map.
     */
    private fun loadData() {
        page = 1
        mPresenter?.getSiteMainHead()
        mPresenter?.getSiteMainList(pageSize, page)
    }

    private fun getMapFragment(): MapFragment {
        return mapFragmentLazy.value
    }

    /**
     * The dialog stays open after confirmation. It is kept through setDialogFragment and dismissed
     * in showSiteRenamed.
     */
    private fun showSiteNameDialog(siteName: String?) {
        CAMDialogs.showCreateSiteDialog(
            this@SiteMainUI,
            siteName
        ) { dialog, name ->
            setDialogFragment(dialog)
            onDialogNameConfirmed(name)
        }
    }

    private fun onDialogNameConfirmed(name: String) {
        searchSite(name)
    }

    private fun setDialogFragment(dialog: DialogFragment) {
        this.dialog = dialog
    }

    private fun searchSite(name: String) {
        mPresenter?.createSite(name)
    }

    private fun dismissDialog() {
        dialog?.dismiss()
    }

    /**
     * After dismissing the dialog, a new site id opens SiteScopeActivity. The posted RefreshEvent
     * reaches this class's own subscriber, so the list and map reload on the next onStart.
     */
    override fun showSiteRenamed(siteId: String?, name: String) {
        dismissDialog()
        if (siteId != null) {
            SiteScopeActivity.start(this, siteId)
        }
        RefreshEvent.post()
    }

    /**
     * A retry runs the same full reload as pull-to-refresh.
     */
    override fun onRetryData() {
        loadData()
    }
}
