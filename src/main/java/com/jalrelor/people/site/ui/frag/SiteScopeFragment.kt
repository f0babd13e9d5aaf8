/*
 * Shows a site's boundary polygon on an AMap map and lets the user redraw it. In edit mode the
 * fence is only displayed, the camera moves freely and the save button switches to add mode. In
 * add mode each map tap appends a vertex, the undo and clear buttons change the list, and dragging
 * the map moves a center pin and reverse-geocodes its address. Values passed in through
 * setFenceData or setInitialLocation before the view exists are only stored, and initView applies
 * them. Saving in add mode checks that the center lies inside the polygon, then hands the address,
 * center and vertices to SiteScopeActivity.saveScope.
 */
package com.jalrelor.people.site.ui.frag

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdate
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
import com.amap.api.maps.model.Polygon
import com.amap.api.maps.model.PolygonOptions
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult

import app.listeners.ClickGuardListener
import app.util.MapBuilder
import display.DensityUtils

import com.jalrelor.people.site.R
import com.jalrelor.people.site.bean.SiteProjectInfoBean
import com.jalrelor.people.site.ui.SiteScopeActivity
import com.jalrelor.people.site.ui.fragment.BaseMapFragment
import com.jalrelor.toolslib.dialog.CommonDialog

import net.evrirex.custom.component.SubmitButton

class SiteScopeFragment : BaseMapFragment() {

    /**
     * Loaded the first time drawFence adds the center marker, so it is built only once per
     * fragment.
     */
    private val centerMarkerIcon: BitmapDescriptor by lazy {
        BitmapDescriptorFactory.fromResource(R.mipmap.location_center_point)
    }
    /**
     * Inflates the vertex layout and turns it into one bitmap that every vertex marker shares; the
     * fragment needs a context the first time this is read.
     */
    private val pointMarkerIcon: BitmapDescriptor by lazy {
        BitmapDescriptorFactory.fromView(
                LayoutInflater.from(context).inflate(R.layout.cam_picture_marker_scope_point, null, false)
        )
    }
    /**
     * Fence vertices in the order they were added; drawFence, the polygon and the saved result all
     * read this one list.
     */
    private val fencePoints: ArrayList<LatLng> by lazy {
        ArrayList<LatLng>()
    }
    /**
     * A single options object reused for every redraw; drawFence replaces its points each time,
     * and the 1dp stroke and colours are set only once.
     */
    private val polygonOptions: PolygonOptions by lazy {
        PolygonOptions()
            .strokeWidth(DensityUtils.dp2px(context, 1F).toFloat())
            .lineJoinType(AMapPara.LineJoinType.LineJoinRound)
            .strokeColor(ResourcesCompat.getColor(resources, R.color.color_0a7efc, null))
            .fillColor(ResourcesCompat.getColor(resources, R.color.color_660a7efc, null))
    }

    /**
     * Last zoom the camera finished at, starting at 18; onCameraChange compares against it to tell
     * a pan from a zoom.
     */
    private var zoom = 18F
    /**
     * Cache that buildPointMarkers reuses by vertex index; it only grows, so after drawing five
     * vertices and undoing two, five entries remain.
     */
    private val pointMarkerOptions = ArrayList<MarkerOptions>()
    private var centerMarker: Marker? = null
    /**
     * Location held for edit mode or for a call made before the view exists; in edit mode each
     * camera stop overwrites it, and selectedLatLng prefers it over centerLatLng.
     */
    private var initialLatLng: LatLng? = null
    private var initialAddress: String? = null
    private var modelType: String? = null
    private var address: String? = null
    private var centerLatLng: LatLng? = null
    /**
     * Returned by the save button's condition listener; every change here is followed by
     * updateState so the button reflects it.
     */
    private var canSubmit = false
    /**
     * True from the first pan callback until the camera stops, so each drag triggers only one
     * reverse geocode.
     */
    private var cameraMoving = false
    private var geocodeSearch: GeocodeSearch? = null
    private var fencePolygon: Polygon? = null

    companion object {
        const val KEY_MODEL_TYPE = "modelType"
        const val TYPE_ADD = "add"
        const val TYPE_EDIT = "edit"
    }

    override fun getLayoutId(): Int = R.layout.cam_frag_site_scope
    override fun getMapView(): TextureMapView? = view?.findViewById(R.id.mTextureMapView)
    override fun getLocateButton(): ImageView? = null
    override fun onMapReady() {

    }

    /**
     * 设置地理围栏
     */
    fun setFenceData(
            latlngs: List<LatLng>?,
            addressName: String?,
            latLng: LatLng?
    ) {
        // Only stores the data and draws nothing; initView or a later drawFence uses it. A null
        // list leaves the fence empty.
        fencePoints.clear()
        latlngs?.let { fencePoints.addAll(it) }
        address = addressName
        centerLatLng = latLng
    }

    override fun initView() {
        super.initView()
        setClick()
        // setClick runs first, so the condition listener that returns canSubmit is already
        // attached when applyModelType calls updateState. A missing argument means edit mode.
        applyModelType(arguments?.getString(KEY_MODEL_TYPE) ?: TYPE_EDIT)

        if (modelType == TYPE_EDIT) {
            // 中心点为地图中心
            updateAddress()

            // updateAddress has already centred on centerLatLng; this then picks the final camera.
            // A pending initial location wins, an empty fence only zooms, and otherwise the camera
            // fits the fence.
            if (initialLatLng != null) {
                setInitialLocation(initialAddress, initialLatLng, zoom)
            } else if (fencePoints.isEmpty()) {
                aMap?.moveCamera(CameraUpdateFactory.zoomTo(zoom))
            } else {
                aMap?.run {
                    // The bounds are the smallest box holding every vertex, and the camera fits
                    // that box with 40dp of padding.
                    val builder = LatLngBounds.Builder()
                    for (point in fencePoints) {
                        builder.include(point)
                    }
                    val cu: CameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), DensityUtils.dp2px(context, 40F))
                    moveCamera(cu)
                }
            }
        } else {
            // In add mode setInitialLocation clears fencePoints, so any points from setFenceData
            // are dropped and drawing starts from an empty fence.
            if (initialLatLng != null) {
                setInitialLocation(initialAddress, initialLatLng, zoom)
            } else {
                setInitialLocation(address, centerLatLng, zoom)
            }
        }
    }

    /**
     * Edit mode hides undo and clear and always allows the button, which then acts as "redraw".
     * Add mode shows both and needs at least three vertices, so two points leave save disabled.
     */
    private fun applyModelType(type: String) {
        modelType = type
        if (modelType == TYPE_EDIT) {
            requireView().findViewById<AppCompatImageView>(R.id.fallback).visibility = View.GONE
            requireView().findViewById<AppCompatImageView>(R.id.close).visibility = View.GONE
            canSubmit = true
            requireView().findViewById<SubmitButton>(R.id.save).updateState()
            requireView().findViewById<SubmitButton>(R.id.save).text = "重新绘制工地范围"
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.fallback).visibility = View.VISIBLE
            requireView().findViewById<AppCompatImageView>(R.id.close).visibility = View.VISIBLE
            canSubmit = fencePoints.size >= 3
            requireView().findViewById<SubmitButton>(R.id.save).updateState()
            requireView().findViewById<SubmitButton>(R.id.save).text = "保存"
        }
    }


    /**
     * 设置关联项目地址
     */
    private fun updateAddress(isMoveCenter: Boolean = true) {
        // Does nothing, not even a redraw, until the address text view exists. After a reverse
        // geocode it is called with false because the camera is already where the user dragged it.
        view?.findViewById<TextView>(R.id.addressText)?.let {
            it.text = address ?: ""
            if (isMoveCenter) aMap?.moveCamera(CameraUpdateFactory.newLatLng(centerLatLng))
            drawFence(fencePoints)
        }
    }

    /**
     * 启动地址获取
     */
    private fun initGeocodeSearch() {
        // The search object is created once. If the constructor throws, the field stays null,
        // reverseGeocode returns early, and the next call tries again.
        if (geocodeSearch == null) {
            try {
                geocodeSearch = GeocodeSearch(context)
            } catch (e: AMapException) {
                e.printStackTrace()
                return
            }
            geocodeSearch?.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
                override fun onRegeocodeSearched(result: RegeocodeResult, rCode: Int) {
                    // Only the 1000 branch reads the result. Each other listed code sets a fixed
                    // message, and any unlisted code uses the net_overtime string.
                    when (rCode) {
                        1000 -> {
                            val regeocodeAddress = result.regeocodeAddress
                            if (!TextUtils.isEmpty(regeocodeAddress.formatAddress)) {
                                val regeoAddress = regeocodeAddress.formatAddress
                                val pois = regeocodeAddress.pois
                                // The first POI gives city plus district plus snippet. The
                                // district is left out when it equals the city, so a POI whose
                                // adName matches cityName yields just city and snippet.
                                if (pois != null && pois.size > 0) {
                                    val poiItem: PoiItem = pois[0]
                                    address = poiItem.cityName +
                                            (if (TextUtils.equals(poiItem.adName, poiItem.cityName)) "" else poiItem.adName) +
                                            poiItem.snippet
                                } else {
                                    // With no POIs, the formatted address gets a suffix saying the
                                    // place is nearby.
                                    address = "${regeoAddress}附近"
                                }
                            } else {
                                address = "定位没返回地址"
                            }

                        }
                        1804 -> {
                            address = "当前无网络，请检查网络设置"
                        }
                        27 -> {
                            address = "当前无网络，请检查网络设置"
                        }
                        1902 -> {
                            address = "网络不畅，请检查网络设置"
                        }
                        32 -> {
                            address = "错误的key"
                        }
                        else -> {
                            address = resources.getString(R.string.net_overtime)
                        }
                    }
                    // Shows the new text and redraws the fence with the center marker at the
                    // centerLatLng that reverseGeocode set.
                    updateAddress(false)
                }

                override fun onGeocodeSearched(geocodeResult: GeocodeResult?, rCode: Int) {}
            })
        }
    }

    /**
     * 绘制围栏
     */
    override fun drawFence(fencePoints: ArrayList<LatLng>?) {
        // Recomputed on every redraw: always true in edit mode, otherwise true only once three or
        // more vertices exist.
        canSubmit = modelType == TYPE_EDIT || (fencePoints?.size ?: 0) >= 3
        requireView().findViewById<SubmitButton>(R.id.save).updateState()

        // Hides the overlay pin used during a drag. clear then removes every marker and polygon,
        // so the center marker, the vertices and the polygon are all added again below.
        requireView().findViewById<AppCompatImageView>(R.id.centerMarker).visibility = View.GONE
        aMap?.let { aMap ->
            aMap.clear()
            centerMarker = aMap.addMarker(MarkerOptions()
                    .icon(centerMarkerIcon)
                    .position(centerLatLng)
                    .anchor(0.5f, 0.8f))
        }
        fencePoints?.let { fence ->
            if (fence.isEmpty()) {
                // An empty fence draws only the center marker and leaves fencePolygon as it was.
                return
            }
            aMap?.let { aMap ->
                val pointMarkerOptions = buildPointMarkers(fence)
                pointMarkerOptions.forEach {
                    aMap.addMarker(it)
                }
            }
            // Replaces the shared options' points with the current list, then keeps the new
            // polygon for the inside-fence check on save.
            polygonOptions.points = fence
            fencePolygon = aMap?.addPolygon(polygonOptions)
        }
    }

    /**
     * Does nothing on an empty list, so pressing undo repeatedly never throws.
     */
    private fun removeLastFencePoint() {
        if (fencePoints.size > 0) {
            fencePoints.removeAt(fencePoints.size - 1)
        }
    }

    /**
     * Existing cached options are moved to the new positions by index, and only extra vertices get
     * new options. With two cached and three vertices, two are reused and one is created and
     * cached.
     */
    private fun buildPointMarkers(latlngs: ArrayList<LatLng>): ArrayList<MarkerOptions> {
        val markerOptions = ArrayList<MarkerOptions>()
        latlngs.forEachIndexed { index, latLng ->
            if (pointMarkerOptions.size > index) {
                val options = pointMarkerOptions[index]
                options.position(latLng)
                markerOptions.add(options)
            } else {
                val options = MarkerOptions()
                        .icon(pointMarkerIcon)
                        .position(latLng)
                        .anchor(0.5f, 0.5f)
                markerOptions.add(options)
                pointMarkerOptions.add(options)
            }
        }
        return markerOptions
    }

    private fun setClick() {
        // Undo drops the newest vertex and redraws; with no vertices it does nothing.
        requireView().findViewById<AppCompatImageView>(R.id.fallback).setOnClickListener {
            if (fencePoints.size > 0) {
                removeLastFencePoint()
                drawFence(fencePoints)
            }
        }
        requireView().findViewById<AppCompatImageView>(R.id.close).setOnClickListener {
            fencePoints.clear()
            drawFence(fencePoints)
        }
        requireView().findViewById<SubmitButton>(R.id.save).setOnClickListener(
                object : ClickGuardListener() {
                    override fun onClick(v: View?) {
                        super.onClick(v)
                        // Goes on only when the guard base class has left a positive lastViewId
                        // after super.onClick.
                        if (lastViewId <= 0) {
                            return
                        }
                        // In edit mode the button restarts drawing: switching to add mode and
                        // calling setInitialLocation clears the fence and re-centres on the stored
                        // location.
                        if (modelType == TYPE_EDIT) {
                            applyModelType(TYPE_ADD)
                            if (initialLatLng == null) {
                                setInitialLocation(address, centerLatLng, zoom)
                            } else {
                                setInitialLocation(initialAddress, initialLatLng, zoom)
                            }

                        } else {
                            // Nothing is saved until a polygon has been drawn at least once.
                            if (fencePolygon == null) {
                                return
                            }
                            fencePolygon?.let {
                                // A center outside the fence opens a dialog and stops the save, so
                                // the site point must lie within its own boundary.
                                val isInPolygon = it.contains(centerLatLng)
                                if (!isInPolygon) {
                                    // 工地位置没有在工地范围内，请修改工地位置或范围。
                                    CommonDialog.CommonDialogBuilder()
                                            .setRightVisible(true)
                                            .setLeftVisible(false)
                                            .setTitleVisible(false)
                                            .setContentVisible(true)
                                            .setContent(
                                                    "工地位置没有在工地范围内，\n请修改工地位置或范围。"
                                            )
                                            .createForFragment(this@SiteScopeFragment)
                                            .showWithTag("position_range_confirmation")
                                    return
                                }
                            }

                            activity?.let {
                                // Each vertex becomes a GeomsBean in tap order.
                                val geoms = ArrayList<SiteProjectInfoBean.GeomsBean>()
                                fencePoints.forEach { point ->
                                    val geom = SiteProjectInfoBean.GeomsBean()
                                    geom.lat = point.latitude
                                    geom.lon = point.longitude
                                    geoms.add(geom)
                                }
                                // centerLatLng must be set here; the non-null assertions throw if
                                // it is null.
                                val scopeResult = MapBuilder.mapOf(
                                        "addr", address,
                                        "lat", centerLatLng!!.latitude,
                                        "lon", centerLatLng!!.longitude,
                                        "geoms", geoms
                                ) as HashMap<String, Any?>
                                (it as SiteScopeActivity).saveScope(scopeResult)
                            }
                        }
                    }
                }
        )
        requireView().findViewById<SubmitButton>(R.id.save).setConditionListener(object : SubmitButton.Condition {
            override fun isConditionMet(): Boolean {
                return canSubmit
            }

        })
        // Taps add vertices only in add mode; in edit mode the map is view-only.
        aMap?.setOnMapClickListener { latlng ->
            if (modelType == TYPE_EDIT) return@setOnMapClickListener
            addFencePoint(latlng)
            drawFence(fencePoints)
        }
        aMap?.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(position: CameraPosition?) {
                if (modelType == TYPE_EDIT) return
                if (!cameraMoving) {
                    // 缩放级别未变化时视为拖动地图，显示中心标记
                    if (zoom == 0F || zoom == position?.zoom) {
                        cameraMoving = true
                        centerMarker?.remove()
                        requireView().findViewById<AppCompatImageView>(R.id.centerMarker).visibility = View.VISIBLE
                    }
                }
            }

            // In edit mode the camera target is stored as initialLatLng. In add mode, only the end
            // of a pan triggers a reverse geocode of the new center.
            override fun onCameraChangeFinish(position: CameraPosition?) {
                if (modelType == TYPE_EDIT) {
                    initialLatLng = position?.target
                } else if (cameraMoving) {
                    cameraMoving = false
                    position?.let { reverseGeocode(it.target) }
                }
                // Stored after every stop so the next onCameraChange can compare against it; a
                // null position stores 1.
                zoom = position?.zoom ?: 1f
            }
        })
        requireView().findViewById<TextureMapView>(R.id.mTextureMapView).run {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself so it runs only on the first layout, once the
                    // map view has a real width and height to centre on.
                    requireView().findViewById<TextureMapView>(R.id.mTextureMapView).viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val width = requireView().findViewById<TextureMapView>(R.id.mTextureMapView).width
                    val height = requireView().findViewById<TextureMapView>(R.id.mTextureMapView).height
                    aMap?.setPointToCenter(width / 2, height / 2)
                }
            })
        }
    }

    /**
     * Callers may use this before or after the view exists. A zoom of 0 keeps the current zoom in
     * both cases.
     */
    fun setInitialLocation(address: String?, latLng: LatLng?, zoom: Float) {
        // 视图尚未创建时先保存，待 initView 时再使用
        if (view?.findViewById<TextureMapView>(R.id.mTextureMapView) == null) {
            initialLatLng = latLng
            initialAddress = address
            if (zoom != 0F) {
                this.zoom = zoom
            }
            return
        }
        // Edit mode only moves the camera. Add mode clears the pending location and the fence,
        // sets the new center and address, and redraws through updateAddress.
        if (modelType == TYPE_EDIT) {
            initialLatLng = latLng
            initialAddress = address
            aMap?.moveCamera(CameraUpdateFactory.newLatLng(initialLatLng))
        } else {
            initialLatLng = null
            initialAddress = null
            fencePoints.clear()
            centerLatLng = latLng
            this.address = address
            updateAddress()
        }
        if (zoom != 0F) {
            aMap?.moveCamera(CameraUpdateFactory.zoomTo(zoom))
        }
    }

    /**
     * 根据经纬度逆地址解析
     * 获取当前地图位置对应的地址
     */
    fun reverseGeocode(latLng: LatLng?) {
        // The search is created on first use and the call quits if that fails. centerLatLng is set
        // before the async request, so the callback's redraw puts the center marker at the queried
        // point. The query uses a 200 radius and the "autonavi" coordinate type.
        initGeocodeSearch()
        if (geocodeSearch == null) return
        val query = RegeocodeQuery(latLng.toLatLonPoint(), 200f, "autonavi")
        centerLatLng = latLng
        geocodeSearch?.getFromLocationAsyn(query)
    }

    /**
     * A null LatLng gives a null point.
     */
    fun LatLng?.toLatLonPoint(): LatLonPoint? {
        return this?.let { LatLonPoint(this.latitude, this.longitude) }
    }

    private fun addFencePoint(latlng: LatLng) {
        fencePoints.add(latlng)
    }

    private fun clearFencePoints() {
        fencePoints.clear()
    }

    /**
     * Empty while initialLatLng is set, otherwise the last resolved or given address.
     */
    val displayAddress: String?
        get() = if (initialLatLng == null) address else ""

    /**
     * The stored edit-mode or pending location when set, otherwise the current center.
     */
    val selectedLatLng: LatLng?
        get() {
            return initialLatLng ?: centerLatLng
        }
}
