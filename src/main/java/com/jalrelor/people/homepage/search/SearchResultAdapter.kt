/*
 * Draws one search result row. It shows the title, and an address line made by joining city,
 * district, direction and snippet with no separator, in the item_city_map_search layout.
 */
package com.jalrelor.people.homepage.search

import com.amap.api.services.core.PoiItem
import com.jalrelor.people.R
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer

class SearchResultAdapter : MultiItemRenderer<PoiItem, BaseViewHolder>() {
    override fun getViewHolderLayoutId(): Int {
        return R.layout.item_city_map_search
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: PoiItem?, position: Int) {
        holder?.setText(
            R.id.mSearchAddressTv,
            "${data?.cityName}${data?.adName}${data?.direction}${data?.snippet}"
        )
        holder?.setText(R.id.mSearchNameTv, data?.title)
    }
}
