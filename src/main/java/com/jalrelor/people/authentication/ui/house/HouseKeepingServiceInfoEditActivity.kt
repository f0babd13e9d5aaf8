/*
 * Edits an existing personal housekeeping entry on top of the creation form it extends. initView
 * takes the entry id from the intent and requests its details. showHouseKeepingDetail then fills
 * the classification list, intro, photos and contact name, and records the filled form through
 * getDefaultContent. Saving calls submitContent with the id, and the title's right button deletes
 * the entry after a confirmation dialog. Both results finish the screen, and a deletion is also
 * announced through HouseKeepingDeleteHelper and a map refresh.
 */
package com.jalrelor.people.authentication.ui.house

import android.app.Activity
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.HouseKeepingDetailBean
import com.jalrelor.people.authentication.bean.HouseTypeBean
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.AMapUtilsService
import com.evrirex.arouter.service.DialogService
import com.evrirex.arouter.service.RealNameCertificationService
import event.HouseKeepingDeleteHelper
import kotlin.jvm.JvmField
import net.evrirex.custom.AppTitleLayout
import net.evrirex.custom.ClearEditText
import app.network.NetworkUtils

/**
 * 编辑 个人家政
 */
@Route(path = "/auth/HouseKeepingServiceInfoEditPage")
class HouseKeepingServiceInfoEditActivity : HouseKeepingServiceInfoActivity() {

    /**
     * Overwritten in initView by the intent's id extra, which defaults to 0 when absent.
     */
    @Autowired
    @JvmField
    var id: Long? = null

    override fun initView() {
        super.initView()
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).setTitleText("个人家政编辑")
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appRightTv.text = "删除"
        // Set before loadData so the detail request uses the intent's id.
        id = intent.getLongExtra("id", 0)
        loadData()
        findViewById<TextView>(R.id.mSubmitTv).setOnClickListener {
            KeyboardUtils.hideKeyboard(this)
            // Both buttons hide the keyboard, ignore rapid repeat taps and stop with a toast when
            // offline, all before acting.
            if (ClickUtils.isFastClick()) return@setOnClickListener
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.showGrayIfNotEmpty(context.getString(R.string.net_error))
                return@setOnClickListener
            }
            submitContent(id!!)
        }
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appRightTv.setOnClickListener {
            KeyboardUtils.hideKeyboard(this)
            if (ClickUtils.isFastClick()) return@setOnClickListener
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.showGrayIfNotEmpty(context.getString(R.string.net_error))
                return@setOnClickListener
            }

            NavigationHelper.getService<DialogService>(DialogService::class.java)
                .showConfirmDialog(
                    this, "", getString(R.string.auth_delete_msg1), "取消", "确定", true
                ) { confirmClick, _ ->
                    if (confirmClick) {
                        // Only the confirm button deletes; cancelling leaves the entry untouched.
                        id?.let { mPresenter.delHouseKeeping(it) }
                    }
                }
        }
    }

    private fun loadData() {
        id?.let { mPresenter.getHouseKeepingDetail(it) }
    }

    override fun showHouseKeepingDetail(data: HouseKeepingDetailBean?) {
        // Each classification from the record becomes a pre-selected HouseTypeBean, so the edit
        // form opens with the entry's current services ticked. The list is sized to the record's
        // count, or 0 when it is absent.
        val testList = ArrayList<HouseTypeBean>(data?.householdClassificationList?.size ?: 0)
        data?.householdClassificationList?.forEach {
            testList.add(HouseTypeBean().apply {
                price = it.price
                id = it.classificationId
                typeName = it.classificationName
                parentId = it.classificationParentId
                showTypeParentName = it.classificationParentName
                unit = it.unit
                isSelected = true
            })
        }

        mHouseClassifyAdapter?.setData(testList)
        val mHouseKeepingWorkerRecordContentTv: TextView = findViewById(R.id.mHouseKeepingWorkerRecordContentTv)
        mHouseKeepingWorkerRecordContentTv.text = data?.intro
        if ((data?.shopImages?.size ?: 0) > 0) {
            // Loaded images are appended after any photos the adapter already holds, and the step
            // is skipped when the record has none.
            mHousePhotoAdapter?.insertItems(
                data?.shopImages, mHousePhotoAdapter?.itemCount!!
            )
        }
        // When isRealNameCertified() holds, the name comes from getRealName() and the field is locked with its drawables
        // removed. Otherwise the record's name is used.
        if (NavigationHelper.getService<RealNameCertificationService>(
                RealNameCertificationService::class.java
            ).isRealNameCertified()
        ) {
            findViewById<ClearEditText>(R.id.mContactNameEt).setText(
                NavigationHelper.getService<RealNameCertificationService>(
                    RealNameCertificationService::class.java
                ).getRealName()
            )
            findViewById<ClearEditText>(R.id.mContactNameEt).isEnabled = false
            findViewById<ClearEditText>(R.id.mContactNameEt).setCompoundDrawables(null, null, null, null)
        } else {
            findViewById<ClearEditText>(R.id.mContactNameEt).setText(data?.name)
        }
        // Taken last, after every field is filled, so it captures the loaded record rather than a
        // partly filled form.
        modifyContent = getDefaultContent()
    }

    override fun showHouseKeepingDetailFailed(msg: String?) {
        showNetErrorMsg(msg)
    }

    override fun showHouseKeepingAuthSuccess() {
        ToastUtils.showGrayMessage("修改成功")
        // Reports success to the caller through the activity result before closing.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onRetryData() {
        loadData()
    }

    override fun delHouseKeepingSuccess(houseKeepingId: Long) {
        // Announces the deleted id under HouseKeepingDeleteHelper, the event type
        // HouseKeepingListUI listens for to drop the matching entry from its list.
        HouseKeepingDeleteHelper.notifyDeleted(houseKeepingId)
        NavigationHelper.getService(AMapUtilsService::class.java).refresh()
        ToastUtils.showGrayMessage("删除成功")
        finish()
    }

    override fun delHouseKeepingFailed(msg: String?) {
        // A failed delete leaves the screen open.
        ToastUtils.showGrayIfNotEmpty(msg)
    }
}
