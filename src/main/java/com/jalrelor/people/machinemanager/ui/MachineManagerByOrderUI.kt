/*
 * Shows one machine's position, electronic fences, photos and recent work days on a map with a
 * sliding bottom panel. initView reads the launch extras and wires the adapters and click
 * handlers, then shows a loading state. Each onResume asks the presenter for a summary, and
 * showMachineSummary fills the panel and calls drawMachineOnMap, which clears the map and redraws
 * the machine marker, the work-site marker and the fence circles. showMachineDetail redraws only
 * the map. `machineDetail` stays null until the first summary arrives, and the handlers that need
 * it do nothing before then.
 */
package com.jalrelor.people.machinemanager.ui

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.jalrelor.common.base.ui.utils.DisplayUtils
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.machinemanager.R
import com.jalrelor.people.machinemanager.bean.ElectronicFencesBean
import com.jalrelor.people.machinemanager.bean.MachineDetailBean
import com.jalrelor.people.machinemanager.bean.MachineWorkBean
import com.jalrelor.people.machinemanager.mvp.MachineContract
import com.jalrelor.people.machinemanager.mvp.MachinePresenter
import com.jalrelor.toolslib.view.GridLayoutItemDecoration
import com.jalrelor.toolslib.view.TextAddressSpanView
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.AMapUtilsService
import com.evrirex.arouter.service.DialogService
import com.evrirex.arouter.service.RouterService
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import com.elleren.view.animation.ViewAnimator2
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import stats.ImageCallback
import stats.WorkTimeStats
import app.storage.KvStore
import app.util.NumberFormatUtils
import display.DensityUtils
import imageurl.ImageUrls
import java.text.DecimalFormat
import java.util.Timer
import java.util.TimerTask
import me.codeboy.android.aligntextview.AlignTextView
import net.evrirex.custom.AppTitleLayout

@Route(path = "/machinemanager/MachineManagerByOrderUI")
class MachineManagerByOrderUI() : BaseAMapActivity<MachinePresenter>(),
    MachineContract.MachineDetailView {

    /**
     * After initView this is never null, because initView reassigns it from the intent with a
     * default of 0. The `!!` uses in the click handlers depend on that.
     */
    @Autowired
    @JvmField
    var machineId: Long? = null

    /**
     * A value of 0 is treated as "no order". In that case the address is shown without a distance
     * and the title's right entry is made visible.
     */
    @Autowired
    @JvmField
    var orderId: Long? = null

    /**
     * After initView this holds 0.0 when the extra is missing. showAddress and drawMachineOnMap
     * treat 0.0 as "no work address".
     */
    @Autowired
    @JvmField
    var workLatitude: Double? = null//工作地址纬度

    @Autowired
    @JvmField
    var workLongitude: Double? = null//工作地址经度
    var createdTime: String? = null //机械创建时间
    var selectedIndex: Int? = null
    /**
     * Backs the three-column photo grid and is refilled from itemsMachineRob.thumbList on each
     * summary.
     */
    var thumbAdapter: JacenMultiAdapter<String>? = null
    /**
     * Shares `workTimeStats` as its callback, so its rows can read the maxWorkingTime that
     * showMachineSummary stores before calling setData.
     */
    var workDaysAdapter: JacenMultiAdapter<MachineWorkBean.DatesDTO>? = null

    // 刷新动画对象
    var refreshAnimator: ObjectAnimator? = null

    // 机械详情
    var machineDetail: MachineDetailBean? = null

    /**
     * Holds the fence circles currently on the map so the satellite toggle can recolor them. The
     * list is emptied each time the map is cleared, and it may contain null entries when aMap was
     * null.
     */
    var circles: ArrayList<Circle?>? = null

    // 用于定时刷新的定时器
    var refreshTimer: Timer? = null

    var workTimeStats = WorkTimeStats()

    /**
     * Supplies the map view from the layout to the base map activity.
     */
    override fun createMapView(): TextureMapView {
        return findViewById<TextureMapView>(R.id.mTextureMapView)
    }

    override fun isCompassEnabled(): Boolean {
        return true
    }

    /**
     * Needs `machineDetail` to be non-null when a work location is set, so it must run after
     * showMachineSummary stores the bean. With orderId 0 it shows only the address. Otherwise it
     * adds the distance to the work site, or shows the plain address when the latitude is 0.0.
     */
    private fun showAddress(address: String?) {
        if (orderId == 0L) {
            findViewById<TextAddressSpanView>(R.id.mAddressTv)
                .setSpanText(address)
        } else if (workLatitude != null) {
            if (workLatitude != 0.0) {
                //计算项目地址与当前位置的距离
                val latLng = LatLng(workLatitude!!, workLongitude!!)
                val latLng2 = LatLng(machineDetail!!.lat, machineDetail!!.lon)
                // The straight-line distance in metres between the work site and the machine,
                // formatted by setAddressWithDistance.
                val distance =
                    AMapUtils.calculateLineDistance(latLng, latLng2)
                setAddressWithDistance(findViewById<TextAddressSpanView>(R.id.mAddressTv), address, distance)
            } else {
                findViewById<TextAddressSpanView>(R.id.mAddressTv)
                    .setText(address)
            }
        }
    }

    override fun initView() {
        super.initView()
        ARouter.getInstance().inject(this)
        // The extras are read again after injection, with 0 defaults, so all four fields end up
        // non-null regardless of what injection produced.
        machineId = intent.getLongExtra("machineId", 0)
        orderId = intent.getLongExtra("orderId", 0)
        workLatitude = intent.getDoubleExtra("workLatitude", 0.toDouble())
        workLongitude = intent.getDoubleExtra("workLongitude", 0.toDouble())

        // The photo grid uses three columns separated by 10dp gaps.
        findViewById<RecyclerView>(R.id.mMachineRecyclerView).layoutManager = GridLayoutManager(this, 3)
        thumbAdapter = JacenMultiAdapter(this, null, ImageCallback())
        findViewById<RecyclerView>(R.id.mMachineRecyclerView).adapter =
            thumbAdapter
        findViewById<RecyclerView>(R.id.mMachineRecyclerView).addItemDecoration(
            GridLayoutItemDecoration(3, DisplayUtils.dpToPx(this, 10f), false)
        )

        workDaysAdapter =
            JacenMultiAdapter<MachineWorkBean.DatesDTO>(this, null, workTimeStats)
        findViewById<RecyclerView>(R.id.mWorkRecyclerView).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.mWorkRecyclerView).adapter =
            workDaysAdapter

        // Kept hidden until updateRightEntry shows it, which only happens when orderId is 0.
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appRightTv.visibility =
            View.GONE

        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appRightTv.setOnClickListener { data: View? ->
            NavigationHelper.getService(
                RouterService::class.java
            ).openMachineTask(machineId!!)
        }
        findViewById<TextView>(R.id.mFenceTv).setOnClickListener { view: View? -> openElectronicFence() }
        // Does nothing until a summary has been received.
        findViewById<TextView>(R.id.mDrivingTv).setOnClickListener { data: View? ->
            val machineDetail = machineDetail ?: return@setOnClickListener
            NavigationHelper.getService(DialogService::class.java).showNavigationDialog(this@MachineManagerByOrderUI, machineDetail.address,
                machineDetail.lat, machineDetail.lon
            )
        }
        // Re-centres on the machine with isResetZoom true, so the current zoom is kept but clamped
        // (see moveMapTo).
        findViewById<ImageView>(R.id.mMachineLocationIv).setOnClickListener(View.OnClickListener { view: View? ->
            if (ClickUtils.isFastClick()) {
                return@OnClickListener
            }
            val machineDetail = machineDetail ?: return@OnClickListener
            moveMapTo(
                this@MachineManagerByOrderUI.aMap,
                LatLng(machineDetail.lat, machineDetail.lon),
                true
            )
        })
        findViewById<View>(R.id.mWorkView).setOnClickListener {
            if (ClickUtils.isFastClick())
                return@setOnClickListener
            if (machineId == null || orderId == null)
                return@setOnClickListener
            //工作明细
            val intent = Intent(this, WorkTimeUI::class.java)
            intent.putExtra("machineId", machineId!!)
            intent.putExtra("orderId", orderId!!)
            startActivity(intent)
        }
        // Uses a longer 1000 ms debounce. Once this has been tapped, refreshAnimator is non-null,
        // and every later summary draws with isResetZoom false, which forces the zoom to 13.
        findViewById<ImageView>(R.id.mMachineRefreshIv).setOnClickListener {
            if (ClickUtils.isFastClick(1000))
                return@setOnClickListener
            mPresenter.fetchMachineSummary(machineId, orderId)
            refreshAnimator =
                ViewAnimator2.startRotation(findViewById<ImageView>(R.id.mMachineRefreshIv), 0, 1000)
        }
        findViewById<TextAddressSpanView>(R.id.mAddressTv).setOnSpanClickListener { viewid, position ->
            machineDetail?.let {
                NavigationHelper.getService(DialogService::class.java).showNavigationDialog(
                    this@MachineManagerByOrderUI,
                    it.address,
                    it.lat,
                    it.lon
                )
            }
        }
        findViewById<TextView>(R.id.mMoreParamsTv).setOnClickListener {
            machineDetail?.itemsMachineRob?.let {
                NavigationHelper.getService(RouterService::class.java).openMachineParams(
                    it.id,
                    it.typeName,
                    it.brandName,
                    it.brandModelName
                )
            }
        }

        // Applies the stored map type when the screen opens. The toggle below passes the inverse
        // of the icon's selected state.
        val isSatelliteMap = KvStore.getBoolean("machine_manager_map_coverage_type", false)
        NavigationHelper.getService(AMapUtilsService::class.java)
            .applyMapCoverage(
                isSatelliteMap,
                1,
                findViewById<ImageView>(R.id.mySatelliteIv),
                aMap
            )
        findViewById<ImageView>(R.id.mySatelliteIv).setOnClickListener {
            NavigationHelper.getService(AMapUtilsService::class.java)
                .applyMapCoverage(
                    !findViewById<ImageView>(R.id.mySatelliteIv).isSelected,
                    1,
                    findViewById<ImageView>(R.id.mySatelliteIv),
                    aMap
                )
            // Reads the stored preference again after the toggle call, so the circle colors follow
            // whatever value is stored at that moment. The color pairs are the same as in
            // drawFence.
            circles?.forEach { circle ->
                val isSatelliteMap = KvStore.getBoolean("machine_manager_map_coverage_type", false)
                val strokeColor = if (isSatelliteMap) "#CCFFFFFF" else "#600A7EFC"
                val fillColor = if (isSatelliteMap) "#66FFFFFF" else "#1A0A7EFC"
                circle?.fillColor = Color.parseColor(fillColor)
                circle?.strokeColor = Color.parseColor(strokeColor)
            }
        }

        findViewById<SlidingUpPanelLayout>(R.id.mSlidingUpPanelLayout).setCoveredFadeColor(resources.getColor(R.color.transparent)) //移动后底部背景颜色
        //设置初始状态（可以是collapsed、expanded等）
        findViewById<SlidingUpPanelLayout>(R.id.mSlidingUpPanelLayout).setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED)
        //设置滑动监听事件
        findViewById<SlidingUpPanelLayout>(R.id.mSlidingUpPanelLayout).addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelStateChanged(
                panel: View,
                previousState: SlidingUpPanelLayout.PanelState,
                newState: SlidingUpPanelLayout.PanelState
            ) {
                // The one-line "today" summary appears only while the panel is collapsed, since
                // the expanded panel already shows the full figures.
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    findViewById<TextView>(R.id.mTodayWorkTimeTv).visibility = View.GONE
                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    findViewById<TextView>(R.id.mTodayWorkTimeTv).visibility = View.VISIBLE
                }
            }

            override fun onPanelSlide(panel: View, slideOffset: Float) {
                Log.i("wsc", "slideOffset = $slideOffset")
            }
        })

        // The loading state is cleared by showNetLoadSuccess in showMachineSummary, or replaced by
        // the empty or error views.
        showNetLoading()
    }

    /**
     * 打开电子围栏界面
     */
    private fun openElectronicFence() {
        if (ClickUtils.isFastClick())
            return
        val intent = Intent(this, ElectronicFenceUI::class.java)
        intent.putExtra("machineId", machineId!!)
        intent.putExtra("orderId", orderId!!)
        startActivity(intent)
    }

    /**
     * With isResetZoom true, a zoom above 17 drops to 16, a zoom of 12 to 17 is kept, and anything
     * at or below 12 becomes 13. For example, 18 becomes 16, 15 stays 15 and 10 becomes 13. With
     * false the zoom is always 13. Tilt and bearing are reset to 0.
     */
    private fun moveMapTo(viewMap: AMap?, latLng: LatLng?, isResetZoom: Boolean) {
        if (viewMap == null || latLng == null) return
        var newZoom: Float = viewMap.cameraPosition.zoom
        if (isResetZoom) {
            newZoom = when {
                newZoom > 17.0F -> 16f
                newZoom > 12.0F -> newZoom
                else -> 13f
            }
        } else {
            newZoom = 13f
        }
        viewMap.moveCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition(
                    latLng,
                    newZoom,
                    0f,
                    0f
                )
            )
        )
    }


    @SuppressLint("SetTextI18n")
    fun setAddressWithDistance(textView: TextView, address: String?, distance: Float) {
        val decimalFormat = DecimalFormat("0.0")
        val distanceUnit = if (distance < 1000) {
            "米"
        } else {
            "公里"
        }
        // Below 1000 m the distance is whole metres, so 850.4 becomes "850米". From 1000 m up it is
        // kilometres with one decimal, so 2340 becomes "2.3公里".
        val data = if (distance < 1000)
            DecimalFormat("#").format(distance) + distanceUnit
        else
            decimalFormat.format(distance / 1000) + distanceUnit
        val content = "${address ?: ""}　#_# 距离项目地址${data}"
        val span = SpannableString(content)
        val drawable = resources.getDrawable(R.mipmap.m_m_icon_work_distance_arraw)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
        //设置图片显示位置
        val start = (address?.length ?: 0) + 1 //拿到开始的位置
        val end = start + 3
        span.setSpan(
            imageSpan,
            start,
            end,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // start + 4 skips "#_#" and the plain space that follows it.
        span.setSpan(
            ForegroundColorSpan(Color.parseColor("#0A7EFC")),
            start + 4,
            content.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        textView.text = span
    }

    override fun onResume() {
        super.onResume()
        // Reloads the summary every time the screen returns to the foreground, not only on first
        // open.
        mPresenter.fetchMachineSummary(machineId, orderId)
    }

    override fun onStop() {
        super.onStop()
        stopRefreshTimer();
    }

    override fun openUrl(url: String?) {}

    /**
     * Only ever shows the entry. Hiding it again happens in showStatusError.
     */
    private fun updateRightEntry() {
        if (orderId != null && orderId == 0L) {
            findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appRightTv.visibility =
                View.VISIBLE //我的机械可以查看任务
        }
    }

    /**
     * When GPS data is empty, an empty view with a "刷新" retry button is shown, and retrying calls
     * onRetryData. Other failures show only an error message.
     */
    override fun showGpsError(msg: String?, emptyGpsData: Boolean) {
        if (emptyGpsData) {
            showNetLoadEmpty(msg, R.mipmap.empty_ten, true)
            showNetLoadSetRetryText("刷新")
            updateRightEntry()
        } else {
            showNetErrorMsg(msg)
        }
    }

    override fun showGpsWarning(msg: String?, emptyGpsData: Boolean) {}

    override fun showImageError(msg: String?) {
        showStatusError(msg)
    }

    /**
     * Also used for image errors, via showImageError.
     */
    override fun showStatusError(msg: String?) {
        showNetLoadEmpty(msg, R.mipmap.empty_ten, false)
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appRightTv.visibility =
            View.GONE
    }

    // 开始刷新
    private fun startRefreshTimer() {
        stopRefreshTimer()

        // 创建新的Timer
        refreshTimer = Timer()
        val timerTask: TimerTask = object : TimerTask() {
            override fun run() {
                mPresenter.fetchMachineDetailRealtime(machineId, orderId)
            }
        }

        // 设置定时器，15秒后开始执行，每15秒执行一次
        refreshTimer?.schedule(timerTask, 15000, 15000)
    }

    private fun stopRefreshTimer() {
    }

    /**
     * Loading success and the right entry are applied even when the data is null. machineDetail is
     * assigned before showAddress, which reads it.
     */
    override fun showMachineSummary(data: MachineDetailBean?) {
        showNetLoadSuccess();
        updateRightEntry();
        if (data == null)
            return
        machineDetail = data
        createdTime = data.createdTime
        findViewById<TextView>(R.id.mGpsStatusTv).isSelected = data.gpsconnectionStatus == 1
        findViewById<TextView>(R.id.mFenceStatusTv).isSelected = data.fenceAlarmStatus == 1
        showAddress(data.address)
        findViewById<TextView>(R.id.mOrderMachineIntroTv).text = data.itemsMachineRob.intro
        findViewById<TextView>(R.id.mWorkNotes).text = data.workDays?.notes
        findViewById<AlignTextView>(R.id.mOrderMachineBrandTv).text =
            data.itemsMachineRob?.brandModelName
        findViewById<TextView>(R.id.mOrderMachineCustomNameTv).text =
            data.typeAndModel
        findViewById<TextView>(R.id.mStatusTv).text = data.status
        findViewById<TextView>(R.id.mStatusTv).isSelected = data.isStart == 1
        findViewById<ImageView>(R.id.mGpsStatusIv).setImageResource(
            if (TextUtils.isEmpty(data.gpsId))
                R.mipmap.m_m_machine_gps_uninstall
            else
                R.mipmap.m_m_machine_gps_install
        )
        // A null result from trimTrailingZeros falls back to "0", so the formatted strings never
        // receive null.
        val todayWorkingTime =
            NumberFormatUtils.trimTrailingZeros(data.workDays?.todayWorkingTime) ?: "0"
        val todayDriveDistance =
            NumberFormatUtils.trimTrailingZeros(data.workDays?.todayDriveDistance) ?: "0"
        val totalWorkingTime =
            NumberFormatUtils.trimTrailingZeros(data.workDays?.totalWorkingTime) ?: "0"
        val totalDriveDistance =
            NumberFormatUtils.trimTrailingZeros(data.workDays?.totalDriveDistance) ?: "0"
        findViewById<TextView>(R.id.mCurrentWorkTimeTv).text =
            Html.fromHtml(
                getString(
                    R.string.m_m_order_machine_today_work,
                    todayWorkingTime,
                    todayDriveDistance
                )
            )
        findViewById<TextView>(R.id.mTotalWorkTimeTv).text =
            Html.fromHtml(
                getString(
                    R.string.m_m_order_machine_total_work,
                    totalWorkingTime,
                    totalDriveDistance
                )
            )
        // This passes true only until the refresh button has been used (see the refresh click
        // handler).
        drawMachineOnMap(data, refreshAnimator == null)
        findViewById<TextView>(R.id.mTodayWorkTimeTv).text =
            "今日工时 ${data.workDays?.todayWorkingTime}小时 ${data.workDays?.todayDriveDistance}公里"
        //刷新图片
        thumbAdapter?.setData(data.itemsMachineRob.thumbList)
        // todayIndex ends on the last date flagged isToday and stays 0 if none is flagged.
        // maxWorkingTime becomes the largest workingTime; for example, 2, 5 and 3 give 5. It is
        // stored before setData so the rows are built against the new maximum.
        var todayIndex = 0;
        var maxWorkingTime = 0f
        data.workDays.dates.forEachIndexed { index, it ->
            if (it.isToday == 1) {
                todayIndex = index
            }
            if (maxWorkingTime < it.workingTime!!.toFloat()) {
                maxWorkingTime = it.workingTime!!.toFloat();
            }
        }
        workTimeStats.maxWorkingTime = maxWorkingTime;
        workDaysAdapter?.setData(data.workDays.dates)

        // The label is capped at 30, so 45 dates still read "*近30天工时".
        val totalSize = if (data.workDays.dates.size <= 30) data.workDays.dates.size else 30
        findViewById<TextView>(R.id.mTotalGpsWorkTimeTv).text = "*近${totalSize}天工时"
        findViewById<RecyclerView>(R.id.mWorkRecyclerView).scrollToPosition(if (todayIndex >= 0) todayIndex else 0)
        // Sets the map's centre point to half the screen width and 200dp from the top, instead of
        // the view's centre.
        val screenWidth = context.resources.displayMetrics.widthPixels / 2
        val screenHeight = DisplayUtils.dpToPx(200f)
        aMap?.setPointToCenter(screenWidth, screenHeight)
    }

    /**
     * Realtime updates redraw only the map, always with the zoom forced to 13. They do not replace
     * machineDetail or the panel contents.
     */
    override fun showMachineDetail(data: MachineDetailBean?) {
        if (data == null)
            return
        drawMachineOnMap(data, false)
    }

    private fun drawMachineOnMap(bean: MachineDetailBean, isResetZoom: Boolean) {
        // aMap.clear removes every marker and circle, so the circle list is emptied with it to
        // stay in step.
        aMap?.clear()
        circles?.clear()
        val markerView = LayoutInflater.from(context).inflate(
            R.layout.m_m_gao_de_mark_layout,
            null
        ) as ImageView
        // The machine marker is added only in this callback, after the icon loads. It may
        // therefore appear after the fences and the camera move below.
        GlideUtils.loadImageWithCallback(
            context,
            ImageUrls.getHeightUrl(
                DensityUtils.dpToPx(
                    context,
                    60f
                ), bean.vehicleIcon
            ),
            markerView,
            32,
            18
        ) {
            // 图片加载完成后再生成机械标记
            val markerOption =
                MarkerOptions().position(LatLng(bean.lat, bean.lon)).icon(
                    BitmapDescriptorFactory.fromView(markerView)
                ).rotateAngle(bean.direction.toFloat()).draggable(false).anchor(0.5f, 0.5f)
            aMap?.addMarker(markerOption)
        }
        //定位工作地图标
        workLatitude?.takeIf { it != 0.0 }?.let {
            val workMarker =
                MarkerOptions().position(LatLng(workLatitude!!, workLongitude!!))
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.m_m_icon_work_location))
                    .draggable(false)
            aMap?.addMarker(workMarker)
        }
        //画围栏
        bean.electronicFences?.forEach {
            drawFence(it)
        }
        moveMapTo(aMap, LatLng(bean.lat, bean.lon), isResetZoom)
    }

    /**
     * A fence whose latitude equals its longitude, such as 0/0, is skipped. The colors depend on
     * the stored map-type preference, matching the toggle handler.
     */
    fun drawFence(bean: ElectronicFencesBean) {
        if (bean.lat == bean.lon) {
            return
        }
        val isSatelliteMap = KvStore.getBoolean("machine_manager_map_coverage_type", false)
        val strokeColor = if (isSatelliteMap) "#CCFFFFFF" else "#600A7EFC"
        val fillColor = if (isSatelliteMap) "#66FFFFFF" else "#1A0A7EFC"
        val circle =
            aMap?.addCircle(
                CircleOptions()
                    .center(LatLng(bean.lat, bean.lon))
                    .radius(bean.fenceRadius.toDouble())
                    .fillColor(Color.parseColor(fillColor))
                    .strokeColor(Color.parseColor(strokeColor))
                    .strokeWidth(1f)
            )
        // The list is created on first use and keeps the result even when aMap is null.
        if (circles == null)
            circles = arrayListOf()
        circles?.add(circle)
    }

    override fun showMachineWork(data: MachineWorkBean?) {}
    /**
     * Called from the retry button of the empty view shown by showGpsError.
     */
    override fun onRetryData() {
        this@MachineManagerByOrderUI.mPresenter.fetchMachineSummary(
            machineId,
            orderId
        )
    }

    override fun showMachineDetailUpdate(data: MachineDetailBean?) {}

    override fun createPresenter(): MachinePresenter {
        return MachinePresenter()
    }

    override fun showSuccessMessage(msg: String?) {}
    override fun getLayoutId(): Int {
        return R.layout.m_m_ui_machine_manager_order
    }

    override fun showEmptyState() {}
}
