/*
 * Shows one authorized user's record for a site and lets the owner revoke that authorization.
 * initView asks the presenter for the record by the "id" extra, and showSiteAuthUser fills the
 * four text views. The cancel button opens a confirm dialog whose confirm action asks the
 * presenter to remove the record by the same id. onSiteListEmpty then closes the screen and
 * returns that id to the caller.
 */
package com.jalrelor.people.site.ui.auth

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.people.site.R
import com.jalrelor.people.site.base.BaseSiteActivity
import com.jalrelor.people.site.bean.SiteAuthUserInfoBean
import com.jalrelor.toolslib.dialog.CommonDialog

/**
 * @describe：授权详情
 */
class AuthDetailUI : BaseSiteActivity() {
    /**
     * The extra is read once, on first use, and a missing "id" extra yields 0. That one value is
     * used for both the fetch and the removal.
     */
    private val idLazy = lazy {
        intent.getLongExtra("id", 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.cam_ui_auth_detail
    }

    override fun initView() {
        findViewById<TextView>(R.id.mAuthCancelTv).setOnClickListener {
            onCancelAuthClick(it)
        }
        showNetLoading()
        mPresenter?.getSiteAuthUserInfo(getAuthId())
    }

    override fun showSiteAuthUser(data: SiteAuthUserInfoBean?) {
        showNetLoadSuccess()
        // The mobile number goes on the first line and the authorized marker on a second line.
        findViewById<TextView>(R.id.mUserNameTv).text = data?.mobile + "\n(已授权)"
        findViewById<TextView>(R.id.mAuthSiteNameTv).text = data?.name
        findViewById<TextView>(R.id.mAuthSiteAddressTv).text = data?.addr
        findViewById<TextView>(R.id.mAuthTimeTv).text = data?.createdTime
    }

    override fun showBindMachineFailed(msg: String?) {
        showNetErrorMsg(msg)
    }

    /**
     * 取消授权
     */
    private fun onCancelAuthClick(view: View) {
        // Drops rapid repeat taps so a second confirm dialog is not stacked on the first.
        if (ClickUtils.isFastClick()) return
        CommonDialog.CommonDialogBuilder()
            .setTitle("确认取消授权吗？")
            .setContent("取消授权后，此账号将不能再查看和管理当前工地。")
            .setTitleVisible(true)
            .setCloseVisible(false)
            .setLeftVisible(true)
            .setRightVisible(true)
            .setLeftText("取消")
            .setRightText("确认")
            .setRightListener { dialog ->
                onRevokeConfirmed(dialog)
            }
            .createForActivity(this).showWithTag("close")
    }

    /**
     * 确定取消授权
     */
    private fun onRevokeConfirmed(dialog: CommonDialog) {
        mPresenter?.removeSiteRecord(getAuthId())
    }

    override fun showCraftsmanUnbindFailed(msg: String?) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    override fun onSiteListEmpty() {
        ToastUtils.showGrayMessage("取消成功")
        // The same id is returned with RESULT_OK. AuthListUI's REQUEST_CODE_REVOKE branch reads
        // this "id" extra to drop the matching row without reloading the list.
        val intent = Intent()
        intent.putExtra("id", getAuthId())
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun getAuthId() = idLazy.value
}
