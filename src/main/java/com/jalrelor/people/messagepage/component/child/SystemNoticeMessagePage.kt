package com.jalrelor.people.messagepage.component.child

import com.jalrelor.people.messagepage.bean.MessageBean
import com.jalrelor.people.messagepage.bean.MessageListBean
import com.jalrelor.people.messagepage.component.BaseMessageComponent
import com.jalrelor.people.messagepage.component.child.adapter.PreferentialMessageAdapter
import com.jalrelor.people.messagepage.component.child.adapter.TimeAdapter
import com.elleren.jacenmultiadapter.JacenMultiAdapter

/**
 * Message page whose items use view type 9005.
 */
open class SystemNoticeMessagePage(messageType: String) : BaseMessageComponent(messageType) {
    init {
        itemViewType = 9005
    }
    override fun createAdapter(): JacenMultiAdapter<MessageBean> {
        if (adapter == null) {
            adapter = JacenMultiAdapter<MessageBean>(activity, mutableListOf<MessageBean>(), intArrayOf(1010, 9005), TimeAdapter(), PreferentialMessageAdapter())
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
}
