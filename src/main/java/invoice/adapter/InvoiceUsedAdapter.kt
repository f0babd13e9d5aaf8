/*
 * Binds used-invoice rows: the header, the paid amount formatted through an HTML string resource,
 * the creation time and a status label. bindInvoiceStatus maps the status code to the label's text
 * and to its selected and enabled states.
 */
package invoice.adapter

import android.text.Html
import android.widget.TextView

import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.people.invoice.R
import com.jalrelor.people.invoice.bean.InvoiceInfoBean
import com.elleren.jacenmultiadapter.BaseViewHolder

class InvoiceUsedAdapter : BaseMultiAdapter<InvoiceInfoBean, BaseViewHolder>() {
    override fun getViewHolderLayoutId(): Int {
        return R.layout.im_item_invoice_used
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: InvoiceInfoBean?, position: Int) {
        holder ?: return
        holder.getView<TextView>(R.id.mInvoiceNameTv).text = data?.invoiceHeader
        var mInvoicePayTv = holder.getView<TextView>(R.id.mInvoicePayTv)
        mInvoicePayTv.text =
            Html.fromHtml(context.resources.getString(R.string.im_invoice_used_money, data?.actualPaymentAmount))
        holder.getView<TextView>(R.id.mInvoiceTimeTv).text = data?.createdTime
        // A missing item or status falls back to 0 and shows 申请中.
        bindInvoiceStatus(holder.getView(R.id.mInvoiceStatusTv), data?.invoiceStatus ?: 0)
    }

    fun bindInvoiceStatus(mInvoiceStatusTv: TextView, status: Int) {
        // Each branch sets text, selected and enabled together, so a recycled view never keeps the
        // previous row's state. Status 0 is selected and enabled, 1 is neither, and any other code
        // is enabled only.
        when (status) {
            0 -> {
                mInvoiceStatusTv.text = "申请中"
                mInvoiceStatusTv.isSelected = true
                mInvoiceStatusTv.isEnabled = true
            }

            1 -> {
                mInvoiceStatusTv.isSelected = false
                mInvoiceStatusTv.isEnabled = false
                mInvoiceStatusTv.text = "申请失败"
            }

            else -> {
                mInvoiceStatusTv.text = "电子发票"
                mInvoiceStatusTv.isSelected = false
                mInvoiceStatusTv.isEnabled = true
            }
        }
    }
}
