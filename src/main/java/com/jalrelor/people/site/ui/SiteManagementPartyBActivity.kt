/*
 * Hosts two copies of the same fragment, one given the "mechanical" type and one the "worker"
 * type, both with the site id, and switches between them with two tab labels. initView reads the
 * two tab colours first, then wires the tab clicks, then shows the tab named by the launch
 * intent's index. The companion builds the launch intent with the site id and, optionally, the
 * starting tab index.
 */
package com.jalrelor.people.site.ui

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.util.BundleUtils
import com.jalrelor.people.site.R
import com.jalrelor.people.site.base.BaseSiteActivity
import com.jalrelor.people.site.other.SiteCallbacks
import com.jalrelor.people.site.ui.frag.SiteManagementPartyBFragment

class SiteManagementPartyBActivity
    : BaseSiteActivity() {

    // Read once, on first access, from the launch intent; it is null if the activity was started
    // without SITE_ID_KEY, and that null goes into both fragments' arguments.
    private val siteId: String? by lazy {
        intent.getStringExtra(SITE_ID_KEY)
    }

    // Built on the first selection of its tab and reused afterwards, so returning to a tab shows
    // the same instance; its arguments are set before it is ever shown.
    private val mechanicalFragment: SiteManagementPartyBFragment by lazy {
        SiteManagementPartyBFragment().apply {
            arguments = BundleUtils.bundleOf(
                "management_model_type", "mechanical",
                "siteId", siteId
            )
        }
    }
    private val workerFragment: SiteManagementPartyBFragment by lazy {
        SiteManagementPartyBFragment().apply {
            arguments = BundleUtils.bundleOf(
                "management_model_type", "worker",
                "siteId", siteId
            )
        }
    }
    // Both colours stay 0 until initColors runs, so selectTab must come after it, which is the
    // order initView keeps.
    private var selectedColor: Int = 0
    private var normalColor: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.cam_activity_site_management_party_b
    }

    private fun initColors() {
        selectedColor = ResourcesCompat.getColor(resources, R.color.color_0a7efc, null)
        normalColor = ResourcesCompat.getColor(resources, R.color.color_333333, null)
    }

    // Index 0 shows the mechanical fragment and highlights its tab, and index 1 does the same for
    // the worker fragment; any other value, such as 2 from an intent extra, matches no branch, so
    // nothing is shown and the label colours stay unchanged.
    private fun selectTab(index: Int) {
        when (index) {
            0 -> {
                setNowShowFragment(R.id.fragRoot, mechanicalFragment)
                selectedColor.also { findViewById<TextView>(R.id.tabMechanical).setTextColor(it) }
                normalColor.also { findViewById<TextView>(R.id.tabWorker).setTextColor(it) }
            }
            1 -> {
                setNowShowFragment(R.id.fragRoot, workerFragment)
                normalColor.also { findViewById<TextView>(R.id.tabMechanical).setTextColor(it) }
                selectedColor.also { findViewById<TextView>(R.id.tabWorker).setTextColor(it) }
            }
        }
    }

    private fun setClick() {
        findViewById<TextView>(R.id.tabMechanical).setOnClickListener {
            selectTab(0)
        }
        findViewById<TextView>(R.id.tabWorker).setOnClickListener {
            selectTab(1)
        }
    }

    override fun initView() {
        initColors()
        setClick()
        // Without an index extra, as with startTab, the screen opens on tab 0.
        selectTab(intent.getIntExtra(INDEX_TYPE_KEY, 0))
    }

    private fun newCallback(): SiteCallbacks.ConfirmCallback {
        return object : SiteCallbacks.ConfirmCallback {
            override fun onConfirm() {

            }
        }
    }

    companion object Launcher {
        const val SITE_ID_KEY = "siteId"

        const val INDEX_TYPE_KEY = "indexType"

        /**
         * Does nothing when act is null; the intent has no index extra, so the mechanical tab
         * opens.
         */
        fun startTab(act: Activity?, siteId: String) {
            if (act != null) {
                val intent = Intent(act, SiteManagementPartyBActivity::class.java)
                intent.putExtra(SITE_ID_KEY, siteId)
                act.startActivity(intent)
            }
        }

        fun startTab0(act: Activity?, siteId: String) {
            if (act != null) {
                val intent = Intent(act, SiteManagementPartyBActivity::class.java)
                intent.putExtra(SITE_ID_KEY, siteId)
                intent.putExtra(INDEX_TYPE_KEY, 0)
                act.startActivity(intent)
            }
        }

        fun startTab1(act: Activity?, siteId: String) {
            if (act != null) {
                val intent = Intent(act, SiteManagementPartyBActivity::class.java)
                intent.putExtra(SITE_ID_KEY, siteId)
                intent.putExtra(INDEX_TYPE_KEY, 1)
                act.startActivity(intent)
            }
        }
    }
}
