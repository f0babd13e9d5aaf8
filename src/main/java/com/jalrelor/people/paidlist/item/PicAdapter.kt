/*
 * Shows a grid of pictures, where an item flagged isAdd shows an add icon instead of a picture and
 * no delete button. The delete and picture listeners are attached once per holder at creation.
 * Each bind tags the picture, the delete button and the row with the position so those shared
 * listeners can tell which item was tapped. The item width, a third of the screen width, is passed
 * along when building image URLs.
 */
package com.jalrelor.people.paidlist.item

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.paidlist.R
import com.jalrelor.people.paidlist.bean.PicBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import display.DensityUtils
import imageurl.ImageUrls
import app.listeners.ClickGuardListener

class PicAdapter : BaseMultiAdapter<PicBean, BaseViewHolder>() {

    private var deleteListener: ClickGuardListener? = null
    private var picListener: ClickGuardListener? = null

    private var itemWidth = 0

    override fun onBindViewHolder(holder: BaseViewHolder?, data: PicBean?, position: Int) {
        // Data must not be null; the !! throws otherwise.
        val item = data!!
        holder ?: return
        val src = holder.getView(R.id.src) as ImageView
        val delete = holder.getView<View>(R.id.delete)
        src.setTag(R.id.tag_nine, position)
        delete.setTag(R.id.tag_nine, position)
        holder.itemView.setTag(R.id.tag_nine, position)

        if (item.isAdd) {
            GlideUtils.loadResourceImage(context, R.mipmap.icon_image_add, src)
            delete.visibility = View.INVISIBLE
            delete.isClickable = false
        } else {
            GlideUtils.loadImage(context, ImageUrls.getWidthUrl(itemWidth, item.imageUrl), src)
            delete.visibility = if (item.isShowDelete) View.VISIBLE else View.INVISIBLE
            // A hidden delete button is also made non-clickable, so an invisible view can't reach
            // deleteListener.
            delete.isClickable = item.isShowDelete
        }
    }

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        if (itemWidth == 0) {
            // The context must be an Activity, or the cast throws. The width is computed only once
            // per adapter.
            itemWidth = DensityUtils.getScreenWidth(context as Activity) / 3
        }
        val viewHolder = super.onCreateViewHolder(context, parent)
        // The listeners are read here, so set them before holders are created; later setter calls
        // don't reach existing holders.
        viewHolder.getView<View>(R.id.delete).setOnClickListener(deleteListener)
        viewHolder.getView<View>(R.id.src).setOnClickListener(picListener)
        return viewHolder
    }

    override fun getViewHolderLayoutId(): Int {
        return R.layout.plm_item_pic
    }

    fun getDeleteListener(): ClickGuardListener? {
        return deleteListener
    }

    fun setMDeleteOnClickListener(listener: ClickGuardListener?) {
        deleteListener = listener
    }

    fun getPicListener(): ClickGuardListener? {
        return picListener
    }

    fun setMPicOnClickListener(listener: ClickGuardListener?) {
        picListener = listener
    }
}
