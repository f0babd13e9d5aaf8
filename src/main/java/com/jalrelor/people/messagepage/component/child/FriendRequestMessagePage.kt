package com.jalrelor.people.messagepage.component.child

import android.view.View
import com.jalrelor.people.R
import com.jalrelor.people.messagepage.bean.MessageBean
import com.jalrelor.people.messagepage.bean.MessageListBean
import com.jalrelor.people.messagepage.component.BaseMessageComponent
import com.jalrelor.people.messagepage.component.child.adapter.DealWithPromptMessageAdapter
import com.jalrelor.people.messagepage.component.child.adapter.DealWithPromptOperationMessageAdapter
import com.jalrelor.people.messagepage.component.child.adapter.TimeAdapter
import app.listeners.ClickGuardListener
import app.util.MapBuilder
import bridge.ServiceRegistry
import com.elleren.jacenmultiadapter.JacenMultiAdapter

/**
 * Message page whose items use view type 9003, with agree, refuse and chat actions.
 */
class FriendRequestMessagePage(messageType: String) : BaseMessageComponent(messageType) {
    init {
        itemViewType = 9003
    }

    private fun createActionAdapter(): DealWithPromptOperationMessageAdapter {
        val dealWithPromptOperationMessageAdapter = DealWithPromptOperationMessageAdapter()
        dealWithPromptOperationMessageAdapter.setMAgreeOnClickListener(FriendRequestAgreeClickListener(dealWithPromptOperationMessageAdapter, this))
        dealWithPromptOperationMessageAdapter.setMRefusedOnClickListener(FriendRequestRefuseClickListener(dealWithPromptOperationMessageAdapter, this))
        dealWithPromptOperationMessageAdapter.setMChatOnClickListener(FriendRequestChatClickListener(dealWithPromptOperationMessageAdapter))
        return dealWithPromptOperationMessageAdapter

    }
    override fun createAdapter(): JacenMultiAdapter<MessageBean> {
        if (adapter == null) {
            val actionAdapter = createActionAdapter()
            adapter = JacenMultiAdapter<MessageBean>(activity, mutableListOf<MessageBean>(), intArrayOf(1010, 9003, 90031), TimeAdapter(), DealWithPromptMessageAdapter(), actionAdapter)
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

    class FriendRequestAgreeClickListener constructor(
            private val adapter: DealWithPromptOperationMessageAdapter,
            private val page: FriendRequestMessagePage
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
            if (item.activityStatus == 7) return

            if (item.operateStatus == 0) {
                return
            }
            page.presenter.updateActivityStatus(arrayListOf(item.messageCode), 1, position)
        }
    }

    class FriendRequestRefuseClickListener constructor(
            private val adapter: DealWithPromptOperationMessageAdapter,
            private val page: FriendRequestMessagePage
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

    class FriendRequestChatClickListener constructor(private val adapter: DealWithPromptOperationMessageAdapter) : ClickGuardListener() {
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
