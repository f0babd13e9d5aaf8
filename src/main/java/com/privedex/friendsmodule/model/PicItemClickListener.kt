package com.privedex.friendsmodule.model

import android.view.View
import app.listeners.ClickGuardListener
import bridge.ServiceRegistry
import com.privedex.friendsmodule.R
import com.privedex.friendsmodule.adapter.FriendsLookForSupplementAdapter
import com.privedex.friendsmodule.bean.FriendsPicBean

/**
 * A tap on a picture tile of the supplement grid: previews all pictures of the grid, starting at
 * the tapped one. The tile carries its adapter position under R.id.tag_nine.
 */
class PicItemClickListener(
    private val adapter: FriendsLookForSupplementAdapter,
    private val modelUI: FriendsLookForSupplementModelUI
) : ClickGuardListener() {

    override fun onClick(v: View?) {
        super.onClick(v)
        if (lastViewId <= 0 || v == null) return
        val position = v.getTag(R.id.tag_nine) as Int
        val images = ArrayList<Map<String, String>>()
        var index = 0
        adapter.getItemList().forEachIndexed { i, item ->
            if (item.itemViewType == FriendsLookForSupplementAdapter.TYPE_BODY) {
                val pic = item as FriendsPicBean
                if (i == position) index = images.size
                images.add(mapOf("url" to (pic.url ?: ""), "smallUrl" to (pic.smallUrl ?: "")))
            }
        }
        ServiceRegistry.activityBridge.showPopup(v, images, index)
    }
}
