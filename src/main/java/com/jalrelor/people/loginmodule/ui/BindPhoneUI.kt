/*
 * Screen that takes a phone number and a six-character verification code, either to bind the
 * number to a third-party login or, when isChangingPhone is set, to change the signed-in user's
 * number. initView reads openId, accessToken and loginType from the intent, fills the input stub
 * and wires the watchers and click handlers. The resend button requests a code, and the countdown
 * and failure callbacks toggle it. The bind button calls changeMobile or bindThirdParty on
 * mPresenter.
 */
package com.jalrelor.people.loginmodule.ui

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewStub
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group

import app.network.NetworkUtils

import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.EditTextUtils
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.people.loginmodule.R
import com.jalrelor.people.loginmodule.ui.base.BaseLoginUI
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.LoginService
import com.evrirex.arouter.service.SystemConfigService

import net.evrirex.custom.AppTitleLayout
import net.evrirex.custom.ClearEditText

/**
 * 需要绑定手机号
 */
open class BindPhoneUI : BaseLoginUI() {

    /**
     * openId, accessToken and loginType2 come from intent extras in initView and can be replaced
     * through the public setters; sendBindPhone and onBindClick read them at click time.
     */
    private var openId: String? = null
    private var accessToken: String? = null
    private var loginType2: String? = null
    /**
     * Must be set before initView runs; it selects the change-number labels, the updateMobile2
     * code type and changeMobile instead of bindThirdParty.
     */
    var isChangingPhone = false
    private fun sendBindPhone() {
        val phone = findViewById<ClearEditText>(R.id.mInputPhoneEt_bing).text.toString().trim()
        showLoading()
        // Any loginType2 other than wechart, including null, yields bindQQ, because Kotlin's
        // nullable String equals returns false for a null receiver compared with a non-null
        // string.
        val type = if (loginType2.equals("wechart")) "bindWechart" else "bindQQ"

        mPresenter.getVerifyCode(phone,if(isChangingPhone)"updateMobile2" else type)
    }

    private fun onResendClick(view: View) {
        // A second tap within 2000 ms is ignored, so a burst of taps sends one code request.
        if (ClickUtils.isFastClickWithin(2000)) return
        val phone = findViewById<ClearEditText>(R.id.mInputPhoneEt_bing).text.toString().trim()
        // Only an 11-character number starting with 1 is sent; for example, 12345678901 passes,
        // while 1234567890 (10 characters) shows the error toast.
        if (phone.length == 11 && phone.startsWith("1")) {
            sendBindPhone()
        } else {
            ToastUtils.showGrayIfNotEmpty("电话号码有误请核对")
        }
    }

    private fun onBindClick(view: View) {

        // The keyboard is hidden before the fast-click check, so even a rejected tap closes it.
        KeyboardUtils.hideKeyboard(this)
        if (ClickUtils.isFastClick()) return
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
            //没有可用的网络
            ToastUtils.postGray(resources.getString(R.string.l_m_network_not_available))
            return
        }
        val verifyCode = findViewById<ClearEditText>(R.id.mInputVerifyCodeEt).text.toString().trim()
        val phone = findViewById<ClearEditText>(R.id.mInputPhoneEt_bing).text.toString().trim()
        // Checks run in this order: empty phone, empty code, phone length 11, then code length 6.
        // The first failure shows its toast and stops. The leading 1 is not checked here.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showGrayIfNotEmpty("电话号码不能为空")
            return
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showGrayIfNotEmpty("验证码不能为空")
            return
        }
        if (phone.length != 11) {
            ToastUtils.showGrayIfNotEmpty("电话号码有误请核对")
            return

        }
        if (verifyCode.length != 6) {
            ToastUtils.showGrayIfNotEmpty("验证码输入有误请核对")
            return
        }
        if(isChangingPhone){
            // Changing the number uses the current session token from SystemConfigService instead
            // of the third-party openId and accessToken.
            val token = NavigationHelper.getService(SystemConfigService::class.java).getToken()
            mPresenter.changeMobile(token,phone,verifyCode)
        }else{
            mPresenter.bindThirdParty(phone,openId,accessToken, verifyCode,
                if (loginType2.equals("wechart")) "bindWechart" else "bindQQ")
        }

    }

    override fun onCountdownTick(time: Int) {
        super.onCountdownTick(time)
        val tv_resent_verify_code = R.id.tv_resent_verify_code
        // Each tick shows the remaining seconds and disables the button. At 0, the text is
        // overwritten with the resend label and the button is enabled again. For example, time 5
        // shows 5秒重新发送 and stays disabled, while time 0 shows 重新发送 and is enabled.
        findViewById<AppCompatTextView>(tv_resent_verify_code).setText("${time}秒重新发送")
        findViewById<AppCompatTextView>(tv_resent_verify_code).setEnabled(false)
        findViewById<AppCompatTextView>(tv_resent_verify_code).setSelected(false)
        if (time == 0) {// 重新发送
            findViewById<AppCompatTextView>(tv_resent_verify_code).setText("重新发送")
            findViewById<AppCompatTextView>(tv_resent_verify_code).setEnabled(true)
            findViewById<AppCompatTextView>(tv_resent_verify_code).setSelected(false)
        }
    }

    override fun onVerifyCodeLogged(verifyCode: String?) {
        super.onVerifyCodeLogged(verifyCode)
        verifyCode?.let {
            findViewById<ClearEditText>(R.id.mInputVerifyCodeEt).setText(it)
        }
    }

    /**
     * Requires a six-character code and an 11-character phone starting with 1; for example,
     * 23456789012 fails on the prefix.
     */
    fun isInputValid(): Boolean {
        val verifyCode = findViewById<ClearEditText>(R.id.mInputVerifyCodeEt).text.toString().trim()
        val phone = findViewById<ClearEditText>(R.id.mInputPhoneEt_bing).text.toString().trim()
        if (verifyCode.length != 6) return false
        if (phone.length != 11) return false
        if (!phone.startsWith("1")) return false

        return true
    }

    override fun onQuickLoginCompleted( ) {
        super.onQuickLoginCompleted()
        val mInputVerifyCodeEt = R.id.mInputVerifyCodeEt
        findViewById<ClearEditText>(mInputVerifyCodeEt).requestFocus()
        KeyboardUtils.showKeyboard(findViewById<ClearEditText>(mInputVerifyCodeEt), this)
    }

    override fun onThirdPartyLoginFailed(msg: String?) {
        super.onThirdPartyLoginFailed(msg)
        // A failed third-party request re-enables the resend button at once, without waiting for
        // the countdown to reach 0.
        ToastUtils.showGrayIfNotEmpty(msg)
        val tv_resent_verify_code = R.id.tv_resent_verify_code
        findViewById<AppCompatTextView>(tv_resent_verify_code).setText("重新发送")
        findViewById<AppCompatTextView>(tv_resent_verify_code).setEnabled(true)
        findViewById<AppCompatTextView>(tv_resent_verify_code).setSelected(false)
    }

    override fun initView() {
        super.initView()
        openId = intent.getStringExtra("openId")
        accessToken = intent.getStringExtra("accessToken")
        loginType2 = intent.getStringExtra("loginType")

        // layoutResource must be set before inflate(), and a ViewStub can be inflated only once,
        // so initView must not run twice on the same instance.
        findViewById<ViewStub>(R.id.mViewStubInputPhone).layoutResource = R.layout.l_m_include_bind_phone
        findViewById<ViewStub>(R.id.mViewStubInputPhone).inflate()
        if(isChangingPhone){
            findViewById<TextView>(R.id.tv123).text = "绑定新号码"
            findViewById<AppTitleLayout>(R.id.mAppTitleLayout).setTitleText("更改登录手机号")
            findViewById<TextView>(R.id.tv_bind_login).text = "提交"
        }
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appRightTv.text = ""
        //验证码输入框 校验
        findViewById<ClearEditText>(R.id.mInputVerifyCodeEt).addTextChangedListener(createPhoneWatcher())
        //电话号码 校验
        val mInputPhoneEt_bing = R.id.mInputPhoneEt_bing
        findViewById<ClearEditText>(mInputPhoneEt_bing).addTextChangedListener(createPhoneWatcher())
        val tv_resent_verify_code = R.id.tv_resent_verify_code
        findViewById<AppCompatTextView>(tv_resent_verify_code).setSelected(true)
        EditTextUtils.limitPrefix(findViewById<ClearEditText>(mInputPhoneEt_bing),"1")
        findViewById<AppCompatTextView>(tv_resent_verify_code).setOnClickListener { onResendClick(it) }
        findViewById<TextView>(R.id.tv_bind_login).setOnClickListener { onBindClick(it) }
        findViewById<ClearEditText>(mInputPhoneEt_bing).requestFocus()
        KeyboardUtils.showKeyboard(findViewById<ClearEditText>(mInputPhoneEt_bing), this)
        findViewById<Group>(R.id.mOtherLoginGroup).visibility = View.GONE
    }

    /**
     * Each call returns a new watcher that acts only after the text changes. It re-runs
     * isInputValid over both fields, so editing either field updates the bind button.
     */
    private fun createPhoneWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.tv_bind_login).setEnabled(isInputValid())
            }

        }
    }

    fun getAccessToken(): String? {
        return accessToken
    }

    fun getLoginType(): String? {
        return loginType2
    }

    /**
     * Reuses l_m_ui_login, whose mViewStubInputPhone stub initView fills with the bind-phone
     * layout.
     */
    override fun getLayoutId(): Int = R.layout.l_m_ui_login

    fun setAccessToken(accessToken: String?) {
        this.accessToken = accessToken
    }

    fun setLoginType(loginType: String?) {
        this.loginType2 = loginType
    }

    fun setOpenId(openId: String?) {
        this.openId = openId
    }

    fun getOpenId(): String? {
        return openId
    }
}
