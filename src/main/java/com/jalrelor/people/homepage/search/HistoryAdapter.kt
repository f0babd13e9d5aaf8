/*
 * Draws one history row. A saved search text has no poiId, so it shows only its title, with the
 * search icon and the address line and the tv view hidden. A picked place shows its title, the
 * address line and the address icon.
 */
package com.jalrelor.people.homepage.search

import android.text.TextUtils
import android.view.View
import com.amap.api.services.core.PoiItem
import com.jalrelor.people.R
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer

class HistoryAdapter : MultiItemRenderer<PoiItem, BaseViewHolder>() {
    override fun getViewHolderLayoutId(): Int {
        return R.layout.item_city_map_search_history
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: PoiItem?, position: Int) {
        // The address line is city, district, direction and snippet joined with no separator.
        holder?.setText(
            R.id.mSearchAddressTv,
            "${data?.cityName}${data?.adName}${data?.direction}${data?.snippet}"
        )
        holder?.setText(R.id.mSearchNameTv, data?.title)
        // Both branches set visibility and icon, so a recycled row never keeps the state of its
        // previous item.
        if (TextUtils.isEmpty(data?.poiId)) {
            holder?.setVisibility(R.id.mSearchAddressTv, View.GONE)
            holder?.setImageResource(R.id.iv, R.mipmap.tag_search)
            holder?.setVisibility(R.id.tv, View.GONE)
        } else {
            holder?.setVisibility(R.id.mSearchAddressTv, View.VISIBLE)
            holder?.setImageResource(R.id.iv, R.mipmap.tag_address)
            holder?.setVisibility(R.id.tv, View.VISIBLE)
        }
    }
}
