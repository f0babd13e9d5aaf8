/*
 * Handles a tap on an article's like button. Logged-out users are sent to login; otherwise the
 * activity shows loading, and the presenter's giveLove gets the article's id, its like state and
 * the selected location.
 */
package com.privedex.friendsmodule.activity

import com.privedex.friendsmodule.adapter.CraftsmanFriendsListAdapter
import com.jalrelor.common.base.BaseApplication
import bridge.ServiceRegistry

/**
 * 点赞按钮点击监听器
 * 处理点赞按钮的点击事件，更新点赞状态
 */
class LikeClickListener(
    private val adapter: CraftsmanFriendsListAdapter,
    private val activity: FriendsDetailsActivity
) : CraftsmanFriendsListAdapter.OnPraiseListener {
    override fun onClick(position: Int) {
        // 如果用户未登录，启动登录流程
        if (!ServiceRegistry.statusProvider.isLoggedIn()) {
            ServiceRegistry.statusProvider.toLogin()
            return
        }
        
        // 获取文章信息，用于更新点赞状态
        val friendsBean = adapter.mDatas!![position]
        // giveLike 0 is sent as 0 and any other value as 1, e.g. 2 gives 1. The location comes
        // from selectLocationBean rather than sMainGpsBean, and codes of 0 become null.
        activity.getLoadingListener()?.showLoading(false)
        // 获取选中位置信息
        val locationBean = BaseApplication.selectLocationBean
        // 执行点赞操作
        activity.mPresenter?.giveLove(
            position, -1, friendsBean.articleId, if (friendsBean.giveLike == 0) 0 else 1,
            locationBean.latitude, locationBean.longitude,
            null,
            if (locationBean.districtCode == 0) null else locationBean.districtCode.toString(),
            if (locationBean.cityCode == 0) null else locationBean.cityCode.toString(),
            if (locationBean.provinceCode == 0) null else locationBean.provinceCode.toString()
        )
    }
}
