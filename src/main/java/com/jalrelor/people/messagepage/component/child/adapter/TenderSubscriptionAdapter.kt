/*
 * Renders a tender-subscription row with a type icon, time, title, content and an unread badge in
 * pointCount. After the base binding, the badge shows formatUnreadCount's text for a positive
 * getCount() and is hidden for zero or below. No source image is supplied, hasImage is always
 * false and getImageSize returns 0.
 */
package com.jalrelor.people.messagepage.component.child.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jalrelor.people.R
import com.jalrelor.people.messagepage.bean.MessageBean
import com.elleren.jacenmultiadapter.BaseViewHolder

/**
 * @desc 投标订阅
 */
open class TenderSubscriptionAdapter : BaseMessageAdapter<MessageBean, BaseViewHolder>() {
    override fun onBindViewHolder(holder: BaseViewHolder, data: MessageBean, position: Int) {
        super.onBindViewHolder(holder, data, position)
        val unreadNum = data.getCount()
        // Visibility is set in both branches so that a reused holder that once showed a badge
        // loses it when bound to a row whose count is 0.
        if (unreadNum > 0) {
            holder.setVisibility(R.id.pointCount, View.VISIBLE)
                .setText(R.id.pointCount, formatUnreadCount(unreadNum))
        } else holder.setVisibility(R.id.pointCount, View.GONE)
    }

    override fun getViewHolderLayoutId(): Int {
        return R.layout.item_message_child_tender_subscription
    }

    override fun getTypeImageView(holder: BaseViewHolder): ImageView? {
        return holder.getView(R.id.typeImage) as ImageView?
    }

    /**
     * Null means no source image view for this row type.
     */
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
     * Zero, consistent with hasImage never reporting an image.
     */
    override fun getImageSize(holder: BaseViewHolder): Int {
        return 0
    }
}
