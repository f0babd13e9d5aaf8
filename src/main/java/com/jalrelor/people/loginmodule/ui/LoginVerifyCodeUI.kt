/*
 * Runs the verification-code login screen on the shared login layout. initView hides the other
 * login options, shows the code input, reads the phone number from the intent, and focuses the
 * code view with the keyboard shown. Once every code cell is filled, onCodeFilled checks the phone
 * and the code and sends an "authCode" login through the presenter. Resend asks the presenter for
 * a new code, and the overridden callbacks drive the countdown label, the sent notice and the
 * reset after a failure.
 */
package com.jalrelor.people.loginmodule.ui

import android.text.TextUtils
import android.view.View
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.people.loginmodule.R
import com.jalrelor.people.loginmodule.ui.base.BaseLoginUI
import kotlinx.android.synthetic.main.l_m_ui_login.*

/**
 * @desc 手机验证码快捷登录页面
 */
class LoginVerifyCodeUI : BaseLoginUI() {


    // Set once from the intent in initView; every later check and request uses this value, never
    // an input field.
    var phoneNumber: String? = null


    override fun getLayoutId(): Int {
        return R.layout.l_m_ui_login
    }

    /*输入验证码*/
    private fun onCodeFilled(it: String) {
        // A missing phone, or one whose length is not 11, closes the screen. An empty code, or one
        // that is not exactly 6 characters, only shows a toast, so a 5-character code keeps the
        // screen open.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showGrayIfNotEmpty("电话号码获取失败")
            finish()
            return
        }
        if (TextUtils.isEmpty(it)) {
            ToastUtils.showGrayIfNotEmpty("验证码不能为空")
            return
        }
        if (phoneNumber?.length != 11) {
            ToastUtils.showGrayIfNotEmpty("电话号码有误请核对")
            finish()
            return
        }
        if (it.length != 6) {
            ToastUtils.showGrayIfNotEmpty("验证码输入有误请核对")
            return
        }

        mPresenter.loginWithPassword(phoneNumber, null, it, "authCode")
    }

    private fun onResendClick(view: View) {
        // A 2000 ms throttle blocks repeated resends, and the sent notice stays hidden until it is
        // shown again.
        if (ClickUtils.isFastClick(2000L)) {
            return
        }
        mVerifyCodeTv.visibility = View.GONE
        requestVerifyCode()
    }

    /*倒计时*/
    override fun onCountdownTick(time: Int) {
        // Each tick disables resend and shows the seconds left; at 0 both the label and the
        // enabled state are overwritten so resend becomes available.
        mResentVerifyCodeTv.text = "${time}秒重新发送"
        mResentVerifyCodeTv.isEnabled = false

        if (time == 0) {
            mResentVerifyCodeTv.text = "重新发送"
            mResentVerifyCodeTv.isEnabled = true
        }
    }

    override fun onVerifyCodeLogged(verifyCode: String?) {
        super.onVerifyCodeLogged(verifyCode)
        if (verifyCode != null) {
            mToolVerifyCodeView.setText(verifyCode)
        }
    }

    /*显示验证码已发送提示*/
    override fun onQuickLoginCompleted() {
        super.onQuickLoginCompleted()
        // initView also calls this directly, so the notice with the phone number is visible as
        // soon as the screen opens.
        mVerifyCodeTv.text = "6位验证码已发送至：$phoneNumber"
        mVerifyCodeTv.visibility = View.VISIBLE
    }

    /*失败时提示并恢复重新发送按钮*/
    override fun onThirdPartyLoginFailed(msg: String?) {
        super.onThirdPartyLoginFailed(msg)
        // On failure the notice is hidden and resend is re-enabled at once, so a retry does not
        // wait for the countdown.
        mVerifyCodeTv.visibility = View.GONE
        ToastUtils.showGrayIfNotEmpty(msg)
        mResentVerifyCodeTv.text = "重新发送"
        mResentVerifyCodeTv.isEnabled = true
    }

    override fun initView() {
        super.initView()
        //快捷登录隐藏其他登录方式
        mOtherLoginGroup.visibility = View.GONE
        findViewById<View>(R.id.view_verification_code).visibility = View.VISIBLE
        phoneNumber = intent.getStringExtra("phoneNumber")
        mToolVerifyCodeView.setOnAllFilledListener { onCodeFilled(it) }
        mResentVerifyCodeTv.setOnClickListener { onResendClick(it) }
        onQuickLoginCompleted()
        // apply returns the code view itself, so this inside run is that view, and
        // this@LoginVerifyCodeUI names the activity for showKeyboard.
        mToolVerifyCodeView.apply {
            requestFocus()//获取焦点
        }.run {
            KeyboardUtils.showKeyboard(this, this@LoginVerifyCodeUI)//弹出键盘
        }
    }

    private fun requestVerifyCode() {
        mPresenter.sendAuthCode(phoneNumber, "login")
    }

    fun showOtherLogin(): Boolean {
        return false
    }
}
