/*
 * Success screen shown after a phone change; it uses no presenter. All three exits log the user
 * out through LoginService. The back arrow logs out and finishes, system back finishes and then
 * logs out, and the login button logs out and opens the login route after a delay.
 */
package com.jalrelor.people.loginmodule.ui

import android.os.Handler
import android.view.View
import android.widget.TextView

import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.people.loginmodule.R
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.LoginService

import net.evrirex.custom.AppTitleLayout

open class ChangePhoneSuccessUI : BaseStateBarActivity<BasePresenter<*, *>>() {

    override fun getLayoutId(): Int  = R.layout.l_m_ui_change_phone_success

    private fun onBackClick(view: View) {
        NavigationHelper.getService(LoginService::class.java).logout(this)
        finish()
    }

    private fun onLoginClick(view:View){
        if (ClickUtils.isFastClick()) return
        NavigationHelper.getService(LoginService::class.java).logout(this)
        // The /login/LoginUI route starts 50 ms after logout through a Handler on the current
        // looper, and this screen itself is not finished.
        Handler().postDelayed({
            navigateToLogin()
        },50)
    }

    override fun initView() {
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appBackView.setOnClickListener {onBackClick(it) }
        findViewById<TextView>(R.id.mToLoginTv).setOnClickListener { onLoginClick(it) }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        NavigationHelper.getService(LoginService::class.java).logout(this)

    }

    private fun navigateToLogin() {
        NavigationHelper.startActivityByAction(this, "/login/LoginUI")
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }
}
