/*
 * Handles a tap on an article's call action. Logged-out users are sent to login; otherwise
 * RouterService.openVirtualMobileTwoForResult opens the article at that position.
 */
package com.privedex.friendsmodule.activity

import com.privedex.friendsmodule.adapter.CraftsmanFriendsListAdapter
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.RouterService
import bridge.ServiceRegistry

/**
 * 文章点击监听器
 * 检查登录状态并打开文章页面
 */
class PaidArticleClickListener(
    private val adapter: CraftsmanFriendsListAdapter,
    private val activity: FriendsDetailsActivity
) : CraftsmanFriendsListAdapter.OnCallListener {
    /**
     * The activity's publishRequestCode is the request code, and consumeCoin goes with the negated
     * isHasBuy, so a bought article sends false.
     */
    override fun onClick(position: Int) {
        // 如果用户未登录，启动登录流程
        if (!ServiceRegistry.statusProvider.isLoggedIn()) {
            ServiceRegistry.statusProvider.toLogin()
            return
        }
        
        // 获取文章信息
        val childDataBean = adapter.mDatas!![position]
        
        // 打开文章页面
        NavigationHelper.getService(RouterService::class.java)
            .openVirtualMobileTwoForResult(
                activity, childDataBean.articleId,
                null, childDataBean.consumeCoin,
                !childDataBean.isHasBuy,
                activity.publishRequestCode
            )
    }
}
