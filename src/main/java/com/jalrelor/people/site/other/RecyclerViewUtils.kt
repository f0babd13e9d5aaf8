package com.jalrelor.people.site.other

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.elleren.jacenmultiadapter.JacenAdapter
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.people.common.ui.view.SpaceItemDecoration

/**
 * The site lists' RecyclerView set-up: row spacing, and the list adapter that hosts one row
 * renderer (the renderer keeps the adapter, so its getList/getItemCount read the shown list).
 */
object RecyclerViewUtils {

    /** Space of [space] px between rows. */
    @JvmStatic
    fun getSpaceItemDecoration(space: Int): RecyclerView.ItemDecoration = SpaceItemDecoration(space)

    /** A list adapter over [renderer]'s rows, handed back to the renderer too. */
    @JvmStatic
    fun <D> setupAdapter(context: Context?, renderer: BaseMultiAdapter<D, *>): JacenMultiAdapter<D> {
        val adapter = JacenAdapter<D>(context, renderer)
        renderer.setAdapter(adapter)
        return adapter
    }
}
