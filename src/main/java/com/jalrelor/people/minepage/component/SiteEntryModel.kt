/*
 * Wires the create-site and join-site entries on a mine page: bindRootView stores the root view
 * and its activity and attaches the click handlers, after which updateBadges can set the two count
 * badges. Each entry click opens its site route and then records an analytics event with the
 * stored activity.
 */
package com.jalrelor.people.minepage.component

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.analytics.AnalyticsTracker
import app.listeners.ClickGuardListener
import com.jalrelor.people.R
import com.evrirex.arouter.NavigationHelper

/**
 * 创建和加入工地入口
 * 包含事件处理和UI更新逻辑
 */
class SiteEntryModel {

    /**
     * Set only by bindRootView; reading it or any lazy view below before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mActivity: AppCompatActivity

    // 根视图（工地管理区域）
    private lateinit var mRootView: View

    // 创建工地按钮背景
    private val createSiteBg: View by lazy { mRootView.findViewById<View>(R.id.createSiteBg) }

    // 加入工地按钮背景
    private val joinSiteBg: View by lazy { mRootView.findViewById<View>(R.id.joinSiteBg) }

    // 创建工地徽章
    private val createSiteBadge: TextView by lazy { mRootView.findViewById(R.id.createSiteBadger) }

    // 加入工地徽章
    private val joinSiteBadge: TextView by lazy { mRootView.findViewById(R.id.joinConstructionSiteBadger) }

    /**
     * 绑定点击事件监听器
     */
    private fun bindClickListeners() {
        createSiteBg.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // Goes on only when the ClickGuardListener base left lastViewId positive and the
                // clicked view is not null; navigation runs before the analytics event.
                if (lastViewId <= 0) return
                v ?: return

                // 跳转到创建工地页面
                NavigationHelper.startActionFromContext(v.context, "/site/siteMain")
                val trackService = AnalyticsTracker.getInstance()
                trackService.trackApp(mActivity, "首页-我的-创建工地")
            }
        })

        joinSiteBg.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                v ?: return

                // 跳转到我加入的工地页面
                NavigationHelper.startActionFromContext(v.context, "/site/MySiteActivity")
                val trackService = AnalyticsTracker.getInstance()
                trackService.trackApp(mActivity, "首页-我的-我加入的工地")
            }
        })
    }

    /**
     * 更新工地数量徽章显示
     */
    fun updateBadges(createSiteNum: Int, joinSiteNum: Int) {
        // A count of zero or below hides the badge instead of showing 0; for counts 3 and 0 the
        // create badge shows 3 and the join badge is gone.
        if (createSiteNum > 0) {
            createSiteBadge.text = createSiteNum.toString()
            createSiteBadge.visibility = View.VISIBLE
        } else {
            createSiteBadge.visibility = View.GONE
        }

        if (joinSiteNum > 0) {
            joinSiteBadge.text = joinSiteNum.toString()
            joinSiteBadge.visibility = View.VISIBLE
        } else {
            joinSiteBadge.visibility = View.GONE
        }
    }

    /**
     * 绑定根视图
     */
    fun bindRootView(rootView: View) {
        this.mRootView = rootView
        // The root view's context must be an AppCompatActivity, or this cast throws
        // ClassCastException before any listener is bound.
        this.mActivity = rootView.context as AppCompatActivity
        bindClickListeners()
    }

}
