/*
 * Shows one machine's detail page for a site: its photos, driver, work hours and map position with
 * the site fence. initView reads the ids, wires the click handlers and asks the presenter for
 * details. The presenter then calls showMachineDetails, which fills the views and stores
 * machineDetails, siteMachineMark and boundsBuilder. The click handlers and openMapScan read that
 * state later. The map scan screen gets its data through Intent extras and MemoryCache, and sends
 * results back as a LocationEvent handled in onEvent.
 */
package com.jalrelor.people.site.ui

import app.site.adapter.MachineImageAdapter
import app.site.adapter.MachineWorkTimeAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Looper
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.jalrelor.common.base.ui.utils.DisplayUtils
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.MemoryCache
import com.jalrelor.people.site.R
import com.jalrelor.people.site.base.BaseSiteActivity
import com.jalrelor.people.site.bean.MachineDetailsBean
import com.jalrelor.people.site.bean.SiteMachineMarkBean
import com.jalrelor.people.site.ui.fragment.MapFragment
import com.jalrelor.people.site.util.AMapUtils2
import com.jalrelor.toolslib.dialog.CommonDialog
import com.jalrelor.toolslib.view.GridLayoutItemDecoration
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.AMapUtilsService
import com.evrirex.arouter.service.DialogService
import com.evrirex.arouter.service.RouterService
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import display.IntentUtils
import app.event.LocationEvent
import app.event.RefreshEvent
import imageurl.ImageUrls
import java.text.DecimalFormat
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.cam_ui_site_machine_detail.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import bridge.Router

@Route(path = "/site/machineDetail")
class SiteMachineDetailUI : BaseSiteActivity() {

    /**
     * ARouter fills this by injection, but initView then overwrites it from the Intent extras, so
     * it is 0 when the extra is missing.
     */
    @JvmField
    @Autowired
    var machineId: Long? = null
    @JvmField
    @Autowired
    var siteId: Long? = null
    /**
     * Holds the machine photo paths; the click handler turns each path into a full URL only when a
     * photo is tapped.
     */
    var thumbAdapter: JacenMultiAdapter<String>? = null
    var workTimeAdapter: JacenMultiAdapter<MachineDetailsBean.MachineWorkTimeBean>? = null
    var animator: ObjectAnimator? = null
    var circles: ArrayList<Circle>? = null
    var machineDetails: MachineDetailsBean? = null
    /**
     * Set to a new builder on every showMachineDetails call and null before the first one;
     * openMapScan hands it to the scan screen through MemoryCache.
     */
    var boundsBuilder: LatLngBounds.Builder? = null
    /**
     * Updated from each handled LocationEvent and passed back to the scan screen as its starting
     * coverage setting.
     */
    var changeMapCoverage = false
    /**
     * A single shared instance: showMachineDetails changes its fields and openMapScan puts this
     * same object into MemoryCache, so the scan screen sees the latest position.
     */
    val siteMachineMark = SiteMachineMarkBean()
    /**
     * Created once, on first use, with marker taps turned off; every map call in this screen goes
     * through this instance.
     */
    private val mapFragment by lazy {
        MapFragment().apply {
            setMarkerEnabled(false)
        }
    }
    /**
     * Kept as a field so showMachineDetails can set maxHours on it before handing new data to
     * workTimeAdapter.
     */
    private val workTimeHolder by lazy { MachineWorkTimeAdapter() }

    companion object Launcher {
        /**
         * The extra keys must match the getLongExtra keys read in initView.
         */
        fun start(act: Activity, siteId: Long, machineId: Long) {
            Intent(act, SiteMachineDetailUI::class.java).apply {
                putExtra("siteId", siteId)
                putExtra("machineId", machineId)
                act.startActivity(this)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.cam_ui_site_machine_detail

    override fun regEvent(): Boolean = true

    override fun initView() {
        // Injection runs first and the Intent extras are read after it, so the extras win; both
        // ids become 0 if the extras are absent.
        ARouter.getInstance().inject(this)

        machineId = intent.getLongExtra("machineId", 0)
        siteId = intent.getLongExtra("siteId", 0)

        setNowShowFragment(R.id.mFragmentContentFL, mapFragment)
        mMachineRecyclerView.apply {
            layoutManager = GridLayoutManager(this@SiteMachineDetailUI, 3)
            thumbAdapter = JacenMultiAdapter(this@SiteMachineDetailUI, null, MachineImageAdapter())
            adapter = thumbAdapter
            // Builds the preview list from machineDetails when the photo is tapped, and position
            // indexes the same thumbs list given to the adapter; url and smallUrl get the same
            // value.
            thumbAdapter?.setOnClickListener { v, position ->
                val list = ArrayList<Map<String, String>>()
                machineDetails?.machine?.thumbs?.forEach {
                    list.add(
                        hashMapOf(
                            "url" to "${ImageUrls.getBaseUrl(it)}$it",
                            "smallUrl" to "${ImageUrls.getBaseUrl(it)}$it"
                        )
                    )
                }
                Router.openImagePreview(v, list, position)
            }
            // The first argument, 3, matches the GridLayoutManager span count so the spacing fits
            // the three columns.
            addItemDecoration(
                GridLayoutItemDecoration(
                    3,
                    DisplayUtils.dpToPx(this@SiteMachineDetailUI, 10f),
                    false
                )
            )
        }
        // Pull-to-refresh repeats the detail request; showMachineDetails turns the refresh
        // indicator off again.
        mSwipeRefreshLayout.setOnRefreshListener { onRetryData() }
        workTimeAdapter = JacenMultiAdapter(this, null, workTimeHolder)
        //工时列表
        mWorkerTimeRecyclerView.apply {
            layoutManager = LinearLayoutManager(
                this@SiteMachineDetailUI,
                RecyclerView.HORIZONTAL, false
            )
            adapter = workTimeAdapter
        }
        mScanIv.setOnClickListener {
            // Ignores a tap when ClickUtils.isFastClick(1500) reports it as too fast, so a quick
            // double tap does not open the scan screen twice.
            if (ClickUtils.isFastClick(1500)) return@setOnClickListener
            openMapScan()
        }

        //设置RightTitle相关
        mAppTitleLayout.appRightTv.visibility = View.GONE
        // initView has already set machineId from the Intent, so the !! does not throw once this
        // listener can fire.
        mAppTitleLayout.appRightTv.setOnClickListener {
            NavigationHelper.getService(RouterService::class.java).startMachineTrack(
                machineId!!
            )
        }

        // On confirm, shows loading and sends siteId plus a one-item list holding machineId, both
        // as strings, to the presenter; showMachinesAdded handles success.
        mRemoveMachineTv.setOnClickListener {
            CommonDialog
                .CommonDialogBuilder()
                .setTitle("确认移除机械吗？")
                .setContent("移除后，工时等统计数据将不再统计此机械的数据。")
                .setTitleVisible(true)
                .setCloseVisible(false)
                .setLeftVisible(true)
                .setRightVisible(true)
                .setLeftText("取消")
                .setRightText("确认")
                .setRightListener {
                    showLoading()
                    mPresenter?.addMachines(siteId.toString(), arrayListOf(machineId.toString()))
                }
                .createForActivity(this)
                .showWithTag("close")
        }

        mSiteNavigationTv.setOnClickListener {
            // Does nothing until details have loaded and contain a siteVo.
            machineDetails?.siteVo?.apply {
                NavigationHelper.getService(DialogService::class.java).showNavigationDialog(
                    this@SiteMachineDetailUI,
                    addr,
                    lat,
                    lon
                )
            }
        }

        mCallPhoneIv.setOnClickListener {
            IntentUtils.dialPhone(this@SiteMachineDetailUI, machineDetails?.driver?.mobile)
        }

        mMessageIv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            // The busy flag is true only when isBusy equals 1; before details load, the driver
            // fields are null.
            NavigationHelper.getService(RouterService::class.java).openChat(
                this,
                machineDetails?.isBusy == 1,
                mMessageIv,
                machineDetails?.driver?.userUnique,
                machineDetails?.driver?.nickname,
                machineDetails?.driver?.realName
            )
        }

        mMoreParamsTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            // Runs only after details with a machine have loaded.
            machineDetails?.machine?.apply {
                NavigationHelper.getService(RouterService::class.java).openMachineParams(
                    typeId.toLong(),
                    typeName,
                    brandName,
                    modelName
                )
            }
        }

        // The first load shows the full-page loading state, which showMachineDetails clears with
        // showNetLoadSuccess.
        showNetLoading()
        mPresenter?.siteMachineDetails(siteId.toString(), machineId.toString(), false)
        // Runs once, when the main message queue goes idle; returning false removes the handler.
        // It gives the map's scroll group the page's scroll view and refresh layout.
        Looper.myQueue().addIdleHandler {
            mapFragment.getScrollGroupView()?.apply {
                setScrollView(mNestedScrollView)
                setRefresh(mSwipeRefreshLayout)
            }
            return@addIdleHandler false
        }
    }

    /**
     * Sends the site name and location (0.0 if not loaded), the current map center and zoom, the
     * title and the coverage flag as extras. The marker group, site list and bounds go through
     * MemoryCache under fixed keys.
     */
    private fun openMapScan() {
        Intent(this, MapScanUI::class.java).apply {
            putExtra(MapScanUI.intentSourceKey, MapScanUI.sourceMachineDetailKey)
            putExtra("siteId", siteId)
            putExtra("siteName", machineDetails?.siteVo?.name)
            putExtra("lat", machineDetails?.siteVo?.lat ?: 0.0)
            putExtra("lon", machineDetails?.siteVo?.lon ?: 0.0)
            mapFragment.getMapCenter().let {
                putExtra("centerLat", it.latitude)//地图中心点
                putExtra("centerLon", it.longitude)//地图中心点
            }
            putExtra("titleName", mAppTitleLayout.titleTextView.text.toString())
            putExtra("mapZoom", mapFragment.getCurrentZoom())
            putExtra("isHistory", true)
            putExtra("defaultChangeMapCoverage", changeMapCoverage)
            // The key is the machine's typeId, or 0 before details load, and the value is a
            // one-item list holding the shared siteMachineMark.
            MemoryCache.getInstance().put("machineGroup", hashMapOf((machineDetails?.machine?.typeId ?: 0) to ArrayList<SiteMachineMarkBean>().apply {
                add(siteMachineMark)
            }))
            MemoryCache.getInstance().put("siteList", arrayListOf(machineDetails?.siteVo))//设定地图上绘制的工地点
            MemoryCache.getInstance().put("boundsBuilder", boundsBuilder)
        }.run {
            // The map container, scan icon and title bar each run a shared-element transition
            // under their own transitionName.
            startActivity(this, ActivityOptionsCompat.makeSceneTransitionAnimation(this@SiteMachineDetailUI,
                    androidx.core.util.Pair.create(mFragmentContentFL as View, mFragmentContentFL.transitionName),//和该View绑定动画
                    androidx.core.util.Pair.create(mScanIv as View, mScanIv.transitionName),//和该View绑定动画
                    androidx.core.util.Pair.create(mAppTitleLayout as View, mAppTitleLayout.transitionName)//和该View绑定动画
            ).toBundle())
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LocationEvent) {
        // Only handles events whose address equals the machine-detail source key. It moves the
        // camera, stores the coverage flag for the next openMapScan call and applies coverage to
        // the map.
        if (event.address == MapScanUI.sourceMachineDetailKey) {
            mapFragment.moveCamera(event.latitude, event.longitude, event.accuracy)
            changeMapCoverage = event.enabled
            NavigationHelper.getService(AMapUtilsService::class.java).applyMapCoverage(
                event.enabled,
                -1,
                null,
                mapFragment.getMapView()?.map
            )
        }
    }

    /**
     * Repeats the same request as initView, with the same false flag.
     */
    override fun onRetryData() {
        mPresenter?.siteMachineDetails(siteId.toString(), machineId.toString(), false)
    }

    override fun showAddCraftsmenFailed(msg: String?) {
        showNetErrorMsg(msg)
    }

    override fun showSiteSettingsError(msg: String?) {
        dismissLoading()
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    /**
     * After a successful removal, posts a refresh event so other listeners can reload, then closes
     * this screen.
     */
    override fun showMachinesAdded(groupId: String?, machineIds: List<String>) {
        ToastUtils.showGrayMessage("移除成功")
        RefreshEvent.post()
        dismissLoading()
        finish()
    }

    /**
     * Builds the text as the address, an ideographic space, the "#_#" placeholder, a space, a
     * label and the distance. Distances under 1000 are shown as whole meters ("#" pattern), others
     * as kilometers with one decimal. For example, 850 gives "850米" and 2340 gives "2.3公里".
     */
    fun showSiteDistance(
        textView: TextView,
        address: String,
        distance: Float
    ) {
        val df = DecimalFormat("0.0")
        val dfMeter = DecimalFormat("#")
        val sb = StringBuilder()
        val text = "$address\u3000#_# 距离项目地址"
        sb.append(text)
        if (distance < 1000) {//米
            sb.append(
                "${dfMeter.format(distance)}米"
            )
        } else {//公里
            val distanceKM = distance / 1000
            sb.append("${df.format(distanceKM)}公里")
        }

        val string = sb.toString()
        val spannableString = SpannableString(string)
        //图标
        val drawableArraw: Drawable = resources.getDrawable(
            R.mipmap.cam_icon_work_distance_arraw
        )
        // An ImageSpan needs bounds on its drawable; these set it to its intrinsic size.
        drawableArraw.setBounds(
            0, 0, drawableArraw.intrinsicWidth,
            drawableArraw.intrinsicHeight
        )
        val span = ImageSpan(drawableArraw, ImageSpan.ALIGN_BASELINE)
        // "#_#" 占位符替换为图标
        val iconStart = address.length + 1
        spannableString.setSpan(
            span,
            iconStart,
            iconStart + 3,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        //颜色
        val colorSpan = ForegroundColorSpan(Color.parseColor("#0A7EFC"))
        // Starts at iconStart + 4 to skip the placeholder and the space after it, so the label and
        // distance are colored up to the end.
        spannableString.setSpan(
            colorSpan,
            iconStart + 4,
            string.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        textView.text = spannableString
    }

    /**
     * A null bean still stops refreshing and marks the load as successful, but it skips every
     * section that fills views. A fresh boundsBuilder keeps points from earlier loads out of the
     * zoom area.
     */
    override fun showMachineDetails(siteId: String, bean: MachineDetailsBean?) {
        mSwipeRefreshLayout.isRefreshing = false
        machineDetails = bean
        showNetLoadSuccess()
        boundsBuilder = LatLngBounds.Builder()
        //设置统计时间相关
        bean?.let {
            mCurrentWorkTimeTv.text = Html.fromHtml(
                getString(
                    R.string.cam_order_machine_work,
                    "今日工时",
                    "${it.dayManHour}小时"
                )
            )
            mTotalWorkTimeTv.text = Html.fromHtml(
                getString(
                    R.string.cam_order_machine_work,
                    "累计工时",
                    "${it.totalManHour}小时"
                )
            )
            // Hides the remove action when isExit is 1; nothing in this method shows it again.
            if (it.isExit == 1)
                mRemoveMachineTv.visibility = View.GONE
        }
        //设置用户信息
        bean?.driver?.apply {
            // Shows only the first character of realName, followed by the title suffix.
            mUserNameTv.text = "${realName.take(1)}师傅"
            mRatingBar.star = grade
            mMachineGradeScotTv.text = "${grade}分 ${assess}条"
            // Hides the score line only when the grade and the review count are both zero.
            if (grade == 0f && assess == 0) {
                mMachineGradeScotTv.visibility = View.GONE
            } else {
                mMachineGradeScotTv.visibility = View.VISIBLE
            }
        }
        //设置机械基本信息
        bean?.machine?.apply {
            mMachineNameAndTypeTv.text = "$typeName-$modelTypeName"
            mAppTitleLayout.setTitleText(mMachineNameAndTypeTv.text.toString())
            mStatusTv.text = if (isBusy == 1) "忙碌" else "空闲"
            mStatusTv.isSelected = isBusy == 1
            mOrderMachineIntroTv.text = intro
            val lng = LatLng(lat, lon)
            // Measures from the machine to the site; if siteVo is missing, the site falls back to
            // the point (0.0, 0.0).
            val distance =
                AMapUtils.calculateLineDistance(lng, LatLng(machineDetails?.siteVo?.lat ?: 0.0, machineDetails?.siteVo?.lon ?: 0.0))
            showSiteDistance(mSiteAddressTv, address?:"", distance)
            thumbAdapter?.setData(thumbs)
            mOrderMachineBrandTv.text = "$brandName-$modelName"

            // The map holds exactly one entry, for this machine's typeId, with one mark, so the
            // loop below loads that mark with its icon path.
            val marks = HashMap<Int, ArrayList<SiteMachineMarkBean>>()
            val markList = ArrayList<SiteMachineMarkBean>()
            marks[typeId] = markList
            siteMachineMark.iocPath = rightIocPath
            siteMachineMark.lat = lat
            siteMachineMark.lon = lon
            // The siteId parameter must be a numeric string, because toLong throws
            // NumberFormatException otherwise.
            siteMachineMark.siteId = siteId.toLong()
            siteMachineMark.machineId = id.toLong()
            siteMachineMark.typeId = typeId
            siteMachineMark.typeName = typeName
            markList.add(siteMachineMark)
            boundsBuilder?.include(LatLng(lat, lon))
            mapFragment.apply {
                // Called before loading marks, so each load starts the fragment from its release
                // step.
                releaseResources()
                marks.forEach {
                    loadMapMark(it.value, it.value[0].iocPath)
                }
            }
        }
        // Finds the highest daily hours so the bars can be scaled. Empty strings are skipped: for
        // "3.5", "" and "8", maxHour becomes 8. If there are no entries, it stays 0.
        var maxHour = 0f //最高工时
        bean?.hourInfos?.forEach {
            if (it.dayManHour.isNotEmpty()) {
                val floatHour = it.dayManHour.toFloat()
                if (floatHour > maxHour) maxHour = floatHour
            }
        }
        workTimeHolder.maxHours = maxHour
        workTimeAdapter?.setData(bean?.hourInfos)
        // Scrolls to the newest, last item. Seven items give index 6, and an empty list gives 0.
        val index = (workTimeAdapter?.itemCount ?: 0).let {
            if (it != 0) it - 1
            else 0
        }
        mWorkerTimeRecyclerView.layoutManager?.scrollToPosition(index)
        //设置地图相关
        bean?.siteVo?.apply {
            val siteLatLng = LatLng(lat, lon)
            // When bean.machine is absent, the machine position falls back to the site position.
            val machineLatLng = bean.machine?.let { LatLng(it.lat, it.lon) } ?: siteLatLng
            val distance = AMapUtils.calculateLineDistance(siteLatLng, machineLatLng)
            // Draws the circular fence from roundRadius, then a polygon from geoms (an empty list
            // when geoms is null), then the site address marker.
            mapFragment.addFence(lat, lon, roundRadius)
            val geom = ArrayList<LatLng>()
            this.geoms?.forEach {
                geom.add(
                    LatLng(
                        it.lat, it.lon
                    )
                )
            }
            mapFragment.drawFence(geom)
            mapFragment.addAddressMarker(lat, lon, name)
        }
        // Adds a radius of 1000.0 around the mark's position to the bounds. The site position is
        // not added, so only the machine point and this radius decide the zoom area.
        AMapUtils2.includeRadius(
            siteMachineMark.lat,
            siteMachineMark.lon,
            1000.0,
            boundsBuilder
        )
        //地图根据所有点自适应
        mapFragment.zoomToBounds(
            boundsBuilder!!
        )

    }

}
