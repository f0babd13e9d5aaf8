/*
 * Opens the details screen for the article at a tapped list position, passing its articleId from
 * the adapter's mDatas and -1 to FriendsDetailsActivity.launchDetails.
 */
package com.privedex.friendsmodule.activity

import com.privedex.friendsmodule.adapter.CraftsmanFriendsListAdapter

/**
 * 文章详情点击监听器
 * 处理文章列表项的点击事件，跳转到文章详情页面
 */
class ArticleDetailClickListener(
    private val adapter: CraftsmanFriendsListAdapter,
    private val activity: FriendsDetailsActivity
) : CraftsmanFriendsListAdapter.OnItemListener {
    override fun onClick(position: Int) {
        // 获取文章信息
        val childDataBean = adapter.mDatas!![position]
        // 显示文章详情
        FriendsDetailsActivity.launchDetails(activity, childDataBean.articleId, -1)
    }
}
