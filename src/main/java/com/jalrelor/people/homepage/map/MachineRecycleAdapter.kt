/*
 * Renders one MachineRecycleBeen per list row for a multi-item adapter. getViewHolderLayoutId
 * supplies the row layout, whose views onBindViewHolder looks up by id to show the type name, the
 * selection colour and the icon.
 */
package com.jalrelor.people.homepage.map

import android.widget.ImageView
import android.widget.TextView
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.R
import com.jalrelor.people.common.base.AppComplication
import com.jalrelor.people.homepage.machine.bean.MachineRecycleBeen
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer
import imageurl.ImageUrls

class MachineRecycleAdapter: MultiItemRenderer<MachineRecycleBeen, BaseViewHolder>(){

    /**
     * Every access is null-safe, so a null holder changes nothing.
     */
    override fun onBindViewHolder(holder: BaseViewHolder?, data: MachineRecycleBeen?, position: Int) {
        holder?.getView<TextView>(R.id.recycle_item_text)?.text= data?.typeName
        // Both branches set a colour, so a reused row never keeps the previous item's colour. A
        // null isSelect counts as unselected.
        if(data?.isSelect==true){
            holder?.getView<TextView>(R.id.recycle_item_text)?.setTextColor(AppComplication.mContext.resources.getColor(
                R.color.blue_line))
        }else{
            holder?.getView<TextView>(R.id.recycle_item_text)?.setTextColor(AppComplication.mContext.resources.getColor(
                R.color.black_text))
        }
        // The same placeholder image shows while loading and on error.
        GlideUtils.loadImageWithPlaceholderAndError(context, ImageUrls.getBaseUrl(data?.icoPath) + data?.icoPath,holder?.getView<ImageView>(R.id.recycle_item_image), R.mipmap.placeholder_img, R.mipmap.placeholder_img)
    }

    /**
     * This layout must contain recycle_item_text and recycle_item_image.
     */
    override fun getViewHolderLayoutId(): Int {
        return R.layout.machine_recycle_item
    }
}
