/*
 * Shows one worker's details on a site, with the identifiers and role supplied through ARouter,
 * and lets the viewer remove the worker or leave the site. initView injects the extras, closes the
 * page when either id is empty, and asks the presenter for the detail. showCraftsmanDetail fills
 * the banner, user and content holders and hides the exit button when isExit is 1. The exit button
 * asks for confirmation, shows a loading overlay and calls the presenter, and a success callback
 * posts RefreshEvent and closes the page.
 */
package com.jalrelor.people.site.ui

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.res.ResourcesCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.site.R
import com.jalrelor.people.site.base.BaseSiteActivity
import com.jalrelor.people.site.bean.SiteCraftsmanDetailBean
import com.jalrelor.people.site.moudel.DriverInfoView
import com.jalrelor.people.site.moudel.MachineBannerHolder
import com.jalrelor.people.site.moudel.WorkerDetailSection
import com.jalrelor.toolslib.dialog.CommonDialog
import app.event.RefreshEvent
import app.listeners.ClickGuardListener
import net.evrirex.custom.component.SubmitButton

/**
 * 从业人员详情
 *
 * 工人详情作为页面
 *
 */
@Route(path = "/site/workerDetailAB")
class SiteWorkerDetailsActivity : BaseSiteActivity() {

    @JvmField
    @Autowired(name = KEY_SITE_ID)
    var siteId: String? = null

    @JvmField
    @Autowired(name = KEY_WORKER_ID)
    var workerId: String? = null

    @JvmField
    @Autowired(name = KEY_ROLE)
    var role: String? = null

    /**
     * Lazy, so role is read at first use, after inject in initView; role b gets type 1, and every
     * other role, null included, gets 2.
     */
    private val userInfoHolder by lazy {
        DriverInfoView(findViewById(R.id.userInclude)).apply {
            setType(if (role == ROLE_TYPE_B) 1 else 2)
        }
    }

    private val contentHolder by lazy {
        WorkerDetailSection(findViewById(R.id.contentInclude)).apply {
            setLayoutType(if (role == ROLE_TYPE_B) 1 else 2)
        }
    }

    private val bannerHolder by lazy {
        MachineBannerHolder(findViewById(R.id.mBanner))
    }

    override fun initView() {
        // Must run first: until it does, siteId, workerId and role are still null, and
        // hasRequiredIds would fail.
        ARouter.getInstance().inject(this)

        if (!hasRequiredIds()) {
            finish()
            return
        }

        updateExitButtonText()
        setClick()
        showNetLoading()
        mPresenter?.getSiteCraftsmanDetail(siteId!!, workerId!!)
    }

    override fun onRetryData() {
        super.onRetryData()

        // The !! holds because initView has already finished the activity when either id was
        // empty.
        mPresenter?.getSiteCraftsmanDetail(siteId!!, workerId!!)
    }

    override fun showCraftsmanDetail(siteId: String, bean: SiteCraftsmanDetailBean?) {
        showNetLoadSuccess()

        bean?.let {
            bannerHolder.loadImages(it)
            userInfoHolder.bindCraftsman(it)
            contentHolder.bindCraftsman(it)

            updateExitButtonVisibility(it.isExit)
        }
    }

    override fun showCraftsmanError(error: String?) {
        showNetErrorMsg(error)
    }

    override fun showCraftsmenAdded(groupId: String?, craftsmanIds: List<String>) {
        showNetLoadSuccess()
        // Posts RefreshEvent and closes the page; showCraftsmenRemoved reuses this method, so
        // removing a worker and leaving the site end the same way.
        RefreshEvent.post()

        finish()
    }

    override fun showCraftsmenRemoved(groupId: String?, craftsmanIds: List<String>) {
        showCraftsmenAdded(groupId, craftsmanIds)
    }

    override fun showInviteFailed(msg: String?) {
        // Invite failures reuse the remove-failure handling: the loading overlay is dismissed
        // through showNetLoadSuccess and the message is shown as a toast.
        showRemoveMachinesFailed(msg)
    }

    override fun showRemoveMachinesFailed(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    override fun getLayoutId() = R.layout.cam_activity_site_worker_details

    override fun isStatusBar(): Boolean {
        return false
    }

    private fun hasRequiredIds(): Boolean {
        return !TextUtils.isEmpty(siteId) && !TextUtils.isEmpty(workerId)
    }

    private fun updateExitButtonText() {
        findViewById<SubmitButton>(R.id.exitSite).text =
            if (role == ROLE_TYPE_A) "移除" else "退出工地"
    }

    /**
     * Example: isExit 1 hides the button, while 0 or any other value shows it.
     */
    private fun updateExitButtonVisibility(isExit: Int) {
        findViewById<SubmitButton>(R.id.exitSite).visibility = if (isExit == 1) View.GONE else View.VISIBLE
    }

    private fun setClick() {

        findViewById<AppCompatImageButton>(R.id.back).setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)

                // Returns unless lastViewId, read after ClickGuardListener's own onClick has run,
                // is positive.
                if (lastViewId <= 0) {
                    return
                }

                finish()
            }
        })

        // The condition always returns true, and updateState applies it right away, before the
        // detail has loaded.
        findViewById<SubmitButton>(R.id.exitSite).setConditionListener { true }

        findViewById<SubmitButton>(R.id.exitSite).updateState()

        findViewById<SubmitButton>(R.id.exitSite).setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)

                if (lastViewId <= 0) {
                    return
                }

                CommonDialog.CommonDialogBuilder()
                    .setTitleVisible(false)
                    .setContentVisible(true)
                    .setLeftVisible(true)
                    .setRightVisible(true)
                    .setLeftText("取消")
                    .setRightText("确认")
                    .setContent("确认${if (role == ROLE_TYPE_A) "移除" else "退出工地"}吗？").setRightListener { dialog ->
                        setNetLoadingBackgroundColor(ResourcesCompat.getColor(resources, R.color.transparent, null))

                        // The overlay got a transparent background on the line above, unlike the
                        // first load in initView.
                        showNetLoading()

                        // Role a sends removeCraftsmen for this one worker; every other role sends
                        // addCraftsmen with the same site and a single-item list.
                        if (role == ROLE_TYPE_A) {
                            mPresenter?.removeCraftsmen(
                                siteId!!,
                                arrayListOf(workerId!!)
                            )
                        } else {
                            mPresenter?.addCraftsmen(
                                siteId!!,
                                arrayListOf(workerId!!)
                            )
                        }
                    }
                    .createForActivity(this@SiteWorkerDetailsActivity)
                    .showWithTag("exit_site")
            }
        })
    }

    companion object {
        const val KEY_SITE_ID = "siteId"
        const val KEY_WORKER_ID = "workerId"
        const val KEY_ROLE = "role"

        /**
         * Role values: [ROLE_TYPE_A] offers removing the worker, any other role offers leaving the site.
         */
        const val ROLE_TYPE_A = "a"
        const val ROLE_TYPE_B = "b"

    }
}
