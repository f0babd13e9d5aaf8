package com.jalrelor.people.messagepage.component.child

import com.jalrelor.people.messagepage.bean.MessageBean
import com.jalrelor.people.messagepage.bean.MessageListBean
import com.jalrelor.people.messagepage.component.BaseMessageComponent
import com.jalrelor.people.messagepage.component.child.adapter.BaseMessageAdapter
import com.jalrelor.people.messagepage.component.child.adapter.FriendsCircleAdapter
import com.jalrelor.people.messagepage.component.child.adapter.TimeAdapter
import com.elleren.jacenmultiadapter.JacenMultiAdapter

/**
 * Message page whose items use view type 9008; clicking an item with a count hands its code to the activity.
 */
class LinkMessagePage(messageType: String) : BaseMessageComponent(messageType) {
    init {
        itemViewType = 9008
    }
    override fun createAdapter(): JacenMultiAdapter<MessageBean> {
        if (adapter == null) {
            val linkAdapter = FriendsCircleAdapter()
            linkAdapter.setMExternalItemClickListener(object : BaseMessageAdapter.ItemClickListener {
                override fun onClick(position: Int) {
                    if (readTag) {
                        return
                    }
                    val multiAdapter: JacenMultiAdapter<MessageBean>? = adapter
                    if (multiAdapter != null) {
                        val item = multiAdapter.getItem(position)
                        if (item.count <= 0) {
                            return
                        }
                        activity.deleteMessage(item.messageCode)
                    }
                }
            })
            adapter = JacenMultiAdapter<MessageBean>(activity, mutableListOf<MessageBean>(), intArrayOf(1010, 9008), TimeAdapter(), linkAdapter)
        }
        return adapter!!
    }


    override fun onLoadFailed(code: Int, msg: String?, isRefresh: Boolean, isLoad: Boolean) {
    }

    override fun onDataLoaded(data: MessageListBean, isRefresh: Boolean, isLoad: Boolean) {
        appendData(isRefresh, data)
    }
    override fun getItem(index: Int): MessageBean {
        return MessageBean()
    }
}
