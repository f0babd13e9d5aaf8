/*
 * Rejects GIF items in a Matisse picker when their decoded width or height is below a minimum or
 * their byte size exceeds a limit. Matisse uses constraintTypes to apply the check only to GIFs,
 * and filter returns null to accept an item or an IncapableCause to reject it.
 */
package com.jalrelor.people.picture.matisse.filter

import android.content.Context
import com.jalrelor.people.picture.R
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils

open class GifSizeFilter(
    private val minWidth: Int,
    private val minHeight: Int,
    private val maxSizeInBytes: Int
) : Filter() {


    override fun constraintTypes(): Set<MimeType> {
        return hashSetOf(MimeType.GIF)
    }

    override fun filter(context: Context?, item: Item?): IncapableCause? {
        // A null context or item falls through to null, so the item is accepted.
        return context?.let { _ ->
            item?.let {
                if (!needFiltering(context, item)) return null
                val size = PhotoMetadataUtils.getBitmapBound(
                    (context.contentResolver),
                    item.contentUri
                )
                // With minWidth 320, a 300x500 GIF fails on width alone, even if it is small
                // enough in bytes.
                return if (!(size.x < minWidth || size.y < minHeight || item.size > maxSizeInBytes)
                ) null
                else IncapableCause(
                    1,
                    context.getString(
                        R.string.error_gif, minWidth,
                        (PhotoMetadataUtils.getSizeInMB(maxSizeInBytes.toLong())).toString()
                    )
                )
            }
        }
    }

}
