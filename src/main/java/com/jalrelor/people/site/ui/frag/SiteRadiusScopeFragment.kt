/*
 * Lets the user set a circular site scope on an AMap map: a center point, a radius in meters typed
 * into a text box, and a reverse-geocoded address for that center. Radius input and geocoding
 * results both pass through fillInputs. Its setText fires the radius TextWatcher, which resizes
 * the shared circleOptions and calls drawScope to redraw the marker, circle, radius line and
 * label. Dragging the map by hand clears those overlays and shows a fixed center image; on
 * release, the new camera target is reverse-geocoded and the callback ends in fillInputs again.
 * The save button sends the address, coordinates and radius to the hosting SiteScopeActivity.
 */
package com.jalrelor.people.site.ui.frag

import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.maps.model.TextOptions
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.jalrelor.people.site.R
import com.jalrelor.people.site.ui.SiteScopeActivity
import com.jalrelor.people.site.ui.fragment.BaseMapFragment

import display.DensityUtils

import app.util.EditableUtils
import app.util.MapBuilder

import app.listeners.ClickGuardListener

import net.evrirex.custom.component.SubmitButton

class SiteRadiusScopeFragment : BaseMapFragment() {
    override fun getLocateButton(): ImageView? = null

    override fun getLayoutId(): Int = R.layout.cam_frag_radius_site_scope

    /**
     * Radius in meters; 0 leaves the text box empty, draws no circle and keeps saving disabled.
     */
    private var radius = 0

    /**
     * Holds either a built address or, after a failed search, the error text; addressFailed tells
     * the two apart.
     */
    var address: String? = null
        private set
    var center: LatLng? = null
        private set

    private var geocodeSearch: GeocodeSearch? = null

    /**
     * Read by the save button's condition listener; only drawScope recomputes it.
     */
    private var saveEnabled = false
    /**
     * True when the last reverse geocode did not return code 1000 with a formatted address;
     * setScope and setLocation reset it because they supply an address from outside.
     */
    private var addressFailed = false
    /**
     * Set while a hand-driven pan is in progress, so onCameraChange reacts once per drag and
     * onCameraChangeFinish knows to search.
     */
    private var cameraMoving = false
    /**
     * Zoom recorded when the last camera move ended; it stays 0 until the first move finishes, so
     * the first drag always counts as a pan.
     */
    var zoom = 0f
        private set
    /**
     * Tracks whether a finger is on the map, so camera moves made by code such as moveCamera or
     * animateCamera are ignored.
     */
    private var touching = false

    /**
     * Location handed to setLocation before the view existed; initView replays it.
     */
    private var pendingCenter: LatLng? = null
    private var pendingAddress: String? = null

    override fun getMapView(): TextureMapView? {
        return view?.findViewById(R.id.mTextureMapView)
    }

    override fun onMapReady() {}

    private val centerIcon: BitmapDescriptor by lazy { BitmapDescriptorFactory.fromResource(R.mipmap.location_center_point) }
    /**
     * Created once and reused: applyCircle changes its center and radius, and drawScope reads the
     * radius back, so drawScope draws whatever applyCircle last set.
     */
    private val circleOptions: CircleOptions by lazy {
        CircleOptions()
            .fillColor(ResourcesCompat.getColor(resources, R.color.color_660a7efc, null))
            .strokeColor(ResourcesCompat.getColor(resources, R.color.color_0a7efc, null))
            .strokeWidth(DensityUtils.dp2px(context, 1f).toFloat())
    }

    /**
     * Pins the map's center to the middle of the map view, e.g. (540, 800) for a 1080x1600 view;
     * it needs a finished layout, since width and height are 0 before that.
     */
    private fun setCenterPoint() {
        val width = requireView().findViewById<TextureMapView>(R.id.mTextureMapView).width
        val height = requireView().findViewById<TextureMapView>(R.id.mTextureMapView).height
        aMap?.setPointToCenter(width / 2, height / 2)
    }

    private fun moveCameraToCenter() {
        aMap?.moveCamera(CameraUpdateFactory.newLatLng(center))
    }

    /**
     * isZoom is stored as a tag on the edit box before setText, because setText fires
     * afterTextChanged, which reads that tag to decide whether drawScope moves the camera.
     * Swapping the order would use the previous tag.
     */
    private fun fillInputs(isZoom: Boolean) {
        val edit = view?.findViewById<AppCompatEditText>(R.id.radiusEdit)
        edit?.let {
            requireView().findViewById<TextView>(R.id.addressText).text = address ?: ""
            requireView().findViewById<AppCompatEditText>(R.id.radiusEdit).setTag(R.id.tag_one, isZoom)
            // Radius 500 shows "500"; radius 0 shows an empty box, which the watcher turns back
            // into radius 0.
            it.setText(if (radius > 0) radius.toString() else "")
            it.setSelection(it.text?.length ?: 0)
        }
    }

    /**
     * 初始化逆地理位置搜索
     */
    private fun initGeocodeSearch() {
        // Created once; later calls reuse the same search object and listener.
        if (geocodeSearch != null) return

        try {
            // If creation fails, geocodeSearch stays null and searchAddress returns without
            // querying.
            geocodeSearch = GeocodeSearch(context)
        } catch (e: AMapException) {
            e.printStackTrace()
            return
        }

        geocodeSearch?.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            // isZoom is true only if there was no address before this result. After a drag the old
            // address is still set, so the view stays where the user left it.
            override fun onRegeocodeSearched(result: RegeocodeResult, rCode: Int) {
                //逆地理编码结果回调
                val isZoom = address.isNullOrEmpty()
                // A code other than 1000, or success with an empty formatted address, marks the
                // text as a failure message, which blocks saving in drawScope.
                addressFailed = rCode != 1000 || TextUtils.isEmpty(result.regeocodeAddress?.formatAddress)
                address = when (rCode) {
                    //查询成功
                    1000 -> {
                        val regeocodeAddress = result.regeocodeAddress
                        if (!TextUtils.isEmpty(regeocodeAddress.formatAddress)) {
                            val listPois = regeocodeAddress.pois
                            // With POIs, the first one builds the text: city, then district only
                            // if it differs from the city, then snippet. City "A", district "B",
                            // snippet "C" gives "ABC"; district "A" gives "AC". Without POIs the
                            // formatted address gets a "nearby" suffix.
                            if (listPois != null && listPois.size > 0) {
                                (with(listPois[0]) {
                                    cityName + (if (TextUtils.equals(adName, cityName)) "" else adName) + snippet
                                })
                            } else regeocodeAddress.formatAddress + "附近"
                        } else {
                            "定位没返回地址"
                        }
                    }

                    // Each listed code maps to a fixed message; any other code falls back to the
                    // net_overtime string.
                    27, 1804 -> {
                        "当前无网络，请检查网络设置"
                    }

                    1902 -> {
                        "网络不畅，请检查网络设置"
                    }

                    32 -> {
                        "错误的key"
                    }

                    else -> {
                        resources.getString(R.string.net_overtime)
                    }
                }
                // Rewrites the radius box, which runs the watcher and drawScope again with the new
                // address.
                fillInputs(isZoom)
            }

            override fun onGeocodeSearched(result: GeocodeResult?, i: Int) {

            }
        })
    }

    override fun initView() {
        super.initView()

        //镜头移动到中心点
        moveCameraToCenter()

        setClick()

        // A location parked before the view existed wins over the current fields.
        pendingCenter?.let {
            setLocation(pendingAddress, it)
        } ?: setLocation(address, center)
    }

    /**
     * 设置点击事件
     */
    private fun setClick() {
        //保存范围
        requireView().findViewById<SubmitButton>(R.id.save)
            .setOnClickListener(object : ClickGuardListener() {

                override fun onClick(v: View?) {
                    super.onClick(v)

                    if (lastViewId <= 0) return

                    // The map carries addr, lat, lon and roundRadius; center must be non-null
                    // here.
                    this@SiteRadiusScopeFragment.activity?.let {
                        (it as SiteScopeActivity).saveScope(
                            MapBuilder.mapOf(
                                "addr", address,
                                "lat", center!!.latitude,
                                "lon", center!!.longitude,
                                "roundRadius", radius
                            ) as HashMap<String, Any?>
                        )
                    }
                }
            })
        //保存可点状态
        requireView().findViewById<SubmitButton>(R.id.save).setConditionListener {
            // Checked when the button's updateState runs, so it reflects the value drawScope last
            // computed.
            saveEnabled
        }

        //输入范围大小
        requireView().findViewById<AppCompatEditText>(R.id.radiusEdit).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs for user typing and for every setText made by fillInputs.
            override fun afterTextChanged(s: Editable?) {
                EditableUtils.removeLeadingZeros(s)

                val str = s.toString()
                // Without a center nothing is drawn and radius keeps its old value.
                if (center != null) {
                    radius = if (!TextUtils.isEmpty(str)) {
                        str.toInt()
                    } else {
                        0
                    }

                    applyCircle(radius, center!!)

                    // A missing tag counts as true. The tag persists until the next fillInputs, so
                    // typing after a false call also leaves the camera alone.
                    val isZoom =
                        requireView().findViewById<AppCompatEditText>(R.id.radiusEdit)
                            .getTag(R.id.tag_one) as Boolean?
                            ?: true //镜头缩放标记

                    drawScope(circleOptions, isZoom)
                }
            }
        })

        //镜头监听
        aMap?.let {
            it.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
                /**
                 * 镜头改变时触发，只处理手势触摸引起的移动
                 */
                override fun onCameraChange(position: CameraPosition?) {
                    if (!touching) {
                        return
                    }

                    // A move whose zoom matches the last recorded zoom, or any move before a zoom
                    // is recorded, is a pan and enters the moving state; a pinch changes zoom and
                    // is ignored.
                    if (!cameraMoving) {
                        //镜头开始移动且缩放未改变时进入移动状态
                        if (zoom == 0f || zoom == position?.zoom) {
                            // The drawn marker and circle are removed, and the fixed center image
                            // stands in while the map slides under it.
                            cameraMoving = true

                            //清除之前的标记点
                            aMap?.clear()

                            //显示中心标记
                            requireView().findViewById<AppCompatImageView>(R.id.centerMarker)
                                .visibility = View.VISIBLE
                        }
                    }
                }

                /**
                 * 镜头移动结束时触发
                 */
                override fun onCameraChangeFinish(position: CameraPosition?) {
                    // Only a pan started in onCameraChange triggers a search, so pinches and
                    // programmatic moves keep the current address. Zoom is recorded after every
                    // move, with 1 used when position is null.
                    if (cameraMoving) {
                        cameraMoving = false

                        if (position != null) {
                            searchAddress(position.target)
                        }
                    }

                    //记录缩放
                    zoom = position?.zoom ?: 1f
                }
            })
        }

        //判断地图操作是否是来自地图手势
        aMap?.let {
            it.setOnMapTouchListener(this::onMapTouch)
        }

        //布局初始后，锁定中心点位于地图中心点
        requireView().findViewById<TextureMapView>(R.id.mTextureMapView).viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                // Removes itself first, so the center is pinned only once, after the first layout
                // gives the view a size.
                override fun onGlobalLayout() {
                    requireView().findViewById<TextureMapView>(R.id.mTextureMapView)
                        .viewTreeObserver.removeOnGlobalLayoutListener(this)

                    setCenterPoint()
                }
            })
    }

    /**
     * Only ACTION_DOWN and ACTION_UP change touching; moves and other actions leave it as it is.
     */
    private fun onMapTouch(motionEvent: MotionEvent) {
        // 判断当前触摸的状态，当松开或者按下时分别作出不同的处理
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                //当手指按下的时候
                touching = true
            }

            MotionEvent.ACTION_UP -> {
                //当手指离开的时候
                touching = false
            }
        }
    }

    /**
     * Waits for the next layout so setCenterPoint has a real size and fillInputs redraws with the
     * camera fitted to the circle.
     */
    fun onLayoutReady() {
        view?.findViewById<FrameLayout>(R.id.mTextureMapView)?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view?.findViewById<FrameLayout>(R.id.mTextureMapView)?.let { view ->
                    view.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                }

                fillInputs(true)
                setCenterPoint()
            }
        })
    }

    override fun setVisibleOrGone(isStatus: Boolean) {
        super.setVisibleOrGone(isStatus)

        // Only showing the fragment refills and re-centers; hiding does nothing extra here.
        if (isStatus) {
            onLayoutReady() //填充文本框、设置中心点
        }
    }

    /**
     * Stores a scope without touching the view; nothing is redrawn until fillInputs runs, for
     * example from onLayoutReady.
     */
    fun setScope(radius: Int, addressName: String?, latLng: LatLng?) {
        this.radius = radius
        this.address = addressName
        this.addressFailed = false
        this.center = latLng
    }

    /**
     * 设置地址和中心点，地图视图尚未创建时先暂存
     */
    fun setLocation(address: String?, latLng: LatLng?) {
        val mapView = view?.findViewById<TextureMapView>(R.id.mTextureMapView)
        // With no view yet, the values wait in pendingCenter and pendingAddress and the current
        // fields stay unchanged.
        if (mapView == null) {
            this.pendingCenter = latLng
            this.pendingAddress = address
            return
        }

        center = latLng
        this.address = address
        this.addressFailed = false

        // Zoom is true, so the camera fits the new circle.
        fillInputs(true)
    }

    /**
     * 逆地理编码查询地址
     */
    fun searchAddress(latLonPoint: LatLng?) {
        initGeocodeSearch()

        if (geocodeSearch == null) return

        val query = RegeocodeQuery(toLatLonPoint(latLonPoint), 200f, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火星坐标系还是GPS原生坐标系
        // center changes before the result arrives, so later redraws use the new point even while
        // the address is still the old one.
        center = latLonPoint
        geocodeSearch?.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    /**
     * Only changes the shared options; nothing appears until drawScope adds them.
     */
    private fun applyCircle(radius: Int, latLng: LatLng) {
        circleOptions.center(latLng).radius(radius.toDouble())
    }

    private fun drawScope(circleOptions: CircleOptions, isZoom: Boolean) {
        // This is computed before updateState so the button reads the new value. Saving needs both
        // a positive radius and an address that is not a search failure message.
        saveEnabled = circleOptions.radius > 0 && !address.isNullOrEmpty() && !addressFailed

        requireView().findViewById<SubmitButton>(R.id.save).updateState()

        // Without an address this stops after requesting one; the search callback calls
        // fillInputs, which reaches drawScope again with an address. Failure messages count as an
        // address, so this does not repeat endlessly.
        if (address.isNullOrEmpty()) {
            searchAddress(center)
            return
        }

        // The drawn marker replaces the fixed center image shown during a drag.
        requireView().findViewById<AppCompatImageView>(R.id.centerMarker).visibility = View.GONE
        // clear removes every overlay, so each call rebuilds the marker, circle, line and label
        // from scratch. Anchor (0.5, 0.8) places the point at the icon's horizontal middle, 80% of
        // the way down.
        aMap?.let { map ->
            map.clear()
            map.addMarker(
                MarkerOptions()
                    .icon(centerIcon)
                    .position(center)
                    .anchor(0.5f, 0.8f)
            )

            if (circleOptions.radius > 0) {
                map.addCircle(circleOptions)

                center?.let { point ->
                    val radius = circleOptions.radius
                    // The radius line runs east from the center along its latitude;
                    // longitudeDifference is its length in degrees, and the label sits at its
                    // midpoint.
                    val offsetLongitude = offsetLongitude(point, radius)
                    val longitudeDifference = offsetLongitude - point.longitude

                    //绘制半径线
                    map.addPolyline(
                        PolylineOptions()
                            .color(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.color_0a7efc,
                                    null
                                )
                            )
                            .add(point)
                            .add(LatLng(point.latitude, offsetLongitude))
                            .width(3f)
                    )

                    //显示半径
                    map.addText(
                        TextOptions()
                            .position(
                                LatLng(
                                    point.latitude,
                                    point.longitude + longitudeDifference / 2
                                )
                            )
                            .text("${radius.toInt()} 米")
                            .fontColor(Color.BLACK)
                            .fontSize(DensityUtils.dp2px(context, 18f))
                            .backgroundColor(Color.TRANSPARENT)
                            .align(4, 16)
                    )

                    //调整镜头位置
                    if (isZoom) {
                        // The bounds run from one radius west to one radius east at the center's
                        // latitude, with 40dp padding, so the circle's width fills the view.
                        map.animateCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                LatLngBounds(
                                    LatLng(
                                        point.latitude,
                                        point.longitude - longitudeDifference
                                    ), //西
                                    LatLng(
                                        point.latitude,
                                        point.longitude + longitudeDifference
                                    ) //东
                                ),
                                DensityUtils.dp2px(context, 40f)
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * 按所在纬度把半径（米）换算为经度偏移，返回向东偏移后的经度
     */
    private fun offsetLongitude(latlngA: LatLng, radius: Double): Double {
        // 每米对应的经度
        val degreesPerMeter = 360.0 / (Math.cos(latlngA.latitude * Math.PI / 180) * 4.003017359204114E7)
        // The offset grows as cos(latitude) shrinks: at latitude 60° the cosine is 0.5, so the
        // same radius gives twice the longitude offset it would at the equator.
        return latlngA.longitude + radius * degreesPerMeter
    }

    fun toLatLonPoint(latlon: LatLng?): LatLonPoint? {
        // A null LatLng gives null, so searchAddress(null) builds a query with a null point.
        return if (latlon == null) null else LatLonPoint(latlon.latitude, latlon.longitude)
    }
}
