/*
 * Shared base for the login screens. It wires the sign-in entry buttons, runs WeChat and QQ
 * authorization through the UMeng share SDK, auto-reads SMS verification codes and drives a
 * 60-second countdown. Subclasses override the open hooks, and the presenter reports back through
 * the LoginContract.View2 callbacks. A third-party login runs in this order: loginWithWechat or
 * loginWithQq sets loginType, the SDK calls onStart and then onComplete, onError or onCancel, and
 * onComplete starts the presenter's third-party login. When login data arrives, it goes to
 * LoginService, the screen routes onward, and the login-flow screens are closed.
 */
package com.jalrelor.people.loginmodule.ui.base

import android.content.Intent
import android.view.View
import android.widget.LinearLayout

import cn.shuzilm.auth.DuAuthMain

import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.network.rxjava.ApiObserver
import com.jalrelor.common.utils.ActivityStackManager
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.common.utils.LogUtils
import com.jalrelor.people.loginmodule.LoginUI
import com.jalrelor.people.loginmodule.R
import com.jalrelor.people.loginmodule.mvp.LoginContract
import com.jalrelor.people.loginmodule.mvp.LoginPresenter
import com.jalrelor.people.loginmodule.ui.BindPhoneUI
import com.jalrelor.people.loginmodule.ui.FindPwdChangePwdUI
import com.jalrelor.people.loginmodule.ui.FindPwdInputPhoneUI
import com.jalrelor.people.loginmodule.ui.LoginPwdUI
import com.jalrelor.people.loginmodule.ui.LoginVerifyCodeUI
import com.jalrelor.people.loginmodule.ui.RegisterInputPhoneUI
import com.jalrelor.people.loginmodule.ui.RegisterInputPwdUI
import com.jalrelor.people.loginmodule.utils.LoginChannelUtils
import com.jalrelor.people.loginmodule.utils.LoginCodeUtils
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.DialogService
import com.evrirex.arouter.service.LoginService
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA

import app.network.NetworkUtils
import app.scan.CodeScanner
import app.scan.ScanResultFilter
import app.util.IntentRouter

import bridge.ServiceRegistry

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Base class of the login screens.
 * 登录界面UI基类
 */
@Suppress("DEPRECATION")
abstract class BaseLoginUI : BaseStateBarActivity<LoginPresenter>(), LoginContract.View2,
    UMAuthListener {
    /**
     * Third-party platform used for the current login ("qq" or "wechart").
     */
    private var loginType = ""

    /**
     * Verification code countdown job.
     *
     * 计时器
     */
    protected var countdownJob: Job? = null

    /**
     * Auto read.
     *
     * 自动读取
     */
    private var helper: CodeScanner? = null

    /**
     * Config.
     *
     * 配置
     */
    private val config =
        DefaultLoginConfig()

    /** Callback from auto-read.  */
    private val verifyCodeCallback =
        CodeScanner.ResultCallback { s -> onVerifyCodeLogged(s) }

    /**
     * Indicates whether the soft keyboard is hidden when this page pauses.
     *
     * @return `true` to hide the keyboard, `false` otherwise
     */
    open fun shouldClearSession(): Boolean {
        // Defaults to true, so onPause hides the soft keyboard on every screen unless a subclass
        // returns false.
        return true
    }

    protected fun onViewReady() {}

    /** scan verify code ok  */
    open fun onVerifyCodeLogged(verifyCode: String?) {
        // Reached through verifyCodeCallback when the scanner started in onQuickLoginCompleted
        // reports a code. The base only logs the code, and subclasses override this to use it.
        LogUtils.logInfo("wsc", "verifyCode = $verifyCode")
    }

    /** scan verify code countdown  */
    open fun onCountdownTick(time: Int) {}

    override fun onLoginSucceeded(loginDataJson: String) {

    }

    /**
     * Called from the click listeners set in initView, after the one-tap login page has been
     * closed. They are empty here, so each screen implements only the routes it handles.
     */
    open fun onPasswordLogin() {}
    open fun onMessageLogin() {}
    open fun onWechatLogin() {}
    open fun onQqLogin() {}

    /**
     * These presenter callbacks do nothing here; a subclass overrides the ones whose result it
     * needs.
     */
    override fun onRegisterSucceeded() {
    }

    override fun onAccountReset() {
    }

    override fun onAuthCodeSent() {
    }

    override fun onPasswordResetFailed(msg: String?) {
    }

    override fun onBindFailed(msg: String?) {
    }

    override fun onAuthCodeFailed(msg: String?) {
    }

    override fun onMobileChanged(mobileNew: String?) {
    }

    /**
     * Account frozen after a removal request: offers to recover it.
     */
    override fun onMobileChecked(mobile: String?) {
        // A null or empty number only produces a toast. Otherwise a confirm dialog offers to
        // recover the account, and only the confirming button retries login with this number
        // through the presenter.
        if (mobile.isNullOrEmpty()) {
            ToastUtils.showGrayIfNotEmpty("登录失败 请联系客服")
        } else {
            NavigationHelper.getService(DialogService::class.java).showConfirmDialog(this
                , ""
                , "您的账号由于申请注销被冻结中，是否需要恢复账号"
                , "取消", "恢复账号", false) { confirmed, _ ->
               if(confirmed){
                   mPresenter.loginByMobileOnly(mobile)
               }
            }
        }
    }

    /**
     * Filter for the verification code message: 6 digits with the app's prefix.
     */
    class DefaultLoginConfig : ScanResultFilter() {
        /**
         * One instance is kept per activity and passed, together with verifyCodeCallback, to the
         * scanner each time onQuickLoginCompleted starts it.
         */
        init {
            this.setDigitCount(6)
            this.setPrimaryPrefix("【示例应用】")
        }
    }

    /** Get verify code  */
    override fun onQuickLoginCompleted() {
        // helper is null until initView runs, so before that the scanner start is skipped. The
        // countdown is restarted even then.
        helper?.start(config, verifyCodeCallback)
        dismissLoading()
        startCountdown()
    }

    override fun onThirdPartyLoginFailed(msg: String?) {
        // Cancelling the countdown job also cancels its pending child ticks, so no further
        // onCountdownTick calls follow a failed attempt.
        countdownJob?.cancel()
        dismissLoading()
    }

    override fun onLoginDataReceived(loginData: String) {
        // First the one-tap page is closed, then the login data goes to LoginService and the next
        // screen is started from the carried bundle. Only after that are the login-flow screens
        // finished by class.
        DuAuthMain.getInstance(context).quitLoginPage()
        NavigationHelper.getService(LoginService::class.java)?.onLoginFinished(loginData)
        navigateToNext()
        ActivityStackManager.getInstance().finishActivityByClass(LoginUI::class.java)
        ActivityStackManager.getInstance().finishActivityByClass(FindPwdChangePwdUI::class.java)
        ActivityStackManager.getInstance().finishActivityByClass(FindPwdInputPhoneUI::class.java)
        ActivityStackManager.getInstance().finishActivityByClass(LoginPwdUI::class.java)
        ActivityStackManager.getInstance().finishActivityByClass(LoginVerifyCodeUI::class.java)
        ActivityStackManager.getInstance().finishActivityByClass(RegisterInputPhoneUI::class.java)
        ActivityStackManager.getInstance().finishActivityByClass(RegisterInputPwdUI::class.java)
        ActivityStackManager.getInstance().finishActivityByClass(BindPhoneUI::class.java)
    }

    private fun navigateToNext() {
        // The destination comes from the "CascadeControlConstant_next_bundle" extra that this
        // screen was opened with.
        ServiceRegistry.activityBridge.navigate(
            this,
            intent.getBundleExtra("CascadeControlConstant_next_bundle"),
            null
        )
    }

    /**
     * Start countdown.
     * 启动倒计时
     */
    private fun startCountdown() {
        // Any earlier countdown is cancelled first, so repeated code requests never leave two
        // loops ticking.
        if (countdownJob != null) {
            if (!countdownJob!!.isCancelled) {
                countdownJob!!.cancel()
            }
        }
        // Runs in GlobalScope, outside the activity lifecycle, so onDestroy must cancel it. time
        // is decremented before each tick is posted, giving 59, 58 … 0 one second apart. The delay
        // is skipped after 0, so the job ends about 59 seconds in. Ticks are child coroutines on
        // the main thread and are cancelled with the job.
        countdownJob = GlobalScope.launch(Dispatchers.Default) {
            var time = 60
            while (time > 0) {
                time--
                launch(Dispatchers.Main) {
                    onCountdownTick(time)
                }
                if (time != 0) {
                    delay(1000)
                }
            }
        }
    }

    override fun onOneKeyLoginFailed(msg: String?) {
    }

    override fun initView() {
        // The scanner is created here and stopped in onDestroy. It reads codes only after
        // onQuickLoginCompleted starts it.
        helper = CodeScanner(this)
        // Restricted channels hide the WeChat, QQ and phone entries. The listeners below use safe
        // calls, so a layout without one of these entries simply gets no listener for it.
        if (LoginChannelUtils.isRestrictedChannel(this)) {
            findViewById<LinearLayout>(R.id.root_wechat_login).visibility = View.GONE
            findViewById<LinearLayout>(R.id.root_qq_login).visibility = View.GONE
            findViewById<LinearLayout>(R.id.root_login_iphone).visibility = View.GONE
        }
        findViewById<LinearLayout>(R.id.root_wechat_login)?.setOnClickListener {
            DuAuthMain.getInstance(context).quitLoginPage()
            onWechatLogin()
        }

        findViewById<LinearLayout>(R.id.root_qq_login)?.setOnClickListener {
            DuAuthMain.getInstance(context).quitLoginPage()
            onQqLogin()
        }

        findViewById<LinearLayout>(R.id.root_login_iphone)?.setOnClickListener {
            // The loading indicator stays up until a code arrives. LoginCodeUtils.codeMessage then
            // turns the code into the toast text.
            showLoading()
            LoginCodeUtils.requestAuthCode(this,mPresenter,object:LoginCodeUtils.Callback2{
                override fun onCodeReceived(code: String) {
                    dismissLoading()
                    ToastUtils.showGrayIfNotEmpty(LoginCodeUtils.codeMessage(code))
                }

                override fun onNoCode() {

                }

            })

        }

        findViewById<LinearLayout>(R.id.root_login_mess)?.setOnClickListener {
            DuAuthMain.getInstance(context).quitLoginPage()
            onMessageLogin()
        }

        findViewById<LinearLayout>(R.id.root_login_password)?.setOnClickListener {
            DuAuthMain.getInstance(context).quitLoginPage()
            onPasswordLogin()
        }
    }

    override fun onStart(platform: SHARE_MEDIA?) {
        // Start of the UMAuthListener flow. The loading shown here is cleared by onCancel or
        // onError, and is shown again in onComplete while the presenter logs in.
        showLoading()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result so the share SDK can complete the platform authorization and call
        // this listener back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    fun loginWithWechat(isChecked: Boolean) {
        // The checks run in order: network, agreement checkbox, then a 2000 ms fast-click guard. A
        // network or agreement failure shows its reason in a toast, while a repeat tap inside the
        // guard window just returns.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
            ToastUtils.postGray(resources.getString(R.string.l_m_network_not_available))
            return
        }
        if (!isChecked) {
            ToastUtils.postGray(
                BaseApplication.getApplication().getString(
                    R.string.l_m_read_agreement
                )
            )
            return
        }
        if (ClickUtils.isFastClick(2000)) {
            return
        }
        // Set before authorization because onComplete passes loginType to the presenter, and
        // onThirdPartyBindRequired forwards it to BindPhoneUI.
        loginType = "wechart"

        val shareAPI = UMShareAPI.get(this)
        if (shareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            val config = UMShareConfig()
            // A share config with isNeedAuthOnGetUserInfo enabled is applied before
            // getPlatformInfo. The result of getPlatformInfo reaches this activity's
            // UMAuthListener callbacks.
            config.isNeedAuthOnGetUserInfo(true)
            UMShareAPI.get(this).setShareConfig(config)

            shareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, this)
        } else {
            ToastUtils.showGrayIfNotEmpty("检测到您没有安装微信，请选择其他方式登录！")
        }
    }

    override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: Map<String, String>?) {
        // openid and access_token from the platform data go to the presenter together with
        // loginType, which names the platform that started this flow.
        val openid = data!!["openid"]
        val accessToken = data["access_token"]

        showLoading()
        mPresenter.loginByThirdParty(openId = openid, accessToken = accessToken, type = loginType)
    }

    override fun onThirdPartyBindRequired(openId: String?, accessToken: String?, nickName:String?) {
        // The bind screen gets this screen's extras through IntentRouter.copyExtras, plus the
        // platform credentials and loginType.
        Intent(this, BindPhoneUI::class.java).let {
            IntentRouter.copyExtras(intent, it)
            it.putExtra("openId", openId)
            it.putExtra("accessToken", accessToken)
            it.putExtra("loginType", loginType)
            startActivity(it)
        }
    }

    /**
     * Same checks and flow as loginWithWechat, but with loginType "qq" and the QQ platform.
     */
    fun loginWithQq(isChecked: Boolean) {
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
            ToastUtils.postGray(resources.getString(R.string.l_m_network_not_available))
            return
        }
        if (!isChecked) {
            ToastUtils.postGray(
                BaseApplication.getApplication().getString(
                    R.string.l_m_read_agreement
                )
            )
            return
        }
        if (ClickUtils.isFastClick(2000)) {
            return
        }
        loginType = "qq"

        val shareAPI = UMShareAPI.get(this)
        if (shareAPI.isInstall(this, SHARE_MEDIA.QQ)) {
            val config = UMShareConfig()
            config.isNeedAuthOnGetUserInfo(true)
            UMShareAPI.get(this).setShareConfig(config)

            shareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, this)
        } else {
            ToastUtils.showGrayIfNotEmpty("检测到您没有安装QQ，请选择其他方式登录！")
        }
    }

    override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
        dismissLoading()
    }

    override fun onError(platform: SHARE_MEDIA?, action: Int, throwable: Throwable?) {
        dismissLoading()
        // ApiObserver.toApiException converts the throwable, and its message is shown as a toast.
        ToastUtils.showGrayIfNotEmpty(ApiObserver.toApiException(throwable).msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The GlobalScope countdown would outlive the activity, so it is cancelled here. The share
        // API is also released and the scanner stopped.
        countdownJob?.cancel()
        UMShareAPI.get(this).release()
        helper?.stop()
    }

    protected override fun onPause() {
        super.onPause()
        if (shouldClearSession()) {
            KeyboardUtils.hideSoftInput(this)
        }
    }

    override fun showErrorWithToast(err: String?, show: Boolean) {
        // show=true uses showGrayIfNotEmpty; otherwise showGrayMessage is used.
        if (show) {
            ToastUtils.showGrayIfNotEmpty(err)
        } else {
            ToastUtils.showGrayMessage(err)
        }
    }

    override fun createPresenter(): LoginPresenter {
        return LoginPresenter()
    }



}
