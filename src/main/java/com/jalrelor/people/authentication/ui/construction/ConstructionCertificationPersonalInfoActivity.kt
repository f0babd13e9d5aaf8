/*
 * Edits and submits the construction party's name, business phone, address and introduction. When
 * an existing ConstructionCertificationBean arrives under "info", initView fills the form from it
 * and then takes a snapshot of the combined field text in modifyContent. isModifyContent compares
 * the current fields with that snapshot to decide whether submit sends anything and whether
 * leaving needs confirmation. Address and introduction are picked on other screens and come back
 * through onActivityResult, while saving goes through ConstructionPresenterImpl, whose outcome
 * arrives in addOrUpdateAuthSuccess or addOrUpdateAuthFailed.
 */
package com.jalrelor.people.authentication.ui.construction

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.ConstructionCertificationBean
import com.jalrelor.people.authentication.mvp.construction.ConstructionPresenterImpl
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.DialogService
import kotlinx.android.synthetic.main.auth_layout_construction_personal_info.*

@Route(path = "/auth/ConstructionCertificationPersonalActivity")
class ConstructionCertificationPersonalInfoActivity : ConstructionCertificationBaseActivity() {

    // Read once on first access; null when the extra is absent or of another type, in which case
    // the form starts empty and submit adds a new record.
    private val mInfo: ConstructionCertificationBean? by lazy {
        intent.getSerializableExtra("info") as? ConstructionCertificationBean
    }
    // Request codes for the address picker and the introduction editor; onActivityResult tells
    // their results apart by these values.
    private val LOCATION_ADDRESS_RESULT = 0x2711
    private val INTRO_REQUEST_CODE = 0x2712
    // Snapshot of getDefaultContent taken at the end of initView; empty until then.
    private var modifyContent: String = ""

    // Joins the four field texts with no separator, in the fixed order intro, address, name,
    // phone, so they compare with the snapshot as one string.
    private fun getDefaultContent(): String = StringBuilder().apply {
        append(mPersonalIntroTv.text)
        append(mPersonalAddressTv.text)
        append(mPersonalNameEt.text)
        append(mPersonalPhoneEt.text)
    }.toString()

    private fun isModifyContent(): Boolean {
        return !TextUtils.equals(getDefaultContent(), modifyContent)
    }

    override fun createPresenter(): ConstructionPresenterImpl {
        return ConstructionPresenterImpl()
    }

    override fun addOrUpdateAuthSuccess() {
        ToastUtils.showGrayMessage("保存成功")
        finish()
    }

    override fun addOrUpdateAuthFailed(msg: String?) {
        ToastUtils.showGrayMessage(msg)
    }

    override fun getLayoutId() = R.layout.auth_layout_construction_personal_info

    override fun initView() {
        mAppTitleLayout.appBackView.setOnClickListener { onBackPressed() }
        mPersonalAddressTv.setOnClickListener {
            // Opens the location picker with no extras; the chosen parts come back under
            // LOCATION_ADDRESS_RESULT.
            NavigationHelper.startActivityWithBundleForResult(this, "/map/LocationAddressActivity", null, LOCATION_ADDRESS_RESULT)
        }
        mPersonalIntroTv.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            val bundle = Bundle()
            // The editor opens with the current introduction; the edited text returns as
            // "content".
            bundle.putString("content", mPersonalIntroTv.text.toString())
            bundle.putString("title", "填写简介")
            bundle.putString("inputHint", "简单说明")
            NavigationHelper.startActivityWithBundleForResult(this, "/auth/MachineAuthIntroPage", bundle, INTRO_REQUEST_CODE)
        }
        mSubmitTv.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            // Fields are checked trimmed, in the order name, address, phone, introduction; the
            // first empty one shows its toast and stops the submit.
            val name = mPersonalNameEt.text.toString().trim()
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showGrayIfNotEmpty("请输入施工方名称")
                return@setOnClickListener
            }
            val address = mPersonalAddressTv.text.toString().trim()
            if (TextUtils.isEmpty(address)) {
                ToastUtils.showGrayIfNotEmpty("请选择地址")
                return@setOnClickListener
            }
            val phone = mPersonalPhoneEt.text.toString().trim()
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showGrayIfNotEmpty("请输入业务电话")
                return@setOnClickListener
            }
            val synopsis = mPersonalIntroTv.text.toString().trim()
            if (TextUtils.isEmpty(synopsis)) {
                ToastUtils.showGrayIfNotEmpty("请输入简介")
                return@setOnClickListener
            }

            // Every field is filled but nothing differs from the snapshot, so the screen closes
            // without calling the presenter.
            if (!isModifyContent()) {
                finish()
                return@setOnClickListener
            }

            val map = mutableMapOf<String, Any?>()
            map["name"] = name
            map["no"] = ""
            map["address"] = address
            map["phone"] = phone
            map["synopsis"] = synopsis
            map["filePath"] = ""
            map["type"] = 2

            // With no id (no info passed, or its id null or empty) a new record is added;
            // otherwise the id goes into the map and the record is updated.
            if (mInfo?.id.isNullOrEmpty()) {
                mPresenter.addConstructionAuth(map)
            } else {
                map["id"] = mInfo?.id
                mPresenter.submitConstructionAuth(map)
            }

        }

        mInfo?.let {
            mPersonalIntroTv.text = it.synopsis
            mPersonalAddressTv.text = it.address
            mPersonalNameEt.setText(it.name)
            mPersonalPhoneEt.setText(it.phone)
        }

        // Taken after the prefill above so values loaded from mInfo do not count as an edit; taken
        // earlier, every prefilled form would look modified.
        modifyContent = getDefaultContent()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == INTRO_REQUEST_CODE) {
                mPersonalIntroTv.text = data?.getStringExtra("content")
            }
            if (requestCode == LOCATION_ADDRESS_RESULT) {
                val proviceName = data?.getStringExtra("proviceName")
                val cityName = data?.getStringExtra("cityName")
                val townName = data?.getStringExtra("areaName")
                val address = data?.getStringExtra("address")

                // The city is left out when it equals the province. Example: province "A", city
                // "A", area "B", address "C" gives "ABC"; with city "D" it gives "ADBC".
                val proviceStr = proviceName + (if (TextUtils.equals(cityName, proviceName)) "" else cityName) + townName
                val addressStr = proviceStr + address
                mPersonalAddressTv.text = addressStr
            }
        }
    }

    override fun onBackPressed() {
        KeyboardUtils.hideSoftInput(this)
        // Both the back key and the title bar back view land here; with unsaved edits the screen
        // closes only when the dialog returns the positive choice.
        if (isModifyContent()) {
            NavigationHelper.getService(DialogService::class.java).showConfirmDialog(this, "", getString(R.string.auth_edit_give_up),
                    "取消", "确定", true) { item, _ ->
                if (item) {
                    super.onBackPressed()
                }
            }
        } else {
            super.onBackPressed()
        }
    }
}
