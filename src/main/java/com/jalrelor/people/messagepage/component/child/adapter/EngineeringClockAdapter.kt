/*
 * Renders an engineering clock-in row whose refused and agree buttons, chat button and two
 * dividers change with the message's operateStatus and activityStatus. The click listeners are
 * read from the public fields when each view holder is created. They must therefore be assigned
 * before rows are inflated, and a listener assigned later never reaches holders that already
 * exist. On every bind, onBindViewHolder sets each button's visibility and tags the three buttons
 * with the row position, so one shared listener can serve all rows. minWidth is filled lazily and
 * returned by getImageSize.
 */
package com.jalrelor.people.messagepage.component.child.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jalrelor.people.R
import com.jalrelor.people.messagepage.bean.MessageBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import display.DensityUtils

/**
 * @desc 工程打卡
 */
class EngineeringClockAdapter : BaseMessageAdapter<MessageBean, BaseViewHolder>() {

    // 最小宽度
    private var minWidth: Int = 0

    /**
     * Attached to R.id.refused in onCreateViewHolder; while null, new holders get no listener on
     * that button.
     */
    var mRefusedOnClickListener: View.OnClickListener? = null
    var mAgreeOnClickListener: View.OnClickListener? = null
    var mChatOnClickListener: View.OnClickListener? = null

    /**
     * Shows a single status label. A showAgree of 1 puts the value on the agree view with that
     * view's solid background and hides the refused view. Any other value puts it on the refused
     * view and hides the agree view, so exactly one of the two stays visible.
     */
    private fun bindStatusButtons(refusedView: TextView, agreeView: TextView, value: String, showAgree: Int) {
        if (showAgree == 1) {
            agreeView.setBackgroundResource(R.drawable.corners_0a7efc_solid10)
            agreeView.setText(value)
            agreeView.visibility = View.VISIBLE
            refusedView.visibility = View.GONE
        } else {
            refusedView.setBackgroundResource(R.drawable.corners_cccccc_solid10)
            refusedView.setText(value)
            refusedView.visibility = View.VISIBLE
            agreeView.visibility = View.GONE
        }
    }

    /**
     * The chat button and the first divider always share one visibility, so the divider never
     * shows without the button.
     */
    private fun setSegmentVisibility(segmentationView: View, chatView: TextView, isShow: Boolean) {
        if (isShow) {
            chatView.visibility = View.VISIBLE
            segmentationView.visibility = View.VISIBLE
        } else {
            chatView.visibility = View.GONE
            segmentationView.visibility = View.GONE
        }
    }


    override fun onBindViewHolder(holder: BaseViewHolder, data: MessageBean, position: Int) {
        super.onBindViewHolder(holder, data, position)
        val refusedView = holder.getView(R.id.refused) as TextView
        val agreeView = holder.getView(R.id.agree) as TextView
        val chatView = holder.getView(R.id.chat) as TextView
        val segmentationOneView = holder.getView<View>(R.id.segmentationOne)
        val segmentationTwoView = holder.getView<View>(R.id.segmentationTwo)
        val activityStatus = data.getActivityStatus()
        val operateStatus = data.getOperateStatus()

        // operateStatus 1 shows both decision buttons. Their backgrounds and texts are set again
        // here because a recycled holder may still carry what bindStatusButtons gave it on an
        // earlier bind. The chat button appears only when getShowChat() is 1.
        if (operateStatus == 1) {
            refusedView.setBackgroundResource(R.drawable.corners_0a7efc_stroke10)
            agreeView.setBackgroundResource(R.drawable.corners_0a7efc_solid10)
            refusedView.setText("拒绝")
            agreeView.setText("同意")
            refusedView.visibility = View.VISIBLE
            agreeView.visibility = View.VISIBLE
            segmentationTwoView.visibility = View.VISIBLE
            setSegmentVisibility(segmentationOneView, chatView, data.getShowChat() == 1)
        } else {
            // For any other operateStatus, the chat button and both dividers are hidden, and
            // activityStatus picks one label. For example, 5 puts "已拒绝" on the refused view, 7
            // puts "去补卡" on the agree view, and a status outside 4–7 hides both buttons.
            segmentationTwoView.visibility = View.GONE
            setSegmentVisibility(segmentationOneView, chatView, false)

            when (activityStatus) {
                4 -> bindStatusButtons(refusedView, agreeView, "已同意", 0)
                5 -> bindStatusButtons(refusedView, agreeView, "已拒绝", 0)
                6 -> bindStatusButtons(refusedView, agreeView, "已失效", 0)
                7 -> bindStatusButtons(refusedView, agreeView, "去补卡", 1)
                else -> {
                    refusedView.visibility = View.GONE
                    agreeView.visibility = View.GONE
                }
            }
        }

        // Set on every bind because holders move between positions; hidden buttons are tagged as
        // well.
        refusedView.setTag(R.id.tag_nine, position)
        agreeView.setTag(R.id.tag_nine, position)
        chatView.setTag(R.id.tag_nine, position)
    }

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        if (minWidth <= 0) {
            minWidth = DensityUtils.dp2px(context,45f).toInt()
        }
        val viewHolder = super.onCreateViewHolder(context, parent)
        // Listeners are bound once per holder rather than per bind, which is why the row position
        // has to travel in the tag.
        viewHolder.getView<View>(R.id.refused).setOnClickListener(mRefusedOnClickListener)
        viewHolder.getView<View>(R.id.agree).setOnClickListener(mAgreeOnClickListener)
        viewHolder.getView<View>(R.id.chat).setOnClickListener(mChatOnClickListener)
        return viewHolder
    }

    override fun getViewHolderLayoutId(): Int {
        return R.layout.item_message_child_engineering_clock
    }

    override fun getTypeImageView(holder: BaseViewHolder): ImageView? {
        return holder.getView(R.id.typeImage) as ImageView?
    }

    override fun getSrcImageView(holder: BaseViewHolder): ImageView? {
        return null
    }

    /**
     * No time view is supplied for this row type.
     */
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
     * Always false, so getImageSize's minWidth is reported without an image.
     */
    override fun hasImage(data: MessageBean): Boolean {
        return false
    }

    override fun getImageSize(holder: BaseViewHolder): Int {
        return minWidth
    }
}
