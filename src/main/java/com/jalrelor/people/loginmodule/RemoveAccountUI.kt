/*
 * Shows the account cancellation screen. It builds three tip texts from HTML string resources, the
 * first with the masked phone number from LoginService. The remove button's enabled state follows
 * the checkbox. A confirmed dialog opens ChangePhoneNumberUI with ACTION_REMOVE_ACCOUNT set to
 * true. The screen uses no presenter.
 */
package com.jalrelor.people.loginmodule

import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.CompoundButton

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.utils.ClickUtils
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.DialogService
import com.evrirex.arouter.service.LoginService
import com.evrirex.arouter.service.RouterService

import kotlinx.android.synthetic.main.l_m_ui_remove_account.*

/**
 * 注销账号界面
 */
@Route(path = "/login/RemoveAccountUI")
class RemoveAccountUI : BaseStateBarActivity<BasePresenter<*, *>>() {

    override fun getLayoutId() = R.layout.l_m_ui_remove_account

    override fun initView() {
        setAccountTips1()
        setAccountTips2()
        setAccountTips3()
        mCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            updateRemoveButton(buttonView, isChecked)
        }
        mRemoveAccountTv.setOnClickListener { view ->
            showRemoveConfirm(view)
        }
    }

    private fun showRemoveConfirm(view: View) {
        // Ignores rapid repeat taps so the dialog isn't opened twice.
        if (ClickUtils.isFastDoubleClick()) return
        NavigationHelper.getService(DialogService::class.java).showConfirmDialog(this, "确认注销账号吗？", "账号注销后，所有用户数据无法恢复，请谨慎操作。", "取消", "确认", true) { confirm, which ->
            if (confirm) {
                // ChangePhoneNumberUI is opened with the removal flag rather than the account
                // being removed here.
                val intent = Intent(this, ChangePhoneNumberUI::class.java)
                intent.putExtra("ACTION_REMOVE_ACCOUNT", true)
                startActivity(intent)
            }
        }
    }

    // No presenter; the screen only shows text and hands off to other screens.
    override fun createPresenter() = null

    private fun setAccountTips1() {
        val phoneNumber = NavigationHelper.getService(LoginService::class.java).getPhone()
        //手机号中间四位替换为****
        val pattern = "(\\d{3})\\d{4}(\\d{4})".toRegex()
        val replacement = "$1****$2"
        val formattedPhoneNumber = pattern.replace(phoneNumber, replacement)
        val content = getString(R.string.l_m_remove_account_tips1, formattedPhoneNumber)
        // The masked number is placed into the string before the HTML is parsed, so the resource's
        // markup applies around it.
        mAccountTipsTv.text = Html.fromHtml(content)
    }

    private fun setAccountTips2() {
        mTips2Tv.text = Html.fromHtml(getString(R.string.l_m_remove_account_tips2))
    }

    private fun setAccountTips3() {
        mRemoveAgreementTv.text = Html.fromHtml(getString(R.string.l_m_remove_account_tips3))
        mRemoveAgreementTv.setOnClickListener { view ->
            openAgreement(view)
        }
    }

    private fun openAgreement(view: View) {
        // Same repeat-tap guard as the remove button, so the page isn't opened twice.
        if (ClickUtils.isFastDoubleClick()) return
        val url = "https://static.app.example/agreement/account-cancellation.html"
        NavigationHelper.getService(RouterService::class.java).openUrl(url)
    }

    private fun updateRemoveButton(buttonView: CompoundButton, isChecked: Boolean) {
        // Ticking the checkbox is the only path shown that enables removal.
        mRemoveAccountTv.setEnabled(isChecked)
    }
}
