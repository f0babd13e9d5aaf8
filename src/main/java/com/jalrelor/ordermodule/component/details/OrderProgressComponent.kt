/*
 * Fills the order progress header on the details screen and fades it while the page scrolls. bind
 * feeds one OrderDetailsBean into three parts: a five-step status bar, an optional highlighted
 * title, and a time, price and start-date line. buildItemBean reduces the order status to one
 * current step, and ProgressItem marks each step as done, under way or future. listenForLayout
 * measures the header once, and updateOnScroll combines that height with headerHeight and
 * totalHeight to set alpha and clickability.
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
import com.jalrelor.ordermodule.bean.OrderDetailsBean
import net.evrirex.custom.component.StatusProgressView

open class OrderProgressComponent(rootView: View) {

    private val rootView: View
    /**
     * Cast from the root view's context in bindViews, so the view must be inflated with an
     * AppCompatActivity context or the cast throws.
     */
    private lateinit var activity: AppCompatActivity
    private lateinit var titleView: TextView
    private lateinit var skipView: ImageView
    private lateinit var statusProgressView: StatusProgressView
    private lateinit var projectTimeView: TextView
    private lateinit var projectCycleView: TextView

    private var viewHeight = 0
    /**
     * headerHeight and totalHeight are never assigned in this class, and viewHeight stays 0 until
     * listenForLayout's callback runs, so scroll fading depends on all three being set first.
     */
    var headerHeight = 0
    var totalHeight = 0

    var mOnViewHeightListener: OnViewHeightListener? = null

    init {
        this.rootView = rootView
        bindViews(rootView)
        setClickListeners()
    }

    private fun setClickListeners() {
        rootView.setOnClickListener(SkipClickListener())
    }

    fun bind(detailsBean: OrderDetailsBean?) {
        // A missing bean or a missing orderMsg hides the whole header; every later step assumes
        // orderMsg is non-null.
        if (detailsBean?.orderMsg == null) {
            rootView.visibility = View.GONE
        } else {
            rootView.visibility = View.VISIBLE

            val itemBeans = buildItemBeans(detailsBean)
            statusProgressView.setItemBeans(itemBeans)

            // The red title appears only when updateOnlineStatus is 1 and the name is non-empty;
            // otherwise it is hidden, so a rebind clears an earlier title.
            if (detailsBean.orderMsg.updateOnlineStatus == 1 && !TextUtils.isEmpty(detailsBean.orderMsg.updateOnlineStatusName)) {
                titleView.visibility = View.VISIBLE
                titleView.setTextColor(
                    ResourcesCompat.getColor(
                        activity.resources,
                        R.color.color_e64338,
                        null
                    )
                )
                titleView.text = detailsBean.orderMsg.updateOnlineStatusName
            } else {
                titleView.visibility = View.GONE
            }
            bindTimeAndCycle(detailsBean)
        }
    }

    private fun bindTimeAndCycle(detailsBean: OrderDetailsBean) {
        val order = detailsBean.orderMsg

        //1、bind time
        if (TextUtils.equals(order.itemsType, "3")) {//面谈另行约定
            projectTimeView.text = "面谈"
        } else {
            val desc = StringBuilder()
            val peroid = order.period?.trim()
            // The period is kept only when the number left after stripping one unit suffix is
            // above 0; a non-numeric period counts as 0 and is dropped, as is any period when
            // dataUnit is null.
            if (!peroid.isNullOrEmpty() && (peroid.removeSuffix("小时").removeSuffix("月").removeSuffix("日").trim().toDoubleOrNull() ?: 0.0) > 0) {
                order.dataUnit?.let { dataUnit ->
                    desc.append(peroid)
                    // dataUnit is added only when the period carries no unit itself, e.g. "3" with
                    // dataUnit "天" gives "3天", while "3小时" stays as it is.
                    if (!peroid.endsWith("小时")
                        && !peroid.endsWith("月")
                        && !peroid.endsWith("日")) {
                        desc.append(dataUnit)
                    }
                }
            }

            if (order.transactionTypeValue == "1") {
                order.money?.let {
                    if (desc.toString().isNotEmpty()) {
                        desc.append("，")
                    }
                    if (it.trim().endsWith("元")) {
                        desc.append("共").append(it)
                    } else {
                        desc.append("共")
                            .append(NumberFormatUtils.formatDoubleStripped(it.toDouble())).append(
                                "元"
                            )
                    }
                }
            } else {
                // Other transaction types take the price from income, which is always parsed as a
                // number and suffixed with 元.
                order.income?.let {
                    if (desc.toString().isNotEmpty()) {
                        desc.append("，")
                    }
                    desc.append("共")
                        .append(NumberFormatUtils.formatDoubleStripped(it.toDouble())).append("元")
                }

                projectTimeView.text = desc.toString()
            }
            if (order.transactionTypeValue == "1") {
                projectTimeView.text = desc.toString()
            }
        }

        //2、bind cycles
        val dateStr = order.confirmStartTime ?: order.startTime
        if (TextUtils.isEmpty(dateStr)) {
            projectCycleView.text = ""
        } else {
            val parsedDate = DateUtils.parseDate(dateStr, "yyyy-MM-dd HH:mm:ss")
            val newDate = DateUtils.formatWithPattern(parsedDate, "yyyy年MM月dd日")
            projectCycleView.text = newDate
        }
    }

    private fun buildItemBeans(detailsBean: OrderDetailsBean): List<StatusProgressView.StatusItem> {
        val itemBeans: MutableList<StatusProgressView.StatusItem> = ArrayList()
        for (i in 1..5) {
            itemBeans.add(buildItemBean(i, detailsBean))
        }
        return itemBeans
    }

    private fun buildItemBean(
        index: Int,
        detailsBean: OrderDetailsBean
    ): StatusProgressView.StatusItem {
        val order = detailsBean.orderMsg
        var statusCode = 5
        when (order.status) {
            // statusCode is the step under way, with lower steps done and higher ones future; e.g.
            // status 4 gives 3, so steps 1 and 2 are done, 3 is under way, 4 and 5 are future.
            // Status 0 or -1 stays at step 1 until a contact exists.
            0, -1 -> {
                statusCode = if (detailsBean.contactWay == null) 1 else 2
            }
            3 -> {
                statusCode = 2
            }
            4, 5 -> {
                statusCode = 3
            }
            // With transaction type "1" the order sits at settlement until financeStatus becomes
            // "4"; for other types the default 5 is kept.
            1 -> {
                if (order.transactionTypeValue == "1") {
                    if (order.financeStatus != "4") {
                        statusCode = 4
                    } else {
                        statusCode = 5
                    }
                }
            }
            else -> {
                statusCode = 1
            }
        }
        return ProgressItem(statusCode, index, detailsBean)
    }

    private class ProgressItem(
        private val statusCode: Int,
        private val index: Int,
        private val orderDetails: OrderDetailsBean
    ) : StatusProgressView.StatusItem {
        override fun getLabel(): String = when (index) {
                1 -> "发单"
                2 -> "接单"
                3 -> "开工"
                4 -> "结算"
                5 -> {
                    if (orderDetails.orderMsg.transactionTypeValue == "1") "乙方收款" else "已完成"
                }
                else -> "发单"
            }

        override fun getStatus(): StatusProgressView.ItemStatus = if (statusCode == index) {
                StatusProgressView.ItemStatus.UNDERWAY
            } else if (statusCode > index) {
                StatusProgressView.ItemStatus.OUTDATED
            } else {
                StatusProgressView.ItemStatus.FUTURE
            }

    }

    private fun bindViews(rootView: View) {
        activity = rootView.context as AppCompatActivity
        titleView = rootView.findViewById(R.id.orderProgressTitle)
        skipView = rootView.findViewById(R.id.orderProgressSkip)
        statusProgressView = rootView.findViewById(R.id.statusProgressView)
        projectTimeView = rootView.findViewById(R.id.projectTime)
        projectCycleView = rootView.findViewById(R.id.projectCycle)

        // The skip icon is hidden here and nothing in this class shows it again.
        titleView.visibility = View.GONE
        skipView.visibility = View.GONE
    }

    /**
     * Hides the header visually while the map is shown; clickability is left to updateOnScroll.
     */
    fun configModel(isShowMap: Boolean = false) {
        rootView.alpha = if (isShowMap) 0f else 1f
    }

    /**
     * Example with viewHeight 200, headerHeight 100, totalHeight 1000 and toolbarHeight 100:
     * totalDy above 900 hides the header, up to 300 shows it, and at 600 alpha is 1 - 300/600 =
     * 0.5, which is not above 0.5, so clicks are disabled.
     */
    fun updateOnScroll(totalDy: Int, toolbarHeight: Int) {
        var alpha: Float

        // Fully hidden once scrolled past the total height, fully shown near the top, faded in between
        if (totalDy > totalHeight - toolbarHeight) {
            if (rootView.alpha != 0f) {
                rootView.alpha = 0f
            }
            if (rootView.isClickable) {
                rootView.isClickable = false
            }
        } else if (totalDy <= viewHeight + headerHeight) {
            if (rootView.alpha != 1f) {
                rootView.alpha = 1f
            }
            if (!rootView.isClickable) {
                rootView.isClickable = true
            }
        } else {
            val absDy = totalDy - viewHeight - headerHeight
            val absHeight = totalHeight - viewHeight - toolbarHeight - headerHeight
            // Alpha falls linearly from 1 at the end of the fully shown zone towards 0 as totalDy
            // nears totalHeight minus toolbarHeight.
            alpha = 1 - absDy.toFloat() / absHeight

            if (alpha > 0.5f) {
                if (!rootView.isClickable) {
                    rootView.isClickable = true
                }
            } else {
                if (rootView.isClickable) {
                    rootView.isClickable = false
                }
            }
            rootView.alpha = alpha
        }
    }


    fun listenForLayout() {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on its first call, so the height is read once after
                // the layout pass that requestLayout below triggers.
                rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                viewHeight = rootView.height
                mOnViewHeightListener?.onHeightChanged(viewHeight)
            }
        })
        rootView.requestLayout()
    }

    interface OnViewHeightListener {
        fun onHeightChanged(viewHeight: Int)
    }

    private class SkipClickListener : ClickGuardListener() {
        override fun onClick(v: View?) {
            super.onClick(v)
        }
    }

}
