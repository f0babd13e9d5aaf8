/*
 * Runs an ARouter-routed screen where a housekeeping company enters its license image, up to six
 * shop photos, name, phone, map-picked address and intro text, then submits them through the
 * presenter. initView builds the two image lists, wires every click, and takes a first snapshot of
 * the form into modifyContent. onActivityResult fills fields from the pages it launched.
 * saveCompanyInfo validates the fields in order and sends a parameter map. The presenter answers
 * through showHouseKeepingRegInfo, which refills the form and retakes the snapshot, and through
 * the save success and failure callbacks.
 */
package com.jalrelor.people.authentication.ui.house

import com.jalrelor.people.common.ui.utils.DialogUtils
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ImageSelectUtils
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.HouseKeepingDetailBean
import com.jalrelor.people.authentication.item.ImageAdapter
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.DialogService
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import imageurl.ImageUrls
import net.evrirex.custom.AppTitleLayout
import net.evrirex.custom.ClearEditText

@Route(path = "/auth/HouseKeepingCompanyInfoPage")
open class HouseKeepingCompanyInfoUI : HouseKeepingBaseActivity()  {

    /**
     * Holds the license image list's entries for ImageSelectUtils. The same map is shared by
     * setupImageList, onCropResultAdded and collectUploadUrls, so it must be the instance created
     * in initView.
     */
    var mLicenseImageMap: HashMap<String, String>? = null
    var mLicenseImageAdapter: JacenMultiAdapter<String>? = null
    var mCompanyImageAdapter: JacenMultiAdapter<String>? = null
    var mCompanyImageMap: HashMap<String, String>? = null

    var isEdit = false
    var lat: String? = null
    var lon: String? = null
    var areaId: String? = null
    var adName: String? = null
    var cityId: String? = null
    var cityName: String? = null
    var pName: String? = null
    var provinceId: String? = null
    @Autowired
    @JvmField
    var householdId: Long? = null
    /**
     * Request codes for the four pages this screen launches; onActivityResult tells the results
     * apart only by these distinct values.
     */
    val LOCATION_ADDRESS_RESULT = 10001
    val COMPANY_LICENSE_REQUEST_CODE = 10002
    val COMPANY_IMAGE_REQUEST_CODE = 10003
    val COMPANY_INTRO_REQUEST_CODE = 10004

    /** 用于判断内容是否变化 */
    var modifyContent = ""

    /**
     * Joins location ids, names, householdId, the four text views and every item of both image
     * adapters into one string, with no separators. A null field appends as "null". Equal strings
     * count as an unchanged form: lat "30.1" and lon "120.2" give "30.1120.2" followed by the
     * rest.
     */
    open val defaultContent: String
        get() {
            val sb = StringBuilder()
            sb.append(lat)
            sb.append(lon)
            sb.append(areaId)
            sb.append(adName)
            sb.append(cityId)
            sb.append(cityName)
            sb.append(provinceId)
            sb.append(pName)
            sb.append(householdId)
            sb.append(findViewById<TextView>(R.id.mCompanyIntroTv).text)
            sb.append(findViewById<TextView>(R.id.mCompanyAddressTv).text)
            sb.append(findViewById<ClearEditText>(R.id.mCompanyNameEt).text)
            sb.append(findViewById<ClearEditText>(R.id.mCompanyPhoneEt).text)
            for (index in 0 until (mLicenseImageAdapter?.itemCount ?: 0)) {
                sb.append(mLicenseImageAdapter?.getItem(index))
            }
            for (index in 0 until (mCompanyImageAdapter?.itemCount ?: 0)) {
                sb.append(mCompanyImageAdapter?.getItem(index))
            }
            return sb.toString()
        }

    override fun initView() {
        // 自动注入
        ARouter.getInstance().inject(this@HouseKeepingCompanyInfoUI)
        // Replaces whatever ARouter injected with the intent extra, so a missing extra leaves
        // householdId at 0 rather than null.
        householdId = intent.getLongExtra("householdId", 0L)
        /* *******营业执照 ************/
        mLicenseImageMap = HashMap()
        mLicenseImageAdapter = JacenMultiAdapter(this, null, ImageAdapter())

        /* *******店铺照片 ************/
        mCompanyImageMap = HashMap()
        mCompanyImageAdapter = JacenMultiAdapter(this, null, ImageAdapter())
        /* *********** 配置图片列表 *********** */
        ImageSelectUtils.setupImageList(this, findViewById<RecyclerView>(R.id.mLicenseRecyclerView), mLicenseImageAdapter, mLicenseImageMap, null, 1, COMPANY_LICENSE_REQUEST_CODE, R.id.mDelIv, ImageSelectUtils.CropRatio.none)
        ImageSelectUtils.setupImageList(this, findViewById<RecyclerView>(R.id.mCompanyPhotoRecyclerView), mCompanyImageAdapter, mCompanyImageMap, null, 6, COMPANY_IMAGE_REQUEST_CODE, R.id.mDelIv, ImageSelectUtils.CropRatio.crop4_3)

        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appBackView.setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.mTipsTv).setOnClickListener {
            DialogUtils.createLicenseExampleDialog(this).show()
        }
        //店铺地址
        findViewById<TextView>(R.id.mCompanyAddressTv).setOnClickListener {
            NavigationHelper.startActivityWithBundleForResult(this, "/map/LocationAddressActivity", null, LOCATION_ADDRESS_RESULT)
        }
        //店铺简介
        findViewById<TextView>(R.id.mCompanyIntroTv).setOnClickListener {
            KeyboardUtils.hideKeyboard(this)
            val bundle = Bundle()
            bundle.putString("content", findViewById<TextView>(R.id.mCompanyIntroTv).text.toString())
            bundle.putString("authInfo", "\u4fe1\u606f\u4ec5\u7528\u4e8e\u5bb6\u653f\u516c\u53f8\u8ba4\u8bc1\uff0c\u5e73\u53f0\u5c06\u4fdd\u8bc1\u4f60\u7684\u4fe1\u606f\u5b89\u5168\u3002")
            bundle.putString("title", "\u586b\u5199\u5e97\u94fa\u7b80\u4ecb")
            bundle.putString("inputHint", "\u5bf9\u5e97\u94fa\u7b80\u5355\u8bf4\u660e")
            NavigationHelper.startActivityWithBundleForResult(this, "/auth/MachineAuthIntroPage", bundle, COMPANY_INTRO_REQUEST_CODE)
        }
        findViewById<TextView>(R.id.mSubmitTv).setOnClickListener {
            saveCompanyInfo(HashMap<String, Any?>())
        }
        // isEdit is only read here, so the presenter is asked for house types with argument 1
        // whenever the flag is false.
        if (!isEdit) {
            mPresenter.listHouseTypes(1)
        }
        // Snapshot taken after the adapters and listeners are ready, so the back button sees the
        // untouched form as unmodified.
        modifyContent = defaultContent
    }

    /**
     * @description 是否修改了表单内容
     * 	跟原始内容比较，是否变化
     */
    val isModifyContent: Boolean
        get() = !TextUtils.equals(defaultContent, modifyContent)

    /**
     * The crop helper runs for every result before the result-code checks. Each call gets its own
     * request code and the same limits given to setupImageList (1 and 6).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 像营业执照、门店照片
        ImageSelectUtils.onCropResultAdded(requestCode, resultCode, data, COMPANY_LICENSE_REQUEST_CODE, mLicenseImageAdapter, mLicenseImageMap, 1)
        ImageSelectUtils.onCropResultAdded(requestCode, resultCode, data, COMPANY_IMAGE_REQUEST_CODE, mCompanyImageAdapter, mCompanyImageMap, 6)


        if (resultCode == Activity.RESULT_OK) {
            // Stands apart from the else-if chain below, so the intro text is copied from the
            // "content" extra before the license and address cases are checked.
            if (requestCode == COMPANY_INTRO_REQUEST_CODE) {//店铺简介
                findViewById<TextView>(R.id.mCompanyIntroTv).text = data?.getStringExtra("content")
            }
            if (requestCode == COMPANY_LICENSE_REQUEST_CODE) {//营业执照
                // Only the first collected license URL is uploaded, passed through
                // ImageUrls.getHeightUrl with 0.
                val listAfter = ImageSelectUtils.collectUploadUrls(mLicenseImageAdapter, mLicenseImageMap)
                if (listAfter.isNotEmpty()) {
                    mPresenter.uploadImage(ImageUrls.getHeightUrl(0, listAfter[0]))
                }
            } else if (requestCode == LOCATION_ADDRESS_RESULT) {//店铺地址
                pName = data?.getStringExtra("proviceName")
                provinceId = data?.getStringExtra("proviceCode")
                cityName = data?.getStringExtra("cityName")
                cityId = data?.getStringExtra("cityCode")
                adName = data?.getStringExtra("areaName")
                areaId = data?.getStringExtra("areaCode")
                val address = data?.getStringExtra("address")
                lat = data?.getStringExtra("latitude")
                lon = data?.getStringExtra("longitude")
                // Drops the city name when it equals the province name. For province "A", city
                // "A", area "B" and address "C", this shows "ABC"; if the city were "D", it would
                // show "ADBC".
                val faceAddress = pName + (if (TextUtils.equals(cityName, pName)) "" else cityName) + adName + address
                findViewById<TextView>(R.id.mCompanyAddressTv).text = faceAddress
            }
        }
    }

    /**
     * If the snapshot differs, a confirm dialog decides whether to leave; super.onBackPressed runs
     * only on confirm. An unchanged form closes at once.
     */
    override fun onBackPressed() { /** 判断是否修改了表单，如果修改了就弹出提示框 */
        KeyboardUtils.hideKeyboard(this)
        if (isModifyContent) {
            NavigationHelper.getService(DialogService::class.java).showConfirmDialog(this, "", getString(R.string.auth_edit_give_up), "取消", "确定", true) { confirm, _ ->
                if (confirm) {
                    super.onBackPressed()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * @description 保存公司信息
     */
    open fun saveCompanyInfo(params: HashMap<String, Any?>) {
        KeyboardUtils.hideKeyboard(this)
        /*************  营业执照 */
        val licenseUrlList: List<String>? = ImageSelectUtils.collectUploadUrls(mLicenseImageAdapter, mLicenseImageMap)
        if (licenseUrlList == null || licenseUrlList.isEmpty()) {
            ToastUtils.showGrayIfNotEmpty("\u8bf7\u9009\u62e9\u8425\u4e1a\u6267\u7167")
            return
        }
        val companyName = findViewById<ClearEditText>(R.id.mCompanyNameEt).text.toString().trim()
        if (TextUtils.isEmpty(companyName)) {
            ToastUtils.showGrayIfNotEmpty("\u8bf7\u8f93\u5165\u5e97\u94fa\u540d\u79f0")
            return
        }
        val companyAddress = findViewById<TextView>(R.id.mCompanyAddressTv).text.toString().trim()
        if (TextUtils.isEmpty(companyAddress)) {
            ToastUtils.showGrayIfNotEmpty("\u8bf7\u9009\u62e9\u5e97\u94fa\u5730\u5740")
            return
        }
        val companyMobile = findViewById<ClearEditText>(R.id.mCompanyPhoneEt).text.toString().trim()
        if (TextUtils.isEmpty(companyMobile)) {
            ToastUtils.showGrayIfNotEmpty("\u8bf7\u8f93\u5165\u8054\u7cfb\u7535\u8bdd")
            return
        }
        /*************  店铺照片 */
        val companyImagesList: List<String>? = ImageSelectUtils.collectUploadUrls(mCompanyImageAdapter, mCompanyImageMap)
        if (companyImagesList == null || companyImagesList.isEmpty()) {
            ToastUtils.showGrayIfNotEmpty("\u8bf7\u9009\u62e9\u5e97\u94fa\u7167\u7247")
            return
        }
        // Validation runs first, so an unchanged but incomplete form still shows its toast. A
        // complete, unchanged form closes without calling the presenter.
        if (!isModifyContent) {
            finish()
            return
        }
        //店铺简介
        val companyIntro = findViewById<TextView>(R.id.mCompanyIntroTv).text.toString().trim()
        // Fills the caller's map in place, so a subclass can pass extra keys before calling this
        // method. The location values come from the map page or from loaded data, not from the
        // address text.
        params["adName"] = adName
        params["areaId"] = areaId
        params["cityId"] = cityId
        params["cityName"] = cityName
        params["pName"] = pName
        params["provinceId"] = provinceId
        params["lat"] = lat
        params["lon"] = lon
        params["address"] = companyAddress
        // Always sent as 1, whether or not the image lists changed.
        params["isModifyImage"]=1
        // Only the first license URL is sent, matching the one-image limit set in initView.
        params["certificateImage"] = licenseUrlList[0]
        params["id"] = householdId
        params["name"] = companyName
        params["phone"] = companyMobile
        params["shopImages"] = companyImagesList
        params["intro"] = companyIntro

        mPresenter.saveHouseKeeping(params as HashMap<String, Any>)
    }

    override fun getLayoutId(): Int {
        return R.layout.auth_layout_house_keeping_company_info
    }

    override fun showHouseKeepingRegInfo(data: HouseKeepingDetailBean?) {
        // Numeric fields are stored as strings through toString, while the name fields are
        // assigned directly.
        lat = data?.lat.toString()
        lon = data?.lon.toString()
        areaId = data?.areaId.toString()
        adName = data?.adName
        cityId = data?.cityId.toString()
        cityName = data?.cityName
        pName = data?.getpName()
        householdId = data?.householdId
        provinceId = data?.provinceId.toString()
        //简介
        findViewById<TextView>(R.id.mCompanyIntroTv).text = data?.intro
        //门店地址
        findViewById<TextView>(R.id.mCompanyAddressTv).text = data?.address
        findViewById<ClearEditText>(R.id.mCompanyNameEt).setText(data?.name)
        findViewById<ClearEditText>(R.id.mCompanyPhoneEt).setText(data?.phone)
        if (!TextUtils.isEmpty(data?.certificateImage)) {
            // The certificate replaces the item at position 0 of the license adapter.
            mLicenseImageAdapter?.replaceItem(data?.certificateImage, 0)
        }
        if (null != data && null != data.shopImages && !data.shopImages.isEmpty()) {
            /** 店铺照片初始化 */
            mCompanyImageAdapter?.setData(data?.shopImages)
            // When fewer than six shop photos are loaded, an "add" item is inserted at the front.
            // Because this item is also part of defaultContent, it is present in the snapshot
            // taken below.
            if ((mCompanyImageAdapter?.itemCount ?: 0) < 6) {
                mCompanyImageAdapter?.insertItem("add", 0)
            }
        }
        // Retakes the snapshot after loading, so loaded data does not count as a user change.
        modifyContent = defaultContent
    }

    override fun saveCompanyInfoFailed(msg: String?) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    /**
     * Closes the screen only when the presenter reports a successful save; a failure leaves the
     * form open and shows the server message.
     */
    override fun saveCompanyInfoSuccess() {
        finish()
    }

    override fun showCompanyName(companyName: String?) {
        findViewById<ClearEditText>(R.id.mCompanyNameEt).setText(companyName)
    }

}
