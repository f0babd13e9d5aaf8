/*
 * Shows each SiteDetailTabBean as the text of the row's root TextView and marks it selected when
 * its position equals selectedPosition; this is set only while binding, so a changed
 * selectedPosition appears once rows are rebound.
 */
package app.site.adapter

import android.widget.TextView
import com.jalrelor.people.site.R
import com.jalrelor.people.site.bean.SiteDetailTabBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer

class SiteDetailTabAdapter : MultiItemRenderer<SiteDetailTabBean, BaseViewHolder>() {

    var selectedPosition = 0

    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: SiteDetailTabBean?,
        position: Int,
    ) {
        val view = holder?.itemView as TextView
        // Example: showName "Pending" with num 3 gives "Pending(3)"; num 0 or null gives
        // "Pending".
        view.text = if (data?.num ?: 0 > 0) {
            "${data?.showName}(${data?.num})"
        } else {
            "${data?.showName}"
        }
        view.isSelected = selectedPosition == position
    }

    override fun getViewHolderLayoutId(): Int {
        return R.layout.cam_item_site_detail_tab
    }
}
