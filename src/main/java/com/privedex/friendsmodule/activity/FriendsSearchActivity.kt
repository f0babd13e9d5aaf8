/*
 * Runs a search screen that swaps one container, fragmentRoot, between a prompt fragment and a
 * results list fragment. Typing in the title field shows or hides the clear button. Pressing the
 * keyboard search action trims the text, gives it to the presenter, then shows the list refreshed
 * with that value. Back from the list returns to the prompt, and back from the prompt finishes the
 * activity. showSearchInput and setSearchText let other code drive the screen, and activity
 * results reach the list fragment only while it is shown.
 */
package com.privedex.friendsmodule.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import com.privedex.friendsmodule.R
import com.privedex.friendsmodule.frag.CraftsmanFriendsListFragment
import com.privedex.friendsmodule.frag.FriendsSearchPromptFragment
import com.privedex.friendsmodule.mvp.presenter.impl.SearchPresenter
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.common.base.BaseStateBarActivity
import kotlinx.android.synthetic.main.friends_activity_friends_search.*
import app.friends.view2.LoadingView
import app.util.KeyboardUtils

class FriendsSearchActivity : BaseStateBarActivity<SearchPresenter>(), LoadingView {

    /**
     * Both fragments are created on first use and then reused, so the identity checks against the
     * container in showFragment and back compare the same instances.
     */
    private val promptFragment by lazy { FriendsSearchPromptFragment.newInstance() }
    private val listFragment by lazy { CraftsmanFriendsListFragment.newInstance(performType = SearchType.TYPE_2) }

    override fun initView() {
        configTitle()

        showFragment(SearchType.TYPE_1)
    }

    override fun getLayoutId() = R.layout.friends_activity_friends_search

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        (getFragmentMap()[R.id.fragmentRoot] as? CraftsmanFriendsListFragment)?.run {
            this.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun createPresenter() = SearchPresenter()

    override fun setLoadingState(isShow: Boolean) {
    }

    override fun showLoadingView() {
    }

    override fun onBackPressed() {
        back()
    }

    private fun doSearch(tagText: String) {
        // Empty input does nothing, so the keyboard stays open and the shown fragment is
        // unchanged.
        if (tagText.isEmpty()) return
        KeyboardUtils.hideKeyboard(component_search_title_edit, this)

        mPresenter.setInputValue(tagText)

        showFragment(type = SearchType.TYPE_2, searchValue = tagText)
    }

    /**
     * TYPE_1 selects the prompt, and any other value selects the list.
     */
    private fun showFragment(type: Int, searchValue: String = "") {
        val fragment: BaseMvpFragment<*> = if (type == SearchType.TYPE_1) {
            promptFragment
        } else {
            // The list gets the new value and refreshes with loading shown even when it is already
            // on screen, so a second search still reloads and only the swap below is skipped.
            listFragment.apply {
                mSearchValue = searchValue
                onRefresh(isRefresh = true, isShowLoading = true)
            }
        }

        if (getFragmentMap()[R.id.fragmentRoot] == fragment) return

        setNowShowFragment(R.id.fragmentRoot, fragment)
    }

    private fun back() {
        if (getFragmentMap()[R.id.fragmentRoot] == promptFragment) {
            finish()
        }

        showFragment(SearchType.TYPE_1)
    }

    private fun configTitle() {
        component_search_tag_back.setOnClickListener { back() }

        component_search_title_cancel.setOnClickListener {
            back()
        }

        /* 清除输入框内容 */
        component_search_title_edit_clear.setOnClickListener {
            component_search_title_edit.text?.clear()
        }

        component_search_title_edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    component_search_title_edit_clear.visibility = View.GONE
                } else {
                    component_search_title_edit_clear.visibility = View.VISIBLE
                }
            }
        })
        // Only the IME search action is consumed by returning true, and other actions return false
        // so their default handling still runs.
        component_search_title_edit.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val tagText = v.text.toString().trim()
                doSearch(tagText)

                return@setOnEditorActionListener true
            }

            return@setOnEditorActionListener false
        }
    }

    /**
     * Always returns to the prompt, and with isShowKeyboard true it also empties the field,
     * focuses it and opens the keyboard.
     */
    fun showSearchInput(isShowKeyboard: Boolean = false) {
        showFragment(SearchType.TYPE_1)

        if (isShowKeyboard) {
            component_search_title_edit.text?.clear()

            component_search_title_edit.requestFocus()
            KeyboardUtils.showKeyboard(component_search_title_edit, context)
        }
    }

    /* 设置需要搜索文本 */
    fun setSearchText(tagText: String) {
        // Replacing the text also fires the watcher above, so the clear button follows the new
        // value, and unlike the keyboard path this text reaches doSearch without trimming.
        component_search_title_edit.text?.run {
            clear()
            insert(0, tagText)
        }

        doSearch(tagText)
    }

    override fun onDestroy() {
        mPresenter.detachView()

        super.onDestroy()
    }

}
