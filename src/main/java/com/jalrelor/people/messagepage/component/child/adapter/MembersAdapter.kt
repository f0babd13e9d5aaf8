/*
 * Renders a member-notice row. Unlike the badge adapters, it supplies a source image view from
 * R.id.src along with the type icon, time, title and content. hasImage decides per message from
 * its image URL. getImageSize returns minWidth, which the first onCreateViewHolder call derives
 * from 45 dp and which stays 0 until then.
 */
package com.jalrelor.people.messagepage.component.child.adapter

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jalrelor.people.R
import com.jalrelor.people.messagepage.bean.MessageBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import display.DensityUtils

/**
 * @desc 成员通知消息
 */
open class MembersAdapter : BaseMessageAdapter<MessageBean, BaseViewHolder>() {

    // 最小宽度
    private var minWidth: Int = 0

    /**
     * Pure delegation; the base class does all binding through the getters below.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, data: MessageBean, position: Int) {
        super.onBindViewHolder(holder, data, position)
    }

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        // Converted once and then reused by every later holder, since the value depends only on
        // the context's display.
        if (minWidth <= 0) {
            minWidth = DensityUtils.dp2px(context,45f).toInt()
        }
        return super.onCreateViewHolder(context, parent)
    }

    override fun getViewHolderLayoutId(): Int {
        return R.layout.item_message_child_members
    }

    override fun getTypeImageView(holder: BaseViewHolder): ImageView? {
        return holder.getView(R.id.typeImage) as ImageView?
    }

    override fun getSrcImageView(holder: BaseViewHolder): ImageView? {
        return holder.getView(R.id.src) as ImageView?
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

    /**
     * TextUtils.isEmpty treats null and "" alike, so a message with no URL and one with an empty
     * URL both report no image.
     */
    override fun hasImage(data: MessageBean): Boolean {
        return !TextUtils.isEmpty(data.getImgUrl())
    }

    /**
     * Holder-independent: every row gets the same pixel size.
     */
    override fun getImageSize(holder: BaseViewHolder): Int {
        return minWidth
    }
}
