/*
 * Draws a worker card: rating, thumbnail or placeholder, grade text, cost and unit, craft names,
 * and a visibility icon chosen by status. onCreateViewHolder hides lineTwo and manageMechanical
 * once per holder, and sets the holder itself as click listener for mMachineVisiblyIv.
 * onBindViewHolder fills the card only when both holder and data are non-null; otherwise it leaves
 * the views untouched.
 */
package com.jalrelor.people.authentication.item

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.WorkerDetailBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer
import display.DensityUtils
import imageurl.ImageUrls
import net.evrirex.custom.RatingBar

class WorkerListAdapter : MultiItemRenderer<WorkerDetailBean, BaseViewHolder>() {

    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: WorkerDetailBean?,
        position: Int
    ) {
        if (data != null && holder != null) {
            holder.getView<RatingBar>(R.id.mRatingBar).setStar(data.grade)
            val machineBrandTextView = holder.getView<View>(R.id.mMachineBrandTv) as TextView
            // With no thumb, a flat shape drawable is loaded and the craft type label is shown.
            // With a thumb, the label is hidden and the image is requested at a height of 90dp in
            // pixels, with the default machine icon as both placeholder and error image.
            if (TextUtils.isEmpty(data.thumb)) {
                GlideUtils.loadResourceImage(
                    context,
                    R.drawable.auth_shape_rectangle_d8d8d8_10,
                    holder.getView(R.id.mImageIv)
                )
                holder.setVisibility(R.id.mWorkerTypeNameTv, View.VISIBLE)
            } else {
                holder.setVisibility(R.id.mWorkerTypeNameTv, View.GONE)
                GlideUtils.loadImageWithPlaceholderAndError(context, ImageUrls.getHeightUrl(DensityUtils.dp2px(context,90f),data.thumb), holder.getView(R.id.mImageIv), R.mipmap.auth_icon_default_machine, R.mipmap.auth_icon_default_machine)
            }
            // The craft type label uses firstCraftTypeName when it is non-empty, otherwise
            // craftTypeName.
            holder.setText(R.id.mMachineBrandTv, data.workingYearsTypeName)
                .setText(R.id.mGradeTextTv, data.gradeAndComment)
                .setText(R.id.mMachinePriceTv, data.manHourCost)
                .setText(R.id.mMachinePriceUnitTv, data.priceUnit)
                .setText(R.id.mWorkerTypeNameTv, if (TextUtils.isEmpty(data.firstCraftTypeName)) data.craftTypeName else data.firstCraftTypeName)
                .setVisibility(R.id.mMachineCustomNameTv, View.GONE)

            // This clears the years text written to mMachineBrandTv just above. The view ends up
            // showing showCraftName2 when that is non-null, or nothing otherwise.
            machineBrandTextView.text = ""
            holder.setText(R.id.mMachineNameTv, data.showCraftName)

            data.showCraftName2?.let {
                machineBrandTextView.text = it
            }

            // Empty text, including an empty showCraftName2, makes the view INVISIBLE, so it still
            // keeps its space in the layout.
            if (machineBrandTextView.text == "") {
                machineBrandTextView.visibility = View.INVISIBLE
            } else {
                machineBrandTextView.visibility = View.VISIBLE
            }

            // Only status 0 gets the invisible icon; any other value gets the visible icon.
            if (data.status == 0){
                holder.setImageResource(R.id.mMachineVisiblyIv,R.mipmap.auth_icon_visibility_invisible_white)
            } else{
                holder.setImageResource(R.id.mMachineVisiblyIv,R.mipmap.auth_icon_visibility_visible_white)
            }
        }
    }

    override fun getViewHolderLayoutId(): Int {
        return R.layout.auth_item_worker_list
    }

    override fun onCreateViewHolder(
        context: Context?,
        parent: ViewGroup?
    ): BaseViewHolder {
        val viewHolder = super.onCreateViewHolder(context, parent)
        viewHolder.setVisibility(R.id.lineTwo, View.GONE)
        viewHolder.setVisibility(R.id.manageMechanical, View.GONE)

        val mMachineVisiblyIv = viewHolder.getView<View>(R.id.mMachineVisiblyIv)
        // The holder itself is the click listener, so taps on the icon are handled through the
        // holder rather than an adapter field.
        mMachineVisiblyIv.setOnClickListener(viewHolder)

        return viewHolder
    }
}
