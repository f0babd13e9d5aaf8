/*
 * Shows a construction site's detail screen in a "my site" mode by reusing SiteDetailUI and
 * adjusting its views. initView first reads the isMySiteHistory extra, then hides and shows layout
 * sections and wires the manager link, chat and phone-dial clicks. showSiteDetail reads that flag,
 * so it only sees the extra's value if it runs after initView. It passes the flag to both list
 * fragments before the base rendering, then fills in the owner name and the manager's rating. The
 * companion start methods put the siteId and isMySiteHistory extras on the Intent that initView
 * reads back.
 */
package com.jalrelor.people.site.ui.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.DensityUtils
import com.jalrelor.people.site.R
import com.jalrelor.people.site.bean.SiteBean
import com.jalrelor.people.site.ui.SiteDetailUI
import com.jalrelor.people.site.ui.SiteManagementPartyBActivity
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.RouterService
import display.IntentUtils
import app.listeners.ClickGuardListener
import net.evrirex.custom.AppTitleLayout
import net.evrirex.custom.RatingBar

/**
 * 我的工地详情
 */
class MySiteDetailUI : SiteDetailUI() {

    var isMySiteHistory: Boolean = false
    override fun showSiteDetail(data: SiteBean?) {
        // The flag goes onto both fragments before super.showSiteDetail, so the base rendering
        // runs with the fragments already configured.
        craftsmanListFragment.setMySiteHistory(isMySiteHistory)
        machineListFragment.setMySiteHistory(isMySiteHistory)
        super.showSiteDetail(data)

        // These steps run after super.showSiteDetail, so they override whatever the base call set
        // on the same views.
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appRightTv.visibility = View.GONE
        findViewById<TextView>(R.id.mSiteStartTimeTv).visibility = View.GONE
        // If data or managerVo is null, the text is set to null and the field is cleared.
        findViewById<TextView>(R.id.mSiteOwnerTv).text = data?.managerVo?.realName
        if (isMySiteHistory) {
            findViewById<TextView>(R.id.mSiteManagerTv).visibility = View.GONE
        }

        // 乙方评分
        val score = data?.managerVo?.grade ?: 0.0f
        // A missing or zero grade leaves the grade text unchanged. For example, grade 4.5 with
        // assess 12 shows "4.5分 12条", and a missing assess shows 0.
        if (score > 0) {
            findViewById<TextView>(R.id.mSiteManagerGradeTv).text = "${score}分 ${data?.managerVo?.assess ?: 0}条"
        }
        // The stars are set even when the score is 0, so they show empty for an unrated manager.
        findViewById<RatingBar>(R.id.mRatingBar).setStar(score)
    }

    override fun initView() {
        disablePullToRefresh(false)
        super.initView()
        // This is read after super.initView and defaults to false when the extra is absent.
        isMySiteHistory = intent.getBooleanExtra("isMySiteHistory", false)
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).setTitleText("我的工地")

        // 控制UI
        findViewById<ConstraintLayout>(R.id.layout).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.mSiteManagerUserInfoLinear).visibility = View.VISIBLE
        findViewById<TextView>(R.id.mSiteDetailMoreTv).visibility = View.GONE
        findViewById<View>(R.id.line2).visibility = View.INVISIBLE
        // This is 20dp converted to pixels and applied to all four sides. On a 3x-density screen
        // it comes to 60px each.
        val size = DensityUtils.dp2px(20f)
        findViewById<TextView>(R.id.mSiteNameTv).setPadding(size, size, size, size)

        findViewById<TextView>(R.id.mSiteManagerTv).setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // After the base onClick runs, navigation only continues when lastViewId is
                // positive.
                if (lastViewId <= 0) return
                SiteManagementPartyBActivity.startTab(this@MySiteDetailUI, siteId.toString())
            }
        })

        findViewById<ImageView>(R.id.mMessageIv).setOnClickListener {
            // The fast-click guard drops rapid repeat taps, so only one chat is opened.
            if (ClickUtils.isFastClick()) return@setOnClickListener
            // site can still be null before data loads, in which case null user fields are passed
            // to openChat.
            NavigationHelper.getService(RouterService::class.java)
                .openChat(context, false, findViewById<ImageView>(R.id.mMessageIv), site?.managerVo?.userUnique, site?.managerVo?.nickname, site?.managerVo?.realName)
        }
        findViewById<ImageView>(R.id.mCallPhoneIv).setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            // A null site or mobile number is passed straight to dialPhone.
            IntentUtils.dialPhone(context, site?.managerVo?.mobile)
        }
    }

    override fun onRetryData() {
        // A retry reloads only the basic site info, and does nothing when mPresenter is null.
        mPresenter?.getSiteBasicInfo(siteId)
    }


    companion object {
        /**
         * 启动界面
         */
        fun start(act: Activity?, siteId: Long?) {
            startWithHistory(act, siteId, false)
        }

        fun startWithHistory(act: Activity?, siteId: Long?, isMySiteHistory: Boolean) {
            // A null activity makes the call do nothing, with no error.
            if (act != null) {
                val intent = Intent(act, MySiteDetailUI::class.java)
                intent.putExtra("siteId", siteId)
                intent.putExtra("isMySiteHistory", isMySiteHistory)
                act.startActivity(intent)
            }
        }

    }
}
