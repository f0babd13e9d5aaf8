/*
 * Shows a list of send-order beans in a RecyclerView. Every position reports view type 1, so
 * onCreateViewHolder always builds a GrabOrderHolder and onBindViewHolder binds the order at that
 * position into it.
 */
package com.jalrelor.ordermodule.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.listeners.ClickGuardListener

import com.jalrelor.ordermodule.adapter.holder.GrabFriendsHolder
import com.jalrelor.ordermodule.adapter.holder.GrabOrderHolder
import com.jalrelor.ordermodule.bean.GrabOrderBean

import java.util.ArrayList

class GrabAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var mContext: Context

    var sendOrders: ArrayList<GrabOrderBean.SendOrderBean>? = null

    /**
     * This is handed to each holder when it is created, so setting it later does not reach holders
     * that already exist.
     */
    var mToolOnClickListener: ClickGuardListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The context is taken from the first parent and reused for every later holder.
        if (!(::mContext.isInitialized)) {
            mContext = parent.context
        }
        return if (viewType == 1) {
            GrabOrderHolder(mContext, parent, mToolOnClickListener)
        } else {
            GrabFriendsHolder(mContext, parent, mToolOnClickListener)
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return sendOrders?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val order = sendOrders?.get(position)
        when (holder) {
            is GrabOrderHolder -> {
                // A null entry is skipped, and the holder keeps its old content.
                order?.let {
                    holder.bind(it)
                }
            }
            is GrabFriendsHolder -> {

            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return 1
    }
}
