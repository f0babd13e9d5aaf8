/*
 * Collects a mobile number and grants it access to the site from the "siteId" extra. The create
 * button checks the number, asks for confirmation, then shows a loading view and calls
 * inviteSiteMember. On onSubmitSuccess it opens AuthSuccessUI with the number and site id and
 * closes itself with RESULT_OK, which AuthListUI takes as the cue to refresh.
 */
package com.jalrelor.people.site.ui.auth

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.EditTextUtils
import com.jalrelor.people.site.R
import com.jalrelor.people.site.base.BaseSiteActivity
import com.jalrelor.toolslib.dialog.CommonDialog
import net.evrirex.custom.ClearEditText

/**
 * @describe：授权用户
 */
class AuthUserUI : BaseSiteActivity() {
    private val siteIdLazy = lazy {
        intent.getLongExtra("siteId", 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.cam_ui_auth_user
    }

    override fun initView() {
        EditTextUtils.applyInputFilter(findViewById<ClearEditText>(R.id.mMobileInputEt), "1")
        findViewById<TextView>(R.id.mCreateAddressTv).setOnClickListener {
            onCreateClick(it)
        }
    }

    /**
     * 授权
     */
    private fun onCreateClick(view: View) {
        if (ClickUtils.isFastClick()) return
        val mobile = findViewById<ClearEditText>(R.id.mMobileInputEt).text.toString()
        // Only the length is checked: exactly 11 characters passes, and a 10-character entry is
        // rejected with a toast.
        if (mobile.length != 11) {
            ToastUtils.showGrayIfNotEmpty("请输入正确的手机号")
            return
        }
        // The confirm action passes the checked number on to submitGrant.
        CommonDialog.CommonDialogBuilder()
            .setTitle("确认对此账号授权吗？")
            .setContent("账号:$mobile")
            .setTitleVisible(true)
            .setCloseVisible(false)
            .setLeftVisible(true)
            .setRightVisible(true)
            .setLeftText("取消")
            .setRightText("确认授权")
            .setRightListener { dialog -> submitGrant(mobile, dialog) }
            .createForActivity(this).showWithTag("close")
    }

    /**
     * 确认授权
     */
    private fun submitGrant(mobile: String, dialog: CommonDialog) {
        showLoading()
        mPresenter?.inviteSiteMember(getSiteId(), mobile)
    }

    override fun showJoinSiteFailed(msg: String?) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    override fun onSubmitSuccess() {
        val intent = Intent(this, AuthSuccessUI::class.java)
        intent.putExtra("mobile", findViewById<ClearEditText>(R.id.mMobileInputEt).text.toString())
        intent.putExtra("siteId", getSiteId())
        startActivity(intent)
        // The result is set before finish so that the list screen receives RESULT_OK when this
        // screen closes. The success screen has already been started, so it stays on top.
        setResult(RESULT_OK)
        finish()
    }

    private fun getSiteId() = siteIdLazy.value
}
