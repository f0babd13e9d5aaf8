package com.jalrelor.people.messagepage.component.child

import com.jalrelor.people.messagepage.bean.MessageBean
import com.jalrelor.people.messagepage.bean.MessageListBean
import com.jalrelor.people.messagepage.component.BaseMessageComponent
import com.jalrelor.people.messagepage.component.child.adapter.CarRemindMessageAdapter
import com.jalrelor.people.messagepage.component.child.adapter.TimeAdapter
import com.elleren.jacenmultiadapter.JacenMultiAdapter

/**
 * Message page whose items use view type 9006.
 */
open class ActivityMessagePage(messageType: String) : BaseMessageComponent(messageType) {
    init {
        itemViewType = 9006
    }
    override fun createAdapter(): JacenMultiAdapter<MessageBean> {
        if (adapter == null) {
            adapter = JacenMultiAdapter<MessageBean>(activity, mutableListOf<MessageBean>(), intArrayOf(1010, 9006), TimeAdapter(), CarRemindMessageAdapter())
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
