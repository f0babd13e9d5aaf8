/*
 * Header row of the grab-order history list. Each new row's deleteAll button gets mOnDeleteCLick,
 * and binding does nothing.
 */
package com.jalrelor.ordermodule.adapter.item

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.listeners.ClickGuardListener
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.GrabOrderBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer

class GrabOrderHistoryTitleAdapter : MultiItemRenderer<GrabOrderBean, BaseViewHolder>() {

    /**
     * Read only in onCreateViewHolder, so it must be assigned before the header is created. If it
     * is still null then, the button gets no listener.
     */
    var mOnDeleteCLick: ClickGuardListener? = null

    override fun onBindViewHolder(holder: BaseViewHolder?, data: GrabOrderBean?, position: Int) {

    }

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        val holder = super.onCreateViewHolder(context, parent)
        holder.getView<TextView>(R.id.deleteAll).setOnClickListener(mOnDeleteCLick)
        return holder
    }

    private fun openActivity(context: Context, cls: Class<out AppCompatActivity>) {
        val intent = Intent(context, cls)
        context.startActivity(intent)
    }

    /**
     * Layout the base onCreateViewHolder inflates for this header.
     */
    override fun getViewHolderLayoutId(): Int {
        return R.layout.order_item_grab_order_history_title
    }
}
