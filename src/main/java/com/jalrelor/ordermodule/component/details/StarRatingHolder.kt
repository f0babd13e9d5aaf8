/*
 * Shows an order's star rating row and opens the rating screen when the row is tapped. The
 * constructor binds the star bar and the description, turns off clicks on the bar's children and
 * installs the root click listener. Bind stores the orderId that the listener reads. The listener
 * navigates to "/ordermodule/OrderStarActivity" and does nothing until bind has supplied a
 * non-null orderId.
 */
package com.jalrelor.ordermodule.component.details

import android.view.View
import android.widget.TextView
import app.util.BundleUtils
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.OrderDetailsBean
import com.evrirex.arouter.NavigationHelper
import com.hedgehog.ratingbar.RatingBar
import app.listeners.ClickGuardListener

open class StarRatingHolder {
    private var orderId: String? = null

    private var rootView: View
    private lateinit var starBar: RatingBar
    private lateinit var starDesc: TextView

    constructor(rootView: View) {
        this.rootView = rootView
        bindViews(rootView)
        setupListeners()
    }

    private fun bindViews(rootView: View) {
        starBar = rootView.findViewById(R.id.moduleRatingStarBar)
        starDesc = rootView.findViewById(R.id.moduleStarDes)
    }

    private fun setupListeners() {
        // Only the children present at construction are made non-clickable, so the stars
        // themselves do not consume taps on the row.
        for (index in 0 until starBar.childCount) {
            starBar.getChildAt(index).isClickable = false
        }
        rootView.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) {
                    return
                }
                val orderId = this@StarRatingHolder.orderId ?: return
                orderId.let {
                    v?.apply {
                        NavigationHelper.startActionFromContextWithBundle(
                            context,
                            "/ordermodule/OrderStarActivity",
                            BundleUtils.bundleOf("orderId", orderId)
                        )
                    }
                }
            }
        })
    }

    open fun bind(
        orderId: String?,
        bean: OrderDetailsBean.GradeMsgBeanX?,
    ) {
        if (bean == null) {
            rootView.visibility = View.GONE
            return
        }
        // orderId is updated only for a non-null bean, so a hidden row keeps the previous id.
        this.orderId = orderId
        rootView.visibility = View.VISIBLE

        val isRating = bean.isGrade == "0"
        // Each starLevel entry whose value is "zero" overwrites the text, so the last match wins,
        // and "(对方已评)" is appended whenever otherGrade is not "0". If no entry matches, the old
        // text stays.
        if (isRating) {
            bean.starLevel.forEach {
                if (it.value == "zero") {
                    if (bean.otherGrade != "0") {
                        starDesc.text = "${it.name}(对方已评)"
                    } else {
                        starDesc.text = it.name
                    }
                }
            }
        } else {
            starBar.setStar(bean.gradeMsg.star)
            starDesc.text = bean.gradeMsg.msg
        }
    }
}
