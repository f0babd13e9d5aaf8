/*
 * Handles a tap on an article's comment button. A logged-out user is sent to login and the handler
 * stops; otherwise the articleId at that position goes to the activity's showArticleCommentDialog
 * along with the position.
 */
package com.privedex.friendsmodule.activity

import com.privedex.friendsmodule.adapter.CraftsmanFriendsListAdapter
import bridge.ServiceRegistry

/**
 * 评论按钮点击监听器
 * 处理评论按钮的点击事件，检查登录状态并显示评论对话框
 */
class CommentsButtonClickListener(
    private val adapter: CraftsmanFriendsListAdapter,
    private val activity: FriendsDetailsActivity
) : CraftsmanFriendsListAdapter.OnCommentsListener {
    override fun onClick(position: Int) {
        // 如果用户未登录，启动登录流程
        if (!ServiceRegistry.statusProvider.isLoggedIn()) {
            ServiceRegistry.statusProvider.toLogin()
            return
        }
        
        // 获取文章ID，显示评论对话框
        val articleId: String = adapter.mDatas!!.get(position).articleId
        activity.showArticleCommentDialog(activity, position, articleId)
    }
}
