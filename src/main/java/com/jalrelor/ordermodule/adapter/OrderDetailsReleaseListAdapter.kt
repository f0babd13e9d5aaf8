/*
 * Binds order rows in a BaseQuickAdapter list: convert fills each OrderListBean's dates, status
 * badge, price, one prompt line and action buttons, and buildMenus caches the item's buttons in
 * its menuBeans on the first bind. The buttons live in an LlReuseAddView; convert tags it with the
 * item and sets the button count, and the ViewHolder's assignment callback reads that tag to fill
 * each button and place its margins. Tapping a button passes the bean and its MenuBean to
 * mOnMenuListener through MenuClickListener, while the delete view goes through the base adapter's
 * child click.
 */
package com.jalrelor.ordermodule.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.listeners.ClickGuardListener
import app.util.DateUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.OrderChildItemBean
import com.jalrelor.ordermodule.bean.OrderChildItemBean.OrderListBean
import com.jalrelor.ordermodule.bean.OrderChildItemBean.OrderListBean.MenuBean
import com.jalrelor.toolslib.view.LlReuseAddView
import com.jalrelor.toolslib.view.flow.FlowTextView
import display.DensityUtils

/**
 * mPrivedexPay, when not null, sets tv_gjr_help_pay visible or invisible on every row; when null,
 * that view keeps whatever state its layout gives it.
 */
class OrderDetailsReleaseListAdapter(
    var context: Context,
    items: ArrayList<OrderListBean>,
    private var mPrivedexPay: Boolean?,
) : BaseQuickAdapter<OrderListBean, OrderDetailsReleaseListAdapter.ViewHolder>(R.layout.item_order_details_release_list, items) {
    /**
     * Receives button taps; while it is null, MenuClickListener drops every tap.
     */
    var mOnMenuListener: OnMenuListener? = null
    var enabled: Boolean = false

    /**
     * Maps badge keys 1 to 5 to drawables; convert picks a key from the item's status.
     */
    private val bgResMap = HashMap<Int?, Int?>()
    private var radius = DensityUtils.dpToPx(context, 5f)
    private var lineColor: Int? = null
    private var transparentColor: Int? = null
    private var grayTextColor: Int? = null
    private var blueColor: Int? = null


    init {
        bgResMap.put(1, R.drawable.corners_aaaaaa_solid3)
        bgResMap.put(2, R.drawable.corners_0a7efc_solid3)
        bgResMap.put(3, R.drawable.corners_f99724_solid3)
        bgResMap.put(4, R.drawable.corners_e64338_solid3)
        bgResMap.put(5, R.drawable.corners_01ad65_solid3)
        this.lineColor = context.resources.getColor(R.color.color_e5e5e5)
        this.transparentColor = context.resources.getColor(R.color.transparent)
        this.grayTextColor = context.resources.getColor(R.color.color_999999)
        this.blueColor = context.resources.getColor(R.color.color_0a7efc)
    }


    /**
     * Order matters here: isConfirm and isAllowCall are reset and set from status before
     * buildMenus reads them, and the prompt chain runs before status 1 hides the prompt again.
     */
    override fun convert(helper: ViewHolder, item: OrderListBean) {
        val position = helper.getAdapterPosition()
        val view = helper.getView<View>(R.id.item_order_time) as TextView
        // The confirmed start time is preferred, and the planned start time is used when it is
        // null; the end time follows the same rule.
        var start = item.getConfirmStartTime()
        if (start == null) {
            start = item.getStartTime()
        }

        var date: String

        // Status 1 shows the month and day of start and end joined by "-"; every other status
        // shows only the start day followed by a suffix.
        if (item.status == 1) {
            val orderEndTimeStr = item.getConfirmEndTime()
            val orderEndTime = if (orderEndTimeStr == null) item.getEndTime() else orderEndTimeStr
            val startTime = DateUtils.parseDate(start, "yyyy-MM-dd HH:mm:ss")
            val endTime = DateUtils.parseDate(orderEndTime, "yyyy-MM-dd HH:mm:ss")
            date =
                DateUtils.formatWithPattern(startTime, "MM月dd日") + "-" + DateUtils.formatWithPattern(endTime, "MM月dd日")
        } else {
            val startTime = DateUtils.parseDate(start, "yyyy-MM-dd HH:mm:ss")
            date = DateUtils.formatWithPattern(startTime, "MM月dd日") + "开工"
        }

        view.text = date

        // In BaseViewHolder, setVisible switches between VISIBLE and INVISIBLE, so the view keeps
        // its space when false.
        if (null != mPrivedexPay) {
            helper.setVisible(R.id.tv_gjr_help_pay, mPrivedexPay!!)
        }


        helper.setText(R.id.item_order_status, item.statusName)
            .setText(R.id.item_order_demand_name, item.typeName)
        val flowTextView = helper.getView<FlowTextView>(R.id.flowTextView)
        flowTextView.setTexts(item.orderInfos);

        // setGone(id, true) makes a view VISIBLE and false makes it GONE, so an empty nickname
        // removes the whole people row.
        if (TextUtils.isEmpty(item.nickName)) {
            helper.setGone(R.id.ll_item_order_people, false)
        } else {
            helper.setVisible(R.id.ll_item_order_people, true)
            helper.setText(R.id.item_order_people_value, item.nickName)
        }


        // The price row starts removed so a recycled holder does not keep the previous row's
        // price. With itemsType 3 it shows only the title and hides the amount; otherwise a
        // non-null orderMap shows its name and its money prefixed with "¥".
        helper.setGone(R.id.ll_item_order_price, false)
        if (item.getItemsType() == 3) {
            helper.setGone(R.id.ll_item_order_price, true)
                .setText(R.id.item_order_price_title, "线下交易")
                .setGone(R.id.item_order_price, false)
        } else {
            val startTime = item.getOrderMap()
            if (startTime != null) {
                helper.setGone(R.id.ll_item_order_price, true)
                    .setText(R.id.item_order_price_title, startTime.orderMoneyName)
                    .setText(R.id.item_order_price, "¥" + startTime.money)
                    .setGone(R.id.item_order_price, true)
            }
        }


        // Only one prompt is shown, in this priority: the online-update status name when
        // updateOnlineStatus is 1, then the finance message, the money status, the start reminder
        // and the end reminder; with none of these the prompt is removed.
        if (item.updateOnlineStatus == 1) {
            helper.setVisible(R.id.item_uopdate_prompt, true)
                .setText(R.id.item_uopdate_prompt, item.updateOnlineStatusName)
        } else if (!TextUtils.isEmpty(item.financeStatusMsg)) {
            helper.setVisible(R.id.item_uopdate_prompt, true)
                .setText(R.id.item_uopdate_prompt, item.financeStatusMsg)
        } else if (!TextUtils.isEmpty(item.updateMoneyStatusName)) {
            helper.setVisible(R.id.item_uopdate_prompt, true)
                .setText(R.id.item_uopdate_prompt, item.updateMoneyStatusName)
        } else if (!TextUtils.isEmpty(item.orderStartRemind)) {
            helper.setVisible(R.id.item_uopdate_prompt, true)
                .setText(R.id.item_uopdate_prompt, item.orderStartRemind)
        } else if (!TextUtils.isEmpty(item.orderEndRemind)) {
            helper.setVisible(R.id.item_uopdate_prompt, true)
                .setText(R.id.item_uopdate_prompt, item.orderEndRemind)
        } else {
            helper.setGone(R.id.item_uopdate_prompt, false)
        }


        this.updateDeleteVisibility(helper, item)
        // Both flags are recomputed on every bind from status, but buildMenus uses them only on
        // the item's first bind, because it returns once menuBeans is set.
        item.isConfirm = false
        item.isAllowCall = false

        // Badge keys by status: -1, 0 and 1 use key 1; 2 uses key 3; 3 uses key 4 when days is 3
        // or less, and key 1 when days is larger or empty; 4 uses key 5; 5 and any other status
        // use key 2. For example, status 3 with days "2" gets key 4.
        when (item.status) {
            -1 -> bgResMap.get(1)?.let {
                helper.setBackgroundRes(R.id.item_order_status, it)
            }

            0 -> bgResMap.get(1)?.let {
                helper.setBackgroundRes(R.id.item_order_status, it)
            }

            1 -> {
                bgResMap.get(1)?.let {
                    helper.setBackgroundRes(R.id.item_order_status, it)
                }
                // Status 1 removes the prompt even when the chain above set one.
                helper.setGone(R.id.item_uopdate_prompt, false)
            }

            2 -> bgResMap.get(3)?.let {
                helper.setBackgroundRes(R.id.item_order_status, it)
            }

            // Status 3 allows calling only; statuses 4 and 5 allow both calling and confirming.
            3 -> {
                item.isAllowCall = true
                if (!TextUtils.isEmpty(item.days)) {
                    if (item.days.toInt() > 3) {
                        bgResMap.get(1)?.let {
                            helper.setBackgroundRes(R.id.item_order_status, it)
                        }
                    } else {
                        bgResMap.get(4)?.let {
                            helper.setBackgroundRes(R.id.item_order_status, it)
                        }
                    }
                } else {
                    bgResMap.get(1)?.let {
                        helper.setBackgroundRes(R.id.item_order_status, it)
                    }
                }
            }

            4 -> {
                item.isAllowCall = true
                item.isConfirm = true
                bgResMap.get(5)?.let {
                    helper.setBackgroundRes(R.id.item_order_status, it)
                }
            }

            5 -> {
                item.isConfirm = true
                item.isAllowCall = true
                bgResMap.get(2)?.let {
                    helper.setBackgroundRes(R.id.item_order_status, it)
                }
            }

            else -> bgResMap.get(2)?.let {
                helper.setBackgroundRes(R.id.item_order_status, it)
            }
        }


        this.buildMenus(item)

        val menuList = item.getMenuBeans()
        // With no menus, the operation row is removed and lineTwo turns invisible but still takes
        // space.
        if (menuList.isEmpty()) {
            helper.setGone(R.id.operation, false).setVisible(R.id.lineTwo, false)
        } else {
            val operation = helper.getView<LlReuseAddView>(R.id.operation)
            operation.setVisibility(View.VISIBLE)
            helper.setGone(R.id.lineTwo, true)
            // The assignment callback in ViewHolder reads this tag to find the item's menus, so
            // the tag is set before setItemCount, which lays out one button per menu.
            operation.setTag(item)
            operation.setItemCount(menuList.size)
        }


        // The top spacer shows only on the first row, and the bottom spacer only on the last.
        helper.setGone(R.id.top, position == 0)
            .setGone(R.id.bottom, position == this.itemCount - 1)
    }

    /**
     * Builds the buttons once per item, and an existing menuBeans list, even an empty one, is kept
     * as is. Items flagged isIssueNewOrder or isRepeatReleaseOrder get only tag 5 and/or tag 1.
     * All others get, in this order, tag 2 when isAllowCall, tag 3 when updateOnlineCanStatus is 1
     * and updateOnlineStatus is 0, tag 4 when isConfirm, and tag 6 when status is 3.
     */
    private fun buildMenus(item: OrderListBean) {
        if (item.menuBeans != null) {
            return
        }

        val menuList = ArrayList<MenuBean>()

        if (item.isIssueNewOrder != true && item.isRepeatReleaseOrder != true) {
            if (item.isAllowCall == true) {
                val bean = MenuBean()
                bean.name = "打电话"
                bean.tag = 2
                bean.textColor = R.color.color_0a7efc
                bean.drwBg = R.drawable.corners_0a7efc_stroke10
                menuList.add(bean)
            }

            if (item.updateOnlineCanStatus == 1 && item.updateOnlineStatus == 0) {
                val bean = MenuBean()
                bean.name = "转线上交易"
                bean.tag = 3
                bean.textColor = R.color.white
                bean.drwBg = R.drawable.corners_0a7efc_solid10
                menuList.add(bean)
            }

            if (item.isConfirm == true) {
                val bean = MenuBean()
                bean.name = "结算"
                bean.tag = 4
                bean.textColor = R.color.white
                bean.drwBg = R.drawable.corners_0a7efc_solid10
                menuList.add(bean)
            }

            if (item.status == 3) {
                val bean = MenuBean()
                bean.name = "确认开工"
                bean.tag = 6
                bean.textColor = R.color.white
                bean.drwBg = R.drawable.corners_0a7efc_solid10
                menuList.add(bean)
            }
        } else {
            if ((item.isIssueNewOrder == true)) {
                val bean = MenuBean()
                bean.name = "发新订单"
                bean.tag = 5
                bean.textColor = R.color.white
                bean.drwBg = R.drawable.corners_0a7efc_solid10
                menuList.add(bean)
            }

            if ((item.isRepeatReleaseOrder == true)) {
                val bean = MenuBean()
                bean.name = "给他发单"
                bean.tag = 1
                bean.textColor = R.color.white
                bean.drwBg = R.drawable.corners_0a7efc_solid10
                menuList.add(bean)
            }
        }

        item.menuBeans = menuList
    }

    /**
     * The delete view shows for statuses 0, 1 and -1, and is removed for all others.
     */
    private fun updateDeleteVisibility(helper: ViewHolder, item: OrderListBean) {
        when (item.status) {
            0, 1, -1 -> helper.setGone(R.id.delete, true)
            else -> helper.setGone(R.id.delete, false)
        }
    }

    /**
     * Holds one row's views and sets up the operation container's callbacks once per holder, so
     * each bind only changes the tag and the count.
     */
    inner class ViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * Assigned on the last line of init; the assignment callback reads it only when buttons
         * are laid out, after construction.
         */
        private lateinit var menuClickListener: MenuClickListener

        init {
            // The gap between adjacent buttons is 14 dp, converted to pixels.
            val spacing = DensityUtils.dpToPx(view.getContext(), 1f) * 14f

            val llReuseAddView =
                getView<LlReuseAddView>(R.id.operation)

            llReuseAddView.setOnConfigOperation { this.createOperationParams() }

            // Runs for each button index: it sets the margins, then takes the text, tag, colour
            // and background from the MenuBean at the same index in the tagged item.
            llReuseAddView.setOnAssignmentOperation { addView, itemView, index ->
                val itemCount = addView.getConfigCount()

                val item = itemView.findViewById<TextView>(R.id.item)

                // --- 计算当前item的左右边距 ---
                val lp = item.layoutParams as RelativeLayout.LayoutParams
                // A single button fills the row with no margins.
                if (itemCount == 1) {
                    lp.setMargins(0, 0, 0, 0)
                } else {
                    // 总间距
                    val totalSpacing = (itemCount - 1) * spacing / itemCount
                    // 计算边距
                    var leftSpacing: Float = 0f
                    var rightSpacing: Float = 0f

                    // The first button has left 0. Each later left is spacing minus the previous
                    // right, and left plus right is totalSpacing for every button.
                    for (cursor in 0..index) {
                        // Example with spacing 14 and 3 buttons: totalSpacing is 28/3 ≈ 9.33, so
                        // the margins are (0, 9.33), (4.67, 4.67) and about (9.33, 0). Each gap
                        // between neighbours then adds up to 14.
                        leftSpacing = if (cursor == 0) 0f else spacing - rightSpacing
                        if (leftSpacing >= totalSpacing) {
                            rightSpacing = 0f
                        } else {
                            rightSpacing = totalSpacing - leftSpacing
                        }
                    }

                    // toInt truncates, so each margin can lose up to a pixel.
                    lp.setMargins(leftSpacing.toInt(), 0, rightSpacing.toInt(), 0)
                }

                val tag = addView.getTag()

                val childItemBean = tag as OrderChildItemBean.OrderListBean

                // The index follows the order of the list built by buildMenus, whose size was
                // given to setItemCount.
                val menuBean = childItemBean.getMenuBeans()[index]

                item.text = menuBean.name
                item.tag = menuBean.tag

                item.setTextColor(
                    ResourcesCompat.getColor(
                        item.resources,
                        menuBean.textColor,
                        null
                    )
                )
                item.setBackgroundResource(menuBean.drwBg)

                // MenuClickListener reads these two tags to rebuild the callback arguments.
                itemView.setTag(R.id.tag_nine, childItemBean)
                itemView.setTag(R.id.tag_eight, menuBean)
                itemView.setOnClickListener(
                    this.menuClickListener
                )
            }

            // Delete taps go through the base adapter's child click listener, not through
            // mOnMenuListener.
            this.addOnClickListener(R.id.delete)

            this.menuClickListener = MenuClickListener(this@OrderDetailsReleaseListAdapter)
        }

        /**
         * Zero width with weight 1 gives each button an equal share of the row.
         */
        private fun createOperationParams(): LinearLayout.LayoutParams {
            return LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1f)
        }


        inner class MenuClickListener(private val adapter: OrderDetailsReleaseListAdapter) :
            ClickGuardListener() {
            /**
             * Stops without a callback when the inherited lastViewId is not positive after
             * super.onClick, when no listener is set, or when either tag is missing.
             */
            override fun onClick(v: View?) {
                super.onClick(v)
                if (this.lastViewId <= 0) {
                    return
                }

                if (adapter.mOnMenuListener == null) {
                    return
                }

                if (v == null) {
                    return
                }

                val childItemBean = v.getTag(R.id.tag_nine) ?: return

                val bean = v.getTag(R.id.tag_eight) ?: return

                adapter.mOnMenuListener!!.onMenuClick(
                    childItemBean as OrderListBean,
                    bean as MenuBean
                )
            }
        }
    }

    /**
     * Implemented by the host to handle a button tap; menuBean.tag tells which button was pressed.
     */
    interface OnMenuListener {
        fun onMenuClick(
            adapterBean: OrderListBean,
            menuBean: MenuBean,
        )
    }

}
