/*
 * Lets a user outline a site boundary on an AMap map and pick the site's location inside it, then
 * hands both to the host SiteScopeActivity. The outline is drawn in screen pixels on a
 * ShapeDrawView overlay, and camera callbacks keep it pinned to the map: a fixed geographic anchor
 * (mapCenter) is re-projected to move it, and a zoom change rescales it. In add mode, dragging the
 * map and releasing triggers a reverse geocode of the new centre, which becomes the site location
 * and address. Edit mode only shows the stored outline and location; its save button switches to
 * add mode. Saving converts the outline to lat/lon and refuses it when the location falls outside.
 */
package com.jalrelor.people.site.ui.frag

import android.graphics.Point
import android.graphics.PointF
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.listeners.ClickGuardListener
import app.util.MapBuilder
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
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
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.jalrelor.people.site.R
import com.jalrelor.people.site.bean.SiteProjectInfoBean
import com.jalrelor.people.site.ui.SiteScopeActivity
import com.jalrelor.people.site.ui.fragment.BaseMapFragment
import com.jalrelor.toolslib.dialog.CommonDialog
import com.jalrelor.toolslib.view.ShapeDrawView
import display.DensityUtils
import net.evrirex.custom.component.SubmitButton

class SiteRulesScopeFragment : BaseMapFragment() {

    /**
     * Set at the first pan callback of an add-mode camera move and cleared at its finish, so each
     * drag geocodes the new centre exactly once.
     */
    private var isCameraChanging = false
    private var address: String? = null
    private var location: LatLng? = null
    /**
     * Target handed over before the map view existed, or set while in edit mode; while non-null it
     * takes precedence over location and address.
     */
    private var pendingLatLng: LatLng? = null
    private var pendingAddress: String? = null

    private var mode: String? = null
    private var geocodeSearch: GeocodeSearch? = null
    /**
     * Stored outline vertices in lat/lon, waiting to be projected onto the overlay once the first
     * synced camera move finishes; cleared after that one use.
     */
    private val pendingPoints by lazy { ArrayList<LatLng>() }
    /**
     * Hidden polygon built from the drawn outline, used only to test whether the location lies
     * inside it.
     */
    private var scopePolygon: Polygon? = null
    private var addressMarker: Marker? = null
    /**
     * While true, camera callbacks leave the overlay alone; the next camera finish then calls
     * applyCameraPosition, which clears this flag and takes the new scale as baseline.
     */
    private var suppressCameraSync = true
    private val centerIcon by lazy {
        BitmapDescriptorFactory.fromResource(R.mipmap.location_center_point)
    }
    /**
     * Geographic point the overlay's centre is tied to; re-projected after every camera change so
     * the shape follows panning.
     */
    private var mapCenter: LatLng? = null
    /**
     * Last zoom seen, so updateScale can tell a zoom change from a pan; it is also the default
     * zoom when a caller passes 0.
     */
    private var zoomLevel = 16f

    override fun getMapView(): TextureMapView? {
        return view?.findViewById(R.id.mTextureMapView)
    }

    override fun getLocateButton(): ImageView? = null

    override fun getLayoutId(): Int {
        return R.layout.cam_frag_site_rules_scope
    }

    override fun initView() {
        super.initView()
        setClick()
        setMapListeners()
        val argMode = arguments?.getString(ARG_MODEL_TYPE) ?: MODE_ADD
        setMode(argMode)
        initMapPosition()
    }


    override fun onMapReady() {
    }

    override fun onActivityRestart() {
        super.onActivityRestart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 生成工地范围
     */
    private fun collectGeoms(): List<SiteProjectInfoBean.GeomsBean> {
        // Walks the overlay's vertices, turning each screen pixel into lat/lon through the current
        // projection. The result is kept both as beans for the save payload and as polygon points
        // for the containment test. Coordinates are truncated to whole pixels before projection.
        val geoms = ArrayList<SiteProjectInfoBean.GeomsBean>()
        val polygonPoints = ArrayList<LatLng>()
        val projection = aMap!!.projection
        val points = requireView().findViewById<ShapeDrawView>(R.id.mShapeDrawView).points
        for (point in points) {
            val latLng: LatLng = projection.fromScreenLocation(Point(point.x.toInt(), point.y.toInt()))
            polygonPoints.add(latLng)
            val geom = SiteProjectInfoBean.GeomsBean()
            geom.lat = latLng.latitude
            geom.lon = latLng.longitude
            geoms.add(geom)
        }
        val map = aMap
        scopePolygon = if (map == null) {
            null
        } else {
            val options = PolygonOptions()
            // The polygon is only needed for contains(), so it is never drawn; the save handler
            // removes it in both outcomes.
            options.visible(false)
            options.setPoints(polygonPoints)
            map.addPolygon(options)
        }
        return geoms
    }

    /**
     * 设置初始范围点、地址与位置
     */
    fun setInitialData(latlngs: List<LatLng>?, addressName: String?, latLng: LatLng?) {
        // Replaces any earlier outline rather than adding to it; a null list leaves no outline to
        // restore.
        pendingPoints.clear()
        if (latlngs != null) {
            pendingPoints.addAll(latlngs)
        }
        address = addressName
        location = latLng
    }

    fun setTargetLocation(address: String?, latLng: LatLng?, zoom: Float) {
        // Without a map view yet, only the target and a non-zero zoom are stored; initMapPosition
        // replays them later.
        if (view?.findViewById<TextureMapView>(R.id.mTextureMapView) == null) {
            pendingLatLng = latLng
            pendingAddress = address
            if (zoom != 0f) {
                zoomLevel = zoom
            }
            return
        }
        // In edit mode the camera moves but location and address stay unchanged; the target stays
        // pending until startAddMode adopts it.
        if (mode == MODE_EDIT) {
            pendingLatLng = latLng
            pendingAddress = address
            aMap?.moveCamera(CameraUpdateFactory.newLatLng(pendingLatLng))
        } else {
            // In add mode the target becomes the site location at once, the pending copy is
            // dropped, and refreshAddress recentres and re-places the marker.
            pendingLatLng = null
            pendingAddress = null
            location = latLng
            this.address = address
            refreshAddress(true)
        }
        // A zoom of 0 means keep the current zoom.
        if (zoom != 0f) {
            aMap?.moveCamera(CameraUpdateFactory.zoomTo(zoom))
        }
    }

    /**
     * 将画布中心移动到地图中心对应的屏幕位置
     */
    private fun syncShapeToCenter(position: CameraPosition) {
        // The position argument is not read; the anchor mapCenter is projected through the live
        // projection, so after a pan the overlay centre lands where that lat/lon now shows on
        // screen.
        val map = aMap ?: return
        val center = mapCenter ?: return

        val projection = map.projection ?: return
        val point = projection.toScreenLocation(center)
        requireView().findViewById<ShapeDrawView>(R.id.mShapeDrawView).moveCenter(
            point.x.toFloat(), point.y.toFloat()
        )
    }

    private fun applyCameraPosition(position: CameraPosition) {
        // Records the current metres-per-pixel as the overlay's baseline before syncing, so later
        // rescales are measured from this camera state.
        requireView().findViewById<ShapeDrawView>(R.id.mShapeDrawView).oldScalePerPixel = aMap!!.scalePerPixel
        updateFromCamera(position)
        // Cleared before pushing points so that following camera callbacks go on syncing the
        // overlay.
        suppressCameraSync = false
        pushPointsToShape()
    }

    /**
     * 将保存的经纬度点转换为屏幕坐标并设置到画布
     */
    private fun pushPointsToShape() {
        // Only runs while stored points remain; since they are cleared here, a restored outline is
        // placed once and later calls do nothing.
        if (pendingPoints.size > 0) {
            val projection = aMap?.projection ?: return
            val points = ArrayList<PointF>()
            for (latLng in pendingPoints) {
                val p = projection.toScreenLocation(latLng)
                points.add(PointF(p.x.toFloat(), p.y.toFloat()))
            }
            pendingPoints.clear()
            requireView().findViewById<ShapeDrawView>(R.id.mShapeDrawView).setPoints(points)
        }
    }

    private fun updateFromCamera(position: CameraPosition) {
        // Scale first, then position, so the overlay is moved at its new size.
        updateScale(position)
        syncShapeToCenter(position)
    }

    private fun updateScale(position: CameraPosition) {
        // A pure pan keeps the zoom, so the overlay is not rescaled; for example going from zoom
        // 16 to 17 rescales once and stores 17.
        if (position.zoom == zoomLevel) {
            return
        }
        val map = aMap ?: return
        requireView().findViewById<ShapeDrawView>(R.id.mShapeDrawView).rescale(map.scalePerPixel)
        zoomLevel = position.zoom
    }

    /**
     * 初始化地图位置
     */
    private fun initMapPosition() {
        // Edit mode locks the overlay and shows the stored address and marker before choosing a
        // camera: a pending target, else the default zoom when no outline was given, else a view
        // fitting every outline vertex with 40dp padding.
        if (mode == MODE_EDIT) {
            requireView().findViewById<ShapeDrawView>(R.id.mShapeDrawView).setIsAllowTouch(false)
            refreshAddress(true)
            if (pendingLatLng != null) {
                setTargetLocation(pendingAddress, pendingLatLng, zoomLevel)
            } else if (pendingPoints.isEmpty()) {
                aMap?.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel))
            } else {
                val map = aMap
                if (map != null) {
                    val boundsBuilder = LatLngBounds.Builder()
                    for (latLng in pendingPoints) {
                        boundsBuilder.include(latLng)
                    }
                    val update = CameraUpdateFactory.newLatLngBounds(
                        boundsBuilder.build(),
                        DensityUtils.dip2px(context, 40f)
                    )
                    // refreshAddress(true) above set suppressCameraSync, so the finish of this
                    // move calls applyCameraPosition, which projects pendingPoints onto the
                    // overlay.
                    map.moveCamera(update)
                }
            }
        } else {
            if (pendingLatLng != null) {
                setTargetLocation(pendingAddress, pendingLatLng, zoomLevel)
            } else {
                // Add mode prefers a pending target and falls back to the location passed to
                // setInitialData.
                setTargetLocation(address, location, zoomLevel)
            }
        }
    }

    private fun refreshAddress(isMoveCenter: Boolean) {
        val addressView = view?.findViewById<TextView>(R.id.addressText)
        // Does nothing until the layout exists, so calls made before view creation leave address
        // and location for initMapPosition.
        if (addressView != null) {
            addressView.text = address ?: ""
            if (isMoveCenter) {
                // Recentring moves the camera programmatically, so overlay syncing is paused and
                // mapCenter is reset to the site location; the next camera finish re-establishes
                // the baseline.
                suppressCameraSync = true
                mapCenter = location
                aMap?.moveCamera(CameraUpdateFactory.newLatLng(location))
            }
            // The floating centre pin is only shown during a drag; at rest a real map marker marks
            // the location instead.
            requireView().findViewById<AppCompatImageView>(R.id.centerMarker).visibility = View.GONE
            val map = aMap
            if (map != null) {
                // The previous marker is removed first so each refresh leaves exactly one location
                // marker on the map.
                addressMarker?.remove()
                addressMarker = map.addMarker(
                    MarkerOptions()
                        .icon(centerIcon)
                        .position(location)
                        .anchor(0.5f, 0.8f)
                )
            }
        }
    }

    /**
     * 地图加载完成回调
     */
    private fun onMapLoaded() {
        aMap?.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel))
        // Pins the camera target to the middle of the map view so screen centre and camera target
        // coincide.
        aMap?.setPointToCenter(
            requireView().findViewById<TextureMapView>(R.id.mTextureMapView).width / 2,
            requireView().findViewById<TextureMapView>(R.id.mTextureMapView).height / 2
        )
        // Without a location set earlier, the overlay is anchored to whatever lat/lon sits at the
        // view centre once loading is done.
        if (mapCenter == null) {
            mapCenter = aMap?.projection?.fromScreenLocation(
                Point(
                    requireView().findViewById<TextureMapView>(R.id.mTextureMapView).width / 2,
                    requireView().findViewById<TextureMapView>(R.id.mTextureMapView).height / 2,
                )
            )
        }
    }

    /**
     * 手指按下时禁用画布触摸，抬起时恢复
     */
    private fun onMapTouch(event: MotionEvent) {
        // In edit mode the overlay stays locked, so touches need no toggling.
        if (mode == MODE_EDIT) {
            return
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // While a finger is on the map the overlay stops taking touches, so a pan or pinch
                // does not also draw; releasing gives it back.
                requireView().findViewById<ShapeDrawView>(R.id.mShapeDrawView).setIsAllowTouch(false)
            }

            MotionEvent.ACTION_UP -> {
                requireView().findViewById<ShapeDrawView>(R.id.mShapeDrawView).setIsAllowTouch(true)
            }
        }
    }

    private fun setMode(type: String) {
        mode = type
        if (MODE_EDIT == mode) {
            // Edit mode hides undo and reset and relabels save as the action that starts
            // redrawing.
            requireView().findViewById<AppCompatImageView>(R.id.fallback).visibility = View.GONE
            requireView().findViewById<SubmitButton>(R.id.save).text = "重新绘制工地范围"
            requireView().findViewById<SubmitButton>(R.id.reset).visibility = View.GONE
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.fallback).visibility = View.VISIBLE
            requireView().findViewById<SubmitButton>(R.id.save).text = "保存"
            requireView().findViewById<SubmitButton>(R.id.reset).visibility = View.VISIBLE
        }
    }

    private fun setMapListeners() {
        // Both listeners act on aMap, so they are only attached when the base class has created it
        // by the time initView runs.
        aMap?.setOnMapLoadedListener {
            onMapLoaded()
        }
        aMap?.setOnMapTouchListener {
            onMapTouch(it)
        }
    }

    /**
     * 设置监听事件
     */
    private fun setClick() {
        requireView().findViewById<AppCompatImageView>(R.id.fallback).setOnClickListener { onFallbackClick(it) }
        requireView().findViewById<SubmitButton>(R.id.reset).setOnClickListener { onResetClick(it) }
        requireView().findViewById<View>(R.id.prompt).findViewById<ImageView>(R.id.promptClose).setOnClickListener { onPromptCloseClick(it) }
        requireView().findViewById<SubmitButton>(R.id.save).setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // lastViewId comes from ClickGuardListener; when it is not positive the click is
                // dropped.
                if (lastViewId <= 0) {
                    return
                }
                if (MODE_EDIT == mode) {
                    startAddMode()
                    return
                }
                val geoms: List<SiteProjectInfoBean.GeomsBean> = collectGeoms()

                // Without a map no polygon was built and nothing can be checked, so the save is
                // abandoned silently.
                if (scopePolygon == null) {
                    return
                }

                // Only an existing polygon that reports the location outside shows the warning
                // dialog; the hidden polygon is discarded and drawing can continue.
                if (scopePolygon?.contains(location) == false) {
                    CommonDialog.Builder()
                        .setRightVisible(true)
                        .setLeftVisible(false)
                        .setTitleVisible(false)
                        .setContentVisible(true)
                        .setContent("工地位置没有在工地范围内，\n请修改工地位置或范围。")
                        .createForFragment(this@SiteRulesScopeFragment)
                        .showDialog("position_range_confirmation")
                    scopePolygon?.remove()
                    return
                }
                scopePolygon?.remove()
                val hostActivity = this@SiteRulesScopeFragment.activity
                // The payload uses keys addr, lat, lon and geoms; the host is cast to
                // SiteScopeActivity, so this fragment assumes that host.
                if (hostActivity != null) {
                    (hostActivity as SiteScopeActivity).saveScope(
                        MapBuilder.mapOf(
                            "addr", address,
                            "lat", location!!.latitude,
                            "lon", location!!.longitude,
                            "geoms", geoms
                        ) as HashMap<String, Any?>
                    )
                }
            }
        })

        requireView().findViewById<SubmitButton>(R.id.save).setConditionListener { isSaveEnable() }

        requireView().findViewById<SubmitButton>(R.id.reset).setConditionListener { isResetEnable() }

        aMap?.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(position: CameraPosition?) {
                position ?: return
                // Captured before updateFromCamera, which may overwrite zoomLevel, so the check
                // below still sees the zoom from before this callback.
                val prevZoom = zoomLevel
                if (!suppressCameraSync && requireView().findViewById<ShapeDrawView>(R.id.mShapeDrawView).oldScalePerPixel != 0f) {
                    updateFromCamera(position)
                }
                if (mode == MODE_EDIT) {
                    return
                }
                if (!isCameraChanging) {
                    // A zoom gesture changes the zoom, so it neither swaps markers nor later
                    // re-geocodes; only pans at a steady zoom start that sequence.
                    if (prevZoom != 0f && prevZoom != position.zoom) {
                        return
                    }
                    isCameraChanging = true
                    addressMarker?.remove()
                    // The map marker is removed and the fixed centre pin shown so the pin follows
                    // the moving centre during the drag.
                    requireView().findViewById<AppCompatImageView>(R.id.centerMarker).visibility = View.VISIBLE
                }
            }

            override fun onCameraChangeFinish(position: CameraPosition?) {
                position ?: return
                if (!suppressCameraSync && requireView().findViewById<ShapeDrawView>(R.id.mShapeDrawView).oldScalePerPixel != 0f) {
                    updateFromCamera(position)
                }
                if (mode == MODE_EDIT) {
                    // In edit mode the final centre is only remembered as a pending target and not
                    // geocoded; startAddMode adopts it.
                    pendingLatLng = position.target
                } else if (isCameraChanging) {
                    isCameraChanging = false
                    // Finishing a drag in add mode geocodes the new centre, which also makes it
                    // the site location.
                    requestAddress(position.target)
                }
                zoomLevel = position.zoom
                // First finish after a programmatic recentre: take the new scale as baseline and
                // place any stored outline.
                if (suppressCameraSync) {
                    applyCameraPosition(position)
                }
            }
        })
    }

    /**
     * Switches to add mode, centres on the pending target if edit mode left one, else on the
     * current location, then syncs the overlay and re-geocodes. For example, a point panned to in
     * edit mode becomes the new location here.
     */
    private fun startAddMode() {
        setMode(MODE_ADD)
        requireView().findViewById<ShapeDrawView>(R.id.mShapeDrawView).setIsAllowTouch(true)
        if (pendingLatLng != null) {
            setTargetLocation(pendingAddress, pendingLatLng, zoomLevel)
        } else {
            setTargetLocation(address, location, zoomLevel)
        }
        // Syncs at once instead of waiting for the camera finish, which still arrives and runs
        // applyCameraPosition again because refreshAddress set suppressCameraSync.
        applyCameraPosition(CameraPosition(location, zoomLevel, 0f, 0f))
        requestAddress(location)
    }

    private fun onPromptCloseClick(view: View) {
        requireView().findViewById<View>(R.id.prompt).visibility = View.GONE
    }

    private fun onFallbackClick(view: View) {
        // Undo is only requested when the overlay reports something to undo.
        if (requireView().findViewById<ShapeDrawView>(R.id.mShapeDrawView).canUndo()) {
            requireView().findViewById<ShapeDrawView>(R.id.mShapeDrawView).undo()
        }
    }

    private fun onResetClick(view: View) {
        startAddMode()
    }

    /**
     * The geocoder is made once and reused; if its constructor throws, it stays null and
     * requestAddress gives up.
     */
    private fun ensureGeocoder() {
        if (geocodeSearch == null) {
            try {
                geocodeSearch = GeocodeSearch(context)
            } catch (e: AMapException) {
                e.printStackTrace()
                return
            }
            geocodeSearch!!.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
                override fun onRegeocodeSearched(result: RegeocodeResult, rCode: Int) {
                    // 1000 is the success code here; 32, 1804, 1902 and 27 each map to a fixed
                    // message, and any other code to the net_overtime string.
                    when (rCode) {
                        32 -> {
                            address = "错误的key"
                        }
                        1000 -> {
                            val ad = result.regeocodeAddress

                            if (TextUtils.isEmpty(ad.formatAddress)) {
                                address = "定位没返回地址"
                            } else {
                                val formatAddress = ad.formatAddress
                                val pois = ad.pois

                                if (pois != null && pois.size > 0) {
                                    val bean = pois[0]
                                    // Built from the first POI as city, then district only when it
                                    // differs from the city, then the snippet; with city A,
                                    // district A and snippet S the result is AS.
                                    val recommend = "${bean.cityName}" + (if (TextUtils.equals(
                                            bean.adName,
                                            bean.cityName
                                        )
                                    ) "" else bean.adName) + "${bean.snippet}"
                                    address = recommend
                                } else {
                                    // Without POIs the formatted address is shown with a nearby
                                    // suffix.
                                    address = "${formatAddress}附近"
                                }
                            }
                        }
                        1804 -> {
                            address = "当前无网络，请检查网络设置"
                        }
                        1902 -> {
                            address = "网络不畅，请检查网络设置"
                        }
                        27 -> {
                            address = "当前无网络，请检查网络设置"
                        }
                        else -> {
                            address = resources.getString(R.string.net_overtime)
                        }
                    }
                    // Shows the new text and re-places the marker without moving the camera, so
                    // the user's pan is kept.
                    refreshAddress(false)
                }

                override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
                }
            })
        }
    }

    fun requestAddress(latLonPoint: LatLng?) {
        ensureGeocoder()
        if (geocodeSearch == null) {
            return
        }
        // Searches within a 200 m radius, with the input read as AMap coordinates.
        val reGeocodeQuery = RegeocodeQuery(toLatLonPoint(latLonPoint), 200f, GeocodeSearch.AMAP)
        // The location changes before the lookup returns, so a save in between pairs the new point
        // with the old address.
        location = latLonPoint
        geocodeSearch?.getFromLocationAsyn(reGeocodeQuery)
    }

    fun toLatLonPoint(latlon: LatLng?): LatLonPoint? {
        return if (latlon == null) null else LatLonPoint(latlon.latitude, latlon.longitude)
    }

    fun centerOnLayout() {
        if (view?.findViewById<ShapeDrawView>(R.id.mShapeDrawView) != null) {
            if (mIsNowVisibleOrGoneStatus) {
                if (mode == MODE_ADD && requireView().findViewById<ShapeDrawView>(R.id.mShapeDrawView).oldScalePerPixel != 0f) {
                    // Only in add mode once a baseline scale exists; the listener removes itself
                    // so the overlay is re-synced just once, after the next layout pass.
                    requireView().findViewById<ShapeDrawView>(R.id.mShapeDrawView).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            requireView().findViewById<ShapeDrawView>(R.id.mShapeDrawView).viewTreeObserver.removeOnGlobalLayoutListener(this)
                            updateFromCamera(CameraPosition(location, zoomLevel, 0f, 0f))
                        }
                    })
                }
            }
        }
    }

    private fun isSaveEnable(): Boolean {
        return true
    }

    private fun isResetEnable(): Boolean {
        return true
    }


    fun getAddressOrEmpty(): String? {
        // While a pending target exists the stored address belongs to the old location, so an
        // empty string is returned instead.
        return if (pendingLatLng == null) address else ""
    }

    fun getEffectiveLatLng(): LatLng? {
        // A pending target, when present, takes precedence over the current location.
        return pendingLatLng ?: location
    }


    companion object {
        /**
         * Arguments key read in initView; anything other than MODE_EDIT behaves as add mode, and a
         * missing value defaults to MODE_ADD.
         */
        const val ARG_MODEL_TYPE = "modelType"
        const val MODE_ADD = "add"
        const val MODE_EDIT = "edit"
    }
}
