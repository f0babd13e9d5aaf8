/*
 * Shows an order's close-message panel. The constructor looks up the title and message views once,
 * and bind either hides the whole root view or fills both texts.
 */
package com.jalrelor.ordermodule.component.details

import android.view.View
import android.widget.TextView
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.OrderDetailsBean

open class CloseMsgHolder {
    private var rootView: View
    private lateinit var titleView: TextView
    private lateinit var msgView: TextView

    constructor(rootView: View) {
        this.rootView = rootView
        bindViews(rootView)
        init()
    }

    private fun bindViews(rootView: View) {
        titleView = rootView.findViewById(R.id.moduleOrderDetailsCloseMsgTitle)
        msgView = rootView.findViewById(R.id.moduleOrderDetailsCloseMsg)
    }

    private fun init() {

    }

    open fun bind(bean: OrderDetailsBean.CloseMsgBean?) {
        // A null bean hides the root, and a non-null bean makes it visible again, so one holder
        // can be rebound.
        if (bean == null) {
            rootView.visibility = View.GONE
            return
        }
        rootView.visibility = View.VISIBLE
        titleView.text = bean.name
        msgView.text = bean.cancelMsg
    }
}
