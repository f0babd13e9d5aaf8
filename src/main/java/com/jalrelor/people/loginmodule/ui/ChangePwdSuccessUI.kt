/*
 * Reuses the phone-change success screen for a password change, relabelling the title, the message
 * and the button.
 */
package com.jalrelor.people.loginmodule.ui

import android.view.View
import android.widget.TextView

import com.jalrelor.people.loginmodule.R

import net.evrirex.custom.AppTitleLayout

class ChangePwdSuccessUI : ChangePhoneSuccessUI() {

    override fun initView() {
        super.initView()
        val mAppTitleLayout = R.id.mAppTitleLayout
        findViewById<AppTitleLayout>(mAppTitleLayout).setTitleText("修改登录密码")
        findViewById<TextView>(R.id.tv).setText("密码修改成功")
        val mToLoginTv = R.id.mToLoginTv
        findViewById<TextView>(mToLoginTv).setText("返回设置")
        // These listeners replace the ones the parent set in initView, so the back arrow and the
        // button only finish, with no logout; onBackPressed likewise skips the parent's logout.
        findViewById<AppTitleLayout>(mAppTitleLayout).appBackView.setOnClickListener { onBackClick(it) }
        findViewById<TextView>(mToLoginTv).setOnClickListener { onSettingsClick(it) }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSettingsClick(view: View) {
        finish()
    }

    override fun onBackPressed() {
        finish()
    }
}
