/*
 * Abstract base activity that hosts an AMap `TextureMapView`; subclasses supply the map view and a
 * locate button. It forwards lifecycle calls to the map view, draws through an `AMapUtils2`
 * helper, and rotates markers from the orientation sensor. `initView` must run first, because it
 * creates the helper, binds `aMap` and obtains the `SensorManager` that `onResume` registers
 * against. Marker taps read the marker's attached object and ask the presenter for machine or
 * craftsman details, which come back through the `show*` callbacks as dialogs or toasts. Marker
 * icons load through Glide, and the pending requests are kept so `clearMarkers` can cancel them.
 */
package com.jalrelor.people.site.ui.fragment

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.AMapPara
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
import com.jalrelor.people.site.base.BaseSiteActivity
import com.jalrelor.people.site.bean.MachineDetailsBean
import com.jalrelor.people.site.bean.SiteBean
import com.jalrelor.people.site.bean.SiteCraftsmanDetailBean
import com.jalrelor.people.site.bean.SiteMachineMarkBean
import com.jalrelor.people.site.other.CAMDialogs
import com.jalrelor.people.site.util.AMapUtils2
import com.elleren.view.animation.ViewAnimator2
import imageurl.ImageUrls

abstract class BaseMapActivity : BaseSiteActivity(), SensorEventListener {

    /**
     * Filled from the abstract getters in `initView`; when one is null, the calls that use it are
     * skipped.
     */
    private var mapView: TextureMapView? = null
    private var locationButton: ImageView? = null
    protected var mapHelper: AMapUtils2? = null
    /**
     * Set only when the map view exposes a map and set to null in `onDestroy`, so every use goes
     * through a safe call.
     */
    protected var aMap: AMap? = null

    // 传感器管理对象
    private var sensorManager: SensorManager? = null

    // 方向传感器
    private var orientationSensor: Sensor? = null

    override fun regEvent(): Boolean {
        return true
    }

    override fun initView() {
        mapHelper = AMapUtils2()
        mapView = getAMapView()
        locationButton = getLocationButton()
        // The map view needs `onCreate` forwarded before its `map` is read.
        mapView?.onCreate(mSavedInstanceState)

        // On failure `initView` returns early, so no marker listener, locate handler or sensor
        // manager is set up, and `registerSensor` then finds no manager.
        if (mapView?.map == null) {
            ToastUtils.showGrayMessage("地图加载失败，请重试")
            return
        }

        aMap = mapView?.map
        aMap?.let { map ->
            mapHelper?.initMapWithDefaults(map)
            // Returning true consumes the tap, so AMap's default marker-click handling does not
            // run.
            map.setOnMarkerClickListener { marker ->
                mapHelper?.bringMarkerToTop()
                onMarkerSelected(marker)
                true
            }
        }
        locationButton?.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            // Moves to the last position stored in `BaseApplication.sMainGpsBean`.
            AMapUtils2.moveCameraTo(
                aMap,
                LatLng(BaseApplication.sMainGpsBean.latitude, BaseApplication.sMainGpsBean.longitude)
            )
        }
        initSensorManager()
    }

    abstract fun getAMapView(): TextureMapView?

    abstract fun getLocationButton(): ImageView?

    open fun onMapReady() {}

    /**
     * Only `SiteMachineMarkBean` objects are handled, and a positive `machineId` wins. For
     * example, machineId 5 with craftsmanId 3 requests machine details only, and when both are 0
     * or less nothing is requested.
     */
    open fun onMarkerSelected(marker: Marker) {
        val obj: Any? = marker.getObject()
        if (obj is SiteMachineMarkBean) {
            val bean = obj
            if (bean.machineId > 0) {
                mPresenter?.let {
                    it.siteMachineDetails(
                        bean.siteId.toString(),
                        bean.machineId.toString()
                    )
                }
            } else if (bean.craftsmanId > 0) {
                mPresenter?.getSiteCraftsmanDetail(
                    bean.siteId.toString(),
                    bean.craftsmanId.toString()
                )
            }
        }
    }

    open fun onRotateChanged(rotate: Float) {
        // The sensor heading is inverted before it is applied to markers: a heading of 90 becomes
        // a rotation of 270.
        mapHelper?.setMarkerRotation(360 - rotate)
    }

    open fun showAddress(lat: Double, lon: Double, address: String?) {
        mapHelper?.addAddressMarker(layoutInflater, lat, lon, address)
    }

    open fun getMapCenter(): LatLng {
        return AMapUtils2.getCenterLatLng(getAMapView(), aMap)
    }

    open fun getZoom(): Float {
        // Falls back to 13 when there is no map or no camera position.
        var zoom = 13f
        aMap?.let {
            val position = it.cameraPosition
            if (null != position) zoom = position.zoom
        }
        return zoom
    }

    open fun drawFence(fencePoints: ArrayList<LatLng>?) {
        if (fencePoints == null || fencePoints.isEmpty()) {
            return
        }
        // 闭合围栏
        fencePoints.add(fencePoints[0])
        // The first point was appended to the caller's own list, so points A, B, C are drawn as A,
        // B, C, A.
        mapHelper?.addPolyline(resources, fencePoints)
    }

    open fun drawFenceCircle(lat: Double, lng: Double, fenceRadius: Double) {
        mapHelper?.addCircle(aMap, lat, lng, fenceRadius)
    }

    open fun drawSite(siteBean: SiteBean) {
        // A latitude of exactly 0.0 counts as "no location" and nothing is drawn. When `geoms` is
        // null the list stays empty, `drawFence` returns, and only the circle is drawn.
        if (siteBean.lat != 0.0) {
            val points = ArrayList<LatLng>()
            if (null != siteBean.geoms) {
                siteBean.geoms.forEach {
                    points.add(LatLng(it.lat, it.lon))
                }
            }

            drawFence(points)
            drawFenceCircle(siteBean.lat, siteBean.lon, siteBean.roundRadius)
        }
    }

    override fun showCraftsmanError(msg: String?) {
        super.showCraftsmanError(msg)
        // The message is toasted after the base handling has run.
        ToastUtils.showGrayMessage(msg)
    }

    override fun showCraftsmanDetail(siteId: String, bean: SiteCraftsmanDetailBean?) {
        super.showCraftsmanDetail(siteId, bean)
        // A dialog opens only when detail data arrived.
        if (bean != null) {
            CAMDialogs.showWorkerMarkerClickDialog(this@BaseMapActivity, siteId, bean)
        }
    }

    override fun showAddCraftsmenFailed(msg: String?) {
        super.showAddCraftsmenFailed(msg)
        ToastUtils.showGrayMessage(msg)
    }

    override fun showMachineDetails(siteId: String, bean: MachineDetailsBean?) {
        super.showMachineDetails(siteId, bean)
        if (bean != null) {
            CAMDialogs.showCarMarkerClickDialog(this@BaseMapActivity, siteId, bean)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the map view save its own state into the same bundle.
        mapView?.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
        // The extra refresh runs only on API levels below M.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ViewAnimator2.refreshView(this, mapView, 100)
        }
        // Registered here and unregistered in `onPause`, so sensor updates arrive only while the
        // activity is resumed.
        registerSensor()

    }

    override fun onPause() {
        super.onPause()
        unregisterSensor()
        mapView?.onPause()
        // Following is stopped on every pause.
        mapHelper?.stopFollowing(aMap, locationButton)
    }

    override fun onLowMemory() {
        mapView?.onLowMemory()
        super.onLowMemory()
    }

    override fun onDestroy() {
        // Pending icon loads are cancelled first, then the map is cleared and `aMap` is set to
        // null before the view is destroyed.
        clearMarkers()
        aMap?.clear()
        aMap = null
        mapView?.let { v ->
            v.map?.clear()
            v.onDestroy()
        }
        super.onDestroy()
    }

    // ========== Sensor 方向感应 ==========

    override fun onSensorChanged(event: SensorEvent) {
        val values = event.values
        val x = values[0]
        val y = values[1]
        val z = values[2]
        // For the orientation sensor, `values[0]` is the azimuth in degrees, and only that value
        // drives marker rotation.
        onRotateChanged(x)
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    open fun needSensor(): Boolean {
        // Subclasses return false to skip getting the `SensorManager`; `registerSensor` then does
        // nothing.
        return true
    }

    /** 初始化传感器管理器 */
    private fun initSensorManager() {
        // Any exception is printed and leaves `sensorManager` null.
        try {
            if (needSensor()) {
                sensorManager =
                    this.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 注册传感器监听器 */
    private fun registerSensor() {
        try {
            // Looked up again on each resume.
            orientationSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION)
            if (orientationSensor != null) {
                sensorManager?.registerListener(
                    this, orientationSensor,
                    SensorManager.SENSOR_DELAY_UI
                )
            } else {
                // Without an orientation sensor the manager is dropped, so later resumes skip the
                // lookup.
                sensorManager = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 取消注册传感器监听器 */
    private fun unregisterSensor() {
        try {
            // Unregisters only when both the manager and the sensor are present.
            if (sensorManager != null && orientationSensor != null && sensorManager != null) {
                sensorManager?.unregisterListener(
                    this,
                    orientationSensor
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    // ========== Marker 标记 ==========

    private val fenceOptions: PolygonOptions by lazy {
        PolygonOptions()
            .strokeWidth(DensityUtils.dp2px(context, 1f).toFloat())
            .lineJoinType(AMapPara.LineJoinType.LineJoinRound)
            .strokeColor(ResourcesCompat.getColor(resources, R.color.color_0a7efc, null))
            .fillColor(ResourcesCompat.getColor(resources, R.color.transparent, null))
    }

    /**
     * Holds one Glide target per `loadMarkerIcon` call until `clearMarkers` cancels and empties
     * the list.
     */
    private var pendingImageRequests = mutableListOf<Target<*>>()

    open fun loadMarkerIcon(markDataBeans: List<SiteMachineMarkBean>?, imageUrl: String?) {
        // A null or empty list loads nothing.
        if (markDataBeans.isNullOrEmpty()) {
            return
        }
        // 防止在页面销毁后操作
        if (context is Activity) {
            val activity = context as Activity
            if (activity.isDestroyed) {
                return
            }
        }

        // Each call gets a new `ImageView`, and the loaded bitmap in it becomes the marker icon
        // for every bean in this list.
        val view = ImageView(context)
        view.scaleType = ImageView.ScaleType.CENTER
        val request = GlideUtils.loadImageWithCallback(
            context,
            ImageUrls.getBaseUrl(imageUrl) + imageUrl,
            view, 32, 18
        ) {
            // Runs from the Glide callback, after the image has loaded into `view`.
            addMarkers(view, markDataBeans, this@BaseMapActivity)
        }
        pendingImageRequests.add(request)
    }

    open fun clearMarkers() {
        try {
            // 取消所有未完成的 Glide 请求
            for (i in pendingImageRequests.indices) {
                GlideUtils.clearTarget(context, pendingImageRequests[i])
            }

            pendingImageRequests.clear()

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    open fun zoomToBounds(boundsBuilder: LatLngBounds.Builder) {
        // The left, right and top padding is 100dp and the bottom is 1.5 times that: if 100dp is
        // 300px, the bottom is 450px.
        val padding = DensityUtils.dp2px(100f)
        aMap?.animateCamera(
            CameraUpdateFactory.newLatLngBoundsRect(
                boundsBuilder.build(),
                padding,
                padding,
                padding,
                (padding * 1.5).toInt()
            )
        )
    }

    open fun moveCamera(latitude: Double, longitude: Double, zoom: Float) {
        // Jumps without animation and resets tilt and bearing to 0.
        aMap?.moveCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition(
                    LatLng(latitude, longitude), zoom, 0f, 0f
                )
            )
        )
    }

    fun resetMap() {
        // Cancels pending icon loads before the helper clears the map content.
        clearMarkers()
        mapHelper?.clearMap()
    }

    companion object {

        // ========== Marker 标记 ==========
        private fun addMarkers(
            view: ImageView,
            locationList: List<SiteMachineMarkBean>,
            activity: BaseMapActivity
        ) {
            // Tries a snapshot of the loaded view first. If that fails, it sets the default image
            // into the view and tries again, and if that also fails it uses the resource directly.
            var descriptor = BitmapDescriptorFactory.fromView(view)
            if (descriptor == null) {
                // 先设置默认图片到 ImageView
                view.setImageResource(R.mipmap.icon_mark_default)
                descriptor = BitmapDescriptorFactory.fromView(view)
                if (descriptor == null) {
                    descriptor =
                        BitmapDescriptorFactory.fromResource(R.mipmap.icon_mark_default)
                }
            }
            descriptor?.let { desc ->
                for (hiredMachinesBean in locationList) {
                    val option = MarkerOptions()
                        .position(
                            LatLng(
                                hiredMachinesBean.lat,
                                hiredMachinesBean.lon
                            )
                        ).icon(desc)
                        .draggable(false)
                    // Every bean gets a marker at its lat/lon with the shared icon, and the bean
                    // itself is passed to the helper.
                    activity.mapHelper?.addMarker(option, hiredMachinesBean)
                }
            }
        }


    }
}
