/*
 * Lets the user edit an existing housekeeping company. It loads the company's detail by id, shows
 * it, keeps the list of offered service types, and sends edits or a deletion through mPresenter.
 * initView must run first: it reads companyId from the intent, starts the detail request and sets
 * up the buttons and the service-type list. Results come back through the presenter callbacks,
 * which fill the form, close the page on success, or show a toast on failure. The service-type
 * picker is a separate activity that receives the current list and returns a replacement list
 * through onActivityResult.
 */
package com.jalrelor.people.authentication.ui.house

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.ImageSelectUtils
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.HouseKeepingDetailBean
import com.jalrelor.people.authentication.bean.HouseTypeBean
import com.jalrelor.people.authentication.bean.RegisterHouseKeepingPersonBean
import com.jalrelor.people.authentication.item.HouseTypeAddAdapter
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.DialogService
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import app.network.NetworkUtils
import net.evrirex.custom.AppTitleLayout
import net.evrirex.custom.ClearEditText
import event.HouseKeepingDeleteHelper

@Route(path = "/auth/HouseKeepingCompanyInfoEditPage")
class HouseKeepingCompanyInfoEditActivity : HouseKeepingCompanyInfoUI() {
    /**
     * Holds the service types shown in the list and is created in initView, so it is null before
     * that. getHouseKeepingTypeList, defaultContent and addHouseType all read from it.
     */
    var mHouseClassifyAdapter: JacenMultiAdapter<HouseTypeBean>? = null
    /**
     * addHouseType sends this request code and onActivityResult checks for it; only a result with
     * this code and RESULT_OK replaces the list.
     */
    val HOUSE_TYPE_REQUEST_CODE = 10005

    /**
     * 保存数据
     */
    private fun saveCompanyInfo() {
        KeyboardUtils.hideKeyboard(this)
        // When no change is detected, the page just closes and nothing is sent.
        if (!isModifyContent) {
            this.finish()
            return
        }
        // Each failed check below shows a toast and returns, so the first problem found stops the
        // save; the intro is read without any check.
        if (ClickUtils.isFastClick()) return
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showGrayIfNotEmpty(context.getString(R.string.net_error))
            return
        }
        // Upload URLs come from the licence image adapter and its map; an empty result, for
        // example when no licence was picked, stops the save with a toast.
        val mUploadFileLicenseUrls = ImageSelectUtils.collectUploadUrls(
            mLicenseImageAdapter,
            mLicenseImageMap
        )
        if (mUploadFileLicenseUrls.isNullOrEmpty()) {
            ToastUtils.showGrayIfNotEmpty("请选择营业执照")
            return
        }
        // 家政公司名
        val companyName = findViewById<ClearEditText>(R.id.mCompanyNameEt).text.toString().trim()
        if (TextUtils.isEmpty(companyName)) {
            ToastUtils.showGrayIfNotEmpty("请输入店铺名称")
            return
        }
        //公司地址
        val companyAddress = findViewById<TextView>(R.id.mCompanyAddressTv).text.toString().trim()
        if (TextUtils.isEmpty(companyAddress)) {
            ToastUtils.showGrayIfNotEmpty("请选择店铺地址")
            return
        }
        //联系电话
        val companyPhone = findViewById<ClearEditText>(R.id.mCompanyPhoneEt).text.toString().trim()
        if (TextUtils.isEmpty(companyPhone)) {
            ToastUtils.showGrayIfNotEmpty("请输入联系电话")
            return
        }
        val mUploadFileCompanyUrls = ImageSelectUtils.collectUploadUrls(
            mCompanyImageAdapter,
            mCompanyImageMap
        )
        if (mUploadFileCompanyUrls.isNullOrEmpty()) {
            ToastUtils.showGrayIfNotEmpty("请选择店铺照片")
            return
        }
        //公司简介
        val companyIntro = findViewById<TextView>(R.id.mCompanyIntroTv).text.toString().trim()
        val bean = HouseKeepingDetailBean()
        // Null ids fall back to 0 and null coordinates to 0.0, so the request always carries every
        // key.
        bean.id = companyId?:0
        bean.areaId = areaId?.toInt() ?: 0
        bean.cityId = cityId?.toInt() ?: 0
        bean.cityName = cityName
        bean.lat = lat?.toDouble() ?: 0.0
        bean.lon = lon?.toDouble() ?: 0.0
        bean.phone = companyPhone
        bean.provinceId = provinceId?.toInt() ?: 0
        // isModifyImage and type are fixed values sent on every save.
        bean.isModifyImage = 1
        bean.intro = companyIntro
        bean.shopImages = mUploadFileCompanyUrls
        bean.type = 1
        bean.name = companyName
        bean.address = companyAddress
        bean.householdClassificationList = getHouseKeepingTypeList()  //家政公司提供的服务列表
        // The presenter receives this map, not the bean; its keys repeat the bean's field names,
        // so a new field must be added in both places.
        val mParamsMap =
            hashMapOf(
                Pair("id", bean.id),
                Pair("areaId", bean.areaId),
                Pair("cityId", bean.cityId),
                Pair("cityName", bean.cityName),
                Pair("lat", bean.lat),
                Pair("lon", bean.lon),
                Pair("phone", bean.phone),
                Pair("provinceId", bean.provinceId),
                Pair("isModifyImage", bean.isModifyImage),
                Pair("intro", bean.intro),
                Pair("shopImages", bean.shopImages),
                Pair("type", bean.type),
                Pair("name", bean.name),
                Pair("address", bean.address),
                Pair("householdClassificationList", bean.householdClassificationList)
            )
        // The outcome arrives later in saveHouseKeepingCompanyInfoSuccess or
        // saveHouseKeepingCompanyInfoFailed.
        mPresenter.applyHouseKeepingAuth(mParamsMap)
    }

    /**
     * 获取家政公司提供服务列表
     */
    fun getHouseKeepingTypeList(): ArrayList<RegisterHouseKeepingPersonBean.HouseKeepingClassification> {
        // Builds one entry per adapter row in display order. unit is not copied back, and a row
        // with no item yields an entry with ids of 0 and null names and price.
        val list = ArrayList<RegisterHouseKeepingPersonBean.HouseKeepingClassification>()
        for (i in 0 until mHouseClassifyAdapter!!.itemCount) {
            val typeBean = mHouseClassifyAdapter?.getItem(i)
            val classification = RegisterHouseKeepingPersonBean.HouseKeepingClassification()
            classification.classificationId = typeBean?.id ?: 0
            classification.classificationName = typeBean?.typeName
            classification.classificationParentId = typeBean?.parentId ?: 0
            classification.classificationParentName = typeBean?.showTypeParentName
            classification.price = typeBean?.price
            list.add(classification)
        }
        return list
    }

    /**
     * 添加家政公司提供的服务
     */
    private fun addHouseType() {
        val intent = Intent(this, HouseKeepingTypeUI::class.java)
        //当前列表的所有条目
        val mAllCount = ArrayList<HouseTypeBean>()
        // The copy gives the picker every type currently listed; if the adapter is not set, an
        // empty list is sent.
        mHouseClassifyAdapter?.getList()?.forEach {
            mAllCount.add(it)
        }
       intent.putExtra("typeList", mAllCount)
        startActivityForResult(intent, HOUSE_TYPE_REQUEST_CODE)
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        // After initView companyId is never null, so this request is always sent, with an id of 0
        // when the intent had no id.
        companyId?.let { mPresenter.getHouseKeepingDetail(it) }
    }

    /**
     * Joins the location fields, the four text fields and every item of the three adapters into
     * one string, using each item's string form. Editing any of these changes the result, while
     * two calls on an unchanged form give equal strings because the order is fixed.
     */
    override val defaultContent: String get() {
        val builder = StringBuilder()
        builder.append(lat)
        builder.append(lon)
        builder.append(areaId)
        builder.append(adName)
        builder.append(cityId)
        builder.append(cityName)
        builder.append(provinceId)
        builder.append(pName)
        builder.append(householdId)
        builder.append(findViewById<TextView>(R.id.mCompanyIntroTv).text)
        builder.append(findViewById<TextView>(R.id.mCompanyAddressTv).text)
        builder.append(findViewById<ClearEditText>(R.id.mCompanyNameEt).text)
        builder.append(findViewById<ClearEditText>(R.id.mCompanyPhoneEt).text)
        for (i in 0 until (mLicenseImageAdapter?.itemCount ?: 0)) {
            builder.append(mLicenseImageAdapter?.getItem(i))
        }
        for(i in 0 until (mCompanyImageAdapter?.itemCount ?: 0)) {
            builder.append(mCompanyImageAdapter?.getItem(i))
        }
        for(i in 0 until (mHouseClassifyAdapter?.itemCount ?: 0)) {
            builder.append(mHouseClassifyAdapter?.getItem(i))
        }
        return builder.toString()
    }

    override fun initView() {
        // Set before super.initView() so the base setup already runs in edit mode.
        isEdit = true
        super.initView()
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).setTitleText("家政公司编辑")
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appRightTv.text = "删除"
        // Reads the id again and defaults to 0 when the extra is missing, which replaces the null
        // left by injection.
        companyId = intent.getLongExtra("id", 0L)
        showNetLoading()
        // The delete label stays hidden until showHouseKeepingDetail makes it visible, so deletion
        // is offered only after a successful load.
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appRightTv.visibility = View.GONE
        loadData()
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appRightTv.setOnClickListener {
            KeyboardUtils.hideKeyboard(this)
            if (ClickUtils.isFastClick()) return@setOnClickListener
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showGrayIfNotEmpty(context.getString(R.string.net_error))
                return@setOnClickListener
            }
            companyId?.let { mPresenter.delHouseKeeping(it) }
        }
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appRightTv.setOnClickListener {
            KeyboardUtils.hideKeyboard(this)
            // Deletion waits for the confirmation dialog; only a positive answer calls
            // delHouseKeeping, with 0 if companyId is null.
            NavigationHelper.getService(DialogService::class.java).showConfirmDialog(
                this, "",
                getString(R.string.auth_delete_msg1), "取消",
                "确定", true
            ) { isOk, _ ->
                if (isOk) {
                    mPresenter.delHouseKeeping(companyId?:0L)
                }
            }
        }
        //适配器
        mHouseClassifyAdapter = JacenMultiAdapter<HouseTypeBean>(this, null, HouseTypeAddAdapter()).apply {
            // Tapping the remove icon drops that row; tapping any other view in a row opens the
            // type picker.
            setOnClickListener { view, position ->
               when (view?.id) {
                   R.id.mHouseTypeRemoveIv -> {
                       mHouseClassifyAdapter?.removeItem(position)
                   }
                   else -> {
                       addHouseType()
                   }
               }
            }
        }
        findViewById<RecyclerView>(R.id.mHouseTypeRecyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.mHouseTypeRecyclerView).adapter = mHouseClassifyAdapter
        findViewById<TextView>(R.id.mHouseTypeAddTv).setOnClickListener {
           addHouseType()
        }
        findViewById<TextView>(R.id.mSubmitTv).setOnClickListener {
            saveCompanyInfo()
        }
    }

    /**
     * A retry repeats the detail request.
     */
    override fun onRetryData() {
        loadData()
    }

    /**
     * 保存成功
     */
    override fun saveHouseKeepingCompanyInfoSuccess() {
        ToastUtils.showGrayMessage("保存成功")
        finish()
    }

    /**
     * 保存失败
     */
    override fun saveHouseKeepingCompanyInfoFailed(msg: String?) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    /**
     * 显示家政公司详情
     */
    override fun showHouseKeepingDetail(data: HouseKeepingDetailBean?) {
        // Ends the loading state, then fills the form through the inherited
        // showHouseKeepingRegInfo.
        showNetLoadSuccess()
        showHouseKeepingRegInfo(data)
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appRightTv.visibility = View.VISIBLE
        // Each returned classification becomes a selected HouseTypeBean, unit included. Null data
        // or a null list gives an empty list, which still replaces the adapter's rows.
        val mData: MutableList<HouseTypeBean> = ArrayList(data?.householdClassificationList?.size?:0)
        data?.householdClassificationList?.forEach {
            val typeBean = HouseTypeBean()
            typeBean.price = it.price
            typeBean.id = it.classificationId
            typeBean.typeName = it.classificationName
            typeBean.parentId = it.classificationParentId
            typeBean.showTypeParentName = it.classificationParentName
            typeBean.unit = it.unit
            typeBean.isSelected = true
            mData.add(typeBean)
        }
        mHouseClassifyAdapter?.setData(mData)
        findViewById<Group>(R.id.mHouseTypeGroup).visibility = View.VISIBLE
    }

    /**
     * 显示失败
     */
    override fun showHouseKeepingDetailFailed(msg: String?) {
        showNetErrorMsg(msg)
    }

    /**
     * 删除成功
     */
    override fun delHouseKeepingSuccess(id: Long) {
        // Announces the deleted id before closing, so other screens can react.
        HouseKeepingDeleteHelper.notifyDeleted(id)
        ToastUtils.showGrayMessage("删除成功")
        finish()
    }

    /**
     * 删除失败
     */
    override fun delHouseKeepingFailed(msg: String?) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == HOUSE_TYPE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The picker's list replaces all current rows rather than being merged with them.
            val list = data?.getSerializableExtra("typeList") as ArrayList<HouseTypeBean>
            mHouseClassifyAdapter?.setData(list)
        }
    }

    /**
     * 家政公司id
     */
    @JvmField
    @Autowired(name = "id")
    var companyId: Long? = null
}
