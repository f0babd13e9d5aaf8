/*
 * Shared binding and click handling for message row adapters. Subclasses supply the layout, the
 * views to fill, and whether rows are clickable or show a picture. onBindViewHolder fills the
 * title, content, time, type icon and optional picture from a MessageBean. onCreateViewHolder
 * works out the icon size once and attaches one shared click listener to clickable rows.
 * onBindViewHolder stores the row position as the view's tag, so that listener can find the bound
 * item, call the external ItemClickListener and then open the item's routerUrl through PageRouter.
 */
package com.jalrelor.people.messagepage.component.child.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.listeners.ClickGuardListener
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.R
import com.jalrelor.people.common.utils.PageRouter
import com.jalrelor.people.messagepage.bean.MessageBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import display.DensityUtils
import imageurl.ImageUrls

abstract class BaseMessageAdapter<B:MessageBean,V:BaseViewHolder> : BaseMultiAdapter<B,V>()  {

    /**
     * One instance serves every clickable row. It finds the row only by the Int tag set in
     * onBindViewHolder, so that tag must be in place before any click.
     */
    private val clickListener = object : ClickGuardListener(){
        override fun onClick(v: View?) {
            super.onClick(v)
            if(lastViewId <=0) return;
            v?.let {
                val position = it.tag as Int
                // The external callback runs before navigation and gets the same position that is
                // used to look up the item in list.
                itemClickListener?.onClick(position)
                val item = list[position]
                PageRouter.getInstance().openLinkGlobal(item.routerUrl)
            }
        }
    }

    interface ItemClickListener {
        fun onClick(position: Int)
    }

    /**
     * 0 means the size is not worked out yet. onCreateViewHolder sets it to 25dp in pixels, and it
     * is then used for every icon URL.
     */
    private var iconSize = 0

    var itemClickListener:ItemClickListener? = null
        private set

    fun setMExternalItemClickListener(itemClickListener:ItemClickListener?){
        this.itemClickListener = itemClickListener
    }

    override fun onBindViewHolder(holder: V, data: B, position: Int) {
        // tag_nine carries the group tag. tag_eight marks the last row: with itemCount 5, position
        // 4 stores true and positions 0 to 3 store false.
        holder.itemView.setTag(R.id.tag_nine,data._messageGroupTag)

        holder.itemView.setTag(R.id.tag_eight,itemCount - 1 == position)
        // The click listener reads this plain tag back as the row position.
        holder.itemView.setTag(position)

        getTitleView(holder)?.setText(data.messageTitle)

        getContentView(holder)?.setText(data.messageContent)

        getTimeView(holder)?.setText(data.createTime)

        getTypeImageView(holder)?.let {
            GlideUtils.loadImage(
                it.context, ImageUrls.getWidthUrl(iconSize,data.iconUrl), it
            )
        }

        getSrcImageView(holder)?.let {

            // Rebinding a recycled holder sets visibility every time, so a row without an image
            // does not keep a previous row's picture view visible.
            if(hasImage(data)){
                GlideUtils.loadImage(
                    it.context, ImageUrls.getWidthUrl(getImageSize(holder),data.imgUrl),it
                )
                it.visibility = View.VISIBLE
            }else{
                it.visibility = View.GONE
            }
        }

        if(holder.itemView.isClickable){

        }
    }

    override fun onCreateViewHolder(cxt: Context?, root: ViewGroup?): V {

        // The size is worked out from the first context seen and reused for every later holder.
        if(iconSize <=0) {
            iconSize = DensityUtils.dp2px(cxt, 25f)
        }

        val viewHolder = super.onCreateViewHolder(cxt, root)

        // Rows of adapters that return false here never call ItemClickListener and never route.
        if(isItemClickable()) {
            viewHolder.itemView.setOnClickListener(clickListener)
        }
        return viewHolder
    }

    /**
     * 根据分组类型设置背景
     */
    private fun applyGroupBackground(bg: View, groupType: Int) {
        // Group types 0, 1 and 2 get corners_ffffff_top_solid10. Any other value gets
        // corners_ffffff_solid10.
        when (groupType) {
            0 -> bg.setBackgroundResource(R.drawable.corners_ffffff_top_solid10)
            1,
            2 -> bg.setBackgroundResource(R.drawable.corners_ffffff_top_solid10)
            else -> bg.setBackgroundResource(R.drawable.corners_ffffff_solid10)
        }
    }

    /**
     * Examples: 0 or a negative count gives "", 5 gives "5", and 100 gives "...".
     */
    protected fun formatUnreadCount(unreadNumber:Int): String {
        return if (unreadNumber <= 0) "" else if (unreadNumber > 99) "..." else unreadNumber.toString()
    }

    val participateAdapter: JacenMultiAdapter<in MessageBean>
    get() = mParticipateAdapter

    abstract fun getContentView(holder:V): TextView?
    abstract fun getTitleView(holder:V): TextView?
    abstract fun getTimeView(holder:V): TextView?
    abstract fun getTypeImageView(holder:V): ImageView?
    abstract fun getSrcImageView(holder:V): ImageView?
    abstract fun getImageSize(holder:V):Int
    /**
     * Read once per view holder at creation, not at each bind.
     */
    abstract fun isItemClickable():Boolean
    /**
     * Consulted only when getSrcImageView returns a non-null view.
     */
    abstract fun hasImage(data: B):Boolean
}
