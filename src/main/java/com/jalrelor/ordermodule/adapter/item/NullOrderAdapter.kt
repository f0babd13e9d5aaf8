/*
 * Renders the empty-list row. Its hint text depends on whether a caller recorded a grab time in
 * lastGrabTime shortly before the bind.
 */
package com.jalrelor.ordermodule.adapter.item

import android.content.Context
import android.view.ViewGroup
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.GrabOrderBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer

class NullOrderAdapter : MultiItemRenderer<GrabOrderBean, BaseViewHolder>() {

    /**
     * Long.MAX_VALUE marks "no grab time set"; a caller stores a millisecond timestamp here before
     * the row is bound.
     */
    var lastGrabTime = Long.MAX_VALUE

    override fun onBindViewHolder(holder: BaseViewHolder?, data: GrabOrderBean?, position: Int) {
        if (holder != null) {
            holder.setText(R.id.downHint, if (lastGrabTime != Long.MAX_VALUE) {
                // The window is 30 min = 1,800,000 ms. A time set 10 minutes earlier picks the
                // first text; one set 40 minutes earlier falls back to the default text.
                if (System.currentTimeMillis() - lastGrabTime < 30 * 60 * 1000) {
                    "您来晚了，订单被其他用户抢走了"
                } else {
                    "暂无新订单"
                }
            } else {
                "暂无新订单"
            })
        }
        // Reset after every bind, even with a null holder, so a recorded time affects at most one
        // bind.
        lastGrabTime = Long.MAX_VALUE
    }

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        val holder = super.onCreateViewHolder(context, parent)
        return holder
    }

    override fun getViewHolderLayoutId() = R.layout.order_item_grab_order_null

}
