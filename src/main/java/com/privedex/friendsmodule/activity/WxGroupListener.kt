package com.privedex.friendsmodule.activity

import com.privedex.friendsmodule.adapter.item.FriendsDetailsItemAdapter

/**
 * The group hint is handled by the row's ServiceContactHelper; taps here are accepted and ignored.
 */
class WxGroupListener : FriendsDetailsItemAdapter.OnWxGroupClickListener {
    override fun onClick(pos: Int) {
    }
}
