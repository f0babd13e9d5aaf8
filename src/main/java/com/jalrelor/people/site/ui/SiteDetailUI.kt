/*
 * Shows one site's details: a map of its fence and markers on top, summary counts, and a machine
 * or worker list below. initView reads the site id, wires the menus and tabs, and asks the
 * presenter for data. The presenter answers through showSiteDetail, which fills the header, hides
 * or shows each section, rebuilds the map markers and bounds, and hands the data to both list
 * fragments. Rename, close and delete actions go through the presenter, whose callbacks update the
 * title or finish the screen. EventBus handlers reload on the next onStart, sync the name, and
 * move the map after the scan screen returns.
 */
package com.jalrelor.people.site.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.MessageQueue
import android.text.Html
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.network.ServerUrls
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.LogUtils
import com.jalrelor.common.utils.MemoryCache
import com.jalrelor.people.customdialog.DialogUtils
import com.jalrelor.people.site.R
import com.jalrelor.people.site.base.BaseSiteActivity
import com.jalrelor.people.site.bean.SiteBean
import com.jalrelor.people.site.bean.SiteMachineMarkBean
import com.jalrelor.people.site.ui.fragment.MapFragment
import com.jalrelor.people.site.ui.fragment.SiteDetailCraftsmanListFragment
import com.jalrelor.people.site.ui.fragment.SiteDetailMachineListFragment
import com.jalrelor.people.site.util.AMapUtils2
import com.jalrelor.people.site.util.DateFormatUtils
import com.jalrelor.toolslib.dialog.CommonDialog
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.AMapUtilsService
import com.evrirex.arouter.service.RouterService
import com.google.android.material.appbar.AppBarLayout
import kotlinx.android.synthetic.main.cam_ui_site_detail.*
import app.listeners.ClickGuardListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 工地详情信息展示
 * 有机械信息就展示：机械列表，没机械信息就展示：工人列表信息
 */
@Route(path = "/site/SiteDetailUI")
open class SiteDetailUI : BaseSiteActivity(), View.OnClickListener {

    /**
     * Injected by ARouter, then overwritten in initView from the "siteId" extra. A value of 0
     * means no site, and initView then closes the screen.
     */
    @JvmField
    @Autowired
    var siteId: Long = 0
    /**
     * Created on first use in initView. The same instance receives every later marker, fence and
     * camera call.
     */
    private val mapFragment by lazy {
        MapFragment()
    }
    /**
     * siteId and managerSite are copied into the fragment only when it is first accessed, so later
     * changes to either field do not reach it. initView touches it only after siteId has been read
     * from the intent.
     */
    open val machineListFragment by lazy {
        SiteDetailMachineListFragment().also {
            it.setSiteId(siteId)
            it.setManagerSite(managerSite)
        }
    }
    /**
     * Same lazy pattern as the machine list. It is first accessed in initView, just before the
     * machine list.
     */
    open val craftsmanListFragment by lazy {
        SiteDetailCraftsmanListFragment().also {
            it.setSiteId(siteId)
            it.setManagerSite(managerSite)
        }
    }
    /**
     * Latest data from showSiteDetail, and null until the first load. Readers use safe calls and
     * fall back to 0, 0.0 or false.
     */
    var site: SiteBean? = null
    /**
     * Replaced with a fresh builder on every showSiteDetail, then shared with the scan screen
     * through MemoryCache.
     */
    var boundsBuilder: LatLngBounds.Builder? = null
    /**
     * Last coverage toggle reported by a matching LocationEvent, passed on the next time the scan
     * screen opens.
     */
    var defaultChangeMapCoverage = false
    /**
     * Set by RefreshEvent and cleared in onStart, so several events in a row cause only one
     * reload.
     */
    private var needReload = false
    /**
     * Defaults to true. It gates the delete option for archived sites and is copied into each list
     * fragment when that fragment is created.
     */
    var managerSite: Boolean = true

    companion object {
        /**
         * Does nothing if act is null. A null siteId makes getLongExtra return its default of 0,
         * so initView finishes the new screen.
         */
        fun start(act: Activity?, siteId: Long?) {
            act?.let {
                val intent = Intent(it, SiteDetailUI::class.java)
                intent.putExtra("siteId", siteId)
                it.startActivity(intent)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.cam_ui_site_detail
    }

    override fun initView() {
        // Injection must run before the intent read, or the injected value would overwrite the
        // extra.
        ARouter.getInstance().inject(this)
        siteId = intent.getLongExtra("siteId", 0)
        if (siteId == 0L) {
            finish()
            ToastUtils.showGrayMessage("工地信息获取失败，请稍后再试！")
            return
        }

        // The map goes into the top container first, so the idle handler below can find its scroll
        // group.
        setNowShowFragment(R.id.mFragmentContentFL, mapFragment)
        mScanIv.setOnClickListener(this)
        mFragmentContentFL.isEnabled = false
        mFragmentContentFL.isFocusable = false

        // Refresh simply re-requests the detail. The spinner is stopped in showSiteDetail or
        // showSiteMessage.
        mSwipeRefreshLayout.setOnRefreshListener {
            onRetryData()
        }

        // Hidden until showSiteDetail makes it visible. Until then it opens the more panel, and
        // archived sites rebind it to delete.
        mAppTitleLayout.appRightTv.visibility = View.INVISIBLE
        mAppTitleLayout.appRightTv.setOnClickListener {
            mSiteDetailMoreView.visibility = View.VISIBLE
        }

        //和下拉刷新冲突
        mAppBarLayout.addOnOffsetChangedListener { _, p1 ->
            mSwipeRefreshLayout.isEnabled = p1 >= 0
            // The offset listener above enables refresh only when the offset is 0, that is, with
            // the bar fully expanded. Any negative value, such as -120 while collapsing, turns
            // refresh off.
            LogUtils.logInfo("dev", "p1 = $p1")
        }
        val params: CoordinatorLayout.LayoutParams = mAppBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        // The cast requires the app bar to have an AppBarLayout.Behavior in CoordinatorLayout
        // params; otherwise this throws. The callback lets the bar always be dragged by touches on
        // itself.
        val behavior: AppBarLayout.Behavior = params.behavior as AppBarLayout.Behavior
        behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return true
            }
        })


        mSiteDetailMoreTv.setOnClickListener(this)
        mSiteDetailMoreView.setOnClickListener {
            mSiteDetailMoreView.visibility = View.GONE
        }
        mUpdateSiteFenceTv.setOnClickListener {
            SiteScopeActivity.start(this@SiteDetailUI, siteId.toString())
        }
        //关闭工地
        mSiteCloseTv.setOnClickListener {
            showCloseSiteDialog()
        }
        //工地设置
        mSiteSettingTv.setOnClickListener {
            // Fast double taps are dropped so the settings screen opens once. canAuth is true only
            // for sites this user created.
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            mSiteDetailMoreView.visibility = View.GONE
            val intent = Intent(this, SiteSettingUI::class.java)
            intent.putExtra("siteId", siteId)
            intent.putExtra("canAuth", site?.isCreated == 1)
            startActivity(intent)
        }
        //修改工地名称
        mSiteUpdateNameTv.setOnClickListener {
            mSiteDetailMoreView.visibility = View.GONE
            showRenameDialog()
        }
        //管理工地
        mSiteManagerTv.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(view: View?) {
                super.onClick(view)
                // Management opens only when the inherited lastViewId is positive after
                // super.onClick has run.
                if (lastViewId > 0) {
                    SiteManagementPartyAActivity.start(this@SiteDetailUI, "$siteId")
                }
            }
        })

        //添加 机械，工人
        mAddMachineTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            openSearchAddMachine()
        }
        mAddWorkerTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            openSearchAddWorker()
        }
        mMachineListTv.setOnClickListener {
            // The selected tab is disabled so it cannot be tapped again, and the other tab is
            // enabled.
            mMachineListTv.isEnabled = false
            mWorkerListTv.isEnabled = true
            setNowShowFragment(R.id.mListContentFrameLayout, machineListFragment)
        }
        mWorkerListTv.setOnClickListener {
            mMachineListTv.isEnabled = true
            mWorkerListTv.isEnabled = false
            setNowShowFragment(R.id.mListContentFrameLayout, craftsmanListFragment)
        }

        // Runs once when the main queue is idle, because returning false removes the handler. If
        // the fragment's scroll group is still null, both hookups are skipped and never retried.
        Looper.myQueue().addIdleHandler (MessageQueue.IdleHandler {
            mapFragment.getScrollGroupView()?.setScrollView(mAppBarLayout)
            mapFragment.getScrollGroupView()?.setRefresh(mSwipeRefreshLayout)
            false
        })

        // Adds both fragments, craftsman first, so the machine list is the one last shown.
        // showSiteDetail may switch it when a count is zero.
        setNowShowFragment(R.id.mListContentFrameLayout, craftsmanListFragment)
        setNowShowFragment(R.id.mListContentFrameLayout, machineListFragment)
        showNetLoading()
        onRetryData()
    }

    override fun onRetryData() {
        // Does nothing while the presenter is null.
        mPresenter?.getSiteDetail(siteId)
    }

    /** Pull-to-refresh stays on unless disable is true. */
    fun disablePullToRefresh(disable: Boolean) {
        mSwipeRefreshLayout.isEnabled = !disable
    }

    private fun showRenameDialog() {
        // The dialog is prefilled with the current title and also receives the argument 15. The
        // entered text goes to submitSiteName.
        DialogUtils.showInputDialog(
            this,
            "修改工地名称",
            mSiteNameTv.text.toString(),
            "请输入工地名称",
            15
        ) {
            submitSiteName(it)
        }.show()
    }

    private fun submitSiteName(name: String?) {
        // A null or empty name is rejected and is not sent to the server.
        if (name.isNullOrEmpty()) {
            ToastUtils.showGrayMessage("请输入工地名称")
        } else {
            // On success showSiteCreated updates the title. Failures arrive as a message toasted
            // by showRenameFailed.
            mPresenter?.renameSite(siteId, name)
        }
    }

    /**
     * Reachable only from the title button that showSiteDetail binds for archived sites when
     * managerSite is true. It uses the same "close" tag as the close dialog.
     */
    private fun showDeleteSiteDialog() {
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        CommonDialog.CommonDialogBuilder()
            .setTitle("确认删除工地吗？")
            .setContent("删除工地，工地内记录的机械和工人工时等数据将一起删除，不能恢复。")
            .setTitleVisible(true)
            .setCloseVisible(false)
            .setLeftVisible(true)
            .setRightVisible(true)
            .setLeftText("取消")
            .setRightText("确认")
            .setRightListener {
                mPresenter?.deleteSite(siteId)
            }
            .createForActivity(this)
            .showWithTag("close")
    }

    private fun showCloseSiteDialog() {
        // Hides the more panel before the dialog appears. Only the confirm button triggers
        // quitSite.
        mSiteDetailMoreView.visibility = View.GONE
        CommonDialog.CommonDialogBuilder()
            .setTitle("确认关闭工地吗？")
            .setContent("关闭工地，会移除工地中的所有机械和工人")
            .setTitleVisible(true)
            .setCloseVisible(false)
            .setLeftVisible(true)
            .setRightVisible(true)
            .setLeftText("取消")
            .setRightText("确认")
            .setRightListener {
                mPresenter?.quitSite(siteId)
            }
            .createForActivity(this)
            .showWithTag("close")
    }

    private fun openSearchAddMachine() {
        // lat and lon are null if no detail has loaded yet.
        SearchAddActivity.startMechanical(this, site?.lat, site?.lon, siteId)
    }

    private fun openSearchAddWorker() {
        SearchAddActivity.startWorkers(this, site?.lat, site?.lon, siteId)
    }

    private fun openMapScan() {
        // Packs the current state into the intent. A null site gives zero counts, 0.0 coordinates
        // and false flags, and the map center and zoom are read live from the fragment.
        val intent = Intent(this, MapScanUI::class.java)
        intent.putExtra(MapScanUI.intentSourceKey, MapScanUI.sourceDetailKey)
        intent.putExtra("machineNum", site?.machineNum ?: 0)
        intent.putExtra("craftsmanNum", site?.craftsmanNum ?: 0)
        intent.putExtra("siteId", siteId)
        intent.putExtra("siteName", mSiteNameTv.text.toString())
        intent.putExtra("lat", site?.lat ?: 0.0)
        intent.putExtra("lon", site?.lon ?: 0.0)

        val center = mapFragment.getMapCenter()
        intent.putExtra("centerLat", center.latitude)
        intent.putExtra("centerLon", center.longitude)
        intent.putExtra("mapZoom", mapFragment.getCurrentZoom())

        intent.putExtra("isHistory", site?.status == 1)     //是否是归档的工地
        intent.putExtra("isManagerSite", managerSite)
        intent.putExtra("defaultChangeMapCoverage", defaultChangeMapCoverage)

        intent.putExtra("canAuth", site?.isCreated == 1)

        // Groups markers by iocPath, machines first, then craftsmen. For example, machines m1(A),
        // m2(B), m3(A) plus craftsman c1(A) give A=[m1,m3,c1] and B=[m2].
        var groupMap = HashMap<String, ArrayList<SiteMachineMarkBean>>()
        site?.machineList?.forEach {
            if (groupMap[it.iocPath] == null) {
                groupMap[it.iocPath] = arrayListOf(it)
            } else {
                groupMap[it.iocPath]?.add(it)
            }
        }
        site?.craftsmanList?.forEach {
            if (groupMap[it.iocPath] == null) {
                groupMap[it.iocPath] = arrayListOf(it)
            } else {
                groupMap[it.iocPath]?.add(it)
            }
        }
        // The grouped markers, a one-element site list (holding null if no site has loaded) and
        // the bounds travel through MemoryCache under these keys rather than in the intent.
        MemoryCache.getInstance().put("machineGroup", groupMap)
        MemoryCache.getInstance().put("siteList", arrayListOf(site))
        MemoryCache.getInstance().put("boundsBuilder", boundsBuilder)
        val pair1 = Pair.create(mFragmentContentFL as View, mFragmentContentFL.transitionName)
        val pair2 = Pair.create(mScanIv as View, mScanIv.transitionName)
        val pair3 = Pair.create(mLocationTv as View, mLocationTv.transitionName)
        val pair4 = Pair.create(mySatelliteIv as View, mySatelliteIv.transitionName)
        val pair5 = Pair.create(mAddMachineTv as View, mAddMachineTv.transitionName)
        val pair6 = Pair.create(mUpdateSiteFenceTv as View, mUpdateSiteFenceTv.transitionName)
        val pair7 = Pair.create(mAddWorkerTv as View, mAddWorkerTv.transitionName)
        val pair8 = Pair.create(mAppTitleLayout as View, mAppTitleLayout.transitionName)

        // Archived sites (status 1) leave out the add and fence views, which showSiteDetail hides
        // for them. Only the five shared views take part in the transition.
        if (site?.status == 1) {
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, pair1, pair2, pair3, pair4, pair8)
            startActivity(intent, options.toBundle())
        } else {
            val options = ActivityOptionsCompat
                .makeSceneTransitionAnimation(this, pair1, pair2, pair3, pair4, pair7, pair8, pair5, pair6)
            startActivity(intent, options.toBundle())
        }
    }

    override fun showSiteDetail(data: SiteBean?) {
        // Stops the spinner and stores the data first, so every later step and openMapScan see the
        // same site.
        mSwipeRefreshLayout.isRefreshing = false
        site = data
        showNetLoadSuccess()
        mAppTitleLayout.appRightTv.visibility = View.VISIBLE
        mSiteNameTv.text = data?.name
        mSiteStartTimeTv.text = "(${DateFormatUtils.convertToChineseDate(data?.createdTime)}创建 ${data?.days}天)"
        // All four stats use the same HTML string resource, which takes a value and a label. For
        // the hour values, the exact string "0.0" is shown as "0", while a value like "12.5" stays
        // as it is.
        mMachineCountTv.text = Html.fromHtml(resources.getString(R.string.cam_site_detail_machine_text, "${data?.machineNum}辆", "机械"))
        if ((data?.machineNum ?: 0) > 0) {
            mMachineListTv?.text = "机械列表(${data?.machineNum})"
        } else {
            mMachineListTv?.text = "机械列表"
        }
        // 工人列表
        if ((data?.craftsmanNum ?: 0) > 0) {
            mWorkerListTv.text = "工人列表(${data?.craftsmanNum})"
        } else {
            mWorkerListTv.text = "工人列表"
        }

        // 机械工时
        mMachineWorkTimeTv.text = Html.fromHtml(resources.getString(R.string.cam_site_detail_machine_text,
            "${if (data?.totalHour == "0.0") {
                "0"
            } else {
                data?.totalHour
            }}小时",
            "累计工时"))
        // 工人数
        mWorkerCountTv.text = Html.fromHtml(resources.getString(R.string.cam_site_detail_machine_text, "${data?.craftsmanNum}名", "工人"))
        //工人工时
        mWorkerWorkTimeTv.text = Html.fromHtml(resources.getString(R.string.cam_site_detail_machine_text,
            "${if (data?.craftsmanTotalHour == "0.0" || data?.craftsmanTotalHour == null) {
                "0"
            } else {
                data.craftsmanTotalHour
            }}小时",
            "累计工时"))

        // With zero machines, the machine stats and tab are hidden and the worker list is forced.
        // The next block does the reverse for zero craftsmen, and line4 is hidden by either. When
        // data is null, neither comparison matches and nothing is hidden.
        if (data?.machineNum == 0) {
            mMachineCountTv.visibility = View.GONE
            mMachineWorkTimeTv.visibility = View.GONE
            line3.visibility = View.GONE
            line4.visibility = View.GONE
            mMachineListTv.visibility = View.GONE
            setNowShowFragment(R.id.mListContentFrameLayout, craftsmanListFragment)
            mMachineListTv.isEnabled = true
            mWorkerListTv.isEnabled = false
        } else {
            mMachineCountTv.visibility = View.VISIBLE
            mMachineWorkTimeTv.visibility = View.VISIBLE
            mMachineListTv.visibility = View.VISIBLE
            line3.visibility = View.VISIBLE
            line4.visibility = View.VISIBLE
        }
        if (data?.craftsmanNum == 0) {
            mWorkerCountTv.visibility = View.GONE
            mWorkerWorkTimeTv.visibility = View.GONE
            line4.visibility = View.GONE
            line5.visibility = View.GONE
            mWorkerListTv.visibility = View.GONE
            setNowShowFragment(R.id.mListContentFrameLayout, machineListFragment)
            mMachineListTv.isEnabled = false
            mWorkerListTv.isEnabled = true
        } else {
            mWorkerCountTv.visibility = View.VISIBLE
            mWorkerWorkTimeTv.visibility = View.VISIBLE
            mWorkerListTv.visibility = View.VISIBLE
            line4.visibility = View.VISIBLE
            line5.visibility = View.VISIBLE
        }
        // With both counts at 0, every view is shown again. The machine list stays selected
        // because the craftsman block ran last.
        if (data?.machineNum == 0 && data.craftsmanNum == 0) {
            mMachineCountTv.visibility = View.VISIBLE
            mMachineWorkTimeTv.visibility = View.VISIBLE
            mWorkerCountTv.visibility = View.VISIBLE
            mWorkerWorkTimeTv.visibility = View.VISIBLE
            line3.visibility = View.VISIBLE
            line4.visibility = View.VISIBLE
            line5.visibility = View.VISIBLE
            mWorkerListTv.visibility = View.VISIBLE
            mMachineListTv.visibility = View.VISIBLE
        }

        // Grouped the same way as in openMapScan. The bounds builder starts empty on each load.
        var groupMap = HashMap<String, ArrayList<SiteMachineMarkBean>>()
        boundsBuilder = LatLngBounds.Builder()
        data?.machineList?.forEach {
            if (groupMap[it.iocPath] == null) {
                groupMap[it.iocPath] = arrayListOf(it)
            } else {
                groupMap[it.iocPath]?.add(it)
            }
        }
        data?.craftsmanList?.forEach {
            if (groupMap[it.iocPath] == null) {
                groupMap[it.iocPath] = arrayListOf(it)
            } else {
                groupMap[it.iocPath]?.add(it)
            }
        }

        if (site?.isCreated != 1) {  //非自己创建的工地
            lineView1.visibility = View.GONE
            mSiteCloseTv.visibility = View.GONE
        }

        // Map resources are released before every group is loaded, keyed by its iocPath.
        mapFragment.releaseResources()
        groupMap.forEach {
            mapFragment.loadMapMark(it.value, it.key)
        }
        site?.let { site ->
            if (site.lat != site.lon) {
                mapFragment.addFence(site.lat, site.lon, site.roundRadius)
                // Bounds grow by the circle's radius, each outline point from geoms, and the
                // center. The outline is drawn from the same points.
                AMapUtils2.includeRadius(site.lat, site.lon, site.roundRadius, boundsBuilder)

                val pointList = arrayListOf<LatLng>()
                this.site?.geoms?.forEach {
                    val point = LatLng(it.lat, it.lon)
                    boundsBuilder?.include(point)
                    pointList.add(point)
                }

                mapFragment.drawFence(pointList)
                boundsBuilder?.include(LatLng(site.lat, site.lon))
                mapFragment.addAddressMarker(site.lat, site.lon, site.name)
            }
        }

        // Never null here, because it was assigned at the start of this method.
        mapFragment.zoomToBounds(boundsBuilder!!)

        // Archived sites lose their editing actions. For managers, the title button is rebound to
        // delete, replacing the more panel listener for the rest of this screen.
        if (data?.status == 1) {
            mSiteManagerTv.visibility = View.GONE
            mAddMachineTv.visibility = View.GONE
            mAddWorkerTv.visibility = View.GONE
            mUpdateSiteFenceTv.visibility = View.GONE
            mAppTitleLayout.appRightTv.visibility = View.INVISIBLE

            if (managerSite) {
                mAppTitleLayout.appRightTv.visibility = View.VISIBLE
                mAppTitleLayout.appRightTv.text = "删除"
                mAppTitleLayout.appRightTv.setOnClickListener {
                    showDeleteSiteDialog()
                }
            }
        } else {
            mAppTitleLayout.appRightTv.visibility = View.VISIBLE
        }
        // Both fragments get the data, which creates either one if it has not been accessed yet.
        machineListFragment.setSiteData(data)
        craftsmanListFragment.setSiteData(data)
    }

    override fun onLoadComplete() {
        // Posts a TimestampEvent with this site id, shows a success toast, then closes the screen.
        app.event.TimestampEvent.post(siteId)
        ToastUtils.showGrayMessage("工地关闭成功")
        finish()
    }

    override fun showSiteCreated(siteName: String) {
        // The MessageEvent also reaches this activity's own handler below, which sets the same
        // text.
        mSiteNameTv.text = siteName
        app.event.MessageEvent.post(siteId, siteName)
    }

    override fun showSiteJson(data: String?) {
        // The data string is ignored. A delayed CounterEvent with the site id is posted before the
        // screen finishes.
        app.event.CounterEvent.postWithDelay(siteId)
        finish()
    }

    override fun showSiteMessage(msg: String) {
        // Stops the spinner so a failed refresh does not keep it spinning.
        showNetErrorMsg(msg)
        mSwipeRefreshLayout.isRefreshing = false
    }

    override fun showQuitSiteFailed(msg: String?) {
        // Close and load failures share the rename toast, which skips empty messages.
        showRenameFailed(msg)
    }

    override fun showRenameFailed(msg: String?) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    override fun showSiteError(msg: String?) {
        showRenameFailed(msg)
    }

    override fun regEvent(): Boolean {
        return true
    }

    override fun onClick(v: View?) {
        // The scan icon or the map click view opens the scan screen, with taps within 1500 ms
        // dropped. The more text opens a statistics URL built from the id, the status and
        // endTimeParse, the last two defaulting to 0.
        if (((v?.id == R.id.mScanIv) || (v?.id == R.id.mapClickView))) {
            if (ClickUtils.isFastClick(1500)) {
                return
            }
            openMapScan()
        } else if (v?.id == R.id.mSiteDetailMoreTv) {
            val service = NavigationHelper.getService(RouterService::class.java)
            service.openUrl(
                ServerUrls.UrlBuilder.getStatisticSumUrl(
                    siteId.toString(),
                    site?.status ?: 0,
                    site?.endTimeParse ?: 0
                )
            )
        }
    }

    /**
     * Only sets the flag, so the reload waits for the next onStart, for example when returning
     * from another screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: app.event.RefreshEvent?) {
        needReload = true
    }

    override fun onStart() {
        super.onStart()
        if (needReload) {
            needReload = false
            onRetryData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: app.event.MessageEvent?) {
        // Ignores renames of other sites, including a null event.
        if (event?.id == siteId) {
            mSiteNameTv.text = event.message
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: app.event.LocationEvent) {
        // Reacts only to events tagged with the detail source key. A zero timestamp skips the
        // camera move, but the coverage flag is still stored and applied to the current map.
        if (event.address == MapScanUI.sourceDetailKey) {
            if (event.timestamp != 0L) {
                mapFragment.moveCamera(event.latitude, event.longitude, event.accuracy)
            }
            defaultChangeMapCoverage = event.enabled
            NavigationHelper.getService(AMapUtilsService::class.java).applyMapCoverage(event.enabled, 1, null, mapFragment.getMapView()?.map)
        }
    }
}
