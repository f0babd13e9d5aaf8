/*
 * Lays out a RecyclerView like LinearLayoutManager, built from a Context with the default vertical
 * orientation. Exceptions from a layout pass are printed rather than rethrown.
 */
package com.alnonor.library.extend

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 捕获布局子项时抛出的异常，避免崩溃。
 *
 */
class MyLinearLayoutManager: LinearLayoutManager {
    constructor(context: Context) : super(context)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
