/*
 * Inflates every row through DataBinding from a single layoutId and keeps the binding in a
 * BindingViewHolder. Subclasses fill the binding in bindItem, after which the pending bindings are
 * applied at once. No click listener is attached here.
 */
package com.alnonor.library.core.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * 封装 DataBinding 的 RecyclerView Adapter
 *
 * @param T model
 * @param R binding中的viewDataBinding
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
abstract class BindingAdapter<T, R : ViewDataBinding>(
    context: Context,
    list: MutableList<T>?
) : BaseAdapter<T, Any>(context, list) {

    /**
     * The same layout serves every row; onCreateViewHolder ignores viewType.
     */
    @get:LayoutRes
    abstract val layoutId: Int

    /**
     * ViewHolder
     *
     * @param R
     * @property binding
     * @constructor
     */
    class BindingViewHolder<R : ViewDataBinding>(var binding: R) :
        RecyclerView.ViewHolder(binding.root)

    abstract fun bindItem(binding: R, position: Int, data: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        //动态设置databing布局
        val binding = DataBindingUtil.inflate<R>(LayoutInflater.from(context), layoutId, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder above, so the cast holds as long as that
        // method is not overridden.
        @Suppress("UNCHECKED_CAST")
        val mHolder = holder as BindingViewHolder<R>
        //绑定数据
        val binding = mHolder.binding
        // The item at position must be non-null, or this throws a NullPointerException.
        var item = getItem(position)!!
        bindItem(binding, position, item)
        // Applies the values set in bindItem immediately, so the row is measured and drawn with
        // current data and not on a later frame.
        mHolder.binding.executePendingBindings()
    }

}
