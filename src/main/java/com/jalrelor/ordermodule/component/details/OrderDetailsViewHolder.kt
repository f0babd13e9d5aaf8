/*
 * Binds one order's details from OrderDetailsBean onto the view tree under rootView, and lets the
 * user collapse or expand the price and description sections. bindOrder stores the order and
 * detail beans, fills the header views, then renders the price rows and description rows using the
 * current priceExpanded flag. toggleOrderDetailsPrice flips that flag and re-renders the same two
 * sections from the stored order. buildPriceList turns the order's money fields into typed rows
 * and, as a side effect, sets emphasizePriceType, which the price row callback reads to pick a red
 * or dark text color. Tapping the icon on the fee row opens a centered dialog built from the
 * stored detail bean.
 */
package com.jalrelor.ordermodule.component.details

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.listeners.ClickGuardListener
import app.util.BundleUtils
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.OrderDetailsBean
import com.jalrelor.toolslib.view.LlReuseAddView
import com.jalrelor.toolslib.view.TextAddressSpanView
import com.jalrelor.toolslib.view.flow.FlowTextView
import com.evrirex.arouter.NavigationHelper

/**
 * Holds lateinit views that initView fills from rootView, so none of them may be read before the
 * init block has run.
 */
class OrderDetailsViewHolder(var rootView: View) {
    /**
     * Taken from rootView's context in init; it is used to inflate the dialog, to look up colors
     * and to start navigation.
     */
    private val activity: Activity
    private lateinit var orderNumberTitleView: TextView
    private lateinit var projectTitleView: TextView
    private lateinit var statusView: TextView
    private lateinit var priceUpdateGroup: Group
    private lateinit var priceUpdateStatusView: TextView
    private lateinit var skipStatusImage: ImageView
    private lateinit var orderNumberValueView: TextView
    private lateinit var projectUpdateStatusView: TextView

    /** 工种 */
    private lateinit var mechanicalView: TextView

    /** 标签集合 */
    private lateinit var flowTextView: FlowTextView

    /** 需求描述 根 */
    private lateinit var demandDesRoot: LlReuseAddView

    /** 线一 */
    private lateinit var lineOneView: View

    /** 价格根 */
    private lateinit var priceRoot: LlReuseAddView

    /** 价格状态开关 */
    private lateinit var priceSwitchView: LinearLayout

    /** 价格开关文字 */
    private lateinit var priceStatusText: TextView

    /** 价格开关图片 */
    private lateinit var priceStatusImage: ImageView

    /** 需要强调的价格类型：-1无、1订单金额、2优惠后金额、3变更后金额、4退款金额、5待退款金额 */
    private lateinit var emphasizePriceType: String

    /** 价格展开状态 */
    private var priceExpanded = false

    /**
     * Last order passed to bindOrder; toggling and navigation do nothing while it is null.
     */
    private var orderMsg: OrderDetailsBean.OrderMsgBean? = null
    /**
     * Source of the fee explanation dialog; it may stay null even when an order is bound, and then
     * the fee icon opens nothing.
     */
    private var detailMessage: OrderDetailsBean.DetailMessageBean? = null

    /**
     * The cast throws if rootView was inflated with a non-Activity context. initView must run
     * before initListener, because the listeners are attached to views that initView assigns.
     */
    init {
        activity = rootView.context as Activity
        initView(rootView)
        initListener()
    }

    /**
     * Dismisses the dialog only when the tapped view's id is the confirm button. It reads
     * lastViewId from the base class only after super.onClick(view) has run.
     */
    private class DismissDialogListener(private val dialog: Dialog) : ClickGuardListener() {
        override fun onClick(view: View?) {
            super.onClick(view)
            when (lastViewId) {
                R.id.confirm -> dialog.dismiss()
            }
        }
    }

    /**
     * Fills the five text fields of the instructions layout from the bean. After setContentView it
     * resizes the window to 76% of the display width with wrapped height, so a 1080-pixel-wide
     * display gives 1080 * 0.76 = 820.8, truncated to 820. If the dialog has no window, it is
     * shown at its default size.
     */
    private fun showMoneyInstructionsDialog(moneyBean: OrderDetailsBean.DetailMessageBean) {
        val dialog = Dialog(activity, R.style.OrderDialog)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_order_money_instructions, null)
        view.findViewById<View>(R.id.confirm).setOnClickListener(OrderDetailsViewHolder.DismissDialogListener(dialog))
        view.findViewById<TextView>(R.id.title).text = moneyBean.title
        view.findViewById<TextView>(R.id.descOneTitle).text = moneyBean.firstDesc
        view.findViewById<TextView>(R.id.descOneValue).text = moneyBean.firstContent
        view.findViewById<TextView>(R.id.descTwoTitle).text = moneyBean.secondDes
        view.findViewById<TextView>(R.id.descTwoValue).text = moneyBean.secondContent
        dialog.setContentView(view)
        val window = dialog.window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            val layoutParams = window.attributes
            val defaultDisplay = window.windowManager.defaultDisplay
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.width = (defaultDisplay.width * 0.76).toInt()
            window.attributes = layoutParams
        }
        dialog.show()
    }

    /**
     * When collapsed, the whole description block is hidden. When expanded, each row index maps to
     * one label/field pair. Orders with itemsType "3" get 5 rows, starting with the delivery
     * method; all other orders get 4 rows, starting with the transaction type.
     */
    private fun configOrderItemMsg(item: OrderDetailsBean.OrderMsgBean, priceStatus: Boolean) {
        if (!priceStatus) {
            this.demandDesRoot.setVisibility(View.GONE)
            return
        }
        this.demandDesRoot.setVisibility(View.VISIBLE)
        // The callback receives the row index in its third parameter, so the row order below is
        // the order shown on screen.
        if (item.itemsType == "3") {
            this.demandDesRoot.setOnAssignmentOperation { root, view, int ->
                when (int) {
                    0 -> {
                        view.findViewById<TextView>(R.id.itemOrderSerialTitle).text = "配送方式："
                        view.findViewById<TextView>(R.id.itemOrderSerial).text = item.deliveryMethod
                    }
                    1 -> {
                        view.findViewById<TextView>(R.id.itemOrderSerialTitle).text = "交易类型："
                        view.findViewById<TextView>(R.id.itemOrderSerial).text = item.transactionType
                    }
                    2 -> {
                        view.findViewById<TextView>(R.id.itemOrderSerialTitle).text = "项目周期："
                        view.findViewById<TextView>(R.id.itemOrderSerial).text = item.itemsDate
                    }
                    3 -> {
                        view.findViewById<TextView>(R.id.itemOrderSerialTitle).text = "工作地址："
                        // The address row is looked up as a TextAddressSpanView under the same id
                        // as the other value views, so the row layout must use that view type for
                        // this id.
                        view.findViewById<TextAddressSpanView>(R.id.itemOrderSerial).setText(item.address)
                    }
                    4 -> {
                        view.findViewById<TextView>(R.id.itemOrderSerialTitle).text = "发布时间："
                        view.findViewById<TextView>(R.id.itemOrderSerial).text = item.createdTime
                    }
                }
            }
            this.demandDesRoot.setItemCount(5)
        } else {
            this.demandDesRoot.setOnAssignmentOperation { root, view, int ->
                when (int) {
                    0 -> {
                        view.findViewById<TextView>(R.id.itemOrderSerialTitle).text = "交易类型："
                        view.findViewById<TextView>(R.id.itemOrderSerial).text = item.transactionType
                    }
                    1 -> {
                        view.findViewById<TextView>(R.id.itemOrderSerialTitle).text = "项目周期："
                        view.findViewById<TextView>(R.id.itemOrderSerial).text = item.itemsDate
                    }
                    2 -> {
                        view.findViewById<TextView>(R.id.itemOrderSerialTitle).text = "工作地址："
                        view.findViewById<TextAddressSpanView>(R.id.itemOrderSerial).setText(item.address)
                    }
                    3 -> {
                        view.findViewById<TextView>(R.id.itemOrderSerialTitle).text = "发布时间："
                        view.findViewById<TextView>(R.id.itemOrderSerial).text = item.createdTime
                    }
                }
            }
            this.demandDesRoot.setItemCount(4)
        }
    }

    /**
     * itemsType "3" orders never show the price block, and neither does an order whose money
     * fields are all null. In that early-return case emphasizePriceType is not set by this call.
     */
    private fun configProjectPriceItemMsg(item: OrderDetailsBean.OrderMsgBean, priceStatus: Boolean) {
        if (item.itemsType == "3") {
            lineOneView.setVisibility(View.GONE)
            priceRoot.setVisibility(View.GONE)
            return
        }
        // buildPriceList must run before the row callback fires, because the callback reads the
        // emphasizePriceType that this call writes.
        val list = buildPriceList(item)
        if (list.isEmpty()) {
            lineOneView.setVisibility(View.GONE)
            priceRoot.setVisibility(View.GONE)
            return
        }
        lineOneView.setVisibility(View.VISIBLE)
        priceRoot.setVisibility(View.VISIBLE)
        priceRoot.setOnAssignmentOperation { root, view, int ->
            if (priceStatus) {
                val priceBean = list[int]
                val title = priceBean["title"]
                val price = priceBean["price"]
                val color = priceBean["type"]
                view.findViewById<TextView>(R.id.title).text = title
                val valueTextView = view.findViewById<TextView>(R.id.value)
                valueTextView.text = "¥$price"
                valueTextView.setTextColor(if (this@OrderDetailsViewHolder.emphasizePriceType == color)
                    this@OrderDetailsViewHolder.activity.getResources().getColor(R.color.color_e64338)
                else
                    this@OrderDetailsViewHolder.activity.getResources().getColor(R.color.color_333333))
                when (color) {
                    "1", "2", "3", "4", "5" -> view.findViewById<ImageView>(R.id.ask).setVisibility(View.GONE)
                    "6" -> {
                        val imageView = view.findViewById<ImageView>(R.id.ask)
                        imageView.setVisibility(View.VISIBLE)
                        imageView.setOnClickListener(object : ClickGuardListener() {
                            override fun onClick(view: View?) {
                                super.onClick(view)
                                // The dialog opens only when a detail bean was bound; lastViewId
                                // is checked against -1 after super.onClick(view).
                                if (lastViewId != -1 && this@OrderDetailsViewHolder.detailMessage != null) {
                                    this@OrderDetailsViewHolder.showMoneyInstructionsDialog(this@OrderDetailsViewHolder.detailMessage!!)
                                }
                            }
                        })
                    }
                }
            } else {
                // Collapsed mode draws a single row, chosen by scanning the list from its last
                // entry backwards. For example, with types 1, 2 and 4 and status 2, the reversed
                // order is 4, 2, 1 and the first type in 1..3 is 2. With status 0 the first type
                // in 1..5 is 4. If no entry matches, for instance when only a type 6 row exists,
                // the row's text is left unset.
                view.findViewById<ImageView>(R.id.ask).setVisibility(View.GONE)
                val itemStatus = item.status
                val reversed = list.reversed()
                // For statuses other than -1, 0 and 1, the refund types 4 and 5 are skipped,
                // matching the rule in buildPriceList that only those three statuses let refunds
                // take the emphasis.
                if (itemStatus != -1 && itemStatus != 0 && itemStatus != 1) {
                    for (priceBean in reversed) {
                        val color = priceBean["type"]
                        when (color) {
                            "1", "2", "3" -> {
                                view.findViewById<TextView>(R.id.title).text = priceBean["title"]
                                val textView = view.findViewById<TextView>(R.id.value)
                                textView.text = "¥${priceBean["price"]}"
                                textView.setTextColor(this@OrderDetailsViewHolder.activity.getResources().getColor(R.color.color_e64338))
                                return@setOnAssignmentOperation
                            }
                        }
                    }
                    return@setOnAssignmentOperation
                }
                for (priceBean in reversed) {
                    val priceType = priceBean["type"]
                    when (priceType) {
                        "1", "2", "3", "4", "5" -> {
                            view.findViewById<TextView>(R.id.title).text = priceBean["title"]
                            val textView = view.findViewById<TextView>(R.id.value)
                            textView.text = "¥${priceBean["price"]}"
                            textView.setTextColor(this@OrderDetailsViewHolder.activity.getResources().getColor(R.color.color_e64338))
                            return@setOnAssignmentOperation
                        }
                    }
                }
            }
        }
        // One row when collapsed, because the collapsed callback ignores the index and always
        // picks the same entry.
        priceRoot.setItemCount(if (priceStatus) list.size else 1)
    }

    private fun initView(root: View) {
        projectTitleView = root.findViewById(R.id.moduleOrderProjectTitle)
        statusView = root.findViewById(R.id.moduleOrderStatus)
        priceUpdateStatusView = root.findViewById(R.id.moduleOrderPriceUpdateStatus)
        skipStatusImage = root.findViewById(R.id.moduleOrderPriceUpdateStatusSkip)
        priceUpdateGroup = root.findViewById(R.id.moduleOrderPriceUpdate)
        projectUpdateStatusView = root.findViewById(R.id.moduleOrderProjectUpdateStatus)
        orderNumberTitleView = root.findViewById(R.id.orderNumberTitle)
        orderNumberValueView = root.findViewById(R.id.orderNumberValue)
        mechanicalView = root.findViewById(R.id.moduleOrderProjectMechanical)
        flowTextView = root.findViewById(R.id.flowTextView)
        demandDesRoot = root.findViewById(R.id.orderDetailsDemandDesRoot)
        lineOneView = root.findViewById(R.id.orderDerailsLineOne)
        priceRoot = root.findViewById(R.id.orderDetailsPriceRoot)
        priceSwitchView = root.findViewById(R.id.orderDetailsPriceSwitch)
        priceStatusText = root.findViewById(R.id.orderDetailsPriceStatusText)
        priceStatusImage = root.findViewById(R.id.orderDetailsPriceStatusIm)
    }

    /**
     * Entries are appended in a fixed type order: 1, 2, 3, 4, 5, 6, each only when its money field
     * is non-null. emphasizePriceType ends up as the last type added among 1 to 3, or among 4 and
     * 5 when status is 0, 1 or -1. It stays "-1" when nothing qualifies. For example, preSale,
     * discount and refund amounts with status 2 give "2", and the same amounts with status 1 give
     * "4".
     */
    private fun buildPriceList(item: OrderDetailsBean.OrderMsgBean): List<Map<String, String>> {
        emphasizePriceType = "-1"
        val priceList = ArrayList<Map<String, String>>()
        val changeMoney = item.changeMoney
        val preSaleMoney = item.preSaleMoney
        val discountMoney = item.discountMoney
        val refundMoney = item.refundMoney
        val fee = item.fee
        val waitRefundMoney = item.waitRefundMoney
        if (preSaleMoney != null) {
            // The type 1 label depends on transactionTypeValue being "1"; the amount is the same
            // either way.
            priceList.add(buildPriceEntry(if ("1" == item.transactionTypeValue) "订单原价：" else "订单金额：", preSaleMoney, "1"))
            emphasizePriceType = "1"
        }
        if (discountMoney != null) {
            priceList.add(buildPriceEntry("优惠后金额：", discountMoney, "2"))
            emphasizePriceType = "2"
        }
        val updateMoneyStatus = item.updateMoneyStatus
        // Uses the same "1" or "2" status test that bindOrder uses to show priceUpdateGroup, so
        // the changed-amount row and the price-update link appear together when changeMoney is
        // set.
        if (updateMoneyStatus != null && (updateMoneyStatus == "1" || updateMoneyStatus == "2") && changeMoney != null) {
            priceList.add(buildPriceEntry("变更后金额：", changeMoney, "3"))
            emphasizePriceType = "3"
        }
        if (refundMoney != null) {
            priceList.add(buildPriceEntry("退款金额：", refundMoney, "4"))
            if (arrayOf(0, 1, -1).contains(item.status)) {
                emphasizePriceType = "4"
            }
        }
        if (waitRefundMoney != null) {
            priceList.add(buildPriceEntry("待退款金额：", waitRefundMoney, "5"))
            if (arrayOf(0, 1, -1).contains(item.status)) {
                emphasizePriceType = "5"
            }
        }
        // The fee row never becomes the emphasized type, and it is the only type that shows the
        // help icon.
        if (fee != null) {
            priceList.add(buildPriceEntry("退款手续费：", fee, "6"))
        }
        return priceList
    }

    /**
     * Rows are keyed by "title", "price" and "type"; the price row callbacks read exactly these
     * keys.
     */
    private fun buildPriceEntry(title: String, value: String, type: String): Map<String, String> {
        val map = HashMap<String, String>()
        map["title"] = title
        map["price"] = value
        map["type"] = type
        return map
    }

    /**
     * A single listener serves both clickable views and dispatches on the id of the view that was
     * tapped.
     */
    private fun initListener() {
        val listener = object : ClickGuardListener() {
            override fun onClick(view: View?) {
                super.onClick(view)
                when (lastViewId) {
                    R.id.orderDetailsPriceSwitch -> {
                        toggleOrderDetailsPrice()
                    }
                    R.id.moduleOrderPriceUpdateStatus -> {
                        navToOrderPriceUpdateHistory()
                    }
                }
            }
        }
        priceSwitchView.setOnClickListener(listener)
        priceUpdateStatusView.setOnClickListener(listener)
    }

    /**
     * The switch label and icon always change. The two sections are re-rendered only once an order
     * has been bound, so a tap before bindOrder just flips the flag, and the next bind uses the
     * new state.
     */
    private fun toggleOrderDetailsPrice() {
        if (priceExpanded) {
            priceExpanded = false
            priceStatusText.text = "展示完整信息"
            priceStatusImage.setImageResource(R.mipmap.switch_down)
            orderMsg?.let {
                configOrderItemMsg(it, false)
                configProjectPriceItemMsg(it, false)
            }
        } else {
            priceExpanded = true
            priceStatusText.text = "收起"
            priceStatusImage.setImageResource(R.mipmap.switch_up)
            orderMsg?.let {
                configOrderItemMsg(it, true)
                configProjectPriceItemMsg(it, true)
            }
        }
    }

    /**
     * Opens the price-change history screen with the bound order's orderId under the key "all_id";
     * it does nothing if no order is bound.
     */
    private fun navToOrderPriceUpdateHistory() {
        orderMsg?.let {
            NavigationHelper.startActivityWithBundle(
                activity,
                "/ordermodule/OrderPriceUpdateHistoryActivity",
                BundleUtils.bundleOf("all_id", it.orderId),
            )
        }
    }

    /**
     * A null order hides the whole root view and keeps the previously stored beans. Otherwise the
     * beans are stored first, so later toggles and clicks use this order.
     */
    fun bindOrder(
        orderBean: OrderDetailsBean.OrderMsgBean?,
        contactBean: OrderDetailsBean.ContactWayBean?,
        detailBean: OrderDetailsBean.DetailMessageBean?,
    ) {
        if (orderBean == null) {
            rootView.setVisibility(View.GONE)
            return
        }
        orderMsg = orderBean
        detailMessage = detailBean
        rootView.setVisibility(View.VISIBLE)
        this.mechanicalView.setText(orderBean.typeName)
        //标签集合
        this.flowTextView.setTexts(orderBean.orderInfoList)
        // Rendering with the current priceExpanded value keeps the user's expand or collapse
        // choice across rebinds.
        configProjectPriceItemMsg(orderBean, priceExpanded)
        projectTitleView.text = orderBean.name
        // It is reset to hidden on every bind. If both names are present, financeStatusName is
        // written last and is the one shown.
        projectUpdateStatusView.setVisibility(View.GONE)
        if (orderBean.updateMoneyStatusName != null) {
            projectUpdateStatusView.setVisibility(View.VISIBLE)
            projectUpdateStatusView.text = orderBean.updateMoneyStatusName
        }
        if (orderBean.financeStatusName != null) {
            projectUpdateStatusView.setVisibility(View.VISIBLE)
            projectUpdateStatusView.text = orderBean.financeStatusName
        }
        // The group is visible only for updateMoneyStatus "1" or "2", and is hidden again on
        // rebinds where that no longer holds.
        priceUpdateGroup.setVisibility(View.GONE)
        val status = orderBean.updateMoneyStatus
        if (status != null && (status == "1" || status == "2")) {
            priceUpdateGroup.setVisibility(View.VISIBLE)
        }
        orderNumberTitleView.setVisibility(View.VISIBLE)
        orderNumberValueView.setVisibility(View.VISIBLE)
        orderNumberValueView.text = orderBean.orderCode
        configOrderItemMsg(orderBean, priceExpanded)
    }
}
