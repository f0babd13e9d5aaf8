/*
 * Gives JacenAllAdapter its own type for the details screen and passes the activity, items,
 * layouts and binders straight through. It adds no behavior, and only this module can construct
 * it.
 */
package com.privedex.friendsmodule.activity

import com.elleren.jacenmultiadapter.JacenAllAdapter
import com.elleren.jacenmultiadapter.ItemViewBinder
import com.elleren.jacenmultiadapter.IViewItem

class FriendsDetailsListAdapter internal constructor(activity: FriendsDetailsActivity, list: ArrayList<IViewItem>?, layout: IntArray?, viewHolder: Array<ItemViewBinder<*, *>>?) : JacenAllAdapter(activity, list, layout, viewHolder)
