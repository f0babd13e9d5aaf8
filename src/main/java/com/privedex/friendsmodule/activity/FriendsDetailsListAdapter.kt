package com.privedex.friendsmodule.activity

import com.elleren.jacenmultiadapter.JacenAllAdapter
import com.elleren.jacenmultiadapter.b_2
import com.elleren.jacenmultiadapter.e_2

/**
 * Adds no behaviour and passes every argument straight to JacenAllAdapter.
 */
class FriendsDetailsListAdapter internal constructor(activity: FriendsDetailsActivity, list: ArrayList<e_2>?, layout: IntArray?, viewHolder: Array<b_2>?) : JacenAllAdapter(activity, list, layout, viewHolder)
