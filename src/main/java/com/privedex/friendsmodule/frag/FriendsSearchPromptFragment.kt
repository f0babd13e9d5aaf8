/*
 * Shows the search prompt screen: a history section and a hot-tag section whose taps put the
 * chosen word into the search box of the host FriendsSearchActivity. SearchTagPresenter loads the
 * data and calls back into showHotTags, showSearchHistory, showHotTagError and dismissLoadingView,
 * which show or hide the "history" and "hot" containers. The hot-tag list is stored in the
 * TagFlowLayout's tag, and both the adapter and the click handler read items from there. initView
 * must install the adapter before showHotTags runs, because showHotTags casts the layout's
 * existing adapter.
 */
package com.privedex.friendsmodule.frag

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.privedex.friendsmodule.R
import com.privedex.friendsmodule.activity.FriendsSearchActivity
import com.privedex.friendsmodule.bean.FriendsSearchHotTagBean
import com.privedex.friendsmodule.mvp.presenter.impl.SearchTagPresenter
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.dblib.bean.FriendsSearchTagHistoryBean
import com.jalrelor.toolslib.dialog.CommonDialog
import com.jalrelor.toolslib.view.flow.FlowTextView
import com.jalrelor.people.common.ui.flowlayout.FlowLayout
import com.jalrelor.people.common.ui.flowlayout.TagAdapter
import com.jalrelor.people.common.ui.flowlayout.TagFlowLayout
import app.friends.view2.SearchTagView

class FriendsSearchPromptFragment : BaseMvpFragment<SearchTagPresenter>(), SearchTagView {

    override fun getLayoutId(): Int {
        return R.layout.friends_fragment_friends_search_prompt
    }

    override fun initData() {
        // Starts both loads; the results arrive through the SearchTagView callbacks below.
        mPresenter.loadHotTags()
        mPresenter.loadSearchHistory()
    }

    override fun initView() {
        // The adapter starts with an empty list and is filled later by showHotTags.
        requireView().findViewById<TagFlowLayout>(R.id.component_search_hot_flow).adapter = createHotTagAdapter()
        setClick()
    }

    /**
     * History is reloaded every time the fragment becomes visible, so searches made in the
     * meantime appear.
     */
    override fun setVisibleOrGone(isStatus: Boolean) {
        super.setVisibleOrGone(isStatus)
        if (isStatus) {
            mPresenter?.loadSearchHistory()
        }
    }

    override fun createPresenter(): SearchTagPresenter = SearchTagPresenter()
    override fun setLoadingState(value: Boolean) {
    }

    override fun showLoadingView() {

    }

    override fun dismissLoadingView() {
        // Hides only the history container; the hot section keeps its current state.
        view?.findViewById<View>(R.id.history)?.visibility = View.GONE
    }

    override fun showSearchHistory(value: List<FriendsSearchTagHistoryBean>) {
        // A missing root view skips the update silently; otherwise the container is shown and each
        // history bean is reduced to its value string.
        view?.findViewById<View>(R.id.history)?.run {
            visibility = View.VISIBLE
            requireView().findViewById<FlowTextView>(R.id.component_search_history_flow).setTexts(value.map {
                it.value
            })
        }

    }

    override fun showHotTags(data: FriendsSearchHotTagBean?) {
        // A null bean and an empty or null hotWords list are treated alike and hide the hot
        // section.
        if (data?.hotWords.isNullOrEmpty()) {
            requireView().findViewById<View>(R.id.hot).visibility = View.GONE
        } else {
            requireView().findViewById<View>(R.id.hot).visibility = View.VISIBLE
            requireView().findViewById<TagFlowLayout>(R.id.component_search_hot_flow).run {
                // The tag must be set before notifyDataChanged, because getView and
                // onHotTagClicked index into this list rather than the adapter's item.
                tag = data?.hotWords
                (adapter as TagAdapter<FriendsSearchHotTagBean.HotBean>).run {
                    setData(data?.hotWords)
                    notifyDataChanged()
                }
            }

        }
    }

    /**
     * On failure the hot section is hidden and no message is shown.
     */
    override fun showHotTagError(msg: String?) {
        view?.findViewById<View>(R.id.hot)?.visibility = View.GONE
    }

    private fun onClearHistoryClick(view: View) {
        // Shows a two-button confirmation with no title; only the right button's listener is
        // wired, so only that button clears the history.
        CommonDialog.Builder()
            .setContent("确认清空历史搜索吗？")
            .setRightVisible(true)
            .setLeftVisible(true)
            .setTitleVisible(false)
            .setLeftText("取消")
            .setRightText("确定")
            .setRightListener {
                onClearHistoryConfirmed(it)
            }
            .createForFragment(this).showDialog("delete_history_prompt")
    }

    /**
     * Hides the history container at once, without waiting for the presenter to report back.
     */
    private fun onClearHistoryConfirmed(it: CommonDialog) {
        requireView().findViewById<View>(R.id.history).visibility = View.GONE
        mPresenter.showEmpty()
    }

    private fun createHotTagAdapter(): TagAdapter<FriendsSearchHotTagBean.HotBean> {
        // Tag views are reused by position
        val hotTagViewCache = ArrayList<View>()
        return object : TagAdapter<FriendsSearchHotTagBean.HotBean>(ArrayList()) {
            override fun getView(
                parent: FlowLayout,
                position: Int,
                t: FriendsSearchHotTagBean.HotBean
            ): View {
                // The text comes from the list stored in parent.tag at the same position, not from
                // the t argument.
                val data = parent.tag as ArrayList<FriendsSearchHotTagBean.HotBean>
                // A position below the cache size reuses the view stored there; otherwise a new
                // view is inflated and appended. Requests for positions 0, 1 and 2 on an empty
                // cache leave three cached views, and a later refresh reuses them.
                val view = if (hotTagViewCache.size > position) {
                    hotTagViewCache[position]
                } else {
                    val item = LayoutInflater.from(parent.context)
                        .inflate(R.layout.friends_hot_tag_layout, null, false)
                    hotTagViewCache.add(item)
                    item
                }
                view.findViewById<TextView>(R.id.tab_text).text = data[position].words
                return view
            }
        }
    }

    private fun onHotTagClicked(view: View, position: Int, parent: FlowLayout) {
        // Taps do nothing when the fragment is detached or hosted by any other activity.
        activity?.apply {
            if (this is FriendsSearchActivity) {
                val data = parent.tag as ArrayList<FriendsSearchHotTagBean.HotBean>
                setSearchText(data[position].words)
            }
        }
    }

    /**
     * The index is ignored; the tapped text is used as it is.
     */
    private fun onHistoryTagClicked(text: String, index: Int) {
        activity?.apply {
            if (this is FriendsSearchActivity) {
                setSearchText(text)
            }
        }
    }

    /**
     * Reads views through requireView, so it must run after the view is created; initView calls it
     * after the adapter is set.
     */
    private fun setClick() {
        requireView().findViewById<AppCompatImageView>(R.id.component_search_history_delete)
            .setOnClickListener {
                onClearHistoryClick(it)
            }
        requireView().findViewById<FlowTextView>(R.id.component_search_history_flow)
            .setItemClickListener { text, index ->
                onHistoryTagClicked(text, index)
            }

        requireView().findViewById<TagFlowLayout>(R.id.component_search_hot_flow)
            .setOnTagClickListener { view, position, parent ->
                onHotTagClicked(view, position, parent)
            }
    }

    companion object {
        fun newInstance(): FriendsSearchPromptFragment {
            return FriendsSearchPromptFragment()
        }
    }
}
