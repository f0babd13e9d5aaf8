/*
 * Binds rows of saved addresses. Each row shows the address text and has a delete button. The
 * row's current position is written into the delete view's tag on every bind. One guarded click
 * listener, attached when the holder is created, reads that tag and passes the index to
 * mOnDeleteAddressListener.
 */
package com.jalrelor.people.map.item

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.people.R
import com.jalrelor.people.been.CommonlyUsedAddressBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import app.listeners.ClickGuardListener

class CommonlyUsedAddressAdapter : BaseMultiAdapter<CommonlyUsedAddressBean, BaseViewHolder>() {
    /**
     * If this is null, delete taps do nothing.
     */
    var mOnDeleteAddressListener: DeleteListener? = null

    override fun getViewHolderLayoutId(): Int = R.layout.item_commonly_used_address

    override fun onBindViewHolder(holder: BaseViewHolder, data: CommonlyUsedAddressBean, position: Int) {
        holder.setText(R.id.addressName, data.address)
        val deleteView = holder.getView<View>(R.id.addressDelete)
        // Rewriting the tag on each bind makes a recycled holder report its present position, not
        // the one it was created for.
        deleteView.setTag(R.id.tag_nine, position)
    }

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        val holder = super.onCreateViewHolder(context, parent)
        // The listener is set once per holder, not on every bind.
        holder.getView<TextView>(R.id.addressDelete).setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) {
                    return
                }
                if (v == null) {
                    return
                }
                val tag = v.getTag(R.id.tag_nine)
                // The cast holds because onBindViewHolder always stores an Int under tag_nine.
                val index = tag as Int
                mOnDeleteAddressListener?.onDeleteAddress(index)
            }
        })
        return holder
    }

    /**
     * Declared as a fun interface so the activity can pass a lambda.
     */
    fun interface DeleteListener {
        fun onDeleteAddress(index: Int)
    }
}
