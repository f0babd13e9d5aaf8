/*
 * Lets a site's move-in and move-out switches be read and changed, and opens the punch settings
 * page and the site authorization list. initView reads siteId and canAuth from the intent, asks
 * the presenter for the current settings and wires the click and switch listeners.
 * showSiteSettingInfo sets the switches from the server data and updateSiteSettingInfoFailed flips
 * them back, and both raise the shared ignoreCheckChange flag so that a switch changed by code
 * sends no update.
 */
package com.jalrelor.people.site.ui

import android.content.Intent
import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.network.ServerUrls
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.people.site.R
import com.jalrelor.people.site.base.BaseSiteActivity
import com.jalrelor.people.site.bean.SiteSettingInfoBean
import com.jalrelor.people.site.ui.auth.AuthListUI
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.RouterService

/**
 * 工地设置
 */
class SiteSettingUI : BaseSiteActivity() {

    /** Set before reverting a switch so that its listener skips the next change. */
    var ignoreCheckChange = false

    override fun initView() {
        // A missing extra gives -1, which is still passed unchanged to the presenter, the punch
        // settings URL and the authorization list.
        val siteId = intent.getLongExtra("siteId", -1)
        val canAuth = intent.getBooleanExtra("canAuth", false)

        mPresenter?.getSiteSettingInfo(siteId)

        findViewById<TextView>(R.id.mWorkSettingTv).setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            NavigationHelper.getService(RouterService::class.java)
                .openUrl(ServerUrls.UrlBuilder.getPunchSettingUrl(siteId.toString()))
        }

        // The authorization entry is only ever made visible here; with canAuth false it keeps its
        // layout visibility, while its click listener is set either way.
        if (canAuth) {
            findViewById<TextView>(R.id.mSiteAuthTv).visibility = View.VISIBLE
        }

        findViewById<TextView>(R.id.mSiteAuthTv).setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            startActivity(Intent(this, AuthListUI::class.java).apply {
                this.putExtra("siteId", siteId)
            })
        }

        // The server value is inverted: checked sends 0 and unchecked sends 1, and only the
        // changed field is passed. When the flag is up, the change came from code, so the flag is
        // consumed and no request is sent.
        findViewById<Switch>(R.id.mMoveInSwitch).setOnCheckedChangeListener { _, isChecked ->
            if (ignoreCheckChange) {
                ignoreCheckChange = false
                return@setOnCheckedChangeListener
            }
            mPresenter?.updateSiteSettingInfo(siteId, accessSwitch = if (isChecked) 0 else 1)
        }

        findViewById<Switch>(R.id.mMoveOutSwitch).setOnCheckedChangeListener { _, isChecked ->
            if (ignoreCheckChange) {
                ignoreCheckChange = false
                return@setOnCheckedChangeListener
            }
            mPresenter?.updateSiteSettingInfo(siteId, leaveSwitch = if (isChecked) 0 else 1)
        }
    }

    override fun showSiteSettingInfo(data: SiteSettingInfoBean?) {
        setCheckedSilently(findViewById(R.id.mMoveInSwitch), data?.accessSwitch == 0)
        setCheckedSilently(findViewById(R.id.mMoveOutSwitch), data?.leaveSwitch == 0)
    }

    /**
     * The flag is raised only when the state will really change, because Switch calls its listener
     * only on a change; raising it without one would leave it up and swallow the user's next
     * toggle.
     */
    private fun setCheckedSilently(switch: Switch, checked: Boolean) {
        if (switch.isChecked != checked) {
            ignoreCheckChange = true
            switch.isChecked = checked
        }
    }

    override fun updateSiteSettingInfoFailed(
        msg: String?,
        siteId: Long,
        accessSwitch: Int?,
        leaveSwitch: Int?
    ) {
        ToastUtils.showGrayIfNotEmpty(msg)

        ignoreCheckChange = true

        if (accessSwitch != null) {
            findViewById<Switch>(R.id.mMoveInSwitch).let { it.isChecked = !it.isChecked }
        }

        if (leaveSwitch != null) {
            findViewById<Switch>(R.id.mMoveOutSwitch).let { it.isChecked = !it.isChecked }
        }

    }

    override fun getLayoutId() = R.layout.cam_ui_site_setting

    override fun showTypeLoadError(msg: String?) {
        super.showTypeLoadError(msg)
    }
}
