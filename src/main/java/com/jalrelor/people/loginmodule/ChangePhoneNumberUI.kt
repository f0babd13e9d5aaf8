/*
 * Runs the first step of either changing the login phone number or removing the account, chosen by
 * a boolean intent extra. It shows the current phone number with its middle digits masked, sends
 * an SMS code to that number and enables the Next button once the code field holds six characters.
 * Next calls verifyAuthCode in removal mode, or bindMobile with the current number otherwise.
 * Presenter callbacks then open ChangeNewPhoneNumberUI, open RemoveAccountResultUI or show a
 * toast. Countdown ticks drive the enabled state and text of the resend button.
 */
package com.jalrelor.people.loginmodule

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.people.loginmodule.ui.ChangeNewPhoneNumberUI
import com.jalrelor.people.loginmodule.ui.RemoveAccountResultUI
import com.jalrelor.people.loginmodule.ui.base.BaseLoginUI
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.LoginService
import kotlinx.android.synthetic.main.l_m_include_change_phone_number1.*
import kotlinx.android.synthetic.main.l_m_ui_login.*
import app.network.NetworkUtils
import app.util.IntentRouter

/**
 * 修改手机号/注销账户第一步（输入验证码）
 */
@Route(path = "/login/ChangePhoneNumberUI")
class ChangePhoneNumberUI : BaseLoginUI() {
    /**
     * 是否为注销账号
     */
    var isRemoveAccount = false

    override fun getLayoutId(): Int = R.layout.l_m_ui_login

    override fun initView() {
        super.initView()

        // A missing extra defaults to false, which selects the change-phone flow.
        isRemoveAccount = intent.getBooleanExtra(REMOVE_ACCOUNT_ACTION, false)
        mAppTitleLayout.titleTextView.paint.isFakeBoldText = false

        // The layout resource must be set before inflate(), and a ViewStub can be inflated only
        // once, so this belongs in initView.
        mViewStubInputPhone.layoutResource=R.layout.l_m_include_change_phone_number1
        mViewStubInputPhone.inflate()

        if (isRemoveAccount) {
            mAppTitleLayout.setTitleText("注销账号")
            mNextTv.text = "验证"
        } else {
            mAppTitleLayout.setTitleText("更改登录手机号")
        }
        // 隐藏其他登录方式
        mOtherLoginGroup.visibility = View.GONE

        val phoneNumber = NavigationHelper.getService(LoginService::class.java).getPhone()
        // Masks the middle four digits of an 11-digit run, e.g. "12345678901" becomes
        // "123****8901"; a string without such a run is shown unchanged.
        val format = phoneNumber.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
        mPhoneNumberHintTv.text = "请输入${format}收到的短信验证码"
        mPhoneNumberHintTv.visibility = View.VISIBLE

        // Double clicks are ignored and the network is checked before any request, the same guards
        // that Next uses.
        mResentVerifyCodeTv_change_phone?.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ToastUtils.showGrayIfNotEmpty(context.getString(R.string.l_m_network_not_available))
                return@setOnClickListener
            }
            // The code always goes to the number returned by LoginService, not to anything the
            // user types.
            sendVerifyCode(phoneNumber)
        }

        mInputVerifyCodeEt_change.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Enables Next only at exactly six characters, so five or seven characters keep it
                // disabled; the content is not checked for digits.
                mNextTv.isEnabled = s != null && s.length == 6
            }
        })
        mNextTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ToastUtils.showGrayIfNotEmpty(context.getString(R.string.l_m_network_not_available))
                return@setOnClickListener
            }

            // Hides the keyboard before the request so that any result page or toast is not
            // obscured.
            KeyboardUtils.hideSoftInput(this)

            val verifyCode = mInputVerifyCodeEt_change.text.toString().trim()
            // Removal only verifies the code, while a phone change binds the current number with
            // the code.
            if (isRemoveAccount) {
                mPresenter.verifyAuthCode(verifyCode)
            } else {
                mPresenter.bindMobile(phoneNumber, verifyCode)
            }
        }
    }

    override fun shouldClearSession(): Boolean = false

    override fun onAccountReset() {
        val intent = Intent(this, ChangeNewPhoneNumberUI::class.java)
        // Copies every extra, including the removal flag, so the next screen sees the same mode.
        IntentRouter.copyExtras(this.intent, intent)
        startActivity(intent)
        // Finishes this screen so that Back does not return to the code entry step.
        finish()
    }

    override fun onRegisterSucceeded() {
        // Success and bind failure both go to RemoveAccountResultUI; the "result" flag tells them
        // apart, and msg is null on success.
        openResultPage(true, null)
    }

    /**
     * @param msg String?
     */
    override fun onBindFailed(msg: String?) {
        openResultPage(false, msg)
    }

    /**
     * @param msg String?
     */
    override fun onAuthCodeFailed(msg: String?) {
        // Authorization code failure is reported the same way as a password reset failure: a toast
        // with the message.
        onPasswordResetFailed(msg)
    }

    override fun onPasswordResetFailed(msg: String?) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    override fun onThirdPartyLoginFailed(msg: String?) {
        super.onThirdPartyLoginFailed(msg)
        ToastUtils.showGrayIfNotEmpty(msg)
        // Re-enables resending right away after a failure, overriding any countdown state the
        // button was in.
        mResentVerifyCodeTv_change_phone.text = "重新发送"
        mResentVerifyCodeTv_change_phone.isEnabled = true
    }

    override fun onQuickLoginCompleted() {
        super.onQuickLoginCompleted()
        mInputVerifyCodeEt_change.requestFocus()
        KeyboardUtils.showSoftInput(mInputVerifyCodeEt_change, this)
    }

    override fun onVerifyCodeLogged(verifyCode: String?) {
        super.onVerifyCodeLogged(verifyCode)
        // Fills the code field only when a non-null code is received, which also triggers the
        // six-character check on Next.
        verifyCode?.also {
            mInputVerifyCodeEt_change?.setText(it)
        }
    }

    override fun onCountdownTick(time: Int) {
        super.onCountdownTick(time)
        // E.g. time 5 shows "5秒重新发送" with the button disabled; at 0 the text and enabled state are
        // reset at once.
        mResentVerifyCodeTv_change_phone.text = "${time}秒重新发送"
        mResentVerifyCodeTv_change_phone.isEnabled = false
        if (time == 0) {
            mResentVerifyCodeTv_change_phone.text = "重新发送"
            mResentVerifyCodeTv_change_phone.isEnabled = true
        }
    }

    private fun sendVerifyCode(phoneNumber: String) {
        showLoading()
        // The code type sent with the request depends on the mode: "login" for account removal,
        // "updateMobile1" for a phone change.
        val code = if (isRemoveAccount) {
            "login"
        } else {
            "updateMobile1"
        }
        mPresenter.getVerifyCode(phoneNumber, code)
    }

    private fun openResultPage(result: Boolean, msg: String?) {
        val intent = Intent(this, RemoveAccountResultUI::class.java)
        intent.putExtra("result", result)
        intent.putExtra("msg", msg)
        startActivity(intent)
        // Finishes after starting the result page, so the result page replaces this one in the
        // back stack.
        finish()
    }

    companion object {
        /**
         * Key of the boolean extra that initView reads into isRemoveAccount.
         */
        const val REMOVE_ACCOUNT_ACTION = "ACTION_REMOVE_ACCOUNT"
    }

}
