/*
 * Shows one site's machines and workers as two tabs, each backed by its own lazily created
 * SiteManagementPartyAFragment placed in fragRoot. Tab clicks call switchTab, which swaps the
 * visible fragment, recolours the tab labels and shows the bottom bar only for a loaded list. The
 * select-all icon and delete button always act on whichever fragment is currently shown. Delete
 * first opens a confirmation dialog, then sends the selected ids to the presenter. Its success
 * callbacks drop the removed rows and post a RefreshEvent; its failure callbacks show a toast.
 */
package com.jalrelor.people.site.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.site.R
import com.jalrelor.people.site.base.BaseSiteActivity
import com.jalrelor.people.site.other.SiteCallbacks
import com.jalrelor.people.site.ui.frag.SiteManagementPartyAFragment
import com.jalrelor.toolslib.dialog.CommonDialog
import app.event.RefreshEvent
import kotlinx.android.synthetic.main.cam_activity_site_management_party_a.*
import app.util.BundleUtils

// 工地管理甲方Activity
class SiteManagementPartyAActivity : BaseSiteActivity() {

    companion object {
        const val EXTRA_SITE_ID = "siteId"

        /**
         * A null activity makes this return without starting anything. The site id travels as an
         * intent extra and is read back lazily by siteId.
         */
        fun start(act: Activity?, siteId: String) {
            act ?: return
            act.startActivity(Intent(act, SiteManagementPartyAActivity::class.java).apply {
                putExtra(EXTRA_SITE_ID, siteId)
            })
        }
    }

    /**
     * Both colours stay 0 until initColors runs, so any tab colouring before that point would use
     * colour value 0.
     */
    private var normalColor: Int = 0
    private var selectedColor: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.cam_activity_site_management_party_a
    }

    /**
     * The order matters: colours must be loaded before switchTab(0) applies them, and listeners
     * are attached before the first tab is shown.
     */
    override fun initView() {
        initColors()
        setClick()
        switchTab(0)
    }

    private fun initColors() {
        selectedColor = ResourcesCompat.getColor(resources, R.color.color_0a7efc, null)
        normalColor = ResourcesCompat.getColor(resources, R.color.color_333333, null)
    }

    private fun setClick() {
        tabMechanical.setOnClickListener {
            switchTab(0)
        }
        tabWorker.setOnClickListener {
            switchTab(1)
        }

        // Toggles select-all on the visible fragment: if everything is already selected it clears
        // the selection, otherwise it selects every item. It passes -1 as the count, while
        // updateSelectStatus passes a real count.
        mSelectStatus.setOnClickListener {
            if (mNowShowFragment === workerFragment) {
                if (workerFragment.isAllSelected(-1)) {
                    workerFragment.deselectAll()
                } else {
                    workerFragment.selectAll()
                }
            } else if (mNowShowFragment === mechanicalFragment) {
                if (mechanicalFragment.isAllSelected(-1)) {
                    mechanicalFragment.deselectAll()
                } else {
                    mechanicalFragment.selectAll()
                }
            }
        }

        delete.apply {
            setOnClickListener {
                // 移除工人
                if (mNowShowFragment === workerFragment) {
                    // The worker branch removes nothing until the right button is confirmed; only
                    // then are the selected craftsmen's ids collected.
                    CommonDialog.Builder()
                        .setTitleVisible(true)
                        .setContentVisible(true)
                        .setLeftVisible(true)
                        .setRightVisible(true)
                        .setTitle("确认移除工人吗？")
                        .setContent("移除后，工时等统计数据将不再统计此机械的数据。")
                        .setLeftText("取消")
                        .setRightText("确认")
                        .setRightListener { commonDialog ->
                            setNetLoadingBackgroundColor(ResourcesCompat.getColor(this@SiteManagementPartyAActivity.resources, R.color.transparent, null))
                            // A transparent loading overlay stays up until one of the show*
                            // callbacks below calls showNetLoadSuccess.
                            showNetLoading()

                            ArrayList<String>().run {
                                workerFragment.getSelectedItems()?.forEach { item ->
                                    add(item.craftsmanId.toString())
                                }
                                mPresenter?.removeCraftsmen(siteId ?: "", this)
                            }
                        }
                        .createForActivity(this@SiteManagementPartyAActivity)
                        .showWithTag("delete_site_worker")
                } else {
                    CommonDialog.Builder()
                        .setTitleVisible(true)
                        .setContentVisible(true)
                        .setLeftVisible(true)
                        .setRightVisible(true)
                        .setTitle("确认移除机械吗？")
                        .setContent("移除后，工时等统计数据将不再统计此机械的数据。")
                        .setLeftText("取消")
                        .setRightText("确认")
                        .setRightListener { commonDialog ->
                            setNetLoadingBackgroundColor(ResourcesCompat.getColor(this@SiteManagementPartyAActivity.resources, R.color.transparent, null))
                            showNetLoading()

                            // Collects the machineId of each selected machine as a string and
                            // hands the list and the site id to the presenter. If no fragment is
                            // current, this else branch also runs.
                            ArrayList<String>().run {
                                mechanicalFragment.getSelectedItems()?.forEach { item ->
                                    add(item.machineId.toString())
                                }
                                mPresenter?.addMachines(siteId ?: "", this)
                            }
                        }
                        .createForActivity(this@SiteManagementPartyAActivity)
                        .showWithTag("delete_site_machine")
                }
            }
            // The delete view's condition comes from updateSelectStatus, so checking it also
            // refreshes the select-all icon.
            setConditionListener {
                updateSelectStatus()
            }
        }
    }

    /**
     * Returns true when the visible fragment has at least one selected item. For example, 2
     * selected gives true and 0 gives false. It also sets the icon to the "s" image only when the
     * fragment reports all selected. With no fragment shown, it returns false and leaves the icon
     * unchanged.
     */
    private fun updateSelectStatus(): Boolean {
        mNowShowFragment ?: return false
        val selectedCount : Int
        val isAllSelect: Boolean
        if (mNowShowFragment === workerFragment) {
            selectedCount = workerFragment.getSelectedCount()
            isAllSelect = workerFragment.isAllSelected(selectedCount)
        } else if (mNowShowFragment === mechanicalFragment) {
            selectedCount = mechanicalFragment.getSelectedCount()
            isAllSelect = mechanicalFragment.isAllSelected(selectedCount)
        } else {
            selectedCount = 0
            isAllSelect = false
        }
        if (isAllSelect) {
            mSelectStatus.setImageResource(R.mipmap.icon_select_status_s)
        } else {
            mSelectStatus.setImageResource(R.mipmap.icon_select_status_n)
        }
        return selectedCount > 0
    }

    /**
     * Read from the launch intent on first use. It is null if the activity was started without the
     * extra.
     */
    private val siteId: String? by lazy {
        intent.getStringExtra(EXTRA_SITE_ID)
    }

    /**
     * Built on first access, and siteId is read at that moment, so the fragment's arguments carry
     * the id from the intent.
     */
    private val mechanicalFragment: SiteManagementPartyAFragment by lazy {
        SiteManagementPartyAFragment().apply {
            arguments = BundleUtils.bundleOf("management_model_type", "mechanical", "siteId", siteId)

            setMOnStatusChangeListener(createStatusChangeListener())

            // Each callback checks that this fragment is the one on screen, so loading in a hidden
            // tab cannot show or hide the bottom bar for the visible tab. Cancel shows the bar;
            // retry and loading hide it.
            setMOnLoadingListener(object : SiteCallbacks.LoadingView {
                override fun onCancel() {
                    if (mNowShowFragment === this@apply) {
                        this@SiteManagementPartyAActivity.bottomGroup.visibility = View.VISIBLE
                    }
                }

                override fun onRetry() {
                    if (mNowShowFragment === this@apply) {
                        this@SiteManagementPartyAActivity.bottomGroup.visibility = View.GONE
                    }
                }

                override fun showLoading() {
                    if (mNowShowFragment === this@apply) {
                        this@SiteManagementPartyAActivity.bottomGroup.visibility = View.GONE
                    }
                }
            })
        }
    }

    /**
     * Same setup as mechanicalFragment, but with the "worker" model type, so the two tabs keep
     * separate lists and selections.
     */
    private val workerFragment: SiteManagementPartyAFragment by lazy {
        SiteManagementPartyAFragment().apply {
            arguments = BundleUtils.bundleOf("management_model_type", "worker", "siteId", siteId)

            setMOnStatusChangeListener(createStatusChangeListener())

            setMOnLoadingListener(object : SiteCallbacks.LoadingView {
                override fun onCancel() {
                    if (mNowShowFragment === this@apply) {
                        this@SiteManagementPartyAActivity.bottomGroup.visibility = View.VISIBLE
                    }
                }

                override fun onRetry() {
                    if (mNowShowFragment === this@apply) {
                        this@SiteManagementPartyAActivity.bottomGroup.visibility = View.GONE
                    }
                }

                override fun showLoading() {
                    if (mNowShowFragment === this@apply) {
                        this@SiteManagementPartyAActivity.bottomGroup.visibility = View.GONE
                    }
                }
            })
        }
    }

    /**
     * Each fragment gets its own listener instance. Any change in a fragment's status makes the
     * delete view update its state.
     */
    private fun createStatusChangeListener(): SiteCallbacks.ConfirmCallback {
        return object : SiteCallbacks.ConfirmCallback {
            override fun onConfirm() {
                delete.updateState()
            }
        }
    }

    /**
     * Index 0 selects machines and 1 selects workers. Any other index leaves the current fragment
     * in place but still re-evaluates the bottom bar.
     */
    private fun switchTab(index: Int) {
        when (index) {
            0 -> {
                setNowShowFragment(R.id.fragRoot, mechanicalFragment)
                delete.updateState()
                tabMechanical.setTextColor(selectedColor)
                tabWorker.setTextColor(normalColor)
            }
            1 -> {
                setNowShowFragment(R.id.fragRoot, workerFragment)
                delete.updateState()
                tabMechanical.setTextColor(normalColor)
                tabWorker.setTextColor(selectedColor)
            }
        }

        // The cast assumes a fragment is already showing. The bar is visible only when the
        // fragment's load state equals 2, and hidden for every other value.
        bottomGroup.visibility = if ((mNowShowFragment as SiteManagementPartyAFragment).getLoadState() == 2) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * On success the loading overlay is dismissed, the selected rows are removed from the worker
     * list by groupId, and a RefreshEvent is posted.
     */
    override fun showCraftsmenRemoved(groupId: String?, craftsmanIds: List<String>) {
        showNetLoadSuccess()
        workerFragment.removeSelected(groupId)
        RefreshEvent.post()
    }

    /**
     * This is the success path for the machine delete, which calls addMachines. The selected
     * machines are removed from the mechanical list in the same way as workers.
     */
    override fun showMachinesAdded(groupId: String?, machineIds: List<String>) {
        showNetLoadSuccess()
        mechanicalFragment.removeSelected(groupId)
        RefreshEvent.post()
    }

    /**
     * Failures only dismiss the overlay and show the message. The selection is kept, so the user
     * can try again.
     */
    override fun showAddMachineFailed(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    override fun showSiteSettingsError(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }
}
