/*
 * Edits a construction company's certification details (license image, name, registration number,
 * address, phone and introduction) and saves them through the presenter. initView wires the click
 * handlers, sets up the license image list, fills the fields from the optional "info" extra and
 * then takes a snapshot of every field. isModifyContent compares the current fields against that
 * snapshot to decide whether submitting needs a request and whether leaving needs a confirmation.
 * The address, introduction and license screens report back through onActivityResult, keyed by
 * three request codes. A picked license image is sent for recognition, and the result fills the
 * name and number fields.
 */
package com.jalrelor.people.authentication.ui.construction

import com.jalrelor.people.common.ui.utils.DialogUtils
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ImageSelectUtils
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.CompanyOcrBean
import com.jalrelor.people.authentication.bean.ConstructionCertificationBean
import com.jalrelor.people.authentication.item.ImageAdapter
import com.jalrelor.people.authentication.mvp.construction.ConstructionPresenterImpl
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.DialogService
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import imageurl.ImageUrls
import kotlinx.android.synthetic.main.auth_layout_construction_company_info.*

@Route(path = "/auth/ConstructionCertificationCompanyActivity")
class ConstructionCertificationCompanyInfoActivity : ConstructionCertificationBaseActivity() {

    // Adapter behind the license image list. It is created in initView and is read both for the
    // change snapshot and for the upload paths.
    private var mLicenseImageAdapter: JacenMultiAdapter<String>? = null
    // Always passed to ImageSelectUtils together with the adapter, so every helper call works on
    // the same pair when tracking the license images.
    private var mLicenseImageMap: HashMap<String, String>? = null

    // Record being edited, read once from the "info" extra. A missing extra, or one of another
    // type, gives null: nothing is prefilled and submit adds a new record instead of updating one.
    private val mInfo: ConstructionCertificationBean? by lazy {
        intent.getSerializableExtra("info") as? ConstructionCertificationBean
    }

    // Distinct request codes route results in onActivityResult. The license code is also handed to
    // the image helper in initView and onActivityResult.
    private val LOCATION_ADDRESS_RESULT = 10001
    private val COMPANY_LICENSE_REQUEST_CODE = 10002 //营业执照
    private val COMPANY_INTRO_REQUEST_CODE = 10003 //公司介绍

    // Baseline snapshot, taken at the end of initView after the fields are filled from mInfo, so
    // only later edits count as changes.
    private var modifyContent = ""

    // Snapshot of all editable fields, used to detect unsaved changes
    private fun getDefaultContent(): String {
        // Joins the texts with no separator, so it only detects whether anything changed, not
        // which field. License items are appended in adapter order.
        return StringBuilder().apply {
            append(mCompanyIntroTv.text)
            append(mCompanyAddressTv.text)
            append(mCompanyNameEt.text)
            append(mCompanyPhoneEt.text)
            append(mCompanyNoEt.text)

            val licenseCount = mLicenseImageAdapter?.itemCount ?: 0
            repeat(licenseCount) { index ->
                append(mLicenseImageAdapter?.getItem(index))
            }
        }.toString()
    }

    private fun isModifyContent(): Boolean {
        return !TextUtils.equals(getDefaultContent(), modifyContent)
    }

    override fun initView() {
        // The title bar back arrow goes through onBackPressed, so it gets the same unsaved-changes
        // confirmation as the system back key.
        mAppTitleLayout.appBackView.setOnClickListener {
            onBackPressed()
        }

        mTipsTv.setOnClickListener {
            DialogUtils.createLicenseExampleDialog(this).show()
        }

        mCompanyAddressTv.setOnClickListener {
            NavigationHelper.startActivityWithBundleForResult(
                this,
                "/map/LocationAddressActivity",
                null,
                LOCATION_ADDRESS_RESULT
            )
        }

        mCompanyIntroTv.setOnClickListener {
            KeyboardUtils.hideKeyboard(this)
            val bundle = Bundle().apply {
                putString("content", mCompanyIntroTv.text.toString())
                putString("title", "填写公司简介")
                putString("inputHint", "对公司简单说明")
            }
            NavigationHelper.startActivityWithBundleForResult(
                this,
                "/auth/MachineAuthIntroPage",
                bundle,
                COMPANY_INTRO_REQUEST_CODE
            )
        }

        // Validates in a fixed order: license, name, number, address, phone, introduction. It
        // stops at the first missing value with a toast, and all text values are trimmed before
        // being checked and sent.
        mSubmitTv.setOnClickListener {
            KeyboardUtils.hideKeyboard(this)

            val filePaths = ImageSelectUtils.collectUploadUrls(
                mLicenseImageAdapter,
                mLicenseImageMap
            )
            if (filePaths.isNullOrEmpty()) {
                ToastUtils.showGrayIfNotEmpty("请选择营业执照")
                return@setOnClickListener
            }

            val companyName = mCompanyNameEt.text.toString().trim()
            if (TextUtils.isEmpty(companyName)) {
                ToastUtils.showGrayIfNotEmpty("请输入公司名称")
                return@setOnClickListener
            }

            val companyNo = mCompanyNoEt.text.toString().trim()
            if (TextUtils.isEmpty(companyNo)) {
                ToastUtils.showGrayIfNotEmpty("请输入营业执照号")
                return@setOnClickListener
            }

            val companyAddress = mCompanyAddressTv.text.toString().trim()
            if (TextUtils.isEmpty(companyAddress)) {
                ToastUtils.showGrayIfNotEmpty("请选择公司地址")
                return@setOnClickListener
            }

            val companyPhone = mCompanyPhoneEt.text.toString().trim()
            if (TextUtils.isEmpty(companyPhone)) {
                ToastUtils.showGrayIfNotEmpty("请输入业务电话")
                return@setOnClickListener
            }

            val companyIntro = mCompanyIntroTv.text.toString().trim()
            if (TextUtils.isEmpty(companyIntro)) {
                ToastUtils.showGrayIfNotEmpty("请输入公司简介")
                return@setOnClickListener
            }

            // Reached only after validation passes. If nothing differs from the snapshot, the
            // screen closes without sending a request.
            if (!isModifyContent()) {
                finish()
                return@setOnClickListener
            }

            val param = mutableMapOf<String, Any?>().apply {
                put("name", companyName)
                put("no", companyNo)
                put("address", companyAddress)
                put("phone", companyPhone)
                put("synopsis", companyIntro)
                // Only the first collected license path is sent.
                put("filePath", filePaths[0])
                put("type", 1)
            }

            // An existing id means an update: the id is added to the same parameters and sent with
            // submitConstructionAuth. Otherwise addConstructionAuth is used to create the record.
            if (mInfo?.id.isNullOrEmpty()) {
                mPresenter.addConstructionAuth(param)
            } else {
                param["id"] = mInfo?.id
                mPresenter.submitConstructionAuth(param)
            }
        }

        // Initialize license adapter
        mLicenseImageMap = HashMap()
        // The map and adapter must exist before setupImageList and before the snapshot, since both
        // the helper and getDefaultContent read them.
        mLicenseImageAdapter = JacenMultiAdapter(this, null, ImageAdapter())
        ImageSelectUtils.setupImageList(
            this,
            mLicenseRecyclerView,
            mLicenseImageAdapter,
            mLicenseImageMap,
            null,
            1,
            COMPANY_LICENSE_REQUEST_CODE,
            R.id.mDelIv,
            ImageSelectUtils.CropRatio.none
        )

        // Prefills from the passed record. The saved license path is placed at position 0 only
        // when it is non-empty.
        mInfo?.let {
            mCompanyIntroTv.text = it.synopsis
            mCompanyAddressTv.text = it.address
            mCompanyNameEt.setText(it.name)
            mCompanyPhoneEt.setText(it.phone)
            mCompanyNoEt.setText(it.no)

            if (!TextUtils.isEmpty(it.filePath)) {
                mLicenseImageAdapter?.replaceItem(it.filePath, 0)
            }
        }

        // Must stay after the prefill above; otherwise the loaded values would themselves count as
        // unsaved changes.
        modifyContent = getDefaultContent()
    }

    override fun addOrUpdateAuthSuccess() {
        ToastUtils.showGrayMessage("保存成功")
        finish()
    }

    override fun addOrUpdateAuthFailed(msg: String?) {
        ToastUtils.showGrayMessage(msg)
    }

    // A recognition result overwrites whatever the user typed in the name and number fields. A
    // null result leaves them unchanged.
    override fun getCompanyNameSuccess(bean: CompanyOcrBean?) {
        bean?.let {
            mCompanyNameEt.setText(it.name)
            mCompanyNoEt.setText(it.reg_num)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Called for every result, before the branch below, so the helper can handle the license
        // result before URLs are collected from the adapter and map.
        ImageSelectUtils.onCropResultAdded(
            requestCode,
            resultCode,
            data,
            COMPANY_LICENSE_REQUEST_CODE,
            mLicenseImageAdapter,
            mLicenseImageMap,
            1
        )

        if (resultCode == RESULT_OK) {
            if (requestCode == COMPANY_INTRO_REQUEST_CODE) {
                mCompanyIntroTv.text = data?.getStringExtra("content")
            }
            // After a license pick, the first collected path is passed through
            // ImageUrls.getHeightUrl with 0 and sent for recognition. The answer arrives in
            // getCompanyNameSuccess.
            if (requestCode == COMPANY_LICENSE_REQUEST_CODE) {
                val urls = ImageSelectUtils.collectUploadUrls(
                    mLicenseImageAdapter,
                    mLicenseImageMap
                )
                if (urls.isNotEmpty()) {
                    val imgUrl =ImageUrls.getHeightUrl(0,urls[0])
                    mPresenter.recognizeCompanyName(imgUrl)
                }
            }
            if (requestCode == LOCATION_ADDRESS_RESULT) {
                val proviceName = data?.getStringExtra("proviceName")
                val cityName = data?.getStringExtra("cityName")
                val areaName = data?.getStringExtra("areaName")
                val address = data?.getStringExtra("address")
                // The city is dropped when it equals the province. Province P, city P, area A and
                // address S give PAS, while a different city C gives PCAS.
                val location =
                    proviceName + (if (TextUtils.equals(cityName, proviceName)) "" else cityName) + areaName + address
                mCompanyAddressTv.text = location
            }
        }
    }

    override fun onBackPressed() {
        KeyboardUtils.hideKeyboard(this)
        // With unsaved changes, leaving waits for confirmation. Confirming calls
        // super.onBackPressed directly, so this check does not run again, and cancelling keeps the
        // screen open.
        if (isModifyContent()) {
            NavigationHelper.getService(DialogService::class.java)
                .showConfirmDialog(this, "", resources.getString(R.string.auth_edit_give_up),"取消", "确定", true) { confirmed, _ ->
                    if (confirmed) {
                        super.onBackPressed()
                    }
                }
        } else {
            super.onBackPressed()
        }
    }

    override fun getLayoutId(): Int = R.layout.auth_layout_construction_company_info

    override fun createPresenter(): ConstructionPresenterImpl {
        return ConstructionPresenterImpl()
    }
}
