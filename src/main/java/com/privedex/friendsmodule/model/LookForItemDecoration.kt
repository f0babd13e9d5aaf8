package com.privedex.friendsmodule.model

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privedex.friendsmodule.adapter.FriendsLookForSupplementAdapter
import display.DensityUtils
import kotlin.jvm.internal.Ref

/**
 * Gaps between the tiles of the supplement grid. divider (the gap) and space (the side margin) are
 * worked out from the screen density on first use.
 */
class LookForItemDecoration(private val divider: Ref.IntRef, private val space: Ref.IntRef) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (divider.element == 0) divider.element = DensityUtils.dp2px(view.context, 4f)
        if (space.element == 0) space.element = DensityUtils.dp2px(view.context, 15f)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        when (parent.adapter?.getItemViewType(position)) {
            FriendsLookForSupplementAdapter.TYPE_BODY, FriendsLookForSupplementAdapter.TYPE_BODY_ADD -> {
                outRect.set(divider.element, divider.element, divider.element, divider.element)
            }
            else -> outRect.set(0, 0, 0, 0)
        }
    }
}
