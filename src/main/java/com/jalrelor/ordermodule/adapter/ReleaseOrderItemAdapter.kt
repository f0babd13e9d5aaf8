/*
 * Binds released order entries into list rows. Each row has a status label whose background
 * follows the status, an optional finance prompt, a cost line, a nested list of demand items, and
 * delete, issue-similar-order and confirm buttons. One clickListener serves the buttons of every
 * row. convert stores the row's adapter position as a button's tag, and the listener reads that
 * tag to index data or to pass the position to mOnDeleteListener or mOnIssueNewOrderListener. The
 * demand list root gets the same position as its tag, which bindDemandItem reads to find the
 * parent entry. Click and child-binding callbacks are attached once per holder in ViewHolder's
 * init, while convert only updates per-row state.
 */
package com.jalrelor.ordermodule.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.listeners.ClickGuardListener
import app.util.BundleUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.ReleaseOrderBean
import com.jalrelor.toolslib.view.LlReuseAddView
import com.jalrelor.toolslib.view.TextColorSpanView
import com.jalrelor.toolslib.view.flow.FlowTextView
import com.evrirex.arouter.NavigationHelper
import kotlin.properties.Delegates

/**\
 * ********************************************************************************************************************
 * \  Description：  任务(订单项)列表 Adapter
 * ********************************************************************************************************************
 */

class ReleaseOrderItemAdapter(items: ArrayList<ReleaseOrderBean.ListEntity>, var layoutId: Int = R.layout.item_release_order_item)
    : BaseQuickAdapter<ReleaseOrderBean.ListEntity, ReleaseOrderItemAdapter.ViewHolder>(layoutId, items) {
    /**
     * Delegates.notNull throws IllegalStateException if this is read before being assigned, so it
     * must be set before any delete button is clicked.
     */
    var mOnDeleteListener: OnDeleteListener by Delegates.notNull()

    interface OnDeleteListener {
        fun onDelete(position: Int)
    }

    /**
     * May stay null, in which case a click on issueNewOrder does nothing.
     */
    var mOnIssueNewOrderListener: OnIssueNewOrderListener? = null

    interface OnIssueNewOrderListener {
        fun onIssueNewOrder(position: Int)
    }


    /*状态背景Map*/
    private var backgroundResMap: HashMap<Int, Int> = HashMap()

    /**
     * Only keys 1 to 5 are filled, and convert looks up only these keys. Statuses map onto keys in
     * convert, not one to one.
     */
    init {
        backgroundResMap[1] = R.drawable.corners_aaaaaa_solid3
        backgroundResMap[2] = R.drawable.corners_0a7efc_solid3
        backgroundResMap[3] = R.drawable.corners_e64338_solid3
        backgroundResMap[4] = R.drawable.corners_f99724_solid3
        backgroundResMap[5] = R.drawable.corners_01ad65_solid3
    }

    /**
     * After super.onClick runs, lastViewId inherited from ClickGuardListener picks the branch.
     * Every branch takes the row position from the clicked view's tag.
     */
    private val clickListener = object : ClickGuardListener() {
        override fun onClick(v: View?) {
            super.onClick(v)
            when (this.lastViewId) {
                R.id.itemOrderConfirm -> {                         // 确认订单项(跳转至订单详情页)
                    v?.let {
                        // The tag indexes data. The detail page gets the id as a string, page 1
                        // and the item's privedexPay flag.
                        val orderId = data[v.tag as Int].getItemsId()
                        NavigationHelper.startActionFromContextWithBundle(mContext, "/ordermodule/ItemsDetails",
                                BundleUtils.bundleOf("id", orderId.toString(), "page", 1, "privedexPay", data[v.tag as Int].privedexPay))
                    }
                }
                R.id.delete -> {
                    v?.let {
                        // This tag exists only on rows with status -2, 0 or 1, the only rows where
                        // updateDeleteVisibility shows the button.
                        mOnDeleteListener?.onDelete(v.tag as Int)
                    }
                }
                R.id.issueNewOrder -> {//发布同类订单
                    v?.let {
                        mOnIssueNewOrderListener?.onIssueNewOrder(v.tag as Int)
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Rows are recycled, so the first chain resets defaults each time: itemOrderLook visible,
     * itemOrderConfirm and itemOrderPrompt gone. Later steps then override these for the current
     * entry.
     */
    override fun convert(helper: ViewHolder, item: ReleaseOrderBean.ListEntity) {
        helper.setVisible(R.id.tv_gjr_help_pay, item.privedexPay)
        val itemOrderCost = item.payType
        // This position becomes the tag of the buttons and the demand list root, so clicks and
        // child binding index the same entry.
        val adapterPosition = helper.adapterPosition
        helper.setText(R.id.itemOrderTypeTitle, item.orderMapEntityStrs)
                .setText(R.id.itemOrderCycle, item.itemsDate)
                .setText(R.id.itemOrderStatus, item.statusName)
                .setVisible(R.id.itemOrderLook, true)
                .setGone(R.id.itemOrderConfirm, false)
                .setGone(R.id.itemOrderPrompt, false)
        /*区分金融/其他订单*/
        val topPlaceHolder = item.financeStatusMsg
        // A null message keeps the prompt gone from the reset above, while any non-null text, even
        // an empty one, makes it visible.
        if (topPlaceHolder != null) {
            helper.setVisible(R.id.itemOrderPrompt, true).setText(R.id.itemOrderPrompt, topPlaceHolder)
        }

        // Status picks the background key as follows: -2, 0, 1, -1, 2 and any unlisted status use
        // key 1. Status 3 uses key 4, 5 uses key 5 and 6 uses key 2. Status 4 uses key 1 or 3
        // depending on days.
        when (item.status) {
            -2, 0, 1 -> {//审核中/待选匠/待完善
                val backgroundId = backgroundResMap[1]
                backgroundId?.let {
                    helper.setBackgroundRes(R.id.itemOrderStatus, it)
                }
            }
            -1 -> {//审核未通过
                val backgroundId = backgroundResMap[1]
                backgroundId?.let {
                    helper.setBackgroundRes(R.id.itemOrderStatus, it)
                }
            }
            2 -> {//待支付
                val backgroundId = backgroundResMap[1]
                backgroundId?.let {
                    helper.setBackgroundRes(R.id.itemOrderStatus, it)
                }
            }
            3 -> {//待生效
                val backgroundId = backgroundResMap[4]
                backgroundId?.let {
                    helper.setBackgroundRes(R.id.itemOrderStatus, it)
                }
            }
            4 -> {//待付尾款
                //上门时间过3天显示服务到期
                if (item.days!!.isNotEmpty()) {
                    if (Integer.parseInt(item.days) > 3) {
                        val backgroundId = backgroundResMap[1]
                        backgroundId?.let {
                            helper.setBackgroundRes(R.id.itemOrderStatus, it)
                        }
                    } else {
                        val backgroundId = backgroundResMap[3]
                        backgroundId?.let {
                            helper.setBackgroundRes(R.id.itemOrderStatus, it)
                        }
                    }
                } else {
                    val backgroundId = backgroundResMap[1]
                    backgroundId?.let {
                        helper.setBackgroundRes(R.id.itemOrderStatus, it)
                    }
                }
            }
            5 -> {//待服务完成
                val backgroundId = backgroundResMap[5]
                backgroundId?.let {
                    helper.setBackgroundRes(R.id.itemOrderStatus, it)
                }
            }
            6 -> {//待验收
                val backgroundId = backgroundResMap[2]
                backgroundId?.let {
                    helper.setBackgroundRes(R.id.itemOrderStatus, it)
                }
                //需要雇主付超额金额代表所有商品都确认了价格此处显示数量不对，需要点击查看商品列表
                if (itemOrderCost?.type == "1") {
                    // Only status 6 with payType.type "1" shows the confirm button, tagged with
                    // this position, and removes itemOrderLook. All other rows keep the reset.
                    helper.setVisible(R.id.itemOrderConfirm, true).setTag(R.id.itemOrderConfirm, adapterPosition).setGone(R.id.itemOrderLook, false)
                }
            }
            else -> {
                val backgroundId = backgroundResMap[1]
                backgroundId?.let {
                    helper.setBackgroundRes(R.id.itemOrderStatus, it)
                }
            }
        }

        // The cost title and amount are written only when payType exists.
        if (itemOrderCost != null) {
            helper.setText(R.id.itemOrderCostTitle, itemOrderCost.name)

            if (itemOrderCost.type == "1") {
                if (!TextUtils.isEmpty(itemOrderCost.amount)) {
                    if (itemOrderCost.amount.contains("元")) {
                        // An amount that already contains 元 goes through setPartColorText
                        // unchanged. Any other non-empty amount gets ¥ in front of it.
                        helper.getView<TextColorSpanView>(R.id.itemOrderCost).setPartColorText(itemOrderCost.amount, 2, 1, "#333333")
                    } else {
                        helper.getView<TextColorSpanView>(R.id.itemOrderCost).setText("¥" + itemOrderCost.amount)
                    }
                } else {
                    // Only reached when amount is null or empty, so the text is just ¥.
                    helper.getView<TextColorSpanView>(R.id.itemOrderCost).setText("¥" + (itemOrderCost.amount ?: ""))
                }
            } else {
                // Any type other than "1" clears the amount but keeps the title.
                helper.setText(R.id.itemOrderCost, "")
            }
        }

        val llReuseAddView = helper.getView<LlReuseAddView>(R.id.itemOrderDemandRoot)
        // bindDemandItem reads this tag to find the parent entry, so it is set before the item
        // count changes.
        llReuseAddView.tag = adapterPosition
        if (item.orderMap != null) {
            // The demand count follows orderMap; a null map shows no demand items.
            llReuseAddView.setItemCount(item.orderMap.size)
        } else {
            llReuseAddView.setItemCount(0)
        }

        updateDeleteVisibility(adapterPosition, helper, item)
        updateIssueNewOrderVisibility(adapterPosition, helper, item)
        // For three rows, position 0 shows itemTop, position 2 shows itemButtom and position 1
        // shows neither. A single row shows both.
        helper.getView<View>(R.id.itemTop).visibility = if (adapterPosition == 0) View.VISIBLE else View.GONE
        helper.getView<View>(R.id.itemButtom).visibility = if (adapterPosition == itemCount - 1) View.VISIBLE else View.GONE
        helper.setVisible(R.id.itemOrderMessageTag, item.sign)
    }

    /**
     * The delete button shows only for status -2, 0 and 1, and only then gets the position tag
     * that clickListener reads.
     */
    private fun updateDeleteVisibility(nowPosition: Int, helper: ViewHolder, item: ReleaseOrderBean.ListEntity) {
        when (item.status) {
            -2, 0, 1 ->
                helper.setGone(R.id.delete, true).setTag(R.id.delete, nowPosition)
            else -> {
                helper.setGone(R.id.delete, false)
            }

        }
    }

    /**
     * Follows the same status rule as updateDeleteVisibility, so both buttons always appear
     * together.
     */
    private fun updateIssueNewOrderVisibility(nowPosition: Int, helper: ViewHolder, item: ReleaseOrderBean.ListEntity) {
        when (item.status) {
            -2, 0, 1 ->
                helper.setGone(R.id.issueNewOrder, true).setTag(R.id.issueNewOrder, nowPosition)
            else -> {
                helper.setGone(R.id.issueNewOrder, false)
            }

        }
    }

    /**
     * Declared inner so that init can reach clickListener and bindDemandItem. Listeners are
     * attached once per holder, not on every bind.
     */
    inner class ViewHolder(view: View) : BaseViewHolder(view) {

        init {
            // LlReuseAddView passes itself, the child view and the child index, and bindDemandItem
            // fills the child from them.
            getView<LlReuseAddView>(R.id.itemOrderDemandRoot).setOnAssignmentOperation { view1, view2, i -> bindDemandItem(view1, view2, i) }
            getView<View>(R.id.delete).setOnClickListener(clickListener)      // 删除按钮
            getView<View>(R.id.itemOrderConfirm).setOnClickListener(clickListener)    // 确认订单项
            getView<View>(R.id.issueNewOrder).setOnClickListener(clickListener)  // 发布同类订单
        }
    }

    /*绑定子项视图*/
    private fun bindDemandItem(itemRoot: LlReuseAddView, itemView: View, position: Int) {
        // The tag holds the parent row's position, and position is an index into that entry's
        // orderMap. For example, row 2's third child reads data[2].orderMap[2].
        val nowPosition = itemRoot.tag as Int
        val item = data!![nowPosition].orderMap.get(position)
        itemView.findViewById<TextView>(R.id.dynamic_demand_title).text = item.typeName
        itemView.findViewById<FlowTextView>(R.id.flowTextView).setTexts(item.orderInfoList)
    }

}
