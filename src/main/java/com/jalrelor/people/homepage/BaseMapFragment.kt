/*
 * Provides an abstract fragment that hosts an AMap map view created by subclasses and keeps it in
 * step with location, sensor and visibility changes. initView builds a LocationMapHelper, creates
 * the map and location button, and wires the marker, gesture and button listeners. The map view's
 * lifecycle is forwarded from onResume, onPause, onLowMemory, onSaveInstanceState and onDestroy.
 * Location updates arrive as EventBus events on the main thread and move the camera, either after
 * a short delay when the fragment is showing or later through pendingLatLng. The orientation
 * sensor rotates the helper's marker; it is registered while the fragment is shown and
 * unregistered when it is hidden or paused.
 */
package com.jalrelor.people.homepage

import android.Manifest
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.AMapGestureListener
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.eventbugmsg.UpdateMainLocationEvent
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.LogUtils
import com.jalrelor.common.utils.PermissionJumper
import com.jalrelor.people.R
import com.jalrelor.people.common.base.AppComplication
import com.jalrelor.people.common.ui.utils.DialogUtils
import com.jalrelor.people.eventbusmsg.LoactionChangeEvent
import com.jalrelor.people.eventbusmsg.LocationPermissionEvent
import com.jalrelor.people.eventbusmsg.MainAutoLocationEventBean
import com.jalrelor.people.framework.eventbus.MainMyLocationClickEventBean
import com.jalrelor.people.framework.eventbus.NetWorkStatusEventBean
import com.jalrelor.people.framework.eventbus.RequestStartLocationEventBean
import com.jalrelor.people.homepage.home.LocationMapHelper
import com.elleren.view.animation.ViewAnimator2
import com.tbruyelle.rxpermissions2.RxPermissions
import app.location.LocationSettingsChecker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseMapFragment<P : BasePresenter<*, *>> : BaseMvpFragment<P>(), SensorEventListener {
    private var homePresenter: LocationMapHelper? = null
    private var mapView: TextureMapView? = null
    private var locationButton: ImageView? = null
    protected var aMap: AMap? = null
    private var permissionHelper: RxPermissions? = null
    private var myLocationAllowed = true // 地图未被手势触碰时自动回到定位点

    open fun onMarkerSelected(marker: Marker) {} // 标记点点击回调，供子fragment重写
    open fun onLocationSettled() {} // 定位完成回调

    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    private val locationPermissions =
        arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    /**
     * Camera target from an UpdateMainLocationEvent that arrived while the fragment was not in its
     * visible status; setVisibleOrGone applies it once and clears it.
     */
    private var pendingLatLng: LatLng? = null

    /** 子类可重写以禁用传感器 */
    open fun needsSensor() = true

    /**
     * Lets subclasses read or replace the helper, but initView always assigns a new
     * LocationMapHelper, so a value set before initView is overwritten.
     */
    protected var homePresenter_: LocationMapHelper?
        get() = homePresenter
        set(value) {
            homePresenter = value
        }

    abstract fun initMapData()

    abstract fun createMapView(): TextureMapView
    abstract fun createLocationButton(): ImageView

    override fun initData() {
        // Only fetches the SensorManager here; listening starts in registerSensor from onResume or
        // onHiddenChanged.
        initSensorManager()
    }

    override fun initView() {
        // 初始化 LocationMapHelper，创建地图和定位按钮
        homePresenter = LocationMapHelper()
        mapView = createMapView()
        locationButton = createLocationButton()
        // 手动初始化地图,并且激化地图对象
        mapView?.onCreate(mSavedInstanceState)
        val map = mapView?.map
        // Without a map the method returns early, so no listeners or button click handler are set
        // and aMap stays null, which turns every later aMap?. call into a no-op.
        if (map == null) {
            ToastUtils.showGrayMessage("地图加载失败，请重试")
            return
        }
        // 注册地图监听器
        aMap = map

        aMap?.let { homePresenter?.enableMyLocation(it) }
        // Returning true marks the marker click as handled by this listener.
        aMap?.setOnMarkerClickListener { marker ->
            homePresenter?.bringMarkerToTop()
            onMarkerSelected(marker)
            true
        }
        aMap?.setAMapGestureListener(object : AMapGestureListener {
            override fun onDoubleTap(x: Float, y: Float) {
                LogUtils.logInfo("wsc", "单指双击")
            }

            override fun onSingleTap(x: Float, y: Float) {
                LogUtils.logInfo("wsc", "单指单击")
            }

            override fun onFling(x: Float, y: Float) {
                LogUtils.logInfo("wsc", "单指惯性滑动")
            }

            override fun onScroll(x: Float, y: Float) {
                LogUtils.logInfo("wsc", "单指滑动")
            }

            override fun onLongPress(x: Float, y: Float) {
                LogUtils.logInfo("wsc", "长按")
            }

            override fun onDown(x: Float, y: Float) {
                LogUtils.logInfo("wsc", "单指按下")
                // Any touch releases the location lock; the event is posted only on the first
                // touch because the flag is cleared right after.
                homePresenter?.applyLocationLock(aMap, locationButton, false)
                if (myLocationAllowed) MainAutoLocationEventBean.post(false)
                // Once cleared, automatic UpdateMainLocationEvent updates stop moving the camera
                // (see the autoLocation check in onEvent).
                myLocationAllowed = false
            }

            override fun onUp(x: Float, y: Float) {
                LogUtils.logInfo("wsc", "单指抬起")
            }

            override fun onMapStable() {
                LogUtils.logInfo("wsc", "地图稳定下来会回到此接口")
            }
        })
        // 先将地图移动到当前定位点
        if (com.jalrelor.common.base.BaseApplication.sMainGpsBean != null) {
            val originLatLng = LatLng(
                com.jalrelor.common.base.BaseApplication.sMainGpsBean.latitude,
                com.jalrelor.common.base.BaseApplication.sMainGpsBean.longitude
            )
            LocationMapHelper.moveMapToLatLng(aMap, originLatLng)
        }
        homePresenter?.refreshDefaultMarker()
        locationButton?.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            // When location services are off or permissions are missing this returns false and the
            // lock is not toggled on this click; a granted permission request only starts a new
            // location request.
            if (!checkLocationPermission()) return@setOnClickListener
            homePresenter?.toggleLocationLock(aMap, locationButton)
            UpdateMainLocationEvent.post(
                com.jalrelor.common.base.BaseApplication.sMainGpsBean.getGpsBeanWithOutAreaData(),
                false
            )
            // 当没有定位的时候 重新请求
            if (AppComplication.isDefaultLocation) {
                RequestStartLocationEventBean.post()
            }
        }
    }

    override fun regEvent(): Boolean {
        return true
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

    }

    override fun onDestroy() {
        // Nulling aMap makes event handlers that arrive after destruction do nothing.
        aMap?.let {
            it.clear()
            aMap = null
        }

        mapView?.let {
            //地图在销毁时必须清除当前地图绘制的内容或执行关闭地图操作，否则在进入下一个地图时会造成内存泄漏
            it.map?.let { it1 ->
                it1.clear()
            }
            //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
            it.onDestroy()
        }

        // super.onDestroy runs last so the map is cleared and destroyed while the fragment is
        // still valid.
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: LoactionChangeEvent) {
        // CameraPosition takes target, zoom, tilt and bearing, so the camera moves to the event's
        // point and zoom with no tilt or rotation.
        val cameraPosition = CameraPosition(
            LatLng(event.latitude, event.longitude), event.zoom, 0f, 0f
        )
        aMap?.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
        homePresenter?.applyLocationLock(aMap, locationButton, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Pairs sensor listening with visibility so a hidden fragment does not keep receiving
        // orientation updates.
        if (hidden) {
            unregisterSensor()
        } else {
            registerSensor()
        }
    }

    override fun onLowMemory() {
        mapView?.onLowMemory()
        super.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        unregisterSensor()
        //必须要写
        mapView?.onPause()
        homePresenter?.unlockMyLocation(aMap, locationButton)
    }

    override fun onResume() {
        super.onResume()
        // 重新绘制加载地图
        mapView?.onResume()
        // Below Android M the map view is animated on resume.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ViewAnimator2.animate(requireActivity(), mapView, 100)
        }
        if (!isHidden) {
            registerSensor()
        }
        val parent = parentFragment
        // The location lock is applied only when both this fragment and its parent are shown; with
        // no parent fragment it is skipped.
        if (!isHidden && parent != null && !parent.isHidden) {
            homePresenter?.applyLocationLock(aMap, locationButton, false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        //必须要写
        mapView?.onSaveInstanceState(outState)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val values = event.values
        val x = values[0]
        val y = values[1]
        val z = values[2]
        // Only the first value, the azimuth in degrees, is used.
        onRotateChanged(x)
    }

    open fun onRotateChanged(rotate: Float) {
        // Turns the heading into a marker rotation, for example an azimuth of 30 gives 360 - 30 =
        // 330.
        homePresenter?.setMarkerRotation(360 - rotate)
    }

    // ----------------- 权限与传感器 -----------------
    private fun initSensorManager() {
        try {
            // When needsSensor returns false sensorManager stays null, so registerSensor and
            // unregisterSensor do nothing.
            if (needsSensor()) {
                sensorManager = requireActivity()?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun registerSensor() {
        try {
            sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION)
            if (sensor != null) {
                sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
            } else {
                // Devices without an orientation sensor lose the manager, so later register and
                // unregister calls become no-ops.
                sensorManager = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun unregisterSensor() {
        try {
            if (sensorManager != null && sensor != null) {
                sensorManager?.unregisterListener(this, sensor)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun checkLocationPermission(): Boolean {
        // Location services are checked before permissions; when they are off the settings dialog
        // is shown and permissions are not looked at.
        if (!LocationSettingsChecker.isLocationEnabled(requireActivity())) {
            showLocationServiceDialog()
            return false
        }
        if (permissionHelper == null) {
            permissionHelper = RxPermissions(this)
        }
        // Both coarse and fine location must be granted; a missing helper counts as not granted.
        val hasPermission = permissionHelper?.let {
            it.isGranted(locationPermissions[0]) && it.isGranted(locationPermissions[1])
        } ?: false

        if (!hasPermission) {
            // Posts true before the system permission request and false when its result arrives,
            // bracketing the request for other listeners.
            LocationPermissionEvent.postEvent(true)
            val disposable =
                permissionHelper?.request(*locationPermissions)?.subscribe { granted ->
                    LocationPermissionEvent.postEvent(false)
                    if (!granted) {
                        ToastUtils.showGrayIfNotEmpty("为了提供精准的定位服务，请允许工匠人访问您的位置信息")
                    } else {
                        RequestStartLocationEventBean.post()
                    }
                }
            addDisposable(disposable)
            // Returns false straight away because the request result arrives asynchronously;
            // callers act only on the true case.
            return false
        }
        return true
    }

    private fun showLocationServiceDialog() {
        val confirmDialog = DialogUtils.createDoubleLiftDialog(
            context, "打开定位服务",
            "为了提供精准的定位服务，请在系统设置中打开定位服务",
            "取消", "设置", false
        ) { id, _ ->
            when (id) {
                // The concel button opens the system location settings and falls back to
                // PermissionJumper if that activity cannot be started.
                R.id.concel -> try {
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                } catch (e: Exception) {
                    e.printStackTrace()
                    PermissionJumper.getInstance().jumpToPermissionSettings()
                }

                // The confirm button re-posts the current location only when a real location, not
                // the default one, is known.
                R.id.confirm -> if (!AppComplication.isDefaultLocation) {
                    EventBus.getDefault().post(
                        UpdateMainLocationEvent(
                            com.jalrelor.common.base.BaseApplication.sMainGpsBean.getGpsBeanWithOutAreaData(),
                            false
                        )
                    )
                }
            }
        }
        confirmDialog.setCancelable(false)
        confirmDialog.show()
    }

    override fun setVisibleOrGone(isStatus: Boolean) {
        super.setVisibleOrGone(isStatus)
        if (isStatus) {
            pendingLatLng?.let { latLng ->
                val mapView = view?.findViewById<TextureMapView>(R.id.mTextureMapView)
                mapView?.postDelayed({
                    LocationMapHelper.moveMapToLatLng(aMap, latLng)
                }, 100)
                pendingLatLng = null
            }
        }
        Log.i(TAG, "setVisibleOrGone: $isStatus")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: NetWorkStatusEventBean) {
        Log.i("wsc", " NetWorkStatusEventBean = " + event.isConnect)
        if (event.isConnect) {
            // Reloads map content when the network comes back.
            aMap?.reloadMap()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: UpdateMainLocationEvent) {
        LogUtils.logInfo("wsc", "UpdateMainLocationEventBean = $event")
        // The my-location layer is turned on for automatic updates or whenever a real location is
        // known; the null check only guards against a missing map.
        if (event.autoLocation || !AppComplication.isDefaultLocation) {
            if (aMap?.isMyLocationEnabled != null && !aMap!!.isMyLocationEnabled) {
                aMap?.isMyLocationEnabled = true
            }
        }
        if (event.autoLocation) when {
            !myLocationAllowed -> {
                LogUtils.logInfo("wsc", "自动定位 地图已被触碰 不可回到定位点 机械")
                return
            }
        }

        when {
            // A zero latitude or longitude is treated as no fix: the event is dropped and
            // onLocationSettled is not called.
            event.location.latitude == 0.0 || event.location.longitude == 0.0 -> return
        }

        if (!event.onlyRefreshMarker) {
            val latLng = LatLng(event.location.latitude, event.location.longitude)
            LogUtils.logInfo("wsc", "latLng = $latLng")
            // When shown, the camera moves 200 ms later on the map view; otherwise the point is
            // saved for setVisibleOrGone.
            if (mIsNowVisibleOrGoneStatus) {
                requireView().findViewById<TextureMapView>(R.id.mTextureMapView).postDelayed({
                    LocationMapHelper.moveMapToLatLng(aMap, latLng)
                }, 200)
            } else {
                pendingLatLng = latLng
            }
        }
        // Called also for onlyRefreshMarker events, where the camera is not moved.
        onLocationSettled()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: MainMyLocationClickEventBean) {
        when (event.mainLocationSource) {
            // Events from the machine source are ignored; others either unlock or lock on the
            // user's location.
            MainMyLocationClickEventBean.MainLocationSource.machine -> return
            else -> when {
                event.cancelLocation -> homePresenter?.unlockMyLocation(aMap, locationButton)
                else -> homePresenter?.applyLocationLock(aMap, locationButton, false)
            }
        }
    }

}
