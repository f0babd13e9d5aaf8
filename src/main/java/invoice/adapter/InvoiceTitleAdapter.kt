/*
 * Binds each invoice title row to its header text, appending a default marker to the item flagged
 * as the selected default.
 */
package invoice.adapter

import android.widget.TextView

import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.people.invoice.R
import com.jalrelor.people.invoice.bean.InvoiceInfoBean
import com.elleren.jacenmultiadapter.BaseViewHolder

class InvoiceTitleAdapter : BaseMultiAdapter<InvoiceInfoBean, BaseViewHolder>() {
    override fun getViewHolderLayoutId(): Int {
        return R.layout.im_item_invoice_title
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: InvoiceInfoBean?, position: Int) {
        holder ?: return
        // A null item leaves the title null; a default item with header "ABC" shows "ABC (默认)".
        var title = if (data?.isSelectedDefault==true) data.invoiceHeader+" (默认)" else data?.invoiceHeader

        holder.getView<TextView>(R.id.mInvoiceTitleTv).text = title
    }

}
