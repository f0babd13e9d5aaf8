package com.privedex.friendsmodule.model

import android.view.View
import app.listeners.ClickGuardListener
import com.privedex.friendsmodule.R
import com.privedex.friendsmodule.adapter.FriendsLookForSupplementAdapter
import com.privedex.friendsmodule.bean.ItemViewTypeBean

/**
 * The close button of a picture tile: removes that picture. When the grid had been full, the add
 * tile (removed at MAX_PIC_COUNT) comes back after the last picture.
 */
class PicDeleteListener(private val adapter: FriendsLookForSupplementAdapter) : ClickGuardListener() {

    override fun onClick(v: View?) {
        super.onClick(v)
        if (lastViewId <= 0 || v == null) return
        val position = v.getTag(R.id.tag_nine) as Int
        val items = adapter.getItemList()
        items.removeAt(position)
        if (items.none { it.itemViewType == FriendsLookForSupplementAdapter.TYPE_BODY_ADD }) {
            val lastPic = items.indexOfLast { it.itemViewType == FriendsLookForSupplementAdapter.TYPE_BODY }
            items.add(lastPic + 1, ItemViewTypeBean { FriendsLookForSupplementAdapter.TYPE_BODY_ADD })
        }
        adapter.notifyDataSetChanged()
    }
}
