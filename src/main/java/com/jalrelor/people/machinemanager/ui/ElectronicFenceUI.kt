/*
 * Shows a machine and its circular electronic fences on an AMap map, and lets the user add, edit
 * or delete one fence at a time. initView wires the views and asks the presenter for data, which
 * returns through showMachineDetail and is drawn by renderDetail. Add mode starts from the add
 * button and edit mode from a fence picked in FenceListUI (onActivityResult); the isAdding and
 * isUpdating flags control both modes. In either mode, each time the camera stops, the pinned
 * screen point is reverse-geocoded and the address fills the name field. saveFence sends the fence
 * to the presenter; showFence or onFenceDeleted then update the cached list, and restoreListView
 * resets the flags and redraws.
 */
package com.jalrelor.people.machinemanager.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeAddress
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.jalrelor.common.base.bean.DialogBean
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.dialog.CommonDialog2
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.DensityUtils
import com.jalrelor.common.utils.EditTextUtils
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.common.utils.LogUtils
import com.jalrelor.people.machinemanager.R
import com.jalrelor.people.machinemanager.bean.ElectronicFencesBean
import com.jalrelor.people.machinemanager.bean.MachineDetailBean
import com.jalrelor.people.machinemanager.mvp.ElectronicFenceContract
import com.jalrelor.people.machinemanager.mvp.ElectronicFencePresenter
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.AMapUtilsService
import com.evrirex.arouter.service.SystemConfigService
import com.elleren.view.animation.ViewAnimator2
import app.storage.KvStore
import imageurl.ImageUrls
import display.DisplayUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import net.evrirex.custom.AppTitleLayout

/**
 * 电子围栏页面
 */
class ElectronicFenceUI : BaseAMapActivity<ElectronicFencePresenter>(), ElectronicFenceContract.FenceView, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Both ids are read from the intent in initView and passed to the presenter for querying and
     * saving, and to FenceListUI.
     */
    var machineId: Long? = null
    var orderId: Long? = null

    /**
     * Latest detail from the presenter. Its electronicFences list is the local cache that
     * showFence and onFenceDeleted change and that renderDetail redraws from. Several methods use
     * !! on it, so they must run only after showMachineDetail has received non-null data.
     */
    var machineDetail: MachineDetailBean? = null

    override fun createPresenter(): ElectronicFencePresenter {
        return ElectronicFencePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.m_m_ui_electronic_fence
    }

    override fun createMapView(): TextureMapView {
        return findViewById(R.id.mTextureMapView)
    }

    override fun isCompassEnabled(): Boolean {
        return true
    }

    // 地图上的电子围栏最大数量
    var maxFenceSize: Int? = null
    // 是否是新增围栏
    var isAdding: Boolean = false

    /**
     * Created on the first regeocode call with this activity as its listener, then reused for
     * every later query.
     */
    var geocodeSearch: GeocodeSearch? = null
    // 是否主动编辑了地址
    var addressEditing = false
    // 地址逆地理编码后的结果
    var enclosureAddress: String? = null
    // 地图最中心坐标
    var centerLatLng: LatLng? = null
    // 当前选中的电子围栏
    var currentFence: ElectronicFencesBean? = null

    // 是否是修改围栏
    var isUpdating = false

    // 跳转选择围栏界面
    val fenceRequestCode = 1000

    /**
     * Snapshot of the fence being edited, built in onActivityResult. isModifyContent compares it
     * as a plain string with a string built in a matching field order.
     */
    var defaultContent: String = ""
    // 是否跳过地图移动回调（选择围栏跳转详情时）
    var skipCameraEvents = false

    // 保存围栏前的弹窗
    var saveConfirmDialog: CommonDialog2? = null

    /**
     * Reads the ids, applies the stored map style, wires listeners and builds the delete and
     * save-confirm dialogs, then shows a loading state and requests data. The results arrive in
     * showMachineDetail or showListError.
     */
    override fun initView() {
        super.initView()
        // getLongExtra returns 0L when the extra is missing, so both fields are non-null from here
        // on; the !! in openFenceList relies on this.
        machineId = intent.getLongExtra("machineId", 0L)
        orderId = intent.getLongExtra("orderId", 0L)
        // 地图类型
        val darkStyle = KvStore.getBoolean("machine_manager_map_coverage_type", false)
        // addFenceOverlay reads the same KvStore key again to choose circle colours, so the fence
        // overlays follow the coverage applied here.
        NavigationHelper.getService(AMapUtilsService::class.java).applyMapCoverage(darkStyle, 1, null, aMap)

        findViewById<ImageView>(R.id.mFenceRadiusIv).isSelected = darkStyle

        findViewById<TextView>(R.id.mFenceListTv).setOnClickListener { view -> this.openFenceList(view) }
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appBackView.setOnClickListener { onBackPressed() }

        // 拦截点击事件
        findViewById<ConstraintLayout>(R.id.mEditLayout).setOnClickListener {  }
        // 等待布局完成后放置地图中心标记
        findViewById<View>(R.id.line12).post { this.setupCenterMarker() }
        findViewById<TextView>(R.id.mAddFenceTv).setOnClickListener { view -> this.onAddFenceClick(view) }

        EditTextUtils.setupInputFilter(findViewById(R.id.mFenceRadiusInputEt))
        findViewById<EditText>(R.id.mFenceRadiusInputEt).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
            // A null or empty field is shown as "500 米". This matches the default that
            // updateRadiusIndicator uses, so the label and the on-map ring agree while the field
            // is empty.
            override fun afterTextChanged(s: Editable?) {
                val radiusStr = s?.toString() ?: "500"
                val text = if (!TextUtils.isEmpty(radiusStr)) radiusStr else "500"
                findViewById<TextView>(R.id.mFenceRadiusTv).text = "$text 米"
                updateRadiusIndicator()
            }
        })

        findViewById<ImageView>(R.id.mFenceAddressEditIv).setOnClickListener { v -> this.onEditAddressClick(v) }
        findViewById<View>(R.id.mTouchView).setOnTouchListener { v, event -> this.onTouchAddress(v, event) }

        // The positive button deletes currentFence through the presenter. The result comes back in
        // onFenceDeleted, which redraws the list view.
        val deleteDialogBean = DialogBean()
        deleteDialogBean.des = "电子围栏删除后，车辆进入或离开将不会收到提醒"
        deleteDialogBean.desType = 0
        deleteDialogBean.desGravity = 0
        deleteDialogBean.desColor = resources.getColor(R.color.m_m_333333)
        deleteDialogBean.dialogType = 1
        deleteDialogBean.buttons = ArrayList()
        deleteDialogBean.buttons.add(DialogBean.DialogButton("取消", "", 0, "", 0))
        deleteDialogBean.buttons.add(DialogBean.DialogButton("删除", "", 0, "", 1))
        val deleteDialog = CommonDialog2(context).setDialogBean(deleteDialogBean)
            .setListener(object: CommonDialog2.DialogClickListener {
                override fun onNegtiveClick(dialogButton: DialogBean.DialogButton?) {

                }

                override fun onPositiveClick(dialogButton: DialogBean.DialogButton?) {
                    mPresenter.deleteFence(currentFence?.id)
                }
            })

        val saveDialogBean = DialogBean()
        saveDialogBean.des = "电子围栏信息已修改，是否保存您的修改？"
        saveDialogBean.desType = 0
        saveDialogBean.desGravity = 0
        saveDialogBean.desColor = resources.getColor(R.color.m_m_333333)
        saveDialogBean.dialogType = 1
        saveDialogBean.buttons = ArrayList()
        saveDialogBean.buttons.add(DialogBean.DialogButton("不保存", "", 0, "", 0))
        saveDialogBean.buttons.add(DialogBean.DialogButton("保存", "", 0, "", 1))
        // Shown only from onBackPressed in edit mode when isModifyContent reports a change. The
        // negative button discards the edits by restoring the list view; the positive button saves
        // as an update, which keeps the fence id.
        saveConfirmDialog = CommonDialog2(context).setDialogBean(saveDialogBean)
            .setListener(object: CommonDialog2.DialogClickListener {
                override fun onNegtiveClick(dialogButton: DialogBean.DialogButton?) {
                    restoreListView()
                }

                override fun onPositiveClick(dialogButton: DialogBean.DialogButton?) {
                    saveFence(true)
                }
            })

        findViewById<TextView>(R.id.mFenceDeleteTv).setOnClickListener {
            deleteDialog.show()
        }

        // Returning true for KEYCODE_ENTER consumes the key before the field handles it; every
        // other key returns false and passes through.
        findViewById<EditText>(R.id.mFenceAddressInputEt).setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) { // 监听按键
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }

        findViewById<TextView>(R.id.mSaveUpdateTv).setOnClickListener { v -> this.onSaveUpdateClick(v) }
        findViewById<TextView>(R.id.mSaveFenceTv).setOnClickListener { v -> this.onSaveFenceClick(v) }
        // An empty click listener makes this view consume taps so they do not reach the views
        // under it.
        findViewById<View>(R.id.view).setOnClickListener { }

        // This listener drives both the radius ring, on every camera step, and reverse geocoding,
        // when movement finishes.
        aMap?.setOnCameraChangeListener(cameraChangeListener)

        // The loading state ends with showNetLoadSuccess in showMachineDetail or with
        // showNetErrorMsg in showListError; onRetryData repeats the same query.
        showNetLoading()
        mPresenter.queryFenceData(machineId, orderId)
    }

    /** 地图停止移动，逆地理编码 */
    private fun onCameraIdle() {
        // centerLatLng is updated before the addressEditing check, so saving still uses the new
        // position while keeping an address the user typed.
        val latLng = getMapCenter()
        centerLatLng = latLng
        if (addressEditing) return
        LogUtils.logInfo("wsc", "latLng = $latLng")
        // The lookup is asynchronous. onRegeocodeSearched drops the answer if centerLatLng has
        // moved on by the time it arrives.
        regeocode(latLng)
    }

    /**
     * 更新手动选点时屏幕中心的外接圆
     */
    private fun updateRadiusIndicator() {
        // AMap's scalePerPixel gives metres per screen pixel at the current zoom, so dividing the
        // radius in metres by it gives the radius in pixels. The image is sized to twice that, the
        // diameter. It runs on every camera step, so the ring follows zoom changes.
        val amap = aMap!!
        // 获取像素(米)换算比例
        val pixelsPerMeter: Float = amap.scalePerPixel
        // 获取设置圆形的像素(px)
        val s: String = findViewById<EditText>(R.id.mFenceRadiusInputEt).text.toString()
        val radiusIv = findViewById<ImageView>(R.id.mFenceRadiusIv)
        val params = radiusIv.layoutParams
        // Example: a radius of 500 at 2 m/px gives 250 px, so the image is 500×500 px. Any result
        // below 1 px is raised to 1, so the size is at least 2 px.
        val pixels: Int = ((if (TextUtils.isEmpty(s)) "500" else s).toInt() / pixelsPerMeter).toInt()
        params.height = (if (pixels < 1) 1 else pixels) * 2
        params.width = params.height
        radiusIv.layoutParams = params
    }

    /**
     * Adds the vehicle position to the bounds and list when they are given; add mode and edit mode
     * pass null because they only redraw the vehicle. The marker is added in the Glide callback,
     * so it appears only after the icon has loaded. The inflater is returned so renderDetail can
     * reuse it for the fence labels.
     */
    private fun addMachineMarker(bean: MachineDetailBean, lanlngList: ArrayList<LatLng>?, boundsBuilder: LatLngBounds.Builder?): LayoutInflater {
        val mInflater = LayoutInflater.from(context)
        val markerView = mInflater.inflate(R.layout.m_m_gao_de_mark_layout, null) as ImageView
        val lat = bean.lat
        val lng = bean.lon
        val latLng = LatLng(lat, lng)
        boundsBuilder?.include(latLng)
        lanlngList?.add(latLng)
        GlideUtils.loadImageWithCallback(context, ImageUrls.getHeightUrl(DisplayUtils.dpToPx(context, 60f), bean.vehicleIcon), markerView, 32, 18) {
            addMarkerView(latLng, markerView)
        }
        return mInflater
    }

    /**
     * fromView renders the view into a bitmap. The anchor (0.5, 0.5) centres that bitmap on the
     * position.
     */
    private fun addMarkerView(latLng: LatLng, markerView: ImageView) {
        val markerOption = MarkerOptions()
            .position(latLng)
            .icon(BitmapDescriptorFactory.fromView(markerView))
            .draggable(false).anchor(0.5f, 0.5f)
        aMap?.addMarker(markerOption)
    }

    /**
     * maxFenceSize is stored before the null check, so it is updated even when no detail arrives.
     * renderDetail later reads it with !!.
     */
    override fun showMachineDetail(data: MachineDetailBean?, maxFenceSize: Int) {
        showNetLoadSuccess()
        this.maxFenceSize = maxFenceSize
        if (data == null) return
        renderDetail(data)
    }

    override fun showDetailError(msg: String?) {
    }

    override fun showFenceList(data: List<ElectronicFencesBean>?) {
    }

    /**
     * Clears every overlay, then draws the vehicle, each fence circle and its label, and moves the
     * camera. With fences, the camera fits all points and the list button is enabled. With none,
     * the camera centres on the vehicle at the configured zoom and the list button is disabled.
     */
    private fun renderDetail(bean: MachineDetailBean) {
        machineDetail = bean
        // 清除先前的图标
        aMap?.clear()
        val boundsBuilder = LatLngBounds.Builder()
        val lanlngList = ArrayList<LatLng>()
        val mInflater = addMachineMarker(bean, lanlngList, boundsBuilder)
        // 添加电子围栏
        val fences = bean.electronicFences
        if (fences != null && fences.isNotEmpty()) {
            // 围栏上限小于等于已经存在的围栏数，那么就不允许新增
            val addTv = findViewById<TextView>(R.id.mAddFenceTv)
            // Example: with a limit of 3 and 3 existing fences, 3 > 3 is false, so adding is
            // disabled; with 2 fences it stays enabled.
            addTv.isEnabled = maxFenceSize!! > fences.size
            for (j in fences.indices) {
                addFenceOverlay(fences[j], mInflater)
                val latLng = LatLng(fences[j].lat, fences[j].lon)
                boundsBuilder.include(latLng)
                lanlngList.add(latLng)
            }
            val mMapView = findViewById<TextureMapView>(R.id.mTextureMapView)
            // Posted to the map view so the fit runs after layout, once the view has a size for
            // the padded bounds.
            mMapView.post { this.moveCameraToFences(lanlngList, boundsBuilder) }
            findViewById<TextView>(R.id.mFenceListTv).isEnabled = true
        } else {
            findViewById<TextView>(R.id.mAddFenceTv).isEnabled = true
            if(aMap != null){
                val zoom = NavigationHelper.getService(SystemConfigService::class.java).getMapZoomLevel()
                aMap?.moveCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition(LatLng(bean.lat, bean.lon), zoom.toFloat(), 0f, 0f)
                    )
                )
            }
            findViewById<TextView>(R.id.mFenceListTv).isEnabled = false
        }
    }

    /**
     * 移动镜头到具体位置
     */
    private fun moveCameraToFences(list: ArrayList<LatLng>, boundsBuilder: LatLngBounds.Builder) {
        val padding = DensityUtils.dp2px(100f)
        val center = centerOf(list)
        var isBig = false
        for (i in list.indices) {
            if(AMapUtils.calculateLineDistance(center, list[i]) > 2000f){
                isBig = true
            }
        }
        if(!isBig){
            // 防止坐标离得太近缩放过大屏幕
            boundsBuilder.include(LatLng(center.latitude + 0.009288, center.longitude))
            boundsBuilder.include(LatLng(center.latitude - 0.009288, center.longitude))
            boundsBuilder.include(LatLng(center.latitude, center.longitude + 0.012719))
            boundsBuilder.include(LatLng(center.latitude, center.longitude -  0.012719))
        }
        val update = CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(), padding,
            padding, (padding * 1.2f).toInt(), padding/2)
        aMap?.animateCamera(update)
    }

    /**
     * Sets isAdding before animating, so the camera-finish callback from this animation already
     * geocodes the vehicle position. Setting the radius text to 500 fires the text watcher, which
     * updates the label and the ring. Centre-based pinch zoom keeps the pinned point still while
     * zooming; onBackPressed switches it off again.
     */
    private fun onAddFenceClick(view: View) {
        if (ClickUtils.isFastClick()) return
        isAdding = true

        aMap?.clear()
        addMachineMarker(machineDetail!!, null, null)

        val latLng = LatLng(machineDetail!!.lat, machineDetail!!.lon)
        val register = aMap?.uiSettings
        register?.setGestureScaleByMapCenter(true)
        aMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14.5f))

        findViewById<Switch>(R.id.mDrivingSwitch).isChecked = false
        findViewById<Switch>(R.id.mLeaveSwitch).isChecked = false
        findViewById<EditText>(R.id.mFenceRadiusInputEt).setText("500")

        ViewAnimator2.showPanel(this, findViewById(R.id.mEditLayout), 0)
        ViewAnimator2.hideListButton(this, findViewById<TextView>(R.id.mFenceListTv), 8)
        ViewAnimator2.hideAddButton(this, findViewById<TextView>(R.id.mAddFenceTv), 8)
        ViewAnimator2.showView(this, findViewById(R.id.mSaveFenceTv))
        ViewAnimator2.showView(this, findViewById(R.id.mFenceRadiusLayout))
    }

    /**
     * addressEditing is set in both branches. Once the edit icon is tapped, camera stops no longer
     * overwrite the address until restoreListView clears the flag.
     */
    private fun onEditAddressClick(view: View) {
        addressEditing = true
        val et = findViewById<EditText>(R.id.mFenceAddressInputEt)
        if (!et.isEnabled) {
            et.isEnabled = true
            et.requestFocus()
            et.setSelection(et.text.length)
            KeyboardUtils.showKeyboard(et, this)
        } else {
            et.isEnabled = false
            KeyboardUtils.hideKeyboard(et, this)
        }
    }

    /**
     * Touching the overlay view locks the address field and hides the keyboard. Returning false
     * leaves the touch unconsumed.
     */
    private fun onTouchAddress(view: View, event: MotionEvent): Boolean {
        val et = findViewById<EditText>(R.id.mFenceAddressInputEt)
        if (et.isEnabled) {
            et.isEnabled = false
        }
        KeyboardUtils.hideKeyboard(et, this)
        return false
    }

    /**
     * The query covers 200 m around the point and uses AMap coordinates. Results arrive in
     * onRegeocodeSearched through the listener set on first use.
     */
    fun regeocode(latlon: LatLng?) {
        if (geocodeSearch == null) {
            geocodeSearch = GeocodeSearch(this)
            geocodeSearch!!.setOnGeocodeSearchListener(this)
        }

        /*
         * point 查询坐标，radius 查询范围，latLonType 坐标类型
         */
        val latLonPoint = LatLonPoint(latlon!!.latitude, latlon.longitude)
        val query = RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP)
        geocodeSearch?.getFromLocationAsyn(query)
    }

    private fun onSaveFenceClick(view: View) {
        if (ClickUtils.isFastClick(1000)) return
        saveFence(false)
    }

    /**
     * 保存电子围栏
     */
    private fun saveFence(isEdit: Boolean) {
        val fenceName = findViewById<EditText>(R.id.mFenceAddressInputEt).text.toString().trim()
        val fenceRadius = findViewById<EditText>(R.id.mFenceRadiusInputEt).text.toString().trim()
        if (fenceName.isEmpty()) {
            ToastUtils.showGrayIfNotEmpty("请输入围栏名称")
            return
        }
        if (fenceRadius.isEmpty()) {
            ToastUtils.showGrayIfNotEmpty("请输入围栏半径")
            return
        }
        val fenceBean = ElectronicFencesBean()
        if (isEdit) {
            fenceBean.id = currentFence!!.id
        }
        fenceBean.lat = centerLatLng!!.latitude
        fenceBean.lon = centerLatLng!!.longitude
        fenceBean.enclosureAddress = enclosureAddress?.replace(" ", "")
        fenceBean.fenceAlias = fenceName.replace(" ", "").replace("\n", "")
        fenceBean.fenceRadius = fenceRadius.toInt()
        fenceBean.isDriveReminder = findViewById<Switch>(R.id.mDrivingSwitch).isChecked
        fenceBean.isLeaveReminder = findViewById<Switch>(R.id.mLeaveSwitch).isChecked
        showLoading()
        mPresenter.saveFence(machineId, orderId, fenceBean)
    }

    /**
     * Passes the ids and the cached fence list. The chosen fence comes back through
     * onActivityResult under fenceRequestCode.
     */
    private fun openFenceList(view: View) {
        if (ClickUtils.isFastClick()) return
        val intent = Intent(this, FenceListUI::class.java)
        intent.putExtra("machineId", machineId!!)
        intent.putExtra("orderId", orderId!!)
        intent.putExtra("list", machineDetail?.electronicFences)
        startActivityForResult(intent, fenceRequestCode)
    }

    // 是否修改
    private fun isModifyContent(): Boolean {
        val currentContent = StringBuilder()
            .append(centerLatLng?.longitude)
            .append(centerLatLng?.latitude)
            .append(findViewById<Switch>(R.id.mDrivingSwitch).isChecked)
            .append(findViewById<Switch>(R.id.mLeaveSwitch).isChecked)
            .append(findViewById<EditText>(R.id.mFenceAddressInputEt).text.toString())
            .append(enclosureAddress)
            .append(findViewById<EditText>(R.id.mFenceRadiusInputEt).text.toString())
        LogUtils.logInfo("wsc", "defaultModifyContent=$defaultContent currentContent=$currentContent")
        return defaultContent != currentContent.toString()
    }

    /** 设置地图中心标记点 */
    private fun setupCenterMarker() {
        val mMapView = findViewById<TextureMapView>(R.id.mTextureMapView)
        val l = mMapView.left
        val t = mMapView.top
        val r = mMapView.right
        val x = mMapView.x + (r - l) / 2
        // 使中心点位于 line12 下方
        val line12Y = findViewById<View>(R.id.line12).y
        val centerY = line12Y.toInt() + findViewById<ConstraintLayout>(R.id.mEditLayout).bottom - t
        aMap?.setPointToCenter(x.toInt(), centerY)
        val latLngCenter = getMapCenter()
        val markerOption = MarkerOptions()
            .position(latLngCenter)
            .icon(BitmapDescriptorFactory.defaultMarker(120f))
        aMap?.addMarker(markerOption)
    }

    /**
     * Uses a 1000 ms repeat-click window and saves as an update, the same as the dialog's positive
     * button.
     */
    private fun onSaveUpdateClick(view: View) {
        if (ClickUtils.isFastClick(1000)) return
        saveFence(true)
    }

    /**
     * onCameraChange fires during movement and resizes the ring. onCameraChangeFinish geocodes
     * only in add or edit mode, and never while skipCameraEvents is set after picking a fence.
     */
    private val cameraChangeListener: AMap.OnCameraChangeListener = object: AMap.OnCameraChangeListener {

        override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
            if (skipCameraEvents) return
            if (isAdding || isUpdating) {
                runOnUiThread { this@ElectronicFenceUI.onCameraIdle() }
            }
        }

        override fun onCameraChange(cameraPosition: CameraPosition) {
            this@ElectronicFenceUI.updateRadiusIndicator()
        }
    }

    /** 恢复列表页面 */
    private fun restoreListView() {
        ViewAnimator2.hidePanel(this, findViewById(R.id.mEditLayout), 8)
        ViewAnimator2.showAddButton(this, findViewById<TextView>(R.id.mAddFenceTv), 0)
        ViewAnimator2.showListButton(this, findViewById<TextView>(R.id.mFenceListTv), 0)
        if (isAdding) {
            ViewAnimator2.hideView(this, findViewById(R.id.mSaveFenceTv))
        }
        if (isUpdating) {
            ViewAnimator2.hideView(this, findViewById(R.id.mFenceDeleteTv))
            ViewAnimator2.hideView(this, findViewById(R.id.mSaveUpdateTv))
        }
        isAdding = false
        isUpdating = false
        addressEditing = false
        ViewAnimator2.hideView(this, findViewById<ConstraintLayout>(R.id.mFenceRadiusLayout))
        renderDetail(machineDetail!!)
    }

    /**
     * Forward geocoding is not used; only reverse lookups are issued, but the listener interface
     * requires this method.
     */
    override fun onGeocodeSearched(result: GeocodeResult?, rcode: Int) {

    }
    /**
     * Only the answer for the current centre is applied; the latitudes are compared. Example: the
     * camera stops at A and then at B. If A's answer arrives after centerLatLng has become B, it
     * is dropped. A successful answer with an address sets both enclosureAddress and the name
     * field. Codes 27, 32 and 1804 and an empty address show the address-failure toast; any other
     * code shows the network-timeout string. Every failure clears the field.
     */
    override fun onRegeocodeSearched(result: RegeocodeResult?, rcode: Int) {
        if (rcode == AMapException.CODE_AMAP_SUCCESS) { // 解析result获取地址描述信息
            if (centerLatLng?.latitude != result?.regeocodeQuery?.point?.latitude) {
                LogUtils.logInfo("wsc", "onRegeocodeSearched 结果不对 return")
                return
            }
            val regeocodeAddress: RegeocodeAddress? = result!!.regeocodeAddress
            if (regeocodeAddress != null && !TextUtils.isEmpty(regeocodeAddress.formatAddress)) {
                enclosureAddress = regeocodeAddress.formatAddress
                findViewById<EditText>(R.id.mFenceAddressInputEt).setText(enclosureAddress)
            } else {
                ToastUtils.showGrayIfNotEmpty("地址获取失败")
                findViewById<EditText>(R.id.mFenceAddressInputEt).setText("")
            }
        } else if (rcode == 27) {
            ToastUtils.showGrayIfNotEmpty("地址获取失败")
            findViewById<EditText>(R.id.mFenceAddressInputEt).setText("")
        } else if (rcode == 32) {
            ToastUtils.showGrayIfNotEmpty("地址获取失败")
            findViewById<EditText>(R.id.mFenceAddressInputEt).setText("")
        } else if (rcode == 1804) {
            ToastUtils.showGrayIfNotEmpty("地址获取失败")
            findViewById<EditText>(R.id.mFenceAddressInputEt).setText("")
        } else {
            ToastUtils.showGrayIfNotEmpty(resources.getString(R.string.net_overtime))
            findViewById<EditText>(R.id.mFenceAddressInputEt).setText("")
        }
    }

    /**
     * Circle colours follow the stored map style. The label marker shows showFenceAddress() at the
     * circle's centre, and the circle radius uses fenceRadius in metres.
     */
    fun addFenceOverlay(bean: ElectronicFencesBean, mInflater: LayoutInflater) {
        if (bean.lat == bean.lon) return
        val darkStyle = KvStore.getBoolean("machine_manager_map_coverage_type", false)
        val strokeColor = if (!darkStyle) "#600A7EFC" else "#CCFFFFFF"
        val fillColor = if (!darkStyle) "#1A0A7EFC" else "#66FFFFFF"
        val latLng = LatLng(bean.lat, bean.lon)
        aMap?.addCircle(
            CircleOptions()
                .center(latLng)
                .radius(bean.fenceRadius.toDouble())
                .fillColor(Color.parseColor(fillColor))
                .strokeColor(Color.parseColor(strokeColor))
                .strokeWidth(1f)
        )

        val view = mInflater.inflate(R.layout.m_m_gao_de_mark_address, null)
        val tv = view.findViewById<TextView>(R.id.mAddressTv)
        tv.text = bean.showFenceAddress()
        val markLatLng = LatLng(bean.lat, bean.lon)
        var markerOption = MarkerOptions()
            .position(markLatLng)
            .icon(BitmapDescriptorFactory.fromView(view))
            .draggable(false)
        aMap?.addMarker(markerOption)
    }

    override fun onError(errorMsg: String?) {
        ToastUtils.showGrayIfNotEmpty(errorMsg)
    }

    /**
     * Removes the first cached entry whose id matches; a null id removes nothing. restoreListView
     * then redraws the map without that fence.
     */
    override fun onFenceDeleted(id: Long?) {
        val fenceList = machineDetail?.electronicFences
        addressEditing = false
        for (i in fenceList!!.indices) {
            val id1 = fenceList[i].id
            if (id != null && id1 == id) {
                fenceList.removeAt(i)
                break
            }
        }
        machineDetail?.electronicFences = fenceList
        restoreListView()
        isUpdating = false
    }

    /**
     * In edit mode, the entry with the same id is replaced at the same index, so list order is
     * kept; otherwise the fence is appended. isUpdating must still be set here, because
     * restoreListView clears it.
     */
    override fun showFence(fenceBean: ElectronicFencesBean?) {
        val fenceList = machineDetail?.electronicFences ?: ArrayList()
        addressEditing = false
        if (isUpdating) {
            for (i in fenceList.indices) {
                val id1 = fenceList[i].id
                if (id1 == fenceBean!!.id) {
                    fenceList.removeAt(i)
                    fenceList.add(i, fenceBean)
                    break
                }
            }
            ToastUtils.showGrayIfNotEmpty("修改成功")
        } else {
            fenceList.add(fenceBean)
        }
        machineDetail?.electronicFences = fenceList
        restoreListView()
        isUpdating = false
    }

    override fun onRetryData() {
        mPresenter.queryFenceData(machineId, orderId)
    }

    override fun showListError(msg: String?) {
        showNetErrorMsg(msg)
    }

    /**
     * Finds the picked fence by id; when more than one entry matches, the last one wins. The
     * fence's values are loaded into the edit panel, and the camera zooms to fit its radius.
     * Camera events are skipped for 200 ms, so the animation does not geocode and overwrite the
     * stored address. Finally, edit mode is entered with the delete and update buttons.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 选择围栏回调
        if (resultCode == Activity.RESULT_OK && requestCode == fenceRequestCode) {
            val fenceId = data?.getLongExtra("id", 0L)
            val fenceList = machineDetail?.electronicFences
            for (index in fenceList!!.indices) {
                val id1 = fenceList[index].id
                if (fenceId != null && id1 == fenceId) {
                    currentFence = fenceList[index]
                }
            }
            if (currentFence == null) return
            skipCameraEvents = true // 禁止选择记录跳转造成假反馈
            aMap?.clear()
            centerLatLng = LatLng(currentFence!!.lat, currentFence!!.lon)
            // Built in the same field order as isModifyContent, so an unchanged fence produces an
            // equal string.
            defaultContent = centerLatLng?.longitude.toString() + centerLatLng?.latitude.toString() +
                    currentFence?.isDriveReminder + currentFence?.isLeaveReminder +
                    currentFence?.fenceAlias+ currentFence?.enclosureAddress +
                    currentFence?.fenceRadius
            addMachineMarker(machineDetail!!, null, null)
            findViewById<EditText>(R.id.mFenceRadiusInputEt).setText(currentFence!!.fenceRadius.toString())
            findViewById<Switch>(R.id.mDrivingSwitch).isChecked = currentFence!!.isDriveReminder
            findViewById<Switch>(R.id.mLeaveSwitch).isChecked = currentFence!!.isLeaveReminder
            // Example: alias "仓库" with a geocoded address means the user named the fence.
            // addressEditing then stays true, and camera moves keep the custom name.
            if (currentFence!!.enclosureAddress != currentFence!!.fenceAlias) {
                addressEditing = true
            }
            findViewById<EditText>(R.id.mFenceAddressInputEt).setText(currentFence!!.showFenceAddress())
            enclosureAddress = currentFence!!.enclosureAddress
            val latLng = LatLng(currentFence!!.lat, currentFence!!.lon)
            aMap?.let {
                val zoom = zoomForScale(currentFence!!.fenceRadius)
                it.animateCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition(latLng, zoom, 0f, 0f)
                    )
                )
            }
            // Clears the skip flag on the main dispatcher after the delay, so later camera stops
            // geocode again.
            GlobalScope.launch(Dispatchers.Main) {
                delay(200)
                skipCameraEvents = false
            }
            ViewAnimator2.showPanel(this, findViewById(R.id.mEditLayout), 0)
            ViewAnimator2.hideListButton(this, findViewById<TextView>(R.id.mFenceListTv), 8)
            ViewAnimator2.hideAddButton(this, findViewById<TextView>(R.id.mAddFenceTv), 8)
            ViewAnimator2.showView(this, findViewById(R.id.mFenceDeleteTv))
            ViewAnimator2.showView(this, findViewById(R.id.mSaveUpdateTv))
            ViewAnimator2.showView(this, findViewById(R.id.mFenceRadiusLayout))
            isUpdating = true
        }
    }

    /**
     * 根据围栏半径计算缩放级别
     * scale : 半径(米)
     */
    private fun zoomForScale(scale: Int): Float = when {
        scale <= 10 -> 19.0f
        scale <= 25 -> 18.0f
        scale <= 50 -> 17.0f
        scale <= 100 -> 16.0f
        scale <= 200 -> 15.0f
        scale <= 500 -> 14.0f
        scale <= 1000 -> 13.0f
        scale <= 2000 -> 12.0f
        scale <= 5000 -> 11.0f
        scale <= 10000 -> 10.0f
        scale <= 20000 -> 9.0f
        scale <= 30000 -> 8.0f
        scale <= 50000 -> 7.0f
        scale <= 100000 -> 6.0f
        scale <= 200000 -> 5.0f
        scale <= 500000 -> 4.0f
        scale <= 1000000 -> 3.0f
        scale > 1000000 -> 2.0f
        else -> 20.0f
    }

    /**
     * Turns off the centre-based pinch zoom set in add mode and hides the keyboard. Add mode
     * closes without a prompt. Edit mode prompts only when isModifyContent reports a change.
     * Outside both modes, back behaves normally.
     */
    override fun onBackPressed() {
        val register = aMap?.uiSettings
        register?.setGestureScaleByMapCenter(false)
        KeyboardUtils.hideKeyboard(this)
        if (isAdding) {
            restoreListView()
        } else if (isUpdating) {
            if (isModifyContent()) {
                saveConfirmDialog?.show()
            } else restoreListView()
        } else super.onBackPressed()
    }

    // 获取地图中心点屏幕坐标点 经纬度
    fun getMapCenter(): LatLng? {
        val amap: AMap = aMap!!
        val mMapView = findViewById<TextureMapView>(R.id.mTextureMapView)
        val l = mMapView.left
        val t = mMapView.top
        val r = mMapView.right
        val b = mMapView.bottom
        val x = mMapView.x + (r - l) / 2
        // 使中心点位于 line12 下方
        val line12Y = findViewById<View>(R.id.line12).y
        val centerY = line12Y.toInt() + findViewById<ConstraintLayout>(R.id.mEditLayout).bottom - t

        val point: Point? = Point(x.toInt(), centerY)
        return amap.projection.fromScreenLocation(point)
    }

    // 根据覆盖物列表的所有点计算地图中心点
    fun centerOf(lanlngList: ArrayList<LatLng>): LatLng {
        var x = 0.0
        var y = 0.0
        for (i in 0..<lanlngList.size) {
            x = x + lanlngList[i].latitude
            y = y + lanlngList[i].longitude
        }
        val lat: Double = x / lanlngList.size
        val lng: Double = y / lanlngList.size
        return LatLng(lat, lng)
    }
}
