/*
 * Binds each SearchAddressBean.Poi into an sm_item_search_address_poi row, showing the poi name,
 * an approximate result count, and hiding the iv_gps view. Nothing is bound when the holder is
 * null.
 */
package app.search.adapter

import android.view.View
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.people.search.R
import com.jalrelor.people.search.bean.SearchAddressBean
import com.elleren.jacenmultiadapter.BaseViewHolder

class SearchAddressPoiAdapter : BaseMultiAdapter<SearchAddressBean.Poi, BaseViewHolder>() {

    override fun getViewHolderLayoutId(): Int {
       return R.layout.sm_item_search_address_poi
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: SearchAddressBean.Poi?,
        position: Int
    ) {
        holder?.setText(R.id.locationpois_name,data?.name)
        // The number is interpolated straight into the text, so num 12 gives "约12个结果". A null data
        // prints "约null个结果".
        holder?.setText(R.id.locationpois_address,"约${data?.num}"+"个结果")
        holder?.setVisibility(R.id.iv_gps,View.GONE)
    }

}
