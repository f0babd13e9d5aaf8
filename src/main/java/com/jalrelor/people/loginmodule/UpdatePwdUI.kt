/*
 * Turns the password-recovery screen it extends into a change-password screen for the logged-in
 * user. initView runs the parent setup, takes the phone number from the login service, shows it
 * masked, changes the title and labels, and then sets initialized. The overridden sendVerifyCode
 * and submitNewPassword pass that stored number to the presenter, with "updatePW" as the code
 * type.
 */
package com.jalrelor.people.loginmodule

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.people.loginmodule.R
import com.jalrelor.people.loginmodule.ui.ChangePwdSuccessUI
import com.jalrelor.people.loginmodule.ui.FindPwdChangePwdUI
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.LoginService

import net.evrirex.custom.AppTitleLayout

/*
 * 修改密码UI
 *修改密码和会自动填充当前用户手机号
 */
@Route(path = "/login/UpdatePwdUI")
class UpdatePwdUI : FindPwdChangePwdUI() {

    // 标志是否已经完成初始化
    var initialized = false

    /**
     * Calls that arrive before initView sets initialized are dropped rather than passed to the
     * parent.
     */
    override fun onQuickLoginCompleted() {
        if (initialized) {
            super.onQuickLoginCompleted()
        }
    }

    override fun initView() {
        super.initView()
        val p = NavigationHelper.getService(LoginService::class.java)
        // The number goes into the inherited phoneNumber for the verify-code and reset calls. On
        // screen the middle four of 11 digits are masked, so 12345678901 becomes 123****8901; a
        // number that does not match stays as it is.
        phoneNumber = p.getPhone()
        //将手机号替换为星号
        findViewById<TextView>(R.id.mPhoneNumberTv).text =
            phoneNumber?.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
        findViewById<Group>(R.id.mUpdatePwdGroup).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_find_reg).text = "修改密码"
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).setTitleText("修改登录密码")
        initialized = true
        // The resend button is enabled and relabelled after super.initView, so this screen starts
        // ready to request a code.
        findViewById<TextView>(R.id.mResentVerifyCodeTv_find_update).isEnabled = true
        findViewById<TextView>(R.id.mResentVerifyCodeTv_find_update).text = "获取验证码"
    }

    override fun sendVerifyCode() {
        mPresenter.getVerifyCode(phoneNumber, "updatePW")
    }

    override fun submitNewPassword(password: String, verifyCode: String) {
        mPresenter.resetPassword(phoneNumber, verifyCode, password)
    }

    override fun onAuthCodeSent() {
        // Opens ChangePwdSuccessUI and closes this screen.
        startActivity(Intent(this, ChangePwdSuccessUI::class.java))
        finish()
    }

}
