/*
 * Draws one cell of a picture grid. A cell is either an add-picture placeholder, or a loaded image
 * with a delete button that can be shown or hidden. onCreateViewHolder works out the image width
 * once, from the screen width. It also attaches the shared picture and delete listeners to each
 * new holder. onBindViewHolder stores the position under tag_nine on the image, the delete view
 * and the row. This lets those listeners tell which item was tapped.
 */
package com.jalrelor.people.authentication.item

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.listeners.ClickGuardListener
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.CertificationPeopleBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import display.DensityUtils
import imageurl.ImageUrls

class CertificationPicAdapter :
    BaseMultiAdapter<CertificationPeopleBean.PicBean, BaseViewHolder>() {
    /**
     * Pixel width passed to ImageUrls.getWidthUrl, where zero means not yet computed; for example,
     * a 1080-pixel-wide screen gives 360.
     */
    private var imageSize = 0
    var mPicOnClickListener: ClickGuardListener? = null
    var mDeleteOnClickListener: ClickGuardListener? = null

    override fun getViewHolderLayoutId(): Int {
        return R.layout.auth_item_pic_people
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: CertificationPeopleBean.PicBean?,
        position: Int
    ) {
        data!!
        if (holder == null) return

        val src: ImageView = holder.getView(R.id.src)
        val delete: View = holder.getView(R.id.delete)
        // Tags are rewritten on every bind because holders are reused, so a tag set for an earlier
        // position would point the listeners at the wrong item.
        src.setTag(R.id.tag_nine, position)
        delete.setTag(R.id.tag_nine, position)
        holder.itemView.setTag(R.id.tag_nine, position)

        if (data.isAdd) {
            GlideUtils.loadResourceImage(context, R.mipmap.auth_icon_image_add, src)

            delete.visibility = View.INVISIBLE
            // The add cell's delete view is both made invisible and made unclickable, so the
            // hidden button cannot fire mDeleteOnClickListener.
            delete.setClickable(false)

        } else {
            GlideUtils.loadImage(
                context,
                ImageUrls.getWidthUrl(imageSize, data.imageUrl),
                src
            )

            delete.visibility = if (data.isShowDelete) View.VISIBLE else View.INVISIBLE
            delete.setClickable(data.isShowDelete)

        }

    }

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        if (imageSize == 0) {
            // Computed only on the first holder created; the context must be an Activity or the
            // cast throws.
            imageSize = DensityUtils.getScreenWidth(context as Activity) / 3
        }

        val viewHolder = super.onCreateViewHolder(context, parent)

        // The listeners are read when the holder is created, so assigning them after holders exist
        // does not reach those holders.
        viewHolder.getView<View>(R.id.delete).setOnClickListener(mDeleteOnClickListener)
        viewHolder.getView<View>(R.id.src).setOnClickListener(mPicOnClickListener)

        return viewHolder
    }

}
