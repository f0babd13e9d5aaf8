/*
 * Renders one menu group of the mine page: a title plus a nested grid of entries, each with an
 * icon and a name. Each bind builds a new GridLayoutManager and a new JacenMultiAdapter for the
 * nested RecyclerView. The adapter's renderer loads icons at imageSize. Its click handler passes
 * the tapped entry to the OnMenuItemClickListener given at construction.
 */
package com.jalrelor.people.minepage.item

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrelor.common.utils.DensityUtils
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.R
import com.jalrelor.people.minepage.bean.MineInfoBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import com.elleren.jacenmultiadapter.MultiItemRenderer
import imageurl.ImageUrls

/**
 * listener may be null, in which case taps on menu entries are ignored.
 */
class MineMenuModuleItem(val listener: OnMenuItemClickListener?) :
    MultiItemRenderer<MineInfoBean.ModuleListBean.MenuListBean, BaseViewHolder>() {
    var imageSize = 0
    override fun getViewHolderLayoutId(): Int {
        // imageSize is set to 30 dp in pixels here, when the layout id is requested, and the
        // nested renderer reads it when loading icons.
        imageSize = DensityUtils.dpToPx(30f)
        return R.layout.item_mine_menu_group
    }

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        return super.onCreateViewHolder(context, parent)
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, item: MineInfoBean.ModuleListBean.MenuListBean?, position: Int) {
        holder?.run {
            item?.let {
                setText(R.id.menuTitleTv, it.moduleName)
                val recyclerView = getView<RecyclerView>(com.jalrelor.common.base.R.id.mRecyclerView)
                // A null list is treated as empty, which gives an empty grid with 3 columns.
                val entries = it.list ?: ArrayList()
                //列数限制在3到4之间
                val spanCount = when {
                    entries.size > 4 -> {
                        4
                    }
                    entries.size < 3 -> {
                        3
                    }
                    else -> {
                        entries.size
                    }
                }
                // For example, 2 entries give 3 columns with one empty cell, 3 entries give 3, 4
                // give 4, and 7 give 4 columns over two rows.
                recyclerView.layoutManager = GridLayoutManager(context, spanCount)
                // A new adapter replaces the old one on every bind, so a recycled holder shows
                // only the current group's entries.
                val multiAdapter = JacenMultiAdapter<MineInfoBean.ModuleListBean.MenuListBean.ListBean>(
                    context, entries,
                    object : MultiItemRenderer<MineInfoBean.ModuleListBean.MenuListBean.ListBean, BaseViewHolder>() {
                        override fun onBindViewHolder(
                            holder: BaseViewHolder?,
                            item: MineInfoBean.ModuleListBean.MenuListBean.ListBean?,
                            position: Int
                        ) {
                            holder?.let { viewHolder ->
                                item?.let { bean ->
                                    GlideUtils.loadImage(
                                        context,
                                        ImageUrls.getWidthUrl(imageSize, bean.imageUrl),
                                        viewHolder.getView<ImageView>(R.id.menuImageIv)
                                    )
                                    viewHolder.setText(R.id.menuNameTv, bean.menuName)
                                }
                            }
                        }

                        override fun getViewHolderLayoutId(): Int {
                            return R.layout.item_mine_menu
                        }
                    })
                recyclerView.adapter = multiAdapter
                //绑定事件
                multiAdapter.setOnClickListener { _, index ->
                    listener?.run {
                        // index comes from the nested adapter's click callback and is mapped back
                        // to its ListBean through getItem.
                        onMenuItemClick(multiAdapter.getItem(index))
                    }
                }

            }
        }
    }


    class ViewHolder(itemView: View) : BaseViewHolder(itemView)
    interface OnMenuItemClickListener {
        /**
         * Receives the tapped entry, which the callback's type allows to be null.
         */
        fun onMenuItemClick(item: MineInfoBean.ModuleListBean.MenuListBean.ListBean?)
    }

}
