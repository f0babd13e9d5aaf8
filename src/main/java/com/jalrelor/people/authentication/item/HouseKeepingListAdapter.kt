/*
 * Binds one housekeeping list row from a HouseKeepingListBean. A row shows an image, or a grey
 * placeholder with the name laid over it, plus the name, a tag flow and a visibility icon.
 * onCreateViewHolder wires the icon's click once for each created view. onBindViewHolder sets both
 * states of each conditional view on every bind.
 */
package com.jalrelor.people.authentication.item

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.HouseKeepingListBean
import com.jalrelor.toolslib.view.flow.FlowTextView
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer
import display.DensityUtils
import imageurl.ImageUrls

class HouseKeepingListAdapter : MultiItemRenderer<HouseKeepingListBean, BaseViewHolder>() {
    override fun getViewHolderLayoutId(): Int {
        return R.layout.auth_item_house_keeping_list
    }

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        val onCreateViewHolder = super.onCreateViewHolder(context, parent)
        // The holder itself is the click listener, so taps go through BaseViewHolder's click
        // handling rather than through this renderer. The listener is set once here instead of on
        // each bind.
        onCreateViewHolder.getView<View>(R.id.mMachineVisiblyIv).setOnClickListener(onCreateViewHolder)
        return onCreateViewHolder
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: HouseKeepingListBean?, position: Int) {
        if (data == null || holder == null) {
            return
        }
        // With no image URL, the grey rounded-rectangle drawable is shown and the name text is
        // made visible over it in the image's place. With a URL, that overlay name is hidden.
        if (TextUtils.isEmpty(data.image)) {
            GlideUtils.loadResourceImage(context,R.drawable.auth_shape_rectangle_d8d8d8_10, holder.getView<ImageView>(R.id.mImageIv))
            holder.setVisibility(R.id.mWorkerTypeNameTv,View.VISIBLE)
        } else {
            holder.setVisibility(R.id.mWorkerTypeNameTv,View.GONE)
            // The URL is rewritten for a height of 90dp converted to pixels. The default machine
            // icon covers both loading and failure.
            GlideUtils.loadImageWithPlaceholderAndError(context, ImageUrls.getHeightUrl(DensityUtils.dpToPx(context, 90f),data.image), holder.getView<ImageView>(R.id.mImageIv), R.mipmap.auth_icon_default_machine, R.mipmap.auth_icon_default_machine)
        }
        holder.setText(R.id.mWorkerTypeNameTv, data.name)
        holder.setText(R.id.mMachineNameTv, data.name)
        holder.getView<FlowTextView>(R.id.mFlowTextView).setTexts(data.tagList)
        // Status 0 shows the invisible icon. Any other value, not only 1, shows the visible one.
        if (data.status == 0) {
            holder.setImageResource(R.id.mMachineVisiblyIv,R.mipmap.auth_icon_visibility_invisible_white)
        } else {
            holder.setImageResource(R.id.mMachineVisiblyIv,R.mipmap.auth_icon_visibility_visible_white)
        }
    }

}
