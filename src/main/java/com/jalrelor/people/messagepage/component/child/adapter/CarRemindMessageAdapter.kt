/*
 * Fills the item_message_child_car_remind layout's title, content, time and type icon through
 * BaseMessageAdapter's binding, and never shows a picture. Because getSrcImageView returns null,
 * the base bind skips the picture step, so hasImage and getImageSize are never reached there. Rows
 * are clickable, so a tap goes through the base listener to the external callback and then to the
 * item's routerUrl.
 */
package com.jalrelor.people.messagepage.component.child.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jalrelor.people.R
import com.jalrelor.people.messagepage.bean.MessageBean
import com.elleren.jacenmultiadapter.BaseViewHolder

open class CarRemindMessageAdapter : BaseMessageAdapter<MessageBean,BaseViewHolder>() {

    override fun getContentView(holder: BaseViewHolder): TextView? {
        return holder.getView<TextView>(R.id.content)
    }

    override fun getTitleView(holder: BaseViewHolder): TextView? {
        return holder.getView<TextView>(R.id.title)
    }

    override fun getTimeView(holder: BaseViewHolder): TextView? {
        return holder.getView<TextView>(R.id.time)
    }

    override fun getTypeImageView(holder: BaseViewHolder): ImageView? {
        return  holder.getView<ImageView>(R.id.typeImage)
    }

    override fun getSrcImageView(holder: BaseViewHolder): ImageView? {
        return null
    }

    override fun getImageSize(holder: BaseViewHolder): Int {
        return 0
    }

    override fun isItemClickable(): Boolean {
        return true
    }

    override fun getViewHolderLayoutId(): Int = R.layout.item_message_child_car_remind

    override fun hasImage(data:MessageBean): Boolean {
        return  false
    }

    override fun onBindViewHolder(holder: BaseViewHolder, data: MessageBean, position: Int) {
        super.onBindViewHolder(holder, data, position)
    }
}
