/*
 * Opens the phone dialer through IntentUtils with a fixed number whenever any more-parameter row
 * is tapped.
 */
package com.privedex.friendsmodule.activity

import com.privedex.friendsmodule.adapter.item.FriendsDetailsItemAdapter
import display.IntentUtils

class CallClickListener(
    private val activity: FriendsDetailsActivity
) : FriendsDetailsItemAdapter.OnMoreParameterClickListener {

    override fun onClick(position: Int) {
        IntentUtils.dialPhone(activity, "4000000000")
    }
}
