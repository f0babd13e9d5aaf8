package com.privedex.friendsmodule.model

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privedex.friendsmodule.adapter.FriendsLookForSupplementAdapter

/**
 * Three-column grid of the supplement form: picture and add tiles take one column, the head and
 * foot rows the whole width.
 */
class LookForSpanSizeLookup(private val recyclerView: RecyclerView) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return when (recyclerView.adapter?.getItemViewType(position)) {
            FriendsLookForSupplementAdapter.TYPE_BODY, FriendsLookForSupplementAdapter.TYPE_BODY_ADD -> 1
            else -> 3
        }
    }
}
