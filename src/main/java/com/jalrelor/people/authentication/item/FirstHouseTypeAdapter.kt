/*
 * Binds a first-level house-type row: it shows the type name and disables the label while the bean
 * is selected.
 */
package com.jalrelor.people.authentication.item

import android.view.View
import android.widget.TextView
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.HouseTypeBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer

class FirstHouseTypeAdapter(val mHouseTypeMap: HashMap<Int, ArrayList<HouseTypeBean>>) : MultiItemRenderer<HouseTypeBean, BaseViewHolder>() {

    override fun getViewHolderLayoutId(): Int {
        return R.layout.auth_item_house_type_first
    }

    override fun onBindViewHolder(holder: BaseViewHolder, data: HouseTypeBean, position: Int) {
        val typeTv = holder.getView<TextView>(R.id.mFirstTypeTv)
        typeTv.text = data.typeName
        typeTv.isEnabled = !data.isSelected
        // The lookup is by adapter position, not by bean, so the map keys must follow row order. A
        // missing key or an empty list hides the select icon.
        val houseTypes = mHouseTypeMap[position]
        if (houseTypes.isNullOrEmpty()) {
            holder.setVisibility(R.id.mFirstSelectIv, View.GONE)
        } else {
            holder.setVisibility(R.id.mFirstSelectIv, View.VISIBLE)
        }
    }

}
