/*
 * Sends a like request for the tapped row after a login check; a logged-out user is sent to login
 * and no request is made.
 */
package com.privedex.friendsmodule.activity

import bridge.ServiceRegistry
import com.privedex.friendsmodule.adapter.item.FriendsDetailsItemAdapter
import com.privedex.friendsmodule.bean.FriendsDetailsBean2
import com.jalrelor.common.base.BaseApplication

/**
 * Like on the article row of the details list; onLikeGiven applies the result to row 0.
 */
class PraiseListener(
    private val adapter: FriendsDetailsItemAdapter,
    private val activity: FriendsDetailsActivity
) : FriendsDetailsItemAdapter.OnPraiseListener {

    override fun onClick(pos: Int) {
        if (!ServiceRegistry.statusProvider.isLoggedIn()) {
            ServiceRegistry.statusProvider.toLogin()
            return
        }
        val bean = adapter.getList()[pos] as FriendsDetailsBean2
        activity.showLoading(false)
        val location = BaseApplication.sMainGpsBean
        activity.mPresenter?.giveLove(
            pos, -1, bean.articleId, if (bean.giveLike == 0) 0 else 1,
            location.latitude, location.longitude,
            null,
            if (location.districtCode == 0) null else location.districtCode.toString(),
            if (location.cityCode == 0) null else location.cityCode.toString(),
            if (location.provinceCode == 0) null else location.provinceCode.toString()
        )
    }
}
