/*
 * Shows an order item's name and description in a section that is hidden entirely when there is
 * nothing to describe; bindDesc can be called again to rebind.
 */
package com.jalrelor.ordermodule.component.details

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.OrderDetailsReceivedBean

class OrderDetailsDescComponent(rootView: View) {
    var rootView: View
    private lateinit var titleView: TextView
    private lateinit var descView: TextView

    init {
        this.rootView = rootView
        bindViews(rootView)
        initListeners()

    }

    private fun initListeners() {

    }

    private fun bindViews(rootView: View) {
        titleView = rootView.findViewById(R.id.moduleOrderDetailsDesTitle)
        descView = rootView.findViewById(R.id.moduleOrderDetailsDes)
    }

    /**
     * Visibility depends only on desc, so a bean with a name but a null or empty desc still hides
     * the whole section.
     */
    fun bindDesc(ItemDesbean: OrderDetailsReceivedBean.ItemsDescBean?) {
        if (ItemDesbean == null || TextUtils.isEmpty(ItemDesbean.desc)) {
            rootView.visibility = View.GONE
        } else {
            rootView.visibility = View.VISIBLE
            titleView.text = ItemDesbean.name
            descView.text = ItemDesbean.desc
        }
    }


}
