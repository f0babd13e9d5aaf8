/*
 * A base activity that gets a map view from the subclass, ties it to the activity lifecycle and
 * applies shared map settings. initView creates the view and forwards the saved state. If no map
 * is available, it shows a toast and closes the screen. Otherwise it stores the map, turns off the
 * zoom buttons, rotation and tilt gestures, and lets the overridable isCompassEnabled decide the
 * compass. The pause, resume, save and destroy callbacks are forwarded to the map view.
 */
package com.jalrelor.people.machinemanager.ui

import android.os.Bundle

import com.amap.api.maps.AMap
import com.amap.api.maps.TextureMapView
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.base.ui.utils.ToastUtils

/**
 * Description: 封装 高德地图 创建、生命周期、异常处理
 */
abstract class BaseAMapActivity<P:BasePresenter<*,*>> : BaseStateBarActivity<P>() {

    var mapView: TextureMapView? = null
    var aMap: AMap? = null

    override fun initView() {
        mapView = createMapView()
        // The view must receive onCreate with the saved state before its map is read.
        mapView?.onCreate(mSavedInstanceState)

        if (mapView?.map == null){
            ToastUtils.showGrayMessage("地图加载失败，请重试")
            finish()
            return
        }
        aMap = mapView?.map

        // 配置通用地图样式
        configureMap(aMap!!)
    }

    /**
     * 创建地图控件
     */
    abstract fun createMapView(): TextureMapView


    /**
     * 通用地图样式配置
     */
    fun configureMap(aMap: AMap) {
        // The field is reassigned from the view, while the settings below are applied to the map
        // passed in.
        this.aMap = mapView!!.map
        val uiSettings = aMap.uiSettings
        uiSettings.isZoomControlsEnabled = false
        uiSettings.isRotateGesturesEnabled = false
        uiSettings.isTiltGesturesEnabled = false
        uiSettings.isCompassEnabled = isCompassEnabled()
    }

    // 生命周期管理
    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }


    /**
     * 是否启用指南针按钮（子类可覆盖）
     */
    open fun isCompassEnabled(): Boolean = false

    // 资源清理
    override fun onDestroy() {
        // Both the stored map and the view's map are cleared before the view is destroyed, and
        // super.onDestroy runs last.
        if (aMap != null) {
            aMap!!.clear()
            aMap = null
        }
        if (mapView != null) {
            if (mapView!!.map != null) {
                mapView!!.map.clear()
            }
            mapView!!.onDestroy()
        }
        super.onDestroy()
    }
}
