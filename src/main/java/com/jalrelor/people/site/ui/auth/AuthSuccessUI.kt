/*
 * Confirms a granted authorization and lets the owner share the site. The share button asks the
 * presenter for share data for the "siteId" extra. showSiteShare passes that data to shareSite,
 * which builds a ShareBean and hands it to the registered share bridge. The close button only
 * finishes the screen.
 */
package com.jalrelor.people.site.ui.auth

import android.text.Html
import android.view.View
import android.widget.TextView
import com.jalrelor.common.base.bean.ShareBean
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.people.site.R
import com.jalrelor.people.site.base.BaseSiteActivity
import com.jalrelor.people.site.bean.SiteShareBean
import bridge.ServiceRegistry

/**
 * @describe：
 *  授权成功
 */
class AuthSuccessUI : BaseSiteActivity() {
    private val mobileLazy = lazy {
        intent.getStringExtra("mobile")
    }
    private val siteIdLazy = lazy {
        intent.getLongExtra("siteId", 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.cam_ui_auth_success
    }

    override fun initView() {
        // The tip string is parsed as HTML so that its markup shows as styled text.
        findViewById<TextView>(R.id.tv).text = Html.fromHtml(getString(R.string.cam_auth_tips1))
        findViewById<TextView>(R.id.mCloseTv).setOnClickListener {
            onCloseClick(it)
        }
        findViewById<TextView>(R.id.mAuthShareTv).setOnClickListener {
            onShareClick(it)
        }
    }

    /**
     * 关闭页面
     */
    private fun onCloseClick(view: View) {
        finish()
    }

    /**
     * 分享工地
     */
    private fun onShareClick(view: View) {
        // Ignores repeated taps so duplicate share requests are not sent.
        if (ClickUtils.isFastClick()) return
        mPresenter?.getSiteShare(getSiteId())
    }

    override fun showSiteShare(data: SiteShareBean?) {
        // A null result shares nothing.
        data?.let {
            shareSite(it.showName(), it.name, it.addr, it.url)
        }
    }

    /**
     * 分享工地
     */
    private fun shareSite(
        showName: String,
        name: String,
        addr: String,
        url: String
    ) {
        // The title is the display name from the share data followed by a fixed phrase. The
        // content puts the site name and the address on separate lines.
        val title = showName + " 已授权您管理他创建的工地"
        ServiceRegistry.shareBridge.share(this, ShareBean().apply {
            //分享内容
            content = "工地名称：$name\n工地位置：$addr"
            //分享标题
            setTitle(title)
            //分享缩略图(网络地址)
            imageUrl =
                "https://image.example/57119e5f-89c9-455c-8796-9f7b6576ae46-1588037598422.png"
            //分享跳转链接地址
            webUrl = url
        }, null)
    }

    override fun showMachineUnbindFailed(msg: String?) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    private fun getMobile() = mobileLazy.value

    private fun getSiteId() = siteIdLazy.value
}
