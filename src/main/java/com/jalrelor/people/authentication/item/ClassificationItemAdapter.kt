/*
 * Binds classification rows that show a type name and a price string, each with a delete control
 * and a whole-row click. The two shared listeners are attached once per holder at creation, and
 * each bind stores the row's position under tag_nine on both the delete view and the row, so one
 * listener instance can tell which entry was tapped. Entries with isShow false stay in the list
 * but are drawn gone and zero-height.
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

class ClassificationItemAdapter : BaseMultiAdapter<CertificationPeopleBean.ClassificationBean, BaseViewHolder>() {

    /**
     * Read only in onCreateViewHolder, so assign both listeners before the list creates holders;
     * holders built earlier keep the value seen then, including null.
     */
    var mOnDeleteClickListener: ClickGuardListener? = null
    var mOnItemClickListener: ClickGuardListener? = null


    override fun getViewHolderLayoutId(): Int {
        return R.layout.auth_item_classification_people
    }

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        val viewHolder = super.onCreateViewHolder(context, parent)
        viewHolder.getView<View>(R.id.delete).setOnClickListener(mOnDeleteClickListener)
        viewHolder.itemView.setOnClickListener(mOnItemClickListener)
        return viewHolder

    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: CertificationPeopleBean.ClassificationBean?, position: Int) {
        data!!
        if (holder != null) {
            // The position is refreshed on every bind, so the tag follows recycling of the holder.
            holder.getView<View>(R.id.delete).setTag(R.id.tag_nine, position)
            holder.itemView.setTag(R.id.tag_nine, position)
            holder.setText(R.id.name, data.typeName)
            holder.setText(R.id.price, data.priceStr)
            holder.itemView.visibility = if (data.isShow) View.VISIBLE else View.GONE
            // Height 0 goes with GONE so a hidden row takes no space even where the parent honours
            // only layout params.
            holder.itemView.layoutParams.height = if (data.isShow) ViewGroup.LayoutParams.WRAP_CONTENT else 0
        }

    }

}
