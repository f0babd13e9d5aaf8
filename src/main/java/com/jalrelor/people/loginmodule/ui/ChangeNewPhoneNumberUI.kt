/*
 * Bind-phone screen switched into change-number mode; a successful change opens
 * ChangePhoneSuccessUI without finishing this screen.
 */
package com.jalrelor.people.loginmodule.ui

import android.content.Intent

import androidx.appcompat.widget.AppCompatTextView

import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.loginmodule.R

class ChangeNewPhoneNumberUI : BindPhoneUI() {

    override fun initView() {
        // Set before super.initView, which reads the flag to relabel the screen.
        isChangingPhone = true
        super.initView()
        val tv_resent_verify_code = R.id.tv_resent_verify_code
        // Clears the selected state that BindPhoneUI gives the resend button.
        findViewById<AppCompatTextView>(tv_resent_verify_code).isSelected = false
    }

    override fun onMobileChanged(mobileNew: String?) {
        startActivity(Intent(this, ChangePhoneSuccessUI::class.java))
    }

    override fun onPasswordResetFailed(msg: String?) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }
}
