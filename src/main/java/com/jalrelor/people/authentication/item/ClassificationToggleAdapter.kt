/*
 * Draws the expand/collapse row under a classification list. When isToggle is true it shows the
 * collapse label with an up arrow; otherwise it shows an expand-all label that includes
 * data.count, with the count coloured through TextColorSpanView, and a down arrow. The single
 * click listener is attached per holder at creation, and the position is stored as the view's
 * untyped tag for it to read.
 */
package com.jalrelor.people.authentication.item

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.listeners.ClickGuardListener
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.CertificationPeopleBean
import com.jalrelor.toolslib.view.TextColorSpanView
import com.elleren.jacenmultiadapter.BaseViewHolder

class ClassificationToggleAdapter : BaseMultiAdapter<CertificationPeopleBean.ClassificationToggleBean, BaseViewHolder>() {

    /**
     * Must be set before holders are created; it is read only in onCreateViewHolder.
     */
    var mOnClickListener: ClickGuardListener? = null

    override fun getViewHolderLayoutId(): Int {
        return R.layout.auth_item_classification_people_toggle
    }

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        var viewHolder = super.onCreateViewHolder(context, parent)
        viewHolder.itemView.setOnClickListener(mOnClickListener)
        return viewHolder
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: CertificationPeopleBean.ClassificationToggleBean?, position: Int) {
        data!!
        if (holder != null) {
            // Uses the plain tag, not tag_nine as the other adapters here do, so the listener must
            // read getTag().
            holder.itemView.setTag(position)
            val view = holder.getView(R.id.name) as TextColorSpanView
            if (data.isToggle) {
                view.text = "收起"
                holder.setImageResource(R.id.status, R.mipmap.auth_icon_arrow_up)
            } else {
                val length = data.count.toString().length
                // Start 4 falls just past the four-character prefix and length is the digit count,
                // e.g. count 12 gives length 2, covering the two digits.
                view.setClickableColorText("展开全部" + data.count + "个工种", 4, length, "#0a7efc")
                holder.setImageResource(R.id.status, R.mipmap.auth_icon_arrow_down)
            }
            holder.itemView.visibility = if (data.isShow) View.VISIBLE else View.GONE
            holder.itemView.layoutParams.height = if (data.isShow) ViewGroup.LayoutParams.WRAP_CONTENT else 0
        }
    }
}
