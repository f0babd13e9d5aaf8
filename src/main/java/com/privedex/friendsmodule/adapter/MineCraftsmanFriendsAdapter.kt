/*
 * Shows a list of strings in a RecyclerView, one row per string, with each row's title filled from
 * the string at its position. The row view's tag is set to that position on every bind, so the one
 * click listener shared by all rows can tell them apart.
 */
package com.privedex.friendsmodule.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privedex.friendsmodule.R
import app.listeners.ClickGuardListener

class MineCraftsmanFriendsAdapter : RecyclerView.Adapter<MineCraftsmanFriendsAdapter.ViewHolder>() {

    var items: ArrayList<String>? = null
    /**
     * This is read only in onCreateViewHolder, so it must be set before rows are created; holders
     * made earlier never get a click listener.
     */
    var mToolOnClickListener: ClickGuardListener? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView = itemView.findViewById(R.id.title)
        var time: TextView = itemView.findViewById(R.id.time)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.item_mine_craftsman_friends, parent, false)
        val vh = ViewHolder(v)
        val listener = mToolOnClickListener
        if (listener != null) {
            vh.itemView.setOnClickListener(listener)
        }
        return vh
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The tag holds the adapter position at bind time, for the shared click listener to read.
        holder.itemView.setTag(position)
        holder.title.text = items?.get(position)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so no rows are shown.
        return items?.size ?: 0
    }
}
