/*
 * Opens the author's home page when an adapter row reports a click, finding that row by the
 * position in the callback map.
 */
package com.privedex.friendsmodule.activity

import callback.MapCallback
import com.privedex.friendsmodule.adapter.CraftsmanFriendsListAdapter
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.RouterService

class AuthorClickListener internal constructor(private val adapter: CraftsmanFriendsListAdapter, private val activity: FriendsDetailsActivity) : MapCallback {
    override fun onCallback(map: Map<String, *>) {
        // The map must hold an Int under "position", or this cast throws; mDatas must be non-null
        // and the index in range, or the lookup below fails.
        val position = map["position"] as Int
        val list = adapter.mDatas
        val data = list!![position]
        NavigationHelper.getService(RouterService::class.java).startUserHomePage(activity, data.authorUser.userUid)
    }
}
