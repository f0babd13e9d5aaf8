/*
 * Runs a one-shot call flow for an article as a screen with no visible UI of its own. initView
 * injects the intent extras and checks that the article id, the user's phone and the selected
 * location exist. It may first show a coin warning dialog, and then shows a phone-input dialog
 * whose confirm sends the contact request through the presenter. The presenter answers through
 * showContactResult, which dials the returned mobile number or offers a recharge, or through
 * handleErrorCode, which shows a certification dialog. Every ending path calls finish, which also
 * turns off the exit animation.
 */
package com.jalrelor.people.virtualmobile.ui

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.util.Log
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.BaseMvpActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.DataCachePrefs
import com.jalrelor.people.virtualmobile.R
import com.jalrelor.people.virtualmobile.bean.VirtualMobileTwoBean
import com.jalrelor.people.virtualmobile.bean.VirturalMobileBean
import com.jalrelor.people.virtualmobile.mvp.VirtualMobileContract
import com.jalrelor.people.virtualmobile.mvp.VirtualMobilePresenter
import com.jalrelor.people.virtualmobile.utils.DialogHelper
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.FlutterService
import com.evrirex.arouter.service.LoginService
import com.evrirex.arouter.service.RealNameCertificationService
import display.IntentUtils
import bridge.ServiceRegistry
import app.storage.KvStore
import app.util.BundleUtils
import app.util.IntentRouter

@Route(path = "/virtual/VirtualMobileTwoUI")
class VirtualMobileTwoUI : BaseMvpActivity<VirtualMobilePresenter>(), VirtualMobileContract.VirtualMobileView {

    /**
     * Passed to submitContact as it is. It becomes null when the "encryptNo" extra is missing,
     * because injection stores the result of getStringExtra.
     */
    @Autowired(name = "encryptNo")
    @JvmField
    var encryptNo: String? = ""

    /**
     * hasRequiredParams rejects null here, which is what makes the articleId!! in showTipsDialog
     * hold. An empty string still passes.
     */
    @Autowired(name = "articleId")
    @JvmField
    var articleId: String? = ""

    /**
     * Controls both the coin warning dialog and, after a successful dial, whether a result is set
     * and FlutterService is notified.
     */
    @Autowired(name = "showWarning")
    @JvmField
    var showWarning = true

    /**
     * The amount shown in the warning dialog and in the recharge dialog. A value of 0 makes an
     * unpaid result simply finish.
     */
    @Autowired(name = "coin")
    @JvmField
    var coin = 0

    /**
     * Read once from LoginService when the activity is constructed and used to prefill the phone
     * dialog. A null value makes initView finish.
     */
    private var userPhone: String? = NavigationHelper.getService(LoginService::class.java).getPhone()

    override fun createPresenter(): VirtualMobilePresenter = VirtualMobilePresenter()

    fun getUserPhone(): String? = userPhone

    fun setUserPhone(userPhone: String?) { this.userPhone = userPhone }

    override fun getLayoutId(): Int = R.layout.vm_ui_virtual_mobile

    /**
     * Confirming the warning dialog leads to the same phone dialog that initView opens when no
     * warning is shown.
     */
    private fun retryShowTips() {
        showTipsDialog()
    }

    /**
     * Returns true when the warning dialog is shown, so initView does not also open the phone
     * dialog. For example, with TIPS_COIN_UN_HINT false and showWarning true, the dialog appears
     * and the method returns true. Once the hint flag is stored as true, it returns false and the
     * phone dialog opens directly.
     */
    private fun showWarningIfNeeded(coin: Int): Boolean {
        if (!KvStore.getBoolean("TIPS_COIN_UN_HINT", false) && showWarning) {
            AnalyticsTracker.getInstance().trackVirtualMobile(this, "匠友圈虚拟号警告 showWarning")
            DialogHelper.createCoinDialog(this, coin.toString(),
                    object : DialogHelper.DialogCallBack {
                        override fun onConfirm(args: Bundle?) = retryShowTips()
                        override fun onCancel() { finish() }
                    }).show()
            return true
        }
        return false
    }

    /**
     * Checks exactly the values that showTipsDialog dereferences, including the shared
     * selectLocationBean whose longitude and latitude are sent.
     */
    private fun hasRequiredParams(): Boolean {
        return articleId != null && userPhone != null &&
                BaseApplication.selectLocationBean != null
    }

    /**
     * Each of the three choices ends this activity. Confirm opens the recharge page, share opens
     * the task UI, and cancel closes the page and logs the close.
     */
    private fun showInsufficientCoinDialog(coinDeductions: String) {
        AnalyticsTracker.getInstance().trackVirtualMobile(this, "虚拟号弹窗 - 匠币不足")
        DialogHelper.createRechargeDialog(this, coinDeductions,
                object : DialogHelper.DialogCallBack {
                    override fun onConfirm(args: Bundle?) {
                        NavigationHelper.startActivityByAction(this@VirtualMobileTwoUI, "/pay/CoinRechargeUI")
                        finish()
                    }
                    override fun onShare() {
                        super.onShare()
                        ServiceRegistry.activityBridge.startTaskUI(this@VirtualMobileTwoUI)
                        finish()
                    }
                    override fun onCancel() {
                        finish()
                        AnalyticsTracker.getInstance().trackVirtualMobile(this@VirtualMobileTwoUI,
                                "虚拟号弹窗 - 匠币不足 - 关闭页面")
                    }
                }).show()
    }

    /**
     * On confirm, a missing "phone" value in the callback bundle returns without submitting and
     * without finishing. Otherwise the typed phone, not userPhone, is submitted with the article
     * id and the current location.
     */
    private fun showTipsDialog() {
        AnalyticsTracker.getInstance().trackVirtualMobile(this, "匠友圈虚拟号拨打弹窗 showTips")
        DialogHelper.createPhoneInputDialog(this, userPhone,
                object : DialogHelper.DialogCallBack {
                    override fun onConfirm(args: Bundle?) {
                        val phone = args?.getString("phone") ?: return
                        mPresenter.submitContact(articleId!!, phone,
                                BaseApplication.selectLocationBean.longitude,
                                BaseApplication.selectLocationBean.latitude,
                                encryptNo)
                    }
                    override fun onCancel() { finish() }
                }).show()
    }

    /**
     * Null data finishes. isPay == 2 dials data.mobile, and when showWarning is set it returns
     * RESULT_OK carrying articleId and tells FlutterService before finishing. Any other isPay
     * value opens the recharge dialog when coin is non-zero; for example, coin 5 shows "5". A coin
     * of 0 just finishes.
     */
    override fun showContactResult(data: VirtualMobileTwoBean?) {
        if (data == null) { finish(); return }
        if (data.isPay == 2) {
            IntentUtils.dialPhone(this, data.mobile)
            if (showWarning) {
                setResult(android.app.Activity.RESULT_OK, IntentRouter.buildIntent("articleId", articleId))
                NavigationHelper.getService(FlutterService::class.java).onArticleCalled(articleId)
            }
            finish()
        } else {
            if (coin != 0) {
                showInsufficientCoinDialog(coin.toString())
            } else {
                finish()
            }
        }
    }

    /**
     * A non-empty url always gets the real-name dialog, which opens that url in a web view.
     * Without a url, isRealNameCertified chooses between the real-name page and face capture. The
     * code and faceStatus are only logged. Whatever is selected, the activity finishes.
     */
    override fun handleErrorCode(code: Int, url: String?) {
        if (!url.isNullOrEmpty()) {
            DialogHelper.createAuthenticationDialog(this,
                    "应工信部要求,拨打电话需要您实名认证", false,
                    object : DialogHelper.OnChoiceListener {
                        override fun onSelect(which: Int, postion: Int) {
                            // Only position 1 acts. Every other selection just closes the screen.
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
                            // The navigation starts from the application context, so it does not
                            // depend on this activity, which finishes on the next line.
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
     * inject must run first, or hasRequiredParams would see the field defaults instead of the
     * intent extras.
     */
    override fun initView() {
        ARouter.getInstance().inject(this)
        if (!hasRequiredParams()) {
            AnalyticsTracker.getInstance().trackVirtualMobile(this, "匠友圈虚拟号参数问题 initView")
            finish()
            return
        }
        AnalyticsTracker.getInstance().trackVirtualMobile(this, "匠友圈虚拟号弹窗 initView")
        if (!showWarningIfNeeded(coin)) {
            showTipsDialog()
        }
    }

    override fun onError(msg: String?) {
        ToastUtils.showGrayMessage(msg)
        finish()
    }

    /**
     * Applies to every exit path above, so the screen closes without a transition animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    // 以下为接口要求实现的空方法
    override fun showVirtualNo(data: VirturalMobileBean?) {}
    override fun showNoVirtualNo() {}
    override fun showVirtualNoStatus(data: VirturalMobileBean?) {}
    override fun showCoinDeductions(coinDeductions: String?) {}
    override fun showErrorMessage(msg: String?) {}
}
