/*
 * Binds an order-details bean into a header block: a progress bar whose nodes depend on
 * transaction type and order status, a tappable status title with an arrow, project time and
 * income text, and a start date. The constructor finds the views and attaches listeners. bind()
 * stores the bean, presenter and order id that the click handlers read, and sets the tags that
 * choose each click's action, so clicks end early until bind() has run. observeLayout() reports
 * the root height, which updateHeaderAlpha() combines with the caller-set offsets to fade the
 * block while scrolling.
 */
package com.jalrelor.ordermodule.component.details

import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import app.listeners.ClickGuardListener
import app.util.DateUtils
import app.util.NumberFormatUtils
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.OrderDetailsReceivedBean
import com.jalrelor.ordermodule.mvp.presenter.impl.OrderDetailsPresenter
import com.jalrelor.toolslib.dialog.CommonDialog
import net.evrirex.custom.component.StatusProgressView
import java.text.ParseException

/**
 * 订单进度条 ViewHolder。
 * 负责绑定订单进度条、项目时间、周期及滚动时的透明度动画。
 */
class OrderProgressHolder(private val rootView: View) {

    fun interface OnViewHeightListener {
        fun onHeightChanged(height: Int)
    }

    private lateinit var orderProgressTitle: TextView
    private lateinit var orderProgressSkip: ImageView
    private lateinit var statusProgressView: StatusProgressView
    private lateinit var projectTimeView: TextView
    private lateinit var projectCycleView: TextView
    private lateinit var activity: AppCompatActivity
    private lateinit var presenter: OrderDetailsPresenter

    /**
     * Set by bind() and read when a click happens, so dialogs and presenter calls use the most
     * recently bound order.
     */
    private var orderBean: OrderDetailsReceivedBean? = null
    private var orderId: String = ""

    /**
     * Root height from the last observeLayout() pass; it stays 0 until that pass runs.
     */
    private var viewHeight = 0
    /**
     * Set by the caller and read only by updateHeaderAlpha() to place the fade zone.
     */
    var titleOffset = 0
    var contentHeight = 0
    var mOnViewHeightListener: OnViewHeightListener? = null

    init {
        bindViews(rootView)
        setupClickListeners()
    }

    // ------------------- 初始化 -------------------

    private fun bindViews(rootView: View) {
        activity = rootView.context as AppCompatActivity
        orderProgressTitle = rootView.findViewById(R.id.orderProgressTitle)
        orderProgressSkip = rootView.findViewById(R.id.orderProgressSkip)
        statusProgressView = rootView.findViewById(R.id.statusProgressView)
        projectTimeView = rootView.findViewById(R.id.projectTime)
        projectCycleView = rootView.findViewById(R.id.projectCycle)
    }

    private fun setupClickListeners() {
        rootView.setOnClickListener(DebouncedClickListener())
        val skipListener = object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                if (v == null) return
                // A null tag ends the click, and a tag that is not a String makes the cast throw.
                // Tags are set only by bindStatusText().
                val tag = (v.tag ?: return) as String
                // For a price update, a confirmation dialog shows the proposed amount, and the
                // change is sent only from the dialog's right button.
                if (tag == "update_price") {
                    val bean = orderBean ?: return
                    val affirmMoney = bean.affirmMoney ?: return
                    showPriceConfirmDialog(affirmMoney.money)
                } else if (tag == "offline_to_online") {
                    val bean = orderBean ?: return
                    val itemsMsg = bean.itemsMsg ?: return
                    presenter.applyColorType(0)
                    presenter.updateDetailMoney(false, orderId, itemsMsg.updateOnlineMoney)
                }
            }
        }
        // The title and the arrow share one listener and carry the same tag, so tapping either one
        // triggers the same action.
        orderProgressSkip.setOnClickListener(skipListener)
        orderProgressTitle.setOnClickListener(skipListener)
    }

    private fun showPriceConfirmDialog(price: String) {
        CommonDialog.Builder()
            .setRightVisible(true)
            .setLeftVisible(true)
            .setTitleVisible(true)
            .setContentVisible(false)
            .setTitle("确认将订单金额修改为${price}元")
            .setLeftText("关闭")
            .setRightText("确定")
            .setRightListener { dialog ->
                confirmPriceUpdate(dialog)
            }
            .createForActivity(activity)
            .showWithTag("update_price")
    }

    private fun confirmPriceUpdate(dialog: CommonDialog) {
        // Reads orderBean again when the button is pressed, so a bean rebound while the dialog is
        // open is the one used. A missing affirmMoney or an empty order id sends nothing.
        val affirmMoney = orderBean?.affirmMoney ?: return
        val id = orderId
        if (TextUtils.isEmpty(id)) return
        presenter.applyColorType(0)
        presenter.bindChange(id, affirmMoney.changeId.toString())
    }

    // ------------------- 数据绑定 -------------------

    fun bind(
        bean: OrderDetailsReceivedBean?,
        mPresenter: OrderDetailsPresenter,
        orderId: String?
    ) {
        // State is stored before the null check, so a null bean also clears orderBean, and later
        // clicks return early.
        this.presenter = mPresenter
        this.orderBean = bean
        this.orderId = orderId ?: ""

        if (bean == null || bean.orderInfo == null) {
            rootView.visibility = View.GONE
            return
        }

        rootView.visibility = View.VISIBLE
        val progressItems = buildProgressItems(bean)
        statusProgressView.setItemBeans(progressItems)
        bindStatusText(bean)
        bindProjectInfo(bean)
    }

    /**
     * 构建进度条节点列表。
     */
    private fun buildProgressItems(orderDetailsBean: OrderDetailsReceivedBean): List<StatusProgressView.StatusItem> {
        val progressItems: MutableList<StatusProgressView.StatusItem> = ArrayList()
        // Transaction type "1" gives four finance nodes, and any other value gives three service
        // nodes. A missing itemsMsg or type counts as "2".
        val transactionType = orderDetailsBean.itemsMsg?.transactionTypeValue ?: "2"
        if (transactionType == "1") {
            // Every node gets the same current step and compares it with its own index i to pick
            // its state.
            for (i in 1..4) {
                progressItems.add(buildFinanceItem(i, orderDetailsBean))
            }
        } else {
            for (i in 1..3) {
                progressItems.add(buildServiceItem(i, orderDetailsBean))
            }
        }
        return progressItems
    }

    private fun buildFinanceItem(
        i: Int,
        orderDetailsBean: OrderDetailsReceivedBean
    ): StatusProgressView.StatusItem {
        val backState = orderDetailsBean.itemsMsg?.financeStatus ?: "0"
        val endTime = orderDetailsBean.itemsMsg?.cancelTime
        val startTime = orderDetailsBean.itemsMsg?.startTime
        // Maps orderStatus to the current step. For -1 or 0 the step is 2 only when both times are
        // present, both parse, and startTime is not later than cancelTime. A missing or unparsable
        // time gives 1.
        val orderStatus: Int = when (orderDetailsBean.orderInfo.orderStatus) {
            -1, 0 -> {
                if (TextUtils.isEmpty(endTime) || TextUtils.isEmpty(startTime)) 1
                else try {
                    val cancelDate = DateUtils.parseDate(endTime, "yyyy-MM-dd HH:mm:ss")
                    if (DateUtils.parseDate(startTime, "yyyy-MM-dd HH:mm:ss").time > cancelDate.time) 1 else 2
                } catch (e: ParseException) { 1 }
            }
            // Status 1 gives step 3, or step 4 when financeStatus is "4". With no itemsMsg,
            // financeStatus counts as "0", so the step is 3.
            1 -> if (backState == "4") 4 else 3
            // Statuses 4 and 5 sit at step 2, and any other value falls back to step 1.
            4, 5 -> 2
            else -> 1
        }
        return ProgressItemFinance(orderStatus, i)
    }

    /**
     * Uses the same mapping as buildFinanceItem, except that status 1 always gives step 3, the
     * last service step.
     */
    private fun buildServiceItem(
        i: Int,
        orderDetailsBean: OrderDetailsReceivedBean
    ): StatusProgressView.StatusItem {
        val endTime = orderDetailsBean.itemsMsg?.cancelTime
        val startTime = orderDetailsBean.itemsMsg?.startTime
        var orderStatus: Int
        when (orderDetailsBean.orderInfo.orderStatus) {
            -1, 0 -> {
                if (TextUtils.isEmpty(endTime) || TextUtils.isEmpty(startTime)) {
                    orderStatus = 1
                } else {
                    try {
                        // sTime holds cancelTime and eTime holds startTime, so step 1 here again
                        // means startTime is later than cancelTime.
                        val sTime = DateUtils.parseDate(endTime, "yyyy-MM-dd HH:mm:ss")
                        val eTime = DateUtils.parseDate(startTime, "yyyy-MM-dd HH:mm:ss")
                        if (eTime.time > sTime.time) {
                            orderStatus = 1
                        } else {
                            orderStatus = 2
                        }
                    } catch (e: ParseException) {
                        orderStatus = 1
                    }
                }
            }
            1 -> orderStatus = 3
            4, 5 -> orderStatus = 2
            else -> orderStatus = 1
        }
        return ProgressItemService(orderStatus, i)
    }

    /**
     * Title priority: an update-online status of 1 with a non-empty name wins, then a non-empty
     * affirmMsg. Otherwise the title and arrow are hidden.
     */
    private fun bindStatusText(bean: OrderDetailsReceivedBean) {
        val updateOnlineStatus = bean.itemsMsg
        if (updateOnlineStatus != null && updateOnlineStatus.updateOnlineStatus == 1) {
            val title = updateOnlineStatus.updateOnlineStatusName
            if (title != null && !TextUtils.isEmpty(title)) {
                orderProgressTitle.visibility = View.VISIBLE
                orderProgressSkip.visibility = View.VISIBLE
                orderProgressTitle.setTextColor(
                    ResourcesCompat.getColor(activity.resources, R.color.color_e64338, null)
                )
                orderProgressTitle.tag = "offline_to_online"
                orderProgressSkip.tag = "offline_to_online"
                orderProgressTitle.text = title
                return
            }
        }

        val affirmMoney = bean.affirmMoney
        if (affirmMoney != null && !TextUtils.isEmpty(affirmMoney.affirmMsg)) {
            orderProgressTitle.visibility = View.VISIBLE
            orderProgressSkip.visibility = View.VISIBLE
            orderProgressTitle.setTextColor(
                ResourcesCompat.getColor(activity.resources, R.color.color_e64338, null)
            )
            orderProgressTitle.tag = "update_price"
            orderProgressSkip.tag = "update_price"
            orderProgressTitle.text = affirmMoney.affirmMsg
        } else {
            orderProgressSkip.visibility = View.GONE
            orderProgressTitle.visibility = View.GONE
        }
    }

    private fun bindProjectInfo(bean: OrderDetailsReceivedBean) {
        // With no itemsMsg, the time and date views keep whatever an earlier bind set.
        val itemsMsg = bean.itemsMsg ?: return

        val isTalk = TextUtils.equals(itemsMsg.itemsType, "3")
        if (isTalk) {
            projectTimeView.text = "面谈"
        } else {
            val sb = StringBuilder()
            // Period and unit are added only when period is positive and the unit is not null. The
            // comma appears only if something comes before the income, so period 0 with an income
            // yields only the income part.
            if (itemsMsg.period > 0) {
                val itemsDataUnit = itemsMsg.dataUnit
                if (itemsDataUnit != null) {
                    sb.append(itemsMsg.period)
                    sb.append(itemsDataUnit)
                }
            }
            val itemsIncome = itemsMsg.income
            if (itemsIncome != null) {
                if (sb.isNotEmpty()) sb.append(",")
                sb.append("共")
                sb.append(NumberFormatUtils.formatDoubleStripped(itemsIncome.toDouble()))
                sb.append("元")
            }
            projectTimeView.text = sb.toString()
        }

        // Fallback order: confirmStartTime, then startTime, then the first date (three "-"
        // segments) of itemsDate.
        var workTime = itemsMsg.confirmStartTime
        if (workTime == null) {
            workTime = itemsMsg.startTime
            if (workTime == null) {
                val items = itemsMsg.itemsDate
                // Keeps the first three dash-separated parts, so "a-b-c-d-e" becomes "a-b-c". A
                // null itemsDate leaves workTime null and the date text empty.
                workTime = items?.split("-")?.take(3)?.joinToString("-")
            }
        }

        projectCycleView.text = if (TextUtils.isEmpty(workTime)) "" else {
            // Only the date part of the source is read and shown.
            try {
                val d = DateUtils.parseDate(workTime, "yyyy-MM-dd")
                DateUtils.formatWithPattern(d, "yyyy年MM月dd日")
            } catch (e: ParseException) { "" }
        }
    }

    // ------------------- 透明度滚动 -------------------

    /**
     * 设置布局观察，测量高度。
     */
    fun observeLayout() {
        // The listener removes itself on its first call, so each observeLayout() reports the
        // height once. requestLayout() schedules a layout pass so the callback can fire.
        rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                viewHeight = rootView.height
                mOnViewHeightListener?.onHeightChanged(viewHeight)
            }
        })
        rootView.requestLayout()
    }

    /**
     * Past contentHeight - titleHeight the block is transparent and not clickable. Up to
     * viewHeight + titleOffset it is opaque and clickable. Between the two, alpha falls linearly.
     * Example: viewHeight 200, titleOffset 0, titleHeight 100, contentHeight 1000 and distance 550
     * give 1 - 350/700 = 0.5.
     */
    fun updateHeaderAlpha(distance: Int, titleHeight: Int) {
        if (distance > contentHeight - titleHeight) {
            if (rootView.alpha != 0f) rootView.alpha = 0f
            if (rootView.isClickable) rootView.isClickable = false
        } else if (distance <= viewHeight + titleOffset) {
            if (rootView.alpha != 1f) rootView.alpha = 1f
            if (!rootView.isClickable) rootView.isClickable = true
        } else {
            // In this branch the numerator is positive and no larger than the denominator, so the
            // denominator is never zero and alpha lies in [0, 1).
            val alpha = 1 - (distance - viewHeight - titleOffset).toFloat() /
                    (contentHeight - viewHeight - titleHeight - titleOffset)
            // The block is clickable only while more than half opaque, so alpha exactly 0.5, as in
            // the example above, is not clickable.
            if (alpha > 0.5) {
                if (!rootView.isClickable) rootView.isClickable = true
            } else {
                if (rootView.isClickable) rootView.isClickable = false
            }
            rootView.alpha = alpha
        }
    }
}
