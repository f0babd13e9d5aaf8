/*
 * Base for single-layout lists: subclasses give a layout id and fill each inflated row in
 * bindItem. Rows are inflated against their parent without being attached. When an item click
 * listener is set, the handler resolves the row's current position and item at click time.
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
 * 只需指定Item布局，在对应布局中查找数据
 * 不需要直接操作Item的视图控件
 * 适用于一些逻辑简单的界面列表数据
 *
 * @param T
 * @property layoutId Item布局
 */
@Suppress("unused")
abstract class SimpleAdapter<T>(context: Context, list: MutableList<T>?) :
    BaseAdapter<T, Any>(context, list) {

    /**
     * One layout serves all rows; viewType is not consulted.
     */
    @get:LayoutRes
    abstract val layoutId: Int

    abstract fun bindItem(view: View, position: Int, data: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is inflated with parent for layout params but not attached, since RecyclerView
        // adds it itself.
        val itemView = context.inflateViewWithParent(layoutId, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        // Skips binding when no item exists at this position, leaving the recycled view's old
        // content.
        val item = getItem(position) ?: return
        //必须实现bind方法中的回调
        bindItem(itemView, position, item)

        // Only rows bound while a listener is set get a click handler.
        itemClickListener?.let { l ->   // 使用let函数  判断是否为null 不为null执行  Unit
            itemView.setOnClickListener {
                // position and item are looked up when the click happens.
                val clickPosition = holder.adapterPosition
                // A row removed from the adapter or awaiting layout reports NO_POSITION, so such a
                // click is dropped.
                if (clickPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // The item is fetched again by the current position, so the callback receives the
                // data now at that row, not the data bound earlier.
                val clickItem = getItem(clickPosition) ?: return@setOnClickListener
                l.invoke(itemView, clickPosition, clickItem)
            }
        }

    }

}
