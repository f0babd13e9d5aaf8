/*
 * Renders one worker privilege tile in a four-column grid of squares. Creation fixes each tile's
 * size from the screen width, and binding loads the image from the base URL plus imgPath, then
 * sets the title.
 */
package vipcenter.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.jalrelor.common.utils.DensityUtils
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.vipcentermodule.R
import com.jalrelor.people.vipcentermodule.bean.VipGainBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer
import imageurl.ImageUrls

/**
 * 说明：会员特权
 */
class WorkerVipGainAdapter : MultiItemRenderer<VipGainBean, BaseViewHolder>() {

    /**
     * Gap in pixels, read only when holders are created.
     */
    var gridSpacing = DensityUtils.dp2px(10f)

    override fun getViewHolderLayoutId(): Int {
        return R.layout.vcm_item_worker_vip_gain
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: VipGainBean?, position: Int) {
        GlideUtils.loadImage(
            context, ImageUrls.getBaseUrl(data?.imgPath) + data?.imgPath,
            holder?.getView<ImageView>(R.id.mVipGainImageIv)
        )
        // A null holder skips the title, and the image call then receives a null target view.
        holder?.setText(R.id.mVipGainContentTv, data?.title)
    }

    override fun onCreateViewHolder(ctx: Context?, parent: ViewGroup?): BaseViewHolder {
        val vh = super.onCreateViewHolder(ctx, parent)
        val lps = vh.itemView.layoutParams
        lps.width =
            (((ctx?.resources?.displayMetrics?.widthPixels ?: 0) - gridSpacing * 6) / 4).toInt()
        lps.height = lps.width
        vh.itemView.layoutParams = lps
        return vh
    }

}
