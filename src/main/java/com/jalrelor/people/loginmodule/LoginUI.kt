/*
 * Runs the login screen, which has four login panels (WeChat, QQ, SMS code and password), each
 * with its own agreement checkbox. The base class picks the panel through the on*Login callbacks,
 * and each callback shows one panel and hides the other three. onCreate reads the one-key flag
 * before super.onCreate, and initView and showErrorWithToast read it later; in one-key mode the
 * whole window is hidden and only LoginCodeUtils drives the flow. SMS and password actions check
 * their inputs, ask for consent through AgreementDialog when the box is unticked, and then call
 * mPresenter. The forgot-password and register screens are started for a result, and the phone
 * number they return is written back into the SMS phone field.
 */
package com.jalrelor.people.loginmodule

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import cn.shuzilm.auth.DuAuthMain
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.EditTextUtils
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.people.loginmodule.ui.FindPwdInputPhoneUI
import com.jalrelor.people.loginmodule.ui.LoginVerifyCodeUI
import com.jalrelor.people.loginmodule.ui.RegisterInputPhoneUI
import com.jalrelor.people.loginmodule.ui.base.BaseLoginUI
import com.jalrelor.people.loginmodule.ui.dialog.AgreementDialog
import com.jalrelor.people.loginmodule.utils.LoginChannelUtils
import com.jalrelor.people.loginmodule.utils.LoginCodeUtils
import com.jalrelor.people.loginmodule.utils.PhoneUtils
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.LoginService
import app.network.NetworkUtils
import app.util.IntentRouter
import net.evrirex.custom.ClearEditText

/**
 * ARouter registers this activity under this path. The one-key failure branch in initView
 * navigates back to this same path, without the one-key extra.
 */
@Route(path = "/login/LoginUI")
class LoginUI : BaseLoginUI() {

    override fun getLayoutId(): Int = R.layout.l_m_ui_login


    /*一键登录*/
    var oneKeyLoginOnly = false
    /**
     * The request code is shared by the forgot-password and register launches. onActivityResult
     * only acts on results that carry this code together with RESULT_OK.
     */
    val activityRequestCode = 10001

    /**
     * Only onCreate calls this, and only outside one-key mode. API level 26 gets
     * SCREEN_ORIENTATION_SENSOR and every other level gets UNSPECIFIED. Any exception from setting
     * requestedOrientation is printed and ignored, so creation continues.
     */
    private fun lockOrientation() {
        try {
            if (Build.VERSION.SDK_INT == 26) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Configures the DuAuthMain singleton with a key and a secret each time initView runs.
     */
    private fun initDuAuthSdk() {

        val duAuth = DuAuthMain.getInstance(getContext())
        duAuth.setSDKInfo(
            "YOUR_DU_AUTH_PUBLIC_KEY",
            "YOUR_DU_AUTH_APP_SECRET"
        )
    }

    /**
     * The four panel callbacks form a set in which each one makes a single panel visible and hides
     * the others. A new panel view must be added to all four callbacks, or it stays visible when
     * another panel is chosen.
     */
    override fun onWechatLogin() {
        findViewById<View>(R.id.view_wx).visibility = View.VISIBLE
        findViewById<View>(R.id.view_qq).visibility = View.GONE
        findViewById<View>(R.id.view_phone).visibility = View.GONE
        findViewById<View>(R.id.view_pass_word).visibility = View.GONE
    }

    override fun onQqLogin() {
        findViewById<View>(R.id.view_wx).visibility = View.GONE
        findViewById<View>(R.id.view_qq).visibility = View.VISIBLE
        findViewById<View>(R.id.view_phone).visibility = View.GONE
        findViewById<View>(R.id.view_pass_word).visibility = View.GONE
    }

    override fun onMessageLogin() {
        findViewById<View>(R.id.view_wx).visibility = View.GONE
        findViewById<View>(R.id.view_qq).visibility = View.GONE
        findViewById<View>(R.id.view_phone).visibility = View.VISIBLE
        findViewById<View>(R.id.view_pass_word).visibility = View.GONE
    }

    override fun onPasswordLogin() {
        findViewById<View>(R.id.view_wx).visibility = View.GONE
        findViewById<View>(R.id.view_qq).visibility = View.GONE
        findViewById<View>(R.id.view_phone).visibility = View.GONE
        findViewById<View>(R.id.view_pass_word).visibility = View.VISIBLE
    }

    /**
     * Opens LoginVerifyCodeUI. It carries the extras this screen was started with, plus the
     * trimmed phone number from the SMS panel under "phoneNumber".
     */
    override fun onQuickLoginCompleted() {
        val stringExtra = findViewById<ClearEditText>(R.id.mInputPhoneEt).text.toString().trim()
        val intent = Intent(this, LoginVerifyCodeUI::class.java)
        IntentRouter.copyExtras(getIntent(), intent)
            .putExtra("phoneNumber", stringExtra)
        startActivity(intent)
    }

    /**
     * super.initView runs first, so the base setup is done before any views are looked up.
     * LoginChannelUtils picks which panel starts visible, and the other panels keep whatever
     * visibility the layout gives them.
     */
    override fun initView() {
        super.initView()
        initDuAuthSdk()
        if (LoginChannelUtils.isPhoneLoginPreferred(this)) {
            findViewById<View>(R.id.view_phone).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.view_wx).visibility = View.VISIBLE
        }
        // In one-key mode the root layout and the decor view are hidden, so the user sees no login
        // form. On failure the screen finishes first. Code "700001" then reopens this route
        // without the extra, which shows the full form. Any other code hands over to
        // LoginService.openLogin. Success needs no action here.
        if (oneKeyLoginOnly) {
            rootLayout.visibility = View.GONE
            window.decorView.visibility = View.GONE
            LoginCodeUtils.startOneKeyLogin(this, mPresenter,
                object : LoginCodeUtils.Callback() {
                    override fun onFailure(code: String) {
                        finish()
                        if ("700001" == code) {
                            NavigationHelper.navigate(
                                this@LoginUI,
                                "/login/LoginUI"
                            )
                        } else {
                            NavigationHelper.getService(LoginService::class.java).openLogin()
                        }
                    }

                    override fun onSuccess() {
                    }
                })
        }


        // Every agreement checkbox starts unticked each time initView runs. The SMS and password
        // actions therefore show AgreementDialog until the user consents.
        findViewById<CheckBox>(R.id.mAgreementCb_wx).isChecked = false
        findViewById<CheckBox>(R.id.mAgreementCb_qq).isChecked = false
        findViewById<CheckBox>(R.id.mAgreementCb_sms).isChecked = false
        findViewById<CheckBox>(R.id.mAgreementCb_pw).isChecked = false


        val smsGetClickLayout = findViewById<LinearLayout>(R.id.mSmsGetTv)
        smsGetClickLayout?.setOnClickListener {
            onSmsGetClick(it)
        }
        val wxCommitLayout = findViewById<LinearLayout>(R.id.bt_commit_wx)
        wxCommitLayout?.setOnClickListener {
            onWxAgreementCheck(it)
        }
        val wxUserAgreementTv = findViewById<TextView>(R.id.mAgreementUserTv_wx)
        wxUserAgreementTv?.setOnClickListener { v -> onWxUserAgreementClick(v) }
        val wxPrivacyTv = findViewById<TextView>(R.id.mAgreementPrivacyTv_wx)
        wxPrivacyTv?.setOnClickListener { v -> onWxPrivacyClick(v) }



        val qqPrivacyTv = findViewById<TextView>(R.id.mAgreementPrivacyTv_qq)
        qqPrivacyTv?.setOnClickListener { v -> onQqPrivacyClick(v) }
        val qqCommitLayout = findViewById<LinearLayout>(R.id.bt_commit_qq)
        qqCommitLayout?.setOnClickListener {
            onQqAgreementCheck(it)
        }
        val qqUserAgreementTv = findViewById<TextView>(R.id.mAgreementUserTv_qq)
        qqUserAgreementTv?.setOnClickListener { v -> onQqUserAgreementClick(v) }

        // The initial enabled state comes from PhoneUtils.isValidPhoneNumber. After that, the
        // watcher added below decides it with its own inline rule.
        findViewById<LinearLayout>(R.id.mSmsGetTv).isEnabled = PhoneUtils.isValidPhoneNumber(
            findViewById<ClearEditText>(R.id.mInputPhoneEt).text.toString().trim()
        )
        EditTextUtils.applyInputLimit(findViewById<ClearEditText>(R.id.mInputPhoneEt), "1")


        val smsUserAgreementTv = findViewById<TextView>(R.id.mAgreementUserTv_sms)
        smsUserAgreementTv?.setOnClickListener { v -> onSmsUserAgreementClick(v) }
        val smsPrivacyTv = findViewById<TextView>(R.id.mAgreementPrivacyTv_sms)
        smsPrivacyTv?.setOnClickListener { v -> onSmsPrivacyClick(v) }

        findViewById<ClearEditText>(R.id.mInputPwdEt)?.setImageOnClickListener { v ->
            onTogglePasswordVisibility(v)
        }
        // Each password-panel field gets its own watcher instance. Either instance recomputes the
        // login button state from both fields through isPasswordInputValid.
        val pwdPhoneEdit = findViewById<ClearEditText>(R.id.mInputPhoneEtForPassWord)
        pwdPhoneEdit?.addTextChangedListener(createLoginButtonWatcher())

        val pwdEdit = findViewById<ClearEditText>(R.id.mInputPwdEt)
        pwdEdit?.addTextChangedListener(createLoginButtonWatcher())


        //设置电话号码
        val loginPhone = findViewById<EditText>(R.id.mInputPhoneEt)
        // The watchers are already attached at this point, so this setText also updates the login
        // button state for the copied number.
        pwdPhoneEdit?.setText(loginPhone?.text.toString().trim())

        val loginButtonLayout = findViewById<LinearLayout>(R.id.mLoginTv)
        loginButtonLayout?.setOnClickListener {
            onPasswordLoginClick(it)
        }



        val pwUserAgreementTv = findViewById<TextView>(R.id.mAgreementUserTv_pw)
        pwUserAgreementTv?.setOnClickListener { v -> onPwUserAgreementClick(v) }
        val pwPrivacyTv = findViewById<TextView>(R.id.mAgreementPrivacyTv_pw)
        pwPrivacyTv?.setOnClickListener { v -> onPwPrivacyClick(v) }

        val forgetPwdLayout = findViewById<LinearLayout>(R.id.mForgetPwdTv)
        forgetPwdLayout?.setOnClickListener {
            onForgetPwdClick(it)
        }
        val registerLayout = findViewById<LinearLayout>(R.id.mRegisterAccountTv)
        registerLayout?.setOnClickListener {
            onRegisterClick(it)
        }
        EditTextUtils.applyInputLimit(findViewById<ClearEditText>(R.id.mInputPhoneEtForPassWord), "1")


        val phoneEditText = findViewById<EditText>(R.id.mInputPhoneEt)
        // The SMS button is enabled only for 11 characters starting with "1". For example,
        // "13800000000" enables it, while "23800000000" or a 10-character "1380000000" disables
        // it.
        phoneEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // 检查手机号是否有效
                val isValid = (s?.length ?: 0) == 11 && (s?.startsWith("1") ?: false)
                findViewById<LinearLayout>(R.id.mSmsGetTv).isEnabled = isValid
            }
        })
    }

    /**
     * The checkbox is ticked before it is read, so loginWithWechat always receives true from this
     * handler.
     */
    private fun onWxAgreementCheck(view: View) {
        findViewById<CheckBox>(R.id.mAgreementCb_wx).isChecked = true
        loginWithWechat(findViewById<CheckBox>(R.id.mAgreementCb_wx).isChecked)
    }

    /**
     * This pattern repeats for the WeChat, QQ, SMS and password panels. Taps inside 2000 ms are
     * dropped. Privacy handlers open /minepage/DealActivity with typeId "2" and user-agreement
     * handlers use "1". The keyboard is hidden after the navigation call.
     */
    private fun onWxPrivacyClick(view: View) {
        //隐私政策
        if (ClickUtils.isFastClick(2000)) {
            return
        }

        val bundle = Bundle()
        bundle.putString("typeId", "2")
        NavigationHelper.navigateWithBundle(getContext(), "/minepage/DealActivity", bundle)
        KeyboardUtils.hideSoftInput(this)
    }

    private fun onWxUserAgreementClick(view: View) {
        //用户协议
        if (ClickUtils.isFastClick(2000)) {
            return
        }
        val bundle = Bundle()
        bundle.putString("typeId", "1")
        NavigationHelper.navigateWithBundle(getContext(), "/minepage/DealActivity", bundle)
        KeyboardUtils.hideSoftInput(this)
    }

    /**
     * Like the WeChat handler, this ticks the QQ checkbox first, so loginWithQq always receives
     * true.
     */
    private fun onQqAgreementCheck(view: View) {
        findViewById<CheckBox>(R.id.mAgreementCb_qq).isChecked = true
        loginWithQq(findViewById<CheckBox>(R.id.mAgreementCb_qq).isChecked)
    }

    private fun onQqPrivacyClick(view: View) {
        //隐私政策
        if (ClickUtils.isFastClick(2000)) {
            return
        }

        val bundle = Bundle()
        bundle.putString("typeId", "2")
        NavigationHelper.navigateWithBundle(getContext(), "/minepage/DealActivity", bundle)
        KeyboardUtils.hideSoftInput(this)
    }

    private fun onQqUserAgreementClick(view: View) {
        //用户协议
        if (ClickUtils.isFastClick(2000)) {
            return
        }
        val bundle = Bundle()
        bundle.putString("typeId", "1")
        NavigationHelper.navigateWithBundle(getContext(), "/minepage/DealActivity", bundle)
        KeyboardUtils.hideSoftInput(this)
    }

    /**
     * The keyboard is hidden before the debounce check, so even a dropped tap closes it. The
     * checks run in this order: empty phone, unticked agreement, then network. If the user
     * declines the dialog, nothing is sent; if they accept, the box is ticked and the code is
     * requested right away.
     */
    private fun onSmsGetClick(view: View) {
        KeyboardUtils.hideSoftInput(this)
        if (ClickUtils.isFastClick(2000)) {
            return
        }

        if (TextUtils.isEmpty(
                findViewById<ClearEditText>(R.id.mInputPhoneEt).text.toString().trim()
            )
        ) {
            ToastUtils.showGrayIfNotEmpty("请输入手机号")
            return
        }
        if (!findViewById<CheckBox>(R.id.mAgreementCb_sms).isChecked) {
            val dialog = AgreementDialog(this@LoginUI) { newValue ->
                if (newValue) {
                    findViewById<CheckBox>(R.id.mAgreementCb_sms).isChecked = newValue
                    val phoneNumber =
                        findViewById<ClearEditText>(R.id.mInputPhoneEt).text.toString().trim()
                    requestSmsCode(phoneNumber)
                }
            }
            dialog.show()
            return
        }
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
            ToastUtils.postGray(resources.getString(R.string.l_m_network_not_available))
            return
        }
        requestSmsCode(findViewById<ClearEditText>(R.id.mInputPhoneEt).text.toString().trim())
    }

    private fun onSmsPrivacyClick(view: View) {
        //隐私政策
        if (ClickUtils.isFastClick(2000)) {
            return
        }

        val bundle = Bundle()
        bundle.putString("typeId", "2")
        NavigationHelper.navigateWithBundle(getContext(), "/minepage/DealActivity", bundle)
        KeyboardUtils.hideSoftInput(this)
    }

    private fun onSmsUserAgreementClick(view: View) {
        //用户协议
        if (ClickUtils.isFastClick(2000)) {
            return
        }
        val bundle = Bundle()
        bundle.putString("typeId", "1")
        NavigationHelper.navigateWithBundle(getContext(), "/minepage/DealActivity", bundle)
        KeyboardUtils.hideSoftInput(this)
    }

    /**
     * Shows the loading indicator before the presenter call with purpose "login". onPause
     * dismisses it if the user leaves while the request is pending.
     */
    private fun requestSmsCode(phoneNumber: String) {
        // 显示加载动画
        showLoading()
        mPresenter.sendAuthCode(phoneNumber, "login")
    }

    /**
     * A null transformationMethod means the password is shown as plain text. Each tap switches
     * between plain text and PasswordTransformationMethod.
     */
    private fun onTogglePasswordVisibility(view: View) {
        // 检查当前输入框是否可见
        if (findViewById<EditText>(R.id.mInputPwdEt)?.transformationMethod == null) {
            // 隐藏密码
            findViewById<EditText>(R.id.mInputPwdEt)?.transformationMethod =
                PasswordTransformationMethod.getInstance()
            findViewById<EditText>(R.id.mInputPwdEt)?.isSelected
        } else {
            findViewById<EditText>(R.id.mInputPwdEt)?.transformationMethod = null
        }

        // 更新图标状态
        findViewById<EditText>(R.id.mInputPwdEt)?.isSelected =
            findViewById<EditText>(R.id.mInputPwdEt)?.transformationMethod == null
    }

    /**
     * This handler debounces with isFastDoubleClick rather than the 2000 ms window the agreement
     * links use. The checks run in this order: network, empty password, then an empty phone or a
     * phone not 11 characters long. For either phone case the handler shows a toast and then
     * closes the screen.
     */
    private fun onPasswordLoginClick(view: View) {
        KeyboardUtils.hideSoftInput(this)
        if (ClickUtils.isFastDoubleClick()) {
            return
        }

        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
            ToastUtils.postGray(resources.getString(R.string.l_m_network_not_available))
            return
        }
        val pwdInput =
            findViewById<ClearEditText>(R.id.mInputPwdEt)?.text.toString().trim()
        if (TextUtils.isEmpty(pwdInput)) {
            ToastUtils.postGray("密码不能为空")
            return
        }
        val phoneInput =
            findViewById<ClearEditText>(R.id.mInputPhoneEtForPassWord)?.text.toString().trim()
        if (TextUtils.isEmpty(phoneInput)) {
            ToastUtils.showGrayIfNotEmpty("电话号码获取失败")
            finish()
            return
        }
        if (phoneInput.length != 11) {
            ToastUtils.showGrayIfNotEmpty("电话号码有误请核对")
            finish()
            return
        }
        // 检查协议是否同意
        if (!findViewById<CheckBox>(R.id.mAgreementCb_pw)?.isChecked!!) {
            val dialog = AgreementDialog(this@LoginUI) { newValue ->
                if (newValue) {
                    findViewById<CheckBox>(R.id.mAgreementCb_pw)?.isChecked = newValue
                    // 调用密码登录
                    mPresenter.loginWithPassword(phoneInput, pwdInput, null, "password")
                }
            }
            dialog.show()
        } else {
            mPresenter.loginWithPassword(phoneInput, pwdInput, null, "password")
        }


    }

    private fun onPwPrivacyClick(view: View) {
        //隐私政策
        if (ClickUtils.isFastClick(2000)) {
            return
        }

        val bundle = Bundle()
        bundle.putString("typeId", "2")
        NavigationHelper.navigateWithBundle(getContext(), "/minepage/DealActivity", bundle)
        KeyboardUtils.hideSoftInput(this)
    }

    private fun onPwUserAgreementClick(view: View) {
        //用户协议
        if (ClickUtils.isFastClick(2000)) {
            return
        }
        val bundle = Bundle()
        bundle.putString("typeId", "1")
        NavigationHelper.navigateWithBundle(getContext(), "/minepage/DealActivity", bundle)
        KeyboardUtils.hideSoftInput(this)
    }

    /**
     * Passes the password-panel phone number to FindPwdInputPhoneUI. The number that screen
     * returns comes back through onActivityResult.
     */
    private fun onForgetPwdClick(view: View) {

        val intent = Intent(this, FindPwdInputPhoneUI::class.java)
        val phone = findViewById<ClearEditText>(R.id.mInputPhoneEtForPassWord)?.text.toString().trim()
        Log.e(TAG, "initView: $phone")
        intent.putExtra("phoneNumber", phone)
        startActivityForResult(intent, activityRequestCode)
    }

    /**
     * Same hand-off as forgot-password, but to RegisterInputPhoneUI, using the same request code,
     * so both results are handled alike.
     */
    private fun onRegisterClick(view: View) {
        // 设置输入手机号
        val intent = Intent(this@LoginUI, RegisterInputPhoneUI::class.java)
        intent.putExtra(
            "phoneNumber",
            findViewById<ClearEditText>(R.id.mInputPhoneEtForPassWord)?.text.toString().trim()
        )
        startActivityForResult(intent, activityRequestCode)

    }

    fun showTip(msg: String?) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    /**
     * In one-key mode no form is visible. An error therefore closes the screen after the base
     * class has shown its toast.
     */
    override fun showErrorWithToast(msg: String?, showNormalToast: Boolean) {
        super.showErrorWithToast(msg, showNormalToast)
        if (oneKeyLoginOnly) {
            finish()
        }
    }

    // 创建登录按钮状态监听器
    private fun createLoginButtonWatcher(): TextWatcher {
        // Built from isPasswordInputValid, so the enabled state of mLoginTv follows both
        // password-panel fields on every edit.
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // 更新登录按钮状态
                val isEnabled = isPasswordInputValid()
                findViewById<LinearLayout>(R.id.mLoginTv).isEnabled = isEnabled
            }
        }
    }

    /**
     * 验证密码登录输入是否有效
     * @return true - 有效，false - 无效
     */
    fun isPasswordInputValid(): Boolean {
        // Unlike the click handler, this reads the fields untrimmed, so surrounding spaces count
        // toward the lengths. The phone must be 11 characters starting with "1", and the password
        // must have at least 6 characters. For example, "13912345678" with "abc12" is invalid,
        // while the same phone with "abc123" is valid.
        val phone = findViewById<ClearEditText>(R.id.mInputPhoneEtForPassWord)?.text.toString()
        val pwd = findViewById<ClearEditText>(R.id.mInputPwdEt)?.text.toString()


        // 手机号验证（11位且以1开头）
        val isPhoneValid = phone.length == 11 && phone.startsWith("1")

        // 密码验证（至少6位）
        val isPwdValid = pwd.length > 5
        return isPhoneValid && isPwdValid
    }

    /**
     * The returned number goes into the SMS panel field, not the password panel, and the cursor is
     * moved to its end. A missing extra gives null, and TextView.setText treats null as empty
     * text, so the field is cleared.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 接收从其他页面返回的数据
        if (resultCode == Activity.RESULT_OK && requestCode == activityRequestCode) {
            val phoneNumber = data?.getStringExtra("phoneNumber")
            findViewById<ClearEditText>(R.id.mInputPhoneEt)?.setText(phoneNumber)
            findViewById<ClearEditText>(R.id.mInputPhoneEt)?.setSelection(
                findViewById<ClearEditText>(
                    R.id.mInputPhoneEt
                ).text.toString().length
            )
        }
    }

    /**
     * The flag must be read before super.onCreate, because later code depends on it. setTheme only
     * takes effect when called before the content view is set. In one-key mode both the theme and
     * the orientation setting are skipped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        oneKeyLoginOnly = intent.getBooleanExtra("onlyShowOneKeyLogin", false)
        if (!oneKeyLoginOnly) {
            setTheme(R.style.AppBaseTheme)
            lockOrientation()
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Clears any loading indicator left by requestSmsCode or the presenter when the screen leaves
     * the foreground.
     */
    override fun onPause() {
        super.onPause()
        dismissLoading()
    }
}
