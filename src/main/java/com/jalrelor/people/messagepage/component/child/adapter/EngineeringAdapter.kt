/*
 * Renders an engineering-update message row from item_message_child_engineering. It fills the base
 * adapter's slots with a type icon, a title and a content view, and supplies no source image view
 * and no time view. Its only state is minWidth, which the first onCreateViewHolder call sets and
 * getImageSize then returns, so that size reads 0 until a view holder exists.
 */
package com.jalrelor.people.messagepage.component.child.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jalrelor.people.R
import com.jalrelor.people.messagepage.bean.MessageBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import display.DensityUtils

/**
 * @desc 工程动态
 */
class EngineeringAdapter : BaseMessageAdapter<MessageBean, BaseViewHolder>() {

    // 最小宽度
    private var minWidth: Int = 0

    /**
     * Only delegates to the base binding; this row type adds nothing per bind.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, data: MessageBean, position: Int) {
        super.onBindViewHolder(holder, data, position)
    }

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        // The <= 0 check runs the 45 dp conversion on the first holder only, because the result
        // does not change between holders.
        if (minWidth <= 0) {
            minWidth = DensityUtils.dp2px(context,45f).toInt()
        }
        return super.onCreateViewHolder(context, parent)
    }

    override fun getViewHolderLayoutId(): Int {
        return R.layout.item_message_child_engineering
    }

    override fun getTypeImageView(holder: BaseViewHolder): ImageView? {
        return holder.getView(R.id.typeImage) as ImageView?
    }

    /**
     * Returning null here and from getTimeView means no view is supplied for those slots.
     */
    override fun getSrcImageView(holder: BaseViewHolder): ImageView? {
        return null
    }

    override fun getTimeView(holder: BaseViewHolder): TextView? {
        return null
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
     * Always false, whatever image URL the message carries.
     */
    override fun hasImage(data: MessageBean): Boolean {
        return false
    }

    override fun getImageSize(holder: BaseViewHolder): Int {
        return minWidth
    }
}
