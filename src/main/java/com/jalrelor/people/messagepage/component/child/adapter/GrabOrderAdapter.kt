/*
 * Renders a grab-order row from item_message_child_grab_order, handing the base adapter a type
 * icon, time, title and content view. It adds nothing to binding beyond the base class. There is
 * no source image view, hasImage always returns false and getImageSize returns 0. Rows report
 * themselves clickable.
 */
package com.jalrelor.people.messagepage.component.child.adapter

import android.widget.ImageView
import android.widget.TextView
import com.jalrelor.people.R
import com.jalrelor.people.messagepage.bean.MessageBean
import com.elleren.jacenmultiadapter.BaseViewHolder

/**
 * @desc 抢单消息
 */
open class GrabOrderAdapter : BaseMessageAdapter<MessageBean, BaseViewHolder>() {
    /**
     * Only delegates; per-bind behaviour for this row type would go after this call.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, data: MessageBean, position: Int) {
        super.onBindViewHolder(holder, data, position)
    }

    override fun getViewHolderLayoutId(): Int {
        return R.layout.item_message_child_grab_order
    }

    override fun getTypeImageView(holder: BaseViewHolder): ImageView? {
        return holder.getView(R.id.typeImage) as ImageView?
    }

    override fun getSrcImageView(holder: BaseViewHolder): ImageView? {
        return null
    }

    override fun getTimeView(holder: BaseViewHolder): TextView? {
        return holder.getView(R.id.time) as TextView?
    }

    override fun getTitleView(holder: BaseViewHolder): TextView? {
        return holder.getView(R.id.title) as TextView?
    }

    override fun getContentView(holder: BaseViewHolder): TextView? {
        return holder.getView(R.id.content) as TextView?
    }

    override fun isItemClickable(): Boolean {
        return true
    }

    override fun hasImage(data: MessageBean): Boolean {
        return false
    }

    /**
     * Zero regardless of holder, matching hasImage being false.
     */
    override fun getImageSize(holder: BaseViewHolder): Int {
        return 0
    }
}
