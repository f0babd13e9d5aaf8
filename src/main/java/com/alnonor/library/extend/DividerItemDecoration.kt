package com.alnonor.library.extend

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Item offsets from a callback: each item gets the Rect the listener returns for its adapter
 * position (used by addDividerInsets/addDividerRect/addDividerProvider).
 */
class DividerItemDecoration(private val listener: (position: Int) -> Rect) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        outRect.set(listener(position))
    }
}
