/*
 * Draws an add-classification row. Its visibility and bottom divider come from its bean, and a
 * single shared click listener is attached to each row when the holder is created. A hidden row is
 * set to GONE and its height forced to zero, so it takes no space.
 */
package com.jalrelor.people.authentication.item

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.listeners.ClickGuardListener
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.CertificationPeopleBean
import com.elleren.jacenmultiadapter.BaseViewHolder

class ClassificationAddAdapter :
    BaseMultiAdapter<CertificationPeopleBean.ClassificationAddBean, BaseViewHolder>() {

    var mOnClickListener: ClickGuardListener? = null

    override fun getViewHolderLayoutId(): Int {
        return R.layout.auth_item_classification_people_add
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: CertificationPeopleBean.ClassificationAddBean?,
        position: Int
    ) {
        data!!

        holder?.let {
            it.itemView.visibility = if (data.isShow) View.VISIBLE else View.GONE

            val layoutParams = it.itemView.getLayoutParams()
            // The height goes back to WRAP_CONTENT when the row is shown, because a reused holder
            // may still carry the zero height from a hidden item.
            layoutParams.height = if (data.isShow) ViewGroup.LayoutParams.WRAP_CONTENT else 0

            holder.setVisibility(R.id.line, if (data.isShowBottomLine) View.VISIBLE else View.GONE)
        }
    }

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        return super.onCreateViewHolder(context, parent).also {
            // mOnClickListener is read here, so it must be set before rows are created for every
            // row to receive it.
            it.itemView.setOnClickListener(mOnClickListener)
        }
    }

}
