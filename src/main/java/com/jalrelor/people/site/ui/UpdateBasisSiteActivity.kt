/*
 * Hosts the site basis editing flow in the fragRoot container, first showing a guide fragment
 * unless a stored preference says to skip it. Creating either fragment also sets the title bar, so
 * the title follows the fragment most recently created, and the guide's create action swaps in the
 * basis fragment.
 */
package com.jalrelor.people.site.ui

import android.view.View
import android.content.Intent
import com.jalrelor.common.base.BaseFragment
import com.jalrelor.people.site.R
import com.jalrelor.people.site.base.BaseSiteActivity
import com.jalrelor.people.site.other.SiteCallbacks
import com.jalrelor.people.site.ui.frag.UpdateBasisSiteFragment
import com.jalrelor.people.site.ui.frag.UpdateBasisSiteGuideFragment
import net.evrirex.custom.AppTitleLayout
import app.util.BundleUtils
import app.util.SharedPrefs

class UpdateBasisSiteActivity : BaseSiteActivity() {

    /**
     * The title comes from the title_type extra, with a fixed label when it is absent; the
     * fragment can later replace it through onTitleSet, and it receives the siteIdType extra under
     * the key it defines.
     */
    private fun createBasisFragment(): UpdateBasisSiteFragment {
        findViewById<AppTitleLayout>(R.id.mAppTitlelayout)
            .setTitleText(intent.getStringExtra(KEY_TITLE_TYPE) ?: "工地")

        return UpdateBasisSiteFragment().apply {
            arguments = BundleUtils.bundleOf(UpdateBasisSiteFragment.getSiteIdTypeKey(),
                intent.getStringExtra(KEY_SITE_ID_TYPE))

            mOnUpdateTitleListener = (object : SiteCallbacks.TitleCallback {
                override fun onTitleSet(title: String?) {
                    findViewById<AppTitleLayout>(R.id.mAppTitlelayout).setTitleText(title)
                }
            })
        }
    }

    private fun createGuideFragment(): UpdateBasisSiteGuideFragment {
        findViewById<AppTitleLayout>(R.id.mAppTitlelayout)
            .setTitleText("创建工地说明")

        return UpdateBasisSiteGuideFragment().apply {
            mOnCreateListener = View.OnClickListener {
                setNowShowFragment(R.id.fragRoot, createBasisFragment())
            }
        }
    }

    /**
     * Reads isSkipCreateConstructionSiteGuide from the gjr_status preferences, defaulting to
     * false, so the guide is shown unless that flag is true.
     */
    private fun createInitialFragment(): BaseFragment =
        if (SharedPrefs.getBooleanFrom(context, "gjr_status", "isSkipCreateConstructionSiteGuide", false)) {
            createBasisFragment()
        } else {
            createGuideFragment()
        }

    override fun initView() {
        createInitialFragment()

        setNowShowFragment(R.id.fragRoot, createInitialFragment())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Forwards results so that a fragment which started another activity receives them;
        // nothing happens when no fragment is shown.
        mNowShowFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun getLayoutId() = R.layout.cam_activity_update_basis_site

    companion object {
        const val KEY_TITLE_TYPE = "title_type"

        const val KEY_SITE_ID_TYPE = "siteIdType"
    }
}
