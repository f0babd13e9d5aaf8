/*
 * Builds a Coil image request for an ImageView and queues it on a loader obtained from
 * ImageLoaderHolder. The source is first wrapped in a File when its text form is judged a file
 * path; otherwise it is passed to Coil as given. Placeholder, error image, crossfade and an
 * optional circle or rounded-corner transformation are then added to the same builder before the
 * request is enqueued with this view as its target.
 */
package com.alnonor.library.extend

import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.alnonor.library.util.StringHelper
import java.io.File

/**
 *ImageView 扩展
 */

/**
 * 加载图片
 * @param url 本地的可传文件全路径，网络的直接传入url地址
 * @param placeHolder 加载占位图
 * @param error 加载失败时显示的错误占位图
 * @param isCrossfade 加载完成是否展示动画
 * @param crossfadeDuration 加载完成展示动画时间
 * @param isCircle 是否展示成圆形图片
 * @param isRoundCorner 是否展示成圆角图片，不能同时与isCircle一起使用
 * @param roundCorner 统一设置圆角大小
 * @param roundCornerLeftTop 左上角圆角大小
 * @param roundCornerRightTop 右上角圆角大小
 * @param roundCornerLeftBottom 左下角圆角大小
 * @param roundCornerRightBottom 右下角圆角大小
 */
fun ImageView.loadImage(
    url: Any?,
    @DrawableRes placeHolder: Int? = null,
    @DrawableRes error: Int? = null,
    isCrossfade: Boolean = false,
    crossfadeDuration: Int = 300,
    isCircle: Boolean = false,
    isRoundCorner: Boolean = false,
    roundCorner: Float = 0f,
    roundCornerLeftTop: Float = 0f,
    roundCornerRightTop: Float = 0f,
    roundCornerLeftBottom: Float = 0f,
    roundCornerRightBottom: Float = 0f
) {
    // A null url becomes the text "null" here, so the path check still runs; only strings accepted
    // by StringHelper.isFilePath become a File, while other values such as URLs or resource ids
    // reach Coil unchanged.
    val mUrl = if (StringHelper.isFilePath(url.toString())) {
        File(url.toString())
    } else {
        url
    }

    val loadContext = this.context
    val imageLoader = ImageLoaderHolder.getImageLoader(loadContext)
    val builder = ImageRequest.Builder(loadContext)
        .data(mUrl)
        .target(this)
    placeHolder?.let { builder.placeholder(it) }
    error?.let { builder.error(it) }
    if (isCrossfade) {
        builder.crossfade(crossfadeDuration)
    }
    if (isCircle) {
        // Circle mode also sets CENTER_CROP on the view itself, a change that stays on the view
        // after this call.
        this.scaleType = ImageView.ScaleType.CENTER_CROP
        builder.transformations(CircleCropTransformation())
    }
    if (isRoundCorner) {
        // A nonzero roundCorner overrides the four per-corner values; e.g. roundCorner = 8f rounds
        // every corner by 8 even when roundCornerLeftTop = 20f.
        if (roundCorner != 0f) {
            builder.transformations(
                RoundedCornersTransformation(
                    roundCorner,
                    roundCorner,
                    roundCorner,
                    roundCorner
                )
            )
        } else {
            builder.transformations(
                RoundedCornersTransformation(
                    roundCornerLeftTop,
                    roundCornerRightTop,
                    roundCornerLeftBottom,
                    roundCornerRightBottom
                )
            )
        }
    }
    // enqueue returns at once and the image is set into the view when loading finishes.
    imageLoader.enqueue(builder.build())
}
