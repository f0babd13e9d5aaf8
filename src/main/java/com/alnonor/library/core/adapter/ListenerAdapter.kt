/*
 * A ready-to-use list adapter: the caller supplies a row layout id and a lambda, and no subclass
 * is needed. Each row is inflated against its parent without being attached. The lambda fills the
 * row on every bind, and the optional item click listener from the base class is wired to look up
 * the row's current position when clicked.
 */
package com.alnonor.library.core.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.alnonor.library.extend.inflateViewWithParent

/**
 * 一个简单的适配器
 * 只需要在列表中指定Item布局id和处理数据的监听器
 * 适用于一些简单的界面列表数据
 *
 * @property layoutId Item布局
 * @property listener 监听器
 */

class ListenerAdapter<T>(
    context: Context,
    @LayoutRes mContentView: Int,
    list: MutableList<T>?,
    mListener: (View, Int, T) -> Unit
) : BaseAdapter<T, Any>(context, list) {

    /**
     * Both are mutable; a new layoutId affects only rows created afterward, and a new listener
     * applies from the next bind.
     */
    var layoutId: Int = mContentView
    var listener: (View, Int, T) -> Unit = mListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = context.inflateViewWithParent(layoutId, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        // A row whose item cannot be found is left unbound.
        val item = getItem(position) ?: return
        //必须调用，实现查找view，并附带一些对view 的操作
        listener(itemView, position, item)

        // The click handler is attached only if a listener is set at bind time, so setting one
        // later reaches only rows bound after that.
        itemClickListener?.let { l ->
            itemView.setOnClickListener {
                // position and item are looked up when the click happens.
                val clickPosition = holder.adapterPosition
                // The position is read at click time, so changes after binding are reflected; with
                // a row bound at 5 and item 0 then removed, the click reports 4. NO_POSITION
                // during a pending layout change is ignored.
                if (clickPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val clickItem = getItem(clickPosition) ?: return@setOnClickListener
                l.invoke(itemView, clickPosition, clickItem)
            }
        }
    }

}
