/*
 * Runs a search for the words passed in the launching intent and shows the results as tabs, one
 * result fragment per flag value between 1 and 5 in the response. initData reads the words,
 * requests results for the selected location and wires the radio group. showSearchResult builds
 * the fragments and labels the radio buttons in matching order, then shows the first fragment.
 * Checking a button maps its id to a list index and swaps the shown fragment. fragments stays null
 * until results arrive, so checks before then do nothing.
 */
package com.jalrelor.people.search.ui

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.fragment.app.Fragment

import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.search.R
import com.jalrelor.people.search.bean.SearchResultBean
import com.jalrelor.people.search.ui.fragment.SearchResultFragment

import net.evrirex.custom.AppTitleLayout

/**
 * description:搜索结果UI
 */
class SearchResultUI : SearchBaseActivity() {

    /**
     * 搜索词
     */
    private var searchWords: String = ""

    override fun getLayoutId(): Int {
        return R.layout.sm_ui_search_result
    }

    // 按顺序对应各单选按钮的 fragment
    var fragments: ArrayList<Fragment>? = null

    /**
     * The mapping is by button position, not by flag value, because showSearchResult fills buttons
     * and fragments in the same order. Example: with flags [2, 4], mFlagTypeText2 gives index 1,
     * which holds the fragment for flag 4.
     */
    private fun indexOfCheckedId(checkedId: Int): Int {
        return when (checkedId) {
            // 确保与视图的 id 对应
            R.id.mFlagTypeText1 -> 0
            R.id.mFlagTypeText2 -> 1
            R.id.mFlagTypeText3 -> 2
            R.id.mFlagTypeText4 -> 3
            R.id.mFlagTypeText5 -> 4
            // 默认为第一个，也就是说总会导航到第一个
            else -> 0
        }
    }

    /**
     * 修改 fragment
     */
    private fun onFlagTypeChecked(ui: SearchResultUI, group: RadioGroup?, checkedId: Int) {
        val index = ui.indexOfCheckedId(checkedId)
        // Does nothing while fragments is null, which is the case before the first result is
        // shown.
        fragments?.let {
            val changeFragment = it[index]
            ui.showFragment(changeFragment)
        }
    }

    /**
     * 设置（第一次）顶部文字
     */
    private fun setFlagTypeLabel(text: String) {
        // Fills the first button whose text is still empty and makes it visible, so successive
        // calls label buttons 1 to 5 in call order. A sixth call changes nothing.
        if (findViewById<RadioButton>(R.id.mFlagTypeText1).text.isEmpty()) {
            findViewById<RadioButton>(R.id.mFlagTypeText1).text = text
            findViewById<RadioButton>(R.id.mFlagTypeText1).visibility =
                View.VISIBLE
        } else if (findViewById<RadioButton>(R.id.mFlagTypeText2).text.isEmpty()) {
            findViewById<RadioButton>(R.id.mFlagTypeText2).text = text
            findViewById<RadioButton>(R.id.mFlagTypeText2).visibility =
                View.VISIBLE
        } else if (findViewById<RadioButton>(R.id.mFlagTypeText3).text.isEmpty()) {
            findViewById<RadioButton>(R.id.mFlagTypeText3).text = text
            findViewById<RadioButton>(R.id.mFlagTypeText3).visibility =
                View.VISIBLE
        } else if (findViewById<RadioButton>(R.id.mFlagTypeText4).text.isEmpty()) {
            findViewById<RadioButton>(R.id.mFlagTypeText4).text = text
            findViewById<RadioButton>(R.id.mFlagTypeText4).visibility =
                View.VISIBLE
        } else if (findViewById<RadioButton>(R.id.mFlagTypeText5).text.isEmpty()) {
            findViewById<RadioButton>(R.id.mFlagTypeText5).text = text
            findViewById<RadioButton>(R.id.mFlagTypeText5).visibility =
                View.VISIBLE
        }
    }

    override fun showSearchResult(searchResultBean: SearchResultBean?) {
        showNetLoadSuccess()
        // A null result or an empty flag list shows the empty state with retry hidden and leaves
        // fragments unchanged.
        if (searchResultBean?.flag.isNullOrEmpty()) {
            showNetLoadEmpty("暂无数据", R.mipmap.empty_eight)
            setRetryBtnVisibility(View.GONE)
            return
        }

        // The capacity comes from the flag count, but flags outside 1..5 are skipped, so the list
        // can end up shorter or empty.
        fragments = ArrayList(searchResultBean?.flag?.size ?: 0)
        val searchTypeList = resources.getStringArray(R.array.sm_search_type_list)

        searchResultBean?.flag?.forEach { flagType ->
            if (flagType in 1..5) {
                fragments?.add(SearchResultFragment.newInstance(flagType, searchWords))
                // Flag values are 1-based, so flag 3 takes the third entry of sm_search_type_list.
                val pos = flagType - 1
                setFlagTypeLabel(searchTypeList[pos])
            }
        }

        if (!fragments.isNullOrEmpty()) {
            // The first fragment is shown directly, without checking any radio button.
            val changeFragment = fragments!![0]
            showFragment(changeFragment)

            // With a single category there is nothing to switch between, so the whole radio group
            // is hidden.
            if (fragments?.size == 1) {
                findViewById<RadioGroup>(R.id.mRadioGroup).visibility = View.GONE
            }
        }
    }

    override fun showSearchError(msg: String?) {
        showNetErrorMsg(msg)
    }

    override fun initData() {
        // A missing or empty extra toasts and closes the activity instead of searching.
        searchWords = intent.getStringExtra("searchWords") ?: ""
        if (searchWords == "") {
            ToastUtils.showGrayMessage("搜索失败，请稍后重试！")
            finish()
        } else {
            findViewById<AppTitleLayout>(R.id.mAppTitleLayout).setTitleText(searchWords)
            showNetLoading()
            if (BaseApplication.selectLocationBean != null) {
                // This request passes 0 where the fragment passes its flagType, and asks for page
                // 0 with size 10.
                mPresenter.searchResults(
                    searchWords,
                    0,
                    0,
                    cityCode = BaseApplication.selectLocationBean.cityCode,
                    mLatitude = BaseApplication.selectLocationBean.latitude,
                    mLongitude = BaseApplication.selectLocationBean.longitude,
                    pageIndex = 0,
                    pageSize = 10
                )
            } else {
                ToastUtils.showGrayMessage("搜索失败，请稍后重试！")
                finish()
            }
        }
        // 选中标签时切换 Fragment
        findViewById<RadioGroup>(R.id.mRadioGroup).setOnCheckedChangeListener { group, checkedId ->
            onFlagTypeChecked(this, group, checkedId)
        }
    }


    /**
     * Repeats the initial request with the same arguments, and closes the activity if no location
     * is selected.
     */
    override fun onRetryData() {
        if (BaseApplication.selectLocationBean != null) {
            mPresenter.searchResults(
                searchWords,
                0,
                0,
                cityCode = BaseApplication.selectLocationBean.cityCode,
                mLatitude = BaseApplication.selectLocationBean.latitude,
                mLongitude = BaseApplication.selectLocationBean.longitude,
                pageIndex = 0,
                pageSize = 10
            )
        } else {
            ToastUtils.showGrayMessage("搜索失败，请稍后重试！")
            finish()
        }
    }

    /**
     * All fragment switches go through here into the mContentFL container.
     */
    private fun showFragment(changeFragment: Fragment) {
        setNowShowFragment(R.id.mContentFL, changeFragment)
    }
}
