package com.alnonor.library.core.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alnonor.library.extend.inflateViewWithParent

/**
 * 封装 支持多种Item样式的 RecyclerView.Adapter
 *
 * @param T
 * @property layoutIds 模块样式布局id
 */
@Suppress("MemberVisibilityCanBePrivate")
abstract class BaseMultipleAdapter<T>(context: Context, list: MutableList<T>?) :
    BaseAdapter<T, Any>(context, list) {

    /**
     * 模块样式布局id 通过viewType找到对应id
     */
    abstract val layoutIds: Map<Int, Int>


    /**
     * 模块类型
     *
     * @param position
     * @return
     */
    abstract fun getViewType(position: Int): Int

    /**
     * 处理布局中的控件数据
     *
     * @param view
     * @param data
     */
    abstract fun bindItem(view: View, position: Int, data: T)

    /**
     * 重写[RecyclerView.Adapter.onCreateViewHolder]方法
     *
     * @param parent
     * @param viewType 模块的viewType（这里借鉴的item_type）
     * @return
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every viewType returned by getViewType must be a key in layoutIds, otherwise this
        // throws.
        val itemView = context.inflateViewWithParent(layoutIds[viewType]!!, parent, false)
        return ItemViewHolder(itemView)
    }

    /**
     * 重写[RecyclerView.Adapter.getItemViewType]方法
     *
     * @param position
     * @return
     */
    override fun getItemViewType(position: Int): Int {
        return getViewType(position)
    }

    /**
     * 重写[RecyclerView.Adapter.onBindViewHolder]方法
     *
     * @param holder
     * @param position
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        // Positions with no item skip binding, leaving the recycled view with its previous
        // content.
        var item = getItem(position) ?: return
        //必须实现bind方法中的回调
        bindItem(itemView, position, item)

        // Attached only when a listener is set at bind time; a view bound earlier keeps the click
        // listener it already had.
        itemClickListener?.let { l ->   // 使用let函数  判断是否为null 不为null执行  Unit
            itemView.setOnClickListener {
                // position and item are looked up when the click happens.
                val clickPosition = holder.adapterPosition
                if (clickPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val clickItem = getItem(clickPosition) ?: return@setOnClickListener
                l.invoke(itemView, clickPosition, clickItem)
            }

        }
    }

}
