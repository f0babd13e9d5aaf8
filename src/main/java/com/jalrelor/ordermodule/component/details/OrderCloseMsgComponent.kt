/*
 * Shows or hides a close-message block of an order-details layout. The constructor looks up the
 * title and message views once, and bind either fills them or collapses the whole root view.
 */
package com.jalrelor.ordermodule.component.details

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.OrderDetailsReceivedBean

class OrderCloseMsgComponent(rootView: View) {

    private lateinit var closeMsgTitle: TextView
    private lateinit var closeMsg: TextView

    private val rootView: View = rootView
    init {
        bindViews(rootView)
        init()
    }
    private fun bindViews(rootView: View) {
        closeMsgTitle = rootView.findViewById(R.id.moduleOrderDetailsCloseMsgTitle)
        closeMsg = rootView.findViewById(R.id.moduleOrderDetailsCloseMsg)
    }
    private fun init() {

    }

    fun bind(bean: OrderDetailsReceivedBean.CloseMsgBean?) {
        // A null bean, or a null or empty cancelMsg, hides the block, so the name is never shown
        // alone.
        if (bean == null || TextUtils.isEmpty(bean.cancelMsg)) {
            rootView.visibility = View.GONE
        } else {
            rootView.visibility = View.VISIBLE
            closeMsgTitle.text = bean.name
            closeMsg.text = bean.cancelMsg
        }
    }
}
