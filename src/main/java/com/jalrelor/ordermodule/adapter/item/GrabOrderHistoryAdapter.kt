/*
 * Renders one SendOrderBean as a history row. onCreateViewHolder styles each new row once: a grey
 * grab background, a visible delete button wired to mOnDeleteClick, and a grey, plain, 18 sp
 * price. onBindViewHolder fills the texts and tag_eight-tags the row and the delete view with the
 * position, so the shared listener can tell which row was hit.
 */
package com.jalrelor.ordermodule.adapter.item

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.listeners.ClickGuardListener
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.GrabOrderBean
import com.jalrelor.toolslib.view.flow.FlowTextView
import com.elleren.jacenmultiadapter.BaseViewHolder

class GrabOrderHistoryAdapter : BaseMultiAdapter<GrabOrderBean.SendOrderBean, BaseViewHolder>() {

    /**
     * Attached in onCreateViewHolder, once per holder. It must be set before rows are created,
     * because a later assignment does not reach existing rows.
     */
    var mOnDeleteClick: ClickGuardListener? = null

    override fun onBindViewHolder(holder: BaseViewHolder?, data: GrabOrderBean.SendOrderBean?, position: Int) {
        if (holder != null) {
            // Throws if a non-null holder arrives with null data.
            data!!
            holder.itemView?.setTag(R.id.tag_eight, position)
            holder.getView<View>(R.id.delete).setTag(R.id.tag_eight, position)
            holder.setText(R.id.moduleType, data.typeName)
                .setText(R.id.address, data.address)
                .setText(R.id.time, data.itemsDate)
                .setText(R.id.price, data.income)
                .setText(R.id.reportStatus, "(${data.transactionTypeName})")

            val flowTextView = holder.getView<FlowTextView>(R.id.flowTextView)
            flowTextView.setTexts(data.orderInfoList)
        }
    }

    override fun getViewHolderLayoutId(): Int {
        return R.layout.order_item_grab_order_history
    }

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        val holder = super.onCreateViewHolder(context, parent)
        holder.setBackgroundRes(R.id.grab, R.drawable.corners_999999_solid60)
        val delete = holder.getView<TextView>(R.id.delete)
        delete.setOnClickListener(mOnDeleteClick)
        delete.visibility = View.VISIBLE
        // The price styling needs the context's resources, so a null context leaves the layout's
        // default price style.
        if (context != null) {
            val price = holder.getView<TextView>(R.id.price)
            price.setTextColor(ResourcesCompat.getColor(context.resources, R.color.color_999999, null))
            price.typeface = Typeface.DEFAULT
            price.textSize = 18.0f
        }
        return holder
    }
}
