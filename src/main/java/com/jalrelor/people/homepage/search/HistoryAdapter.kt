package com.jalrelor.people.homepage.search

import android.text.TextUtils
import android.view.View
import com.amap.api.services.core.PoiItem
import com.jalrelor.people.R
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.a_2

class HistoryAdapter : a_2<PoiItem, BaseViewHolder>() {
    override fun getViewHolderLayoutId(): Int {
        return R.layout.item_city_map_search_history
    }

    /**
     * City, ad, direction and snippet are joined without separators. A null field shows as the
     * text "null".
     */
    override fun onBindViewHolder(holder: BaseViewHolder?, data: PoiItem?, position: Int) {
        holder?.g(
            R.id.mSearchAddressTv,
            "${data?.cityName}${data?.adName}${data?.direction}${data?.snippet}"
        )
        holder?.g(R.id.mSearchNameTv, data?.title)
        // Typed terms hide the address line and the tv view and use the search tag. Places show
        // both and use the address tag.
        if (TextUtils.isEmpty(data?.poiId)) {
            holder?.i(R.id.mSearchAddressTv, View.GONE)
            holder?.e(R.id.iv, R.mipmap.tag_search)
            holder?.i(R.id.tv, View.GONE)
        } else {
            holder?.i(R.id.mSearchAddressTv, View.VISIBLE)
            holder?.e(R.id.iv, R.mipmap.tag_address)
            holder?.i(R.id.tv, View.VISIBLE)
        }
    }
}
