/*
 * Shows an order's map: the worker's position, the machine's position drawn as a logo plus an info
 * panel, and an optional fence circle, and keeps the machine position fresh by polling. The host
 * passes order details to setOrderDetails, which seeds both positions through syncLatLngs and arms
 * a single 30-second timer. The timer or the refresh button calls requestMachineStatus, the
 * presenter answers through showMachineStatus or showMachineWarning, and those re-arm the timer
 * unless the order status changed. Drawing runs refreshMarkers, then loadIconsAndShowMarkers,
 * which resolves icons that may load asynchronously, then showMarkers; nothing is drawn until the
 * map has loaded and both positions are known.
 */
package com.jalrelor.ordermodule.frag

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.MachineOrderStatusBean
import com.jalrelor.ordermodule.bean.OrderDetailsBean
import com.jalrelor.ordermodule.mvp.presenter.impl.MachineOrderPresenter
import com.jalrelor.toolslib.dialog.CommonDialog
import app.listeners.ClickGuardListener
import app.util.Logger
import display.DensityUtils
import imageurl.ImageUrls
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_release_order_receive_details_map.*
import kotlinx.android.synthetic.main.marker_car_location_layout.view.*
import order.view2.MachineOrderStatusView
import java.util.concurrent.TimeUnit

/**
 * 订单接单详情--地图
 */
class ReleaseOrderReceiveDetailsMapFragment : BaseMvpFragment<MachineOrderPresenter>(),
        MachineOrderStatusView {

    /**
     * Set by the host. It gets onChange(true) after the user dismisses the order-ended dialog, and
     * onChange() with its default false for any other status change.
     */
    var mOnStatusChangeListener: StatusChangeListener? = null
    /**
     * Order snapshot from setOrderDetails. It supplies the worker position, the initial machine
     * position, the ids used for polling, the icon URLs, the status text, and the fallback fence
     * and distance.
     */
    private var orderDetails: OrderDetailsBean? = null
    /**
     * The fence circle and marker handles are kept so each redraw can remove the previous object
     * before adding a new one; clearMarkers releases them all.
     */
    private var fenceCircle: Circle? = null
    private var workerMarker: Marker? = null
    private var carLogoMarker: Marker? = null
    private var carInfoMarker: Marker? = null
    /**
     * Cached logo descriptor. While it is null, each draw uses the placeholder and starts the icon
     * load again.
     */
    private var carIconDescriptor: BitmapDescriptor? = null
    /**
     * Cached bitmap shown inside the info panel view, filled from the first picture of the order.
     */
    private var carIconBitmap: Bitmap? = null
    /**
     * Set by fitCameraToBounds so that the next camera-finish callback lifts the zoom cap once and
     * then clears the flag.
     */
    private var boundsFitted: Boolean = false
    /**
     * Becomes true in the map-loaded callback; refreshMarkers draws nothing before then.
     */
    private var mapReady: Boolean = false
    private var workerLatLng: LatLng? = null
    private var carLatLng: LatLng? = null
    /**
     * At most one pending poll exists, because startRefreshTimer always cancels the previous one
     * first.
     */
    private var refreshTimer: Disposable? = null
    /**
     * Latest polled status. Once it is set, it takes priority over orderDetails for the fence and
     * the distance text.
     */
    private var statusBean: MachineOrderStatusBean? = null
    /**
     * Stops the refresh button from sending a second request while one is outstanding. It is
     * cleared on click and set again by showMachineStatus and showMachineWarning.
     */
    private var refreshEnabled: Boolean = true
    override fun getLayoutId(): Int {
        return R.layout.fragment_release_order_receive_details_map
    }

    /**
     * mapView.onCreate has to run before setupMap and setClick read mapView.map.
     */
    override fun initView() {
        mapView.onCreate(mSavedInstanceState)
        setupRefreshButtonMargin()
        setClick()
        setupMap()
    }

    override fun initData() {}

    override fun createPresenter(): MachineOrderPresenter {
        return MachineOrderPresenter()
    }

    override fun onDataLoaded(data: Any?) {}

    /**
     * isMove is true when the refresh button triggered the request, so the camera is refitted, and
     * false for timer polls, so the camera is left alone.
     */
    override fun showMachineStatus(bean: MachineOrderStatusBean?, isMove: Boolean) {
        refreshEnabled = true
        if (bean != null) {
            statusBean = bean
            // Only the machine position is replaced by the polled one; the worker position stays
            // as taken from the order details.
            carLatLng = LatLng(bean.lat, bean.lon)
            refreshMarkers(isMove)
            val itemOrderMachineStatusBean = bean
            val itemOrderDetailsBean = orderDetails
            if (itemOrderDetailsBean != null) {
                val orderMsgBean = itemOrderDetailsBean.orderMsg
                // Runs only when the polled status differs from the status in the order details. A
                // missing orderMsg skips this check and polling continues.
                if (orderMsgBean != null && orderMsgBean.status != itemOrderMachineStatusBean.orderStatus) {
                    // Statuses -1, 0 and 1 end the order and show a blocking dialog; any other
                    // changed value is just reported. For example, if the details say 3 and the
                    // poll returns 1, the dialog appears; if the poll returns 4, onChange() is
                    // called.
                    if (itemOrderMachineStatusBean.orderStatus >= -1 && itemOrderMachineStatusBean.orderStatus < 2) {
                        val acty = activity as AppCompatActivity
                        // The dialog is skipped if the host activity is already finishing.
                        if (!acty.isFinishing) {
                            CommonDialog.Builder()
                                    .setTitle("订单" + (when (itemOrderMachineStatusBean.orderStatus) {
                                        -1 -> "已关闭"
                                        0 -> "已取消"
                                        1 -> "已完成"
                                        else -> "已关闭"
                                    }) + ",将无法看到对方位置")
                                    .setTitleVisible(true)
                                    .setContentVisible(false)
                                    .setLeftVisible(false)
                                    .setRightVisible(true)
                                    .setRightText("我知道了")
                                    .setBackKeyBlocked(false)
                                    .setCancelableOnTouchOutside(false)
                                    .setRightListener { dialog: CommonDialog? ->
                                        mOnStatusChangeListener?.onChange(true)
                                    }
                                    .createForActivity(acty)
                                    .showDialog("status_change_hint")
                        }
                    } else {
                        mOnStatusChangeListener?.onChange()
                    }
                    // Returning here skips startRefreshTimer, so polling stops after any status
                    // change.
                    return
                }
            }
            // The timer is re-armed only when the status is unchanged. A null bean re-enables the
            // button but does not re-arm the timer.
            startRefreshTimer()
        }
    }

    /**
     * A warning response still restarts the 30-second poll.
     */
    override fun showMachineWarning(msg: String?) {
        refreshEnabled = true
        startRefreshTimer()
    }

    override fun onMachineRefresh() {}
    override fun onStatusError(code: Int, msg: String?) {}
    override fun onMachineError(msg: String?, errorCode: Int?) {}
    override fun onOrderCancelled(orderId: String) {}
    override fun onRequestError(code: Int, msg: String?) {}
    override fun showMessage(msg: String?) {}

    override fun showEmptyState() {}

    override fun showFailure(msg: String?) {}

    override fun showMachineNotice(bean: String?) {}

    override fun showOrderDetails(bean: OrderDetailsBean?) {}
    /**
     * May run before the map has loaded. In that case the positions are stored and drawn later
     * from the map-loaded callback. Every call restarts the timer, so the first poll comes 30
     * seconds after the last call.
     */
    fun setOrderDetails(bean: OrderDetailsBean?) {
        orderDetails = bean
        syncLatLngs()
        startRefreshTimer()
    }

    /**
     * 初始化地图设置
     */
    private fun setupMap() {
        val aMap = mapView?.map
        if (aMap != null) {
            aMap.uiSettings.setZoomControlsEnabled(false)
            aMap.uiSettings.setCompassEnabled(false)
            aMap.uiSettings.setMyLocationButtonEnabled(false)
            aMap.uiSettings.isIndoorSwitchEnabled = false
            aMap.uiSettings.isRotateGesturesEnabled = false
            aMap.uiSettings.isTiltGesturesEnabled = false
            //地图视角变化回调
            aMap.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
                override fun onCameraChange(cameraPosition: CameraPosition?) {}
                // Only the camera move that follows fitCameraToBounds resets the zoom limits,
                // which lets the user zoom past the level-13 cap afterwards.
                override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
                    if (boundsFitted) {
                        boundsFitted = false
                        aMap.resetMinMaxZoomPreference()
                        Logger.info("dev", ">>>>我来了>>>$cameraPosition>")
                    }
                }
            })
        }
        // Covers order details that arrived before the view was built; the markers still wait for
        // mapReady.
        syncLatLngs()
    }

    /**
     * 设置刷新按钮的margin值
     */
    private fun setupRefreshButtonMargin() {
        // The top margin is 0.618 of the screen height minus 60dp. For example, with a 2000px
        // screen at density 3: 1236 - 180 = 1056px, and the left margin is 9dp = 27px.
        val rlp = refresh!!.layoutParams as ConstraintLayout.LayoutParams
        rlp.setMargins(DensityUtils.dp2px(context, 9.0f), (DensityUtils.screenHeight(context as Activity) * 0.618).toInt() - DensityUtils.dp2px(context, 60.0f), 0, 0)
    }

    private fun setClick() {
        refresh!!.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // Acts only when the base listener's lastViewId is not -1.
                if (lastViewId != -1) {
                    startRefreshAnimation()
                    // The spin plays on every accepted click, but a request is sent only when none
                    // is outstanding.
                    if (refreshEnabled) {
                        refreshEnabled = false
                        // The pending timer poll is cancelled so it cannot overlap this request;
                        // the response re-arms it.
                        cancelRefreshTimer()
                        requestMachineStatus()
                    }
                }
            }
        })
        val aMap = mapView.map
        if (aMap != null) {
            // The listener returns true to mark every marker click as handled.
            aMap.setOnMarkerClickListener { marker: Marker ->
                Logger.info("dev", "点击了marker>>" + marker.zIndex)
                true
            }
            // This is the first point where markers can be drawn, so mapReady is set and positions
            // stored earlier are drawn.
            aMap.setOnMapLoadedListener(AMap.OnMapLoadedListener {
                aMap.showBuildings(false)
                mapReady = true
                refreshMarkers()
            })
        }
    }

    /**
     * 开始刷新动画
     */
    private fun startRefreshAnimation() {
        val refresh = refresh ?: return
        refresh.clearAnimation()
        // The rotation pivots on the button's own center, from 0 to 360 degrees over one second.
        val rotate = RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        // 设置动画结束后保留结束状态
        rotate.fillAfter = true
        rotate.duration = 1000
        rotate.interpolator = AccelerateInterpolator()
        refresh.startAnimation(rotate)
    }

    override fun onDestroy() {
        // Markers and the timer are released before the map view is destroyed, so no late poll or
        // redraw touches a destroyed map.
        clearMarkers()
        cancelRefreshTimer()
        super.onDestroy()
        val textureMapView = mapView
        if (textureMapView != null) {
            textureMapView.onDestroy()
        }
    }

    override fun onPause() {
        super.onPause()
        // Map view lifecycle calls are forwarded from the fragment's matching callbacks.
        val textureMapView = mapView
        if (textureMapView != null) {
            textureMapView.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        val textureMapView = mapView
        if (textureMapView != null) {
            textureMapView.onResume()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val mapView = mapView
        if (mapView != null) {
            mapView.onSaveInstanceState(outState)
        }
    }

    /**
     * Returns silently without order details or a presenter, and then nothing re-arms the timer.
     * The button uses the default true; the timer passes false.
     */
    private fun requestMachineStatus(isMove: Boolean = true) {
        val itemOrderDetailsBean = orderDetails
        if (itemOrderDetailsBean != null) {
            if (mPresenter == null) {
                return
            }
            // Both ids come from the order details; the machine id is sent as a string.
            val orderId = itemOrderDetailsBean.orderMsg.orderId
            val machineId = itemOrderDetailsBean.basicMsg.machineId.toString()
            val presenter = mPresenter
            presenter?.transferMachine(orderId, machineId, isMove)
        }
    }

    /**
     * 地图定位
     */
    private fun syncLatLngs() {
        val itemOrderDetailsBean = orderDetails
        if (itemOrderDetailsBean != null) {
            val orderMsgBean = itemOrderDetailsBean.orderMsg
            if (orderMsgBean != null) {
                workerLatLng = LatLng(orderMsgBean.lat, orderMsgBean.lon)
            }
            val basicBean = itemOrderDetailsBean.basicMsg
            if (basicBean != null) {
                carLatLng = LatLng(basicBean.lat, basicBean.lon)
            }
            refreshMarkers()
        }
    }

    /**
     * 启动刷新定时器
     */
    private fun startRefreshTimer() {
        cancelRefreshTimer()
        // This is a one-shot emission after 30 seconds, not a repeating one; polling continues
        // only because the response callbacks call startRefreshTimer again.
        refreshTimer = Observable.timer(30, TimeUnit.SECONDS).subscribe { requestMachineStatus(false) }
    }

    private fun cancelRefreshTimer() {
        if (refreshTimer != null && !refreshTimer!!.isDisposed) {
            refreshTimer!!.dispose()
        }
    }

    /**
     * The distance string is parsed as HTML, using the flags overload from Android N and the
     * single-argument form below it.
     */
    private fun setDistanceText(distance: TextView?, distanceMsg: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            distance!!.text = Html.fromHtml(distanceMsg, Html.FROM_HTML_MODE_COMPACT)
        } else {
            distance!!.text = Html.fromHtml(distanceMsg)
        }
    }

    /**
     * blankHeight becomes a bottom margin, leaving empty space under the panel content.
     * showMarkers passes half the logo height, and the logo marker is anchored at its center on
     * the same point.
     */
    private fun createMarkerView(blankHeight: Int, icon_default: Bitmap?): View {
        // 小车自定义View
        val carView = LayoutInflater.from(context).inflate(R.layout.marker_car_location_layout, null, false).apply {
            val contentLayout = contentLayout
            val layoutParams = contentLayout.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(0, 0, 0, blankHeight)
            carImage.setImageBitmap(icon_default)
        }
        // 小车自定义View end

        // 给View赋值
        val distance = carView.findViewById<TextView>(R.id.distance)
        val status = carView.findViewById<TextView>(R.id.status)
        val orderDetailsBean = orderDetails
        if (orderDetailsBean?.orderMsg != null) {
            status.text = orderDetailsBean.orderMsg.statusName
            status.visibility = View.VISIBLE
        }
        // The status line is hidden when the order details give no text.
        if (TextUtils.isEmpty(status.text)) {
            status.visibility = View.GONE
        }
        // The distance comes first from the polled status, then from the order's basic info; with
        // neither, the line is hidden.
        if (statusBean?.distance != null) {
            distance.visibility = View.VISIBLE
            setDistanceText(distance, statusBean!!.distance)
        } else if (orderDetailsBean?.basicMsg != null && orderDetailsBean.basicMsg.distance != null) {
            distance.visibility = View.VISIBLE
            setDistanceText(distance, orderDetailsBean.basicMsg.distance)
        } else {
            distance.visibility = View.GONE
        }
        return carView
    }

    /**
     * Resolves two images: the logo descriptor from icoPath and the panel bitmap from the first
     * picture. It always draws once right away with cached or placeholder images. Each load
     * callback redraws only if the other image is already cached, so whichever load finishes
     * second shows both network images.
     */
    private fun loadIconsAndShowMarkers(workerLatLng: LatLng?, carLatLng: LatLng?, isMove: Boolean = true) {
        val mapView = mapView ?: return
        mapView.map ?: return
        // The fence is rebuilt on every draw, so a changed fence from a poll takes effect.
        updateFenceCircle()
        var carLogoDescriptor: BitmapDescriptor? = null
        // With no cached descriptor, the placeholder is used for this draw and the network icon is
        // requested if icoPath exists.
        if (carIconDescriptor == null) {
            carLogoDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_placeholder_center)
            val basicMsgBean = orderDetails?.basicMsg
            var iconUrl: String? = null
            if (basicMsgBean?.icoPath != null) {
                iconUrl = basicMsgBean.icoPath
            }
            if (iconUrl != null) {
                GlideUtils.loadBitmapForFragment(ImageUrls.getWidthUrl(DensityUtils.dp2px(context, 30f), iconUrl),
                        this, object : GlideUtils.BitmapLoadListener {
                    override fun onBitmapLoaded(bitmap: Bitmap?) {
                        // bitmap加载成功
                        if (bitmap != null) {
                            carIconDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
                        }
                        // A null bitmap caches the placeholder instead, so later draws stop
                        // retrying the load.
                        if (carIconDescriptor == null) {
                            carIconDescriptor = carLogoDescriptor
                        }
                        val iconBitmap = carIconBitmap
                        if (iconBitmap != null) {
                            showMarkers(workerLatLng, carLatLng, carIconDescriptor!!, iconBitmap, isMove)
                        }
                    }

                    // On failure the cache stays null, so the next draw tries the load again.
                    override fun onLoadFailed() {
                        val iconBitmap = carIconBitmap
                        if (iconBitmap != null) {
                            showMarkers(workerLatLng, carLatLng, carLogoDescriptor!!, iconBitmap, isMove)
                        }
                    }
                })
            }
        } else {
            carLogoDescriptor = carIconDescriptor
        }
        val basicMsgBean = orderDetails?.basicMsg
        // 加载网络小车图片   如果下载成功就用下载的，如果下载失败或者没有，那么就用自己的，总之始终有一个小车logo的
        // start
        val picturesBeans = basicMsgBean?.pictures
        // The panel bitmap is the cached one or a freshly decoded placeholder.
        var carBitmap: Bitmap = if (carIconBitmap == null) {
            BitmapFactory.decodeResource(resources, R.mipmap.icon_placeholder_center)
        } else {
            carIconBitmap!!
        }
        // The picture load starts on every draw while pictures is non-empty, even when a bitmap is
        // already cached.
        if (picturesBeans != null && picturesBeans.size > 0) {
            // 取第0个  自定图片url
            GlideUtils.loadBitmapForFragment(ImageUrls.getWidthUrl(DensityUtils.dp2px(context, 30f), picturesBeans[0].path),
                    this, object : GlideUtils.BitmapLoadListener {
                override fun onBitmapLoaded(bitmap: Bitmap?) {
                    // bitmap加载成功
                    if (bitmap != null) {
                        carIconBitmap = bitmap
                    }
                    if (carIconBitmap == null) {
                        carIconBitmap = carBitmap
                    }
                    val descriptor = carIconDescriptor
                    if (descriptor != null) {
                        showMarkers(workerLatLng, carLatLng, descriptor, carIconBitmap!!, isMove)
                    }
                }

                override fun onLoadFailed() {
                    val descriptor = carIconDescriptor
                    if (descriptor != null) {
                        showMarkers(workerLatLng, carLatLng, descriptor, carBitmap, isMove)
                    }
                }
            })
        }
        // end
        if (carIconDescriptor != null) {
            carLogoDescriptor = carIconDescriptor
        }
        if (carIconBitmap != null) {
            carBitmap = carIconBitmap!!
        }
        // carLogoDescriptor is never null here: it holds either the placeholder or the cached
        // descriptor.
        showMarkers(workerLatLng, carLatLng, carLogoDescriptor!!, carBitmap, isMove)
    }

    /**
     * 显示工人位置、小车图片及小车信息 marker
     *
     * @param workerLatLng
     * @param carLatLng
     * @param isMove
     */
    private fun showMarkers(workerLatLng: LatLng?, carLatLng: LatLng?, carLogoBitmapDescriptor: BitmapDescriptor, carIconBitmap: Bitmap, isMove: Boolean = true) {
        // The panel view is inflated again on every draw and rendered into a descriptor, so the
        // status and distance text stay current.
        val newIcon = BitmapDescriptorFactory.fromView(createMarkerView(carLogoBitmapDescriptor.height / 2, carIconBitmap))
        updateWorkerMarker(workerLatLng)
        updateCarLogoMarker(carLatLng, carLogoBitmapDescriptor)
        updateCarInfoMarker(carLatLng, newIcon)

        if (isMove) {
            fitCameraToBounds(newIcon.width, newIcon.height, workerLatLng, carLatLng)
        }
    }

    /**
     * Calls with a missing position, or before the map loads, are dropped; a later
     * setOrderDetails, status poll or map-loaded callback draws again.
     */
    private fun refreshMarkers(isMove: Boolean = true) {
        if (mapReady && workerLatLng != null && carLatLng != null) {
            loadIconsAndShowMarkers(workerLatLng, carLatLng, isMove)
        }
    }

    /**
     * 工人位置 marker
     *
     * @param workerLatLng
     */
    private fun updateWorkerMarker(workerLatLng: LatLng?) {
        // Remove-then-add keeps at most one worker marker on the map.
        if (workerMarker != null) {
            workerMarker!!.remove()
            workerMarker = null
        }
        if (workerLatLng != null) {
            val mapView = mapView
            if (mapView != null) {
                val aMap = mapView.map
                if (aMap != null) {
                    // The z-indexes stack the markers: worker 1, logo 2, info panel 3, so the
                    // panel is drawn on top.
                    workerMarker = aMap.addMarker(MarkerOptions()
                            .position(workerLatLng)
                            .zIndex(1f)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_workers_location))
                    )
                }
            }
        }
    }

    /**
     * 小车图片 marker
     *
     * @param carLatLng
     * @param bitmapDescriptor
     */
    private fun updateCarLogoMarker(carLatLng: LatLng?, bitmapDescriptor: BitmapDescriptor?) {
        if (carLogoMarker != null) {
            carLogoMarker!!.remove()
            carLogoMarker = null
        }
        if (carLatLng != null && bitmapDescriptor != null) {
            val mapView = mapView
            if (mapView != null) {
                val aMap = mapView.map
                if (aMap != null) {
                    carLogoMarker = aMap.addMarker(MarkerOptions()
                            .position(carLatLng)
                            .anchor(0.5f, 0.5f)
                            .zIndex(2f)
                            .icon(bitmapDescriptor)
                    )
                }
            }
        }
    }

    /**
     * 小车信息表板 marker
     *
     * @param carLatLng
     * @param bitmapDescriptor
     */
    private fun updateCarInfoMarker(carLatLng: LatLng?, bitmapDescriptor: BitmapDescriptor?) {
        if (carInfoMarker != null) {
            carInfoMarker!!.remove()
            carInfoMarker = null
        }

        if (carLatLng != null && bitmapDescriptor != null) {
            val mapView = mapView
            if (mapView != null) {
                val aMap = mapView.map
                if (aMap != null) {
                    carInfoMarker = aMap.addMarker(MarkerOptions()
                            .position(carLatLng)
                            .zIndex(3f)
                            .icon(bitmapDescriptor)
                    )
                }
            }
        }
    }

    /**
     * 车辆电子围栏
     *
     */
    private fun updateFenceCircle() {
        if (fenceCircle != null) {
            fenceCircle!!.remove()
            fenceCircle = null
        }

        var center: LatLng? = null
        var isRedius = 0
        // Polled fence data replaces the order's fence as soon as any status has arrived.
        val electronicFencesBeans = if (statusBean == null) {
            orderDetails?.basicMsg?.electronicFence?.data?.electronicFences
        } else {
            statusBean?.electronicFence?.data?.electronicFences
        }

        if (electronicFencesBeans == null || electronicFencesBeans.isEmpty()) {
            return
        }
        // Only the first fence in the list is drawn.
        val fence = electronicFencesBeans[0]
        center = LatLng(fence.lat, fence.lon)
        isRedius = fence.fenceRadius
        // A radius of zero or less leaves no circle, because the old one was already removed
        // above.
        if (isRedius <= 0) {
            return
        }
        if (center != null) {
            val mapView = mapView
            if (mapView != null) {
                val aMap = mapView.map
                if (aMap != null) {
                    fenceCircle = aMap.addCircle(CircleOptions()
                            .center(center)
                            .radius(isRedius.toDouble())
                            .fillColor(Color.parseColor("#1A0A7EFC"))
                            .strokeColor(Color.parseColor("#600A7EFC"))
                            .strokeWidth(0.5f))
                }
            }
        }
    }

    private fun clearMarkers() {
        fenceCircle?.remove()
        workerMarker?.remove()
        carLogoMarker?.remove()
        carInfoMarker?.remove()
        // The handles are nulled so a later redraw does not try to remove the same objects again.
        fenceCircle = null
        workerMarker = null
        carLogoMarker = null
        carInfoMarker = null
    }

    /**
     * Fits both points into view. The zoom is capped at 13 so close points do not zoom in too far,
     * and boundsFitted tells the camera listener to lift the cap after this move.
     */
    private fun fitCameraToBounds(markerWidth: Int, markerHeight: Int, workerLatLng: LatLng?, carLatLng: LatLng?) {
        val mapView = mapView
                ?: return
        val aMap = mapView.map ?: return
        aMap.setMaxZoomLevel(13f)
        boundsFitted = true
        val screenHeight = DensityUtils.screenHeight(activity)
        val boundsBuilder = LatLngBounds.Builder()
        boundsBuilder.include(workerLatLng).include(carLatLng)
        // The padding is half the panel width plus 10. For example, with a 200px-wide, 150px-tall
        // panel on a 2000px screen: padding is 110, top is 260, and bottom is 764 + 150 + 110 =
        // 1024. The 0.382 factor matches the 0.618 used for the refresh button.
        val padding = markerWidth / 2 + 10
        //视角调整参数
        val cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(), padding, padding, padding + markerHeight, (screenHeight * 0.382).toInt() + markerHeight + padding)
        aMap.moveCamera(cameraUpdate) //移动地图
    }

    interface StatusChangeListener {
        /**
         * The default false lets plain status changes be reported as onChange().
         */
        fun onChange(isShowLoading: Boolean = false)
    }

    companion object {
        /**
         * Takes no arguments; the order data arrives later through setOrderDetails.
         */
        fun newInstance(): ReleaseOrderReceiveDetailsMapFragment {
            return ReleaseOrderReceiveDetailsMapFragment()
        }
    }
}
