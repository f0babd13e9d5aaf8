/*
 * Turns FindPwdInputPhoneUI into a registration step. It sets isRegister before super.initView
 * runs, then replaces the title and button text and shows the agreement group with its box
 * unchecked.
 */
package com.jalrelor.people.loginmodule.ui

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.jalrelor.people.loginmodule.R

class RegisterInputPhoneUI : FindPwdInputPhoneUI() {
    override fun initView() {
        isRegister = true
        super.initView()
        findViewById<TextView>(R.id.tv_find_reg).text = "欢迎注册云帆"
        findViewById<TextView>(R.id.mNextTv).text = "获取短信验证码"
        findViewById<CheckBox>(R.id.mAgreementCb_find_reg).isChecked = false
        findViewById<Group>(R.id.mAgreementGroup).visibility = View.VISIBLE
    }
}
