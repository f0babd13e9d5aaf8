/*
 * Base for the message list pages. It turns paged, time-grouped server data into a flat list for a
 * JacenMultiAdapter, putting a 1010 time header before each group. attach must run first, because
 * activity and presenter are lateinit. requestData asks the presenter for a page, and the results
 * come back through handleData or notifyLoadResult, which call the subclass hook first and then
 * update the activity. appendData merges each new batch with the list already shown, so a group
 * split across two pages is tagged as one group.
 */
package com.jalrelor.people.messagepage.component

import com.jalrelor.people.messagepage.MessageChildListActivity
import com.jalrelor.people.messagepage.bean.MessageBean
import com.jalrelor.people.messagepage.bean.MessageListBean
import com.jalrelor.people.messagepage.mvp.MessagePresenterImpl
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import kotlin.properties.Delegates

/**
 * 作用描述：填充器
 */
abstract class BaseMessageComponent(val messageType: String) {

    /**
     * activity and presenter are set only by attach. Calling requestData, handleData,
     * notifyLoadResult or requestPageTimeSync before attach throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var activity: MessageChildListActivity
    protected lateinit var presenter: MessagePresenterImpl
    protected var adapter: JacenMultiAdapter<MessageBean>? = null
    //数据一些属性
    protected var pageTime: String? = null
    protected var readTag = false
    protected var page = 1

    protected var viewType = -1
    abstract fun getItem(position: Int): MessageBean

    /**
     * Reading this before a subclass assigns it throws IllegalStateException. buildMessages reads
     * it to set each message's item type.
     */
    protected var itemViewType by Delegates.notNull<Int>()

    protected abstract fun onLoadFailed(code: Int, message: String?, isClear: Boolean, isLohHuiZhuan: Boolean)
    protected abstract fun onDataLoaded(data: MessageListBean, isClear: Boolean, isHuiZhuan: Boolean)

    // 1010 为时间分组标题条目
    private fun createTimeTag(messageBean: MessageBean): MessageBean {
        // A header bean carries only the group name as its time tag and item type 1010. It is not
        // a real message.
        val timeMessageBean = MessageBean()
        timeMessageBean.set_timeTag(messageBean.getParentGroupName())
        timeMessageBean.set_itemType(1010)
        return timeMessageBean
    }

    /**
     * Group tags: 1 marks the first message of a group and gets a 1010 header before it, 2 marks
     * the last, and 0 marks the ones between. For example, a group of 3 becomes header, 1, 0, 2. A
     * one-message group gets 3, with a header before it.
     */
    private fun buildMessages(lastMessageBean: MessageBean?, messageList: List<MessageListBean.PageDataBean>?): ArrayList<MessageBean> {
        val msgList: ArrayList<MessageBean> = ArrayList<MessageBean>()
        messageList?.let { it ->
            it.forEachIndexed { index, pageDataBean ->
                val size = pageDataBean.getList().size
                pageDataBean.getList().forEachIndexed { msgIndex, messageBean ->
                    messageBean.setParentGroupName(pageDataBean.getGroupName())
                    messageBean.setParentTime(pageDataBean.getTime())
                    // 标记每条消息在分组中的位置
                    if (index == 0 && msgIndex == 0) {
                        // The first message of a batch continues the previous group when the last
                        // shown item has the same parent time. For example, if the last shown item
                        // is in group time T and the new batch opens with two T messages, they get
                        // tags 0 and 2, and no header is added.
                        if (lastMessageBean?.getParentTime() == pageDataBean.getTime()) {
                            val globalPosition = if (size == 1) 2 else 0
                            messageBean.set_messageGroupTag(globalPosition)
                        } else {
                            val globalPosition = if (msgIndex == 0) {
                                if (size == 1) 3 else 1
                            } else if (msgIndex == size - 1) 2 else 0
                            messageBean.set_messageGroupTag(globalPosition)
                        }
                    } else {
                        val globalPosition = if (msgIndex == 0) {
                            if (size == 1) 3 else 1
                        } else if (msgIndex == size - 1) 2 else 0
                        messageBean.set_messageGroupTag(globalPosition)
                    }
                    messageBean.set_itemType(itemViewType)
                    // Headers go only before tags 1 and 3, so a continued group never gets a
                    // second header.
                    if (messageBean.get_messageGroupTag() == 1 || messageBean.get_messageGroupTag() == 3) {
                        val timeMessageBean = createTimeTag(messageBean)
                        msgList.add(timeMessageBean)
                    }
                    msgList.add(messageBean)
                }
            }
        }

        return msgList

    }

    abstract fun createAdapter(): JacenMultiAdapter<MessageBean>


    protected fun appendData(isRefresh: Boolean, data: MessageListBean?) {
        // With no adapter the method does nothing, not even the refresh clear.
        val adapter = this.adapter ?: return
        if (isRefresh) {
            // The clear happens before the null checks, so a refresh with null data or null page
            // data leaves the list empty.
            adapter.setData(ArrayList())
        }
        if (data == null) return
        val list = data.getPageData()
        if (list == null) return
        var lastMessageBean: MessageBean? = null
        // The last shown item is the reference point that buildMessages uses to detect a group
        // continuing across pages.
        if (adapter.itemCount > 0) {
            lastMessageBean = adapter.getItem(adapter.itemCount - 1)
        }
        val messages = buildMessages(lastMessageBean, list)
        if (!messages.isNullOrEmpty()) {
            val startPosition = if (adapter.itemCount == 0) 0 else adapter.itemCount
            // When the batch continues a group, messages[0] is that first message itself, because
            // no header is added before it.
            val firstGroupTag = messages[0].get_messageGroupTag()
            if (adapter.itemCount > 0) {
                val lastGroupTag = adapter.getItem(adapter.itemCount - 1).get_messageGroupTag()
                // If the batch continues the last group (first tag 0 or 2), the old last item is
                // no longer the group's end. A 3 becomes 1 and anything else becomes 0. For
                // example, an old last item tagged 2 followed by a new first item tagged 0 is
                // retagged 0. For a new group the old tag stays.
                adapter.getItem(adapter.itemCount - 1).set_messageGroupTag(if (firstGroupTag == 0 || firstGroupTag == 2) if (lastGroupTag == 3) 1 else 0 else lastGroupTag)
            }
            // startPosition is itemCount in both cases, so the batch is always appended at the
            // end.
            adapter.insertItems(messages,startPosition)
        }

    }

    fun attach(activity: MessageChildListActivity, presenter: MessagePresenterImpl, type: Int) {
        this.activity = activity
        this.presenter = presenter
        this.viewType = type
    }

    fun notifyLoadResult(code: Int, message: String?, isRefresh: Boolean, isHuiZhuan: Boolean) {
        // The subclass reacts to the failure before the activity shows the result.
        onLoadFailed(code, message, isRefresh, isHuiZhuan)
        activity.showListResult(code, message, isRefresh, isHuiZhuan)
    }

    fun handleData(data: MessageListBean, isClear: Boolean, isHuiZhuan: Boolean) {

        if (isClear) {
            // readTag changes only on clearing loads, while page and pageTime follow every
            // response.
            readTag = data.isReadTag()
        }
        page = data.getPage()
        pageTime = data.getPageTime()
        onDataLoaded(data, isClear, isHuiZhuan)
        activity.showLoadedState(isClear, isHuiZhuan)
    }

    fun requestData(showLoading: Boolean, isFirst: Boolean, isRefresh: Boolean, isHuiZhuan: Boolean) {
        activity.setLoadingState(showLoading, isFirst)
        // A first load with loading shown, or a refresh, asks for page 1 with an empty pageTime.
        // With isHuiZhuan it asks for page + 1 with the stored pageTime, so page 3 leads to a
        // request for 4. Otherwise it asks for page 1 with the stored pageTime.
        if (showLoading && isFirst) {
            presenter.loadMessageList(1, messageType, "", isRefresh, isHuiZhuan)
        } else {
            if (isRefresh) {
                presenter.loadMessageList(1, messageType, "", isRefresh, isHuiZhuan)
            } else {
                if (isHuiZhuan) {
                    presenter.loadMessageList(page + 1, messageType, pageTime, isRefresh, isHuiZhuan)
                } else {
                    presenter.loadMessageList(1, messageType, pageTime, isRefresh, isHuiZhuan)
                }
            }
        }

    }

    fun requestPageTimeSync(showLoading: Boolean, isRefresh: Boolean) {
        activity.setLoadingState(showLoading, isRefresh)
        // This local shadows the field. It stays null when there is no adapter, the list is empty,
        // or it holds only 1010 headers. Otherwise it takes the page time of the first real
        // message, which is passed to deleteMessages.
        var pageTime: String? = null
        adapter?.let {
            if (it.itemCount > 0) {
                for (item in it.getList()) {
                    if (item.getIViewItemType() != 1010) {
                        pageTime = item.getPageTime()
                        break
                    }
                }
            }
        }

        presenter.deleteMessages(messageType, "2", pageTime)
    }
}
