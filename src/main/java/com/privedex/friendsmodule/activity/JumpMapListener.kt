package com.privedex.friendsmodule.activity

import com.privedex.friendsmodule.adapter.item.FriendsDetailsItemAdapter
import com.privedex.friendsmodule.mvp.presenter.impl.FriendsDetailsPresenter

/**
 * The address of the article row opens the map navigation choice.
 */
class JumpMapListener(private val activity: FriendsDetailsActivity) : FriendsDetailsItemAdapter.OnJumpMapClickListener {
    override fun onJumpMap(pos: Int, address: String, lat: Double, lon: Double) {
        (activity.mPresenter as FriendsDetailsPresenter).showMapNavigationDialog(activity, address, lat, lon)
    }
}
