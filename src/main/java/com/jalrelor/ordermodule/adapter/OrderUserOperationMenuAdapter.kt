/*
 * Shows menu entries in a RecyclerView, each described by a map holding "type", "iconUrl" and
 * "name". The caller sets mDatas and, if wanted, mToolOnClickListener. The listener is attached
 * only in onCreateViewHolder, so it must be set before holders are created. Item width, icon size
 * and both text colors are computed on the first onCreateViewHolder and cached in fields that
 * onBindViewHolder and updateTextColor read. Each bound item view carries its position as its tag.
 */
package com.jalrelor.ordermodule.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.listeners.ClickGuardListener
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.ordermodule.R
import display.DensityUtils
import imageurl.ImageUrls

class OrderUserOperationMenuAdapter:
        androidx.recyclerview.widget.RecyclerView.Adapter<OrderUserOperationMenuAdapter.ViewHolder>(){


    /**
     * Stays 0 until the first onCreateViewHolder fills it from the color resource.
     */
    private var normalTextColor = 0
    private var highlightTextColor = 0

    /**
     * Read only when a holder is created, so holders made before it is set get no click listener.
     */
    var mToolOnClickListener: ClickGuardListener?=null
    /**
     * Each map needs an Int under "type" and Strings under "iconUrl" and "name", otherwise the
     * casts during binding throw. A null list gives zero items.
     */
    var mDatas:ArrayList<HashMap<String,Any>>?=null

    /**
     * Types 16 and 17 get highlightTextColor and all others get normalTextColor. The color is set
     * on every bind, so a recycled view never keeps the previous entry's color.
     */
    private fun updateTextColor(holder: ViewHolder, map: java.util.HashMap<String, Any>) {
        val type:Int=map["type"] as Int
        when(type){
            16,17 -> {
                holder.nameView.setTextColor(highlightTextColor)
            }
            else->{
                holder.nameView.setTextColor(normalTextColor)
            }
        }
    }

    /**
     * A value of 0 or less means the sizes and colors have not been computed yet.
     */
    private var itemWidth:Int=0
    private var imageSize=0
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only reached when getItemCount reported items, which needs mDatas to be non-null.
        val map=mDatas!![position]
        // The icon URL is requested at width imageSize, which is 30 dp in pixels. The placeholder
        // is used while loading and on error.
        GlideUtils.loadImageWithPlaceholderAndError(
                holder.logoView.context,
                ImageUrls.getWidthUrl(imageSize,map["iconUrl"] as String),
                holder.logoView,
                R.mipmap.icon_placeholder,
                R.mipmap.icon_placeholder
        )
        holder.nameView.text=map["name"] as String
        // Stores the position on the item view, where the attached click listener's view argument
        // can read it.
        holder.itemView.tag=position
        updateTextColor(holder,map);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Runs only on the first call, since itemWidth is then positive.
        if (itemWidth<=0){
            imageSize=DensityUtils.dp2px(parent.context,30f)
            // Four items fill the screen width minus 30 dp. For example, a 1080 px screen at
            // density 3 gives (1080 - 90) / 4 = 247 px. The parent's context must be an Activity
            // for these casts to succeed.
            itemWidth=(DensityUtils.getScreenWidth(parent.context as Activity)- DensityUtils.dp2px(parent.context,30f))/4
            normalTextColor = ResourcesCompat.getColor((parent.context as Activity).resources, R.color.color_333333, null)
            highlightTextColor = ResourcesCompat.getColor((parent.context as Activity).resources, R.color.color_999999, null)
        }
        val holder=ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_order_details_user_menu,parent,false))
        if (mToolOnClickListener!=null){
            holder.itemView.setOnClickListener(mToolOnClickListener)
        }
        // Every item gets the same fixed width, whatever the layout file declares.
        holder.itemView.layoutParams.width=itemWidth
        return holder
    }

    override fun getItemCount(): Int {
        return mDatas?.size?:0
    }

    class ViewHolder(itemView: View): androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        var logoView:android.widget.ImageView=itemView.findViewById<View>(R.id.logo) as android.widget.ImageView
        var nameView:android.widget.TextView=itemView.findViewById<View>(R.id.name) as android.widget.TextView
    }

}
