/*
 * Reads the entry at the clicked position from the adapter's mDatas when an edit click arrives.
 */
package com.privedex.friendsmodule.activity

import com.privedex.friendsmodule.adapter.CraftsmanFriendsListAdapter

/**
 * item点击监听器
 */
class ItemClickListener(private val adapter: CraftsmanFriendsListAdapter) : CraftsmanFriendsListAdapter.OnEditClickListener {

    override fun onClick(position: Int) {
        val list = adapter.mDatas!!
        val friendsCircleData = list[position]
    }
}
