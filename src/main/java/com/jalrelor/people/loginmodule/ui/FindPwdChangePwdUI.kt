/*
 * Second step of the forgot-password flow, and through isRegister of registration, where the user
 * enters a verification code and a new password for the phone number passed from the previous
 * screen. initView inflates the code-and-password section into the shared login layout, reads the
 * "phoneNumber" extra and wires the listeners. The resend link and the submit button go through
 * sendVerifyCode and submitNewPassword, which pick a presenter call from isRegister. Presenter
 * results come back through the overridden callbacks: onCountdownTick drives the resend label,
 * onVerifyCodeLogged fills the code field, and onLoginSucceeded closes the screens of the flow
 * after a password change.
 */
package com.jalrelor.people.loginmodule.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ActivityStackManager
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.people.loginmodule.R
import com.jalrelor.people.loginmodule.ui.base.BaseLoginUI
import com.jalrelor.people.loginmodule.ui.dialog.AgreementDialog
import com.evrirex.arouter.NavigationHelper
import kotlinx.android.synthetic.main.l_m_include_find_verify_pwd.*
import kotlinx.android.synthetic.main.l_m_ui_login.*
import app.network.NetworkUtils

open class FindPwdChangePwdUI : BaseLoginUI() {

    /**
     * 是否为注册
     */
    var isRegister = false

    /**
     * 电话号码
     * */
    var phoneNumber: String? = null

    override fun getLayoutId(): Int {
        return R.layout.l_m_ui_login
    }

    override fun initView() {
        super.initView()
        mAppTitleLayout.appRightTv.text = ""
        mOtherLoginGroup.visibility = View.GONE
        // The input area is a ViewStub filled with the code-and-password layout, and the fields
        // used below belong to that layout, so the inflate has to come first.
        mViewStubInputPhone.apply {
            layoutResource = R.layout.l_m_include_find_verify_pwd
        }.inflate()
        phoneNumber = intent.getStringExtra("phoneNumber")
        // Editing either field recolors the submit button from isInputValid.
        mInputVerifyCodeEt.addTextChangedListener(createInputWatcher())
        edt_pw.addTextChangedListener(createInputWatcher())
        mAgreementUserTv.setOnClickListener { onUserAgreementClick(this@FindPwdChangePwdUI, it) }
        mAgreementPrivacyTv.setOnClickListener { onPrivacyClick(this@FindPwdChangePwdUI, it) }
        // Posted so it runs after the view is laid out; the password starts visible, and
        // isSelected marks that state for the toggle image.
        edt_pw.post { revealPassword(this@FindPwdChangePwdUI) }
        edt_pw.setImageOnClickListener { togglePasswordVisibility(this@FindPwdChangePwdUI, it) }
        mResentVerifyCodeTv_find_update.setOnClickListener { onResendClick(this@FindPwdChangePwdUI, it) }
        mChangePwdTv.setOnClickListener { onChangePwdClick(this@FindPwdChangePwdUI, it) }

        // Here this only forwards to the base class.
        onQuickLoginCompleted()

        mInputVerifyCodeEt.requestFocus()
        KeyboardUtils.showSoftInput(mInputVerifyCodeEt, this)
    }

    open fun sendVerifyCode() {
        // Registration asks the presenter about the number through checkMobileRegistered;
        // otherwise a code of type "forgetPW" is requested.
        if (isRegister) {
            //注册获取验证码
            mPresenter.checkMobileRegistered(phoneNumber)
        } else {
            //修改密码 忘记密码获取验证码
            mPresenter.getVerifyCode(phoneNumber, "forgetPW")
        }
    }

    open fun submitNewPassword(password: String, verifyCode: String) {
        // For a reset, loginByMobile gets the number, the new password and the code; success comes
        // back in onLoginSucceeded.
        if (isRegister) {
            //完成注册 提交
            mPresenter.registerAccount(phoneNumber, password, verifyCode, "register")
        } else {
            //修改密码 忘记密码 完成修改
            mPresenter.loginByMobile(phoneNumber, password, verifyCode)
        }
    }

    /**
     * Uses the same limits as onChangePwdClick on trimmed text: code exactly 6 characters,
     * password 6 to 16. For example, code "123456" with password "abc12" gives false because the
     * password has 5 characters. The result only picks the button color and does not block
     * submission.
     */
    fun isInputValid(): Boolean {
        val verifyCode = mInputVerifyCodeEt.text.toString().trim()
        val password = edt_pw.text.toString().trim()
        if (verifyCode.length != 6) return false
        if (password.length < 6) return false
        return password.length <= 16
    }

    //region Listener

    override fun onCountdownTick(time: Int) {
        super.onCountdownTick(time)
        // Each tick disables the resend link and shows the seconds left, so 45 gives "45秒重新发送";
        // tick 0 restores the plain label and re-enables it.
        mResentVerifyCodeTv_find_update.text = "${time}秒重新发送"
        mResentVerifyCodeTv_find_update.isEnabled = false
        if (time == 0) {
            mResentVerifyCodeTv_find_update.text = "重新发送"
            mResentVerifyCodeTv_find_update.isEnabled = true
        }
    }

    override fun onQuickLoginCompleted() {
        super.onQuickLoginCompleted()
    }

    /**
     * 验证码填充完成
     * */
    override fun onVerifyCodeLogged(verifyCode: String?) {
        super.onVerifyCodeLogged(verifyCode)
        // Setting the text fires the watcher, so the button color updates as well; a null code
        // leaves the field unchanged.
        verifyCode?.let { mInputVerifyCodeEt?.setText(it) }
    }

    /**
     * 密码修改成功处理
     * */
    override fun onLoginSucceeded(loginData: String) {
        super.onLoginSucceeded(loginData)
        // One callback serves both flows: the register subclass hands the data to
        // onLoginDataReceived, while a reset shows a toast, closes the phone-input screen through
        // the activity stack and then closes this one.
        if (this is RegisterInputPwdUI) {
            //注册界面直接成功处理
            onLoginDataReceived(loginData)
        } else {
            ToastUtils.showSuccess("密码修改成功")
            ActivityStackManager.getInstance().finishActivityByClass(FindPwdInputPhoneUI::class.java)
            finish()
        }
    }

    override fun onOneKeyLoginFailed(msg: String?) {
        ToastUtils.showWarning(msg)
    }

    override fun onThirdPartyLoginFailed(msg: String?) {
        super.onThirdPartyLoginFailed(msg)
        ToastUtils.showWarning(msg)
        // Restores the resend link at once so a failed request does not leave it disabled.
        mResentVerifyCodeTv_find_update.text = "重新发送"
        mResentVerifyCodeTv_find_update.isEnabled = true
    }

    //endregion
    //region private method

    /**
     * 输入框文本改变监听
     * */
    private fun createInputWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Only the background changes; the button stays clickable, and onChangePwdClick
                // repeats the checks and shows warnings.
                mChangePwdTv.setBackgroundResource(if (isInputValid()) R.drawable.base_shape_blue_rectangle_22 else R.drawable.l_m_base_shape_gray_rectangle_22)
            }
        }
    }

    private fun onUserAgreementClick(fragment: FindPwdChangePwdUI, view: View) {
        val bundle = Bundle().apply {
            // The user agreement and the privacy click open the same DealActivity route, with "1"
            // here and "2" in onPrivacyClick.
            putString("typeId", 1.toString())
        }
        NavigationHelper.startActionFromContextWithBundle(
            fragment.getContext(),
            "/minepage/DealActivity", bundle
        )
        KeyboardUtils.hideSoftInput(fragment)
    }

    private fun onPrivacyClick(fragment: FindPwdChangePwdUI, view: View) {
        val bundle = Bundle().apply {
            putString("typeId", 2.toString())
        }
        NavigationHelper.startActionFromContextWithBundle(
            fragment.getContext(),
            "/minepage/DealActivity", bundle
        )
        KeyboardUtils.hideSoftInput(fragment)
    }

    private fun revealPassword(fragment: FindPwdChangePwdUI) {
        fragment.edt_pw.transformationMethod = null
        fragment.edt_pw.isSelected = true
    }

    private fun togglePasswordVisibility(fragment: FindPwdChangePwdUI, view: View) {
        // A null transformation means the text is shown, so the toggle switches between null and
        // the password mask; isSelected then mirrors whether the text is visible.
        if (fragment.edt_pw.transformationMethod == null) {
            fragment.edt_pw.transformationMethod = PasswordTransformationMethod.getInstance() // 隐藏密码
        } else {
            fragment.edt_pw.transformationMethod = null // 显示密码
        }
        fragment.edt_pw.isSelected = fragment.edt_pw.transformationMethod == null
    }

    private fun onResendClick(fragment: FindPwdChangePwdUI, view: View) {
        // Clicks that ClickUtils flags within 2000 ms are dropped, so repeated taps do not send
        // several code requests.
        if (ClickUtils.isFastClickWithin(2000L)) {
            return
        }
        fragment.sendVerifyCode()
    }

    private fun onChangePwdClick(fragment: FindPwdChangePwdUI, view: View) {
        // The keyboard is hidden before any check, so it closes even when the click is ignored.
        KeyboardUtils.hideSoftInput(fragment)
        if (ClickUtils.isFastClick()) {
            return
        }
        if (!NetworkUtils.isNetworkConnected(BaseApplication.getApplication())) {
            //网络错误
            ToastUtils.showError(fragment.resources.getString(R.string.l_m_network_not_available))
            return
        }
        val verifyCode = fragment.mInputVerifyCodeEt.text.toString().trim()
        val pwdString = fragment.edt_pw.text.toString().trim()
        // Nothing can be submitted without a number, and this screen has no field for entering
        // one, so the screen closes.
        if (TextUtils.isEmpty(fragment.phoneNumber)) {
            ToastUtils.showWarning("电话号码不能为空")
            fragment.finish()
            return
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showWarning("验证码不能为空")
            return
        }
        if (TextUtils.isEmpty(pwdString)) {
            ToastUtils.showWarning("密码不能为空")
            return
        }
        // The !! cannot fail here because the empty check above returns on null.
        if (fragment.phoneNumber!!.length != 11) {
            ToastUtils.showWarning("电话号码有误请核对")
            return
        }
        if (verifyCode.length != 6) {
            ToastUtils.showWarning("验证码输入有误请核对")
            return
        }
        // Lengths are measured after trimming, so "  abcde  " counts as 5 characters and is
        // rejected.
        if (pwdString.length < 6 || pwdString.length > 16) {
            ToastUtils.showWarning("16位的密码")
            return
        }
        if (!fragment.mAgreementCb.isChecked) {
            // If the agreement is unticked, the dialog opens; only a true answer ticks the box and
            // submits the values captured above, and any other answer ends the attempt.
            AgreementDialog(fragment) {
                if (it) {
                    fragment.mAgreementCb.isChecked = true
                    fragment.submitNewPassword(pwdString, verifyCode)
                }
            }.show()
            return
        }
        fragment.submitNewPassword(pwdString, verifyCode)
    }
    //endregion

}
