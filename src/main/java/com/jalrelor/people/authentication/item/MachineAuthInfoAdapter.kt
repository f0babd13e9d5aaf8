package com.jalrelor.people.authentication.item

import android.graphics.Color
import android.view.View
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.AuthInfoBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.a_2

class MachineAuthInfoAdapter : a_2<AuthInfoBean, BaseViewHolder>() {

    override fun onBindViewHolder(holder: BaseViewHolder, data: AuthInfoBean, position: Int) {
        // The tips group appears only on the first row, so the message shows once at the top of
        // the list.
        if (position == 0) {
            holder.i(R.id.mGroup, View.VISIBLE)
                .g(R.id.mAuthInfoTv, data.authTipsMsg)
        } else {
            holder.i(R.id.mGroup, View.GONE)
        }
        holder.g(R.id.mAuthDetailTv, data.authDetail)
                .g(R.id.mAuthTitleTv, data.authTitle)
                .g(R.id.mAuthStatusTv, data.authStatus)
            // Status type 0 gets the green badge; every other value gets red.
            if (data.authStatusType == 0) {
                holder.b(R.id.mAuthStatusTv, R.drawable.auth_shape_rectangle_green_3)
                holder.h(R.id.mAuthStatusTv, Color.parseColor("#FF01BA72"))
            } else {
                holder.b(R.id.mAuthStatusTv, R.drawable.auth_shape_rectangle_red_3)
                holder.h(R.id.mAuthStatusTv, Color.parseColor("#FFE64338"))
            }
    }

    override fun getViewHolderLayoutId(): Int {
        return R.layout.auth_item_machine_auth_info
    }
}
