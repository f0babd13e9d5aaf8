/*
 * Drives the dialing of a virtual number identified by encryptNo through a chain of presenter
 * callbacks. initView requests the coin deduction status, and the presenter answers with
 * showCoinDeductions, showVirtualNoStatus, showNoVirtualNo or showVirtualNo. These open coin,
 * recharge and phone dialogs, and confirming the phone dialog fetches the virtual number, which is
 * then dialed. The recharged flag records that the user was sent to the recharge, task or
 * open-virtual-number page. When the flag is set, onStart asks for the status again, and
 * showCoinDeductions and showNoVirtualNo finish instead of prompting a second time. Error
 * callbacks show either a one-button message or the same certification dialogs as the other call
 * screen.
 */
package com.jalrelor.people.virtualmobile.ui

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.BaseMvpActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.eventbugmsg.TextEvent
import com.jalrelor.common.utils.DataCachePrefs
import com.jalrelor.people.virtualmobile.R
import com.jalrelor.people.virtualmobile.bean.VirtualMobileTwoBean
import com.jalrelor.people.virtualmobile.bean.VirturalMobileBean
import com.jalrelor.people.virtualmobile.mvp.VirtualMobileContract
import com.jalrelor.people.virtualmobile.mvp.VirtualMobilePresenter
import com.jalrelor.people.virtualmobile.utils.DialogHelper
import com.jalrelor.toolslib.dialog.CommonDialog
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.LoginService
import com.evrirex.arouter.service.RealNameCertificationService
import com.evrirex.arouter.service.RouterService
import display.IntentUtils
import bridge.ServiceRegistry
import app.storage.KvStore
import app.util.BundleUtils

@Route(path = "/virtual/VirtualMobileUI")
class VirtualMobileUI : BaseMvpActivity<VirtualMobilePresenter>(), VirtualMobileContract.VirtualMobileView {

    /**
     * With no name given, the extra key is the field name, "encryptNo". A missing extra leaves
     * this null.
     */
    @Autowired
    @JvmField
    var encryptNo: String? = ""

    @Autowired
    @JvmField
    var showWarning: Boolean? = true

    /**
     * Filled from LoginService in initView for the phone dialog's prefill, then overwritten with
     * whatever that dialog returns.
     */
    private var userPhone: String? = ""

    /**
     * Set by the recharge dialog and by showNoVirtualNo, and read in onStart, showCoinDeductions
     * and showNoVirtualNo to decide between re-checking and finishing.
     */
    private var recharged = false

    /**
     * Each helper forwards to the instance method of the given activity. closeOnConfirm ignores
     * its dialog argument and only finishes.
     */
    companion object {
        private fun closeOnConfirm(ui: VirtualMobileUI, dialog: com.jalrelor.toolslib.dialog.CommonDialog?) {
            ui.finish()
        }

        private fun showPhoneDialogFrom(ui: VirtualMobileUI) {
            ui.showPhoneDialog()
        }

        private fun showInsufficientCoinDialogFrom(ui: VirtualMobileUI, coinDeductions: String) {
            ui.showInsufficientCoinDialog(coinDeductions)
        }

        private fun bindPhoneFrom(ui: VirtualMobileUI, phone: String?) {
            ui.bindPhone(phone)
        }
    }

    override fun createPresenter(): VirtualMobilePresenter = VirtualMobilePresenter()

    fun getUserPhone(): String? = userPhone

    fun setUserPhone(userPhone: String?) {
        this.userPhone = userPhone
    }

    fun setRecharged(recharged: Boolean) {
        this.recharged = recharged
    }

    fun isRecharged(): Boolean = recharged

    override fun getLayoutId(): Int = R.layout.vm_ui_virtual_mobile

    override fun onPause() {
        super.onPause()
    }

    /**
     * Makes no request when encryptNo is null. The phone may be null if the dialog returned none.
     */
    private fun bindPhone(phone: String?) {
        encryptNo?.let { mPresenter.fetchVirtualNo(it, phone) }
    }

    /**
     * Unlike cancel, confirm and share keep this activity open and set recharged. That way, coming
     * back triggers the status re-fetch in onStart.
     */
    private fun showInsufficientCoinDialog(coinDeductions: String) {
        AnalyticsTracker.getInstance().trackVirtualMobile(this, "虚拟号弹窗 - 匠币不足")
        DialogHelper.createRechargeDialog(this, coinDeductions,
                object : DialogHelper.DialogCallBack {
                    override fun onConfirm(args: Bundle?) {
                        NavigationHelper.startActivityByAction(this@VirtualMobileUI, "/pay/CoinRechargeUI")
                        setRecharged(true)
                    }
                    override fun onShare() {
                        super.onShare()
                        ServiceRegistry.activityBridge.startTaskUI(this@VirtualMobileUI)
                        setRecharged(true)
                    }
                    override fun onCancel() {
                        finish()
                        AnalyticsTracker.getInstance().trackVirtualMobile(this@VirtualMobileUI,
                                "虚拟号弹窗 - 匠币不足 - 关闭页面")
                    }
                }).show()
    }

    private fun showPhoneDialog() {
        DialogHelper.createPhoneInputDialog(this, userPhone,
                object : DialogHelper.DialogCallBack {
                    override fun onConfirm(args: Bundle?) {
                        // Stored even when the bundle lacks "phone", so userPhone can become null
                        // before the fetch.
                        userPhone = args?.getString("phone")
                        bindPhoneFrom(this@VirtualMobileUI, userPhone)
                    }
                    override fun onCancel() { finish() }
                }).show()
    }

    /**
     * Null data leaves the activity open. Otherwise it posts encryptNo as a TextEvent, dials the
     * virtual number and finishes.
     */
    override fun showVirtualNo(data: VirturalMobileBean?) {
        data?.let {
            TextEvent.post(encryptNo)
            IntentUtils.dialPhone(context, it.virtualNo)
            finish()
            AnalyticsTracker.getInstance().trackVirtualMobile(this, "虚拟号弹窗 - 拨号")
        }
    }

    /**
     * The first time, this opens the virtual-number page and sets recharged. If the re-fetch after
     * returning again gives no number, the activity finishes instead of reopening that page.
     */
    override fun showNoVirtualNo() {
        if (isRecharged()) {
            finish()
        } else {
            NavigationHelper.getService(RouterService::class.java).openVirtualNumber(encryptNo)
            setRecharged(true)
        }
    }

    /**
     * inject runs before encryptNo is read. A null or empty value finishes, yet userPhone is still
     * loaded afterwards.
     */
    override fun initView() {
        ARouter.getInstance().inject(this)
        AnalyticsTracker.getInstance().trackVirtualMobile(this, "虚拟号弹窗")
        if (!TextUtils.isEmpty(encryptNo)) {
            // The isEmpty check above rules out null, so the !! does not throw here.
            mPresenter.fetchCoinDeductionStatus(encryptNo!!)
            AnalyticsTracker.getInstance().trackVirtualMobile(this, "虚拟号弹窗 - $encryptNo")
        } else finish()
        userPhone = NavigationHelper.getService(LoginService::class.java).getPhone()
    }

    /**
     * Null data does nothing. An unpaid status with the hint flag off first shows the coin dialog,
     * whose confirm opens the phone dialog. A paid status, or the hint flag on, goes straight to
     * the phone dialog.
     */
    override fun showVirtualNoStatus(data: VirturalMobileBean?) {
        data?.let {
            if (!KvStore.getBoolean("TIPS_COIN_UN_HINT", false) && !it.isPaymentStatus) {
                DialogHelper.createCoinDialog(this, it.coinDeductions,
                        object : DialogHelper.DialogCallBack {
                            override fun onConfirm(args: Bundle?) = showPhoneDialogFrom(this@VirtualMobileUI)
                            override fun onCancel() { finish() }
                        }).show()
            } else showPhoneDialog()
        }
    }

    /**
     * Once recharged is set, this callback ends the activity instead of prompting again. A null or
     * empty amount does nothing. Otherwise the coin dialog leads to the insufficient-coin dialog,
     * or that dialog opens directly when the hint flag is set.
     */
    override fun showCoinDeductions(coinDeductions: String?) {
        if (isRecharged()) { finish(); return }
        if (!TextUtils.isEmpty(coinDeductions)) {
            if (!KvStore.getBoolean("TIPS_COIN_UN_HINT", false)) {
                DialogHelper.createCoinDialog(this, coinDeductions!!,
                        object : DialogHelper.DialogCallBack {
                            override fun onConfirm(args: Bundle?) = showInsufficientCoinDialogFrom(this@VirtualMobileUI, coinDeductions!!)
                            override fun onCancel() { finish() }
                        }).show()
            } else showInsufficientCoinDialog(coinDeductions!!)
        }
    }

    override fun onError(msg: String?) {
        ToastUtils.showGrayMessage(msg)
        finish()
    }

    /**
     * A single "知道了" button that finishes the activity. Touching outside does not dismiss it.
     */
    override fun showErrorMessage(msg: String?) {
        CommonDialog.Builder().setTitleVisible(false).setContent(msg)
                .setRightText("知道了")
                .setLeftVisible(false).setCancelableOnTouchOutside(false)
                .setBackKeyBlocked(false)
                .setRightListener { dialog -> closeOnConfirm(this@VirtualMobileUI, dialog) }
                .createForActivity(this).showWithTag("asd")
    }

    /**
     * Same decision as in VirtualMobileTwoUI: a url opens a web view, otherwise the real-name
     * status chooses between the real-name and face certification dialogs. Every choice finishes.
     */
    override fun handleErrorCode(code: Int, url: String?) {
        if (!url.isNullOrEmpty()) {
            DialogHelper.createAuthenticationDialog(this,
                    "应工信部要求,拨打电话需要您实名认证", false,
                    object : DialogHelper.OnChoiceListener {
                        override fun onSelect(which: Int, postion: Int) {
                            if (postion == 1) mPresenter.openWebView(url, "0", false, true)
                            finish()
                        }
                    }).show()
            return
        }

        val isRealName = NavigationHelper.getService(RealNameCertificationService::class.java).isRealNameCertified()
        val faceStatus = DataCachePrefs.getInstance().getInt("faceStatus")
        Log.e(TAG, "needAuthentication: code--->  $code   realNameAuth--->  $isRealName  faceStatus--->  $faceStatus")

        if (!isRealName) {
            DialogHelper.createAuthenticationDialog(this,
                    "应工信部要求,拨打电话需要您实名认证", false,
                    object : DialogHelper.OnChoiceListener {
                        override fun onSelect(which: Int, postion: Int) {
                            if (postion == 1) NavigationHelper.startActionFromContextWithBundle(BaseApplication.getApplication(), "/minepage/RealNameCertificationActivity", BundleUtils.bundleOf("real_name", false))
                            finish()
                        }
                    }).show()
        } else {
            DialogHelper.createAuthenticationDialog(this,
                    "应工信部要求,拨打电话需要您人脸识别认证", false,
                    object : DialogHelper.OnChoiceListener {
                        override fun onSelect(which: Int, postion: Int) {
                            if (postion == 1) NavigationHelper.startActionFromContext(BaseApplication.getApplication(), "/faceAuth/FaceMobileAuthCAPTUREUI")
                            finish()
                        }
                    }).show()
        }
    }

    /**
     * Removes the exit animation on every finish path in this class.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * This also runs on the first start, but recharged is false then. After returning from a page
     * that set the flag, it re-fetches the status, and those callbacks now finish instead of
     * prompting.
     */
    override fun onStart() {
        super.onStart()
        if (isRecharged()) encryptNo?.let { mPresenter.fetchCoinDeductionStatus(it) }
    }

    override fun showContactResult(data: VirtualMobileTwoBean?) {}
}
