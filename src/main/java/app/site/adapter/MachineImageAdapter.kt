/*
 * Renders one square image cell per source string, which is either a local file path or a remote
 * reference. The size comes from the screen width and a 15dp spacing. Both are captured when the
 * layout id is requested, so binding relies on that call having come first.
 */
package app.site.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.jalrelor.common.base.ui.utils.DisplayUtils
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.site.R
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer
import com.makeramen.roundedimageview.RoundedImageView
import display.DensityUtils
import imageurl.ImageUrls
import java.io.File

class MachineImageAdapter : MultiItemRenderer<String?, BaseViewHolder>() {
    var screenWidth = 0
    var spacing = 0

    override fun getViewHolderLayoutId(): Int {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels
        spacing = DisplayUtils.dpToPx(context, 15f)
        return R.layout.cam_item_machine_image
    }

    override fun onBindViewHolder(holder: BaseViewHolder, data: String?, position: Int) {
        val mImage: ImageView = holder.getView(R.id.mImageView) as RoundedImageView
        val layoutParams: ViewGroup.LayoutParams = mImage.getLayoutParams()
        // Three cells and four gaps fill the width. For example, a 1080px screen with 45px spacing
        // gives (1080 - 180) / 3 = 300px per side.
        layoutParams.width = (screenWidth - spacing * 4) / 3
        layoutParams.height = layoutParams.width
        mImage.setLayoutParams(layoutParams)
        var src = data
        // A local file loads as it is. Any other non-null value is turned into a URL sized for a
        // 100dp height.
        if (data != null && !File(data).isFile()) {
            src = ImageUrls.getHeightUrl(DensityUtils.dip2px(context, 100f), data)
        }
        GlideUtils.loadImageWithPlaceholder(
            context, src,
            mImage, R.mipmap.res_default_ico
        )
    }
}
