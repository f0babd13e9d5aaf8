/*
 * Binds a second-level house-type row. The label's selected state and a check icon both follow the
 * bean's isSelected.
 */
package com.jalrelor.people.authentication.item

import android.view.View
import android.widget.TextView
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.HouseTypeBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer

class SecondHouseTypeAdapter : MultiItemRenderer<HouseTypeBean, BaseViewHolder>() {

    override fun getViewHolderLayoutId(): Int {
        return R.layout.auth_item_house_type_second
    }

    override fun onBindViewHolder(holder: BaseViewHolder, data: HouseTypeBean, position: Int) {
        val typeTv = holder.getView<TextView>(R.id.mSecondTypeTv)
        typeTv.text = data.typeName
        // Here selection marks the label as selected, whereas the first-level row disables its
        // label.
        typeTv.isSelected = data.isSelected

        // Both states are set on every bind, so a recycled row never keeps the previous item's
        // check mark.
        if (data.isSelected) {
            holder.setVisibility(R.id.mSelectedIv, View.VISIBLE)
        } else {
            holder.setVisibility(R.id.mSelectedIv, View.GONE)
        }
    }

}
