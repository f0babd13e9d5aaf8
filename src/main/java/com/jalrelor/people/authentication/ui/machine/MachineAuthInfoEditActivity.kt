/*
 * Provides the screen for entering a new machine or editing an existing one, and sends the result
 * through MachineManagePresenter. ARouter injects authInfo, isEdit, machineId and needRequestInfo,
 * and initView reads them to choose between edit mode and create mode. Sub-pages (brand, intro,
 * GPS id, image picker, map) return through onActivityResult, and presenter callbacks fill the
 * views and the selection fields. Each picker dialog remembers its chosen indexes, and those are
 * cleared whenever an upstream choice (type, then brand) changes. modifyContent holds a snapshot
 * of all displayed values, and comparing it with getDefaultContent decides whether leaving needs
 * confirmation and whether submitting sends anything. In edit mode, submitting first asks the
 * server for a recommended price, and the price callbacks then perform the real update through
 * reSubmit.
 */
package com.jalrelor.people.authentication.ui.machine

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.StatusBarUtils
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.network.oss.OssUploader
import com.jalrelor.common.utils.EditTextUtils
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.common.utils.LogUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.MachineDetailBean
import com.jalrelor.people.authentication.bean.MachineModelBean
import com.jalrelor.people.authentication.bean.MachineSpecBean
import com.jalrelor.people.authentication.bean.MachineTypeBean
import com.jalrelor.people.authentication.bean.RequestRecommendPriceBean
import com.jalrelor.people.authentication.enums.GpsIdType
import com.jalrelor.people.authentication.item.ImageAdapter
import com.jalrelor.people.authentication.mvp.AuthContract
import com.jalrelor.people.authentication.mvp.MachineManagePresenter
import com.jalrelor.toolslib.dialog.CommonDialog
import com.jalrelor.toolslib.view.LevelSelectView
import com.jalrelor.toolslib.view.dialog.LevelSelectDialog
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.DialogService
import com.evrirex.arouter.service.RouterService
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import kotlin.jvm.JvmField
import net.evrirex.custom.AppTitleLayout
import net.evrirex.custom.ClearEditText
import net.evrirex.custom.component.TopPromptView
import net.evrirex.custom.pickerview.view.OptionsPickerView
import net.evrirex.custom.pickerview.view.TimePickerView
import org.greenrobot.eventbus.EventBus
import events.InsertCraftEvent
import events.MachineDeletedEvent
import events.MachineInfoChangedEvent
import events.RefreshCraftEvent
import java.io.File
import java.util.Calendar

@Route(path = "/auth/MachineAuthInfoEditPage")
class MachineAuthInfoEditActivity : BaseStateBarActivity<MachineManagePresenter>(),
    AuthContract.MachineView {
    /**
     * Injected text passed to the intro page. If it is still null when the intro row is tapped, it
     * is replaced with a fixed notice and keeps that value afterwards.
     */
    @JvmField
    @Autowired
    var authInfo: String? = null

    /**
     * Snapshot of getDefaultContent taken at the end of initView and again after loaded data fills
     * the views, so untouched loaded values do not count as changes.
     */
    var modifyContent: String? = ""

    /**
     * Injected mode flag. When true, the screen loads an existing machine, requires a custom name
     * and price, sends updateMachineDetail and checks the price before submitting. When false, it
     * creates an entry through insertMachineBakInfo.
     */
    @JvmField
    @Autowired
    var isEdit = false

    /**
     * Request codes for the sub-pages, each distinct so onActivityResult can tell which page
     * answered.
     */
    val MACHINE_BRAND_REQUEST_CODE = 10001
    val MACHINE_INTRO_REQUEST_CODE = 10002
    val MACHINE_PICTURE_REQUEST_CODE = 10003
    val MACHINE_GPSID_REQUEST_CODE = 10004
    val LOCATION_ADDRESS_RESULT = 10005

    /**
     * Nameplate photos use their own code so their picker results go to the nameplate adapter, not
     * the machine photo list.
     */
    val MACHINE_NAMEPLATE_PICTURE_REQUEST_CODE = 10006
    /**
     * Coordinates come either from loaded data or from the map page. A failed parse of the map
     * result resets both to 0.0, and they are sent only in edit mode.
     */
    var lat = 0.0
    var lon = 0.0

    /**
     * Injected id used to load, delete and update the machine, and carried in MachineDeletedEvent.
     */
    @JvmField
    @Autowired
    var machineId:kotlin.Long = 0.toLong()
    var machineBrandName: String? = null
    /**
     * -1 means no brand is chosen. The model row and submitContent check for it, and picking a new
     * machine type resets it to -1.
     */
    var machineBrandId: Int? = -1

    /**
     * GPS id as loaded in edit mode. submitContent sends it as oldGpsId only when the current GPS
     * text differs from it.
     */
    var oldGpsId = ""

    // 重新提交
    private fun reSubmit() {
        // Acts only while a price request started by submitContent is pending. The flag is cleared
        // before submitting with needPrice false, so the second pass goes straight to sending
        // params and a repeated callback cannot submit twice.
        if (needPrice) {
            needPrice = false
            submitContent(false)
        }
    }

    // 是否修改过
    private fun isModifyContent(): Boolean {
        // TextUtils.equals treats two nulls as equal, so a null snapshot matches only a null
        // current value.
        return !TextUtils.equals(getDefaultContent(), modifyContent)
    }

    /**
     * Joins the text of every editable row in a fixed order, then each item of both image
     * adapters, including the "add" placeholder. Adding, removing or reordering any photo
     * therefore changes the string, which is all isModifyContent compares.
     */
    private fun getDefaultContent(): String {
        val sb = StringBuilder()
        sb.append(findViewById<TextView>(R.id.mAuthMachineTypeContentTv).text)
            .append(findViewById<TextView>(R.id.mAuthMachineBrandContentTv).text)
            .append(findViewById<TextView>(R.id.mAuthMachineModelContentTv).text)
            .append(findViewById<TextView>(R.id.mAuthMachineTimeContentTv).text)
            .append(findViewById<TextView>(R.id.mAuthMachineIntroContentTv).text)
            .append(findViewById<ClearEditText>(R.id.mAuthCustomNameContentEt).text)
            .append(findViewById<ClearEditText>(R.id.mAuthPriceContentEt).text)
            .append(findViewById<TextView>(R.id.mAuthGpsContentTv).text)
            .append(findViewById<TextView>(R.id.mAddressTv).text)
        // An adapter that is not yet created counts as zero items, so this can run before the
        // lists are set up.
        val count = if (mImageAdapter == null) 0 else mImageAdapter!!.itemCount
        for (i in 0 until count) {
            sb.append(mImageAdapter!!.getItem(i))
        }
        val count2 = if (mNameplateImageAdapter == null) 0 else mNameplateImageAdapter!!.itemCount
        for (i in 0 until count2) {
            sb.append(mNameplateImageAdapter!!.getItem(i))
        }
        LogUtils.logInfo("wsc", "getDefaultContent $sb")
        return sb.toString()
    }

    /**
     * Asks for confirmation only when the current content differs from the snapshot. Otherwise the
     * activity closes at once.
     */
    override fun onBackPressed() {
        KeyboardUtils.hideKeyboard(this)
        if (isModifyContent()) {
            (NavigationHelper.getService(
                DialogService::class.java
            ) as DialogService).showConfirmDialog(
                this,
                "",
                getString(R.string.auth_edit_give_up),
                "取消",
                "确定",
                true
            ) { click, which ->
                if (click) {
                    // The qualified super call runs the base back handling from inside the dialog
                    // callback. Calling this override again would only reopen the same dialog.
                    super@MachineAuthInfoEditActivity.onBackPressed()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The ARouter inject must run first, because isEdit, machineId and needRequestInfo are read
     * later in this method to choose the mode.
     */
    override fun initView() {
        ARouter.getInstance().inject(this)
        findViewById<NestedScrollView>(R.id.mNestedScrollView).setOnTouchListener { _, _ ->
            KeyboardUtils.hideKeyboard(
                this
            )
            // Returning false leaves the touch unconsumed, so the scroll view still scrolls after
            // the keyboard is hidden.
            false
        }
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).also{
            StatusBarUtils.setStatusBarPadding(it)
            // The right title text acts as the delete button. After confirmation it asks the
            // presenter to delete machineId, and showDelMachineSuccess closes the screen.
            it.getAppRightTv()
                .setOnClickListener {
                    KeyboardUtils.hideKeyboard(
                        this
                    )
                    (NavigationHelper.getService(
                        DialogService::class.java
                    ) as DialogService).showConfirmDialog(
                        this,
                        "",
                        getString(R.string.auth_delete_msg),
                        "取消",
                        "确定",
                        true
                    ) { click, which ->
                        if (click) {
                            mPresenter.deleteMachine(machineId)
                        }
                    }
                }
        }.getAppBackView().setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.mAuthMachineTypeContentTv).setOnClickListener {
            KeyboardUtils.hideKeyboard(
                this
            )
            // In create mode the type can always be chosen. In edit mode it can be chosen only
            // when isCanEdit was set from loaded data, which happens when the type name is "其它".
            if (!isEdit || isCanEdit) {
                showMachineTypeDialog()
            }
        }

        // 选择品牌
        findViewById<TextView>(R.id.mAuthMachineBrandContentTv).setOnClickListener {
            KeyboardUtils.hideKeyboard(
                this
            )
            // The brand page is filtered by the machine type id, so a type must be chosen first.
            if (machineTypeBean == null) {
                ToastUtils.showGrayIfNotEmpty("请先选择机械设备")
                return@setOnClickListener
            }
            KeyboardUtils.hideKeyboard(this)
            val bundle = Bundle()
            bundle.putInt(
                "machineTypeId",
                machineTypeBean!!.id
            )
            NavigationHelper.startActivityWithBundleForResult(
                this@MachineAuthInfoEditActivity,
                "/publish/MachineBrandActivity",
                bundle,
                MACHINE_BRAND_REQUEST_CODE
            )
        }

        // 选择型号
        findViewById<TextView>(R.id.mAuthMachineModelContentTv).setOnClickListener {
            KeyboardUtils.hideKeyboard(
                this
            )
            // Models depend on the brand. Pending requests are cancelled before the model list is
            // requested, and the list arrives in showListMachineModel, which opens the model
            // dialog.
            if (machineBrandId != -1) {
                mPresenter.cancelRequests()
                mPresenter.listMachineModels(machineBrandId!!)
            } else {
                ToastUtils.showGrayIfNotEmpty("请先选择品牌")
            }
        }

        // 出厂时间
        findViewById<TextView>(R.id.mAuthMachineTimeContentTv).setOnClickListener {
            KeyboardUtils.hideKeyboard(
                this
            )
            // The delivery year is chosen from a generated list of years, not typed.
            showOutFactoryTimeDialog()
        }

        // 机械简介
        findViewById<TextView>(R.id.mAuthMachineIntroContentTv).setOnClickListener {
            KeyboardUtils.hideKeyboard(
                this
            )
            // The default notice is stored in authInfo, so later taps reuse it.
            if (authInfo == null) {
                authInfo = "信息仅用于机械认证，平台将保证你的信息安全。"
            }
            // The intro page receives the current text so it can be edited in place, and its
            // result comes back under MACHINE_INTRO_REQUEST_CODE.
            val bundle = Bundle()
            bundle.putString(
                "content",
                findViewById<TextView>(R.id.mAuthMachineIntroContentTv).text.toString()
            )
            bundle.putString("authInfo", authInfo)
            bundle.putString(
                "title",
                getString(R.string.auth_machine_intro_input_title)
            )
            bundle.putString(
                "inputHint",
                getString(R.string.auth_machine_intro_input_hint)
            )
            NavigationHelper.startActivityWithBundleForResult(
                this@MachineAuthInfoEditActivity,
                "/auth/MachineAuthIntroPage",
                bundle,
                MACHINE_INTRO_REQUEST_CODE
            )
        }

        // gpsId
        findViewById<TextView>(R.id.mAuthGpsContentTv).setOnClickListener {
            KeyboardUtils.hideKeyboard(
                this
            )
            // The shared input page gets the current GPS text and the gpsId input type, and its
            // returned content replaces the row text.
            val bundle = Bundle()
            bundle.putString(
                "content",
                findViewById<TextView>(R.id.mAuthGpsContentTv).text.toString()
            )
            bundle.putString("inputType", GpsIdType.gpsId.name)
            NavigationHelper.startActivityWithBundleForResult(
                this@MachineAuthInfoEditActivity,
                "/auth/AuthInputInfoPage",
                bundle,
                MACHINE_GPSID_REQUEST_CODE
            )
        }

        // 提交
        findViewById<TextView>(R.id.mSubmitTv).setOnClickListener {
            KeyboardUtils.hideKeyboard(
                this@MachineAuthInfoEditActivity
            )
            // In edit mode the first submit goes through the recommended-price check. In create
            // mode it sends params directly.
            submitContent(needPrice = isEdit)
        }
        // The nameplate list and the address row are set up before the machine photo list.
        initMachineAddInfo()

        // 机械照片
        val mRecyclerView =
            findViewById<RecyclerView>(R.id.mRecyclerView)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        mRecyclerView.layoutManager = linearLayoutManager
        // Each list starts with only the "add" placeholder at position 0. Picked photos are
        // inserted after it, and local paths are mapped to uploaded URLs in mImageMap.
        mImageAdapter = JacenMultiAdapter(this, null, ImageAdapter())
        mRecyclerView.adapter = mImageAdapter
        mImageAdapter!!.addData("add")
        mImageMap = HashMap()
        mImageAdapter!!.setOnClickListener { view, position ->
            KeyboardUtils.hideKeyboard(this@MachineAuthInfoEditActivity)
            // Deleting drops the path's URL mapping, then the item. If the list was full and the
            // placeholder had been replaced, "add" is put back at position 0.
            if (view.id == R.id.mDelIv) {
                if (mImageMap != null) {
                    mImageMap?.remove(mImageAdapter?.getItem(position))
                }
                mImageAdapter?.removeItem(position)
                if (mImageAdapter?.getItem(0) != "add") {
                    mImageAdapter?.insertItem("add", 0)
                }
            } else {
                // Only the placeholder opens the picker. Tapping a photo does nothing here.
                if (mImageAdapter?.getItem(position) == "add") {
                    KeyboardUtils.hideKeyboard(this@MachineAuthInfoEditActivity)
                    (NavigationHelper.getService(
                        RouterService::class.java
                    ) as RouterService).openImagePicker(
                        this@MachineAuthInfoEditActivity,
                        true,
                        2,
                        MACHINE_PICTURE_REQUEST_CODE
                    )
                }
            }
        }
        // With needRequestInfo false nothing is loaded and the GPS rows stay hidden, so the form
        // starts empty.
        if (needRequestInfo) {
            showNetLoading()
            if (isEdit) {
                findViewById<Group>(R.id.mEditGpsGroup).visibility = View.VISIBLE
                // In edit mode the detail is loaded by machineId and the title and buttons are
                // relabelled. The delete button stays invisible until showMachineDetail shows it.
                mPresenter.getHouseKeepingDetail(machineId)
                findViewById<AppTitleLayout>(R.id.mAppTitleLayout).getTitleTextView()
                    .text = "机械编辑"
                findViewById<AppTitleLayout>(R.id.mAppTitleLayout).getAppRightTv()
                    .text = "删除"
                findViewById<TextView>(R.id.mSubmitTv).text = "提交"
                findViewById<AppTitleLayout>(R.id.mAppTitleLayout).getAppRightTv()
                    .visibility = View.INVISIBLE
            } else {
                findViewById<Group>(R.id.mEditGpsGroup).visibility = View.GONE
                // 加载机械临时信息数据
                mPresenter.loadMachineDetail(1)
            }
        } else {
            findViewById<Group>(R.id.mEditGpsGroup).visibility = View.GONE
        }
        // Loading is asynchronous, so this snapshot holds the initial empty form. The data
        // callback takes a new snapshot once the views are filled.
        modifyContent = getDefaultContent()
        // Hidden by default. showMachineTempInfo shows it in edit mode only when the loaded GPS id
        // is empty.
        findViewById<Group>(R.id.mEditNoGpsGroup).setVisibility(View.GONE)
        LogUtils.logInfo("wsc", "isEdit = $isEdit needRequestInfo = $needRequestInfo")
        // Applies EditTextUtils' input filter to the price field.
        EditTextUtils.bindInputFilter(findViewById<ClearEditText>(R.id.mAuthPriceContentEt))
    }

    /**
     * True while a submit is waiting for the price check. reSubmit reads it to decide whether to
     * continue submitting.
     */
    var needPrice = false
    /**
     * Builds the price request from the current model and type ids, when they are known, plus
     * fixed authType and timeType values of 1. The entered price is added only when needPrice is
     * true, so the call from showMachineDetail asks for a recommendation without a unit price. It
     * also stores needPrice, which the price callbacks read through reSubmit.
     */
    private fun requestRecommendPriceInfo(needPrice: Boolean) {
        val requestRecommendPriceBean =
            RequestRecommendPriceBean()
        requestRecommendPriceBean.authType = 1
        requestRecommendPriceBean.timeType = 1
        if (machineModelId != null) {
            requestRecommendPriceBean.model = machineModelId!!
        }
        if (machineType != null) {
            requestRecommendPriceBean.machineType = machineType!!
        }
        this.needPrice = needPrice
        if (needPrice) {
            val price =
                findViewById<ClearEditText>(R.id.mAuthPriceContentEt).text.toString()
            // An empty price field leaves unitPrice unset instead of parsing empty text.
            if (!TextUtils.isEmpty(price)) {
                requestRecommendPriceBean.unitPrice = price.toInt()
            }
        }
        mPresenter.requestRecommendPrice(requestRecommendPriceBean)
    }

    /**
     * Results are handled only for RESULT_OK with data, so a cancelled sub-page leaves every field
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == MACHINE_BRAND_REQUEST_CODE) {
                // 品牌
                machineBrandName = data.getStringExtra("achineBrandName")
                // A new brand makes the old model invalid, so the model text, bean and remembered
                // dialog index are cleared and the model dialog does not preselect a stale entry.
                machineBrandId =
                    data.getIntExtra("achineBrandId", -1)
                findViewById<TextView>(R.id.mAuthMachineBrandContentTv).text =
                    machineBrandName
                findViewById<TextView>(R.id.mAuthMachineModelContentTv).text = ""
                machineModelBean = null
                machineModelListIndexs = null
            } else if (requestCode == MACHINE_INTRO_REQUEST_CODE) {
                // 机械简介
                findViewById<TextView>(R.id.mAuthMachineIntroContentTv).text =
                    data.getStringExtra("content")
            } else if (requestCode == MACHINE_PICTURE_REQUEST_CODE) {
                // 机械照片
                refreshImageSelectResult(data, mImageAdapter!!, mImageMap)
            } else if (requestCode == MACHINE_NAMEPLATE_PICTURE_REQUEST_CODE) {
                // 铭牌照
                refreshImageSelectResult(data, mNameplateImageAdapter!!, mNameplateImageMap)
            } else if (requestCode == MACHINE_GPSID_REQUEST_CODE) {
                // gpsId
                val content = data.getStringExtra("content")
                // The returned content replaces the GPS text. submitContent later compares it with
                // oldGpsId.
                findViewById<TextView>(R.id.mAuthGpsContentTv).text = content
            } else if (requestCode == LOCATION_ADDRESS_RESULT) {
                val provice = data.getStringExtra("proviceName") //省
                val city = data.getStringExtra("cityName") //市
                val area = data.getStringExtra("areaName") //区
                val address = data.getStringExtra("address") //详细地址
                val latitude = data.getStringExtra("latitude") //纬度
                val longitude = data.getStringExtra("longitude") //经度
                // The city is skipped when it equals the province. For example, province P, city P
                // and area A give "PA", and the detailed address is then appended.
                var areaName = provice + (if (TextUtils.equals(city, provice)) "" else city) + area
                areaName += address
                findViewById<TextView>(R.id.mAddressTv).text = areaName
                // A missing or non-numeric coordinate resets both lat and lon to 0.0, so a
                // half-parsed pair is never kept.
                try {
                    lat = latitude!!.toDouble()
                    lon = longitude!!.toDouble()
                } catch (e: Exception) {
                    lat = 0.0
                    lon = lat
                }
            }
        }
    }


    /**
     * Maps each picked local path to its uploaded URL, as returned by the picker. getImageList
     * uses it to send URLs instead of local paths.
     */
    var mImageMap: HashMap<String, String>? = null
    var mImageAdapter: JacenMultiAdapter<String>? = null
    var mNameplateImageMap: HashMap<String, String>? = null
    var mNameplateImageAdapter: JacenMultiAdapter<String>? = null

    /**
     * Injected flag. When false, initView loads nothing, and showInsertMachineBakInfoSuccess skips
     * its toast.
     */
    @JvmField
    @Autowired
    var needRequestInfo = true

    fun getImageList(
        mImageAdapter: JacenMultiAdapter<String>?,
        mImageMap: HashMap<String, String>?
    ): ArrayList<String> {
        val imageList = ArrayList<String>()
        if (mImageAdapter != null) {
            val count = mImageAdapter.itemCount
            for (i in 0 until count) {
                val url = mImageAdapter.getItem(i)
                val ossUrl = mImageMap?.get(url)
                if (ossUrl != null) {
                    imageList.add(OssUploader.stripOssHost(ossUrl))
                } else if (url != null && !File(url).isFile && !TextUtils.equals(url, "add")) {
                    imageList.add(OssUploader.stripOssHost(url))
                }
            }
        }
        return imageList
    }


    /**
     * Same setup as the machine photo list, but driven by the given adapter and map, and its "add"
     * placeholder opens the picker with the nameplate request code.
     */
    private fun initImageRecyclerViewAdapter(
        mRecyclerView: RecyclerView,
        mImageAdapter: JacenMultiAdapter<String>?,
        mImageMap: HashMap<String, String>?,
        imageList: List<String>?
    ) {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        mRecyclerView.layoutManager = linearLayoutManager
        mRecyclerView.adapter = mImageAdapter
        mImageAdapter?.addData("add")
        mImageAdapter?.setOnClickListener { view, position ->
            KeyboardUtils.hideKeyboard(this@MachineAuthInfoEditActivity)
            // Same delete rule as the machine photos: drop the mapping and the item, then restore
            // the "add" placeholder if it was replaced.
            if (view.id == R.id.mDelIv) {
                if (mImageMap != null) {
                    mImageMap.remove(mImageAdapter.getItem(position))
                }
                mImageAdapter.removeItem(position)
                if (mImageAdapter.getItem(0) != "add") {
                    mImageAdapter.insertItem("add", 0)
                }
            } else {
                if (mImageAdapter.getItem(position) == "add") {
                    KeyboardUtils.hideKeyboard(this@MachineAuthInfoEditActivity)
                    (NavigationHelper.getService(
                        RouterService::class.java
                    ) as RouterService).openImagePicker(
                        this@MachineAuthInfoEditActivity,
                        true,
                        2,
                        MACHINE_NAMEPLATE_PICTURE_REQUEST_CODE
                    )
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.auth_layout_machine_auth_edit
    }

    // 为机械添加铭牌照片及地址
    private fun initMachineAddInfo() {
        mNameplateImageMap = HashMap()
        mNameplateImageAdapter = JacenMultiAdapter(this, null, ImageAdapter())
        val mRecyclerView =
            findViewById<RecyclerView>(R.id.mNameplateImageRecyclerView)
        initImageRecyclerViewAdapter(
            mRecyclerView,
            mNameplateImageAdapter,
            mNameplateImageMap,
            null
        )
        // The map page's result comes back under LOCATION_ADDRESS_RESULT and sets the address text
        // and the coordinates.
        findViewById<TextView>(R.id.mAddressTv).setOnClickListener {
            //跳转地图定位
            NavigationHelper.startActivityWithBundleForResult(
                this@MachineAuthInfoEditActivity,
                "/map/LocationAddressActivity",
                null, LOCATION_ADDRESS_RESULT
            )
        }
    }

    /**
     * Adds a picked image to a list of at most 6 items, counting the placeholder. Below 6 it is
     * inserted at position 1, just after "add". At 6 with "add" still first, the placeholder
     * itself is replaced, giving 6 photos. For example, "add" with 4 photos (count 5) becomes
     * count 6, and the next pick replaces "add". At 6 items without a placeholder, the pick is
     * dropped.
     */
    private fun refreshImageSelectResult(
        data: Intent,
        mNameplateImageAdapter: JacenMultiAdapter<String>,
        mNameplateImageMap: HashMap<String, String>?
    ) {
        val localPath = data.getStringExtra("filePath")
        val ossUrl = data.getStringExtra("ossUrl")
        if (mNameplateImageAdapter.itemCount < 6) {
            mNameplateImageAdapter.insertItem(localPath, 1)
            // A null path or URL is stored under an empty string, so the map never holds null keys
            // or values.
            mNameplateImageMap?.put(localPath ?: "", ossUrl ?: "")
        } else {
            if (mNameplateImageAdapter.getItem(0) == "add") {
                mNameplateImageAdapter.replaceItem(localPath, 0)
                mNameplateImageMap?.put(localPath ?: "", ossUrl ?: "")
            }
        }
    }


    // 加载机械临时信息数据
    override fun showMachineTempInfo(data: MachineDetailBean?) {
        // Fills every view from loaded data, then rebuilds the selection fields that the dialogs
        // and the price request read.
        showNetLoadSuccess()
        if (data == null) return
        // Type and spec are restored only when all four values are present. Otherwise the type row
        // keeps its current text.
        if ((data.typeName != null
                    && data.typeId != 0) && data.model != null && data.modelTypeName != null
        ) {
            machineTypeBean = MachineTypeBean()
            machineTypeBean!!.name = data.typeName
            machineTypeBean!!.id = data.typeId.toInt()
            machineSpecBean = MachineSpecBean(
                data.model,
                data.modelTypeName
            )
            findViewById<TextView>(R.id.mAuthMachineTypeContentTv).text =
                machineTypeBean!!.name + "：" + machineSpecBean!!.name
            // Only the type named "其它" may be changed in edit mode. The row is greyed out when it
            // is locked and shown in normal colour in create mode.
            isCanEdit = "其它" == machineTypeBean!!.name
            if (isEdit) {
                findViewById<TextView>(R.id.mAuthMachineTypeContentTv).setTextColor(
                    resources.getColor(
                        if (isCanEdit) R.color.color_333333 else R.color.color_999999
                    )
                )
            } else {
                findViewById<TextView>(R.id.mAuthMachineTypeContentTv).setTextColor(
                    resources.getColor(
                        R.color.color_333333
                    )
                )
            }
        }
        // Brand is always taken from the data, so a missing brand id replaces the current one.
        machineBrandName = data.brandName
        machineBrandId = data.brandId.toInt()
        findViewById<TextView>(R.id.mAuthMachineBrandContentTv).text =
            machineBrandName
        // A model is restored only with a name and a non-zero id, so submitContent still requires
        // a model choice otherwise.
        if ((data.modelName != null
                    && data.modelId != 0L)
        ) {
            machineModelBean = MachineModelBean()
            machineModelBean!!.id = data.modelId.toInt()
            machineModelBean!!.modelName = data.modelName
            findViewById<TextView>(R.id.mAuthMachineModelContentTv).text =
                machineModelBean!!.modelName
        }
        findViewById<TextView>(R.id.mAuthMachineTimeContentTv).text =
            data.deliveryTime
        findViewById<TextView>(R.id.mAuthMachineIntroContentTv).text =
            data.intro
        // machineImage is preferred, and machineImg is used only when it is null.
        if (data.machineImage != null) {
            mImageAdapter!!.setData(data.machineImage)
        } else {
            mImageAdapter!!.setData(data.machineImg)
        }
        // The placeholder is added only below 6 items, matching the cap in
        // refreshImageSelectResult.
        if (mImageAdapter!!.itemCount < 6) {
            mImageAdapter!!.insertItem("add", 0)
        }
        findViewById<TextView>(R.id.mAddressTv).text = data.address
        mNameplateImageAdapter?.setData(data.nameplateImage)
        if ((mNameplateImageAdapter?.itemCount ?: 0) < 6) {
            mNameplateImageAdapter?.insertItem("add", 0)
        }
        if (isEdit) {
            // In edit mode an empty GPS id shows the no-GPS rows, and any other value hides them.
            if (!TextUtils.isEmpty(data.gpsId)) {
                findViewById<Group>(R.id.mEditNoGpsGroup).visibility = View.GONE
            } else {
                findViewById<Group>(R.id.mEditNoGpsGroup).visibility = View.VISIBLE
            }
        }
        findViewById<ClearEditText>(R.id.mAuthCustomNameContentEt).setText(data.customName)
        findViewById<ClearEditText>(R.id.mAuthPriceContentEt).setText(data.manHourCost)
        findViewById<TextView>(R.id.mAuthGpsContentTv).text = data.gpsId
        lat = data.lat
        lon = data.lon
        // Re-snapshot after filling the views, so loaded values alone do not trigger the leave
        // confirmation or a submit.
        modifyContent = getDefaultContent()
        // The spec id is parsed to an Int and is null when it is not numeric. These two fields
        // feed requestRecommendPriceInfo.
        machineModelId = data.model?.toIntOrNull()
        machineType = data.typeId.toLong()
    }

    override fun showMachineTempInfoFailed(msg: String?) {
        showNetErrorMsg(msg)
    }

    /**
     * Repeats the same load that initView chose for the current mode.
     */
    override fun onRetryData() {
        if (isEdit) {
            mPresenter?.getHouseKeepingDetail(machineId)
        } else {
            mPresenter?.loadMachineDetail(1)
        }
    }

    /**
     * Type and model ids for the price request, set only from loaded data.
     */
    var machineType: kotlin.Long? = null
    var machineModelId: Int? = null

    override fun isStatusBar(): Boolean {
        return false
    }

    override fun onPause() {
        super.onPause()
    }

    override fun createPresenter(): MachineManagePresenter {
        return MachineManagePresenter()
    }

    /**
     * Warns that the unit price is high or low. The left button submits anyway with the price
     * check skipped. The right button moves focus to the price field, opens the keyboard and puts
     * the cursor at the end of the text.
     */
    private fun showOrderPricing(title: String?, content: String?, ok: String?, cancel: String?) {
        // 单价偏高或偏低时提示，可继续提交或修改单价
        CommonDialog.Builder()
            .setTitle(title)
            .setContent(content)
            .setLeftText(ok)
            .setRightText(cancel)
            .setTitleVisible(true)
            .setLeftVisible(true)
            .setRightVisible(true)
            .setBackKeyBlocked(false)
            .setCancelableOnTouchOutside(false)
            .setLeftListener { dialog: CommonDialog? ->
                submitContent(
                    false
                )
            }
            .setRightListener { dialog: CommonDialog? ->
                findViewById<ClearEditText>(R.id.mAuthPriceContentEt).requestFocus()
                KeyboardUtils.showKeyboard(
                    findViewById<ClearEditText>(R.id.mAuthPriceContentEt),
                    this@MachineAuthInfoEditActivity
                )
                findViewById<ClearEditText>(R.id.mAuthPriceContentEt)
                    .setSelection(
                        findViewById<ClearEditText>(R.id.mAuthPriceContentEt).text
                            .length
                    )
            }
            .createForActivity(this)
            .showWithTag("order_pricing")
    }

    /**
     * Checks are done in order, and the first missing value shows a toast and stops. In edit mode
     * the custom name and price must also be non-blank.
     */
    private fun submitContent(needPrice: Boolean) {
        if (machineTypeBean == null) {
            ToastUtils.showGrayIfNotEmpty("请选择机械设备")
            return
        }
        if (machineSpecBean == null) {
            ToastUtils.showGrayIfNotEmpty("请选择规格")
            return
        }
        if (machineBrandId == -1) {
            ToastUtils.showGrayIfNotEmpty("请选择品牌")
            return
        }
        if (machineModelBean == null) {
            ToastUtils.showGrayIfNotEmpty("请选择型号")
            return
        }
        // While fewer than 6 photos exist the placeholder sits at position 0, so a count of 1
        // means no photo was added.
        if (mImageAdapter != null && mImageAdapter!!.itemCount == 1) {
            ToastUtils.showGrayIfNotEmpty("请上传机械照片")
            return
        }
        if (isEdit) {
            if (TextUtils.isEmpty(
                    findViewById<ClearEditText>(R.id.mAuthCustomNameContentEt).text.toString()
                        .trim()
                )
            ) {
                ToastUtils.showGrayIfNotEmpty("请输入自定义机械名称")
                return
            } else if (TextUtils.isEmpty(
                    findViewById<ClearEditText>(R.id.mAuthPriceContentEt).text.toString()
                        .trim()
                )
            ) {
                ToastUtils.showGrayIfNotEmpty("请输入价格")
                return
            }
        }

        // Unchanged content closes the screen without any request, even in edit mode and before
        // the price check.
        if (!isModifyContent()) {
            finish()
            return
        }

        // Starts the price check and returns. reSubmit, or the dialog's continue button, calls
        // back here with needPrice false.
        if (needPrice) {
            requestRecommendPriceInfo(true)
            return
        }
        // Common params come from the selected beans. Edit mode adds the custom name, price, GPS
        // id, id, nameplate images, address and coordinates.
        val params = HashMap<String, Any>()
        params["typeName"] =
            machineTypeBean!!.name //机械类型名称
        params["typeId"] = machineTypeBean!!.id
        params["model"] =
            machineSpecBean!!.id //机械规格Id
        params["modelTypeName"] =
            machineSpecBean!!.name //机械规格名称
        params["brandName"] = machineBrandName!!
        params["brandId"] = machineBrandId!!
        params["modelId"] =
            machineModelBean!!.id //型号id
        params["modelName"] =
            machineModelBean!!.modelName //型号名称
        val deliveryTime = findViewById<TextView>(R.id.mAuthMachineTimeContentTv).text.toString()
        // An empty delivery year is left out instead of being sent as an empty string.
        if (deliveryTime != "") {
            params["deliveryTime"] =
                deliveryTime //出厂时间
        }
        params["intro"] =
            findViewById<TextView>(R.id.mAuthMachineIntroContentTv).text.toString().trim()
        if (!isEdit) {
            // New entries carry status 1 and none of the edit-only fields.
            params["status"] = 1
        } else {
            params["customName"] = findViewById<ClearEditText>(R.id.mAuthCustomNameContentEt).text
                .toString().trim()
            params["manHourCost"] =
                findViewById<ClearEditText>(R.id.mAuthPriceContentEt).text.toString().trim()
            val gpsId = findViewById<TextView>(R.id.mAuthGpsContentTv).text.toString().trim()
            params["gpsId"] = gpsId
            params["id"] =
                machineId
            // oldGpsId is included only when the GPS id changed from the value loaded in
            // showMachineDetail.
            if (!TextUtils.equals(oldGpsId, gpsId)) {
                params["oldGpsId"] =
                    oldGpsId
            }
            params["nameplateImage"] = getImageList(mNameplateImageAdapter, mNameplateImageMap)
            params["address"] =
                findViewById<TextView>(R.id.mAddressTv).text.toString()
            params["lat"] =
                lat
            params["lon"] =
                lon
        }
        params["machineImage"] = getImageList(mImageAdapter, mImageMap)
        LogUtils.logInfo("wsc", "params = $params")
        // Edit mode updates the existing machine, and create mode inserts. Their success callbacks
        // post events and close the screen.
        if (isEdit) {
            mPresenter.updateMachineDetail(params)
        } else {
            mPresenter.insertMachineBakInfo(params)
        }
    }

    var mTimePickerView: TimePickerView? = null
    var machineModelPopupWindow: OptionsPickerView<*>? = null
    private var outFactoryTimeIndexs: List<Int>? = null
    private var outFactoryTimes: List<LevelSelectView.SelectableItem>? = null

    // 近20年的出厂年份
    private fun createFactoryTimes(): List<LevelSelectView.SelectableItem> {
        val list = ArrayList<LevelSelectView.SelectableItem>()
        var initTime = Calendar.getInstance().get(Calendar.YEAR) - 20
        for (i in 0 until 20) {
            list.add(object : LevelSelectView.SelectableItem {
                // Each item keeps its own selection flag for LevelSelectView.
                private var isLevelSelect = false

                override fun getChildSelectMoudles(): List<LevelSelectView.SelectableItem>? {
                    return null
                }

                override fun getSelectName(): String {
                    return "${initTime + (20 - i)}年"
                }

                override fun isIgnoreChilds(): Boolean {
                    return false
                }

                override fun isSelect(): Boolean {
                    return isLevelSelect
                }

                override fun setSelect(isSelect: Boolean) {
                    isLevelSelect = isSelect
                }

                // toString serialises the item through fastjson's JSON.toJSONString.
                override fun toString(): String {
                    return JSON.toJSONString(this)
                }
            })
        }
        return list
    }

    /**
     * The year list is built once per activity. The selected index is taken from the row text only
     * while no index has been remembered yet.
     */
    private fun showOutFactoryTimeDialog() {
        if (outFactoryTimes == null) {
            outFactoryTimes = createFactoryTimes()
        }
        outFactoryTimeIndexs = distantMachineTypeListIndexRecord(
            outFactoryTimeIndexs,
            outFactoryTimes!!,
            findViewById<TextView>(R.id.mAuthMachineTimeContentTv).text.toString()
        )
        LevelSelectDialog.Builder()
            .setTitle("出厂时间")
            .setColumnCount(1)
            .setImmersive(true)
            .setBackButton(true, R.mipmap.base_black_back_icon)
            .setSelectedIndexes(outFactoryTimeIndexs)
            .setDatas(outFactoryTimes)
            .setSingleListener { _, indexs ->
                outFactoryTimeIndexs = indexs
                // Single column, so only indexs[0] is used.
                findViewById<TextView>(R.id.mAuthMachineTimeContentTv).text =
                    outFactoryTimes!![indexs[0]].selectName
            }
            .build(this)
            .show()
    }

    // 按已选文字查找选中位置，没有选中值时返回null
    private fun distantMachineTypeListIndexRecord(
        indexs: List<Int>?,
        datas: List<LevelSelectView.SelectableItem>,
        selectValue: String?
    ): List<Int>? {
        // Remembered indexes win over the text. Empty text gives null, and text with no match
        // gives an empty list. For example, "2010年" at position 5 gives [5].
        if (indexs != null) {
            return indexs
        }
        if (selectValue == null) {
            return null
        }
        val list = ArrayList<Int>()
        for (i in datas.indices) {
            if (selectValue == datas[i].selectName) {
                list.add(i)
            }
        }
        return if (selectValue.isEmpty()) null else list
    }

    private var machineTypeListIndex: List<Int>? = null
    var machineTypeList: List<MachineTypeBean>? = null
    var machineTypeBean: MachineTypeBean? = null
    var machineSpecBean: MachineSpecBean? = null
    /**
     * With no type list yet, it requests one and returns. showListMachinesTypeAndModelType or
     * showListMachineType stores the list and calls this method again to open the dialog.
     */
    private fun showMachineTypeDialog() {
        if (machineTypeList == null) {
            mPresenter.cancelRequests()
            mPresenter.listMachinesTypeAndModelType()
            return
        }
        machineTypeListIndex = distantMachineTypeListIndexRecord(
            machineTypeList,
            machineTypeListIndex,
            machineTypeBean,
            machineSpecBean
        )
        val build =
            LevelSelectDialog.Builder()
                .setTitle("机械设备")
                .setColumnCount(2)
                .setImmersive(true)
                .setBackButton(true, R.mipmap.base_black_back_icon)
                .setSelectedIndexes(machineTypeListIndex)
                .setDatas(machineTypeList)
                .setSingleListener { _, indexs ->
                    machineTypeListIndex = indexs
                    // Two columns: indexs[0] picks the type, and indexs[1] picks a spec within
                    // that type.
                    machineTypeBean = machineTypeList?.get(indexs[0])
                    machineSpecBean = machineTypeBean?.modelTypeList?.get(indexs[1])
                    findViewById<TextView>(R.id.mAuthMachineTypeContentTv).text =
                        "${machineTypeBean?.selectName}：${machineSpecBean?.name}"
                    // A new type invalidates brand and model, so both are cleared along with the
                    // model's remembered index.
                    machineBrandName = ""
                    machineBrandId = -1
                    findViewById<TextView>(R.id.mAuthMachineBrandContentTv).text =
                        machineBrandName
                    findViewById<TextView>(R.id.mAuthMachineModelContentTv).text = ""
                    machineModelBean = null
                    machineModelListIndexs = null
                }
                .build(this)
        build.show()
    }

    /**
     * The list is stored even when null, and a null list opens no dialog, so the next tap requests
     * it again.
     */
    override fun showListMachinesTypeAndModelType(list: List<MachineTypeBean>?) {
        dismissLoading()
        machineTypeList = list
        if (list != null) {
            showMachineTypeDialog()
        }
    }

    override fun showListMachinesTypeAndModelTypeFailed(msg: String?) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    /**
     * Rebuilds the two-column selection from the current type and spec. It finds the type index by
     * id, then the spec index by id inside that type's modelTypeList. For example, the type at 2
     * with its spec at 3 gives [2, 3]. If the spec is not found, only [2] is returned, and no type
     * match gives an empty list.
     */
    private fun distantMachineTypeListIndexRecord(
        machineTypeList: List<MachineTypeBean>?,
        machineTypeListIndex: List<Int>?,
        machineTypeBean: MachineTypeBean?,
        machineSpecBean: MachineSpecBean?
    ): List<Int>? {
        var machineTypeListIndex = machineTypeListIndex
        if (machineTypeListIndex != null) {
            return machineTypeListIndex
        }
        if (machineTypeBean == null) {
            return null
        }
        if (machineSpecBean == null) {
            return null
        }
        machineTypeListIndex = ArrayList()
        if (machineTypeList != null) {
            for (i in machineTypeList.indices) {
                if (machineTypeList[i] != null && machineTypeList[i].id == machineTypeBean.id) {
                    machineTypeListIndex.add(i)
                    for (j in machineTypeList[i].modelTypeList.indices) {
                        if (TextUtils.equals(
                                machineTypeList[i].modelTypeList[j].id,
                                machineSpecBean.id
                            )
                        ) {
                            machineTypeListIndex.add(j)
                        }
                    }
                }
            }
        }
        return machineTypeListIndex
    }

    /**
     * Same handling as showListMachinesTypeAndModelType.
     */
    override fun showListMachineType(list: List<MachineTypeBean>?) {
        dismissLoading()
        machineTypeList = list
        if (list != null) {
            showMachineTypeDialog()
        }
    }

    override fun showListMachineTypeFailed(msg: String?) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    /**
     * The spec list needs no handling here, because specs come with each type's modelTypeList.
     */
    override fun showListMachineSpec(list: List<MachineSpecBean>?) {}
    override fun showListMachineSpecFailed(msg: String?) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    var machineModelList: List<MachineModelBean>? = null
    private var machineModelListIndexs: List<Int>? = null
    var machineModelBean: MachineModelBean? = null
    /**
     * Every successful model load opens the dialog, with the current model preselected when it is
     * found.
     */
    override fun showListMachineModel(list: List<MachineModelBean>?) {
        machineModelList = list
        showMachineModelDialog()
    }

    override fun showListMachineModelFailed(msg: String?) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    /**
     * Posts both events, shows the toast only when needRequestInfo is true, then closes the
     * screen.
     */
    override fun showInsertMachineBakInfoSuccess() {
        EventBus.getDefault().post(InsertCraftEvent())
        EventBus.getDefault().post(RefreshCraftEvent())
        if (needRequestInfo) {
            ToastUtils.showGrayMessage("修改成功")
        }
        finish()
    }

    override fun showInsertMachineBakInfoFailed(msg: String?) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    /**
     * reSubmit runs first, so a pending submit goes ahead even when a prompt is shown. Non-null
     * text is rendered as HTML in the top prompt.
     */
    override fun showRecommendPriceInfo(requestData: String?) {
        reSubmit()
        if (requestData != null) {
            findViewById<TopPromptView>(R.id.topPromptView).setText(
                Html.fromHtml(requestData))
            findViewById<TopPromptView>(R.id.topPromptView).visibility = View.VISIBLE
        }
    }

    /**
     * A failed price check hides the prompt and still lets a pending submit continue.
     */
    override fun showRecommendPriceInfoFailed(msg: String?) {
        findViewById<TopPromptView>(R.id.topPromptView).visibility = View.GONE
        reSubmit()
    }

    /**
     * Does not call reSubmit. Submitting then depends on the dialog's continue button.
     */
    override fun showRecommendPriceInfoFailedDialog(priceIsHigh: Boolean, msg: String?) {
        showOrderPricing(
            if (priceIsHigh) "单价有点高了" else "单价有点低了",
            msg,
            "继续提交",
            "修改单价"
        )
    }

    /**
     * Posts the deleted id so other screens can drop this machine, then closes the screen.
     */
    override fun showDelMachineSuccess() {
        EventBus.getDefault()
            .post(MachineDeletedEvent(machineId))
        ToastUtils.showGrayMessage("删除成功")
        finish()
    }

    override fun showDelMachineFailed(msg: String?) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    override fun showUpdateMachineDetailSuccess() {
        EventBus.getDefault().post(MachineInfoChangedEvent())
        EventBus.getDefault().post(RefreshCraftEvent())
        ToastUtils.showGrayMessage("修改成功")
        finish()
    }

    /**
     * Shows the same toast as a failed insert.
     */
    override fun showUpdateMachineDetailFailed(msg: String?) {
        showInsertMachineBakInfoFailed(msg)
    }

    /**
     * Set in showMachineTempInfo. It allows changing the type in edit mode.
     */
    var isCanEdit = false

    /**
     * Preselects the current model from the remembered indexes or from the bean, and a choice
     * updates the bean, the indexes and the row text.
     */
    private fun showMachineModelDialog() {
        machineModelListIndexs = distantMachineModelListIndexsRecord(
            this.machineModelList,
            machineModelListIndexs,
            machineModelBean
        )
        val build =
            LevelSelectDialog.Builder()
                .setTitle("型号")
                .setColumnCount(1)
                .setImmersive(true)
                .setBackButton(true, R.mipmap.base_black_back_icon)
                .setSelectedIndexes(machineModelListIndexs)
                .setDatas(this.machineModelList)
                .setSingleListener { _, indexs ->
                    machineModelListIndexs = indexs
                    machineModelBean = machineModelList?.get(indexs[0])
                    findViewById<TextView>(R.id.mAuthMachineModelContentTv).text =
                        machineModelBean?.modelName
                }
                .build(this)
        build.show()
    }

    /**
     * Returns the remembered indexes when present. It returns null when no model is selected, and
     * otherwise the positions whose id matches, which is an empty list when the model is not in
     * the loaded list.
     */
    private fun distantMachineModelListIndexsRecord(
        machineModelList: List<MachineModelBean>?,
        machineModelListIndexs: List<Int>?,
        machineModelBean: MachineModelBean?
    ): List<Int>? {
        if (machineModelListIndexs != null) {
            return machineModelListIndexs
        }
        var machineTypeListIndex: MutableList<Int>? = null
        if (machineModelBean != null) {
            machineTypeListIndex = ArrayList()
            if (machineModelList != null) {
                for (i in machineModelList.indices) {
                    if (machineModelList[i] != null && machineModelList[i].id == machineModelBean.id) {
                        machineTypeListIndex.add(i)
                    }
                }
            }
        }
        return machineTypeListIndex
    }

    /**
     * Shows the delete button, keeps the loaded GPS id as oldGpsId in edit mode and fills the
     * form. It then requests a price with needPrice false, so only the prompt appears and reSubmit
     * does nothing.
     */
    override fun showMachineDetail(data: MachineDetailBean?) {
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).getAppRightTv()
            .visibility = View.VISIBLE
        if (isEdit && data != null && data.gpsId != null) {
            oldGpsId = data.gpsId
        }
        showMachineTempInfo(data)
        requestRecommendPriceInfo(false)
    }

    override fun showMachineDetailFailed(msg: String?) {
        showMachineTempInfoFailed(msg)
    }

}
