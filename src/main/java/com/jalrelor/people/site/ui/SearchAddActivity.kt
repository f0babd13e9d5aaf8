/*
 * Hosts a screen for adding workers or machines to a site, with three fragments sharing one
 * container: a nearby list, a keyword search list and a search prompt. The type extra set by
 * startWorkers or startMechanical decides the title texts and the showType given to each list
 * fragment, so the two list fragments differ only in their near or search prefix. switchFragment
 * is the single path between fragments and also switches headers: the app title shows over the
 * nearby list and the search header shows otherwise. Back first returns from either search state
 * to the nearby list and finishes only from there.
 */
package com.jalrelor.people.site.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import app.event.RefreshEvent
import app.listeners.ClickGuardListener
import app.util.BundleUtils
import app.util.KeyboardUtils
import com.amap.api.maps.model.LatLng
import com.jalrelor.people.site.R
import com.jalrelor.people.site.base.BaseSiteActivity
import com.jalrelor.people.site.ui.frag.AddSelectorFragment
import com.jalrelor.people.site.ui.frag.SearchPromptFragment
import kotlinx.android.synthetic.main.cam_activity_search_add.*

class SearchAddActivity : BaseSiteActivity() {

    // Created on first use, so the intent extras are read at that moment; any type other than
    // WORKERS, including MECHANICAL or a missing extra, yields nearMechanical. Location and site
    // id are passed through as received.
    private val nearFragment by lazy {
        AddSelectorFragment().apply {
            arguments = BundleUtils.bundleOf(
                "showType", if (intent.getStringExtra(ADD_SPECIES_TYPE_KEY) == WORKERS) "nearWorker"
                else "nearMechanical",
                LAT_LON_TYPE_KEY, intent.getParcelableExtra(LAT_LON_TYPE_KEY),
                SITE_ID_KEY, intent.getStringExtra(SITE_ID_KEY)
            )
        }
    }

    // Takes the same arguments as nearFragment but with the search prefix; one instance is reused
    // and given a new keyword on each search.
    private val searchFragment by lazy {
        AddSelectorFragment().apply {
            arguments = BundleUtils.bundleOf(
                "showType", if (intent.getStringExtra(ADD_SPECIES_TYPE_KEY) == WORKERS) "searchWorker"
                else "searchMechanical",
                LAT_LON_TYPE_KEY, intent.getParcelableExtra(LAT_LON_TYPE_KEY),
                SITE_ID_KEY, intent.getStringExtra(SITE_ID_KEY)
            )
        }
    }

    // Receives only the raw type extra, under a key string equal to ADD_SPECIES_TYPE_KEY.
    private val searchPromptFragment by lazy {
        SearchPromptFragment().apply {
            arguments = BundleUtils.bundleOf(
                "add_species_type", intent.getStringExtra(ADD_SPECIES_TYPE_KEY)
            )
        }
    }

    /**
     * 配置标题
     */
    private fun configTitle() {
        // Any type not equal to WORKERS falls back to the machine texts.
        if (intent.getStringExtra(ADD_SPECIES_TYPE_KEY) == WORKERS) {
            mAppTitleLayout.setTitleText("工地附近工人")
            mAppTitleLayout.appRightTv.text = "搜索工人"
            searchEdit.hint = "请输入工人编号或手机号"
        } else {
            mAppTitleLayout.setTitleText("工地附近机械")
            mAppTitleLayout.appRightTv.text = "搜索机械"
            searchEdit.hint = "请输入机械编号或手机号"
        }
    }

    private fun setClick() {
        mAppTitleLayout.appBackView.setOnClickListener { back() }
        mAppTitleLayout.appRightTv.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // The result of super.onClick decides whether the click goes on; when lastViewId
                // is not positive, nothing happens.
                if (lastViewId <= 0) return
                searchEdit.setText("")
                searchEdit.setSelection(searchEdit.text?.length ?: 0)
                searchEdit.requestFocus()
                // The text was just cleared, so performSearch lands on SEARCH_PROMPT here, and the
                // keyboard is then shown for typing.
                performSearch()
                KeyboardUtils.showKeyboard(searchEdit, this@SearchAddActivity)
            }
        })
        clear.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                KeyboardUtils.hideKeyboard(searchEdit, this@SearchAddActivity)
                // Returns to the nearby list without clearing the edit text.
                switchFragment(NEAR)

            }
        })
        searchEdit.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (event == null) return false
                var result = false
                // With an empty box Enter is left unconsumed (false) so the view handles it
                // normally; with text it runs the search and consumes the key.
                if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (!TextUtils.isEmpty(searchEdit.text.toString())) {
                        performSearch()
                        result = true
                    }
                }
                return result
            }
        })
    }

    // Empty text shows the prompt fragment, and non-empty text hides the keyboard and shows
    // results; for example, typing a number and pressing Enter goes to SEARCH.
    private fun performSearch() {
        if (searchEdit.text.toString().isNotEmpty()) {
            KeyboardUtils.hideKeyboard(searchEdit, this)
            switchFragment(SEARCH)
        } else {
            switchFragment(SEARCH_PROMPT)
        }
    }

    private fun switchFragment(showType: String) {
        when (showType) {
            NEAR -> {
                // Each branch skips a fragment that is already current, so header visibility
                // changes only on a real switch.
                if (mNowShowFragment != nearFragment) {
                    searchTitle.visibility = View.GONE
                    mAppTitleLayout.visibility = View.VISIBLE
                    setNowShowFragment(R.id.fragRoot, nearFragment)
                }
            }
            SEARCH -> {
                // The keyword is set before the identity check, so a repeated search while results
                // are already shown still updates the list.
                searchFragment.setSearchKeyword(searchEdit.text.toString())
                if (mNowShowFragment != searchFragment) {
                    searchTitle.visibility = View.VISIBLE
                    mAppTitleLayout.visibility = View.GONE
                    setNowShowFragment(R.id.fragRoot, searchFragment)
                }
            }
            SEARCH_PROMPT -> {
                if (mNowShowFragment != searchPromptFragment) {
                    searchTitle.visibility = View.VISIBLE
                    mAppTitleLayout.visibility = View.GONE
                    setNowShowFragment(R.id.fragRoot, searchPromptFragment)
                }
            }
        }
    }

    // Machine results are always marked on the nearby list and also on the search list when
    // isSearch is true, then a refresh event is posted.
    fun displayBeans(isSearch: Boolean, beans: List<Map<String, Any>>) {
        if (isSearch) {
            searchFragment.markMachineInvited(beans)
        }
        nearFragment.markMachineInvited(beans)
        RefreshEvent.post()
    }

    // Follows the same flow as displayBeans but marks craftsmen instead of machines.
    fun displayAllBeans(isSearch: Boolean, beans: List<Map<String, Any>>) {
        if (isSearch) {
            searchFragment.markCraftsmanInvited(beans)
        }
        nearFragment.markCraftsmanInvited(beans)
        RefreshEvent.post()
    }

    fun back() {
        if (mNowShowFragment == searchFragment || mNowShowFragment == searchPromptFragment) {
            switchFragment(NEAR)
        } else {
            finish()
        }
    }

    override fun getLayoutId(): Int = R.layout.cam_activity_search_add

    override fun initView() {
        configTitle()
        setClick()
        switchFragment(NEAR)
    }

    // Does not call super, so back() fully replaces the default back handling.
    override fun onBackPressed() {
        back()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {

        /**** 工人 ****/
        const val WORKERS = "workers"

        /**** 机械 ****/
        const val MECHANICAL = "mechanical"

        /**** 经纬度  key ****/
        const val LAT_LON_TYPE_KEY = "latLonType"

        const val ADD_SPECIES_TYPE_KEY = "add_species_type"

        /**** 工地 id ****/
        const val SITE_ID_KEY = "site_id_type"

        /**** 显示附近数据 ****/
        const val NEAR = "near"

        /**** 显示搜索数据 ****/
        const val SEARCH = "search"

        /**** 搜索提示 ****/
        const val SEARCH_PROMPT = "searchPrompt"

        fun startMechanical(act: Activity, lat: Double?, lon: Double?, siteId: Long) {
            start(act, lat, lon, siteId, MECHANICAL)
        }

        fun startWorkers(act: Activity, lat: Double?, lon: Double?, siteId: Long) {
            start(act, lat, lon, siteId, WORKERS)
        }

        private fun start(
            act: Activity, lat: Double?, lon: Double?, siteId: Long, pageType: String?
        ) {
            val intent = Intent(act, SearchAddActivity::class.java)
            intent.putExtra(SITE_ID_KEY, siteId.toString())
            // A missing latitude or longitude becomes 0.0; for example, lat null and lon 116.4
            // gives LatLng(0.0, 116.4). The site id is stored as a string because the fragments
            // read it with getStringExtra.
            intent.putExtra(LAT_LON_TYPE_KEY, LatLng(lat ?: 0.toDouble(), lon ?: 0.toDouble()))
            intent.putExtra(ADD_SPECIES_TYPE_KEY, pageType)
            act.startActivity(intent)
        }
    }

}
