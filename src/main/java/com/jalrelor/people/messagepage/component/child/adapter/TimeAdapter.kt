/*
 * Renders a time-separator row by writing the message's get_timeTag() into R.id.time. It extends
 * MultiItemRenderer directly rather than BaseMessageAdapter, so the message-row slots, images and
 * badges do not apply.
 */
package com.jalrelor.people.messagepage.component.child.adapter

import com.jalrelor.people.R
import com.jalrelor.people.messagepage.bean.MessageBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer

/**
 * @desc 时间
 */
open class TimeAdapter : MultiItemRenderer<MessageBean, BaseViewHolder>() {

    override fun onBindViewHolder(holder: BaseViewHolder, data: MessageBean, position: Int) {
        // Sets only the text; the row has no other bound state.
        holder.setText(R.id.time, data.get_timeTag())
    }

    override fun getViewHolderLayoutId(): Int {
        return R.layout.item_message_child_time
    }
}
