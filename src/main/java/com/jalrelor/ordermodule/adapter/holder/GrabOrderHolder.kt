/*
 * Row holder for the grab-order list. bind() stores the SendOrderBean and writes its name, info
 * tags, income or method and transaction type into the views. It then sizes a reusable list of
 * key/value lines. Those lines come from a two-entry map that bindItemMap builds once and caches
 * on the bean. The LlReuseAddView callback registered in init reads that map by index through the
 * stored bean, so it depends on bind() having run.
 */
package com.jalrelor.ordermodule.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ClickGuardListener
import app.util.MapBuilder
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.GrabOrderBean
import com.jalrelor.toolslib.view.LlReuseAddView
import com.jalrelor.toolslib.view.TextAddressSpanView
import com.jalrelor.toolslib.view.flow.FlowTextViewEnd
import display.DensityUtils

class GrabOrderHolder(
    val context: Context,
    parent: ViewGroup,
    toolOnClickListener: ClickGuardListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grab_order, parent, false)) {
    var toolOnClickListener: ClickGuardListener? = null
    /**
     * Set at the start of bind(). The reuse-view callback dereferences it with !!, so it throws if
     * a line is assigned before any bind.
     */
    private var sendOrderBean: GrabOrderBean.SendOrderBean? = null

    var nameView: TextView = itemView.findViewById(R.id.name)
    var typeView: TextView = itemView.findViewById(R.id.type)
    var flowTextView: FlowTextViewEnd = itemView.findViewById(R.id.mFlowTextViewEnd)
    var grabPerformView: TextView = itemView.findViewById(R.id.grabPerform)

    var incomeTitleView: TextView = itemView.findViewById(R.id.incomeTitle)
    var incomeView: TextView = itemView.findViewById(R.id.income)
    var reuseAddView: LlReuseAddView = itemView.findViewById(R.id.mLlReuseAddView)

    /**
     * Gap in px between the type text and the question-mark icon, set in init from 6 dp.
     */
    private var drawablePadding: Int = 0
    /**
     * Loaded once per holder; !! throws if the resource yields no drawable. setCompoundDrawables
     * draws with the drawable's own bounds, so init gives it 12 dp square bounds.
     */
    private var questionMarkDrawable = ResourcesCompat.getDrawable(context.resources,
        R.mipmap.icon_question_mark_gray, null)!!
    init {
        this.toolOnClickListener = toolOnClickListener
        drawablePadding = DensityUtils.dpToPx(context, 6.0f)
        val drawableWidth = DensityUtils.dpToPx(context, 12.0f)
        questionMarkDrawable.setBounds(0, 0, drawableWidth, drawableWidth)

        // Called for each child line with its index. The map entry at that index gives the title
        // under "key" and the content under "value".
        reuseAddView.setOnAssignmentOperation { viewGroup, itemView, index ->
            val orderSerialTitleView: TextView = itemView.findViewById(R.id.itemOrderSerialTitle)
            val orderSerialView: TextAddressSpanView = itemView.findViewById(R.id.itemOrderSerial)
            // Unchecked cast. An index with no entry gives null, and map!! then throws, so the
            // item count must not exceed the map size.
            val map = sendOrderBean!!.itemMap[index] as Map<String, CharSequence>?
            orderSerialTitleView.text = map!!["key"]
            orderSerialView.text = map["value"]
        }

        typeView.setOnClickListener(toolOnClickListener)
    }

    /**
     * Builds the map only while itemMap is null, so later binds of the same bean reuse it. Entry 0
     * holds itemsDate and entry 1 holds address.
     */
    private fun bindItemMap(sendOrderBean: GrabOrderBean.SendOrderBean) {
        if (sendOrderBean.itemMap == null) {
            sendOrderBean.itemMap = MapBuilder.mapOfIntegerKeys(
                0, MapBuilder.stringMapOf("key", "项目周期：", "value", sendOrderBean.itemsDate),
                1, MapBuilder.stringMapOf("key", "工作地址：", "value", sendOrderBean.address)
            )
        }

        // The row position on the tag lets other code identify the row from this view. The item
        // count equals the map size, which is 2 when the map was built here.
        reuseAddView.tag = adapterPosition
        reuseAddView.setItemCount(sendOrderBean.itemMap.size)
    }

    fun bind(sendOrderBean: GrabOrderBean.SendOrderBean) {
        this.sendOrderBean = sendOrderBean
        // Hidden on every bind, whatever the item type.
        incomeTitleView.visibility = View.GONE
        nameView.text = sendOrderBean.typeName
        flowTextView.setTexts(sendOrderBean.orderInfoList)

        // itemsType 3 shows method instead of income and a plain, non-clickable type label.
        if (sendOrderBean.itemsType == 3) {
            incomeView.text = sendOrderBean.method

            typeView.text = sendOrderBean.transactionTypeName
            typeView.setCompoundDrawables(null, null, null, null)
            typeView.compoundDrawablePadding = 0
            typeView.isClickable = false
        } else {
            incomeView.text = sendOrderBean.income

            // Type 2 shows the icon and becomes clickable, which fires the listener set in init.
            // Every other type clears the icon, padding and clickability, because a recycled
            // holder may still carry them.
            if (sendOrderBean.transactionType == 2) {
                typeView.text = sendOrderBean.transactionTypeName
                typeView.setCompoundDrawables(null, null, questionMarkDrawable, null)
                typeView.compoundDrawablePadding = drawablePadding
                typeView.isClickable = true
            } else {
                typeView.text = sendOrderBean.transactionTypeName
                typeView.setCompoundDrawables(null, null, null, null)
                typeView.compoundDrawablePadding = 0
                typeView.isClickable = false
            }

            // Replaces the label set above: type 1 shows empty text, and every other type shows
            // transactionTypeName.
            typeView.text = if (sendOrderBean.transactionType == 1) "" else sendOrderBean.transactionTypeName
        }

        bindItemMap(sendOrderBean)

        // Both tags carry the position so click handlers can find the bean. RecyclerView reports
        // NO_POSITION (-1) when the holder has no adapter position.
        val position = adapterPosition
        typeView.tag = position
        itemView.tag = position
    }
}
