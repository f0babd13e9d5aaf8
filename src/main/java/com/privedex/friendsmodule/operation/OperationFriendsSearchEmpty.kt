/*
 * Controls the empty search result panel: a message with a clickable suggestion to change the
 * search word, and a flow of recommended words loaded through SearchHotPresenter. Loading starts
 * in onCreateLifecycle. showHotTags only stores the words in hotFlow's tag, and they appear once
 * updateHotTags shows the panel and feeds them to the adapter. The adapter and the tag click
 * listener both read the list back from that tag.
 */
package com.privedex.friendsmodule.operation

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.friends.view2.HotTagView
import com.privedex.friendsmodule.R
import com.privedex.friendsmodule.bean.FriendsSearchHotTagBean
import com.privedex.friendsmodule.mvp.presenter.impl.SearchHotPresenter
import com.jalrelor.common.base.BaseLifecycleObserver
import com.jalrelor.people.common.ui.flowlayout.FlowLayout
import com.jalrelor.people.common.ui.flowlayout.TagAdapter
import com.jalrelor.people.common.ui.flowlayout.TagFlowLayout

/**
 * 好友搜索为空操作
 *
 */
class OperationFriendsSearchEmpty(val rootView: View)
    : BaseLifecycleObserver<SearchHotPresenter>(rootView.context as AppCompatActivity),
        HotTagView {
    /**
     * The constructor casts rootView's context to AppCompatActivity, so it must be one. Each of
     * these ids must exist in rootView's layout.
     */
    private val emptyText = rootView.findViewById<TextView>(R.id.search_empty_text)
    private val hotRoot = rootView.findViewById<View>(R.id.search_hot_root)
    private val hotTitle = rootView.findViewById<TextView>(R.id.component_search_hot_title)
    private val hotFlow = rootView.findViewById<TagFlowLayout>(R.id.component_search_hot_flow)

    init {
        hotTitle.text = "其他用户正在搜索"
        hotFlow.adapter = createAdapter()
        // parent's tag holds the list last stored by showHotTags, so position indexes that list.
        hotFlow.setOnTagClickListener { view, position, parent ->
            @Suppress("UNCHECKED_CAST")
            val list = parent.tag as List<FriendsSearchHotTagBean.HotBean>
            listener?.onWordSelected(list[position].words, position)
        }

        val str = "抱歉，没有找到您想要的结果\n您可以尝试“更换搜索词”"
        emptyText.movementMethod = LinkMovementMethod.getInstance()
        val span = SpannableString(str)
        // the last 7 characters are the clickable "change keyword" link
        span.setSpan(ForegroundColorSpan(Color.parseColor("#0a7efc")),
                str.length - 7, str.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener?.onLinkClick()
            }

            // With the underline off, the link is marked only by the blue colour span over the
            // same range.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, str.length - 7, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        emptyText.text = span
    }

    fun updateHotTags() {
        // The whole panel is shown first. The recommended section inside it is hidden when
        // showHotTags has stored nothing, null or an empty list.
        rootView.isVisible = true
        @Suppress("UNCHECKED_CAST")
        val hotList = hotFlow.tag as ArrayList<FriendsSearchHotTagBean.HotBean>?
        if (hotList.isNullOrEmpty()) {
            hotRoot.isVisible = false
        } else {
            hotRoot.isVisible = true
            @Suppress("UNCHECKED_CAST")
            val adapter = hotFlow.adapter as TagAdapter<FriendsSearchHotTagBean.HotBean>
            adapter.setData(hotList)
            adapter.notifyDataChanged()
        }
    }

    fun hide() {
        rootView.isVisible = false
    }

    override fun createPresenter(): SearchHotPresenter =
            SearchHotPresenter()

    override fun showHotTags(data: FriendsSearchHotTagBean?) {
        // Only stores the words; nothing is shown until updateHotTags runs, and a later call
        // replaces the list.
        hotFlow.tag = data?.hotWords
    }

    /**
     * A failed load leaves the tag as it was; with no earlier words, updateHotTags hides the
     * recommended section.
     */
    override fun showHotTagError(msg: String?) {
        //do nothing
    }

    override fun onCreateLifecycle(source: LifecycleOwner?) {
        // Words are requested once, when the owner is created.
        presenter.loadHotTags()
    }

    override fun onStartLifecycle(source: LifecycleOwner?) {

    }

    override fun onResumeLifecycle(source: LifecycleOwner?) {
        //do nothing
    }

    override fun onPauseLifecycle(source: LifecycleOwner?) {
        //do nothing
    }

    override fun onStopLifecycle(source: LifecycleOwner?) {
        //do nothing
    }

    override fun onDestroyLifecycle(source: LifecycleOwner?) {
        //do nothing
    }

    interface OnSearchEmptyListener {
        fun onWordSelected(word: String, position: Int)
        fun onLinkClick()
    }

    /**
     * Null until a caller assigns it; until then, taps on a word or on the link are dropped.
     */
    var listener: OnSearchEmptyListener? = null

    private fun createAdapter(): TagAdapter<FriendsSearchHotTagBean.HotBean> {
        val items = mutableListOf<FriendsSearchHotTagBean.HotBean>()
        val views = mutableListOf<View>()
        return object : TagAdapter<FriendsSearchHotTagBean.HotBean>(items) {
            override fun getView(parent: FlowLayout, position: Int, t: FriendsSearchHotTagBean.HotBean): View {
                // Text comes from parent.tag at position rather than from t. Each position keeps
                // the first view inflated for it, so the cache grows to the longest list shown.
                @Suppress("UNCHECKED_CAST")
                val data = parent.tag as ArrayList<FriendsSearchHotTagBean.HotBean>
                // reuse tag views that were already inflated
                val view = if (views.size > position) {
                    views[position]
                } else {
                    LayoutInflater.from(parent.context).inflate(R.layout.friends_hot_tag_layout, null, false).also { views.add(it) }
                }

                val tabText = view.findViewById<TextView>(R.id.tab_text)
                tabText.text = data[position].words
                return view
            }
        }
    }

}
