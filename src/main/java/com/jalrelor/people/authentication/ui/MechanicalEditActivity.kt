/*
 * Edits a machine record held in one MechanicalSharedBean, either creating a new entry or changing
 * an existing one identified by editId. The bean is read from the launching intent on first access
 * and handed to seven lazily built section components, which all hold that same instance. Later
 * results from other screens and new intents are copied into that instance rather than replacing
 * it. Submit validates the bean, then asks the presenter to update the record when editId is set
 * or to create one otherwise, and the presenter answers through the MachineManageView callbacks
 * below. For new entries the bean is saved as a JSON draft in shared preferences on leaving, and
 * the draft is cleared after a successful save.
 */
package com.jalrelor.people.authentication.ui

import com.jalrelor.people.common.utils.PageRouter
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.listeners.ClickGuardListener
import app.util.BundleUtils
import app.util.MapBuilder
import app.util.SharedPrefs
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.eventbugmsg.TypeEvent
import com.jalrelor.common.network.oss.OssUploader
import com.jalrelor.common.utils.SoftKeyboardHelper
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.CraftsmanCertificationResultBean
import com.jalrelor.people.authentication.bean.MechanicalSharedBean
import com.jalrelor.people.authentication.mvp.certification.MachineManageContract
import com.jalrelor.people.authentication.mvp.certification.MachinePresenter
import com.jalrelor.people.authentication.ui.component.MechanicalEditAddress
import com.jalrelor.people.authentication.ui.component.MechanicalEditBasis
import com.jalrelor.people.authentication.ui.component.MechanicalEditIntroduction
import com.jalrelor.people.authentication.ui.component.MechanicalEditMechanicalPhotos
import com.jalrelor.people.authentication.ui.component.MechanicalEditName
import com.jalrelor.people.authentication.ui.component.MechanicalEditNameplate
import com.jalrelor.people.authentication.ui.component.MechanicalEditServiceInformation
import com.jalrelor.toolslib.dialog.CommonDialog
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.AMapUtilsService
import com.evrirex.arouter.service.RouterService
import net.evrirex.custom.AppTitleLayout
import net.evrirex.custom.component.SubmitButton
import org.greenrobot.eventbus.EventBus

/**
 * Reached by router path; the intent extras must carry the bundle that
 * MechanicalSharedBean.getBundleBean reads.
 */
@Route(path = "/auth/mechanical_certification_type_edit_details")
class MechanicalEditActivity : BaseStateBarActivity<MachinePresenter>(), MachineManageContract.MachineManageView {
    /**
     * Built on first access from the intent extras. As side effects it records the starting
     * gpsCode in mOldGpsId and, only for an existing record (non-empty editId), keeps a clone in
     * mInitMechanicalSharedBean for the no-change check. So both fields are set only once this
     * bean has been touched.
     */
    private val mMechanicalSharedBean: MechanicalSharedBean by lazy {
        val mechanicalSharedBean = MechanicalSharedBean.getBundleBean(intent.extras)
        mOldGpsId = mechanicalSharedBean.gpsCode
        if (!TextUtils.isEmpty(mechanicalSharedBean.editId)) {
            mInitMechanicalSharedBean = mechanicalSharedBean.clone()
        }
        return@lazy mechanicalSharedBean
    }
    /**
     * Initialised only when editId is non-empty; verifyUpdateData reads it and is reached only on
     * the editId branch, which keeps that read valid.
     */
    private lateinit var mInitMechanicalSharedBean: MechanicalSharedBean
    /**
     * The gpsCode the screen started with, compared at update time to decide whether oldGpsId is
     * sent.
     */
    private var mOldGpsId: String? = null
    /**
     * Each section component is created on first use: it wraps its included layout, gets the
     * shared bean, and runs initView. Because they all receive the same bean instance, the submit
     * handler reads whatever the sections have stored in it.
     */
    private val mMechanicalEditBasis: MechanicalEditBasis by lazy {
        MechanicalEditBasis(findViewById(R.id.basisInclude)).apply {
            mMechanicalSharedBean = this@MechanicalEditActivity.mMechanicalSharedBean
            initView()
        }
    }
    private val mMechanicalEditServiceInformation: MechanicalEditServiceInformation by lazy {
        MechanicalEditServiceInformation(findViewById(R.id.serviceInformationInclude)).apply {
            mMechanicalSharedBean = this@MechanicalEditActivity.mMechanicalSharedBean
            initView()
        }
    }
    private val mMechanicalEditName: MechanicalEditName by lazy {
        MechanicalEditName(findViewById(R.id.nameInclude)).apply {
            mMechanicalSharedBean = this@MechanicalEditActivity.mMechanicalSharedBean
            initView()
        }
    }
    private val mMechanicalEditMechanicalPhotos: MechanicalEditMechanicalPhotos by lazy {
        MechanicalEditMechanicalPhotos(findViewById(R.id.mechanicalPhotosInclude)).apply {
            mMechanicalSharedBean = this@MechanicalEditActivity.mMechanicalSharedBean
            initView()
        }
    }
    private val mMechanicalEditIntroduction: MechanicalEditIntroduction by lazy {
        MechanicalEditIntroduction(findViewById(R.id.introductionInclude)).apply {
            mMechanicalSharedBean = this@MechanicalEditActivity.mMechanicalSharedBean
            initView()
        }
    }
    private val mMechanicalEditNameplate: MechanicalEditNameplate by lazy {
        MechanicalEditNameplate(findViewById(R.id.nameplateInclude)).apply {
            mMechanicalSharedBean = this@MechanicalEditActivity.mMechanicalSharedBean
            initView()
        }
    }
    private val mMechanicalEditAddress: MechanicalEditAddress by lazy {
        MechanicalEditAddress(findViewById(R.id.addressInclude)).apply {
            mMechanicalSharedBean = this@MechanicalEditActivity.mMechanicalSharedBean
            initView()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.auth_layout_mechanical_edit
    }

    override fun createPresenter(): MachinePresenter {
        return MachinePresenter()
    }

    /**
     * Used by the title back button and the system back key. Only a new entry (empty editId) is
     * stored as a draft under the fixed prefs name and key; edits of existing records are simply
     * discarded on leaving.
     */
    private fun back() {
        if (TextUtils.isEmpty(mMechanicalSharedBean.editId)) {
            SharedPrefs.putStringTo(this,
                "people_shared_name",
                "mechanical_details_save_key",
                JSON.toJSONString(mMechanicalSharedBean))
        }
        finish()
    }

    /**
     * The submit button is hidden while the soft keyboard is shown. The title's right text, which
     * opens the delete confirmation, appears only when editing an existing record.
     */
    override fun initView() {
        SoftKeyboardHelper.attach(this)
            .setOnSoftKeyboardStatusListener { show ->
                findViewById<SubmitButton>(R.id.submit).visibility =
                    if (show) View.GONE
                    else View.VISIBLE
            }
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appRightTv.visibility =
            if (!TextUtils.isEmpty(mMechanicalSharedBean.editId)) View.VISIBLE
            else View.GONE
        setClick()
        // Runs after setClick, so listeners exist before the sections are built.
        initData()
    }

    /**
     * Each bare reference forces its lazy delegate, so all seven sections are constructed and
     * initialised here in this order. Removing a line leaves that section unbuilt until something
     * else touches it.
     */
    private fun initData() {
        mMechanicalEditBasis
        mMechanicalEditServiceInformation
        mMechanicalEditName
        mMechanicalEditMechanicalPhotos
        mMechanicalEditIntroduction
        mMechanicalEditNameplate
        mMechanicalEditAddress
    }

    private fun setClick() {
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appBackView.setOnClickListener(object :
            ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // The handler continues only when the base listener has left lastViewId positive;
                // the same guard is used on every click handler in this screen.
                if (lastViewId <= 0) return
                back()
            }
        })
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appRightTv.setOnClickListener(object :
            ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                CommonDialog.Builder()
                    .setCloseVisible(false)
                    .setContentVisible(true)
                    .setLeftVisible(true)
                    .setRightVisible(true)
                    .setTitleVisible(false)
                    .setLeftText("取消")
                    .setRightText("确认")
                    .setContent("您确认删除吗？")
                    .setRightListener {
                        // The loading overlay is shown with a transparent background before the
                        // delete call; every presenter callback below ends it through
                        // showNetLoadSuccess.
                        showNetLoading()
                        setNetLoadingBackgroundColor(ResourcesCompat.getColor(resources,
                            R.color.transparent,
                            null))
                        // editId is non-empty here because the delete entry is shown only for
                        // existing records; toLong throws if it is not numeric.
                        mPresenter.deleteMachine(mMechanicalSharedBean.editId.toLong())
                    }
                    .createForActivity(this@MechanicalEditActivity)
                    .showWithTag("delete_confirm")
            }
        })
        // The submit button's condition always passes, so validation happens only in
        // verifyDetails.
        findViewById<SubmitButton>(R.id.submit).setConditionListener { true }
        findViewById<SubmitButton>(R.id.submit).setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                if (verifyDetails()) {

                    showNetLoading()
                    setNetLoadingBackgroundColor(ResourcesCompat.getColor(resources,
                        R.color.transparent,
                        null))

                    // Existing record: if nothing changed since the screen opened, no request is
                    // sent and the screen closes. Since editId is set, back() writes no draft
                    // here.
                    if (!TextUtils.isEmpty(mMechanicalSharedBean.editId)) {
                        if (verifyUpdateData()) {
                            showNetLoadSuccess()
                            back()
                            return
                        }
                        // deliveryTime gets the suffix appended, so a time of "2018" is sent as
                        // "2018年", and an empty time is sent as null. oldGpsId is the starting
                        // gpsCode only when it differs from the current one: starting with "A1"
                        // and now "B2" sends "A1", while unchanged values send null.
                        mPresenter.updateMachineDetail(MapBuilder.mapOf("typeName",
                            mMechanicalSharedBean.mechanicalTypeName,
                            "typeId",
                            mMechanicalSharedBean.mechanicalTypeId,
                            "brandName",
                            mMechanicalSharedBean.mechanicalBranchName,
                            "brandId",
                            mMechanicalSharedBean.mechanicalBranchId,
                            "deliveryTime",
                            if (TextUtils.isEmpty(mMechanicalSharedBean.time)) null
                            else mMechanicalSharedBean.time + "年",
                            "intro",
                            mMechanicalSharedBean.introduction,

                            "gpsId",
                            mMechanicalSharedBean.gpsCode,
                            "id",
                            mMechanicalSharedBean.editId,

                            "manHourCost",
                            mMechanicalSharedBean.price.toInt(),
                            "customName",
                            mMechanicalSharedBean.name,
                            "machineImage",
                            mMechanicalSharedBean.mechanicalPics,

                            "modelId",
                            mMechanicalSharedBean.mechanicalSpecificationsId,
                            "modelName",
                            mMechanicalSharedBean.mechanicalSpecificationsName,
                            "model",
                            mMechanicalSharedBean.mechanicalModelId,
                            "modelTypeName",
                            mMechanicalSharedBean.mechanicalModelName,

                            //旧的gps地址id
                            "oldGpsId",
                            if (!TextUtils.equals(mMechanicalSharedBean.gpsCode,
                                    mOldGpsId)
                            ) mOldGpsId
                            else null
                        ).apply {
                            // The nameplate images, coordinates and address are sent only when no
                            // gpsCode is chosen. Note that this update request uses the key
                            // "nameplateImage", while the create request below uses "imgs".
                            if (TextUtils.isEmpty(mMechanicalSharedBean.gpsCode)) {
                                put("nameplateImage", mMechanicalSharedBean.nameplateImages)
                                put("lat", mMechanicalSharedBean.lat)
                                put("lon", mMechanicalSharedBean.lon)
                                put("address", mMechanicalSharedBean.address)
                            }
                        })
                        return
                    }
                    // New record: same bean fields as the update, with the photo list under
                    // "machineImgs" rather than "machineImage", thumb always null, and no id or
                    // oldGpsId.
                    mPresenter.queryCraftsmanCertification(MapBuilder.mapOf("brandId",
                        mMechanicalSharedBean.mechanicalBranchId,
                        "brandName",
                        mMechanicalSharedBean.mechanicalBranchName,
                        "customName",
                        mMechanicalSharedBean.name,
                        "deliveryTime",
                        if (TextUtils.isEmpty(mMechanicalSharedBean.time)) null
                        else mMechanicalSharedBean.time + "年",
                        "intro",
                        mMechanicalSharedBean.introduction,
                        "machineImgs",
                        mMechanicalSharedBean.mechanicalPics,
                        "manHourCost",
                        mMechanicalSharedBean.price.toInt(),

                        "model",
                        mMechanicalSharedBean.mechanicalModelId,
                        "modelId",
                        mMechanicalSharedBean.mechanicalSpecificationsId,
                        "modelName",
                        mMechanicalSharedBean.mechanicalSpecificationsName,
                        "modelTypeName",
                        mMechanicalSharedBean.mechanicalModelName,

                        "thumb",
                        null,
                        "typeId",
                        mMechanicalSharedBean.mechanicalTypeId,
                        "typeName",
                        mMechanicalSharedBean.mechanicalTypeName,

                        "gpsId",
                        mMechanicalSharedBean.gpsCode).apply {
                        if (TextUtils.isEmpty(mMechanicalSharedBean.gpsCode)) {
                            put("imgs", mMechanicalSharedBean.nameplateImages)
                            put("lat", mMechanicalSharedBean.lat)
                            put("lon", mMechanicalSharedBean.lon)
                            put("address", mMechanicalSharedBean.address)
                        }
                    })
                }
            }
        })
    }

    /**
     * Requires a non-empty custom name, showing a toast otherwise, and then defers to the photos
     * section's own verify, which may report its own message. The first failure stops the check.
     */
    private fun verifyDetails(): Boolean {
        if (TextUtils.isEmpty(mMechanicalSharedBean.name)) {
            ToastUtils.showGrayMessage("请填写自定义名称")
            return false
        }
        if (!mMechanicalEditMechanicalPhotos.verify()) {
            return false
        }
        return true
    }

    /**
     * Creation succeeded: clears the stored draft by writing an empty string and refreshes the map
     * service. A null data gives a null bindBankCard, which is not 0, so the screen just navigates
     * and closes.
     */
    override fun machineTypeMachineSuccess(data: CraftsmanCertificationResultBean?) {
        showNetLoadSuccess()
        SharedPrefs.putStringTo(this,
            "people_shared_name",
            "mechanical_details_save_key",
            "")
        NavigationHelper.getService(AMapUtilsService::class.java).refresh()
        val bindBankCard = data?.bindBankCard

        // Where to go after saving depends on the aloneType extra. "vipSelect" and "vipBuy" post a
        // type 3 event, a missing extra opens the machine list, and any other value navigates
        // nowhere before finish.
        fun skipActivity() {
            when (intent.getStringExtra("aloneType")) {
                "vipSelect", "vipBuy" -> {
                    EventBus.getDefault().post(TypeEvent.create(3))
                }
                null -> {
                    NavigationHelper.startActivityByAction(this, "/auth/MachineListPage")
                }
                else -> {

                }
            }
        }
        // Only an explicit 0 shows the dialog. Back and outside taps cannot dismiss it, so one of
        // the two buttons must be pressed; both run skipActivity and then finish, and the right
        // one also opens the bank list.
        if (bindBankCard == 0) {
            //尚未绑定银行卡
            CommonDialog.Builder()
                .setTitleVisible(false)
                .setContentVisible(true)
                .setLeftVisible(true)
                .setRightVisible(true)
                .setBackKeyBlocked(false)
                .setCancelableOnTouchOutside(false)
                .setLeftText("跳过")
                .setLeftListener {
                    skipActivity()
                    finish()
                }
                .setRightText("去绑卡")
                .setRightListener {
                    skipActivity()
                    val service =
                        NavigationHelper.getService(RouterService::class.java)
                    PageRouter.getInstance().openBankList()
                    finish()
                }
                .setContent(data?.message)
                .createForActivity(this)
                .showWithTag("no_bind_card")
        } else {
            skipActivity()
            finish()
        }


    }

    /**
     * Ends the loading state the same way the success path does, then shows the returned message;
     * the form and bean stay as they were, so the user can submit again.
     */
    override fun machineTypeMachineError(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    /**
     * After an update the draft key is cleared, a type 3 event is posted, and the details page is
     * opened with the numeric editId before this screen closes.
     */
    override fun updateMachineDetailSuccess() {
        showNetLoadSuccess()
        SharedPrefs.putStringTo(this,
            "people_shared_name",
            "mechanical_details_save_key",
            "")
        EventBus.getDefault().post(TypeEvent.create(3))
        NavigationHelper.startActivityWithBundle(this,
            "/auth/mechanical_details",
            BundleUtils.bundleOf("id",
                mMechanicalSharedBean.editId.toLong()))
        finish()
    }

    override fun updateMachineDetailError(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    /**
     * Refreshes the map service and returns to the machine list, just as a successful create does.
     */
    override fun delMachineSuccess(machineId: Long) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage("删除成功")
        NavigationHelper.getService(AMapUtilsService::class.java).refresh()
        NavigationHelper.startActionFromContext(context, "/auth/MachineListPage")
        finish()
    }

    override fun delMachineError(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    /**
     * Only RESULT_OK results with non-null data are handled. Each branch copies just the fields
     * that result carries into the shared bean and then asks the affected sections to redraw.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            data?.let {
                when (requestCode) {
                    // Takes brand and specification fields from the JSON extra; only the basis
                    // section is refreshed.
                    1103 -> {
                        val sharedBean = JSON.parseObject(
                            data.getStringExtra("mechanical_details_key"),
                            MechanicalSharedBean::class.java)
                        mMechanicalSharedBean.apply {
                            mechanicalBranchId = sharedBean.mechanicalBranchId
                            mechanicalBranchName = sharedBean.mechanicalBranchName
                            mechanicalSpecificationsId = sharedBean.mechanicalSpecificationsId
                            mechanicalSpecificationsName = sharedBean.mechanicalSpecificationsName
                        }
                        mMechanicalEditBasis.updateBrand()
                    }
                    // Takes model, price, time, GPS, address, coordinates and nameplate images, so
                    // the basis, service, nameplate and address sections all redraw.
                    1104, 1105 -> {
                        val sharedBean = JSON.parseObject(
                            data.getStringExtra("mechanical_details_key"),
                            MechanicalSharedBean::class.java)


                        mMechanicalSharedBean.apply {
                            mechanicalModelId = sharedBean.mechanicalModelId
                            mechanicalModelName = sharedBean.mechanicalModelName
                            price = sharedBean.price
                            time = sharedBean.time
                            gpsCode = sharedBean.gpsCode
                            address = sharedBean.address
                            lat = sharedBean.lat
                            lon = sharedBean.lon
                            nameplateImages = sharedBean.nameplateImages
                        }

                        mMechanicalEditBasis.updateModel()
                        mMechanicalEditServiceInformation.updateData()
                        mMechanicalEditNameplate.updateData()
                        mMechanicalEditAddress.updateData()
                    }
                    1002 -> {
                        mMechanicalEditAddress.updateAddress(data)
                    }
                    1003 -> {
                        // A result without an "ossUrl" extra is ignored. Otherwise the host part
                        // is stripped before the path is added to the nameplate pictures; case
                        // 1009 does the same for machine photos.
                        val ossUrl = data.getStringExtra("ossUrl") ?: return
                        mMechanicalEditNameplate.addPic(OssUploader.stripOssHost(ossUrl))
                    }
                    1009 -> {

                        val ossUrl = data.getStringExtra("ossUrl") ?: return

                        mMechanicalEditMechanicalPhotos.addPic(OssUploader.stripOssHost(ossUrl))
                    }
                }
            }
        }

    }

    /**
     * The new extras are copied into the existing bean instead of replacing it, because every
     * section keeps a reference to that instance. Each section then reloads from it. mOldGpsId and
     * the initial clone keep their first values.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            val sharedBean = MechanicalSharedBean.getBundleBean(intent.extras)
            MechanicalSharedBean.copyOf(mMechanicalSharedBean, sharedBean)
            mMechanicalEditBasis.initData()
            mMechanicalEditServiceInformation.initData()
            mMechanicalEditName.initData()
            mMechanicalEditMechanicalPhotos.initData()
            mMechanicalEditIntroduction.initData()
            mMechanicalEditNameplate.initData()
            mMechanicalEditAddress.initData()
        }
    }

    /**
     * True means the bean's compare reports the current values as matching the clone taken at
     * start, and the submit handler then skips the update request.
     */
    private fun verifyUpdateData(): Boolean {
        return mInitMechanicalSharedBean.compare(mMechanicalSharedBean)
    }

    /**
     * Routes the system back key through back(), so drafts are saved the same way as with the
     * title back button.
     */
    override fun onBackPressed() {
        back()
    }
}
