/*
 * Shows a list of letter beans in a RecyclerView, with an icon, title, content, time and an unread
 * badge on each row. The adapter keeps its own copy of the rows in items, which setDatas replaces
 * and appendDatas extends before asking RecyclerView to rebind. Each bind writes the row position
 * into the tags of the message and delete views. A single shared click listener reads that tag
 * back and passes the position to operationListener, which is set through
 * setMOnOperationItemClickListener.
 */
package com.jalrelor.people.messagepage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ClickGuardListener
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.R
import com.jalrelor.people.messagepage.bean.StandInsideLetterBean
import display.DensityUtils
import imageurl.ImageUrls

open class StandInsideLetterAdapter(list: List<StandInsideLetterBean>?) : RecyclerView.Adapter<StandInsideLetterAdapter.ViewHolder>() {
    var context: Context? = null
    /**
     * dataList keeps the constructor's list, but items is a separate list filled once in init, so
     * later changes to dataList only show after setDatas or appendDatas.
     */
    var dataList: List<StandInsideLetterBean>? = list

    val items = ArrayList<StandInsideLetterBean>()

    /**
     * Pixel width passed to ImageUrls.getWidthUrl. It stays 0 until the first onCreateViewHolder
     * converts 45dp, and RecyclerView creates a holder before it binds one.
     */
    private var iconSize = 0

    init {
        if (dataList != null) {
            items.addAll(dataList!!)
        }
    }

    fun appendDatas(datas: List<StandInsideLetterBean>?) {
        if (datas != null) {
            items.addAll(datas)
        }
        // notifyDataSetChanged rebinds every row, which also rewrites the position tags that the
        // click listener reads.
        notifyDataSetChanged()
    }

    private val clickListener = object : ClickGuardListener() {
        override fun onClick(v: View?) {
            super.onClick(v)
            // Dispatch happens only when ClickGuardListener leaves a non-negative lastViewId after
            // super.onClick.
            val viewId = lastViewId
            if (viewId < 0) return
            when (viewId) {
                R.id.message -> {
                    val position = v?.tag as Int
                    operationListener?.onMessageClick(position)
                }

                R.id.tv_delete -> {
                    val position = v?.tag as Int
                    operationListener?.onDeleteClick(position)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both clickable views carry the current position, so the one shared listener can tell
        // which row was tapped without a listener per row.
        holder.messageView.tag = position
        holder.deleteView.tag = position
        val bean: StandInsideLetterBean = items[position]
        holder.title.text = bean.typeName
        holder.content.text = bean.messageContent
        holder.time.text = bean.createTime
        GlideUtils.loadImage(holder.icon.context, ImageUrls.getWidthUrl(iconSize, bean.typeIconUrl), holder.icon)
        // An empty badge string hides the view. It must be set back to VISIBLE on the other branch
        // because holders are reused across rows.
        val badge = formatUnreadNumber(bean.unreadNumber)
        if (badge.isNotEmpty()){
            holder.badge.text=badge
            holder.badge.visibility=View.VISIBLE
        }else{
            holder.badge.visibility=View.GONE
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (context == null) {
            context = parent.context
            iconSize = DensityUtils.dip2px(context!!, 45f)
        }
        var inflate: View = LayoutInflater.from(context).inflate(R.layout.item_stand_inside_letter, parent, false)
        return ViewHolder(inflate)
    }

    fun setDatas(datas: List<StandInsideLetterBean>?) {
        items.clear()
        if (datas != null) {
            items.addAll(datas)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns items itself, not a copy, so callers see later setDatas and appendDatas changes.
     */
    fun getDatas(): List<StandInsideLetterBean>? {
        return items
    }

    var operationListener: OperationItemClickListener? = null
        private set


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById<ImageView>(R.id.image)
        val title: TextView = itemView.findViewById<TextView>(R.id.title)
        val content: TextView = itemView.findViewById<TextView>(R.id.content)
        val time: TextView = itemView.findViewById<TextView>(R.id.time)
        val line: View = itemView.findViewById<View>(R.id.line)
        val badge:TextView=itemView.findViewById(R.id.badge)
        val deleteView:TextView=itemView.findViewById(R.id.tv_delete)
        val messageView = itemView.findViewById<View>(R.id.message)
        init {
            messageView.setOnClickListener(clickListener)
            deleteView.setOnClickListener(clickListener)

        }
    }

    /**
     * A count of 0 or less gives "" and hides the badge. A count from 1 to 99 is shown as is, so 7
     * gives "7". Any count above 99, such as 150, gives "...".
     */
    private fun formatUnreadNumber(unreadNumber: Int): String {
        if (unreadNumber <= 0) return ""
        if (unreadNumber > 99) return "..."
        return unreadNumber.toString()
    }

    fun setMOnOperationItemClickListener(listener: OperationItemClickListener?) {
        operationListener = listener
    }

    interface OperationItemClickListener {
        fun onMessageClick(pos: Int)
        fun onDeleteClick(pos: Int)

    }
}
