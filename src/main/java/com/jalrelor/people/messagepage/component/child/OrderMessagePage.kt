package com.jalrelor.people.messagepage.component.child

import com.jalrelor.people.messagepage.bean.MessageBean
import com.jalrelor.people.messagepage.bean.MessageListBean
import com.jalrelor.people.messagepage.component.BaseMessageComponent
import com.jalrelor.people.messagepage.component.child.adapter.OrderAdapter
import com.jalrelor.people.messagepage.component.child.adapter.TimeAdapter
import com.elleren.jacenmultiadapter.JacenMultiAdapter

/**
 * Message page whose items use view type 9002.
 */
open class OrderMessagePage(messageType: String) : BaseMessageComponent(messageType) {
    init {
        itemViewType = 9002
    }

    override fun createAdapter(): JacenMultiAdapter<MessageBean> {
        if (adapter == null) {
            adapter = JacenMultiAdapter<MessageBean>(activity, mutableListOf<MessageBean>(), intArrayOf(1010, 9002), TimeAdapter(), OrderAdapter())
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
