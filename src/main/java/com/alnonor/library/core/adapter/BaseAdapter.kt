package com.alnonor.library.core.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alnonor.library.extend.asActivity
import androidx.appcompat.app.AppCompatActivity

/**
 * RecyclerView 适配器基类包装
 *
 * @param T 列表对象类型
 * @property context ctx
 * @property dataList 数据列表
 * @property itemClickListener 自定义的item点击监听接口
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
abstract class BaseAdapter<T, U>(
    var context: Context,
    val dataList: MutableList<T>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        setHasStableIds(false)
    }

    //具体的点击事件监听
    protected var itemClickListener: ((View, Int, T) -> Unit)? = null

    /**
     * 设置item点击监听
     *
     * @param listener
     */
    fun setOnItemClickListener(listener: ((View, Int, T) -> Unit)?) {
        itemClickListener = listener
    }

    /**
     * 重写[RecyclerView.Adapter.getItemCount]方法
     *
     * @return
     */
    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    /**
     * 重新[RecyclerView.Adapter.getItemId]方法
     *
     * @param position
     */
    override fun getItemId(position: Int): Long {
        // The id is the position itself, so an item's id changes when items before it are inserted
        // or removed.
        return position.toLong()
    }

    /**
     * 数据变更后刷新列表某项
     *
     * @param position
     */
    fun refreshItem(position: Int) {
        notifyItemChanged(position)
    }

    /**
     * 获取Item数据
     *
     * @param position 位置
     * @return 模块实体类 Item
     */
    fun getItem(position: Int): T? {
        // Null for negative positions, positions at or past itemCount, or a null list; with 3
        // items, 0 to 2 are valid and 3 gives null.
        return if (position < 0 || position > itemCount - 1 || dataList == null) {
            null
        } else {
            dataList?.getOrNull(position)
        }
    }

    /**
     * 往列表中添加数据
     *
     * @param position 列表index位置
     * @param data 要增加的数据
     */
    fun add(position: Int, data: T) {
        insertAll(position, mutableListOf(data))
    }

    /**
     *  往列表的尾部添加数据
     *
     * @param data 要增加的数据
     */
    fun addItem(data: T) {
        add(-1, data)
    }

    /**
     * 往列表中添加集合数据
     *
     * @param dataList 要添加的数据集合
     */
    fun addAll(dataList: List<T>) {
        insertAll(-1, dataList)
    }

    /**
     * 往特定位置添加集合数据
     *
     * @param position index，越界时添加到尾部
     * @param t 要添加的数据集合
     */
    fun insertAll(position: Int, t: List<T>) {
        var index = position
        // With a null dataList, inserts are dropped and nothing is notified.
        dataList?.let {
            // Any out-of-range index, including the -1 from addItem and addAll, becomes an append;
            // with 4 items, index 7 becomes 4.
            if (index < 0 || index > it.lastIndex) {
                index = it.lastIndex + 1
            }
            it.addAll(index, t)
            notifyItemRangeInserted(index, t.size)
        }
    }

    /**
     * 移除列表中的某条数据
     *
     * @param position 要删除的数据 position
     */
    fun remove(position: Int) {
        dataList?.let {
            // Out-of-range positions are ignored.
            if (it.isNotEmpty() && position in it.indices) {
                it.removeAt(position)
                notifyItemRemoved(position)
                // itemCount is already reduced here; the rows that shifted up are rebound so their
                // captured positions stay current, e.g. removing index 1 of 5 rebinds positions 1
                // to 3.
                if (itemCount - position > 0) {
                    notifyItemRangeChanged(position, itemCount - position)
                }
            }
        }
    }

    /**
     * 移除列表中的所有数据
     */
    fun clearData() {
        dataList?.let {
            it.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * 重新设置列表数据
     *
     * @param list 要添加的数据集合
     */
    fun setData(list: List<T>) {
        // A null dataList stays null, so nothing is shown even though the change is still
        // notified.
        dataList?.clear()
        dataList?.addAll(list)
        notifyDataSetChanged()
    }

    class ItemViewHolder(view: View) :
        RecyclerView.ViewHolder(view)

    /**
     * Lazy, so asActivity runs on first use rather than at construction.
     */
    protected val activity by lazy {
        context.asActivity<AppCompatActivity>()
    }

}
