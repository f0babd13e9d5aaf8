/*
 * Renders an image grid cell from a string. The string is either the literal "add" marker, a local
 * file path or a remote image reference. getViewHolderLayoutId reads the screen width, so it must
 * run before any bind. Each cell is a square a quarter of the screen wide. The delete icon's click
 * goes to the holder, and isCanDeleteImage hides that icon on every bind when deletion is off.
 */
package com.jalrelor.people.authentication.item

import android.view.View
import com.jalrelor.common.base.ui.utils.DisplayUtils
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.authentication.R
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer
import com.makeramen.roundedimageview.RoundedImageView
import display.DensityUtils
import imageurl.ImageUrls
import java.io.File

class ImageAdapter : MultiItemRenderer<String, BaseViewHolder> {
    var imageWidth = 0
    var itemSpacing = 0
    var isCanDeleteImage: Boolean = false
    constructor(canDelImg: Boolean) : super() {
        isCanDeleteImage = canDelImg
    }

    /**
     * The no-argument constructor allows deletion by default.
     */
    constructor() {
        isCanDeleteImage = true
    }

    override fun getViewHolderLayoutId(): Int {
        imageWidth = context.resources.displayMetrics.widthPixels
        itemSpacing = DisplayUtils.dpToPx(context, 20f)
        return R.layout.auth_item_image
    }

    override fun onBindViewHolder(holder: BaseViewHolder, data: String?, position: Int) {
        val imageView = holder.getView<RoundedImageView>(R.id.mImageView)
        val params = imageView.layoutParams
        // For example, a 1080px-wide screen gives 270px squares; integer division drops any
        // remainder.
        params.height = imageWidth / 4
        params.width = imageWidth / 4
        imageView.layoutParams = params
        // The "add" marker shows the add icon without a delete button.
        if ("add" == data) {
            holder.setVisibility(R.id.mDelIv, View.GONE)
            GlideUtils.loadResourceImage(context, R.mipmap.auth_icon_image_add, imageView)
        } else {
            holder.setVisibility(R.id.mDelIv, View.VISIBLE)
            // 本地文件直接加载，网络地址按尺寸拼接
            var imageUrl = data
            // A path naming an existing file is loaded as it is. Anything else is treated as
            // remote and rewritten for a 100dp height.
            if (data != null && !File(data).isFile) {
                imageUrl = ImageUrls.getHeightUrl(DensityUtils.dpToPx(context, 100f),data);
            }
            GlideUtils.loadImageWithPlaceholder(context, imageUrl, imageView, R.mipmap.auth_icon_default_machine);
        }
        holder.getView<View>(R.id.mDelIv).setOnClickListener(holder)
        // This runs after the branch above, so with deletion off the icon stays hidden even on
        // real images.
        if (!isCanDeleteImage) {
            holder.setVisibility(R.id.mDelIv, View.GONE)
        }
    }

}
