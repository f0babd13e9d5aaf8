/*
 * Wraps an order-detail description block. Its title and text views are looked up once at
 * construction, then bindItemDesc either fills them or hides the whole root view.
 */
package com.jalrelor.ordermodule.component.details

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.OrderDetailsBean

open class OrderDetailsDescView(rootView: View) {

    var rootView = rootView
    private lateinit var moduleOrderDetailsDesTitle: TextView
    private lateinit var moduleOrderDetailsDes: TextView

    init {
        bindViews(rootView)
        init()
    }

    private fun bindViews(rootView: View) {
        moduleOrderDetailsDesTitle = rootView.findViewById(R.id.moduleOrderDetailsDesTitle)
        moduleOrderDetailsDes = rootView.findViewById(R.id.moduleOrderDetailsDes)
    }

    open fun bindItemDesc(bean: OrderDetailsBean.ItemsDescBean?) {
        // A null bean or an empty desc hides the block; name is not checked, so a shown block can
        // have an empty title.
        if (bean == null || TextUtils.isEmpty(bean.desc)) {
            rootView.visibility = View.GONE
        } else {
            rootView.visibility = View.VISIBLE
            moduleOrderDetailsDesTitle.text = bean.name
            moduleOrderDetailsDes.text = bean.desc
        }
    }

    private fun init() {

    }

}
