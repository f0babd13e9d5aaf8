/*
 * Runs the phone-and-password login screen on the shared login layout. initView inflates the
 * password input stub, attaches every click and text listener, and seeds the phone field from the
 * incoming "phoneNumber" extra. Each edit to either field re-runs isInputValid to enable or
 * disable the login button, and a login click passes a chain of guards before the presenter gets
 * the phone and password. FindPwdInputPhoneUI and RegisterInputPhoneUI are started for a result,
 * and a returned phone number is written back into the field. Closing by finish or back reports
 * the current phone number as RESULT_OK.
 */
package com.jalrelor.people.loginmodule.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.network.NetworkUtils
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ActivityStackManager
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.EditTextUtils
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.people.loginmodule.LoginUI
import com.jalrelor.people.loginmodule.R
import com.jalrelor.people.loginmodule.mvp.LoginPresenter
import com.jalrelor.people.loginmodule.ui.base.BaseLoginUI
import com.jalrelor.people.loginmodule.ui.dialog.AgreementDialog
import com.evrirex.arouter.NavigationHelper
import kotlinx.android.synthetic.main.l_m_include_login_input_phone_pwd.*
import kotlinx.android.synthetic.main.l_m_ui_login.*

/**
 * @desc 账号密码登录
 */
class LoginPwdUI : BaseLoginUI() {


    // Holds the phone number last read: set from the intent in initView, then re-read from the
    // trimmed field on login click and in setResultWithPhone, so it can lag the field between
    // those points.
    private var mPhoneNumber: String? = null
    // Shared by both child screens started here; onActivityResult refills the phone field only
    // when this code comes back with RESULT_OK.
    val requestCode = 10001

    /*为true时关闭本页面会同时关闭LoginUI*/
    var shouldExitLogin = true

    override fun createPresenter() = LoginPresenter()

    override fun getLayoutId(): Int {
        return R.layout.l_m_ui_login
    }


    // Clearing shouldExitLogin before finish makes the overridden finish leave LoginUI open, so
    // only this screen closes; with the default true, LoginUI would be closed too.
    private fun closeWithoutExit(v: View) {
        shouldExitLogin = false
        finish()
    }

    /**
     * 用户协议
     */
    private fun openUserAgreement(view: View) {
        // Both agreement links open the same route and differ only in typeId: "1" here, "2" in
        // openPrivacyPolicy.
        val params = Bundle()
        params.putString("typeId", "1")
        NavigationHelper.startActionFromContextWithBundle(
            context, "/minepage/DealActivity", params
        )
    }

    /*隐私政策*/
    private fun openPrivacyPolicy(v: View) {
        val params = Bundle()
        params.putString("typeId", "2")
        NavigationHelper.startActionFromContextWithBundle(
            context, "/minepage/DealActivity", params
        )
    }

    private fun togglePasswordVisibility(v: View) {
        if (mInputPwdEt.transformationMethod == null) {
            mInputPwdEt.transformationMethod = PasswordTransformationMethod.getInstance()
            mInputPwdEt.isSelected
        } else {
            mInputPwdEt.transformationMethod = null
        }
        // The selected state is read after the swap, so it is true exactly when the transformation
        // is null, that is when the password is shown in plain text.
        mInputPwdEt.isSelected = mInputPwdEt.transformationMethod == null
    }

    /*登录*/
    private fun onLoginClick(view: View) {

        // The keyboard is hidden before the fast-click check, so even a throttled tap dismisses
        // it.
        KeyboardUtils.hideKeyboard(this)

        // Guards run in a fixed order: throttle, network, empty password, empty phone, phone
        // length, then agreement; the first one that fails stops the login.
        if (ClickUtils.isFastClick()) {
            return
        }

        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
            ToastUtils.postGray(resources.getString(R.string.l_m_network_not_available))
            return
        }

        // Trimming makes a password made only of spaces count as empty.
        val pwd = mInputPwdEt.text.toString().trim()
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.postGray("密码不能为空")
            return
        }

        mPhoneNumber = mInputPhoneEtForPassWord.text.toString().trim()

        // An empty password only shows a toast, but an empty phone number, or one whose length is
        // not 11, finishes the screen; through the overridden finish, that also closes LoginUI
        // while shouldExitLogin is true.
        if (TextUtils.isEmpty(mPhoneNumber)) {
            ToastUtils.showGrayIfNotEmpty("电话号码获取失败")
            finish()
            return
        }

        if (mPhoneNumber?.length != 11) {
            ToastUtils.showGrayIfNotEmpty("电话号码有误请核对")
            finish()
            return
        }

        // With the box unticked, the dialog's callback gets a Boolean. On true it ticks the box
        // and sends the same request as the else branch; on false nothing is sent.
        if (!mAgreementCb_pw.isChecked) {
            AgreementDialog(this) {
                if (it) {
                    mAgreementCb_pw.isChecked = true
                    mPresenter.loginWithPassword(mPhoneNumber, pwd, null, "password")
                }
            }.show()
        } else {
            mPresenter.loginWithPassword(mPhoneNumber, pwd, null, "password")
        }
    }

    /*忘记密码*/
    private fun onForgetPwdClick(v: View) {
        // Sends the trimmed phone text with isRegister false; onRegisterClick differs only in the
        // target screen and isRegister true.
        val intent = Intent(this, FindPwdInputPhoneUI::class.java)
        intent.putExtra("phoneNumber", mInputPhoneEtForPassWord.text.toString().trim())
        intent.putExtra("isRegister", false)
        startActivityForResult(intent, requestCode)
    }

    /*注册*/
    private fun onRegisterClick(v: View) {
        val intent = Intent(this, RegisterInputPhoneUI::class.java)
        intent.putExtra("phoneNumber", mInputPhoneEtForPassWord.text.toString().trim())
        intent.putExtra("isRegister", true)
        startActivityForResult(intent, requestCode)
    }

    // Requires an 11-character phone starting with "1" and a password of at least 6 characters,
    // read without trimming. For example, "1" plus ten digits with "abc123" passes, while "abc12"
    // fails.
    fun isInputValid(): Boolean {
        val phoneNumber = mInputPhoneEtForPassWord.text.toString()
        val password = mInputPwdEt.text.toString()
        return phoneNumber.length == 11 && phoneNumber.startsWith("1") && password.length > 5
    }

    // Every finish on this screen, including those from failed phone checks, closes LoginUI when
    // shouldExitLogin is set and stores the phone result before the activity closes.
    override fun finish() {
        if (shouldExitLogin) {
            ActivityStackManager.getInstance().finishActivityByClass(LoginUI::class.java)
        }
        setResultWithPhone()
        super.finish()
    }

    override fun initView() {
        super.initView()
        mPhoneNumber = intent.getStringExtra("phoneNumber")

        mAppTitleLayout.appRightTv.text = "验证码登录"
        mAppTitleLayout.appRightTv.setOnClickListener(View.OnClickListener { closeWithoutExit(it) })

        // The layout resource must be set before inflate, and the phone and password views used
        // below exist only after inflation.
        mViewStubInputPhone.layoutResource = R.layout.l_m_include_login_input_phone_pwd

        mViewStubInputPhone.inflate()

        mAgreementCb_pw.isChecked = false

        mAgreementUserTv_pw.setOnClickListener { openUserAgreement(it) }

        mAgreementPrivacyTv_pw.setOnClickListener { openPrivacyPolicy(it) }

        mInputPwdEt.setImageOnClickListener { togglePasswordVisibility(it) }

        mInputPhoneEtForPassWord.addTextChangedListener(createTextWatcher())
        mInputPwdEt.addTextChangedListener(createTextWatcher())

        // The watchers are already attached, so this seed at once sets the login button's enabled
        // state.
        mInputPhoneEtForPassWord.setText(mPhoneNumber)

        mLoginTv.setOnClickListener { onLoginClick(it) }

        mForgetPwdTv.setOnClickListener { onForgetPwdClick(it) }

        mRegisterAccountTv.setOnClickListener { onRegisterClick(it) }

        EditTextUtils.setInputFilter(mInputPhoneEtForPassWord, "1")
    }

    /*刷新手机号*/
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the result code and the request code must match; the cursor is then moved to the
        // end of the new text.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            val phoneNumber = data?.getStringExtra("phoneNumber")
            mInputPhoneEtForPassWord.setText(phoneNumber)
            mInputPhoneEtForPassWord.setSelection(mInputPhoneEtForPassWord.text.toString().length)
        }
    }

    // Back closes LoginUI whatever shouldExitLogin holds, and it sets the phone result before the
    // default back handling.
    override fun onBackPressed() {
        ActivityStackManager.getInstance().finishActivityByClass(LoginUI::class.java)
        setResultWithPhone()
        super.onBackPressed()
    }

    // dismissLoading runs on every pause, including when a child screen started here comes to the
    // front.
    override fun onPause() {
        super.onPause()
        dismissLoading()
    }

    // The caller always gets RESULT_OK carrying whatever is typed, trimmed and possibly empty.
    fun setResultWithPhone() {
        val intent = Intent()
        mPhoneNumber = mInputPhoneEtForPassWord.text.toString().trim()
        intent.putExtra("phoneNumber", mPhoneNumber)
        setResult(RESULT_OK, intent)
    }

    private fun createTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                mLoginTv.isEnabled = isInputValid()
            }
        }
    }

}
