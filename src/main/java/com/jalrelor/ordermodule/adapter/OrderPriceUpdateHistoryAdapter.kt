/*
 * Shows a list of price-update history records, one row per record. Each row first gets its seven
 * text fields straight from the record. The record's numeric status then decides which extra views
 * show and which color the status text takes. The two colors are read once from the activity
 * passed to the constructor and reused for every row. The library base class calls convert for
 * each row it binds.
 */
package com.jalrelor.ordermodule.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.OrderUpdateHistoryBean

class OrderPriceUpdateHistoryAdapter(items: List<OrderUpdateHistoryBean>, context: Activity)
    : BaseQuickAdapter<OrderUpdateHistoryBean, OrderPriceUpdateHistoryAdapter.ViewHolder>
(R.layout.item_order_price_update_history, items) {

    /**
     * Read once with Resources.getColor when the adapter is built, and used for the status text
     * when status is 0 or 2.
     */
    private var colorRed = context.resources.getColor(R.color.color_e64338) // #e64338
    /**
     * Used only for rows whose status is 3.
     */
    private var colorGreen = context.resources.getColor(R.color.color_009b05)  // #009b05

    /**
     * Texts are written before visibility is decided, so every view is filled even if a branch
     * below then hides it.
     */
    override fun convert(helper: ViewHolder, item: OrderUpdateHistoryBean) {
        helper.setText(R.id.updateHistoryTime, item.createdTime)
            .setText(R.id.updateHistoryPrice, item.money)
            .setText(R.id.updateHistoryPayPriceTile, item.typeName)
            .setText(R.id.updateHistoryPayPrice, item.differenceMoney)
            .setText(R.id.updateHistoryStatus, item.statusName)
            .setText(R.id.updateHistoryFailure, item.isLose)
            .setText(R.id.updateHistoryPriceTile, item.name)
        // Each branch sets the same four views, because rows are recycled and would otherwise keep
        // the last record's state. For example, status 3 removes the failure view, shows the
        // status in colorGreen and shows both pay price views. Any status other than 0, 2 or 3
        // removes all four.
        when (item.status) {
            // Only status 0 can show the failure text, and only when isLose is non-empty. If it is
            // empty, setVisible leaves the view INVISIBLE, so it keeps its space, unlike the GONE
            // used in the other branches.
            0 -> helper.setVisible(R.id.updateHistoryFailure, !TextUtils.isEmpty(item.isLose))
                .setVisible(R.id.updateHistoryStatus, true)
                .setTextColor(R.id.updateHistoryStatus, colorRed)
                .setVisible(R.id.updateHistoryPayPriceTile, true)
                .setVisible(R.id.updateHistoryPayPrice, true)
            2 -> helper.setGone(R.id.updateHistoryFailure, false)
                .setVisible(R.id.updateHistoryStatus, true)
                .setTextColor(R.id.updateHistoryStatus, colorRed)
                .setVisible(R.id.updateHistoryPayPriceTile, true)
                .setVisible(R.id.updateHistoryPayPrice, true)
            3 -> helper.setGone(R.id.updateHistoryFailure, false)
                .setVisible(R.id.updateHistoryStatus, true)
                .setTextColor(R.id.updateHistoryStatus, colorGreen)
                .setVisible(R.id.updateHistoryPayPriceTile, true)
                .setVisible(R.id.updateHistoryPayPrice, true)
            else -> helper.setGone(R.id.updateHistoryFailure, false)
                .setGone(R.id.updateHistoryStatus, false)
                .setGone(R.id.updateHistoryPayPriceTile, false)
                .setGone(R.id.updateHistoryPayPrice, false)
        }
    }

    inner class ViewHolder(view: View) : BaseViewHolder(view)
}
