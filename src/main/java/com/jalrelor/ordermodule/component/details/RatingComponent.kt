/*
 * Shows an order's rating block: either the name of the star level whose value is "zero" when no
 * grade is given, or the grade's star count and message. bind stores the order id. The root view's
 * click handler later passes that id in a bundle under "orderId" to open the order-star screen.
 * Until a bind with a non-null bean sets a non-null id, clicks do nothing.
 */
package com.jalrelor.ordermodule.component.details

import android.view.View
import android.widget.TextView
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.OrderDetailsReceivedBean
import com.evrirex.arouter.NavigationHelper
import com.hedgehog.ratingbar.RatingBar
import app.listeners.ClickGuardListener
import app.util.BundleUtils

class RatingComponent(rootView: View) {

    private lateinit var ratingStarBar: RatingBar
    private lateinit var starDes: TextView

    private val rootView: View = rootView
    /**
     * This value is kept across bind calls. A bind with a null bean leaves the previous id in
     * place.
     */
    private var orderId: String? = null
    init {
        bindViews(rootView)
        setupListeners()
    }

    private fun bindViews(rootView: View) {
        ratingStarBar = rootView.findViewById(R.id.moduleRatingStarBar)
        starDes = rootView.findViewById(R.id.moduleStarDes)
    }

    private fun setupListeners() {
        // Star children are made non-clickable, so taps on the bar do not reach single stars.
        val childCount = ratingStarBar.childCount
        for (i in 0 until childCount) {
            ratingStarBar.getChildAt(i).isClickable = false
        }

        rootView.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // Returns early when the inherited lastViewId is zero or negative, before any
                // navigation.
                if (lastViewId <= 0) return

                orderId?.let {
                    if (v != null) {
                        NavigationHelper.startActionFromContextWithBundle(
                            v.context,
                            "/ordermodule/OrderStarActivity",
                            BundleUtils.bundleOf("orderId", it)
                        )
                    }
                }
            }
        })
    }


    fun bind(orderId: String?, bean: OrderDetailsReceivedBean.GradeMsgBeanX?) {
        if (bean == null) {
            rootView.visibility = View.GONE
        } else {
            this.orderId = orderId
            rootView.visibility = View.VISIBLE
            if (bean.isGrade == "0") {
                val it = bean.starLevel.iterator()
                while (it.hasNext()) {
                    val level = it.next()
                    // Every level whose value is "zero" writes starDes, so the last such level
                    // wins; if there is none, the text stays as it was. An otherGrade other than
                    // "0" appends a marker to the name.
                    if (level.value == "zero") {
                        if (bean.otherGrade != "0") {
                            starDes.text = "${level.name}(对方已评)"
                        } else {
                            starDes.text = level.name
                        }
                    }
                }
            } else {
                ratingStarBar.setStar(bean.gradeMsg.star)
                starDes.text = bean.gradeMsg.msg
            }
        }
    }
}
