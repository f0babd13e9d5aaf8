/*
 * Binds one comment row of a friends-post detail list inside a multi-type adapter, then draws up
 * to three nested replies through an LlReuseAddView. Listeners are created once per holder and
 * carry no position of their own. They read the clicked view's tag, which each bind rewrites, and
 * pass that list position to the three callback interfaces. The reply-row filler uses the same
 * container tag to look the comment up again in list. firstItemHidden changes how the row at
 * position 0 is drawn.
 */
package com.privedex.friendsmodule.adapter.item

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.privedex.friendsmodule.R
import com.privedex.friendsmodule.bean.FriendsDetailsCommentsBean
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.toolslib.view.LlReuseAddView
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.ItemViewBinder
import imageurl.ImageUrls
import app.listeners.ClickGuardListener

/**
 * 朋友圈详情 - 评论列表项。
 *
 * 单次 [onBindViewHolder] 绑定链路（按顺序）：用户信息/内容/评论摘要/点赞 → [bindClickTags] 写 position tag
 * → [bindChildComments] 子评论区域 → [bindSegmentation] 分隔线。
 *
 * [onCreateViewHolder] 中为点赞、正文、子评论区域绑定点击监听。
 */
class FriendsDetailsCommentsItem : ItemViewBinder<FriendsDetailsCommentsBean.ChildDataBean, BaseViewHolder>() {
    /**
     * All three listeners are read when a click happens, not when the holder is made, so they can
     * be set or replaced at any time.
     */
    var mOnPraiseListener: PraiseClickListener? = null
    var mOnContentListener: ContentClickListener? = null
    var mOnChildCommentsListener: ChildCommentsClickListener? = null

    /**
     * 为 true 时：第 0 项隐藏点赞与子评论，分隔线只在第 0 项显示。
     */
    var firstItemHidden: Boolean = false

    /** 列表内最多展示的子评论条数；超过则最后一项展示「查看全部 N 条回复」 */
    private val maxVisibleChildren = 3

    /**
     * bindClickTags runs before bindChildComments, so the reply container already holds the
     * current position when its row count is set.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, data: FriendsDetailsCommentsBean.ChildDataBean, position: Int) {
        bindUserInfo(holder, data)
        bindContent(holder, data)
        bindCommentSummary(holder, data.comments, data.commentTotal, data.commentSurplusNum)
        bindPraise(holder, position, data.giveLike, data.gives)
        bindClickTags(holder, position)
        bindChildComments(holder, data, position)
        bindSegmentation(holder, position)
    }

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        // Holders are recycled, so position is never captured here; each click reads it from the
        // clicked view's tag.
        val viewHolder = super.onCreateViewHolder(context, parent)
        viewHolder.getView<View>(R.id.friend_item_praise).setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // The click is passed on only when lastViewId, inherited from ClickGuardListener,
                // is above zero after super.onClick; if no listener is set, nothing happens.
                if (lastViewId <= 0) {
                    return
                }
                mOnPraiseListener?.onClick(v!!.tag as Int)
            }
        })
        viewHolder.getView<View>(R.id.friends_item_content).setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) {
                    return
                }
                mOnContentListener?.onClick(v!!.tag as Int)
            }
        })
        // 子评论每一行的内容由 LlReuseAddView 回调填充，容器 tag 为所属评论的 position
        val llReuseAddView: LlReuseAddView = viewHolder.getView(R.id.friends_item_child_comments_root)
        // Here position is the row index inside the reply container, not the comment's position in
        // the list.
        llReuseAddView.setOnAssignmentOperation { reuseAddView, childItemView, position ->
            val child = list[reuseAddView.tag as Int] as FriendsDetailsCommentsBean.ChildDataBean
            val childDataBeanList = child.childData
            // Rows from maxVisibleChildren onward get the summary text. For example, with 5
            // replies and comments = 8, rows 0 to 2 show replies and row 3 shows the summary.
            if (position >= maxVisibleChildren) {
                val contentTv = childItemView.findViewById<TextView>(R.id.content)
                contentTv.text = buildCommentCountText(child.comments)
            } else {
                val contentTv = childItemView.findViewById<TextView>(R.id.content)
                contentTv.text = childDataBeanList[position].getContentSpannable(true)
            }

        }
        llReuseAddView.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) {
                    return
                }
                mOnChildCommentsListener?.onClick(v!!.tag as Int)
            }
        })
        return viewHolder
    }

    override fun getLayoutId(): Int {
        return R.layout.friends_item_details_commemts
    }

    interface PraiseClickListener {
        fun onClick(position: Int)
    }

    interface ContentClickListener {
        fun onClick(position: Int)
    }

    // 点击整个子评论区域
    interface ChildCommentsClickListener {
        fun onClick(position: Int)
    }

    /**
     * 写入主要可点击 View 的 tag，供 [PraiseClickListener] / [ContentClickListener] /
     * [ChildCommentsClickListener] / LlReuseAddView 点击时取回 position。
     */
    private fun bindClickTags(holder: BaseViewHolder, position: Int) {
        holder.getView<View>(R.id.friend_item_praise).tag = position
        holder.getView<View>(R.id.friends_item_content).tag = position
        holder.getView<View>(R.id.friends_item_child_comments_root).tag = position
    }

    private fun bindUserInfo(holder: BaseViewHolder, data: FriendsDetailsCommentsBean.ChildDataBean) {
        val commentUser = data.commentUser
        val header: ImageView = holder.getView(R.id.friend_item_head)
        GlideUtils.loadImageWithOptions(
            header.context, ImageUrls.getWidthUrl(header.width, commentUser.head_img),
            header, R.mipmap.icon_head, R.mipmap.icon_head
        )
        holder
            .setText(R.id.friend_item_name, commentUser.nick_name)
            .setText(R.id.friend_item_time, data.pub_date)
    }

    private fun bindContent(holder: BaseViewHolder, data: FriendsDetailsCommentsBean.ChildDataBean) {
        holder.setText(R.id.friends_item_content, data.getShowContent(firstItemHidden))
    }

    private fun bindCommentSummary(holder: BaseViewHolder, comments: Int, commentTotal: Int, commentSurplusNum: Int) {
    }

    private fun bindPraise(holder: BaseViewHolder, position: Int, giveLike: Int, gives: Int) {
        // With firstItemHidden, position 0 shows no like button; every other row resets it to
        // VISIBLE because holders are reused.
        if (firstItemHidden && position == 0) {
            holder.setVisibility(R.id.friend_item_praise, View.GONE)
            return
        }
        holder.setVisibility(R.id.friend_item_praise, View.VISIBLE)
        // A like count of zero or below shows empty text instead of a number.
        holder.setText(R.id.friend_item_praise_num, if (gives > 0) gives.toString() else "")
        // giveLike of 0 picks the grey icon; any other value picks the yellow one.
        if (giveLike == 0) {
            holder.setImageResource(R.id.friend_item_praise, R.mipmap.icon_praise_grey_fdc)
        } else {
            holder.setImageResource(R.id.friend_item_praise, R.mipmap.icon_praise_yellow)
        }
    }

    private fun bindChildComments(holder: BaseViewHolder, data: FriendsDetailsCommentsBean.ChildDataBean, position: Int) {
        // A null reply list counts as zero replies.
        val childCount = data.childData?.size ?: 0
        // Both early exits hide the container, so a recycled holder never keeps old reply rows
        // visible.
        if (firstItemHidden && position == 0) {
            holder.setVisibility(R.id.friends_item_child_comments_root, View.GONE)
            return
        }
        if (childCount == 0) {
            holder.setVisibility(R.id.friends_item_child_comments_root, View.GONE)
            return
        }
        val commentsRoot: LlReuseAddView = holder.getView(R.id.friends_item_child_comments_root)
        commentsRoot.visibility = View.VISIBLE
        // The count stays at the number of replies unless there are at least 3 and comments
        // exceeds 3; then it is 3 reply rows plus one summary row. For example, 2 replies give 2
        // rows, and 5 replies with comments 8 give 4 rows.
        var visibleRows = childCount
        if (visibleRows >= maxVisibleChildren && data.comments > maxVisibleChildren) {
            visibleRows = maxVisibleChildren + 1
        }
        commentsRoot.setItemCount(visibleRows)
    }

    private fun bindSegmentation(holder: BaseViewHolder, position: Int) {
        // When firstItemHidden is false, the divider's visibility is left as the layout or an
        // earlier bind set it.
        if (!firstItemHidden) return
        holder.setVisibility(R.id.friends_item_segmentation, if (position == 0) View.VISIBLE else View.GONE)
    }

    private fun buildCommentCountText(totalComments: Int): SpannableString {
        // The text uses the total comment count, not the number of hidden replies; for example, 8
        // gives 查看全部8条回复.
        val text = "查看全部${totalComments}条回复"
        val spannableString = SpannableString(text)
        val moreColor = Color.parseColor("#297ED0")
        // The colour span covers the whole text.
        spannableString.setSpan(ForegroundColorSpan(moreColor), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }
}
