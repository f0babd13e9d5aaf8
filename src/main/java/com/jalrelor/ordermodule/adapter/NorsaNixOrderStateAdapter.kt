/*
 * Binds each order bean into a row showing its name, description, image, a status title, quantity
 * and price, and turns taps into callbacks. convert first sets the logistics and confirm-receipt
 * buttons to visible, then runs status and transSts checks that hide buttons and choose the title.
 * Taps on those two buttons and on the row go through private handlers to the listener set by the
 * matching setter; if no listener is set, a tap does nothing. The activity passed in is used only
 * to load the image with Glide.
 */
package com.jalrelor.ordermodule.adapter

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.NorsaNixOrderBean
import display.DensityUtils
import imageurl.ImageUrls

class NorsaNixOrderStateAdapter(
    listData: List<NorsaNixOrderBean>,
    activity: FragmentActivity?
) : BaseQuickAdapter<NorsaNixOrderBean, BaseViewHolder> (R.layout.item_cloud_box_order_state, listData) {

    //查看物流
    private var logisticsListener: LogisticsListener? = null
    //确认收货
    private var receiptConfirmListener: ReceiptConfirmListener? = null
    //点击当前条目
    private var itemListener: ItemIdListener? = null

    /**
     * When this is null, convert skips the image load entirely.
     */
    private var activity: Activity? = null

    init {
        this.activity = activity
    }

    override fun convert(helper: BaseViewHolder, data: NorsaNixOrderBean?) {
        // A null bean returns early, so a recycled row keeps its previous texts, buttons and click
        // handlers.
        if (data == null) {
            Log.e(TAG, "convert: data null")
            return
        }
        val tvLogistics: TextView = helper.getView<AppCompatTextView>(R.id.tv_logistics)
        val tvConfirmReceipt: TextView = helper.getView<AppCompatTextView>(R.id.tv_confirm_receipt)
        val layoutItem = helper.getView<LinearLayout>(R.id.layout_item)
        helper.setText(R.id.tv_box_name, data.name)
        helper.setText(R.id.tv_box_des, data.description)
        val imvBox = helper.getView<AppCompatImageView>(R.id.imv_box)
        if (imvBox != null && activity != null) {
            // The URL asks for an image at full screen width, and a thumbnail at a tenth of that
            // size is shown while it loads.
            Glide.with(activity!!)
                .load(ImageUrls.getWidthUrl(DensityUtils.getScreenWidth(activity), data.img))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .thumbnail(0.1f)
                .into(imvBox)
        }
        // The title stays empty when no check below matches; for example, status 2 with transSts 3
        // shows no title and both buttons.
        var title: String = ""
        // Both buttons are reset first because rows are recycled and an earlier bind may have
        // hidden them.
        tvLogistics.visibility = View.VISIBLE
        tvConfirmReceipt.visibility = View.VISIBLE
        // Under status 2, transSts 2 hides only the confirm button, 1 keeps both buttons, and 0
        // hides both.
        if (data.status == 2 && data.transSts == 2) {
            tvConfirmReceipt.visibility = View.GONE
            title = "已签收"
        }
        if (data.status == 2 && data.transSts == 1) {
            title = "已发货"
        }
        if (data.status == 2 && data.transSts == 0) {
            tvLogistics.visibility = View.GONE
            tvConfirmReceipt.visibility = View.GONE
            title = "待发货"
        }
        // Status 1 and status 0 hide both buttons whatever transSts is.
        if (data.status == 1) {
            tvLogistics.visibility = View.GONE
            tvConfirmReceipt.visibility = View.GONE
            title = "待支付"
        }
        if (data.status == 0) {
            tvLogistics.visibility = View.GONE
            tvConfirmReceipt.visibility = View.GONE
            title = "已关闭"
        }
        helper.setText(R.id.tv_box_sign_state, title)

        //数量
        helper.setText(R.id.tv_number, "x" + data.def)
        //总价
        helper.setText(R.id.tv_total_price, "总价: ¥" + data.discountPriceTotal)
        //合计
        helper.setText(R.id.tv_total_final_price, "合计: ¥" + data.discountPriceTotal)


        // The handlers read the listener fields at click time, so a listener set after binding
        // still receives taps on rows already shown.
        tvLogistics.setOnClickListener { onLogisticsClick(this, data, it) }
        tvConfirmReceipt.setOnClickListener {
            onReceiptConfirmClick(this, data, it)
        }
        layoutItem.setOnClickListener {
            onItemClick(this, data, it)
        }
    }

    private fun onLogisticsClick(
        adapter: NorsaNixOrderStateAdapter,
        data: NorsaNixOrderBean,
        it: View
    ) {
        adapter.logisticsListener?.onLogisticsSelected(data)
    }

    private fun onReceiptConfirmClick(
        adapter: NorsaNixOrderStateAdapter,
        data: NorsaNixOrderBean,
        it: View
    ) {
        adapter.receiptConfirmListener?.onReceiptConfirmed(data)
    }

    private fun onItemClick(adapter: NorsaNixOrderStateAdapter, data: NorsaNixOrderBean, it: View?) {
        // A row tap reports only the bean's id, not the bean itself.
        adapter.itemListener?.onItemIdSelected(data.id)
    }

    fun setReceiptConfirmListener(receiptConfirm: ReceiptConfirmListener) {
        this@NorsaNixOrderStateAdapter.receiptConfirmListener = receiptConfirm

    }

    fun interface ReceiptConfirmListener {
        fun onReceiptConfirmed(data: NorsaNixOrderBean?)
    }

    fun setLogisticsListener(logistics: LogisticsListener) {
        this@NorsaNixOrderStateAdapter.logisticsListener = logistics
    }

    fun interface LogisticsListener {
        fun onLogisticsSelected(data: NorsaNixOrderBean?)
    }


    fun setOnItemListener(item: ItemIdListener) {
        this@NorsaNixOrderStateAdapter.itemListener = item
    }

    fun interface ItemIdListener {
        fun onItemIdSelected(id: Int)
    }
}
