/*
 * Binds purchased company rows with name, type and area, period, price and picture, then sets
 * three operation buttons by isCanBuyAgain. When buying again is allowed the slots read delete,
 * customer service and buy again, with the last one highlighted. Otherwise the first slot is
 * hidden, and delete and customer service move into slots two and three. The delete and buy-again
 * listeners are read at each bind, but the row click listener only at holder creation. Each bind
 * tags the row and its buttons with the position so the shared listeners can find the item.
 */
package com.jalrelor.people.paidlist.item

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.paidlist.R
import com.jalrelor.people.paidlist.bean.CompanyBean
import com.jalrelor.toolslib.dialog.CommonDialog
import com.elleren.jacenmultiadapter.BaseViewHolder
import display.IntentUtils
import imageurl.ImageUrls
import app.listeners.ClickGuardListener

class TopEnterpriseAdapter : BaseMultiAdapter<CompanyBean, BaseViewHolder>() {

    private var itemClickListener: View.OnClickListener? = null
    private var deleteListener: ClickGuardListener? = null
    private var onceAgainBuyListener: ClickGuardListener? = null
    private var textColor = 0
    private var highlightColor = 0
    /**
     * One instance is shared by every row, since it needs no per-row data.
     */
    private val serviceClickListener = ServiceClickListener()
    private val operationOneText = "删除订单"
    private val operationTwoText = "联系客服"
    private val operationThreeText = "再次购买"

    fun getItemClickListener(): View.OnClickListener? {
        return itemClickListener
    }

    fun setMOnItemClick(listener: View.OnClickListener?) {
        itemClickListener = listener
    }

    fun getDeleteListener(): ClickGuardListener? {
        return deleteListener
    }

    fun setMOnDeleteClick(listener: ClickGuardListener?) {
        deleteListener = listener
    }

    fun getOnceAgainBuyListener(): ClickGuardListener? {
        return onceAgainBuyListener
    }

    fun setMOnceAgainBuyClick(listener: ClickGuardListener?) {
        onceAgainBuyListener = listener
    }

    override fun getViewHolderLayoutId(): Int {
        return R.layout.plm_item_top_enterprise
    }

    override fun onBindViewHolder(holder: BaseViewHolder, data: CompanyBean, position: Int) {
        // Tags are set on every bind, after the item binding, so recycled buttons always carry the
        // current position.
        bindItem(holder, data, position)
        bindTags(holder, position)
    }

    private fun bindItem(holder: BaseViewHolder, data: CompanyBean, position: Int) {
        holder.setText(R.id.name, data.companyName)
            .setText(R.id.type, "${data.typeName}-${data.areaName}")
            .setText(R.id.time, data.ceilingPeriod)
            .setText(R.id.price, "￥" + data.money)
        val imgView = holder.getView(R.id.src) as ImageView
        GlideUtils.loadImageWithPlaceholderAndError(context,
            ImageUrls.getWidthUrl(imgView.width, data.thum), imgView,
            R.mipmap.icon_placeholder, R.mipmap.icon_placeholder)
        bindOperations(holder, data.isCanBuyAgain)
    }

    private fun bindOperations(holder: BaseViewHolder, status: Boolean) {

        val operationOne: TextView = holder.getView(R.id.operationOne) as TextView
        val operationTwo: TextView = holder.getView(R.id.operationTwo) as TextView
        val operationThree: TextView = holder.getView(R.id.operationThree) as TextView
        // Each branch sets the text, background, listener and color on every slot it shows,
        // because recycled holders keep the values of the previous row.
        if (status) {
            operationOne.visibility = View.VISIBLE
            operationOne.text = operationOneText
            operationOne.setBackgroundResource(R.drawable.corners_999999_stroke10)
            operationOne.setOnClickListener(deleteListener)
            operationOne.setTextColor(textColor)

            operationTwo.text = operationTwoText
            operationTwo.setBackgroundResource(R.drawable.corners_999999_stroke10)
            operationTwo.setOnClickListener(serviceClickListener)
            operationTwo.setTextColor(textColor)

            operationThree.text = operationThreeText
            operationThree.setBackgroundResource(R.drawable.corners_0a7efc_stroke10)
            operationThree.setOnClickListener(onceAgainBuyListener)
            operationThree.setTextColor(highlightColor)
        } else {
            // Slot one is made invisible rather than gone, so it keeps its space in the layout;
            // only its listener is cleared.
            operationOne.visibility = View.INVISIBLE
            operationOne.setOnClickListener(null)

            operationTwo.text = operationOneText
            operationTwo.setBackgroundResource(R.drawable.corners_999999_stroke10)
            operationTwo.setOnClickListener(deleteListener)
            operationTwo.setTextColor(textColor)

            operationThree.text = operationTwoText
            operationThree.setBackgroundResource(R.drawable.corners_999999_stroke10)
            operationThree.setOnClickListener(serviceClickListener)
            operationThree.setTextColor(textColor)
        }
    }

    private fun bindTags(holder: BaseViewHolder, position: Int) {
        holder.itemView.setTag(R.id.tag_nine, position)
        holder.getView<View>(R.id.operationOne).setTag(R.id.tag_nine, position)
        holder.getView<View>(R.id.operationTwo).setTag(R.id.tag_nine, position)
        holder.getView<View>(R.id.operationThree).setTag(R.id.tag_nine, position)
    }

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        val viewHolder = super.onCreateViewHolder(context, parent)
        // A textColor of zero means the colors aren't resolved yet; both are loaded from the item
        // view's resources on the first holder creation.
        if (textColor == 0) {
            textColor =
                ResourcesCompat.getColor(viewHolder.itemView.resources, R.color.color_333333, null)
            highlightColor =
                ResourcesCompat.getColor(viewHolder.itemView.resources, R.color.color_0a7efc, null)
        }
        // itemClickListener is read here, so setting it after holders exist doesn't affect them.
        viewHolder.itemView.setOnClickListener(itemClickListener)
        return viewHolder
    }

    /**
     * Extends ClickGuardListener, runs the inherited onClick first, and then relies on the
     * inherited lastViewId.
     */
    private class ServiceClickListener : ClickGuardListener() {
        override fun onClick(v: View?) {
            super.onClick(v)
            // A lastViewId of zero or less ends the click without showing the dialog.
            if (lastViewId <= 0) return
            v?: return
            val commonDialog = CommonDialog.Builder()
                .setLeftVisible(true)
                .setRightVisible(true)
                .setContentVisible(true)
                .setTitleVisible(false)
                .setContent("拨打客服电话")
                .setRightListener { dialog -> callCustomerService(v, dialog) }
                .createForActivity((v.context) as AppCompatActivity)
            commonDialog.showWithTag("call_customer_service")
        }

        companion object {
            /**
             * Invoked from the dialog's right button; it dials a fixed number through
             * IntentUtils.dialPhone.
             */
            private fun callCustomerService(
                view: View,
                dialog: CommonDialog,
            ) {
                IntentUtils.dialPhone(view.context, "400-000-0000")
            }
        }
    }
}
