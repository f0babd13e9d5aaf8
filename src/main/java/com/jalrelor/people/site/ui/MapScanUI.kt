/*
 * A map screen for one site, or for no site at all when siteId is 0. It reads its state from
 * intent extras. It takes marker groups, site outlines and camera bounds from a one-time
 * memory-cache handoff and draws them, then follows camera moves to keep centerLat, centerLon and
 * zoomLevel current. Rename, create and close go through mPresenter, and its callbacks
 * (onLoadComplete, showSiteRenamed, showSiteCreated) finish the screen or post events. Every exit
 * through onBackPressed posts a LocationEvent with the last camera centre, zoom, satellite state
 * and source.
 */
package com.jalrelor.people.site.ui

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.amap.api.maps.AMap
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLngBounds
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ActivityStackManager
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.MemoryCache
import com.jalrelor.people.customdialog.DialogUtils
import com.jalrelor.people.site.R
import com.jalrelor.people.site.bean.SiteBean
import com.jalrelor.people.site.bean.SiteMachineMarkBean
import com.jalrelor.people.site.other.CAMDialogs
import com.jalrelor.people.site.ui.fragment.BaseMapActivity
import com.jalrelor.toolslib.dialog.CommonDialog
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.AMapUtilsService
import app.event.MessageEvent
import app.event.LocationEvent
import app.event.TimestampEvent
import net.evrirex.custom.AppTitleLayout

class MapScanUI : BaseMapActivity(), View.OnClickListener {
    /**
     * Filled from the "siteId" extra. The value 0 switches initView to create-address mode, and it
     * is passed unchanged to the add, fence, settings, rename and quit calls.
     */
    var siteId: Long = 0
    var siteName: String? = null
    /**
     * Passed to the add-machine and add-worker search screens. They are set only from intent
     * extras and are never changed by camera moves.
     */
    var lat: Double = 0.toDouble()
    var lon: Double = 0.toDouble()
    /**
     * Start at the intent's centre, then track the camera target after each move finishes, so
     * onBackPressed reports where the user left the map.
     */
    var centerLat: Double = 0.toDouble()
    var centerLon: Double = 0.toDouble()
    /**
     * Used here only as an extra forwarded to SiteSettingUI.
     */
    var canAuth: Boolean = false

    /**
     * Set by the create-site dialog callback so that showSiteRenamed can dismiss it. It stays null
     * if that dialog was never used, and then dismissDialog does nothing.
     */
    private var dialogFragment: DialogFragment? = null
    /**
     * The 13 is replaced in initView by the "mapZoom" extra, which is 0 when that extra is
     * missing, and then by each finished camera move.
     */
    var zoomLevel = 13f
    /**
     * Compared with SOURCE_MACHINE_DETAIL to trim the layout, and echoed back in the LocationEvent
     * so the receiver knows which screen opened this one.
     */
    var source: String = ""

    override fun getAMapView(): TextureMapView? = findViewById<TextureMapView>(R.id.mTextureMapView)

    override fun getLocationButton(): ImageView? = findViewById<ImageView>(R.id.mLocationTv)

    override fun getLayoutId(): Int {
        return R.layout.cam_ui_map_scan
    }

    /**
     * The add and fence actions finish this screen after starting the next one, so it leaves the
     * back stack without posting a LocationEvent. mScanIv goes through onBackPressed, so its exit
     * does post one.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.mAddMachineTv -> {
                SearchAddActivity.startMechanical(this, lat, lon, siteId)
                finish()
            }
            R.id.mAddWorkerTv -> {
                SearchAddActivity.startWorkers(this, lat, lon, siteId)
                finish()
            }
            R.id.mUpdateSiteFenceTv -> {
                SiteScopeActivity.start(this, siteId.toString())
                finish()
            }
            R.id.mScanIv -> {
                onBackPressed()
            }
        }
    }

    /**
     * Fits the camera to the bounds built by the screen that opened this one.
     */
    private fun onLocationClick(boundsBuilder: LatLngBounds.Builder) {
        zoomToBounds(boundsBuilder)
    }

    private fun onCreateAddressClick(view: View) {
        showSiteDialog(null)
    }

    /**
     * The more menu is hidden first so it does not stay open behind the dialog. Only the
     * right-hand button leads on to the quit request.
     */
    private fun onCloseSiteClick(view: View) {
        findViewById<ConstraintLayout>(R.id.mSiteDetailMoreView).visibility = View.GONE
        CommonDialog.Builder()
                .setTitle("确认关闭工地吗？")
                .setContent("关闭工地，会移除工地中的所有机械和工人")
                .setTitleVisible(true)
                .setCloseVisible(false)
                .setLeftVisible(true)
                .setRightVisible(true)
                .setLeftText("取消")
                .setRightText("确认")
                .setRightListener({ dialog -> onCloseSiteConfirmed(dialog) })
                .createForActivity(this)
                .showDialog("close")
    }

    /**
     * Repeated fast taps return early, so only one settings screen is started.
     */
    private fun onSettingClick(view: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        findViewById<ConstraintLayout>(R.id.mSiteDetailMoreView).visibility = View.GONE
        val intent = Intent(this, SiteSettingUI::class.java)
        intent.putExtra("siteId", siteId)
        intent.putExtra("canAuth", canAuth)
        startActivity(intent)
    }

    private fun onUpdateNameClick(view: View) {
        findViewById<ConstraintLayout>(R.id.mSiteDetailMoreView).visibility = View.GONE
        // The entered text is passed to setSiteNameFromDialog, which checks for emptiness before
        // any request is sent.
        val dialog = DialogUtils.showInputDialog(this, "修改工地名称", siteName, "请输入工地名称",
                15) { value -> setSiteNameFromDialog(value) }
        dialog.show()
    }

    private fun setSiteNameFromDialog(value: String?) {
        // A null or empty value shows the prompt again as a toast, and no rename request is sent.
        if (value.isNullOrEmpty()) {
            ToastUtils.showGrayMessage("请输入工地名称")
        } else {
            mPresenter?.renameSite(siteId, value)
        }
    }

    /**
     * The result comes back through onLoadComplete on success, or through the presenter's failure
     * callbacks.
     */
    private fun onCloseSiteConfirmed(dialog: CommonDialog) {
        mPresenter?.quitSite(siteId)
    }

    /**
     * On a successful close it posts a TimestampEvent with the site id, then finishes every
     * SiteDetailUI on the activity stack before finishing itself, so the user does not return to a
     * closed site's detail screen.
     */
    override fun onLoadComplete() {
        TimestampEvent.post(siteId)
        ToastUtils.showGrayMessage("工地关闭成功")
        ActivityStackManager.getInstance().finishActivityByClass(SiteDetailUI::class.java)
        finish()
    }

    override fun showSiteRenamed(siteId: String?, name: String) {
        // Closes the create-site dialog if one is held. A null siteId skips the fence screen, but
        // this screen still finishes.
        dismissDialog()
        if (siteId != null) {
            SiteScopeActivity.start(this, siteId)
        }
        finish()
    }

    override fun showSiteCreated(siteName: String) {
        // The event carries this screen's siteId field, which is 0 when the screen was opened
        // without a site, together with the name returned for the new site.
        MessageEvent.post(siteId, siteName)
    }

    private fun notifySiteName(siteName: String) {
        mPresenter?.createSite(siteName)
    }

    /**
     * The failure message is shown the same way as a rename failure.
     */
    override fun showRemoveCraftsmanFailed(msg: String?) {
        showRenameFailed(msg)
    }

    private fun showSiteDialog(siteName: String?) {
        // The dialog is kept only so that a later showSiteRenamed can dismiss it. The entered name
        // goes straight to createSite.
        CAMDialogs.showCreateSiteDialog(this, siteName) { dialog, name ->
            dialogFragment = dialog
            notifySiteName(name)
        }
    }

    private fun dismissDialog() {
        dialogFragment?.dismiss()
    }

    override fun showRenameFailed(msg: String?) {
        // Shows a toast only when the message is not empty.
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onMoreClick(view: View) {
        findViewById<ConstraintLayout>(R.id.mSiteDetailMoreView).visibility = View.VISIBLE
    }

    override fun onBackPressed() {
        // Posted before super.onBackPressed so the state is sent while the activity is still
        // alive. The satellite flag is the ImageView's current selected state.
        LocationEvent.post(centerLat, centerLon, zoomLevel, siteId, findViewById<ImageView>(R.id.mySatelliteIv).isSelected, source)
        super.onBackPressed()
    }

    private fun onSatelliteClick(view: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        // Passes the opposite of the current selection, so each tap switches between the two
        // coverage modes. The fast-click guard above stops a double tap from switching twice.
        NavigationHelper.getService(AMapUtilsService::class.java).applyMapCoverage(!findViewById<ImageView>(R.id.mySatelliteIv).isSelected, -1, findViewById<ImageView>(R.id.mySatelliteIv), aMap)
    }

    /**
     * Reads every extra first, then sets up the layout for site or no-site mode and the
     * machine-detail source. It then clears and redraws the map from the cache handoff, moves the
     * camera and attaches the listeners.
     */
    override fun initView() {
        super.initView()
        val siteNum = intent.getIntExtra("siteNum", 0)
        canAuth = intent.getBooleanExtra("canAuth", false)
        siteId = intent.getLongExtra("siteId", 0L)
        siteName = intent.getStringExtra("siteName")
        lat = intent.getDoubleExtra("lat", 0.toDouble())
        lon = intent.getDoubleExtra("lon", 0.toDouble())
        centerLat = intent.getDoubleExtra("centerLat", 0.toDouble())
        centerLon = intent.getDoubleExtra("centerLon", 0.toDouble())
        val isManagerSite = intent.getBooleanExtra("isManagerSite", true)
        source = intent.getStringExtra(INTENT_SOURCE) ?: ""
        val hasSiteHistory = intent.getBooleanExtra("isHistory", false)
        val defaultChangeMapCoverage = intent.getBooleanExtra("defaultChangeMapCoverage", false)
        // The ImageView is selected when the extra is false. The call below passes !isSelected,
        // which equals the extra; for example, true gives isSelected false and
        // applyMapCoverage(true, ...).
        findViewById<ImageView>(R.id.mySatelliteIv).isSelected = !defaultChangeMapCoverage

        NavigationHelper.getService(AMapUtilsService::class.java).applyMapCoverage(!findViewById<ImageView>(R.id.mySatelliteIv).isSelected, -1, findViewById<ImageView>(R.id.mySatelliteIv), aMap)
        // Read after the coverage call and overrides the default of 13.
        zoomLevel = intent.getFloatExtra("mapZoom", 0F)
        val machineNum = intent.getIntExtra("machineNum", 0)
        val craftsmanNum = intent.getIntExtra("craftsmanNum", 0)
        // Each count is shown with its unit suffix appended, and a missing extra shows as 0.
        findViewById<TextView>(R.id.mSiteCountTv).text = "$siteNum" + "个"
        findViewById<TextView>(R.id.mMachineCountTv).text = "$machineNum" + "辆"
        findViewById<TextView>(R.id.mWorkerCountTv).text = "$craftsmanNum" + "名"
        findViewById<View>(R.id.mScanIv).setOnClickListener(this)
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).getAppBackView().setOnClickListener { onBackClick(it) }
        // A site id other than 0 means an existing site: the add and fence actions appear, and the
        // title button opens the more menu.
        if (siteId != 0L) {
            findViewById<LinearLayout>(R.id.siteLinear).visibility = View.GONE
            findViewById<TextView>(R.id.mCreateAddressTv).visibility = View.GONE
            findViewById<TextView>(R.id.mAddMachineTv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.mAddWorkerTv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.mUpdateSiteFenceTv).visibility = View.VISIBLE
            findViewById<AppTitleLayout>(R.id.mAppTitleLayout).setTitleText("我的工地")
            findViewById<AppTitleLayout>(R.id.mAppTitleLayout).getAppRightIb().setOnClickListener { onMoreClick(it) }
            // For a history site or a site the user does not manage, the action layout is hidden
            // and the menu button is made invisible but still takes its space.
            if (hasSiteHistory || !isManagerSite) {
                findViewById<ConstraintLayout>(R.id.layout).visibility = View.GONE
                findViewById<AppTitleLayout>(R.id.mAppTitleLayout).getAppRightIb().visibility = View.INVISIBLE
            }
        } else {
            // With no site, only the create-address action is offered, and the menu button is
            // hidden.
            findViewById<AppTitleLayout>(R.id.mAppTitleLayout).getAppRightIb().visibility = View.INVISIBLE
            findViewById<TextView>(R.id.mCreateAddressTv).visibility = View.VISIBLE
        }
        // Runs after the site branch, so for this source the site rows stay hidden and the title
        // comes from the "titleName" extra, whatever the site mode.
        if (source == SOURCE_MACHINE_DETAIL) {
            findViewById<View>(R.id.viewBg).visibility = View.GONE
            findViewById<LinearLayout>(R.id.siteLinear).visibility = View.GONE
            findViewById<LinearLayout>(R.id.linear2).visibility = View.GONE
            findViewById<LinearLayout>(R.id.linear3).visibility = View.GONE
            findViewById<AppTitleLayout>(R.id.mAppTitleLayout).setTitleText(intent.getStringExtra("titleName"))
        }

        findViewById<TextView>(R.id.mUpdateSiteFenceTv).setOnClickListener(this)
        findViewById<TextView>(R.id.mAddMachineTv).setOnClickListener(this)
        findViewById<TextView>(R.id.mAddWorkerTv).setOnClickListener(this)

        val satelliteIv = findViewById<ImageView>(R.id.mySatelliteIv)
        // Map data is handed over through the memory cache and removed once read
        var map = MemoryCache.getInstance()["machineGroup"] as HashMap<String, MutableList<SiteMachineMarkBean>>?
        val siteList  = MemoryCache.getInstance()["siteList"] as MutableList<SiteBean>?
        val builder = MemoryCache.getInstance()["boundsBuilder"] as LatLngBounds.Builder?
        MemoryCache.getInstance().remove("machineGroup")
        MemoryCache.getInstance().remove("siteList")
        MemoryCache.getInstance().remove("boundsBuilder")
        // Clears the map before the cached markers and outlines are drawn, so only the handoff
        // data is shown.
        resetMap()

        if (map != null) {
            for (entry in map!!.entries) {
                // The first bean of each group supplies the icon path for the whole group, so each
                // cached group is expected to hold at least one entry.
                loadMarkerIcon(entry.value, entry.value[0].iocPath)
            }
        }
        siteList?.forEach {
            // Each site is drawn and then labelled with its name at its own coordinates.
            drawSite(it)
            showAddress(it.lat, it.lon, it.name)
        }


        // Uses the centre and zoom read from the intent. The listener below only starts updating
        // them afterwards.
        moveCamera(centerLat, centerLon, zoomLevel)
        satelliteIv.setOnClickListener { onSatelliteClick(it) }
        findViewById<View>(R.id.mCreateAddressTv).setOnClickListener { onCreateAddressClick(it) }
        findViewById<View>(R.id.mSiteCloseTv).setOnClickListener { onCloseSiteClick(it) }
        findViewById<View>(R.id.mSiteSettingTv).setOnClickListener { onSettingClick(it) }
        findViewById<View>(R.id.mSiteUpdateNameTv).setOnClickListener { onUpdateNameClick(it) }
        // The location button fits the bounds read from the cache at creation, when present. Later
        // changes to the map do not update them.
        findViewById<View>(R.id.mLocationTv).setOnClickListener { if (builder != null) onLocationClick(builder) }
        // Only the finish callback records the position, so the values change once per completed
        // move, not on every animation frame.
        aMap?.addOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition?) {}
            override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
                // Positions with no target are ignored, and the last recorded centre and zoom are
                // kept.
                if (cameraPosition != null && cameraPosition!!.target != null) {
                    centerLat = cameraPosition!!.target.latitude
                    centerLon = cameraPosition!!.target.longitude
                    zoomLevel = cameraPosition.zoom
                }
            }
        })
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyUp(keyCode, event)
    }

    /**
     * In this class only SOURCE_MACHINE_DETAIL changes the layout. Any other source value is just
     * carried back in the LocationEvent. The getters expose the extra key and the source values to
     * callers that build the intent.
     */
    companion object {

        private val INTENT_SOURCE = "intentSource"
        private val SOURCE_DETAIL = "SOURCE_SITE_DETAIL"
        private val SOURCE_MAIN = "SOURCE_SITE_MAIN"
        private val SOURCE_MACHINE_DETAIL = "SOURCE_SITE_MACHINE_DETAIL"

        val intentSourceKey: String
            get() = INTENT_SOURCE

        val sourceDetailKey: String
            get() = SOURCE_DETAIL

        val sourceMainKey: String
            get() = SOURCE_MAIN

        val sourceMachineDetailKey: String
            get() = SOURCE_MACHINE_DETAIL
    }


}
