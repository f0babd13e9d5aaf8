/*
 * Shows order equipment pictures as fixed-size thumbnails sized from the screen width, and loads a
 * resized URL that is cached on each bean. The item at position 3 shows a "+N" count of the
 * remaining pictures until clearPrompt hides it through the holder stored at bind time, and later
 * binds then keep it hidden.
 */
package com.jalrelor.ordermodule.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalrelor.common.network.oss.OssUploader
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.ItemPicturesBean
import display.DensityUtils

class OrderEquipmentAdapter(items: List<ItemPicturesBean>, context: Activity) :
    BaseQuickAdapter<ItemPicturesBean, OrderEquipmentAdapter.ViewHolder>(R.layout.item_order_equipment, items) {

    private var itemHeight: Int
    private var itemWidth: Int
    private var promptHolder: ViewHolder? = null
    private var needPrompt = true

    /**
     * Three tiles span 276/375 of the screen width at a 92:85 ratio. On a 1080 px screen the width
     * is 264.96 and the height 244.8, stored as 264 and 244.
     */
    init {
        val screenWidth = DensityUtils.getScreenWidth(context)
        val width: Float = (screenWidth / 375f) * 276 / 3
        val height: Float = width / 92 * 85
        this.itemHeight = height.toInt()
        this.itemWidth = width.toInt()


    }

    override fun convert(helper: ViewHolder, item: ItemPicturesBean?) {
        val position = helper.adapterPosition
        val imageView = helper.getView<View>(R.id.orderEquipmentImageView) as ImageView
        val params = imageView.layoutParams
        params.width = itemWidth
        params.height = itemHeight

        if (item != null) {
            // The sized URL is built once and kept on the bean, so later binds reuse smallPath.
            if (TextUtils.isEmpty(item.smallPath)) {
                item.smallPath = OssUploader.buildImageUrl(item.path, itemHeight, itemWidth)
            }
            GlideUtils.loadImageWithPlaceholderAndError(
                mContext, item.smallPath, imageView,
                R.mipmap.res_default_ico,
                R.mipmap.res_default_ico
            )
        }

        // The left padding view shows only on the first item, and the right one only on the last.
        helper.getView<View>(R.id.left).visibility = if (position == 0) View.VISIBLE else View.GONE
        helper.getView<View>(R.id.right).visibility =
            if (position == this.itemCount - 1) View.VISIBLE else View.GONE

        // Example: with 7 pictures, position 3 shows "+4". Every other position hides the prompt,
        // which also clears it from recycled holders.
        if (position == 3 && needPrompt) {
            val promptTextView = helper.getView<TextView>(R.id.orderEquipmentPrompt)
            promptTextView.text = "+" + (this.itemCount - 3)
            promptTextView.visibility = View.VISIBLE
            needPrompt = true
            promptHolder = helper
        } else {
            helper.getView<View>(R.id.orderEquipmentPrompt).visibility = View.GONE
        }

    }

    /**
     * Does nothing unless a prompt holder was recorded; after it runs, needPrompt stays false, so
     * position 3 no longer shows the prompt.
     */
    fun clearPrompt() {
        if (promptHolder != null) {
            val promptTextView = promptHolder!!.getView<View>(R.id.orderEquipmentPrompt)
            promptTextView.visibility = View.GONE
            promptHolder = null
            needPrompt = false
        }

    }



    inner class ViewHolder(view: View) : BaseViewHolder(view)
}
