/*
 * Shows one machine on an AMap map. The activity reads its route extras, sends detail and status
 * requests to MachinePresenter, and renders what comes back through the MachineDetailView
 * callbacks as text, a vehicle marker, a work-location marker and fence circles. A nonzero orderId
 * switches to order mode, which changes the visible groups and the work-time strings, and adds the
 * distance from the work location to the address line. machineDetail, replaced on each render,
 * feeds the locate, navigate and address-click handlers, which do nothing until it is set. circles
 * mirrors the fence circles on the map so the satellite toggle can recolor them.
 */
package com.jalrelor.people.machinemanager.ui

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group

import app.listeners.ClickGuard
import app.navigation.MapNavigator
import app.storage.KvStore
import display.DensityUtils
import display.IntentUtils
import imageurl.ImageUrls

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.customdialog.DialogUtils
import com.jalrelor.people.machinemanager.R
import com.jalrelor.people.machinemanager.bean.ElectronicFencesBean
import com.jalrelor.people.machinemanager.bean.MachineDetailBean
import com.jalrelor.people.machinemanager.bean.MachineWorkBean
import com.jalrelor.people.machinemanager.mvp.MachineContract
import com.jalrelor.people.machinemanager.mvp.MachinePresenter
import com.jalrelor.toolslib.view.TextAddressSpanView
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.AMapUtilsService
import com.evrirex.arouter.service.DialogService
import com.evrirex.arouter.service.RouterService
import com.elleren.view.animation.ViewAnimator2
import com.makeramen.roundedimageview.RoundedImageView

import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Timer

import kotlin.jvm.JvmField

import me.codeboy.android.aligntextview.AlignTextView

import net.evrirex.custom.AppTitleLayout

/**
 * Route parameters arrive as Intent extras. initView both injects them through ARouter and reads
 * them again directly, so a plain Intent with the same keys also fills them.
 */
@Route(path = "/machinemanager/MachineManagerUI")
class MachineManagerUI : BaseAMapActivity<MachinePresenter>(),
    MachineContract.MachineDetailView {
    @JvmField
    @Autowired
    var machineId: Long? = null
    @JvmField
    @Autowired
    var orderId: Long? = null
    @JvmField
    @Autowired
    var workLatitude: Double? = null
    @JvmField
    @Autowired
    var workLongitude: Double? = null
    /**
     * Copied from the detail response and forwarded to DrivingDataListUI; null until the first
     * render.
     */
    var machineCreateTime: String? = null
    /**
     * Holds the refresh-button rotation; renderMachineDetail only checks whether it is null to
     * decide how the camera zoom is chosen.
     */
    var animator: ObjectAnimator? = null
    /**
     * The last rendered detail; the locate, navigate and address-span handlers check it for null,
     * while showAddress relies on it being set already.
     */
    var machineDetail: MachineDetailBean? = null
    var url: String? = null
    /**
     * Fence circles currently on the map, created lazily by addFenceCircle and emptied whenever
     * the map is cleared, so the satellite toggle only recolors live circles.
     */
    var circles: ArrayList<Circle?>? = null
    var timer: Timer? = null
    /**
     * Set when the detail request is sent; showMachineDetailUpdate logs the elapsed time from it.
     */
    var startTime: Long = 0
    var endTime: Long = 0
    /**
     * Set by startWorkTimeLoading so that showMachineSummary knows to stop the spinner.
     */
    private var workTimeLoading: Boolean = false

    /**
     * Track query interval passed to DrivingDataListUI; it is 15 until renderMachineDetail copies
     * the server value.
     */
    var trackInterval: Int = 15

    override fun getLayoutId(): Int {
        return R.layout.m_m_ui_machine_manager
    }

    override fun createPresenter(): MachinePresenter {
        return MachinePresenter()
    }

    override fun createMapView(): TextureMapView {
        return findViewById(R.id.mTextureMapView)
    }

    override fun isCompassEnabled(): Boolean {
        return true
    }

    /**
     * Wires the click handlers, applies the stored map layer and the order or machine layout, then
     * sends the detail request and shows the loading state.
     */
    override fun initView() {
        super.initView()

        ARouter.getInstance().inject(this)

        // These direct reads overwrite the injected values, so a missing extra becomes 0 and none
        // of the four fields is null afterwards. The later orderId == null tests therefore reduce
        // to orderId != 0, and the !! uses below always find a value.
        machineId = intent.getLongExtra("machineId", 0)
        orderId = intent.getLongExtra("orderId", 0)
        workLatitude = intent.getDoubleExtra("workLatitude", 0.0)
        workLongitude = intent.getDoubleExtra("workLongitude", 0.0)
        // Hidden at start; showMRightEntry reveals it in machine mode after a render or an
        // empty-GPS error, and showStatusError hides it again.
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appRightTv.setVisibility(View.GONE)

        // Opens the edit screen for this machine through the routing service.
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appRightTv.setOnClickListener { view ->
            val routerService = NavigationHelper.getService(
                RouterService::class.java
            )
            routerService.openMachineEdit(machineId!!)
        }

        // The order fence entry and mDrivingTv both open the same electronic-fence screen.
        findViewById<TextView>(R.id.mOrderFenceTv).setOnClickListener { view -> openElectronicFence() }

        findViewById<TextView>(R.id.mFenceTv).setOnClickListener { view ->
            // 行驶轨迹
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Before the first render, machineCreateTime is null and trackInterval is the default
            // 15, and both are sent as they stand.
            val intent = Intent(this@MachineManagerUI, DrivingDataListUI::class.java)
            intent.putExtra("machineId", machineId!!)
            intent.putExtra("machineCreateTime", machineCreateTime)
            intent.putExtra("trackQueryIntervalValue", trackInterval)
            startActivity(intent)
        }

        findViewById<TextView>(R.id.mDrivingTv).setOnClickListener { view -> openElectronicFence() }

        findViewById<TextView>(R.id.mNotifyTv).setOnClickListener { view ->
            // 消息通知
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            val intent = Intent(this@MachineManagerUI, MachineNotifyUI::class.java)
            intent.putExtra("machineId", machineId!!)
            startActivity(intent)
        }

        findViewById<TextView>(R.id.mMonitoringTv).setOnClickListener { view ->
            // 工地监控
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            ToastUtils.showGrayIfNotEmpty("未升级开通该服务")
        }

        findViewById<ImageView>(R.id.mMachineLocationIv).setOnClickListener { view ->
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Recenters on the machine, keeping the current zoom clamped to the 13–16 range;
            // ignored until a detail has rendered.
            if (this@MachineManagerUI.machineDetail != null) {
                moveMapCamera(
                    aMap, LatLng(
                        machineDetail!!.lat,
                        machineDetail!!.lon
                    ), true
                )
            }
        }

        findViewById<ImageView>(R.id.mMachineRefreshIv).setOnClickListener { view ->
            if (ClickUtils.isFastClick(1000L)) {
                return@setOnClickListener
            }

            mPresenter.fetchMachineStatus(machineId, orderId)

            animator = ViewAnimator2.startRotate(
                findViewById<View>(R.id.mMachineRefreshIv) as ImageView,
                0,
                1000
            )
        }

        findViewById<TextView>(R.id.mMoveToCarTv).setOnClickListener { view ->
            if (this@MachineManagerUI.machineDetail != null) {
                val dialogService = NavigationHelper.getService(
                    DialogService::class.java
                )
                dialogService.showNavigationDialog(
                    this@MachineManagerUI,
                    machineDetail!!.address,
                    machineDetail!!.lat,
                    machineDetail!!.lon
                )
            }
        }

        findViewById<TextAddressSpanView>(R.id.mAddressTv).setOnSpanClickListener { tv, position ->
            if (this@MachineManagerUI.machineDetail != null) {
                val addr = this@MachineManagerUI.machineDetail!!.address
                showMapChooser(addr, machineDetail!!.lat, machineDetail!!.lon)
            }
        }

        // Starts the work-time spinner and requests status again; showMachineSummary or
        // showGpsError stops the spinner.
        findViewById<LinearLayout>(R.id.layout_work_time).setOnClickListener { view ->
            startWorkTimeLoading()
            requestMachineData()
        }

        // Order mode: any orderId other than 0 shows the order group instead of the machine group;
        // with 0 the layout is left as declared.
        if (orderId == null || orderId != 0L) {
            findViewById<Group>(R.id.mOrderGroup).visibility = View.VISIBLE
            findViewById<Group>(R.id.mMachineGroup).visibility = View.GONE
        }

        // Applies the persisted layer choice, false when never stored, to the map and the
        // satellite button.
        val covType = KvStore.getBoolean("machine_manager_map_coverage_type", false)
        NavigationHelper.getService(AMapUtilsService::class.java).applyMapCoverage(
            covType,
            1,
            findViewById(R.id.mySatelliteIv),
            aMap
        )


        // Flips the layer, using the button's selected state as the current value, then recolors
        // the circles already on the map.
        findViewById<ImageView>(R.id.mySatelliteIv).setOnClickListener {
            NavigationHelper.getService(AMapUtilsService::class.java).applyMapCoverage(
                !findViewById<ImageView>(R.id.mySatelliteIv).isSelected,
                1,
                findViewById(R.id.mySatelliteIv),
                aMap
            )

            /*将已存在的围栏内的点子颜色变化*/
            circles?.forEach {
                // The flag is read from the same key that addFenceCircle uses, so old and new
                // circles get the same stroke and fill pair.
                val coverageType = KvStore.getBoolean("machine_manager_map_coverage_type", false)
                var strokeColor =
                    if (!coverageType) "#600A7EFC" else "#CCFFFFFF"
                var fillColor =
                    if (!coverageType) "#1A0A7EFC" else "#66FFFFFF"
                it?.fillColor = Color.parseColor(fillColor)
                it?.strokeColor = Color.parseColor(strokeColor)
            }

        }
        // Order mode shows a placeholder for accumulated hours until renderMachineDetail or
        // showGpsWarning replaces it; machine mode shows fixed fuel text.
        if (orderId == null || orderId != 0L) {
            findViewById<TextView>(R.id.mWorkTotalTimeTv).setText(
                Html.fromHtml(
                    getString(
                        R.string.m_m_work_total_time,
                        "计算累计工时中..."
                    )
                )
            )
        } else {
            findViewById<TextView>(R.id.mWorkTotalTimeTv).setText(
                "油耗\n硬件未升级"
            )
        }

        startTime = System.currentTimeMillis()
        Log.d(TAG, "noWorkTime Api stat: ")
        mPresenter.fetchMachineDetail(machineId, orderId) // 获取设备详情
        // The loading state stays until renderMachineDetail calls showNetLoadSuccess or an error
        // callback replaces it.
        showNetLoading()
    }

    /**
     * Shows the title's right button, which opens the edit screen, only when orderId is 0; in
     * order mode it stays hidden.
     */
    private fun showMRightEntry() {
        if (orderId == null || orderId != 0L) {
            return
        }

        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appRightTv.setVisibility(View.VISIBLE)
    }

    /**
     * Spins the work-time icon endlessly, one turn per second around its center, until
     * stopWorkTimeLoading clears the animation.
     */
    private fun startWorkTimeLoading() {
        workTimeLoading = true
        val r = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        r.duration = 1000
        r.interpolator = LinearInterpolator()
        r.repeatCount = Animation.INFINITE
        findViewById<AppCompatImageView>(R.id.img_work_time_loading).startAnimation(r)
    }

    private fun stopWorkTimeLoading() {
        findViewById<AppCompatImageView>(R.id.img_work_time_loading).clearAnimation()
    }

    /**
     * Requests status again each time the screen comes back to the foreground, including right
     * after it first starts.
     */
    override fun onResume() {
        super.onResume()
        requestMachineData()
    }

    /**
     * Shared by onResume and the work-time tap; each call sends one status request.
     */
    private fun requestMachineData() {
        pauseRefresh()
        mPresenter.fetchMachineStatus(machineId, orderId)
    }

    override fun onStop() {
        super.onStop()

        pauseRefresh()
    }

    private fun pauseRefresh() {
    }

    private fun showAddress(address: String?) {
        // Only order mode with a nonzero work latitude adds the distance. If workLatitude is null,
        // nothing is written.
        if (orderId == null || orderId != 0L) {
            if (workLatitude != null) {
                if (workLatitude != 0.0) {

                    val pointWork = LatLng(workLatitude!!, workLongitude!!)
                    val lat = machineDetail!!.lat
                    val lon = machineDetail!!.lon
                    val pointBelow = LatLng(lat, lon)

                    // calculateLineDistance returns meters, which showDistanceText formats as
                    // meters or kilometers.
                    val length = AMapUtils.calculateLineDistance(pointWork, pointBelow)

                    showDistanceText(findViewById(R.id.mAddressTv), address, length)
                } else {
                    findViewById<TextAddressSpanView>(R.id.mAddressTv).text = address
                }
            }
        } else {
            // Machine mode hands the address to setSpanText; the span-click listener from initView
            // opens the map chooser.
            findViewById<TextAddressSpanView>(R.id.mAddressTv).setSpanText(address)
        }
    }

    /**
     * Always returns RESULT_OK with an empty Intent before finishing.
     */
    private fun back() {
        val intent = Intent()
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun openElectronicFence() {
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        // Both ids go to the fence screen; the !! checks hold because initView always fills these
        // fields.
        val intent = Intent(this, ElectronicFenceUI::class.java)
        intent.putExtra("machineId", machineId!!)
        intent.putExtra("orderId", orderId!!)

        startActivity(intent)
    }

    /**
     * Returns without moving when the map or the point is missing. With isResetZoom the current
     * zoom is clamped: 18 becomes 16, 10 becomes 13 and 15 stays 15. Without it the zoom is always
     * 13. Tilt and bearing are reset to 0.
     */
    private fun moveMapCamera(viewMap: AMap?, latLng: LatLng?, isResetZoom: Boolean) {
        if (viewMap == null || latLng == null) {
            return
        }
        var zoom = viewMap.cameraPosition.zoom
        if (isResetZoom) {
            if (zoom > 17f) {
                zoom = 16f
            } else if (!(zoom > 12f)) {
                zoom = 13f
            }
        } else {
            zoom = 13f
        }
        viewMap.moveCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition(
                    latLng,
                    zoom, 0f, 0f
                )
            )
        )
    }


    /**
     * Shared by showMachineSummary, which passes "workTime", and showMachineDetailUpdate, which
     * passes "noWorkTime"; the second shows a still-calculating text instead of data.workTime. A
     * null data still ends the loading state and may reveal the right button, but renders nothing.
     */
    private fun renderMachineDetail(data: MachineDetailBean?, workTimeState: String?) {
        showNetLoadSuccess()
        showMRightEntry()

        if (data != null) {
            machineDetail = data

            machineCreateTime = data.createdTime

            trackInterval = data.trackQueryIntervalValue
            // The thumbnail URL is sized for a view 68 dp tall.
            GlideUtils.loadImage(
                this@MachineManagerUI, ImageUrls.getHeightUrl(
                    DensityUtils.dp2px(context, 68F),
                    data.thumb
                ), findViewById<RoundedImageView>(R.id.mImageIv)
            )
            findViewById<TextView>(R.id.mMachineCustomNameTv).text = data.customName
            findViewById<TextView>(R.id.mMachineNameTv).text = data.typeAndModel
            findViewById<AlignTextView>(R.id.mMachineBrandTv).text = data.brandAndModel
            findViewById<TextView>(R.id.mStatusTv).text = data.status
            // isStart 1 selects the status view; any other value deselects it.
            findViewById<TextView>(R.id.mStatusTv).setSelected(data.isStart == 1)

            showAddress(data.address)

            // Fence alarm text: 1 picks the open string, and every other value picks the un-open
            // one.
            var warning: Spanned? = Html.fromHtml(getString(R.string.m_m_warning_text_un_open))
            if (data.fenceAlarmStatus == 1) {
                warning = Html.fromHtml(getString(R.string.m_m_warning_text_open))
            }
            findViewById<TextView>(R.id.mWarningTv).text = warning

            // GPS text: 1 means connected, 2 means exception, and anything else falls back to the
            // not-connected string.
            var notify: Spanned? = Html.fromHtml(getString(R.string.m_m_notify_text_un_connect))
            if (data.gpsconnectionStatus == 1) {
                notify = Html.fromHtml(getString(R.string.m_m_notify_text_connect))
            } else if (data.gpsconnectionStatus == 2) {
                notify = Html.fromHtml(getString(R.string.m_m_notify_text_exception))
            }
            // Order mode uses the m_m_work_time format and shows accumulated hours; machine mode
            // uses m_m_work_time_1 and fixed fuel text.
            if (orderId == null || orderId != 0L) {
                if (workTimeState == "noWorkTime") {
                    findViewById<TextView>(R.id.mWorkTimeTv).text =
                        Html.fromHtml(
                            getString(
                                R.string.m_m_work_time,
                                "正在计算工时..."
                            )
                        )
                } else {
                    findViewById<TextView>(R.id.mWorkTimeTv).text =
                        Html.fromHtml(
                            getString(
                                R.string.m_m_work_time,
                                data.workTime
                            )
                        )
                }
                var workTotalTime: String? = data.totalWorkTime
                // An empty or null total hides the view but keeps its space; the placeholder text
                // is still set.
                if (TextUtils.isEmpty(workTotalTime)) {
                    findViewById<TextView>(R.id.mWorkTotalTimeTv).setVisibility(View.INVISIBLE)
                    workTotalTime = "暂无数据"
                } else {
                    findViewById<TextView>(R.id.mWorkTotalTimeTv).setVisibility(View.VISIBLE)
                }
                findViewById<TextView>(R.id.mWorkTotalTimeTv).text =
                    Html.fromHtml(
                        getString(
                            R.string.m_m_work_total_time,
                            workTotalTime
                        )
                    )
                findViewById<TextView>(R.id.mWorkDescTv).setVisibility(View.VISIBLE)

            } else {
                if (workTimeState == "noWorkTime") {
                    findViewById<TextView>(R.id.mWorkTimeTv).text =
                        Html.fromHtml(
                            getString(
                                R.string.m_m_work_time_1,
                                "正在计算工时..."
                            )
                        )
                } else {
                    findViewById<TextView>(R.id.mWorkTimeTv).text =
                        Html.fromHtml(
                            getString(
                                R.string.m_m_work_time_1,
                                data.getWorkTime()
                            )
                        )
                }
                findViewById<TextView>(R.id.mWorkTotalTimeTv).text =
                    "油耗\n硬件未升级"
            }
            findViewById<TextView>(R.id.mGpsTv).text = notify

            // Until the refresh button has created an animator, a redraw keeps the user's zoom
            // clamped. This class never sets animator back to null, so after that first tap each
            // redraw snaps to zoom 13.
            drawMachineOnMap(data, animator == null)
        }
    }

    /**
     * Rebuilds the map content from one detail: it clears the map, then adds the vehicle marker
     * once its icon loads, the work-location marker and each fence circle, and finally moves the
     * camera.
     */
    private fun drawMachineOnMap(data: MachineDetailBean, isResetZoom: Boolean) {
        aMap?.clear()

        // aMap.clear also removes the circles, so the list is emptied to keep it in step with the
        // map.
        circles?.clear()

        // Inflated without a parent because the view is only turned into a bitmap for the marker
        // icon.
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.m_m_gao_de_mark_layout, null) as ImageView
        // The vehicle marker is added only when the load callback runs, centered on the point and
        // rotated by data.direction.
        GlideUtils.loadImageWithCallback(
            context,
            ImageUrls.getHeightUrl(DensityUtils.dp2px(context, 60f), data.vehicleIcon),
            view,
            32, 18
        ) {

            val markerOption = MarkerOptions()
                .position(LatLng(data.lat, data.lon))
                .icon(BitmapDescriptorFactory.fromView(view))
                .rotateAngle(data.direction.toFloat())
                .draggable(false)
                .anchor(0.5f, 0.5f)
            aMap?.addMarker(markerOption)
        }

        // A work latitude of 0.0 means no work location, so no marker is added.
        workLatitude?.takeIf { it != 0.0 }?.let {
            val markerOption = MarkerOptions()
                .position(LatLng(workLatitude!!, workLongitude!!))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.m_m_icon_work_location))
                .draggable(false)
            aMap?.addMarker(markerOption)
        }

        // Each fence goes through addFenceCircle, which skips fences whose latitude equals their
        // longitude.
        val electronicFences = data.electronicFences
        if (electronicFences != null) {
            val size = electronicFences.size
            for (i in 0 until size) {
                val electronicFence = electronicFences[i]
                addFenceCircle(electronicFence)
            }
        }

        moveMapCamera(
            aMap, LatLng(
                data.lat,
                data.lon
            ), isResetZoom
        )
    }

    /**
     * Lists three map apps. The chosen app gets only the destination, with zero origin coordinates
     * and an empty origin name, and an app that isn't installed gives a toast instead.
     */
    private fun showMapChooser(address: String, lat: Double, lon: Double) {
        val arr = arrayListOf<String>().apply {
            add("高德地图")
            add("百度地图")
            add("腾讯地图")
        }

        DialogUtils.showListDialog(this, arr, object : ClickGuard() {
            override fun checkClick(v: View?, position: Int) {
                super.checkClick(v, position)

                // Branches 0, 1 and 2 follow the order of the list built above.
                when (viewId) {
                    0 -> {
                        if (MapNavigator.isAmapInstalled()) {
                            MapNavigator.openAmap(this@MachineManagerUI, 0.0, 0.0, "", lat, lon, address)
                        } else {
                            ToastUtils.showGrayIfNotEmpty("请下载安装高德地图")
                        }
                    }
                    1 -> {
                        if (MapNavigator.isBaiduMapInstalled()) {
                            MapNavigator.openBaiduMap(this@MachineManagerUI, 0.0, 0.0, "", lat, lon, address)
                        } else {
                            ToastUtils.showGrayIfNotEmpty("请下载安装百度地图")
                        }
                    }
                    2 -> {
                        if (MapNavigator.isTencentMapInstalled()) {
                            MapNavigator.openTencentMap(this@MachineManagerUI, 0.0, 0.0, "", lat, lon, address)
                        } else {
                            ToastUtils.showGrayIfNotEmpty("请下载安装腾讯地图")
                        }
                    }
                }
            }
        }).show()

    }

    /**
     * Draws one fence as a circle with a stroke width of 1 and a radius of fenceRadius meters,
     * colored from the stored layer flag, and records it in circles.
     */
    fun addFenceCircle(data: ElectronicFencesBean) {
        // Equal latitude and longitude, such as 0.0 and 0.0, skip the fence entirely.
        if (data.lat == data.lon) {
            return
        }
        val coverageType = KvStore.getBoolean("machine_manager_map_coverage_type", false)
        // 描边色
        var strokeColor =
            if (!coverageType) "#600A7EFC" else "#CCFFFFFF"
        // 填充色
        var fillColor =
            if (!coverageType) "#1A0A7EFC" else "#66FFFFFF"
        // With no map the result is null, but it is still added; entries can be null, so the
        // recolor loop uses safe calls.
        val circle = aMap?.addCircle(
            CircleOptions()
                .center(LatLng(data.lat, data.lon))
                .radius(data.fenceRadius.toDouble())
                .fillColor(Color.parseColor(fillColor))
                .strokeColor(Color.parseColor(strokeColor))
                .strokeWidth(1f)
        )
        if (circles == null) {
            circles = ArrayList()
        }
        circles?.add(circle)
    }

    override fun showImageError(msg: String?) {

    }

    override fun onBackPressed() {
        back()
    }

    /**
     * Replaces the screen with an empty state whose message dials a service number on tap. It sets
     * retry type 1 so the retry button goes to onOhterRetryData, hides the right button and asks
     * the presenter to refresh.
     */
    override fun showStatusError(msg: String?) {
        val spannableString = SpannableString("您没有绑定星辰号智能云盒\n客服电话 400-555-0100")
        // Indices 18 to 30 cover the phone number after the space in the 30-character message, and
        // that part is colored; the click span covers the whole message.
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.blue_line)),
            18,
            30,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val mErrorMsgTv = mNetLoadView.findViewById<TextView>(R.id.mErrorMsgTv)

        // LinkMovementMethod lets ClickableSpan taps reach onClick, and the transparent highlight
        // hides the press color.
        mErrorMsgTv.movementMethod = LinkMovementMethod.getInstance()
        mErrorMsgTv.highlightColor = Color.TRANSPARENT

        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(v: View) {
                IntentUtils.dialPhone(context, "4005550100")
            }

            override fun updateDrawState(ds: TextPaint) {
                // Drops the default link underline, leaving only the colored span.
                ds.isUnderlineText = false
            }
        }, 0, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        showNetLoadEmpty(
            spannableString,
            R.mipmap.empty_ten,
            false
        )

        showNetLoadSetRetryText("去购买")
        showNetLoadRetryType(1)

        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appRightTv.setVisibility(View.GONE)

        mPresenter.refreshMachine()
    }

    /**
     * Retry type 1, set in showStatusError, arrives here and opens a route in the authentication
     * module.
     */
    override fun onOhterRetryData(retryType: Int) {
        NavigationHelper.navigate(context, "/authenticationmodule/NorsaNixOActivity")
    }

    /**
     * Shows interim texts while GPS data is pending; both arguments are ignored.
     */
    override fun showGpsWarning(msg: String?, emptyGpsData: Boolean) {
        findViewById<TextView>(R.id.mWorkTimeTv).text =
            Html.fromHtml(
                getString(
                    R.string.m_m_work_time,
                    "今日工时正在获取中..."
                )
            )
        if (orderId == null || orderId != 0L) {
            findViewById<TextView>(R.id.mWorkTotalTimeTv).text =
                Html.fromHtml(
                    getString(
                        R.string.m_m_work_total_time,
                        "获取失败"
                    )
                )
        } else {
            findViewById<TextView>(R.id.mWorkTotalTimeTv).text = "油耗\n硬件未升级"
        }
    }

    /**
     * Always stops the work-time spinner. Empty GPS data shows an empty state with a refresh retry
     * and may reveal the right button; other failures show the network error message.
     */
    override fun showGpsError(msg: String?, emptyGpsData: Boolean) {
        stopWorkTimeLoading()
        if (emptyGpsData) {
            showNetLoadEmpty(
                msg,
                R.mipmap.empty_ten,
                true
            )
            showNetLoadSetRetryText("刷新")
            showMRightEntry()
        } else {
            showNetErrorMsg(msg)
        }
    }

    /**
     * Retry sends only the status request again, not the detail request.
     */
    override fun onRetryData() {
        mPresenter.fetchMachineStatus(machineId, orderId)
    }

    override fun showMachineSummary(data: MachineDetailBean?) { //basicInformation 基本信息
        Log.d(TAG, "basicInformation Api end: ")
        // Stops the spinner only when the work-time tap started it, then renders with the real
        // work time.
        if (workTimeLoading) {
            stopWorkTimeLoading()
        }
        renderMachineDetail(data, "workTime")
    }

    override fun showMachineDetailUpdate(data: MachineDetailBean?) { //noWorkTime 无工时
        // Logs the time since the detail request was sent, then renders with the work time still
        // pending.
        Log.d(TAG, "noWorkTime Api end: ${System.currentTimeMillis() - startTime}")
        renderMachineDetail(data, "noWorkTime")
    }

    override fun openUrl(url: String?) {
        // A null url is ignored; otherwise it is stored and the retry button is shown.
        if (url != null) {
            this.url = url

            showNetSetRetryBtnVisibility(View.VISIBLE)
        }
    }

    /**
     * Formats a distance below 1000 as whole meters and anything larger as kilometers with one
     * decimal: 850.4 gives 850 meters and 1234 gives 1.2 kilometers.
     */
    fun showDistanceText(textView: TextView, address: String?, distance: Float) {
        val decimalFormat = DecimalFormat("0.0")
        val decimalFormatInteger = DecimalFormat("#")
        val distanceText: String?
        distanceText = if (distance < 1000) {
            "${decimalFormatInteger.format(distance)}米"
        } else {
            val kmFloat = distance / 1000
            "${decimalFormat.format(kmFloat)}公里"
        }
        // The #_# token right after the full-width space is where the arrow icon goes.
        val addressText = "${address ?: ""}　#_# 距离项目地址$distanceText"

        var spannable = SpannableString(addressText)
        val icDrawable =
            resources.getDrawable(R.mipmap.m_m_icon_work_distance_arraw)
        icDrawable.setBounds(
            0,
            0,
            icDrawable.intrinsicWidth,
            icDrawable.intrinsicHeight
        )
        val alignMiddle = ImageSpan(icDrawable, ImageSpan.ALIGN_BASELINE)

        // 图标位置紧跟地址后的空格
        val index: Int = (address?.length ?: 0) + 1
        // For address "ABC", the full-width space is at 3 and the token at 4 to 6, so the icon
        // covers 4..7; a null address puts the token at 1..4.
        spannable.setSpan(
            alignMiddle,
            index,
            index + 3,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // index + 4 skips the token and the space after it, so only the distance label and its
        // value are colored.
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#0A7EFC")),
            index + 4,
            addressText.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        textView.text = spannable
    }

    override fun showSuccessMessage(msg: String?) {

    }

    override fun showEmptyState() {

    }

    override fun showMachineDetail(data: MachineDetailBean?) {

    }

    override fun showMachineWork(data: MachineWorkBean?) {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
