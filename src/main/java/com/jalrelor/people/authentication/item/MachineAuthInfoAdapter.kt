/*
 * Draws one authentication status entry with a title, a detail and a status label. The label is
 * styled by authStatusType. Only the item at position 0 shows the mGroup header with the tips
 * message, so the header appears once at the top.
 */
package com.jalrelor.people.authentication.item

import android.graphics.Color
import android.view.View
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.AuthInfoBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer

class MachineAuthInfoAdapter : MultiItemRenderer<AuthInfoBean, BaseViewHolder>() {

    override fun onBindViewHolder(holder: BaseViewHolder, data: AuthInfoBean, position: Int) {
        // Visibility is set in both branches, so a reused holder moved off position 0 hides the
        // header again.
        if (position == 0) {
            holder.setVisibility(R.id.mGroup, View.VISIBLE)
                .setText(R.id.mAuthInfoTv, data.authTipsMsg)
        } else {
            holder.setVisibility(R.id.mGroup, View.GONE)
        }
        holder.setText(R.id.mAuthDetailTv, data.authDetail)
                .setText(R.id.mAuthTitleTv, data.authTitle)
                .setText(R.id.mAuthStatusTv, data.authStatus)
            // Only type 0 gets the green drawable; any other value, including an unknown one, gets
            // the red style.
            if (data.authStatusType == 0) {
                holder.setBackgroundRes(R.id.mAuthStatusTv, R.drawable.auth_shape_rectangle_green_3)
                holder.setTextColor(R.id.mAuthStatusTv, Color.parseColor("#FF01BA72"))
            } else {
                holder.setBackgroundRes(R.id.mAuthStatusTv, R.drawable.auth_shape_rectangle_red_3)
                holder.setTextColor(R.id.mAuthStatusTv, Color.parseColor("#FFE64338"))
            }
    }

    override fun getViewHolderLayoutId(): Int {
        return R.layout.auth_item_machine_auth_info
    }
}
