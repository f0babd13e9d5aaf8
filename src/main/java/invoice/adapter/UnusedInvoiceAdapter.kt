/*
 * Binds unused-invoice order rows, each with an optional select icon. isSelectable is read when a
 * holder is created, to wire the icon's click to the holder and to show or hide the icon. It is
 * read again on each bind, to mirror the item's isSelect flag onto the icon.
 */
package invoice.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.people.invoice.R
import com.jalrelor.people.invoice.bean.UnUseInvoiceBean
import com.elleren.jacenmultiadapter.BaseViewHolder

class UnusedInvoiceAdapter : BaseMultiAdapter<UnUseInvoiceBean, BaseViewHolder>() {
    /**
     * Set this before rows are created: holders built earlier keep the visibility and click wiring
     * they were made with.
     */
    private var isSelectable = true
    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        val viewHolder = super.onCreateViewHolder(context, parent)
        val mSelectIv = viewHolder.getView<ImageView>(R.id.mSelectIv)
        if (isSelectable) {
            mSelectIv.setOnClickListener(viewHolder)
            mSelectIv.visibility = View.VISIBLE
        } else {
            mSelectIv.visibility = View.GONE
        }
        return viewHolder
    }

    override fun getViewHolderLayoutId(): Int {
        return R.layout.im_item_invoice_unuse
    }

    fun isSelectable(): Boolean {
        return isSelectable
    }

    fun setSelectable(selectable: Boolean) {
        isSelectable = selectable
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: UnUseInvoiceBean?, position: Int) {
        holder ?: return
        if (isSelectable()) {
            // A null item or flag leaves the icon unselected.
            holder.getView<ImageView>(R.id.mSelectIv).isSelected = data?.isSelect ?: false
        }
        holder.getView<TextView>(R.id.mOrderNameTv).text = data?.title
        holder.getView<TextView>(R.id.mOrderInfoTv).text = data?.content
        holder.getView<TextView>(R.id.mOrderTimeTv).text = data?.orderCreatedTime
        // The amount is appended as-is after the yuan sign, with no number formatting.
        holder.getView<TextView>(R.id.mOrderPayMoneyTv).text = "¥" + data?.actualPaymentAmount
    }
}
