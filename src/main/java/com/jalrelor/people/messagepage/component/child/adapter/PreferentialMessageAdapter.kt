/*
 * Binds rows of the item_message_child_action_preferential layout through BaseMessageAdapter:
 * title, content, time, type icon, and a picture in R.id.src that shows only when imgUrl is not
 * empty. The picture width is 45dp in pixels, worked out on the first view holder creation and
 * reused for each image URL. Rows are clickable and go through the base click listener.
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

open class PreferentialMessageAdapter : BaseMessageAdapter<MessageBean,BaseViewHolder>() {

    private var imageSize = 0

    override fun getContentView(holder: BaseViewHolder): TextView? {
        return holder.getView(R.id.content) as TextView?
    }

    override fun getSrcImageView(holder: BaseViewHolder): ImageView?  {
         return  holder.getView(R.id.src) as ImageView?
    }

    override fun getImageSize(holder: BaseViewHolder): Int {
        return imageSize
    }

    override fun onCreateViewHolder(
        cxt: Context?,
        root: ViewGroup?
    ): BaseViewHolder {
        // 0 means not yet worked out. The first holder's context fixes the value for all later
        // binds.
        if(imageSize <= 0){
            imageSize = DensityUtils.dp2px(cxt, 45f)
        }
        return super.onCreateViewHolder(cxt, root)
    }

    override fun getViewHolderLayoutId(): Int = R.layout.item_message_child_action_preferential

    override fun getTypeImageView(holder: BaseViewHolder): ImageView? {
        return holder.getView(R.id.typeImage) as ImageView?
    }

    override fun getTimeView(holder: BaseViewHolder): TextView? {
        return holder.getView(R.id.time) as TextView?
    }

    override fun getTitleView(holder: BaseViewHolder): TextView? {
        return holder.getView(R.id.title) as TextView?
    }

    override fun isItemClickable(): Boolean {
      return true
    }

    /**
     * A null or empty imgUrl hides the picture view through the base bind.
     */
    override fun hasImage(data:MessageBean): Boolean {
        return !TextUtils.isEmpty(data.imgUrl)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, data: MessageBean, position: Int) {
        super.onBindViewHolder(holder, data, position)


    }
}
