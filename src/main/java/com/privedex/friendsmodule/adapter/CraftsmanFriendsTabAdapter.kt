/*
 * Shows a row of category tabs, each with an icon loaded by URL and a name whose color follows the
 * item's isSelect flag. Every tab gets the same width, computed from the screen width and the span
 * count of the attached GridLayoutManager, so up to one span's worth of tabs share a single
 * screen. The width and the two colors are set up when the first view is created, and the width is
 * computed again on each selectItem call. selectItem marks exactly one item as selected and
 * rebinds the whole list. Each tab's root view carries its position as its tag so that the shared
 * click listener can tell which tab was tapped.
 */
package com.privedex.friendsmodule.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privedex.friendsmodule.R
import com.privedex.friendsmodule.bean.BannerAndTypeBean
import com.jalrelor.common.utils.GlideUtils
import display.DensityUtils
import imageurl.ImageUrls
import app.listeners.ClickGuardListener

/**
 * A null mData is allowed, and getItemCount then reports 0 tabs.
 */
class CraftsmanFriendsTabAdapter(mData: List<BannerAndTypeBean.TypeListBean>?) : RecyclerView.Adapter<CraftsmanFriendsTabAdapter.ViewHolder>() {
    private var context: Context? = null
    /**
     * Replacing this list does not notify the adapter, so the caller must trigger a refresh.
     */
    var dataList: List<BannerAndTypeBean.TypeListBean>? = mData
    private var normalColor = 0
    private var selectedColor = 0
    private lateinit var mRecyclerView: RecyclerView
    /**
     * The cast runs on first use, inside updateItemWidth, so by then the adapter must be attached
     * and its RecyclerView must use a GridLayoutManager; the lazy value is cached, so a later
     * change of layout manager goes unseen.
     */
    private val gridLayoutManager: GridLayoutManager by lazy { mRecyclerView.layoutManager as GridLayoutManager }
    private var toolClickListener: ClickGuardListener? = null
    /**
     * Stays at -1 until updateItemWidth has run with a context.
     */
    private var itemWidth = -1
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position tag is what the click listener reads to find the tapped tab.
        holder.itemView.tag = position
        holder.itemView.layoutParams.width = itemWidth //dynamic set width
        if (dataList == null) {
            holder.img.setImageDrawable(null)
            holder.nameTv.text = "--"
            return
        }
        val item = dataList!![position]
        GlideUtils.loadImage(context, ImageUrls.getBaseUrl(item.iconPath) + item.iconPath, holder.img)
        holder.nameTv.text = item.typeName
        holder.nameTv.setTextColor(if (item.isSelect) selectedColor else normalColor)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // A null context marks the first call, so the context, width and colors are set up only
        // once.
        if (context == null) {
            context = parent.context
            updateItemWidth()
            normalColor = context!!.resources.getColor(R.color.color_333333)
            selectedColor = context!!.resources.getColor(R.color.color_0a7efc)
        }
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_craftsman_friends_fragment, parent, false)
        val holder = ViewHolder(itemView)
        if (null != toolClickListener) {
            holder.itemView.setOnClickListener(toolClickListener)
        }
        return holder
    }

    /**
     * Divides the screen width by the item count, with an empty list counted as 1 and the count
     * capped at the span count. For example, 5 items, a span count of 4 and a 1080 px screen give
     * 1080 / 4 = 270 px per tab. The context must be an Activity because of the cast.
     */
    private fun updateItemWidth() {
        if (context == null) return
        var itemCount = itemCount
        if (itemCount == 0) {
            itemCount = 1
        }
        if (itemCount > gridLayoutManager.spanCount) {
            itemCount = gridLayoutManager.spanCount
        }
        // 一屏显示全部
        val diffWidth = DensityUtils.getScreenWidth(context as Activity?) / itemCount
        itemWidth = diffWidth
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    /**
     * The index is clamped into range, so -3 becomes 0, and 7 becomes 4 with five items. With an
     * empty list it becomes -1 and no item is marked.
     */
    fun selectItem(position: Int) {
        var position = position
        if (position < 0) {
            position = 0
        }
        if (dataList != null) {
            if (position >= dataList!!.size) {
                position = dataList!!.size - 1
            }
            for (i in dataList!!.indices) {
                val data = dataList!![i]
                data.isSelect = i == position
            }
            updateItemWidth()
            notifyDataSetChanged()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.mRecyclerView = recyclerView
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var img: ImageView = itemView.findViewById(R.id.tab_img)
        var nameTv: TextView= itemView.findViewById(R.id.tab_name)
    }

    /**
     * The listener is attached only inside onCreateViewHolder, so holders created before this call
     * never get it.
     */
    fun setToolOnClickListener(toolOnClickListener: ClickGuardListener?) {
        toolClickListener = toolOnClickListener
    }
}
