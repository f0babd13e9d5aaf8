/*
 * Sends a like request for a tapped comment in FriendsDetailsCommentsItem after a login check,
 * showing the activity's loading indicator and passing the comment's ids together with the current
 * GPS position and region codes to the presenter's giveLove.
 */
package com.privedex.friendsmodule.activity

import bridge.ServiceRegistry
import com.privedex.friendsmodule.adapter.item.FriendsDetailsCommentsItem
import com.privedex.friendsmodule.bean.FriendsDetailsCommentsBean
import com.jalrelor.common.base.BaseApplication

class LikeCommentListener(
    private val adapter: FriendsDetailsCommentsItem,
    private val activity: FriendsDetailsActivity
) : FriendsDetailsCommentsItem.PraiseClickListener {

    override fun onClick(position: Int) {
        if (!ServiceRegistry.statusProvider.isLoggedIn()) {
            ServiceRegistry.statusProvider.toLogin()
            return
        }
        val list = adapter.getList()
        // The cast requires the row to be a ChildDataBean; a null row or another type throws.
        val childDataBean = list[position] as FriendsDetailsCommentsBean.ChildDataBean
        activity.showLoading(false)
        val mainGpsLocationBean = BaseApplication.sMainGpsBean
        val p = activity.mPresenter
        // giveLike is reduced to 0 or 1: 0 stays 0 and any other value, for example 2, becomes 1.
        // Zero region codes become null as in CommentClickListener, and with a null presenter no
        // request is made.
        p?.giveLove(
            position = position,
            subPosition = -1,
            articleId = childDataBean.articleId,
            giveLike = if (childDataBean.giveLike == 0) 0 else 1,
            lat = mainGpsLocationBean.latitude,
            lon = mainGpsLocationBean.longitude,
            commentId = childDataBean.id,
            areaId = if (mainGpsLocationBean.districtCode != 0) mainGpsLocationBean.districtCode.toString() else null,
            cityId = if (mainGpsLocationBean.cityCode != 0) mainGpsLocationBean.cityCode.toString() else null,
            provinceId = if (mainGpsLocationBean.provinceCode != 0) mainGpsLocationBean.provinceCode.toString() else null
        )
    }
}
