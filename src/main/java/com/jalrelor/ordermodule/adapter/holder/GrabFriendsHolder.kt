/*
 * Inflates item_grab_friends for a RecyclerView row and keeps its name, income, type, flow-text
 * and grab views for the adapter to fill. It stores the click listener it is given but attaches it
 * to no view itself.
 */
package com.jalrelor.ordermodule.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ClickGuardListener
import com.jalrelor.ordermodule.R
import com.jalrelor.toolslib.view.flow.FlowTextViewEnd

class GrabFriendsHolder(
    val context: Context,
    parent: ViewGroup,
    toolOnClickListener: ClickGuardListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grab_friends, parent, false)) {
    /**
     * Copied from the constructor parameter in init; null when none is passed.
     */
    var toolOnClickListener: ClickGuardListener? = null

    var nameView: TextView = itemView.findViewById(R.id.name)
    var incomeView: TextView = itemView.findViewById(R.id.income)
    var typeView: TextView = itemView.findViewById(R.id.type)
    var flowTextView: FlowTextViewEnd = itemView.findViewById(R.id.mFlowTextViewEnd)
    var grabPerformView: TextView = itemView.findViewById(R.id.grabPerform)

    init {
        this.toolOnClickListener = toolOnClickListener
    }
}
