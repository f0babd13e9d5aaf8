/*
 * Shows the result of an account-removal request passed in the launching intent: either a success
 * panel or a failure group that lists the server's reasons. After a successful removal, closing
 * the screen logs the user out through the routed LoginService.
 */
package com.jalrelor.people.loginmodule.ui

import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.people.loginmodule.R
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.LoginService

class RemoveAccountResultUI : BaseStateBarActivity<BasePresenter<*, *>>() {

    /**
     * Set in initView and read again in onPause to decide whether to log out.
     */
    var isSuccess = false
    var message: String? = null
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.l_m_ui_remove_account_result
    }

    override fun initView() {
        // A missing "result" extra counts as failure, so the failure group is shown.
        isSuccess = intent.getBooleanExtra("result", false)
        message = intent.getStringExtra("msg")
        if (isSuccess) {
            findViewById<LinearLayout>(R.id.mSuccessLinear).visibility = View.VISIBLE
            findViewById<Group>(R.id.mFailedGroup).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.mSuccessLinear).visibility = View.GONE
            findViewById<Group>(R.id.mFailedGroup).visibility = View.VISIBLE
            if (!message.isNullOrEmpty()) {
                val sb=StringBuilder()
                // Each CRLF-separated line of the message goes through the tips5 format string and
                // is followed by <br>, so "A\r\nB" becomes two formatted lines of HTML. A null or
                // empty message leaves the text view unchanged.
                message!!.split("\r\n").forEach {
                    sb.append(resources.getString(R.string.l_m_remove_account_tips5,it))
                        sb.append("<br>")
                }
                findViewById<TextView>(R.id.msgTv).text =
                    Html.fromHtml(sb.toString())
            }
        }

        findViewById<TextView>(R.id.mCloseTv).setOnClickListener {
            finish()
        }
    }


    override fun onPause() {
        super.onPause()
        // Logout runs only when the removal succeeded and the activity is finishing, for example
        // after the close button calls finish(). Moving to the background keeps the session.
        if (isSuccess) {
            if (isFinishing) {
                NavigationHelper.getService(LoginService::class.java).logout(this)
            }
        }
    }
}
