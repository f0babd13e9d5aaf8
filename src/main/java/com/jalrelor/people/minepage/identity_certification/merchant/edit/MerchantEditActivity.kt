/*
 * Collects a merchant's name, business categories, region, detailed address, phone, floor area,
 * introduction, licence pictures and store pictures, checks that each is filled, and hands them to
 * the presenter to create a merchant record or, in update mode, to change an existing one.
 * initView reads the mode flag, gives each picture list an adapter that starts with one "add"
 * placeholder bean, and wires one guarded click listener and the input watchers. In update mode
 * the loaded details fill the form. The category dialog, region picker and returning sub-screens
 * all write into shared fields (codes, names, coordinates, typeIdMap, selectedTypeNames).
 * submitForm reads those fields only after validateForm has cleared errorMessage.
 */
package com.jalrelor.people.minepage.identity_certification.merchant.edit

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ClickGuardListener
import app.util.BundleUtils
import app.util.MapBuilder
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.eventbugmsg.IndexEvent
import com.jalrelor.common.network.oss.OssUploader
import com.jalrelor.people.R
import com.jalrelor.people.common.base.AppComplication
import com.jalrelor.people.common.ui.utils.DialogUtils
import com.jalrelor.people.common.utils.AddressPickerHelper
import com.jalrelor.people.minepage.identity_certification.merchant.adapter.MerchantPicAdapter
import com.jalrelor.people.minepage.identity_certification.merchant.bean.BusinessTypeBean
import com.jalrelor.people.minepage.identity_certification.merchant.bean.PicBean
import com.jalrelor.people.minepage.identity_certification.merchant.bean.StoreMessageBean
import com.evrirex.arouter.NavigationHelper
import event.RefreshEvent
import display.DensityUtils
import imageurl.ImageUrls
import net.evrirex.custom.component.SubmitButton
import net.evrirex.custom.pickerview.builder.OptionsPickerBuilder
import net.evrirex.custom.pickerview.view.OptionsPickerView
import org.greenrobot.eventbus.EventBus

/**
 * 店铺管理认证页面
 */
@Route(path = "/minepage/StoreCertificationActivity")
class MerchantEditActivity :
    BaseStateBarActivity<MerchantEditPresenterImpl>(),
    MerchantEditContract.MerchantEditView {

    /**
     * Comes from the intent extra "is_update_store_detail" and defaults to false. When true,
     * initView loads the existing details, and submitForm calls putMerchant with the record id
     * instead of insertMerchant.
     */
    private var isUpdate = false // 是否是修改详情
    /**
     * Output of validateForm. It holds the message for the first empty field, or null when every
     * check passed. The submit click reads it right after validating.
     */
    private var errorMessage: String? = null
    /**
     * Kept so that a picker already on screen is not built again. Every other call to
     * showCityPicker builds a fresh picker.
     */
    private var pickerView: OptionsPickerView<Any>? = null
    /**
     * Region codes come from the region picker, the address screen result or the loaded details,
     * and are sent as provinceId/cityId/areaId. The picker writes "" for a level whose index is
     * out of range.
     */
    private var provinceCode: String? = null
    private var cityCode: String? = null
    private var areaCode: String? = null
    /**
     * When either coordinate is empty at submit time, the value from BaseApplication.sMainGpsBean
     * is sent in its place.
     */
    private var longitude: String? = null    // 经度
    private var latitude: String? = null     // 纬度
    /**
     * Region names are shown in the area field and used by stripRegionPrefix to rebuild the
     * submitted address.
     */
    private var provinceName: String? = null // 省份
    private var cityName: String? = null     // 城市
    private var areaName: String? = null     // 区/县

    /**
     * Rebuilt on every open unless the previous dialog is still showing.
     */
    private var businessTypeDialog: Dialog? = null
    /**
     * Cached after the first successful load. Later taps reuse it without a request, so the
     * isChecked flags on its beans carry over between openings.
     */
    private var businessTypes: List<BusinessTypeBean>? = null

    // 详情数据
    private var storeMessage: StoreMessageBean? = null

    /**
     * 经营类型map,key为分类名,value为分类id
     */
    var typeIdMap = HashMap<String, Long>()

    /**
     * 记录已选分类名
     */
    var selectedTypeNames = ArrayList<String>()
    /**
     * One instance serves all five clickable views. After super.onClick it dispatches on
     * lastViewId from ClickGuardListener.
     */
    private val clickListener = ClickListener()

    /**
     * The new picture goes in at index 0, so the "add" placeholder always stays last.
     * removeExtraAddBean then drops the last item once the list is longer than maxCount. Example:
     * with maxCount 3 and [a, b, add], adding c gives [c, a, b, add]; the size is 4 > 3, so the
     * trailing add bean is removed and the list shows as full.
     */
    private fun addQualificationPic(bean: PicBean) {
        val qualificationRecyclerView: RecyclerView = findViewById(R.id.qualificationRecyclerView)
        val qualificationAdapter = qualificationRecyclerView.adapter as MerchantPicAdapter
        val list = qualificationAdapter.beans
        list.add(0, bean)
        removeExtraAddBean(qualificationAdapter)
        qualificationAdapter.notifyDataSetChanged()
    }

    /**
     * Used for pictures from loaded details. removeExtraAddBean removes at most one trailing item
     * per call, whatever the number of beans inserted here.
     */
    private fun addQualificationPics(beans: ArrayList<PicBean>) {
        val qualificationRecyclerView: RecyclerView = findViewById(R.id.qualificationRecyclerView)
        val qualificationAdapter = qualificationRecyclerView.adapter as MerchantPicAdapter
        val list = qualificationAdapter.beans
        list.addAll(0, beans)
        removeExtraAddBean(qualificationAdapter)
        qualificationAdapter.notifyDataSetChanged()
    }

    /**
     * Same front insertion and trimming as the licence list, applied to the store picture adapter.
     */
    private fun addStorePic(bean: PicBean) {
        val storeRecyclerView: RecyclerView = findViewById(R.id.storeRecyclerView)
        val storeAdapter = storeRecyclerView.adapter as MerchantPicAdapter
        val list = storeAdapter.beans
        list.add(0, bean)
        removeExtraAddBean(storeAdapter)
        storeAdapter.notifyDataSetChanged()
    }

    /**
     * Batch form of addStorePic, called when loaded details hold store pictures.
     */
    private fun addStorePics(beans: ArrayList<PicBean>) {
        val storeRecyclerView: RecyclerView = findViewById(R.id.storeRecyclerView)
        val storeAdapter = storeRecyclerView.adapter as MerchantPicAdapter
        val list = storeAdapter.beans
        list.addAll(0, beans)
        removeExtraAddBean(storeAdapter)
        storeAdapter.notifyDataSetChanged()
    }

    /**
     * 提交地址时去除地址开头的省/市/区名,再以所选省/市/区名拼接
     * @param addressStr 详细地址
     */
    private fun stripRegionPrefix(addressStr: String): String {
        // Strips each chosen region name from the front of the address, in the order province,
        // city, area, and only where it is a prefix. Then it prepends the chosen names, skipping a
        // name equal to the level above. Example: province "X", city "X", area "Y", address "XYZ
        // st". The builder gets "X", the city is skipped, and the remainder becomes "YZ st". The
        // area "Y" is appended and stripped, leaving "Z st". The result is "XYZ st".
        val sb = StringBuilder()
        var remainder = addressStr
        provinceName?.let {
            sb.append(it)
            if (remainder.startsWith(it)) {
                remainder = remainder.substring(it.length)
            }
        }
        cityName?.let {
            if (!TextUtils.equals(it, provinceName)) {
                sb.append(it)
            }
            if (remainder.startsWith(it)) {
                remainder = remainder.substring(it.length)
            }
        }
        areaName?.let {
            if (!TextUtils.equals(it, cityName)) {
                sb.append(it)
            }
            if (remainder.startsWith(it)) {
                remainder = remainder.substring(it.length)
            }
        }
        sb.append(remainder)
        return sb.toString()
    }

    /**
     * With no intent or no extra, isUpdate stays false and the page works in create mode.
     */
    private fun readIntentExtras() {
        intent?.let {
            isUpdate = it.getBooleanExtra("is_update_store_detail", false)
        }
    }

    /**
     * Checks fields in screen order and stops at the first empty one, leaving its message in
     * errorMessage. Text fields count as empty when their text is "".
     */
    private fun validateForm() {
        val storeName = findViewById<AppCompatEditText>(R.id.nameContent)
            .text
            .toString()
        if (TextUtils.isEmpty(storeName)) {
            errorMessage = "请输入商家名称"
            return
        }
        val businessType = findViewById<TextView>(R.id.typeContent)
            .text
            .toString()
        if (TextUtils.isEmpty(businessType)) {
            errorMessage = "请选择经营分类"
            return
        }
        val area = findViewById<TextView>(R.id.areaContent)
            .text
            .toString()
        if (TextUtils.isEmpty(area)) {
            errorMessage = "请选择经营区域"
            return
        }
        val address = findViewById<TextView>(R.id.addressContent)
            .text
            .toString()
        if (TextUtils.isEmpty(address)) {
            errorMessage = "请选择详细地址"
            return
        }
        val phone = findViewById<AppCompatEditText>(R.id.phoneContent)
            .text
            .toString()
        if (TextUtils.isEmpty(phone)) {
            errorMessage = "请输入电话"
            return
        }
        val acreage = findViewById<AppCompatEditText>(R.id.acreageContent)
            .text
            .toString()
        if (TextUtils.isEmpty(acreage)) {
            errorMessage = "请输入店铺面积"
            return
        }
        val qualificationRecyclerView: RecyclerView = findViewById(R.id.qualificationRecyclerView)
        val qualificationAdapter = qualificationRecyclerView.adapter as MerchantPicAdapter
        val imgUrls = qualificationAdapter.beans
        // A list holding only the "add" placeholder means no picture was chosen. A list filled to
        // capacity, whose placeholder has been trimmed, passes.
        if (imgUrls.size == 1 && imgUrls[0].isAdd) {
            errorMessage = "请添加营业执照"
            return
        }
        val storeRecyclerView: RecyclerView = findViewById(R.id.storeRecyclerView)
        val storeAdapter = storeRecyclerView.adapter as MerchantPicAdapter
        val storeUrls = storeAdapter.beans
        if (storeUrls.size == 1 && storeUrls[0].isAdd) {
            errorMessage = "请添加商家图片"
            return
        }
        val intro = findViewById<TextView>(R.id.introductionContent)
            .text
            .toString()
        if (TextUtils.isEmpty(intro)) {
            errorMessage = "请输入商家简介"
            return
        }
        // Cleared here so that a message from an earlier failed attempt does not block this
        // submit.
        errorMessage = null
        return
    }

    /**
     * Each list gets its own ArrayList holding a single "add" bean. This must run before
     * fillStoreMessage or onActivityResult, because both cast these adapters to
     * MerchantPicAdapter.
     */
    private fun initRecyclerViews() {
        findViewById<RecyclerView>(R.id.qualificationRecyclerView).apply {
            adapter = createQualificationAdapter(createInitialList())
        }
        findViewById<RecyclerView>(R.id.storeRecyclerView).apply {
            adapter = createStoreAdapter(createInitialList())
        }
    }

    private fun createQualificationAdapter(list: ArrayList<PicBean>): MerchantPicAdapter {
        return MerchantPicAdapter(list, 1, 1)
    }

    private fun createStoreAdapter(list: ArrayList<PicBean>): MerchantPicAdapter {
        return MerchantPicAdapter(list, 2, 6)
    }

    /**
     * Does nothing while storeMessage is null. The merchant name is shown grey and made
     * non-editable and non-focusable. Categories are written both to the text field and to
     * typeIdMap/selectedTypeNames, so the category dialog and submitForm start from the saved
     * selection. Region codes, names and coordinates are also restored, so an unchanged form
     * resubmits the same location.
     */
    private fun fillStoreMessage() {
        storeMessage?.let { bean ->
            findViewById<AppCompatEditText>(R.id.nameContent).apply {
                setText(bean.merchantName)
                setTextColor(ResourcesCompat.getColor(resources, R.color.color_666666, null))
                isEnabled = false
                isFocusable = false
            }
            val style = StringBuilder()
            // Joins category names with commas and no trailing comma. Example: types "A" and "B"
            // give "A,B".
            for (index in bean.merchantTypeIds.indices) {
                val typeBean = bean.merchantTypeIds[index]
                style.append(typeBean.typeName)
                // 最后一个忽略逗号
                if (index != bean.merchantTypeIds.size - 1) {
                    style.append(',')
                }
                typeIdMap[typeBean.typeName] = typeBean.typeId.toLong()
                selectedTypeNames.add(typeBean.typeName)
            }
            findViewById<TextView>(R.id.typeContent).text = style
            findViewById<TextView>(R.id.areaContent).text =
                String.format("%s/%s/%s", bean.provinceName, bean.cityName, bean.areaName)
            findViewById<TextView>(R.id.addressContent).text = bean.address
            findViewById<AppCompatEditText>(R.id.phoneContent).setText(bean.phone)
            findViewById<AppCompatEditText>(R.id.acreageContent).setText(bean.area)
            findViewById<TextView>(R.id.introductionContent).text = bean.intro
            val localStorePaths = ArrayList<PicBean>() // 本地图片
            // Each stored image key is shown through ImageUrls.getWidthUrl at a quarter of the
            // screen width, which goes to filePath. The raw key is kept as urlPath, and that is
            // the value submitForm sends back.
            val size = DensityUtils.getScreenWidth(this) / 4
            // 设置商铺图
            bean.merchantImgs?.forEach {
                localStorePaths.add(createPicBean(ImageUrls.getWidthUrl(size, it), it))
            }
            if (localStorePaths.size > 0) {
                addStorePics(localStorePaths)
            }
            val localUrls = ArrayList<PicBean>() // 本地图片
            // 设置营业执照图片
            bean.imgUrl?.forEach {
                // Licence pictures from the details are created with isDelete false, while store
                // pictures use the default true.
                localUrls.add(createPicBean(ImageUrls.getWidthUrl(size, it as String), it, false))
            }
            if (localUrls.size > 0) {
                addQualificationPics(localUrls)
            }
            // The numeric ids are turned into strings so they match the codes written by the
            // picker and the address screen.
            provinceCode = bean.provinceId.toString()
            cityCode = bean.cityId.toString()
            areaCode = bean.areaId.toString()
            provinceName = bean.provinceName
            cityName = bean.cityName
            areaName = bean.areaName
            latitude = bean.lat
            longitude = bean.lon
        }
    }

    /**
     * Removes only the last element, and only when the list is longer than adapter.maxCount.
     * Because new pictures are inserted at the front, that element is the "add" placeholder.
     */
    private fun removeExtraAddBean(adapter: MerchantPicAdapter) {
        val count = adapter.maxCount
        val list = adapter.beans
        if (list.size > count) {
            list.removeAt(list.size - 1)
        }
    }

    private fun createAddBean(): PicBean {
        val bean = PicBean()
        bean.isAdd = true
        return bean
    }

    private fun createInitialList(): ArrayList<PicBean> {
        val list = ArrayList<PicBean>()
        list.add(createAddBean())
        return list
    }

    /**
     * filePath is what the adapter is given for display, and urlPath is what submitForm sends.
     * isDelete defaults to true.
     */
    private fun createPicBean(
        path: String?,
        url: String?,
        isDelete: Boolean = true
    ): PicBean {
        val bean = PicBean()
        bean.isAdd = false
        bean.urlPath = url
        bean.filePath = path
        bean.isDelete = isDelete
        return bean
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_merchant_edit
    }

    /**
     * Order matters. The flag must be read before deciding on update mode, and the adapters must
     * exist before any loaded details are filled in.
     */
    override fun initView() {
        readIntentExtras()
        initRecyclerViews()
        setClickListeners()
        if (isUpdate) {
            startUpdateMode()
        }
    }

    /**
     * Shows the loading state before asking the presenter for the details. showStoreMessage or
     * showStoreMessageError ends it.
     */
    private fun startUpdateMode() {
        setNetLoadingBackgroundColor(-1)
        showNetLoading()
        // 加载店铺基本信息
        mPresenter.loadStoreMessage
        findViewById<SubmitButton>(R.id.submitButton).text = "修改信息"
    }

    override fun createPresenter(): MerchantEditPresenterImpl {
        return MerchantEditPresenterImpl()
    }

    private fun showBusinessTypeDialog(businessTypeBeans: List<BusinessTypeBean>) {
        // A new dialog is created only when none exists or the previous one has closed, so a
        // double tap does not stack dialogs.
        if (businessTypeDialog == null || !businessTypeDialog!!.isShowing) {
            businessTypeDialog = DialogUtils.createManageTypeDialog(
                this, businessTypeBeans,
                { _, afterChecked: Int ->
                    if (afterChecked != 0) {
                        // When the dialog reports a non-zero afterChecked, the category text is
                        // rebuilt from selectedTypeNames in the order of selection. Example:
                        // selecting "A" then "C" shows "A,C". With zero the text is left
                        // unchanged.
                        val style = StringBuilder()
                        for (index in selectedTypeNames.indices) {
                            style.append(selectedTypeNames[index])
                            if (index != selectedTypeNames.size - 1) {
                                style.append(",")
                            }
                        }
                        findViewById<TextView>(R.id.typeContent).text = style.toString()
                    }
                },
                { _, view, position ->
                    val typeBean = businessTypeBeans[position]
                    if (typeBean.isChecked) {
                        view.setBackgroundResource(R.drawable.shape_white_radius)
                        typeBean.isChecked = false
                        typeIdMap.remove(typeBean.name)
                        selectedTypeNames.remove(typeBean.name)
                    } else {
                        view.setBackgroundResource(R.drawable.basic_pressed)
                        typeBean.isChecked = true
                        selectedTypeNames.add(typeBean.name)
                        typeIdMap[typeBean.name] = typeBean.id!!
                    }
                })
            businessTypeDialog?.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with RESULT_OK and non-null data are handled. Request codes: 20010 is the
        // introduction editor, 30010 is the address screen, 10010 adds a licence picture and 10020
        // adds a store picture.
        if (resultCode == Activity.RESULT_OK && null != data) {
            if (requestCode == 20010) {// 编辑商家简介
                val desContent = data.getStringExtra("edit_des")
                findViewById<TextView>(R.id.introductionContent).text =
                    if (TextUtils.isEmpty(desContent)) "" else desContent
                return
            }
            if (requestCode == 30010) { // 地址返回
                // The address screen sets coordinates, region codes, names and both the address
                // and area texts at once, so all of them refer to the same place.
                longitude = data.getStringExtra("longitude")
                latitude = data.getStringExtra("latitude")
                provinceCode = data.getStringExtra("proviceCode")
                cityCode = data.getStringExtra("cityCode")
                areaCode = data.getStringExtra("areaCode")
                findViewById<TextView>(R.id.addressContent).text =
                    data.getStringExtra("address")
                findViewById<TextView>(R.id.areaContent).text =
                    data.getStringExtra("proviceCity")
                provinceName = data.getStringExtra("proviceName")
                cityName = data.getStringExtra("cityName")
                areaName = data.getStringExtra("areaName")
                return
            }
            var bean: PicBean?
            if (requestCode == 10010) {// 选择了营业执照图片
                // The local file path is kept for display. The uploaded URL has its OSS host
                // removed by OssUploader.stripOssHost before it is stored as urlPath.
                bean = createPicBean(
                    data.getStringExtra("filePath"),
                    OssUploader.stripOssHost(data.getStringExtra("ossUrl"))
                )
                addQualificationPic(bean)
                return
            }
            if (requestCode == 10020) {// 选择了商家图片
                bean = createPicBean(
                    data.getStringExtra("filePath"),
                    OssUploader.stripOssHost(data.getStringExtra("ossUrl"))
                )
                addStorePic(bean)
                return
            }
        }
    }

    private fun onBusinessTypeClick() {
        // Pending presenter requests are cancelled first. A cached list then opens the dialog at
        // once; otherwise a loader is shown and the list is requested, with the reply arriving in
        // showBusinessTypes or onBusinessTypeError.
        mPresenter.cancelRequests()
        businessTypes?.let {
            showBusinessTypeDialog(it)
            return
        }
        setNetLoadingBackgroundColor(0)
        showNetLoading()
        mPresenter.listBusinessTypes
    }

    override fun showBusinessTypes(bean: List<BusinessTypeBean>?) {
        // 关闭加载提示框
        showNetLoadSuccess()
        // Beans whose name is already in selectedTypeNames, for example from loaded details, are
        // marked checked before the dialog opens. A null list only closes the loader and opens
        // nothing.
        bean?.let {
            if (selectedTypeNames.size > 0) {
                // 设置已选类型
                it.forEach { item ->
                    if (selectedTypeNames.contains(item.name)) {
                        item.isChecked = true
                    }
                }
            }
            businessTypes = it
            showBusinessTypeDialog(it)
        }
    }

    private fun showCityPicker() {
        // The selection callback returns early if AppComplication.mSaveBeen is null. Every lookup
        // is bounds-checked: a missing level gives a null name and a "" code. Example: options 2,
        // 0, 1 read provinceText[2], cityText[2][0] and areaText[2][0][1], and the field shows
        // "P/C/A", with null levels left out.
        if (pickerView == null || !pickerView!!.isShowing) {
            // 条件选择器初始化
            pickerView = OptionsPickerBuilder(
                this@MerchantEditActivity,
                select@{ options1, option2, options3, _ ->
                    val saveBeen = AppComplication.mSaveBeen ?: return@select
                    val address = StringBuffer()
                    provinceName = if (saveBeen.provinceText.size > options1) saveBeen.provinceText[options1] else null
                    provinceCode = if (saveBeen.provinceBeen.size > options1) saveBeen.provinceBeen[options1].code else ""
                    cityName =
                        if (saveBeen.cityText.size > options1 && saveBeen.cityText[options1].size > option2) saveBeen.cityText[options1][option2] else null
                    cityCode =
                        if (saveBeen.cityBeen.size > options1 && saveBeen.cityBeen[options1].size > option2) saveBeen.cityBeen[options1][option2].code else ""
                    areaName =
                        if (saveBeen.areaText.size > options1 && saveBeen.areaText[options1].size > option2 && saveBeen.areaText[options1][option2].size > options3) saveBeen.areaText[options1][option2][options3] else null
                    areaCode =
                        if (saveBeen.areaBeen.size > options1 && saveBeen.areaBeen[options1].size > option2 && saveBeen.areaBeen[options1][option2].size > options3) saveBeen.areaBeen[options1][option2][options3].code else ""
                    provinceName?.let { address.append(it) }
                    cityName?.let { address.append("/" + it) }
                    areaName?.let { address.append("/" + it) }
                    findViewById<TextView>(R.id.areaContent).text = address.toString()
                    // 重置详细地址
                    findViewById<TextView>(R.id.addressContent).text = ""
                })
                .setTitleText("城市选择")
                .setTitleColor(ResourcesCompat.getColor(resources, R.color.black_text, null))
                .setTitleBgColor(-0x1)
                .setCancelText("取消")
                .setCancelColor(ResourcesCompat.getColor(resources, R.color.black_text_four, null))
                .setSubmitText("确定")
                .setSubmitColor(ResourcesCompat.getColor(resources, R.color.blue_line, null))
                .setTextColorCenter(ResourcesCompat.getColor(resources, R.color.black_text, null))
                .setLineSpacingMultiplier(2f)
                .setDecorView(findViewById<RelativeLayout>(R.id.merchantRootView))
                .setDividerColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.black_line_one,
                        null
                    )
                )
                .build()
            // The picker's option data is supplied by AddressPickerHelper before the picker is
            // shown.
            AddressPickerHelper.setPickerData(pickerView)
            pickerView?.show()
        }
    }

    /**
     * Expects validateForm to have passed. The loader stays up until a presenter callback runs, or
     * until the update branch finds no details.
     */
    private fun submitForm() {
        setNetLoadingBackgroundColor(0)
        showNetLoading()
        val nameStr = findViewById<AppCompatEditText>(R.id.nameContent)
            .text
            .toString()
        val addressStr = findViewById<TextView>(R.id.addressContent)
            .text
            .toString()
        val phoneStr = findViewById<AppCompatEditText>(R.id.phoneContent)
            .text
            .toString()
        val acreageStr = findViewById<AppCompatEditText>(R.id.acreageContent)
            .text
            .toString()
        val introStr = findViewById<TextView>(R.id.introductionContent)
            .text
            .toString()
        val qualificationRecyclerView: RecyclerView = findViewById(R.id.qualificationRecyclerView)
        val qualificationAdapter = qualificationRecyclerView.adapter as MerchantPicAdapter
        // New pictures are inserted at index 0 and the placeholder stays last, so after validation
        // index 0 holds the most recently added licence picture.
        val imgUrl = qualificationAdapter.beans[0].urlPath
        val storeRecyclerView: RecyclerView = findViewById(R.id.storeRecyclerView)
        val storeAdapter = storeRecyclerView.adapter as MerchantPicAdapter
        val imgUrls = ArrayList<String?>()
        // Skips "add" placeholders so that only real picture keys are sent.
        storeAdapter.beans
            // 移除添加图片
            .forEach {
                if (!it.isAdd) {
                    imgUrls.add(it.urlPath)
                }
            }
        // 处理详细地址,去除地址前面的省份/城/区等信息
        val detailedAddress = stripRegionPrefix(addressStr)
        // merchantTypeIds is sent as the whole name-to-id map built by the category dialog and
        // fillStoreMessage.
        val params = MapBuilder.mapOf(
            "name", nameStr,
            "merchantTypeIds", typeIdMap,
            "phone", phoneStr,
            "area", acreageStr,
            "provinceId", provinceCode,
            "cityId", cityCode,
            "areaId", areaCode,
            "address", detailedAddress,
            "lon", if (TextUtils.isEmpty(longitude)) BaseApplication.sMainGpsBean.longitude else longitude,
            "lat", if (TextUtils.isEmpty(latitude)) BaseApplication.sMainGpsBean.latitude else latitude,
            "imgUrl", imgUrl,
            "merchantImgs", imgUrls,
            "intro", introStr
        )
        if (isUpdate) {
            // Without loaded details there is no record id, so the loader is closed and nothing is
            // sent.
            val message = storeMessage ?: run {
                // 关闭加载提示框
                showNetLoadSuccess()
                return
            }
            params["id"] = message.id
            mPresenter.putMerchant(params)
            return
        }
        mPresenter.insertMerchant(params)
    }


    override fun showStoreMessage(bean: BaseResp<StoreMessageBean>) {
        // 关闭加载提示框
        showNetLoadSuccess()
        // fillStoreMessage skips filling when data is null, leaving the form empty.
        storeMessage = bean.data
        fillStoreMessage()
    }

    override fun showStoreMessageError(msg: String?) {
        // Replaces the page with an error state that uses the net_error icon and the given
        // message.
        showNetLoadEmpty(msg, R.mipmap.net_error, true)
    }

    override fun onInsertSuccess(baseResp: BaseResp<*>) {
        // 关闭加载提示框
        showNetLoadSuccess()
        ToastUtils.showGrayMessage("您已完成认证")
        // Posts RefreshEvent(3) before opening the store details page and closing this one.
        EventBus.getDefault().post(
            RefreshEvent(3)
        )
        NavigationHelper.startActivityByAction(this, "/minepage/StoreDetailsActivity")
        finish()
    }

    override fun onInsertError(msg: String?) {
        // 关闭加载提示框
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    override fun onBusinessTypeError(msg: String?) {
        // 关闭加载提示框
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    override fun onPutSuccess(baseResp: BaseResp<*>) {
        ToastUtils.showGrayMessage("修改成功")
        // Posts IndexEvent(1), then closes the page after the toast.
        EventBus.getDefault().post(IndexEvent(1))
        // 关闭页面
        finish()
    }

    override fun onPutError(msg: String?) {
        // 关闭加载提示框
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    private inner class ClickListener : ClickGuardListener() {
        override fun onClick(v: View?) {
            super.onClick(v)
            when (lastViewId) {
                R.id.typeContent -> {
                    onBusinessTypeClick()
                }
                R.id.areaContent -> {
                    showCityPicker()
                }
                R.id.addressContent -> {
                    // 打开地址选择
                    NavigationHelper.startActivityWithBundleForResult(
                        this@MerchantEditActivity,
                        "/map/LocationAddressActivity",
                        null,
                        30010
                    )
                }
                R.id.introductionContent -> {
                    // The current introduction is passed as "edit_des" so that the editor opens
                    // with it. The 20010 result reads the same key back.
                    NavigationHelper.startActivityWithBundleForResult(
                        this@MerchantEditActivity, "/publish/EditDesActivity",
                        BundleUtils.bundleOf(
                            "title",
                            "商家简介",
                            "button_name",
                            "保存",
                            "edit_des",
                            findViewById<TextView>(R.id.introductionContent).text.toString(),
                            "edit_hidden",
                            "请输入"
                        ),
                        20010
                    )
                }
                R.id.submitButton -> {
                    // validateForm reports through errorMessage rather than a return value. Any
                    // message is shown as a toast and stops the submit.
                    validateForm()
                    errorMessage?.let {
                        ToastUtils.showGrayMessage(it)
                        return
                    }
                    submitForm()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Deletes leading '0' characters one at a time until none remain. Example: "005" becomes "5",
     * and "0" becomes "". Editing the Editable inside afterTextChanged causes the watchers to be
     * called again for that change.
     */
    private class LeadingZeroTrimWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            s?.let {
                while (it.startsWith('0')) {
                    it.delete(0, 1)
                }
            }
        }
    }

    /**
     * Same loop for leading spaces. Example: "  ab" becomes "ab". Spaces inside or at the end of
     * the text are kept.
     */
    private class LeadingSpaceTrimWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            s?.let {
                while (it.startsWith(' ')) {
                    it.delete(0, 1)
                }
            }
        }
    }

    /**
     * The single stateless spaceFilter instance is shared by four fields. The phone field gets
     * both filters, and the floor-area field gets only the zero filter.
     */
    private fun setClickListeners() {
        findViewById<TextView>(R.id.typeContent)
            .setOnClickListener(clickListener)
        findViewById<TextView>(R.id.areaContent)
            .setOnClickListener(clickListener)
        findViewById<TextView>(R.id.addressContent)
            .setOnClickListener(clickListener)
        findViewById<TextView>(R.id.introductionContent)
            .setOnClickListener(clickListener)
        findViewById<SubmitButton>(R.id.submitButton)
            .setOnClickListener(clickListener)
        findViewById<SubmitButton>(R.id.submitButton)
            .setConditionListener {
                true
            }
        // 不能输0开头
        val zeroFilter = LeadingZeroTrimWatcher()
        // 不能输空格开头
        val spaceFilter = LeadingSpaceTrimWatcher()
        findViewById<AppCompatEditText>(R.id.nameContent)
            .addTextChangedListener(spaceFilter)
        findViewById<TextView>(R.id.addressContent)
            .addTextChangedListener(spaceFilter)
        findViewById<AppCompatEditText>(R.id.phoneContent)
            .addTextChangedListener(spaceFilter)
        findViewById<TextView>(R.id.introductionContent)
            .addTextChangedListener(spaceFilter)
        findViewById<AppCompatEditText>(R.id.phoneContent)
            .addTextChangedListener(zeroFilter)
        findViewById<AppCompatEditText>(R.id.acreageContent)
            .addTextChangedListener(zeroFilter)
    }
}
