package com.privedex.friendsmodule.activity

import com.privedex.friendsmodule.adapter.item.FriendsDetailsItemAdapter

/**
 * Edit tap on the article row; like ItemClickListener of the list, it only reads the row.
 */
class EditListener(
    private val adapter: FriendsDetailsItemAdapter,
    private val activity: FriendsDetailsActivity
) : FriendsDetailsItemAdapter.OnEditClickListener {

    override fun onClick(pos: Int) {
        val data = adapter.getList()[pos]
    }
}
