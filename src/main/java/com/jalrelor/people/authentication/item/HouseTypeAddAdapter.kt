/*
 * Binds a read-only row for a house type that has already been added with a price. It includes a
 * remove button whose click goes to the holder. The label joins the parent and type names with a
 * dash, e.g. "A" and "B" give "A-B".
 */
package com.jalrelor.people.authentication.item

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.HouseTypeBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer

class HouseTypeAddAdapter : MultiItemRenderer<HouseTypeBean, BaseViewHolder>() {

    override fun getViewHolderLayoutId(): Int {
        return R.layout.auth_item_house_keeping_add_type
    }

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        val onCreateViewHolder = super.onCreateViewHolder(context, parent)
        // Wired once per created view. The holder is the listener, so removal is handled wherever
        // the holder's clicks are dispatched.
        onCreateViewHolder.getView<View>(R.id.mHouseTypeRemoveIv).setOnClickListener(onCreateViewHolder)
        return onCreateViewHolder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, data: HouseTypeBean, position: Int) {
        holder.setText(R.id.mHouseTypeNameTv, "${data.showTypeParentName}-${data.typeName}")
        // The price text gets a unit suffix only when a unit exists. For example, price 50 with
        // unit 小时 gives "50元/小时", and an empty unit gives "50元".
        if (TextUtils.isEmpty(data.unit)) {
            holder.setText(R.id.mHouseTypeUnitTv, "${data.price}元")
        } else {
            holder.setText(R.id.mHouseTypeUnitTv, "${data.price}元/${data.unit}")
        }
    }
}
