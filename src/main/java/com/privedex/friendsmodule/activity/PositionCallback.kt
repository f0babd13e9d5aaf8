/*
 * Opens the home page of a row's author when the callback gets a map whose "position" entry
 * indexes FriendsDetailsItemAdapter's list.
 */
package com.privedex.friendsmodule.activity

import callback.MapCallback
import com.privedex.friendsmodule.adapter.item.FriendsDetailsItemAdapter
import com.privedex.friendsmodule.bean.FriendsDetailsBean2
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.RouterService

class PositionCallback(
    private val adapter: FriendsDetailsItemAdapter,
    private val activity: FriendsDetailsActivity
) : MapCallback {

    override fun onCallback(params: Map<String, *>) {
        // A missing or null "position" throws at the !! below, a non-Int value throws at this
        // cast, and a null row throws when its author is read.
        val position = params["position"] as Int?
        val list = adapter.getList()
        val data = list[position!!]
        NavigationHelper.getService(RouterService::class.java)
            .startUserHomePage(activity, data!!.authorUser.userUid)
    }
}
