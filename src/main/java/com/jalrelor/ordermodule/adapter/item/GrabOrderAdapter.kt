/*
 * Binds grab-order rows in a multi-type list from a SendOrderBean, filling texts, the grab button
 * background, the description group and the flow tags. One click listener is attached to both the
 * grab button and the whole row when holders are created. Every bind stores the row position under
 * R.id.tag_one on both views, so the listener can tell which row was clicked. A divider shows
 * above a row unless the item before it is also a grab-order item.
 */
package com.jalrelor.ordermodule.adapter.item

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.GrabOrderBean
import com.jalrelor.toolslib.view.flow.FlowTextView
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.IViewItem
import app.listeners.ClickGuardListener

class GrabOrderAdapter : BaseMultiAdapter<IViewItem, BaseViewHolder>() {

    /**
     * Read only in onCreateViewHolder, so it must be assigned before holders are created; later
     * changes do not reach existing rows.
     */
    var mToolOnClickListener: ClickGuardListener? = null

    /**
     * Position 0 always shows the divider. At position 2, if list[1] has type ALLOW_GRAB_ORDER the
     * divider is hidden, otherwise it is shown.
     */
    private fun updateSegmentation(holder: BaseViewHolder, position: Int) {
        if (position == 0) {
            holder.getView<View>(R.id.segmentation).visibility = View.VISIBLE
        } else {
            val typePosition = list[position - 1]
            if (typePosition.iViewItemType == GrabOrderBean.ALLOW_GRAB_ORDER) {
                holder.getView<View>(R.id.segmentation).visibility = View.GONE
            } else {
                holder.getView<View>(R.id.segmentation).visibility = View.VISIBLE
            }
        }
    }

    private fun bindTags(holder: BaseViewHolder, position: Int) {
        // Re-tagged on every bind because a recycled holder can move to a different position.
        holder.getView<View>(R.id.grab).setTag(R.id.tag_one, position)
        holder.itemView.setTag(R.id.tag_one, position)
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: IViewItem?, position: Int) {
        if (holder != null) {
            // Rows rendered here must be SendOrderBean items; any other type fails the cast.
            val bean = data!! as GrabOrderBean.SendOrderBean
            bindTags(holder, position)
            updateSegmentation(holder, position)
            // transactionType 2 gives the corners_ff9756 button background, and any other value
            // gives corners_06b879.
            holder.setText(R.id.moduleType, bean.typeName)//订单类型
                    .setText(R.id.address, bean.address)//地址
                    .setText(R.id.time, bean.itemsDate)//时间
                    .setText(R.id.price, bean.income)
                    .setText(R.id.reportStatus, "(${bean.transactionTypeName})")//交易类型名
                    .setBackgroundRes(R.id.grab, if (bean.transactionType == 2) R.drawable.corners_ff9756_solid60 else R.drawable.corners_06b879_solid60)//交易类型
                    .setText(R.id.description, bean.description)
                    .setVisibility(R.id.descriptionGroup, if (TextUtils.isEmpty(bean.description)) View.GONE else View.VISIBLE)

            // The flow view gets the bean's orderInfoList as its texts.
            holder.getView<FlowTextView>(R.id.flowTextView).setTexts(bean.orderInfoList)
        }
    }

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        val holder = super.onCreateViewHolder(context, parent)
        holder.getView<View>(R.id.grab).setOnClickListener(mToolOnClickListener)
        holder.itemView.setOnClickListener(mToolOnClickListener)
        return holder
    }

    override fun getViewHolderLayoutId() = R.layout.order_item_grab_order

}
