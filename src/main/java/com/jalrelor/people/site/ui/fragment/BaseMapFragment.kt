/*
 * Hosts an AMap TextureMapView for subclasses. initView binds the view and locate button that the
 * subclass supplies, applies the helper's map defaults and sends marker taps to onMarkerSelected.
 * The fragment's lifecycle calls (create, resume, pause, save state, low memory, destroy) are
 * passed on to the map view. An orientation sensor is listened to only while the fragment is
 * resumed and not hidden, and its heading turns into marker rotation. Marker icons load through
 * Glide, and the targets are kept in pendingRequests so releaseResources can cancel them; before
 * initView runs, aMap and mapHelper are null and every map method does nothing.
 */
package com.jalrelor.people.site.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.core.content.res.ResourcesCompat

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.AMapPara
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolygonOptions
import com.bumptech.glide.request.target.Target
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.DensityUtils
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.site.R
import com.jalrelor.people.site.base.BaseSiteFragment
import com.jalrelor.people.site.bean.SiteMachineMarkBean
import com.jalrelor.people.site.util.AMapUtils2
import com.elleren.view.animation.ViewAnimator2
import com.tbruyelle.rxpermissions2.RxPermissions
import imageurl.ImageUrls

/**
 * 地图基础Fragment：统一管理高德地图生命周期、方向传感器及标记图标加载。
 * 需要处理的回调在子类中 override 即可。
 */
abstract class BaseMapFragment : BaseSiteFragment(), SensorEventListener {

    // ===================== 抽象接口：子类必须实现 =====================
    /** 获取地图控件，子类实现 */
    abstract fun getMapView(): TextureMapView?

    /** 获取定位按钮，子类实现 */
    abstract fun getLocateButton(): ImageView?

    abstract fun onMapReady()

    // ===================== 成员变量 =====================
    private var mapView: TextureMapView? = null
    /**
     * Stays null when the subclass returns null, and then no locate click listener is attached.
     */
    private var locateButton: ImageView? = null
    /**
     * Null if the map failed to load or after onDestroyView. Every use is a safe call, so map
     * methods then silently do nothing.
     */
    protected var aMap: AMap? = null
    /**
     * Created in initView. Subclasses may swap it through setMapHelper.
     */
    private var mapHelper: AMapUtils2? = null

    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    private var rxPermissions: RxPermissions? = null

    // 传感器：地图朝向旋转
    private var sensorManager: SensorManager? = null
    /**
     * Set by registerSensor and read by unregisterSensor, so unregistering only works after a
     * successful register.
     */
    private var orientationSensor: Sensor? = null

    // 公共资源
    private val fenceOptions by lazy {
        PolygonOptions()
            .strokeWidth(DensityUtils.dp2px(context, 1f).toFloat())
            .lineJoinType(AMapPara.LineJoinType.LineJoinRound)
            .strokeColor(ResourcesCompat.getColor(resources, R.color.color_0a7efc, null))
            .fillColor(ResourcesCompat.getColor(resources, R.color.transparent, null))
    }

    /**
     * Glide targets started by loadMapMark, kept until cancelPendingLoads clears them.
     */
    private val pendingRequests = mutableListOf<Target<*>>()

    // ===================== 公共入口 =====================
    override fun initView() {
        mapHelper = AMapUtils2()
        mapView = getMapView()
        locateButton = getLocateButton()

        // onCreate must run before the map property is read, and it receives the state saved by
        // the base fragment.
        mapView?.onCreate(mSavedInstanceState)
        // On failure the method returns early: aMap stays null and no marker or locate listeners
        // are set, though mapHelper already exists.
        if (mapView?.map == null) {
            ToastUtils.showGrayMessage("地图加载失败，请重试")
            return
        }
        aMap = mapView?.map
        aMap?.let {
            getMapHelper()?.initMapWithDefaults(it)
            it.setOnMarkerClickListener { marker -> onMarkerClicked(marker) }
        }
        locateButton?.setOnClickListener { onLocateClicked(it) }
    }

    override fun initData() {
        // The sensor manager is fetched here. registerSensor does nothing while it is still null.
        initSensorManager()
    }

    override fun regEvent(): Boolean = true

    // ===================== 地图生命周期（基类统一管理） =====================
    override fun onPause() {
        super.onPause()
        // Stops heading updates before the map pauses, so markers are not rotated while off
        // screen.
        unregisterSensor()
        mapView?.onPause()
        mapHelper?.stopFollowing(aMap, locateButton)
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
        // Below Android M (API 23) only, the map view is passed to ViewAnimator2 on each resume.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ViewAnimator2.animateView(getHostActivity(), mapView, 100)
        }
        // A hidden fragment does not listen to the sensor. onHiddenChanged registers it once the
        // fragment is shown.
        if (!isHidden) registerSensor()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending icon loads are cancelled and helper markers cleared before the map itself is
        // torn down.
        releaseResources()
        aMap?.clear()
        aMap = null
        mapView?.let {
            it.map?.clear()
            it.onDestroy()
        }
        // Nulling mapView and aMap here means the later onDestroy finds nothing left, so the map
        // view is destroyed only once.
        mapView = null
    }

    override fun onDestroy() {
        // 基类统一销毁地图
        aMap?.clear()
        aMap = null
        mapView?.let {
            it.map?.clear()
            it.onDestroy()
        }
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) unregisterSensor() else registerSensor()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        mapView?.onLowMemory()
        super.onLowMemory()
    }

    // ===================== 地图控制 =====================
    /** 移动相机 */
    open fun moveCamera(lat: Double, lng: Double, zoom: Float) {
        // Tilt and bearing are both set to 0, so moving the camera also undoes any map rotation or
        // tilt.
        aMap?.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(LatLng(lat, lng), zoom, 0f, 0f)))
    }

    /**
     * Falls back to 13 when the map or its camera position is missing.
     */
    open fun getCurrentZoom(): Float = aMap?.cameraPosition?.zoom ?: 13f

    /**
     * Reads the view again through getMapView() instead of the stored field.
     */
    open fun getMapCenter(): LatLng = AMapUtils2.getCenterLatLng(getMapView(), aMap)

    open fun zoomToBounds(builder: LatLngBounds.Builder) {
        val padding = DensityUtils.dpToPx(80f)
        // Padding is left, right, top, bottom, so the bottom gets half. For example, 160px padding
        // gives 160px on three sides and 80px at the bottom.
        aMap?.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), padding, padding, padding, (padding / 2)))
    }

    open fun onMapRefresh() {}

    // ===================== 围栏 =====================
    open fun addFence(lat: Double, lng: Double, radius: Double) {
        mapHelper?.addCircle(aMap, lat, lng, radius)
    }

    /** 绘制多边形围栏 */
    open fun drawFence(pointList: ArrayList<LatLng>?) {
        if (pointList.isNullOrEmpty()) return
        // Closes the ring by repeating the first point. This changes the caller's list, which
        // grows by one point on each call.
        pointList.add(pointList[0])
        mapHelper?.addPolyline(resources, pointList)
    }

    // ===================== 定位相关 =====================
    open fun addAddressMarker(lat: Double, long: Double, desc: String?) {
        mapHelper?.addAddressMarker(layoutInflater, lat, long, desc)
    }

    // ===================== 图标资源加载 =====================
    open fun loadMapMark(
        datas: List<SiteMachineMarkBean>?,
        iconUrl: String?
    ) {
        if (datas.isNullOrEmpty()) return
        // Skips the work when the host activity is already destroyed.
        if (context is Activity && (context as Activity).isDestroyed) return

        val markSize = 32
        val windowIconSize = 18

        // 挂载图标到 Marker
        fun addMarker(bitmap: BitmapDescriptor) {
            // Every bean gets the same icon, and markers are added only once the icon callback
            // runs.
            datas.forEach { bean ->
                mapHelper?.addMarker(
                    MarkerOptions()
                        .position(LatLng(bean.lat, bean.lon))
                        .icon(bitmap)
                        .draggable(false),
                    bean
                )
            }
        }

        // An off-screen ImageView is the render surface; fromView takes a snapshot of it as the
        // marker bitmap.
        val imageView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER
        }

        // 加载图标
        val target = GlideUtils.loadImageWithCallback(context, ImageUrls.getBaseUrl(iconUrl) + iconUrl, imageView, markSize, windowIconSize) {
            var bitmap = BitmapDescriptorFactory.fromView(imageView)
            // If the snapshot fails, the default mark is drawn into the view and snapshotted
            // again. As a last step the descriptor is built straight from the resource.
            if (bitmap == null) {
                val resId = R.mipmap.icon_mark_default
                imageView.setImageResource(resId)
                bitmap = BitmapDescriptorFactory.fromView(imageView) ?: BitmapDescriptorFactory.fromResource(resId)
            }
            bitmap?.let { d -> addMarker(d) }
        }
        // Kept so the load can be cancelled if the view is destroyed first.
        pendingRequests.add(target)
    }

    /** 取消所有图标请求 */
    open fun cancelPendingLoads() {
        try {
            // If any clear throws, the loop stops and the list is not cleared, so the same targets
            // stay for the next call.
            val size = pendingRequests.size
            for (i in 0 until size) {
                val target = pendingRequests[i]
                GlideUtils.clearTarget(context, target)
            }
            pendingRequests.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ===================== 工具方法 =====================
    private fun onMarkerClicked(marker: Marker): Boolean {
        mapHelper?.bringMarkerToTop()
        onMarkerSelected(marker)
        // Returning true tells AMap the click was handled, so its default marker-click behaviour
        // does not run.
        return true
    }

    /** 子类可重写：Marker点击处理 */
    open fun onMarkerSelected(marker: Marker) {}

    private fun onLocateClicked(v: View?) {
        // Rapid repeat taps are ignored.
        if (ClickUtils.isFastClick()) return
        // Uses the app-wide GPS position kept in BaseApplication, not a fresh location fix.
        AMapUtils2.moveCameraTo(
            aMap,
            LatLng(BaseApplication.sMainGpsBean.latitude, BaseApplication.sMainGpsBean.longitude)
        )
    }

    // ===================== 资源释放 =====================
    fun releaseResources() {
        cancelPendingLoads()
        mapHelper?.clearMap()
    }

    // ===================== 传感器相关 =====================
    private fun initSensorManager() {
        try {
            if (shouldUseSensor()) {
                // A null host activity makes the cast throw. The catch then leaves sensorManager
                // null, which disables the sensor.
                sensorManager = getHostActivity()?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Subclasses return false to keep sensorManager null, so no heading listener is ever
     * registered.
     */
    open fun shouldUseSensor(): Boolean = true

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent) {
        val values = event.values
        // For TYPE_ORIENTATION, values[0] is the azimuth in degrees, from 0 to 360.
        rotateMap(values[0])
    }

    private fun registerSensor() {
        try {
            // If the device has no orientation sensor, sensorManager is dropped, so later
            // registers and unregisters do nothing.
            orientationSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION)
            orientationSensor?.let {
                sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
            } ?: run {
                sensorManager = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun unregisterSensor() {
        try {
            if (sensorManager != null && orientationSensor != null) {
                sensorManager?.unregisterListener(this, orientationSensor)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun rotateMap(rotation: Float) {
        // Turns the heading into the opposite rotation. For example, a heading of 90 gives a
        // marker rotation of 270.
        mapHelper?.setMarkerRotation(360 - rotation)
    }

    // ===================== 子类快速访问工具 =====================
    protected fun getMapHelper(): AMapUtils2? = mapHelper
    /**
     * Swapping the helper after initView does not re-apply initMapWithDefaults to the new helper.
     */
    protected fun setMapHelper(helper: AMapUtils2?) {
        mapHelper = helper
    }
}
