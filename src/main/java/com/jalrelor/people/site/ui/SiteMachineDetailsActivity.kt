/*
 * Shows one machine's details on a site, reached through the /site/machineDetailB route with
 * machine and site ids, and lets the user take the machine off the site after confirming. initView
 * injects both ids, closes the screen if either is missing, then asks the presenter for details.
 * showMachineDetails hands the result to four view holders. Confirming exit asks the presenter to
 * remove the machine, and showMachinesRemoved posts a RefreshEvent and closes.
 */
package com.jalrelor.people.site.ui

import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.site.R
import com.jalrelor.people.site.base.BaseSiteActivity
import com.jalrelor.people.site.bean.MachineDetailsBean
import com.jalrelor.people.site.moudel.DriverInfoView
import com.jalrelor.people.site.moudel.MachineBannerHolder
import com.jalrelor.people.site.moudel.MachineDetailsHolder
import com.jalrelor.people.site.moudel.WorkerDetailSection
import com.jalrelor.toolslib.dialog.CommonDialog
import app.event.RefreshEvent
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.cam_activity_site_machine_details.*
import app.listeners.ClickGuardListener

@Route(path = "/site/machineDetailB")
class SiteMachineDetailsActivity : BaseSiteActivity() {
    companion object {
        const val SITE_ID_KEY = "siteId"
        const val MACHINE_ID_KEY = "machineId"
    }

    @JvmField
    @Autowired(name = MACHINE_ID_KEY)
    var machineId: String? = null

    @JvmField
    @Autowired(name = SITE_ID_KEY)
    var siteId: String? = null

    /**
     * Holders are built lazily on first access, after the layout exists; the two configured ones
     * receive 3 once when built.
     */
    private val bannerHolder by lazy { MachineBannerHolder(mBanner) }
    private val userInfoHolder by lazy { DriverInfoView(userInclude).apply { setType(3) } }
    private val contentHolder by lazy { WorkerDetailSection(contentInclude).apply { setLayoutType(3) } }
    private val machineInfoHolder by lazy { MachineDetailsHolder(machineInclude) }

    override fun getLayoutId(): Int = R.layout.cam_activity_site_machine_details

    override fun isStatusBar(): Boolean = false

    override fun initView() {
        // Injection must run before hasRequiredIds, because it is what fills machineId and siteId
        // from the intent extras.
        ARouter.getInstance().inject(this)//初始化自动注入参数
        if (!hasRequiredIds()) {
            finish()
            return
        }
        setupListeners()
        showNetLoading()
        // The !! operators rely on the check above having rejected null or empty ids.
        mPresenter?.siteMachineDetails(siteId!!, machineId!!, false)
    }

    private fun setupListeners() {
        back.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(view: View?) {
                super.onClick(view)
                if (lastViewId <= 0) return
                finish()
            }
        })
        exitSite.setConditionListener { canSubmitExit() }
        exitSite.updateState()
        exitSite.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                // Cancel sits on the left and confirm on the right; only confirm starts the
                // removal, and the dialog is shown under the exit_site tag.
                CommonDialog.Builder().also {
                    it.setTitleVisible(false)
                    it.setContentVisible(true)
                    it.setLeftVisible(true)
                    it.setRightVisible(true)
                    it.setLeftText("取消")
                    it.setRightText("确认")
                    it.setContent("确认退出工地吗？")
                    it.setRightListener({ dialog ->
                        onExitConfirmed(dialog)
                    })
                }.createForActivity(this@SiteMachineDetailsActivity).showWithTag("exit_site")
            }

        })
    }

    private fun onExitConfirmed(dialog: CommonDialog) {
        // The loading overlay is made transparent so the details stay visible while the removal
        // runs.
        setNetLoadingBackgroundColor(ResourcesCompat.getColor(resources, R.color.transparent, null))
        showNetLoading()
        // The single machine is sent as a one-element list.
        mPresenter?.removeMachinesFromSite(siteId!!, arrayListOf(machineId!!))
    }

    override fun showMachineDetails(siteId: String, bean: MachineDetailsBean?) {
        // A null bean binds nothing but still hides the loader.
        bean?.let {
            bannerHolder.loadThumbs(it.machine)
            machineInfoHolder.bindMachine(it)
            userInfoHolder.bindMachineDriver(it)
            contentHolder.bindMachine(it)
            updateExitVisibility(it.isExit)
        }
        showNetLoadSuccess()
    }

    override fun onRetryData() {
        super.onRetryData()
        mPresenter?.siteMachineDetails(siteId!!, machineId!!, false)
    }

    override fun showMachinesRemoved(groupId: String?, machineIds: List<String>) {
        showNetLoadSuccess()
        // RefreshEvent is posted before finish so listening screens can reload without the removed
        // machine.
        RefreshEvent.post()
        finish()
    }

    override fun showAddCraftsmenFailed(msg: String?) {
        // Add-craftsmen failure replaces the page with the error view, whereas add-site failure
        // only clears the loader and shows a toast.
        showNetErrorMsg(msg)
    }

    override fun showAddSiteFailed(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    private fun canSubmitExit(): Boolean {
        return true
    }

    private fun updateExitVisibility(exit: Int) {
        // An exit value of 1 hides the exit button; any other value, including 0, shows it.
        exitSite.visibility = if (exit == 1) View.GONE else View.VISIBLE
    }

    private fun hasRequiredIds(): Boolean {
        // Both ids must be non-null and non-empty; e.g. a siteId of "" makes initView finish.
        return machineId?.isNotEmpty() == true && siteId?.isNotEmpty() == true
    }
}
