package com.privedex.friendsmodule.activity

import com.privedex.friendsmodule.adapter.item.FriendsDetailsItemAdapter

/**
 * The comment button of the article row opens the article's comment dialog.
 */
class ArticleCommentsListener(private val activity: FriendsDetailsActivity) : FriendsDetailsItemAdapter.OnCommentsClickListener {
    override fun onClick(pos: Int) {
        activity.showCommentDialog()
    }
}
