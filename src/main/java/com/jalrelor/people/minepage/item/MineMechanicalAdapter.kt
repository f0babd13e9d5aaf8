/*
 * Renders the user's machine list as cards, each with a picture, type, model and brand names, and
 * a status badge. onCreateViewHolder reads imageSize and the click listener once per holder, so
 * the host must set both before holders are created. onBindViewHolder fills the fields and stores
 * the row position on the item view under R.id.tag_nine.
 */
package com.jalrelor.people.minepage.item

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.util.AppContextHolder
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.R
import com.jalrelor.people.minepage.bean.MineInfoBean
import com.google.android.material.imageview.ShapeableImageView
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import app.listeners.ClickGuardListener
import imageurl.ImageUrls

class MineMechanicalAdapter :
    BaseMultiAdapter<MineInfoBean.MachineListBean, BaseViewHolder>() {

    /**
     * Pixel width for both the image view and the requested image URL. At its default of 0, the
     * view gets width 0 and the URL is built for width 0.
     */
    var imageSize: Int = 0

    override fun getViewHolderLayoutId(): Int {
        return R.layout.item_mine_mechanical
    }


    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        val viewHolder = super.onCreateViewHolder(context, parent)
        val imageViewLayoutParams = viewHolder.getView<ImageView>(R.id.itemMechanicalSrc).layoutParams
        imageViewLayoutParams.width = imageSize
        // The listener is read when the holder is created, so a later setMOnItemClick does not
        // reach holders that already exist.
        viewHolder.itemView.setOnClickListener(onItemClickListener)
        return viewHolder
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        item: MineInfoBean.MachineListBean,
        position: Int
    ) {
        holder?.run {
            val itemMechanicalSrc: ImageView = getView<ShapeableImageView>(R.id.itemMechanicalSrc)
            // View.width is 0 until the image view has been laid out, so the URL is built from
            // imageSize, the width set on the image view in onCreateViewHolder.
            val srcImgUrl = ImageUrls.getWidthUrl(imageSize, item.picture)
            GlideUtils.loadImageWithPlaceholder(
                itemMechanicalSrc.context, srcImgUrl, itemMechanicalSrc, R.mipmap.icon_placeholder
            )
            setText(R.id.tv_m_title, item.typeName)
            // Joins the type and model names with a dash, e.g. typeName "Excavator" and
            // modelTypeName "X1" give "Excavator-X1".
            setText(
                R.id.tv_m_brand,
                "${item.typeName}-${item.modelTypeName}"
            )
            setText(R.id.tv_m_brand_desc, item.brandName)

            // Text, color and background all branch on status == 1. A status of 1 gets "忙碌" in
            // color_CC0000, and any other value gets "空闲" in color_0066CC.
            setText(R.id.tv_computer_address_copy, if (item.status == 1) "忙碌" else "空闲")
            setTextColor(
                R.id.tv_computer_address_copy, if (item.status == 1) ContextCompat.getColor(
                    AppContextHolder.getAppContext(), R.color.color_CC0000
                ) else ContextCompat.getColor(
                    AppContextHolder.getAppContext(), R.color.color_0066CC
                )
            )
            setBackgroundRes(
                R.id.tv_computer_address_copy, if (item.status == 1) R.drawable.shape_min_m_idle_bg
                else R.drawable.shape_min_m_busy_bg
            )
            bindPositionTag(this, position)
        }
    }


    private fun bindPositionTag(holder: BaseViewHolder, position: Int) {
        holder.itemView.setTag(R.id.tag_nine, position)
    }

    /**
     * Returns the inherited mParticipateAdapter cast to JacenMultiAdapter for this item type.
     */
    val participateAdapter: JacenMultiAdapter<MineInfoBean.MachineListBean>
        get() = mParticipateAdapter as JacenMultiAdapter<MineInfoBean.MachineListBean>


    var onItemClickListener: ClickGuardListener? = null
        private set


    fun setMOnItemClick(onItemClickListener: ClickGuardListener?) {
        this.onItemClickListener = onItemClickListener
    }
}
