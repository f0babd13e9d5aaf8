package com.jalrelor.people.messagepage.component.child

import android.view.View
import com.jalrelor.people.R
import com.jalrelor.people.messagepage.bean.MessageBean
import com.jalrelor.people.messagepage.bean.MessageListBean
import com.jalrelor.people.messagepage.component.BaseMessageComponent
import com.jalrelor.people.messagepage.component.child.adapter.EngineeringAdapter
import com.jalrelor.people.messagepage.component.child.adapter.EngineeringClockAdapter
import com.jalrelor.people.messagepage.component.child.adapter.TimeAdapter
import app.listeners.ClickGuardListener
import app.util.MapBuilder
import bridge.ServiceRegistry
import com.elleren.jacenmultiadapter.JacenMultiAdapter

/**
 * Message page whose items use view type 9009, with agree, refuse and chat actions.
 */
class GroupInviteMessagePage(messageType: String) : BaseMessageComponent(messageType) {
    init {
        itemViewType = 9009
    }

    private fun createActionAdapter(): EngineeringClockAdapter {
        val dealWithPromptOperationMessageAdapter = EngineeringClockAdapter()
        dealWithPromptOperationMessageAdapter.mAgreeOnClickListener = GroupInviteAgreeClickListener(dealWithPromptOperationMessageAdapter, this)
        dealWithPromptOperationMessageAdapter.mRefusedOnClickListener = GroupInviteRefuseClickListener(dealWithPromptOperationMessageAdapter, this)
        dealWithPromptOperationMessageAdapter.mChatOnClickListener = GroupInviteChatClickListener(dealWithPromptOperationMessageAdapter)
        return dealWithPromptOperationMessageAdapter

    }
    override fun createAdapter(): JacenMultiAdapter<MessageBean> {
        if (adapter == null) {
            val actionAdapter = createActionAdapter()
            adapter = JacenMultiAdapter<MessageBean>(activity, mutableListOf<MessageBean>(), intArrayOf(1010, 9009, 90091), TimeAdapter(), EngineeringAdapter(), actionAdapter)
            // the action adapter looks up clicked items in the page's list adapter
            actionAdapter.setAdapter(adapter)
        }
        return adapter!!
    }
    override fun getItem(index: Int): MessageBean {
        return MessageBean()
    }

    override fun onLoadFailed(code: Int, msg: String?, isRefresh: Boolean, isLoad: Boolean) {
    }

    override fun onDataLoaded(data: MessageListBean, isRefresh: Boolean, isLoad: Boolean) {
        appendData(isRefresh, data)
    }

    class GroupInviteAgreeClickListener constructor(
            private val adapter: EngineeringClockAdapter,
            private val page: GroupInviteMessagePage
    ) : ClickGuardListener() {

        override fun onClick(v: View?) {
            super.onClick(v)
            if (lastViewId <= 0) {
                return
            }
            if (v == null) {
                return
            }
            val tag = v.getTag(R.id.tag_nine) ?: return
            val position = tag as Int
            val item = adapter.participateAdapter.getItem(position) as MessageBean
            if (item.activityStatus == 7) {
                ServiceRegistry.activityBridge.navigate(item.routerUrl)
                return
            }

            if (item.operateStatus == 0) {
                return
            }

            page.presenter.updateActivityStatus(arrayListOf(item.messageCode), 1, position)
        }
    }

    class GroupInviteRefuseClickListener constructor(
            private val adapter: EngineeringClockAdapter,
            private val page: GroupInviteMessagePage
    ) : ClickGuardListener() {

        override fun onClick(v: View?) {
            super.onClick(v)
            if (lastViewId <= 0) {
                return
            }
            if (v == null) {
                return
            }
            val tag = v.getTag(R.id.tag_nine) ?: return
            val position = tag as Int
            val item = adapter.participateAdapter.getItem(position) as MessageBean
            if (item.operateStatus == 0) {
                return
            }
            page.presenter.updateActivityStatus(arrayListOf(item.messageCode), 2, position)
        }
    }

    class GroupInviteChatClickListener constructor(private val adapter: EngineeringClockAdapter) : ClickGuardListener() {
        override fun onClick(v: View?) {
            super.onClick(v)
            if (lastViewId <= 0) {
                return
            }
            if (v == null) {
                return
            }
            val tag = v.getTag(R.id.tag_nine) ?: return
            val position = tag as Int
            val item = adapter.participateAdapter.getItem(position) as MessageBean
            val chatUser = item.chatUser
            if (chatUser != null) {
                val params = MapBuilder.build("name", chatUser.realName, "id", chatUser.userUnique)
                ServiceRegistry.actionHandler.handle(v.getContext(), params)
            }
        }
    }
}
