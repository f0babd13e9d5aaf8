/*
 * A concrete map fragment built on the cam_ui_map_fragment layout, with no locate button. A marker
 * tap becomes a presenter request for machine or craftsman details. When the presenter calls back,
 * a detail dialog opens over the host activity. setMarkerEnabled turns that tap handling on or
 * off.
 */
package com.jalrelor.people.site.ui.fragment

import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.Marker
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.site.R
import com.jalrelor.people.site.bean.MachineDetailsBean
import com.jalrelor.people.site.bean.SiteCraftsmanDetailBean
import com.jalrelor.people.site.bean.SiteMachineMarkBean
import com.jalrelor.people.site.other.CAMDialogs
import com.jalrelor.people.site.view.MapScrollGroupView
import kotlinx.android.synthetic.main.cam_ui_map_fragment.*

class MapFragment : BaseMapFragment() {

    // Only blocks the detail request. The base class still takes the click and raises the marker.
    private var markerEnabled = true        // Marker 是否可点击

    // ===================== Marker 单独管理项 =====================

    /** 是否启用 Marker 点击功能 */
    fun isMarkerEnabled() = markerEnabled

    fun setMarkerEnabled(enabled: Boolean) {
        markerEnabled = enabled
    }

    /** 获取滚动手势容器 */
    fun getScrollGroupView(): MapScrollGroupView? = mMapScrollGroupView

    /** Marker 点击：请求设备车辆或人员详情 */
    override fun onMarkerSelected(marker: Marker) {
        if (!markerEnabled) return
        super.onMarkerSelected(marker)
        // 处理人员/设备车辆点击逻辑
        marker.getObject()?.let { obj ->
            if (obj is SiteMachineMarkBean) {
                val bean = obj
                // A positive machineId wins over craftsmanId. When both are 0 or below, or the
                // marker object is not a SiteMachineMarkBean, no request is made.
                if (bean.machineId > 0) {
                    mPresenter.siteMachineDetails(bean.siteId.toString(), bean.machineId.toString())
                } else if (bean.craftsmanId > 0) {
                    mPresenter.getSiteCraftsmanDetail(bean.siteId.toString(), bean.craftsmanId.toString())
                }
            }
        }
    }

    /** 获取人员详情（Presenter 回调） */
    override fun showCraftsmanDetail(siteId: String, bean: SiteCraftsmanDetailBean?) {
        super.showCraftsmanDetail(siteId, bean)
        bean?.let {
            // A null bean opens no dialog. The host activity is cast to AppCompatActivity for the
            // dialog.
            CAMDialogs.showWorkerMarkerClickDialog(getHostActivity() as AppCompatActivity, siteId, it)
        }
    }

    /** 获取设备/车辆详情（Presenter 回调） */
    override fun showMachineDetails(siteId: String, bean: MachineDetailsBean?) {
        super.showMachineDetails(siteId, bean)
        bean?.let {
            CAMDialogs.showCarMarkerClickDialog(getHostActivity() as AppCompatActivity, siteId, it)
        }
    }

    // ===================== 仅 MapFragment 需要的地图配置 =====================

    override fun getMapView(): TextureMapView? = mTextureMapView
    // Returning null means the base fragment attaches no locate click handler.
    override fun getLocateButton(): ImageView?  = null

    override fun onMapReady() {

    }


    /** 场地添加人员失败 */
    override fun showAddCraftsmenFailed(msg: String?) {
        super.showAddCraftsmenFailed(msg)
        // Shows the presenter's message in a gray toast after the base handling.
        ToastUtils.showGrayMessage(msg)
    }

    /** 获取人员详情错误 */
    override fun showCraftsmanError(msg: String?) {
        super.showCraftsmanError(msg)
        ToastUtils.showGrayMessage(msg)
    }


    override fun getLayoutId() = R.layout.cam_ui_map_fragment

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
