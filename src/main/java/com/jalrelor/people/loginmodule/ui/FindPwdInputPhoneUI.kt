/*
 * First step of the forgot-password flow, also subclassed for registration, where the user enters
 * a phone number and taps next to request a verification code. initView inflates the phone section
 * into the shared login layout and prefills and colors it from any "phoneNumber" extra.
 * onNextClick validates the input, confirms the agreement and calls sendVerifyCode.
 * onQuickLoginCompleted, which nothing in this file calls, opens the code-and-password screen
 * carrying the incoming extras plus the number. Leaving through finish or back returns the typed
 * number to the caller as the result.
 */
package com.jalrelor.people.loginmodule.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.EditTextUtils
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.people.loginmodule.R
import com.jalrelor.people.loginmodule.ui.base.BaseLoginUI
import com.jalrelor.people.loginmodule.ui.dialog.AgreementDialog
import com.jalrelor.people.loginmodule.utils.PhoneUtils
import com.evrirex.arouter.NavigationHelper
import kotlinx.android.synthetic.main.l_m_include_find_input_phone.*
import kotlinx.android.synthetic.main.l_m_ui_login.*
import app.network.NetworkUtils
import app.util.IntentRouter

open class FindPwdInputPhoneUI : BaseLoginUI() {
    override fun getLayoutId(): Int {
        return R.layout.l_m_ui_login
    }

    /**
     * 是否为注册
     */
    var isRegister = false

    /**
     * 电话号码
     * */
    var phoneNumber: String? = null

    private fun sendVerifyCode() {
        if (isRegister) {
            mPresenter.checkMobileRegistered(phoneNumber)
        } else {
            //修改密码 忘记密码获取验证码
            showLoading()
            mPresenter.getVerifyCode(phoneNumber, "forgetPW")
        }
    }

    override fun finish() {
        // Every call to finish on this screen first stores the typed number as the result.
        setResultPhone()
        super.finish()
    }

    override fun onQuickLoginCompleted() {
        val intent: Intent
        // The register subclass moves on to RegisterInputPwdUI and anything else to
        // FindPwdChangePwdUI, which reads the number from the "phoneNumber" extra.
        if (this is RegisterInputPhoneUI) {
            intent = Intent(this, RegisterInputPwdUI::class.java)
        } else {
            intent = Intent(this, FindPwdChangePwdUI::class.java)
        }
        phoneNumber = edt_iphone.text.toString().trim()
        // copyExtras carries this screen's incoming extras over, and the current number is then
        // added on top of them.
        IntentRouter.copyExtras(getIntent(), intent).putExtra("phoneNumber", phoneNumber)
        startActivity(intent)
    }

    fun setResultPhone() {
        val resultIntent = Intent()
        phoneNumber = edt_iphone.text.toString().trim()
        resultIntent.putExtra("phoneNumber", phoneNumber)
        // RESULT_OK with the number lets the opener receive it even when the user backs out.
        this.setResult(RESULT_OK, resultIntent)
    }

    //region Listener
    override fun onThirdPartyLoginFailed(msg: String?) {
        super.onThirdPartyLoginFailed(msg)
        ToastUtils.showWarning(msg)
    }

    override fun initView() {
        super.initView()
        mAppTitleLayout.appRightTv.text = ""
        mViewStubInputPhone.apply {
            layoutResource = R.layout.l_m_include_find_input_phone
        }.inflate()
        mOtherLoginGroup.visibility = View.GONE
        phoneNumber = intent.getStringExtra("phoneNumber")
        if (!TextUtils.isEmpty(phoneNumber)) {
            edt_iphone.setText(phoneNumber)
            // A prefilled number colors the next button through PhoneUtils, while later edits use
            // the simpler rule in the watcher below.
            mNextTv.setBackgroundResource(if (PhoneUtils.isValidPhoneNumber(phoneNumber!!)) R.drawable.base_shape_blue_rectangle_22 else R.drawable.l_m_base_shape_gray_rectangle_22)
        }
        mAgreementUserTv.setOnClickListener { onUserAgreementClick(this@FindPwdInputPhoneUI, it) }
        mAgreementPrivacyTv.setOnClickListener { onPrivacyClick(this@FindPwdInputPhoneUI, it) }
        edt_iphone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The button turns blue only for an 11-character entry starting with "1" and gray
                // otherwise, but it still accepts clicks either way.
                mNextTv.setBackgroundResource(if (s != null && s.length == 11 && s.startsWith("1")) R.drawable.base_shape_blue_rectangle_22 else R.drawable.l_m_base_shape_gray_rectangle_22)
            }
        })
        mNextTv.setOnClickListener { onNextClick(this@FindPwdInputPhoneUI, it) }
        edt_iphone.requestFocus()
        KeyboardUtils.showSoftInput(edt_iphone, this)
        EditTextUtils.setPrefix(edt_iphone, "1")
    }

    override fun onBackPressed() {
        // Records the result on back as well.
        setResultPhone()
        super.onBackPressed()
    }

    /**
     * 用户协议
     * */
    private fun onUserAgreementClick(fragment: FindPwdInputPhoneUI, view: View) {
        val bundle = Bundle().apply {
            putString("typeId", 1.toString())
        }
        NavigationHelper.startActionFromContextWithBundle(
            fragment.getContext(),
            "/minepage/DealActivity", bundle
        )
        KeyboardUtils.hideSoftInput(fragment)
    }

    private fun onPrivacyClick(fragment: FindPwdInputPhoneUI, view: View) {
        val bundle = Bundle().apply {
            putString("typeId", 2.toString())
        }
        NavigationHelper.startActionFromContextWithBundle(
            fragment.getContext(),
            "/minepage/DealActivity", bundle
        )
        KeyboardUtils.hideSoftInput(fragment)
    }

    private fun onNextClick(fragment: FindPwdInputPhoneUI, view: View) {
        KeyboardUtils.hideSoftInput(fragment)
        // The keyboard is hidden first, then the fast-click and network guards run, in the same
        // order as on the change-password screen.
        if (ClickUtils.isFastClick()) {
            return
        }
        if (!NetworkUtils.isNetworkConnected(BaseApplication.getApplication())) {
            //网络错误
            ToastUtils.showError(fragment.resources.getString(R.string.l_m_network_not_available))
            return
        }
        fragment.phoneNumber = fragment.edt_iphone.text.toString().trim()
        // Only an empty entry is rejected here; the 11-character check happens later, on the
        // change-password screen.
        if (fragment.phoneNumber!!.length == 0) {
            ToastUtils.showWarning("请输入正确的手机号")
            return
        }
        if (!fragment.mAgreementCb_find_reg.isChecked) {
            // If the agreement is unticked, the dialog asks first; a true answer ticks the box and
            // sends the code, and any other answer stops.
            AgreementDialog(fragment) {
                if (it) {
                    fragment.mAgreementCb_find_reg.isChecked = true
                    fragment.sendVerifyCode()
                }
            }.show()
            return
        }
        fragment.sendVerifyCode()
    }
    //endregion

}
