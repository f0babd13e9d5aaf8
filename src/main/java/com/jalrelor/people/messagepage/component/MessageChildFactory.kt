/*
 * Maps an integer page type code to the matching BaseMessageComponent subclass and to a
 * RecyclerView spacing decoration. The factory methods live in the companion, so no instance is
 * needed. MyItemDecoration sets row gaps from values stored in each item view's tags under
 * R.id.tag_nine and R.id.tag_eight.
 */
package com.jalrelor.people.messagepage.component

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalrelor.people.R
import com.jalrelor.people.messagepage.component.child.ActivityMessagePage
import com.jalrelor.people.messagepage.component.child.FriendRequestMessagePage
import com.jalrelor.people.messagepage.component.child.GroupInviteMessagePage
import com.jalrelor.people.messagepage.component.child.LinkMessagePage
import com.jalrelor.people.messagepage.component.child.MessageChildListPresenter
import com.jalrelor.people.messagepage.component.child.OrderMessagePage
import com.jalrelor.people.messagepage.component.child.PlainMessagePage
import com.jalrelor.people.messagepage.component.child.SystemAlertMessagePage
import com.jalrelor.people.messagepage.component.child.SystemNoticeMessagePage
import display.DensityUtils

open class MessageChildFactory {
    companion object {
        /**
         * Every listed code and the else branch build the same 10dp decoration, so all page types
         * currently get the same spacing.
         */
        fun createItemDecoration(type: Int, context: Context): RecyclerView.ItemDecoration {
            return when (type) {
                9001 -> MyItemDecoration(DensityUtils.dip2px(context, 10f))
                9002 -> MyItemDecoration(DensityUtils.dip2px(context, 10f))
                9003 -> MyItemDecoration(DensityUtils.dip2px(context, 10f))
                9004 -> MyItemDecoration(DensityUtils.dip2px(context, 10f))
                9005 -> MyItemDecoration(DensityUtils.dip2px(context, 10f))
                9006 -> MyItemDecoration(DensityUtils.dip2px(context, 10f))
                9007 -> MyItemDecoration(DensityUtils.dip2px(context, 10f))
                9008 -> MyItemDecoration(DensityUtils.dip2px(context, 10f))
                9009 -> MyItemDecoration(DensityUtils.dip2px(context, 10f))


                else -> MyItemDecoration(DensityUtils.dip2px(context, 10f))
            }
        }

        /**
         * Unknown codes fall back to SystemAlertMessagePage instead of failing. Every branch must
         * return a BaseMessageComponent, including MessageChildListPresenter for 9007.
         */
        fun createChild(type: Int, messageType: String): BaseMessageComponent {
            return when (type) {
                9001 -> SystemAlertMessagePage(messageType)
                9002 -> OrderMessagePage(messageType)
                9003 -> FriendRequestMessagePage(messageType)
                9004 -> PlainMessagePage(messageType)
                9005 -> SystemNoticeMessagePage(messageType)
                9006 -> ActivityMessagePage(messageType)
                9007 -> MessageChildListPresenter(messageType)
                9008 -> LinkMessagePage(messageType)
                9009 -> GroupInviteMessagePage(messageType)


                else -> SystemAlertMessagePage(messageType)

            }
        }
    }

    protected class MyItemDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // A row whose R.id.tag_nine value is 0 or 2 gets spacing above it. Any other value, or
            // no tag, leaves the top offset as super set it. The value is cast to Int, so the tag
            // must hold an Int.
            val groupTag = view.getTag(R.id.tag_nine)
            if (groupTag != null && (groupTag as Int == 0 || groupTag == 2)) {
                outRect.top = spacing
            }
            // An R.id.tag_eight value of true gives spacing below the row and false forces 0. With
            // no tag, the bottom offset stays as super set it.
            val bottomTag = view.getTag(R.id.tag_eight)
            if (bottomTag != null) {
                outRect.bottom = if (bottomTag as Boolean) spacing else 0
            }
        }
    }
}
