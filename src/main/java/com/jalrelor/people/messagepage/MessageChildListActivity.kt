/*
 * Shows one paged message list and hands the per-type work to a BaseMessageComponent that
 * MessageChildFactory picks from listType and messageType. That component supplies the adapter,
 * issues requests and processes loaded pages, while the presenter reports back through the
 * MessageView callbacks here. initView must inject the route extras and build the component before
 * the first request, because messageChild is lateinit. Results end the refresh and load-more
 * indicators and set whether the clear button is enabled. StepEvents 109, 110 and 111 are posted
 * on EventBus, each with messageType as remark.
 */
package com.jalrelor.people.messagepage

import android.view.View
import androidx.core.content.res.ResourcesCompat
import bridge.ServiceRegistry
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.eventbugmsg.StepEvent
import com.jalrelor.people.R
import com.jalrelor.people.authentication.bean.SystemConfigCodeBean
import com.jalrelor.people.messagepage.bean.MessageBean
import com.jalrelor.people.messagepage.bean.MessageListBean
import com.jalrelor.people.messagepage.bean.MessageReadBean
import com.jalrelor.people.messagepage.component.BaseMessageComponent
import com.jalrelor.people.messagepage.component.MessageChildFactory
import com.jalrelor.people.messagepage.mvp.MessageContract
import com.jalrelor.people.messagepage.mvp.MessagePresenterImpl
import com.jalrelor.toolslib.dialog.CommonDialog
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.RealNameCertificationService
import com.evrirex.arouter.service.RouterService
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_message_child_list.*
import lifecycle.PageResumeHandler
import app.listeners.ClickGuardListener
import org.greenrobot.eventbus.EventBus

/**
 * 消息子列表页
 */
@Route(path = "/message/MessageChildListPage")
class MessageChildListActivity : BaseStateBarActivity<MessagePresenterImpl>(), MessageContract.MessageView {

    /*** 页面类型 */
    @JvmField
    @Autowired(name = "type")
    var listType: Int = 0

    /**
     * Filled from the "messageType" route extra; it goes to the factory and is the remark on every
     * posted StepEvent.
     */
    @JvmField
    @Autowired(name = "messageType")
    var messageType: String = ""

    /**
     * Shown in the title bar; stays empty when the extra is absent.
     */
    @JvmField
    @Autowired(name = "title")
    var title: String = ""

    /**
     * Assigned only in configRecyclerView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var messageChild: BaseMessageComponent
    override fun getLayoutId(): Int {
        return R.layout.activity_message_child_list
    }

    override fun createPresenter(): MessagePresenterImpl {
        return MessagePresenterImpl()
    }

    override fun initView() {
        // Must run first so that listType, messageType and title hold the extras before
        // configTitle and the factory read them.
        ARouter.getInstance().inject(this)
        configTitle()
        setClick()
        //配置下拉刷新
        configRefreshLayout()
        //配置RecyclerView
        configRecyclerView()
        // The clear button starts disabled until a load that leaves items in the adapter enables
        // it.
        updateClearButtonState(false)
        //请求数据
        request(true, true, true, false)
    }

    private fun configTitle() {
        appTitleLayout.titleTextView.text = title
    }

    private fun updateClearButtonState(enabled: Boolean) {
        // Returns early if either synthetic view is missing from the layout.
        if (clearMessage == null || clearMessageIm == null) return
        // Enabled uses the darker colour and disabled the lighter grey, and clickability on both
        // views follows the same flag.
        val colorResId = if (enabled) R.color.color_555555 else R.color.color_aaaaaa
        val color = ResourcesCompat.getColor(resources, colorResId, null)
        clearMessage.isClickable = enabled
        clearMessageIm.isClickable = enabled
        clearMessage.setTextColor(color)
        clearMessageIm.setColorFilter(color)
    }

    private fun configRecyclerView() {
        // attach gives the component this activity, the presenter and the type before
        // createAdapter is called.
        messageChild = MessageChildFactory.createChild(listType, messageType)
        messageChild.attach(this, mPresenter, listType)
        mRecyclerView.adapter = messageChild.createAdapter()
        mRecyclerView.addItemDecoration(MessageChildFactory.createItemDecoration(listType, this))
    }

    /*** 点击事件 */
    private fun setClick() {
        //刷新和加载更多监听
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Pull-to-refresh reloads without the loading overlay: (false, false, true, false).
            override fun onRefresh(refreshLayout: RefreshLayout) {
                request(false, false, true, false)
            }

            // Load-more sets only isLoad: (false, false, false, true).
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                request(false, false, false, true)
            }
        })
        val clearClick = object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // Reads lastViewId after super.onClick and acts only on a positive id matching one
                // of the clear views.
                if (lastViewId <= 0) return
                when (lastViewId) {
                    R.id.clearMessage, R.id.clearMessageIm -> {
                        val dialog = CommonDialog.CommonDialogBuilder()
                            .setTitleVisible(false)
                            .setContentVisible(true)
                            .setLeftVisible(true)
                            .setRightVisible(true)
                            .setLeftText("取消")
                            .setRightText("确定")
                            .setContent("确定清空所有消息吗？")
                            .setRightListener {
                                // Shows the overlay with a transparent background, then asks the
                                // component for requestPageTimeSync(true, false).
                                setLoadingState(true, false)
                                messageChild.requestPageTimeSync(true, false)
                            }.createForActivity(this@MessageChildListActivity)
                        dialog.showDialog("clear_message_dialog")
                    }
                }
            }
        }
        // The text and the icon share one listener, so either one opens the same confirm dialog.
        clearMessage.setOnClickListener(clearClick)
        clearMessageIm.setOnClickListener(clearClick)
    }

    /*** 配置下拉刷新 */
    private fun configRefreshLayout() {
        mSmartRefreshLayout.setEnableRefresh(true)
        mSmartRefreshLayout.setEnableLoadMore(true)
    }

    /**
     * Ends both indicators whichever one was running.
     */
    private fun stopRefreshAndLoad() {
        mSmartRefreshLayout?.finishRefresh()
        mSmartRefreshLayout?.finishLoadMore()
    }

    /*** 显示正在加载 */
    fun setLoadingState(isShowLoading: Boolean, isShowBg: Boolean) {
        // Passing false does nothing and does not hide an overlay that is already showing.
        if (isShowLoading) {
            setNetLoadingBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    if (isShowBg) {
                        R.color.white
                    } else {
                        R.color.transparent
                    },
                    null
                )
            )
            showNetLoading()
        }
    }

    /*** 显示结果 */
    fun showListResult(code: Int, msg: String?, isRefresh: Boolean, isLoad: Boolean) {
        // An empty adapter list shows the net_error empty view and disables clear; code, isRefresh
        // and isLoad are not read.
        if (messageChild.createAdapter().getList().size <= 0) {
            showNetLoadEmpty(msg, R.mipmap.net_error, true)
            stopRefreshAndLoad()
            updateClearButtonState(false)
            return
        }
        // A non-empty list keeps its content and shows msg as a toast when it is not empty.
        showNetLoadSuccess()
        stopRefreshAndLoad()
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    /*** 显示空数据 */
    fun showEmptyState(msg: String?, resId: Int) {
        // Unlike showListResult, the empty view here gets false as its third argument and takes
        // the caller's icon.
        showNetLoadEmpty(msg, resId, false)
        stopRefreshAndLoad()
        updateClearButtonState(false)
    }

    /*** 显示加载结果 */
    fun showLoadedState(isRefresh: Boolean, isLoad: Boolean) {
        showNetLoadSuccess()
        stopRefreshAndLoad()
        // For example, 3 items enable clear, and 0 items disable it.
        updateClearButtonState(messageChild.createAdapter().getList().size > 0)
    }

    /**
     * Forwards the four flags to the component. A full first-page load with overlay is (true,
     * true, true, false) in initView, onRetryData and onDeleteSuccess.
     */
    fun request(isShow: Boolean, isShowBg: Boolean, isRefresh: Boolean, isLoad: Boolean) {
        messageChild.requestData(isShow, isShowBg, isRefresh, isLoad)
    }

    override fun onMessageListLoaded(
        data: MessageListBean?,
        isRefresh: Boolean,
        isLoad: Boolean
    ) {
        // Posts event 109 only when a refresh returns data with isReadTag set.
        if (isRefresh && data != null && data.isReadTag) {
            val event = StepEvent.create(109)
            event.setRemark(messageType)
            EventBus.getDefault().post(event)
        }
        // Null or empty pages branch three ways. On load-more the current list stays and the clear
        // state is recomputed. A refresh shows the no-message empty view. A call with neither flag
        // set does nothing.
        if (data == null || data.pageData == null || data.pageData.isEmpty()) {
            if (isLoad) {
                showLoadedState(isRefresh, isLoad)
                return
            }

            if (!isRefresh) return

            showEmptyState(
                resources.getString(R.string.basic_no_msg_text),
                R.mipmap.empty_seven
            )
            return
        }
        // Non-empty pages are left to the component to merge or replace.
        messageChild.handleData(data, isRefresh, isLoad)
    }

    override fun showMessageListError(code: Int, msg: String?, isRefresh: Boolean, isLoad: Boolean) {
        // Errors go to the component, which decides how to show them.
        messageChild.notifyLoadResult(code, msg, isRefresh, isLoad)
    }

    override fun onDeleteSuccess() {
        // Empties the list before posting event 111 and reloading the first page with the overlay.
        messageChild.createAdapter()?.apply {
            setData(arrayListOf())
        }
        EventBus.getDefault().post(StepEvent.create(111).apply {
            setRemark(messageType)
        })
        request(true, true, true, false)
    }

    override fun onDeleteError(code: Int, msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    /**
     * A null result returns before any item changes and before event 110 is posted.
     */
    override fun onMessageReadSuccess(data: MessageReadBean?, messageCodes: List<String>) {
        if (data == null) return
        val adapter = mRecyclerView?.adapter
        if (adapter != null) {
            adapter as JacenMultiAdapter<MessageBean>
            // Zeroes count on every item whose messageCode is in messageCodes. For example, codes
            // ["A"] with items A(3) and B(2) leave A(0) and B(2).
            for (bean in adapter.getList()) {
                val index = messageCodes.indexOf(bean.messageCode)
                if (index > -1) {
                    bean.count = 0
                }
            }
            adapter.notifyDataSetChanged()
        }
        EventBus.getDefault().post(StepEvent.create(110).apply {
            setRemark(messageType)
            // The step index carries the server's unreadNumber.
            setStepIndex(data.unreadNumber)
        })
    }

    fun deleteMessage(messageCode: String) {
        // Sends the single code as a list to markMessagesRead, so success arrives in
        // onMessageReadSuccess.
        mPresenter.markMessagesRead(arrayListOf(messageCode))
    }

    override fun onMessageReadError(msg: String?) {
    }

    override fun showActivityStatusError(code: Int, msg: String?) {
        // Code 600128 offers real-name certification, 19000004 offers a purchase page, and any
        // other code shows msg as a toast.
        if (code == 600128) {
            CommonDialog.CommonDialogBuilder()
                .setTitleVisible(false)
                .setContentVisible(true)
                .setLeftVisible(true)
                .setRightVisible(true)
                .setContent(msg)
                .setLeftText("取消")
                .setRightText("确认")
                .setRightListener {
                    NavigationHelper.getService(RealNameCertificationService::class.java)
                        .startRealNameCertification(null)
                }.createForActivity(this)
                .showDialog("real_name")
        } else if (code == 19000004) {
            CommonDialog.CommonDialogBuilder()
                .setContentVisible(true)
                .setTitleVisible(false)
                .setLeftVisible(true)
                .setRightVisible(true)
                .setLeftText("关闭")
                .setRightText("去购买")
                .setContent(msg)
                .setRightListener {
                    // Shows the overlay with colour 0 while the purchase address config is
                    // fetched. The result arrives in showSystemConfigCode or getSystemCodeError.
                    setNetLoadingBackgroundColor(0)
                    showNetLoading()
                    // The config key depends on whether RouterService reports a Weixin applet.
                    val addressSystemConfigCode = if (NavigationHelper.getService(RouterService::class.java).isWeixinApplet()
                    ) {
                        "GPS_WEIXIN_APPLET_PURCHASE_ADDRESS"
                    } else {
                        "GPS_PURCHASE_ADDRESS"
                    }
                    mPresenter.fetchSystemConfigCode(addressSystemConfigCode)
                }.createForActivity(this)
                .showDialog("error_19000004")
        } else {
            ToastUtils.showGrayMessage(msg)
        }
    }

    override fun onActivityStatusUpdated(activityStatus: Int, position: Int) {
        val adapter = mRecyclerView?.adapter
        if (adapter != null) {
            adapter as JacenMultiAdapter<MessageBean>
            // Sets the new activityStatus, resets operateStatus to 0, then redraws the whole list.
            adapter.getItem(position).apply {
                this.activityStatus = activityStatus
                this.operateStatus = 0
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun showSystemConfigCode(data: SystemConfigCodeBean?) {
        // Hides the overlay before the null check, so it goes away even when no config comes back.
        showNetLoadSuccess()
        if (data == null) return
        // Navigates to the configured value through activityBridge.
        ServiceRegistry.activityBridge.navigate(data.value)
    }

    override fun getSystemCodeError(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    override fun onRetryData() {
        // Retry reloads the first page with the overlay, as initView does.
        super.onRetryData()
        request(true, true, true, false)
    }

    override fun onResume() {
        super.onResume()
        PageResumeHandler.onPageResume(this)
    }
}
