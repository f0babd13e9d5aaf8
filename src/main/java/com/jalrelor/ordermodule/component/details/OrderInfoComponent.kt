/*
 * Fills the order-info card of an order-details screen. The constructor finds the title, the two
 * mechanical-change views and a reusable row container, and bind sets them from the order info
 * bean. The container builds its rows by calling back into bindItem for each position once
 * setItemCount is given, so the callback is set before the count. Every path through bind with a
 * non-null bean ends with both mechanical-change views hidden.
 */
package com.jalrelor.ordermodule.component.details

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.OrderDetailsReceivedBean
import com.jalrelor.toolslib.view.LlReuseAddView

class OrderInfoComponent(rootView: View) {

    var rootView: View = rootView
    /**
     * The cast needs the root view's context to be an Activity; with any other context,
     * construction throws.
     */
    private val activity: Activity = rootView.context as Activity

    private lateinit var titleView: TextView
    private lateinit var updateMechanicalView: TextView
    private lateinit var updateMechanicalSkipView: ImageView
    private lateinit var orderRoot: LlReuseAddView
    init {
        bindViews(rootView)
        init()
    }


    private fun bindViews(rootView: View) {
        titleView = rootView.findViewById(R.id.moduleOrderDetailsOrderTitle)
        updateMechanicalView = rootView.findViewById(R.id.moduleOrderDetailsOrderUpdateMechanical)
        updateMechanicalSkipView = rootView.findViewById(R.id.moduleOrderDetailsOrderUpdateMechanicalSkip)
        orderRoot = rootView.findViewById(R.id.moduleOrderDetailsOrderRoot)
    }

    private fun bindItem(
        bean: OrderDetailsReceivedBean.OrderInfoBean,
        view: LlReuseAddView,
        convertView: View,
        position: Int
    ) {
        // Only positions 0 and 1 are filled (order code, then accept time); any other position
        // keeps the row's text as it was inflated.
        when (position) {
            0 -> {
                convertView.findViewById<TextView>(R.id.itemOrderSerialTitle).text = "订单编号："
                convertView.findViewById<TextView>(R.id.itemOrderSerial).text = bean.orderCode
            }
            1 -> {
                convertView.findViewById<TextView>(R.id.itemOrderSerialTitle).text = "接单时间："
                convertView.findViewById<TextView>(R.id.itemOrderSerial).text = bean.robTime
            }
        }
    }


    private fun init() {

    }

    fun bind(
        bean: OrderDetailsReceivedBean.OrderInfoBean?,
        basicBean: OrderDetailsReceivedBean.BasicMsgBean?,
        contactBean: OrderDetailsReceivedBean.ContactWayBean?
    ) {
        if (bean == null) {
            rootView.visibility = View.GONE
        } else {
            rootView.setBackgroundResource(R.drawable.corners_ffffff_top_solid10)
            rootView.visibility = View.VISIBLE
            titleView.text = bean.name
            // The lambda captures this call's bean, so the rows show the values from the latest
            // bind.
            orderRoot.setOnAssignmentOperation { view, convertView, position ->
                bindItem(bean, view, convertView, position)
            }
            orderRoot.setItemCount(2)

            // A null basicBean, contactBean or status fails these checks. Status 3, 4 or 5
            // together with itemsType "1" takes the early return.
            if (basicBean?.itemsType == "1") {
                if (contactBean?.status?.toInt() in 3..5) {
                    updateMechanicalView.visibility = View.GONE
                    updateMechanicalSkipView.visibility = View.GONE
                    updateMechanicalView.text = "更换机械"
                    updateMechanicalView.tag = 1
                    return
                }
            }
            updateMechanicalView.visibility = View.GONE
            updateMechanicalSkipView.visibility = View.GONE
        }
    }
}
