/*
 * Drives the header card of an order details screen: it fills the title, type name and info tags,
 * a price list and a list of demand rows from an ItemsMsgBean, and switches both lists between a
 * collapsed and an expanded form. Construction binds every view and installs the toggle listener,
 * so bind must be called afterwards to supply data. bind caches the bean and the detail message,
 * and the toggle reuses that cache together with the shared expanded flag to redraw both sections.
 * Price rows are built as string maps tagged with a type, and type 4 rows can open a centred
 * dialog explaining the amount.
 */
package com.jalrelor.ordermodule.component.details

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.listeners.ClickGuardListener
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.OrderDetailsReceivedBean
import com.jalrelor.toolslib.view.LlReuseAddView
import com.jalrelor.toolslib.view.TextAddressSpanView
import com.jalrelor.toolslib.view.flow.FlowTextView

/**
 * 订单详情顶部组件：负责订单标题、报价区、需求区及收起/展开切换。
 */
class OrderDetailsComponent(rootView: View) {
    /**
     * The cast throws ClassCastException if the root view's context is not an Activity; the
     * activity is needed for colours, the dialog and its inflater.
     */
    private val activity: Activity = rootView.context as Activity
    var rootView: View = rootView

    /**
     * Each lateinit view is assigned in bindViews from init, so reading one before construction
     * finishes would throw UninitializedPropertyAccessException.
     */
    private lateinit var moduleOrderProjectTitle: TextView
    private lateinit var statusText: TextView
    private lateinit var priceUpdateSkipIcon: ImageView
    private lateinit var priceUpdateGroup: Group
    private lateinit var projectUpdateStatusText: TextView
    private lateinit var orderNumberTitle: TextView
    private lateinit var orderNumberValue: TextView
    private lateinit var moduleOrderProjectMechanical: TextView
    private lateinit var flowTextView: FlowTextView
    private lateinit var orderDetailsDemandDesRoot: LlReuseAddView
    private lateinit var orderDerailsLineOne: View
    private lateinit var orderDetailsPriceRoot: LlReuseAddView
    private lateinit var orderDetailsPriceSwitch: LinearLayout

    private lateinit var orderDetailsPriceStatusText: TextView
    private lateinit var orderDetailsPriceStatusIm: ImageView
    /**
     * Shared by the toggle listener and bind, so a later bind keeps whichever state the user last
     * chose instead of collapsing again.
     */
    private var expanded = false
    /**
     * Cached by bind for the toggle listener; it stays null until the first bind with a non-null
     * bean, and the toggle then redraws nothing.
     */
    private var itemsMsg: OrderDetailsReceivedBean.ItemsMsgBean? = null
    private var detailMessage: OrderDetailsReceivedBean.DetailMessageBean? = null


    /**
     * bindViews must run first because setupSwitchListener reads orderDetailsPriceSwitch.
     */
    init {
        bindViews(rootView)
        setupSwitchListener()
    }

    /**
     * When collapsed the whole demand list is hidden, so only the expanded state shows these rows.
     */
    private fun bindDemandSection(
        itemsMsg: OrderDetailsReceivedBean.ItemsMsgBean,
        showMore: Boolean = false
    ) {
        if (!showMore) {
            orderDetailsDemandDesRoot.visibility = View.GONE
            return
        }
        orderDetailsDemandDesRoot.visibility = View.VISIBLE
        // itemsType "3" gets an extra first row for the delivery method, making five rows; every
        // other type gets four, so the positions below are shifted by one.
        if (itemsMsg.itemsType == "3") {
            orderDetailsDemandDesRoot.setOnAssignmentOperation { _, view, position ->
                when (position) {
                    0 -> {
                        view.findViewById<TextView>(R.id.itemOrderSerialTitle).text = "配送方式："
                        view.findViewById<TextView>(R.id.itemOrderSerial).text =
                            itemsMsg.deliveryMethod
                    }

                    1 -> {
                        view.findViewById<TextView>(R.id.itemOrderSerialTitle).text = "交易类型："
                        view.findViewById<TextView>(R.id.itemOrderSerial).text =
                            itemsMsg.transactionType
                    }

                    2 -> {
                        view.findViewById<TextView>(R.id.itemOrderSerialTitle).text = "项目周期："
                        view.findViewById<TextView>(R.id.itemOrderSerial).text = itemsMsg.itemsDate
                    }

                    3 -> {
                        view.findViewById<TextView>(R.id.itemOrderSerialTitle).text = "工作地址："
                        // The address row looks the view up as a TextAddressSpanView under the
                        // same id as the other rows' value view.
                        view.findViewById<TextAddressSpanView>(R.id.itemOrderSerial).text =
                            itemsMsg.address
                    }

                    4 -> {
                        view.findViewById<TextView>(R.id.itemOrderSerialTitle).text = "发布时间："
                        view.findViewById<TextView>(R.id.itemOrderSerial).text = itemsMsg.createdTime
                    }
                }
            }
            // The count matches the positions 0 to 4 handled by the callback registered just
            // above.
            orderDetailsDemandDesRoot.setItemCount(5)
        } else {
            orderDetailsDemandDesRoot.setOnAssignmentOperation { _, view, position ->
                when (position) {
                    0 -> {
                        view.findViewById<TextView>(R.id.itemOrderSerialTitle).text = "交易类型："
                        view.findViewById<TextView>(R.id.itemOrderSerial).text =
                            itemsMsg.transactionType
                    }

                    1 -> {
                        view.findViewById<TextView>(R.id.itemOrderSerialTitle).text = "项目周期："
                        view.findViewById<TextView>(R.id.itemOrderSerial).text = itemsMsg.itemsDate
                    }

                    2 -> {
                        view.findViewById<TextView>(R.id.itemOrderSerialTitle).text = "工作地址："
                        view.findViewById<TextAddressSpanView>(R.id.itemOrderSerial).text =
                            itemsMsg.address
                    }

                    3 -> {
                        view.findViewById<TextView>(R.id.itemOrderSerialTitle).text = "发布时间："
                        view.findViewById<TextView>(R.id.itemOrderSerial).text = itemsMsg.createdTime
                    }
                }
            }
            orderDetailsDemandDesRoot.setItemCount(4)
        }
    }

    /**
     * The divider and the price list are shown or hidden together in every branch, so the line
     * never appears without the list.
     */
    private fun bindPriceSection(
        itemsMsg: OrderDetailsReceivedBean.ItemsMsgBean,
        moneyBean: OrderDetailsReceivedBean.DetailMessageBean?,
        showDetail: Boolean = false
    ) {
        val isServiceFee = itemsMsg.itemsType == "3"
        // itemsType "3" hides the price area entirely, the same type that adds the delivery row in
        // the demand section.
        if (isServiceFee) {
            orderDerailsLineOne.visibility = View.GONE
            orderDetailsPriceRoot.visibility = View.GONE
            return
        }
        val entries = buildPriceEntries(itemsMsg)
        if (entries.isEmpty()) {
            orderDerailsLineOne.visibility = View.GONE
            orderDetailsPriceRoot.visibility = View.GONE
            return
        }
        orderDerailsLineOne.visibility = View.VISIBLE
        orderDetailsPriceRoot.visibility = View.VISIBLE
        // Collapsed rows ignore position and scan entries from the end, stopping at the first type
        // 1, 2 or 4, so the service fee (type 3) is never the collapsed row. Example: entries of
        // types 1, 2, 3, 4 show the income in red; without income they show the changed amount in
        // dark grey.
        orderDetailsPriceRoot.setOnAssignmentOperation { _, view, position ->
            if (!showDetail) {
                // Collapsed: show only the last entry of type 1, 2 or 4
                for (entry in entries.reversed()) {
                    // The null check skips a map without a type; createPriceEntry always sets one.
                    val type = entry["type"] ?: continue
                    when (type) {
                        "1", "2" -> {
                            view.findViewById<TextView>(R.id.title).text = entry["title"]
                            view.findViewById<TextView>(R.id.value).apply {
                                text = "¥${entry["price"]}"
                                setTextColor(activity.resources.getColor(R.color.color_333333))
                            }
                            view.findViewById<View>(R.id.ask).visibility = View.GONE
                            return@setOnAssignmentOperation
                        }

                        "4" -> {
                            view.findViewById<TextView>(R.id.title).text = entry["title"]
                            view.findViewById<TextView>(R.id.value).apply {
                                text = "¥${entry["price"]}"
                                setTextColor(activity.resources.getColor(R.color.color_e64338))
                            }
                            view.findViewById<View>(R.id.ask).visibility = View.GONE
                            return@setOnAssignmentOperation
                        }
                    }
                }
            } else {
                // Expanded rows map position straight to the list, so positions run from 0 to
                // entries.size - 1, matching the count set at the end.
                val entry = entries[position]
                val title = entry["title"]
                val price = entry["price"]
                val type = entry["type"]
                view.findViewById<TextView>(R.id.title).text = title
                view.findViewById<TextView>(R.id.value).apply {
                    setTextColor(
                        if (type == "4")
                            activity.resources.getColor(R.color.color_e64338)
                        else
                            activity.resources.getColor(R.color.color_333333)
                    )
                    text = "¥${price}"
                }
                val ask = view.findViewById<View>(R.id.ask)
                // The help icon appears only on the type 4 row, and only when a detail message
                // exists and transactionTypeValue is "1"; TextUtils.equals also handles a null
                // value.
                if (type == "4") {
                    if (moneyBean != null && TextUtils.equals(itemsMsg.transactionTypeValue, "1")) {
                        ask.visibility = View.VISIBLE
                        ask.setOnClickListener(object : ClickGuardListener() {
                            override fun onClick(v: View?) {
                                super.onClick(v)
                                // The dialog opens only when the inherited lastViewId is not -1
                                // after super.onClick has run.
                                if (lastViewId != -1) {
                                    showMoneyInstructionsDialog(moneyBean)
                                }
                            }
                        })
                    } else {
                        ask.visibility = View.GONE
                    }
                } else {
                    ask.visibility = View.GONE
                }
            }
        }
        // Collapsed mode always uses one row, which the reversed scan above fills.
        orderDetailsPriceRoot.setItemCount(if (showDetail) entries.size else 1)
    }

    private fun bindViews(rootView: View) {
        moduleOrderProjectTitle = rootView.findViewById(R.id.moduleOrderProjectTitle)
        statusText = rootView.findViewById(R.id.moduleOrderStatus)
        priceUpdateSkipIcon = rootView.findViewById(R.id.moduleOrderPriceUpdateStatusSkip)
        priceUpdateGroup = rootView.findViewById(R.id.moduleOrderPriceUpdate)
        projectUpdateStatusText = rootView.findViewById(R.id.moduleOrderProjectUpdateStatus)
        orderNumberTitle = rootView.findViewById(R.id.orderNumberTitle)
        orderNumberValue = rootView.findViewById(R.id.orderNumberValue)
        moduleOrderProjectMechanical = rootView.findViewById(R.id.moduleOrderProjectMechanical)
        flowTextView = rootView.findViewById(R.id.flowTextView)
        orderDetailsDemandDesRoot = rootView.findViewById(R.id.orderDetailsDemandDesRoot)
        orderDerailsLineOne = rootView.findViewById(R.id.orderDerailsLineOne)
        orderDetailsPriceRoot = rootView.findViewById(R.id.orderDetailsPriceRoot)
        orderDetailsPriceSwitch = rootView.findViewById(R.id.orderDetailsPriceSwitch)
        orderDetailsPriceStatusText = rootView.findViewById(R.id.orderDetailsPriceStatusText)
        orderDetailsPriceStatusIm = rootView.findViewById(R.id.orderDetailsPriceStatusIm)
    }

    /**
     * Entries are added in a fixed order (order amount, changed amount, service fee, income), and
     * the collapsed view depends on that order because it picks the last matching entry. Any null
     * amount leaves its entry out.
     */
    private fun buildPriceEntries(itemsMsg: OrderDetailsReceivedBean.ItemsMsgBean): MutableList<MutableMap<String, String>> {
        val entries = mutableListOf<MutableMap<String, String>>()
        val discountMoney = itemsMsg.discountMoney
        val changeMoney = itemsMsg.changeMoney
        val income = itemsMsg.income
        if (discountMoney != null) {
            entries.add(createPriceEntry("订单金额：", discountMoney, "1"))
        }

        val updateMoneyStatus = itemsMsg.updateMoneyStatus
        // The changed amount is listed only when updateMoneyStatus is 1 or 2 and changeMoney is
        // non-null.
        if (updateMoneyStatus == 1 || updateMoneyStatus == 2) {
            if (changeMoney != null) {
                entries.add(createPriceEntry("变更后金额：", changeMoney, "2"))
            }
        }

        val fee = itemsMsg.fee
        if (fee != null) {
            entries.add(createPriceEntry("服务费：", fee, "3"))
        }

        if (income != null) {
            // financeStatus "4" labels the income as received money; any other value, including
            // null, labels it as expected income.
            val title = if (TextUtils.equals(itemsMsg.financeStatus, "4")) {
                "收款金额："
            } else {
                "预计收入："
            }
            entries.add(createPriceEntry(title, income, "4"))
        }

        return entries
    }

    private fun createPriceEntry(
        title: String,
        value: String,
        type: String
    ): MutableMap<String, String> {
        // Readers look values up by the keys "title", "price" and "type", so those keys must stay
        // in step with bindPriceSection.
        return HashMap<String, String>().apply {
            put("title", title)
            put("price", value)
            put("type", type)
        }
    }

    private fun setupSwitchListener() {
        orderDetailsPriceSwitch.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // The toggle acts only when the inherited lastViewId equals the switch's id after
                // super.onClick has run.
                if (lastViewId == R.id.orderDetailsPriceSwitch) {
                    // Each branch flips the flag, updates the label and arrow, then rebinds both
                    // sections from the cached bean with the new state.
                    if (expanded) {
                        expanded = false
                        orderDetailsPriceStatusText.text = "展示完整信息"
                        orderDetailsPriceStatusIm.setImageResource(R.mipmap.switch_down)
                        itemsMsg?.let {
                            bindDemandSection(it)
                            bindPriceSection(it, detailMessage)
                        }

                    } else {
                        expanded = true
                        orderDetailsPriceStatusText.text = "收起"
                        orderDetailsPriceStatusIm.setImageResource(R.mipmap.switch_up)
                        itemsMsg?.let {
                            bindDemandSection(it, true)
                            bindPriceSection(it, detailMessage, true)
                        }
                    }
                }
            }
        })
    }

    /**
     * 绑定头部展示数据。
     */
    fun bind(
        itemsMsg: OrderDetailsReceivedBean.ItemsMsgBean?,
        detailMessage: OrderDetailsReceivedBean.DetailMessageBean?
    ) {
        // A null bean hides the whole card and leaves the previously cached bean and message
        // unchanged.
        if (itemsMsg == null) {
            rootView.visibility = View.GONE
            return
        }
        this.detailMessage = detailMessage
        this.itemsMsg = itemsMsg
        rootView.visibility = View.VISIBLE
        moduleOrderProjectMechanical.text = itemsMsg.typeName
        flowTextView.setTexts(itemsMsg.orderInfos)
        moduleOrderProjectTitle.text = itemsMsg.name

        // Both sections are drawn with the current expanded flag, so rebinding keeps the user's
        // chosen state.
        bindPriceSection(itemsMsg, detailMessage, expanded)
        bindDemandSection(itemsMsg, expanded)
    }

    private fun showMoneyInstructionsDialog(moneyBean: OrderDetailsReceivedBean.DetailMessageBean) {
        // Each call builds a new dialog; its confirm button dismisses it through
        // DismissDialogListener.
        val dialog = Dialog(activity, R.style.OrderDialog)
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_order_money_instructions, null)
        val dismissDialogListener = DismissDialogListener(dialog)
        view.findViewById<View>(R.id.confirm).setOnClickListener(dismissDialogListener)
        view.findViewById<TextView>(R.id.title).text = moneyBean.title
        view.findViewById<TextView>(R.id.descOneTitle).text = moneyBean.firstDesc
        view.findViewById<TextView>(R.id.descOneValue).text = moneyBean.firstContent
        view.findViewById<TextView>(R.id.descTwoTitle).text = moneyBean.secondDes
        view.findViewById<TextView>(R.id.descTwoValue).text = moneyBean.secondContent
        dialog.setContentView(view)
        // Window settings are applied after setContentView. The width is 76% of the display width,
        // truncated, for example 1080 × 0.76 = 820.8 → 820 pixels, and the height wraps the
        // content.
        val window = dialog.window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            val attributes = window.attributes
            val defaultDisplay = window.windowManager.defaultDisplay
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.width = (defaultDisplay.width * 0.76).toInt()
            window.attributes = attributes
        }
        dialog.show()
    }

    /**
     * A nested rather than inner class, so it holds only the dialog it is given. It dismisses only
     * when the inherited lastViewId equals R.id.confirm after super.onClick has run.
     */
    class DismissDialogListener(private val dialog: Dialog) : ClickGuardListener() {
        override fun onClick(v: View?) {
            super.onClick(v)
            if (lastViewId == R.id.confirm) {
                dialog.dismiss()
            }
        }
    }
}
