/*
 * Drives a message list for one message type: it sets its item view type to 9007 and builds one
 * JacenMultiAdapter that pairs a TimeAdapter with a TenderSubscriptionAdapter. Each loaded
 * MessageListBean page goes to appendData with its refresh flag. A tap on a
 * TenderSubscriptionAdapter row reaches the external listener installed here, which calls
 * activity.deleteMessage for that item unless readTag is set or the item's count is zero or less.
 */
package com.jalrelor.people.messagepage.component.child

import com.jalrelor.people.messagepage.bean.MessageBean
import com.jalrelor.people.messagepage.bean.MessageListBean
import com.jalrelor.people.messagepage.component.BaseMessageComponent
import com.jalrelor.people.messagepage.component.child.adapter.BaseMessageAdapter
import com.jalrelor.people.messagepage.component.child.adapter.TenderSubscriptionAdapter
import com.jalrelor.people.messagepage.component.child.adapter.TimeAdapter
import com.elleren.jacenmultiadapter.JacenMultiAdapter

// 消息列表子类presenter
open class MessageChildListPresenter(messageType: String) : BaseMessageComponent(messageType) {

    protected override fun onLoadFailed(code: Int, msg: String?, isRefresh: Boolean, isLoad: Boolean) {

    }

    protected override fun onDataLoaded(data: MessageListBean, isRefresh: Boolean, isLoad: Boolean) {
        appendData(isRefresh, data)
    }


    init {
        // 9007 is also the second entry of the type array given to the adapter in createAdapter.
        itemViewType = 9007
    }


    override fun createAdapter(): JacenMultiAdapter<MessageBean> {
        if (adapter == null) {
             // The adapter is built only while it is null, so later calls return the existing
             // instance with the same listener.
             adapter = (
                    JacenMultiAdapter(
                            activity,
                            ArrayList<MessageBean>(), intArrayOf(
                            1010,
                            9007
                    ),
                            TimeAdapter(),
                           TenderSubscriptionAdapter().apply {
                               setMExternalItemClickListener(object:BaseMessageAdapter.ItemClickListener{
                                   override fun onClick(position: Int) {
                                       // Example: with readTag false and item.count 3,
                                       // deleteMessage is called with that item's messageCode.
                                       // With count 0, or with readTag true, nothing happens.
                                       if (readTag) {
                                           return
                                       }
                                       // adapter is read again when the click happens, and a null
                                       // value ends the click.
                                       val listAdapter = adapter ?: return
                                       val item = listAdapter.getItem(position)
                                       if (item.count <= 0) return
                                       activity.deleteMessage(item.messageCode)
                                   }
                               })
                           }
                    )
            )
        }
        return adapter!!
    }

    /**
     * Each call builds a new default MessageBean, whatever messageGroupTag is passed.
     */
    override fun getItem(messageGroupTag: Int): MessageBean {
        return MessageBean()
    }
}
