/*
 * Sends pull-to-refresh and load-more gestures to the activity's loadData. The first argument is
 * true only for refresh, and both calls pass false as the second.
 */
package com.privedex.friendsmodule.activity

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smartrefresh.layout.api.RefreshLayout

class RefreshListener internal constructor(private val activity: FriendsDetailsActivity) : OnRefreshLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.loadData(true, false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        activity.loadData(false, false)
    }
}
