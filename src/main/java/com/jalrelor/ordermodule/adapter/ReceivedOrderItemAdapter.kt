/*
 * Binds received-order entries to list rows through BaseQuickAdapter: titles, a date-range title,
 * a status badge color, an income line, an update-price label and two reusable child rows (a
 * two-line info block and an evenly spaced row of action buttons). convert runs on each bind and
 * stores the row position or the bean in view tags. The click listeners and assignment callbacks,
 * created once per ViewHolder, read those tags back when a child is filled or clicked. Clicks
 * leave through OnDeleteListener and OnMenuListener, except the question mark, which opens a
 * dialog built from moneyDesc.
 */
package com.jalrelor.ordermodule.adapter

import android.app.Dialog
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.ReceivedOrderBean
import com.jalrelor.toolslib.view.LlReuseAddView
import com.jalrelor.toolslib.view.TextColorSpanView
import com.jalrelor.toolslib.view.flow.FlowTextView
import display.DensityUtils
import app.listeners.ClickGuardListener
import app.util.DateUtils
import java.text.ParseException
import kotlin.properties.Delegates

/**
 * The layout defaults to item_received_order_item. Holders are recycled, so most bind steps set a
 * view's visibility and tags in both branches instead of relying on the last row's state.
 */
class ReceivedOrderItemAdapter(items: ArrayList<ReceivedOrderBean.ListBean>, layoutId: Int = R.layout.item_received_order_item) : BaseQuickAdapter<ReceivedOrderBean.ListBean, ReceivedOrderItemAdapter.ViewHolder>(layoutId, items)  {

    /**
     * Receives the adapter position that bindDeleteButton stored in the delete button's tag at
     * bind time, not a position looked up at click time.
     */
    interface OnDeleteListener {
        fun onDelete(position: Int)
    }

    /**
     * MenuItemClickListener calls these for operation types 1 to 4 in order. onPriceUpdate is also
     * reached from the update-price label.
     */
    interface OnMenuListener {
        fun onPrimaryAction(bean: ReceivedOrderBean.ListBean)
        fun onStartAction(bean: ReceivedOrderBean.ListBean)
        fun onEndAction(bean: ReceivedOrderBean.ListBean)
        fun onPriceUpdate(bean: ReceivedOrderBean.ListBean)
    }

    /**
     * Must be assigned before any delete button is clicked; Delegates.notNull throws
     * IllegalStateException when it is read unassigned.
     */
    var mOnDeleteListener: OnDeleteListener by Delegates.notNull()
    /**
     * Optional; while it is null, clicks on menu buttons and on the update-price label return
     * without doing anything.
     */
    var mOnMenuListener: OnMenuListener? = null
    var layoutId: Int = layoutId
    // 维护背景资源映射表
    private val backgroundResMap: Map<Int, Int> = hashMapOf(
        1 to R.drawable.corners_aaaaaa_solid3,
        2 to R.drawable.corners_0a7efc_solid3,
        3 to R.drawable.corners_f99724_solid3,
        4 to R.drawable.corners_e64338_solid3,
        5 to R.drawable.corners_01ad65_solid3,
    )

    /**
     * nowPosition is written into tags that the holder's listeners and callbacks read later, so
     * they refer to the row as it was last bound.
     */
    override fun convert(helper: ViewHolder, item: ReceivedOrderBean.ListBean) {
        val nowPosition = helper.adapterPosition
        val itemReceivedDemaedWayLl = helper.getView<LlReuseAddView>(R.id.itemReceivedDemaedWayLl)
        // The demand-way assignment callback registered in ViewHolder reads this tag as an Int to
        // look up the row in mData.
        itemReceivedDemaedWayLl.setTag(nowPosition)
        helper.setText(R.id.itemReceivedDynamicTitle, item.typeName)
            .setText(R.id.itemOrderTimeTitle, formatTimeRange(item))
            .setText(R.id.itemOrderStatus, item.statusName)

        bindOperations(helper, item, nowPosition)

        val flow = helper.getView<FlowTextView>(R.id.flowTextView)
        flow.setTexts(item.orderInfoList)

        // itemsType "3" takes the first branch. Both branches give the info block two children,
        // and the ViewHolder callback fills them for types "1" to "3".
        val isInvoice = item.itemsType == "3"
        val itemOrderCostTitle = R.id.itemOrderCostTitle
        val itemOrderCost = R.id.itemOrderCost

        if (isInvoice) {
            itemReceivedDemaedWayLl.setItemCount(2)
            helper.setGone(itemOrderCostTitle, true)
                .setGone(itemOrderCost, false)
                .setText(itemOrderCostTitle, item.transactionTypeName)

        } else {
            itemReceivedDemaedWayLl.setItemCount(2)
            // The label depends on financeStatus: "4" gives "收款金额：", and any other value, null
            // included, gives "预计收入：".
            helper.setVisible(itemOrderCostTitle, true)
                .setVisible(itemOrderCost, true)
                .setText(itemOrderCostTitle, if ("4" == item.financeStatus) "收款金额：" else "预计收入：")
            // A value that contains "元" is passed whole to setPartColorText. Any other value gets
            // a "¥" prefix, so "120" shows as "¥120", while a null or empty value leaves only "¥".
            if (!TextUtils.isEmpty(item.afterFeesIncome)) {
                if (item.afterFeesIncome.contains("元")) {
                    helper.getView<TextColorSpanView>(itemOrderCost).setPartColorText(item.afterFeesIncome, 2, 1, "#333333")
                } else {
                    helper.getView<TextColorSpanView>(itemOrderCost).setText("¥" + item.afterFeesIncome)
                }
            } else {
                helper.getView<TextColorSpanView>(itemOrderCost).setText("¥" + (item.afterFeesIncome ?: ""))
            }

        }
        bindQuestionMark(nowPosition, helper, item.moneyDesc)
        bindDeleteButton(nowPosition, helper, item)
        bindUpdatePrice(helper, item)

        // Each status picks a backgroundResMap key: -1, 0 and 1 use key 1, 2 uses 3, 4 uses 5, and
        // any other status uses 2. Status 3 depends on days.
        when (item.status) {
            -1, 0, 1 -> backgroundResMap[1]?.let {
                helper.setBackgroundRes(R.id.itemOrderStatus, it)
            }

            2 -> backgroundResMap[3]?.let {
                helper.setBackgroundRes(R.id.itemOrderStatus, it)
            }

            3 -> {
                val days = item.days
                // When days is non-empty it is parsed as an Int: "5" is above 3 and gives key 1,
                // while "3" gives key 4. An empty or null value gives key 1.
                val key = if (!TextUtils.isEmpty(days)) {
                    if (Integer.parseInt(days) > 3) 1 else 4
                } else 1

                backgroundResMap[key]?.let {
                    helper.setBackgroundRes(R.id.itemOrderStatus, it)
                }
            }

            4 -> backgroundResMap[5]?.let {
                helper.setBackgroundRes(R.id.itemOrderStatus, it)
            }

            else -> backgroundResMap[2]?.let {
                helper.setBackgroundRes(R.id.itemOrderStatus, it)
            }
        }

        // Only the first row shows itemTop and only the last shows itemButtom, so a single-row
        // list shows both.
        helper.getView<View>(R.id.itemTop).visibility = if (nowPosition == 0) View.VISIBLE else View.GONE
        helper.getView<View>(R.id.itemButtom).visibility = if (nowPosition == this.itemCount - 1) View.VISIBLE else View.GONE


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The base result is checked as this adapter's ViewHolder on return, so this fails if the
        // base builds any other holder type.
        return super.onCreateViewHolder(parent, viewType)
    }

    private fun bindUpdatePrice(helper: ViewHolder, item: ReceivedOrderBean.ListBean) {
        // Shows the label for updateOnlineStatus 1, then for updateMoneyStatusName, then for
        // payMoneyMsg, checked in that order.
        val itemReceivedDynamicUpdatePriceBg = helper.getView<View>(R.id.itemReceivedDynamicUpdatePriceBg)
        val itemReceivedDynamicUpdatePrice = helper.getView<TextView>(R.id.itemReceivedDynamicUpdatePrice)
        // Hidden and unclickable first, because a recycled holder may still show the label from an
        // earlier row.
        itemReceivedDynamicUpdatePrice.visibility = View.GONE
        itemReceivedDynamicUpdatePriceBg.visibility = View.GONE
        itemReceivedDynamicUpdatePrice.isClickable = false

        if (item.updateOnlineStatus == 1) {
            itemReceivedDynamicUpdatePrice.visibility = View.VISIBLE
            itemReceivedDynamicUpdatePriceBg.visibility = View.VISIBLE
            itemReceivedDynamicUpdatePrice.text = item.updateOnlineStatusName
            // PriceUpdateClickListener reads this tag back as the bean for onPriceUpdate.
            itemReceivedDynamicUpdatePrice.setTag(item)
            itemReceivedDynamicUpdatePrice.isClickable = true

        } else {
            if (item.updateMoneyStatusName != null) {
                itemReceivedDynamicUpdatePrice.visibility = View.VISIBLE
                itemReceivedDynamicUpdatePriceBg.visibility = View.VISIBLE
                itemReceivedDynamicUpdatePrice.text = item.updateMoneyStatusName
                itemReceivedDynamicUpdatePrice.setTag(item)
                itemReceivedDynamicUpdatePrice.isClickable = true
            } else if (item.payMoneyMsg != null) {
                // The payMoneyMsg text is shown but left unclickable and untagged, so it raises no
                // price-update callback.
                itemReceivedDynamicUpdatePrice.visibility = View.VISIBLE
                itemReceivedDynamicUpdatePriceBg.visibility = View.VISIBLE
                itemReceivedDynamicUpdatePrice.text = item.payMoneyMsg
            }
        }
    }

    /**
     * Inner, so its listeners can reach mData, mContext, getItem and the adapter's listener
     * fields. Its init block registers every listener and callback once per holder, and convert
     * only refreshes the tags they read.
     */
    inner class ViewHolder(view: View) : BaseViewHolder(view) {

        init {
            // 问号与删除按钮
            val clickListener: View.OnClickListener = object : ClickGuardListener() {
                // super.onClick runs before the dispatch, which then switches on the inherited
                // lastViewId.
                override fun onClick(v: View?) {
                    super.onClick(v)
                    when (lastViewId) {
                        // bindQuestionMark sets this tag only for rows that have a moneyDesc, so
                        // the bean fetched by position carries the text the dialog shows.
                        R.id.mQuestionMark -> v?.let { view ->
                            showMoneyDialog(this@ReceivedOrderItemAdapter.getItem(view.tag as Int)?.moneyDesc!!)
                        }

                        R.id.delete -> v?.let { view ->
                            val position = view.tag as Int
                            mOnDeleteListener.onDelete(position)
                        }
                    }
                }
            }

            getView<View>(R.id.mQuestionMark).setOnClickListener(clickListener)
            getView<View>(R.id.delete).setOnClickListener(clickListener)
            val llReuseAddView = getView<LlReuseAddView>(R.id.itemReceivedDemaedWayLl)
            llReuseAddView.setOnAssignmentOperation{ llView, view, index ->
                //✉️获取的是最顶层父容器的tag
                val nowPosition: Int = llView.tag as Int
                // The row is found through the position tag set in convert, not through the
                // holder's own position.
                val bean: ReceivedOrderBean.ListBean = mData.get(nowPosition)
                // Other itemsType values leave both children as the layout or an earlier row left
                // them.
                when (bean.itemsType) {
                    "1", "2", "3" -> {
                        if (index == 0) {
                            view.findViewById<TextView>(R.id.itemOrderSerialTitle).text = "项目周期："
                            view.findViewById<TextView>(R.id.itemOrderSerial).text = bean.itemsDate
                        } else if (index == 1) {
                            view.findViewById<TextView>(R.id.itemOrderSerialTitle).text = "接单时间："
                            view.findViewById<TextView>(R.id.itemOrderSerial).text = bean.robTime
                        }
                    }
                }
            }

            // The label's tag is set by bindUpdatePrice whenever it is made clickable.
            getView<TextView>(R.id.itemReceivedDynamicUpdatePrice).setOnClickListener(PriceUpdateClickListener(this@ReceivedOrderItemAdapter))

            val llView = getView<LlReuseAddView>(R.id.operation)
            // One dp in pixels, so marginControl is 14 dp. On a density-3 screen the width is 3 px
            // and marginControl is 42.
            val width = DensityUtils.dp2px(llView.context, 1f)
            val marginControl = width * 14f
            llView.setOnConfigOperation {
                // Every button gets width 0 and weight 1, so the row splits its width equally
                // before margins.
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
            }

            llView.setOnAssignmentOperation { lv, itemV, index ->
                val count = lv.configCount
                val view: TextView = itemV.findViewById(R.id.item)
                val layoutParams: RelativeLayout.LayoutParams = view.layoutParams as RelativeLayout.LayoutParams
                // For each button, left plus right equals the same remaining space, and one
                // button's right margin plus the next one's left margin equals marginControl.
                // Equal-weight buttons therefore keep equal widths with even gaps.
                layoutParams.setMargins(computeMargin(marginControl, 1, count, index), 0, computeMargin(marginControl, 2, count, index), 0)
                // bindOperations stores the row bean as the row's tag, and index picks the
                // matching entry in operations.
                val bean: ReceivedOrderBean.ListBean = lv.tag as ReceivedOrderBean.ListBean
                val btnBean: ReceivedOrderBean.ListBean.MenuBean = bean.operations[index]
                // Types 2 and 3 add the "已发" suffix when isStartDone or isEndDone is set. Every
                // other type shows its name as given.
                when (btnBean.type) {
                    2 -> {
                        view.text = """${btnBean.name}${if (bean.isStartDone) "已发" else ""}"""
                    }

                    3 -> {
                        view.text = """${btnBean.name}${if (bean.isEndDone) "已发" else ""}"""
                    }

                    else -> {
                        view.text = btnBean.name
                    }
                }
                view.setTextColor(ResourcesCompat.getColor(view.resources, btnBean.textColor, null))
                view.setBackgroundResource(btnBean.drwId)
                // MenuItemClickListener reads these two tags back to find the bean and the button
                // index.
                itemV.setTag(R.id.tag_nine, bean)
                itemV.setTag(R.id.tag_eight, index)
                itemV.setOnClickListener(menuClickListener)
            }
        }

        /**
         * Kotlin runs this initializer after the init block above. The assignment lambda there
         * reads the field when it is invoked, not when it is registered.
         */
        private val menuClickListener: View.OnClickListener = MenuItemClickListener(this@ReceivedOrderItemAdapter)

        /**
         * With marginControl 14 and three buttons, remainingSpace is 2 * 14 / 3 = 9.33, so the
         * first button gets left 0 and right 9, the middle one 4 and 4, and the last one 9 and 0.
         */
        private fun computeMargin(marginControl: Float, flag: Int, totalCount: Int, positionIndex: Int): Int {
            var leftForPosition = 0f
            var rightForPosition = 0f
            // A single button takes the whole row and gets no margins.
            if (totalCount == 1) {
                return 0
            }

            // 剩余空间
            val remainingSpace: Float = (totalCount - 1) * marginControl / totalCount

            // Runs positionIndex + 1 times.
            for (i in 0..positionIndex) {
                // Each left margin is the gap left over after the previous button's right margin.
                // With two buttons and marginControl 14, the first button gets 0 and 7 and the
                // second gets 7 and 0.
                leftForPosition = if (i == 0) 0f else marginControl - rightForPosition
                rightForPosition = remainingSpace - leftForPosition
            }

            return if (flag == 1) {
                leftForPosition.toInt()
            } else {
                rightForPosition.toInt()
            }
        }


        /**
         * Dismisses its dialog only when the click came from the confirm view.
         */
        private inner class DialogDismissClickListener(private val dialog: Dialog) : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId == R.id.confirm ) {
                    dialog.dismiss()
                }
            }


        }


        /**
         * The dialog is centered and its height wraps content. Its width is 76 percent of the
         * display, so a 1080 px display gives 820 px.
         */
        private fun showMoneyDialog(moneyDesc: ReceivedOrderBean.ListBean.MoneyDescBean) {

            val dialog = Dialog(mContext, R.style.OrderDialog)
            val contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_order_money_instructions, null)
            val confirmListener: View.OnClickListener = DialogDismissClickListener(dialog)
            contentView.findViewById<View>(R.id.confirm).setOnClickListener(confirmListener)

            contentView.findViewById<TextView>(R.id.title).text = moneyDesc.title
            contentView.findViewById<TextView>(R.id.descOneTitle).text = moneyDesc.firstDesc
            contentView.findViewById<TextView>(R.id.descOneValue).text = moneyDesc.firstContent
            contentView.findViewById<TextView>(R.id.descTwoTitle).text = moneyDesc.secondDes
            contentView.findViewById<TextView>(R.id.descTwoValue).text = moneyDesc.secondContent

            // The content is set before the window attributes are changed and before show is
            // called.
            dialog.setContentView(contentView)

            val window = dialog.window
            if (window != null) {
                window.setGravity(Gravity.CENTER)
                val lp = window.attributes
                val display = window.windowManager.defaultDisplay
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.width = (display.width * 0.76).toInt()
                window.attributes = lp
            }
            dialog.show()
        }

        /**
         * Resolves the clicked button from its tags and sends the row bean to the OnMenuListener
         * method that matches the button's type. Unknown types are ignored.
         */
        private inner class MenuItemClickListener(private val adapter: ReceivedOrderItemAdapter) : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // Nothing is dispatched unless the inherited lastViewId is positive.
                if (lastViewId <= 0) {
                    return
                }

                val listener: OnMenuListener = adapter.mOnMenuListener ?: return
                val view: View = v ?: return
                val index: Int = (view.getTag(R.id.tag_eight) ?: return) as Int
                val tagObj: Any = view.getTag(R.id.tag_nine) ?: return
                val itemData = tagObj as ReceivedOrderBean.ListBean
                val btnBean = itemData.operations[index] as ReceivedOrderBean.ListBean.MenuBean

                when (btnBean.type) {
                    1 -> listener.onPrimaryAction(itemData)
                    2 -> listener.onStartAction(itemData)
                    3 -> listener.onEndAction(itemData)
                    4 -> listener.onPriceUpdate(itemData)
                    else -> {}
                }
            }
        }

        /**
         * Sends the bean stored in the label's tag to onPriceUpdate.
         */
        private inner class PriceUpdateClickListener(private val adapter: ReceivedOrderItemAdapter) : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (v == null) {
                    return
                }

                val listener: OnMenuListener = adapter.mOnMenuListener ?: return
                val bean = v.tag as ReceivedOrderBean.ListBean

                listener.onPriceUpdate(bean)
            }
        }
    }

    // 格式化时间范围
    private fun formatTimeRange(item: ReceivedOrderBean.ListBean): String {
        // The start time falls back from confirmStartTime to startTime, then to the first date
        // (three "-" segments) of itemsDate.
        val startText: String? = item.confirmStartTime ?: item.startTime ?: item.itemsDate?.split("-")?.take(3)?.joinToString("-")

        // Returns an empty string when confirmStartTime, startTime and itemsDate are all null.
        if (startText == null) return ""

        // Status 1 shows a "MM月dd日-MM月dd日" range. Every other status shows the start day followed
        // by "开工".
        // Only the date part is read; a start or end that is no date gives an empty title.
        return try {
            if (item.status == 1) {
                // The end falls back to the date after the first one in itemsDate.
                val endText: String? = item.confirmEndTime ?: item.endTime ?: item.itemsDate.split("-").drop(3).joinToString("-")

                val startDate = DateUtils.parseDate(startText, "yyyy-MM-dd")
                val endDate = DateUtils.parseDate(endText, "yyyy-MM-dd")
                "${DateUtils.formatWithPattern(startDate, "MM月dd日")}-${DateUtils.formatWithPattern(endDate, "MM月dd日")}"
            } else {
                val startDate = DateUtils.parseDate(startText, "yyyy-MM-dd")
                "${DateUtils.formatWithPattern(startDate, "MM月dd日")}开工"
            }
        } catch (e: ParseException) { "" }
    }

    // 统一处理操作按钮
    private fun bindOperations(helper: ViewHolder, item: ReceivedOrderBean.ListBean, position: Int) {
        // An empty operations list hides the row. Otherwise the child count follows the list size,
        // and the ViewHolder callback fills each child from the bean stored here.
        val operationView: LlReuseAddView = helper.getView(R.id.operation)

        val operations = item.operations

        if (operations.isEmpty()) {
            operationView.visibility = View.GONE
        } else {


            operationView.visibility = View.VISIBLE
            operationView.tag = item
            operationView.setItemCount(operations.size)
        }
    }

    // 处理删除按钮
    private fun bindDeleteButton(nowPosition: Int, helper: ViewHolder, item: ReceivedOrderBean.ListBean) {
        // Only statuses -1, 0 and 1 store the position in the tag that the delete click reads back
        // as an Int.
        when (item.status) {
            -1, 0, 1 -> {
                helper.setGone(R.id.delete, true).setTag(R.id.delete, nowPosition)
            }

            else -> {
                helper.setGone(R.id.delete, false)
            }
        }


    }

    // 处理问号标志
    private fun bindQuestionMark(nowPosition: Int, helper: ViewHolder, moneyDesc: ReceivedOrderBean.ListBean.MoneyDescBean?) {
        // Only a row with a moneyDesc gets its position tag, which the question-mark click uses to
        // fetch moneyDesc again for the dialog.
        if (moneyDesc == null) {
            helper.setGone(R.id.mQuestionMark, false)
        } else {
            helper.setGone(R.id.mQuestionMark, true).setTag(R.id.mQuestionMark, nowPosition)
        }
    }

}
