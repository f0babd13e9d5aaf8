/*
 * Message rows that carry refuse, agree and chat buttons on top of the shared title, content,
 * time, icon and optional picture. The three button listeners are kept in fields and attached once
 * per view holder in onCreateViewHolder. onBindViewHolder picks which buttons and separators show
 * from operateStatus, showChat and activityStatus, then tags each button with the row position
 * under tag_nine so a listener can read it from the clicked view.
 */
package com.jalrelor.people.messagepage.component.child.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jalrelor.people.R
import com.jalrelor.people.messagepage.bean.MessageBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import display.DensityUtils

class DealWithPromptOperationMessageAdapter : BaseMessageAdapter<MessageBean, BaseViewHolder>() {

    private var imageSize = 0
    /**
     * These are copied onto buttons only when a holder is created, so a listener set later reaches
     * new holders but not existing ones.
     */
    private var refusedClickListener: View.OnClickListener? = null
    private var agreeClickListener: View.OnClickListener? = null
    private var chatClickListener: View.OnClickListener? = null

    fun getRefusedOnClickListener(): View.OnClickListener? {
        return refusedClickListener
    }

    fun setMRefusedOnClickListener(listener: View.OnClickListener?) {
        refusedClickListener = listener
    }

    fun getAgreeOnClickListener(): View.OnClickListener? {
        return agreeClickListener
    }

    fun setMAgreeOnClickListener(listener: View.OnClickListener?) {
        agreeClickListener = listener
    }

    fun getChatOnClickListener(): View.OnClickListener? {
        return chatClickListener
    }

    fun setMChatOnClickListener(listener: View.OnClickListener?) {
        chatClickListener = listener
    }

    override fun getContentView(holder: BaseViewHolder): TextView? {
        return holder.getView(R.id.content) as TextView?
    }

    override fun getSrcImageView(holder: BaseViewHolder): ImageView? {
        return holder.getView(R.id.src) as ImageView?
    }

    override fun getImageSize(holder: BaseViewHolder): Int {
        return imageSize
    }

    override fun onCreateViewHolder(
        cxt: Context?,
        root: ViewGroup?
    ): BaseViewHolder {
        if (imageSize <= 0) {
            imageSize = DensityUtils.dp2px(cxt, 45f)
        }
        val viewHolder = super.onCreateViewHolder(cxt, root)
        // Each button gets the listener value held at this moment, which may be null.
        viewHolder.getView<View>(R.id.refused).setOnClickListener(refusedClickListener)
        viewHolder.getView<View>(R.id.agree).setOnClickListener(agreeClickListener)
        viewHolder.getView<View>(R.id.chat).setOnClickListener(chatClickListener)
        return viewHolder
    }

    override fun getViewHolderLayoutId(): Int {
        return R.layout.item_message_child_deal_with_prompt_operation
    }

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

    override fun hasImage(data: MessageBean): Boolean {
        return !TextUtils.isEmpty(data.imgUrl)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        data: MessageBean,
        position: Int
    ) {
        super.onBindViewHolder(holder, data, position)
        val tvRefused = holder.getView(R.id.refused) as TextView
        val tvAgree = holder.getView(R.id.agree) as TextView
        val tvChat = holder.getView(R.id.chat) as TextView
        val viewSegmentationOne = holder.getView<View>(R.id.segmentationOne)
        val viewSegmentationTwo = holder.getView<View>(R.id.segmentationTwo)
        val activityStatus = data.activityStatus
        val operateStatus = data.operateStatus
        // Every branch sets visibility, text and background again, because recycled holders keep
        // whatever an earlier row left on them.
        if (operateStatus == 1) {
            // Restores the blue styles that a status 4, 5 or 6 row may have replaced with the grey
            // drawable on the refuse button.
            tvRefused.setBackgroundResource(R.drawable.corners_0a7efc_stroke10)
            tvAgree.setBackgroundResource(R.drawable.corners_0a7efc_solid10)
            tvRefused.text = "拒绝"
            tvAgree.text = "同意"
            tvRefused.visibility = View.VISIBLE
            tvAgree.visibility = View.VISIBLE
            viewSegmentationTwo.visibility = View.VISIBLE
            val entPhone = data.showChat
            // Chat and its separator show only when showChat is 1. Any other value hides both.
            setChatVisible(viewSegmentationOne, tvChat, if (entPhone == 1) true else false)
        } else {
            viewSegmentationTwo.visibility = View.GONE
            setChatVisible(viewSegmentationOne, tvChat, false)
            // Example with operateStatus 0: activityStatus 5 shows only the refuse button, grey
            // and reading "已拒绝". Status 7 shows only the agree button, solid blue and reading
            // "去补卡". Status 3 hides both buttons.
            when (activityStatus) {
                4 -> bindActionButtons(tvRefused, tvAgree, "已同意", 0)
                5 -> bindActionButtons(tvRefused, tvAgree, "已拒绝", 0)
                6 -> bindActionButtons(tvRefused, tvAgree, "已失效", 0)
                7 -> bindActionButtons(tvRefused, tvAgree, "去补卡", 1)
                else -> {
                    tvRefused.visibility = View.GONE
                    tvAgree.visibility = View.GONE
                }
            }
        }
        // Tags are set on all three buttons whether or not they are visible.
        tvRefused.setTag(R.id.tag_nine, position)
        tvAgree.setTag(R.id.tag_nine, position)
        tvChat.setTag(R.id.tag_nine, position)
    }

    //设置立即沟通的显示隐藏状态
    private fun setChatVisible(viewSegmentationOne: View, tvChat: TextView, isShow: Boolean = false) {
        // Separator one always follows the chat button's visibility.
        if (isShow) {
            tvChat.visibility = View.VISIBLE
            viewSegmentationOne.visibility = View.VISIBLE
        } else {
            tvChat.visibility = View.GONE
            viewSegmentationOne.visibility = View.GONE
        }
    }

    //绑定操作按钮的UI及其显示隐藏
    private fun bindActionButtons(
        tvRefused: TextView,
        tvAgree: TextView,
        agreeText: String,
        buttonType: Int
    ) {
        // Type 1 shows the text on the agree button with the blue background. Any other type shows
        // it on the refuse button with the grey background. Either way, the other button is
        // hidden.
        if (buttonType == 1) {
            tvAgree.setBackgroundResource(R.drawable.corners_0a7efc_solid10)
            tvAgree.text = agreeText
            tvAgree.visibility = View.VISIBLE
            tvRefused.visibility = View.GONE
        } else {
            tvRefused.setBackgroundResource(R.drawable.corners_cccccc_solid10)
            tvRefused.text = agreeText
            tvRefused.visibility = View.VISIBLE
            tvAgree.visibility = View.GONE
        }
    }
}
