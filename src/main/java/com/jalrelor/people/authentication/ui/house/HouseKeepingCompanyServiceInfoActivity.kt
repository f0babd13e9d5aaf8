/*
 * Reuses the parent service-info screen in a reduced form to save a company's service categories.
 * initView hides the parent's worker-record, photo and contact fields, calls listHouseTypes with
 * argument 1 and wires the submit button. showHouseKeepingRegInfo turns the returned
 * classifications into preselected HouseTypeBean rows for the parent's adapter. saveCompanyInfo
 * flattens a HouseKeepingDetailBean into the parameter map for applyHouseKeepingAuth, and the save
 * callbacks either toast and close or toast the error.
 */
package com.jalrelor.people.authentication.ui.house

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.HouseKeepingDetailBean
import com.jalrelor.people.authentication.bean.HouseTypeBean
import kotlin.jvm.JvmField
import net.evrirex.custom.AppTitleLayout
import net.evrirex.custom.ClearEditText

@Route(path = "/auth/HouseKeepingCompanyServiceInfoPage")
class HouseKeepingCompanyServiceInfoActivity : HouseKeepingServiceInfoActivity() {

    /**
     * initView overwrites this from the "householdId" intent extra, falling back to 0 when the
     * extra is missing, so it is non-null after initView and the !! in saveCompanyInfo relies on
     * that.
     */
    @JvmField
    @Autowired
    var householdId: Long? = null

    /**
     * The bean only carries values into the map: isModifyImage is fixed at 0, type at 1, and the
     * classification list comes from the parent's getHouseKeepingTypeList.
     */
    private fun saveCompanyInfo() {
        val initiator = HouseKeepingDetailBean()
        initiator.isModifyImage = 0
        initiator.id = householdId!!
        initiator.type = 1
        initiator.householdClassificationList = getHouseKeepingTypeList()
        val params = HashMap<String, Any?>()
        params["isModifyImage"] = initiator.isModifyImage
        params["id"] = initiator.id
        params["type"] = initiator.type
        params["householdClassificationList"] = initiator.householdClassificationList
        mPresenter.applyHouseKeepingAuth(params as HashMap<String, Any>)
    }

    override fun initView() {
        super.initView()
        householdId = intent.getLongExtra("householdId", 0L)
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).setTitleText("经营服务信息")
        // These are the parent layout's worker-record, photo and contact sections, none of which
        // the company save sends.
        findViewById<View>(R.id.line2).visibility = View.GONE
        findViewById<TextView>(R.id.mTv1).visibility = View.GONE
        findViewById<View>(R.id.mHouseKeepingWorkerRecordContentTv).visibility = View.GONE
        findViewById<View>(R.id.line3).visibility = View.GONE
        findViewById<TextView>(R.id.mTv2).visibility = View.GONE
        findViewById<RecyclerView>(R.id.mPhotoRecyclerView).visibility = View.GONE
        findViewById<TextView>(R.id.mTv3).visibility = View.GONE
        findViewById<ClearEditText>(R.id.mContactNameEt).visibility = View.GONE
        findViewById<View>(R.id.line4).visibility = View.GONE
        findViewById<TextView>(R.id.mSubmitTv).setOnClickListener {
            // Returns early on rapid repeat taps so one tap sends at most one save request.
            if (ClickUtils.isFastClick()) return@setOnClickListener
            saveCompanyInfo()
        }
        mPresenter.listHouseTypes(1)
        // showNetLoadSuccess in showHouseKeepingRegInfo and showNetErrorMsg in
        // showHouseKeepingRegInfoFailed are the calls in this class that end this loading state.
        showNetLoading()
    }

    override fun saveHouseKeepingCompanyInfoSuccess() {
        ToastUtils.showSuccess("保存成功")
        finish()
    }


    override fun saveHouseKeepingCompanyInfoFailed(msg: String?) {
        ToastUtils.show(msg)
    }

    override fun showHouseKeepingRegInfoFailed(msg: String?) {
        showNetErrorMsg(msg)
    }

    /**
     * Runs the parent's retry first, then repeats the same type request made in initView.
     */
    override fun onRetryData() {
        super.onRetryData()
        mPresenter.listHouseTypes(1)
    }

    /**
     * Maps classificationId to id and the parent fields across, marking every row selected; e.g.
     * two classifications give two preselected rows, while null data or a null list gives an empty
     * list that still replaces the adapter's data.
     */
    override fun showHouseKeepingRegInfo(data: HouseKeepingDetailBean?) {
        showNetLoadSuccess()
        val regData = data?.householdClassificationList
        val houseTypeList = ArrayList<HouseTypeBean>(regData?.size ?: 0)
        if (regData != null) {
            regData.forEach {
                val bean = HouseTypeBean()
                bean.price = it.price
                bean.id = it.classificationId
                bean.typeName = it.classificationName
                bean.parentId = it.classificationParentId
                bean.showTypeParentName = it.classificationParentName
                bean.unit = it.unit
                bean.isSelected = true
                houseTypeList.add(bean)
            }
        }
        mHouseClassifyAdapter?.setData(houseTypeList)
    }
}
