/*
 * Handles a buy tap on a FriendsDetailsItemAdapter row: a logged-out user is only sent to login,
 * otherwise the row's article is opened through RouterService for a result, which
 * FriendsDetailsActivity receives under its publishRequestCode.
 */
package com.privedex.friendsmodule.activity

import bridge.ServiceRegistry
import com.privedex.friendsmodule.adapter.item.FriendsDetailsItemAdapter
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.RouterService

class BuyClickListener(
    private val adapter: FriendsDetailsItemAdapter,
    private val activity: FriendsDetailsActivity
) : FriendsDetailsItemAdapter.OnCallListener {

    override fun onClick(position: Int) {
        if (!ServiceRegistry.statusProvider.isLoggedIn()) {
            ServiceRegistry.statusProvider.toLogin()
            return
        }
        val adapter = adapter
        val list = adapter.getList()
        val data = list[position]
        // The !data.isHasBuy argument is true only when the article has not been bought yet; data
        // is force-unwrapped, so a null row throws here.
        NavigationHelper.getService(RouterService::class.java)
            .openVirtualMobileTwoForResult(
                activity,
                data!!.articleId,
                null,
                data.consumeCoin,
                !data.isHasBuy,
                activity.publishRequestCode
            )
    }
}
