/*
 * Binds each MechanicalBean to one item_replace_mechanical row: star rating, thumbnail, name,
 * brand, grade text, custom name and a selected or unselected icon. The thumbnail size is worked
 * out once from dp in the constructor and kept in two public fields. Each bind passes those fields
 * to OssUploader to build the image URL, then loads that URL with Glide.
 */
package com.jalrelor.ordermodule.adapter

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalrelor.common.network.oss.OssUploader
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.MechanicalBean
import display.DensityUtils
import net.evrirex.custom.RatingBar

class ReplaceMechanicalAdapter(
    items: List<MechanicalBean>,
    context: Context
) : BaseQuickAdapter<MechanicalBean, ReplaceMechanicalAdapter.ViewHolder>(
    R.layout.item_replace_mechanical,
    items
) {
    /**
     * Pixel size requested for every thumbnail URL. Both are var, so a new value reaches only rows
     * bound after the change.
     */
    var thumbWidth: Int = DensityUtils.dpToPx(context, 85.0f)
    var thumbHeight: Int = DensityUtils.dpToPx(context, 114.0f)

    /**
     * Runs for each row as it is bound. The check icon follows machine.isSelect, so toggling that
     * flag shows only after the row is bound again.
     */
    override fun convert(helper: ViewHolder, machine: MechanicalBean) {
        //评分
        helper.getView<RatingBar>(R.id.mRatingBar).setStar(machine.grade)
        //显示图片
        GlideUtils.loadImage(mContext, OssUploader.buildImageUrl(machine.thumb, thumbWidth, thumbHeight), helper.getView(R.id.mImageIv))
        //显示名称
        helper.setText(R.id.mMachineNameTv, machine.typeAndModel)
            .setText(R.id.mMachineBrandTv, machine.brandAndModel)
            .setText(R.id.mGradeTextTv, machine.gradeAndComment)
            //自定义名称
            .setText(R.id.mMachineCustomNameTv, machine.customName)
        //是否选择
        helper.setImageResource(
            R.id.mSelectStatus,
            if (machine.isSelect) R.mipmap.icon_select_status_s else R.mipmap.icon_select_status_n
        )
    }

    /**
     * Adds nothing to BaseViewHolder; it only names the holder type the adapter is generic over.
     */
    class ViewHolder(itemView: View) : BaseViewHolder(itemView)
}
