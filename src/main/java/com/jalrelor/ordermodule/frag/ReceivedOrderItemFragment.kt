/*
 * Shows one status-filtered list of received orders, fetched page by page through
 * OrderOperatePresenter and driven by a SmartRefreshLayout. Pull refresh, load more, becoming
 * visible and several callbacks all set requestPage and reach loadData, and the answer comes back
 * through showReceivedOrder into handleOrderList. handleOrderList replaces or appends rows and
 * records the server's pageNum for the next load more. Row buttons in the adapter show a loading
 * overlay and call the presenter, and the matching ReceivedOrderView callback ends the overlay,
 * then toasts, patches or removes a row, or reloads page 1. EventBus OrderActionEvents from
 * elsewhere either mark the list for refresh or remove a deleted order's rows. All view access
 * goes through viewCache, which onDestroyView empties.
 */
package com.jalrelor.ordermodule.frag

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.eventbugmsg.OrderActionEvent
import com.jalrelor.common.eventbugmsg.OrderCountEvent
import com.jalrelor.common.eventbugmsg.OrderNewIntentBean
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.adapter.ReceivedOrderItemAdapter
import com.jalrelor.ordermodule.bean.AfterFeesIncomeBean
import com.jalrelor.ordermodule.bean.ReceivedOrderBean
import com.jalrelor.ordermodule.mvp.presenter.impl.OrderOperatePresenter
import com.jalrelor.toolslib.dialog.CommonDialog
import com.jalrelor.toolslib.dialog.CustomViewDialog
import com.jalrelor.toolslib.view.TextColorSpanView
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.RouterService
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import app.listeners.ClickGuardListener
import order.view2.ReceivedOrderView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.MapBuilder
import app.util.NumberFormatUtils

class ReceivedOrderItemFragment : BaseMvpFragment<OrderOperatePresenter>(), ReceivedOrderView, OnRefreshLoadMoreListener {
    /**
     * Views looked up by id for the current view hierarchy. It is emptied in onDestroyView so that
     * a recreated layout is not served views from the old one.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Page number reported by the last successful list response. onLoadMore asks for pageNum + 1,
     * so after page 2 has loaded the next request is for page 3.
     */
    private var pageNum: Int = 1
    /**
     * Page of the request in flight. handleOrderList and handleLoadFailure read it to choose
     * between replacing and appending, or between the error view and a toast. Every refresh path
     * sets it to 1 before loading.
     */
    private var requestPage: Int = 1

    /**
     * Read once from the arguments under getArgKey(). requireArguments() throws if the fragment
     * was built without arguments, as newInstance always supplies them. A null status is sent to
     * loadOrders as is, and onEvent's filters match null together with the listed statuses.
     */
    private val statusArg: String? by lazy {
        requireArguments().getString(getArgKey())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_received_order_item
    }

    /** 按 id 查找视图并缓存 */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedView(id: Int): T? {
        // A miss, either because there is no view yet or because the id is not found, returns null
        // without caching, so the next call tries the lookup again.
        var cached = viewCache[id]
        if (cached == null) {
            cached = getView()?.findViewById<View>(id) ?: return null
            viewCache[id] = cached
        }
        // The cast is unchecked under erasure, so asking for the wrong T only fails where the
        // caller uses the result.
        return cached as T
    }

    /**
     * Sizes the refresh layout's first child. Callers pass MATCH_PARENT when the list is empty,
     * logged out or failed, and WRAP_CONTENT when rows are shown.
     */
    private fun setListHeight(viewHigh : Int)
    {
        val layoutParams = findCachedView<ViewGroup>(R.id.receivedOrderRefresh)
        if( layoutParams!=null)
            layoutParams.getChildAt(0).layoutParams.height = viewHigh
    }
    private fun setupRefreshLayout() {
        // Load more starts disabled. handleOrderList turns it on only once a first page with rows
        // arrives.
        findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh)!!.let {
            it.setEnableLoadMore(false)
            it.setEnableRefresh(true)
            it.setEnableAutoLoadMore(true)
        }
    }

    private fun createAdapter(list: ArrayList<ReceivedOrderBean.ListBean>): ReceivedOrderItemAdapter {
        return ReceivedOrderItemAdapter(list).apply {
            // Opens the received-order details route with the row's id as a string under
            // "orderId".
            setOnItemClickListener { adapter, view, position ->
                val item = adapter.data[position]
                val data = item as ReceivedOrderBean.ListBean
                Bundle().apply {
                    putString("orderId", data.getId().toString())
                    NavigationHelper.startActionFromContextWithBundle(this@ReceivedOrderItemFragment.mContext,
                            "/ordermodule/OrderDetailsReceived", this)
                }
            }

            mOnDeleteListener = object : ReceivedOrderItemAdapter.OnDeleteListener {
                override fun onDelete(position: Int) {
                    // The order is taken when the dialog opens, as the list may change before the
                    // confirm.
                    val item = this@apply.getItem(position)
                    CommonDialog.Builder()
                        .setTitleVisible(true).setContentVisible(true).setLeftVisible(true)
                        .setRightVisible(true).setTitle( "确认删除此订单？")
                        .setContent("删除后可以联系客服恢复").setLeftText("取消").setRightText("确定")
                        .setRightListener() { dialog ->
                            if( item != null ) {
                                // Each presenter call started from a row follows the same order: a
                                // transparent loading background, then showNetLoading, then the
                                // request. The view callback that answers calls showNetLoadSuccess
                                // to end the overlay.
                                setNetLoadingBackgroundColor(
                                        ResourcesCompat.getColor(resources, R.color.transparent, null))
                                showNetLoading()
                                // The order id is passed along so onItemAction can find and
                                // remove that row when the call succeeds.
                                mPresenter.updateItemAt(position,item.id.toString())
                            }
                        }
                        .createForFragment(this@ReceivedOrderItemFragment)
                        .showWithTag("item_delete")
                }
            }

            mOnMenuListener = object : ReceivedOrderItemAdapter.OnMenuListener {
                override fun onPrimaryAction(item: ReceivedOrderBean.ListBean) {
                    // The call action does nothing when encryptNo is null. Otherwise that value
                    // goes to RouterService.callPhone.
                    item.encryptNo?.let {
                    NavigationHelper.getService(RouterService::class.java).callPhone(
                            this@ReceivedOrderItemFragment.requireActivity(), it)}
                }

                override fun onPriceUpdate(item: ReceivedOrderBean.ListBean) {
                    // When updateOnlineStatus is 1 the price update is sent at once, without a
                    // dialog. The false first argument is the same flag that the 7000015 retry in
                    // onPriceUpdateFailed sends as true.
                    if (item.updateOnlineStatus == 1) {
                         mPresenter?.let { presenter ->
                             setNetLoadingBackgroundColor(
                                     ResourcesCompat.getColor(resources, R.color.transparent, null))
                             showNetLoading()
                             presenter.updatePrice(false, item.id.toString(), item.updateOnlineMoney, item.updateOnlineId)
                         }
                         return
                    }

                    // Any other status needs updateMoneyStatusName as the dialog text. If it is
                    // null, nothing is shown and nothing is sent.
                    val contentStr = item.updateMoneyStatusName?:return
                    CommonDialog.Builder()
                        .setLeftVisible(true).setRightVisible(true).setContentVisible(true)
                        .setTitleVisible(false)
                        .setLeftText("取消").setRightText("确认").setContent(contentStr)
                        .setRightListener() { dialog ->
                            mPresenter?.let { presenter ->
                                setNetLoadingBackgroundColor(
                                        ResourcesCompat.getColor(resources, R.color.transparent, null))
                                showNetLoading()
                                // Only the confirm button sends bindChange, with the row's id and
                                // changeId. Cancel just closes the dialog.
                                presenter.bindChange(item.id.toString(), item.changeId)
                            }
                        }
                        .createForFragment(this@ReceivedOrderItemFragment)
                        .showWithTag("update_time_and_money")
                }

                // onStartAction sends finishOrder and onEndAction sends confirmOrder for the row's
                // id. Neither asks the user to confirm first.
                override fun onStartAction(item: ReceivedOrderBean.ListBean) {
                    mPresenter?.let { presenter ->
                        setNetLoadingBackgroundColor(
                                ResourcesCompat.getColor(resources, R.color.transparent, null))
                        showNetLoading()
                        presenter.finishOrder(item.id.toString())}
                }

                override fun onEndAction(item: ReceivedOrderBean.ListBean) {
                    mPresenter?.let { presenter ->
                        setNetLoadingBackgroundColor(
                                ResourcesCompat.getColor(resources, R.color.transparent, null))
                        showNetLoading()
                        presenter.confirmOrder(item.id.toString())}
                }
            }
        }
    }

    private fun handleOrderList(data: ReceivedOrderBean?) {
          // If the refresh layout is gone, because the view has been destroyed, the response is
          // dropped and no state changes.
          findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh)
              ?: return

        // Ends the refresh or load more as successful and turns pull refresh back on, which
        // initData switched off for the first load.
        setRefreshState(true, true)
        showNetLoadSuccess()
        // With null data the spinners stop, but the rows and pageNum stay as they were.
        data ?: return
        val list = data.list

        // The cast depends on configRecyclerView having installed the adapter in initView.
        val adapter = findCachedView<RecyclerView>(R.id.receivedOrderRecyclerView)!!.adapter as BaseQuickAdapter<ReceivedOrderBean.ListBean, *>
        // Page 1 replaces the whole list. Any later page is appended.
        if (requestPage == 1) {
            if (list != null && list.size > 0) {
                setListHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                findCachedView<LinearLayout>(R.id.rlOrderCertification)!!.visibility = View.GONE
                findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh)!!.setEnableLoadMore(true)
                adapter.replaceData(list)
                // A page with fewer than 10 rows marks the end. For example, 7 rows stops load
                // more, while exactly 10 rows still allows it, and the next page may then come
                // back empty.
                findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh)!!.setNoMoreData(list.size < 10)
            }else {
                // An empty first page clears the rows, shows the rlOrderCertification block and
                // turns load more off.
                setListHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                adapter.data.clear()
                adapter.notifyDataSetChanged()
                findCachedView<LinearLayout>(R.id.rlOrderCertification)!!.visibility = View.VISIBLE
                findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh)!!.setEnableLoadMore(false)
                findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh)!!.setNoMoreData(false)
            }
            val total = data.total
            // The total is only posted from a first-page response, so appended pages never change
            // the posted count.
            postPageCountEvent(total)
        } else {
            // On a later page a null or empty list appends nothing and sets no-more-data.
            if (list != null && list.size>0) {
                adapter.addData(list)
            }
             findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh)!!.setNoMoreData(list == null || list.size < 10)
        }
        // The next load more follows the page number the server reports, not requestPage.
        pageNum = data.pageNum
    }

    override fun showReceivedOrder(data: ReceivedOrderBean?) {
        handleOrderList(data)}

    /**
     * A price error is handled as a failed list load.
     */
    override fun showPriceError(msg: String?) { handleLoadFailure(msg) }

    /**处理加载失败的情况，显示加载错误视图*/
    private fun handleLoadFailure(msg: String?) {
        val adapter = (findCachedView<RecyclerView>(R.id.receivedOrderRecyclerView) ?: return).adapter as BaseQuickAdapter<*, *>
        // The error view only appears when the first page failed and no rows are shown. In every
        // other case the rows stay and only a toast appears.
        if (requestPage == 1 && adapter.data.size <= 0) {
            setListHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh)!!.setEnableLoadMore(false)
            findCachedView<LinearLayout>(R.id.rlOrderCertification)!!.visibility = View.GONE
            showNetLoadEmpty(msg, R.mipmap.net_error)
            findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh)!!.setNoMoreData(false)
            // Marks the refresh as failed and turns pull refresh off. onRetryData turns it back on
            // before reloading.
            setRefreshState(false, false)
        } else {
            showNetLoadSuccess()
            // The failure is finished, but pull refresh stays available so the user can retry by
            // pulling.
            setRefreshState(false, true)
            ToastUtils.showGrayIfNotEmpty(msg)
        }
    }

    /**
     * Returns true only when skipLogin() returns true. With isShowNull set, an empty list in that
     * state shows the certification block instead of a blank screen.
     */
    private fun checkLoginState(isShowNull : Boolean): Boolean {
        if (skipLogin()) {
            if (isShowNull) {
                findCachedView<RecyclerView>(R.id.receivedOrderRecyclerView)?.adapter?.apply {
                    if( itemCount <= 0) {
                        showNetLoadSuccess()
                        findCachedView<LinearLayout>(R.id.rlOrderCertification)?.visibility = View.VISIBLE
                    }
                }
            }
            return true
        } else {
            // 统一的未登录处理
            findCachedView<RecyclerView>(R.id.receivedOrderRecyclerView)?.adapter?.apply {
                if (itemCount > 0) {
                    (this as BaseQuickAdapter<*, *>).data.clear()
                    notifyDataSetChanged()
                }
            }
            findCachedView<LinearLayout>(R.id.rlOrderCertification)?.visibility = View.GONE
            setRefreshState(true, true)
            findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh)!!.setEnableLoadMore(false)
            findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh)!!.setNoMoreData(false)
            setListHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return false
    }

    /** 设置刷新状态 */
    private fun setRefreshState(isStatus : Boolean, isLoadMore: Boolean) {
        findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh)?.apply {
            setEnableRefresh(isLoadMore)
            finishLoadMore(isStatus)
            finishRefresh(isStatus)
        }
    }

    private fun postPageCountEvent(total: Int) {
        // Sends the total for this fragment's status so that another subscriber can show the
        // count. The type is always 2.
        EventBus.getDefault().post(OrderCountEvent().apply {
            setType(2)
            setNum(total)
            setStatus(statusArg)
        })
    }

    override fun setVisibleOrGone(isStatus : Boolean) {
        // Before the view is created, this only clears mIsRefreashTag and returns without loading.
        if (!mIsCreatStatus) {
            mIsRefreashTag = false
            return
        }
        super.setVisibleOrGone(isStatus)
        if (!checkLoginState(true)) { return }
        // Becoming visible reloads page 1. autoRefresh triggers onRefresh, which runs the login
        // check again and then calls loadData.
        if (isStatus && findCachedView<RecyclerView>(R.id.receivedOrderRecyclerView) != null) {
            requestPage = 1
            findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh)!!.autoRefresh()
        }
    }
    private fun setClick() {
        // Registers this fragment, so onRefresh and onLoadMore below handle the gestures.
        findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh)!!.setOnRefreshLoadMoreListener(this)
        // certificationClickListener is a property initialised at construction, so it is already
        // set when initView calls this.
        findCachedView<TextView>(R.id.txOrderMechanicalCertification)!!.setOnClickListener (certificationClickListener)
        findCachedView<TextView>(R.id.txOrderWorkersCertification)!!.setOnClickListener (certificationClickListener)
    }

    override fun initData() {
        // The first load shows the full loading view. Pull refresh stays off until a result or
        // failure arrives.
        if( !checkLoginState(false)) return
        showNetLoading()
        /**默认刷新处理*/
        requestPage = 1
        findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh)?.setEnableRefresh(false)
        loadData()
    }

    override fun initView() {
        // The adapter must be in place before any list response, because handleOrderList and
        // handleLoadFailure cast it.
        setClick()
        setupRefreshLayout()
        configRecyclerView()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The login check runs with false here, so an empty list does not show the certification
        // block on this path.
        if( !checkLoginState(false)) return
        requestPage = pageNum + 1
        loadData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The login check runs with true, so an empty list in the logged-in state shows the
        // certification block.
        if( !checkLoginState(true)) return
        requestPage = 1
        loadData()
    }

    override fun onRetryData() {
        // A retry always reloads page 1 and turns pull refresh back on, which handleLoadFailure
        // had turned off.
        super.onRetryData()
        requestPage = 1
        findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh)?.setEnableRefresh(true)
        loadData()
    }

    private fun loadData() {
        // Every load sends the same statusArg, together with the current requestPage.
        mPresenter.loadOrders(statusArg, requestPage)
    }

    private fun configRecyclerView() {
        // Starts with an empty list. Rows arrive later through replaceData or addData.
        findCachedView<RecyclerView>(R.id.receivedOrderRecyclerView)!!.adapter = createAdapter(ArrayList())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OrderActionEvent?) {
        event ?: return

        // Most actions only call setIsRefreashTag(true). Some do so only for the statuses listed,
        // with null counted as a match. Only "deleteRecrivedOrder" changes the rows here.
        when (event.getAction()) {
            "cancelReceiveOrder" -> setIsRefreashTag(true)

            "confirm_price_update" -> setIsRefreashTag(true)

            "cancel_offline_to_online_refresh" -> {
                when (statusArg) {
                    null, "3", "4", "5" -> setIsRefreashTag(true)
                }
            }

            "passive_cancel_receive_order" -> {
                when (statusArg) {
                    null, "1", "3", "4", "5" -> setIsRefreashTag(true)
                }
            }

            "confirm_offline_to_online" -> {
                when (statusArg) {
                    null, "3", "4", "5" -> setIsRefreashTag(true)
                }
            }

            "replace_mechanical" -> {
                when (statusArg) {
                    null, "3", "4", "5" -> setIsRefreashTag(true)
                }
            }

            "deleteRecrivedOrder" -> {
                // Removes every row whose id matches the event's orderId. If the list was already
                // empty, or becomes empty, it is marked for refresh.
                if (findCachedView<RecyclerView>(R.id.receivedOrderRecyclerView) == null) {return}

                val adapter = findCachedView<RecyclerView>(R.id.receivedOrderRecyclerView)!!.adapter as BaseQuickAdapter<ReceivedOrderBean.ListBean, *>
                if (adapter.itemCount <= 0) {
                    setIsRefreashTag(true)
                    return
                }

                val params = event.getParams() ?: return
                if (!params.containsKey("orderId")) { return}

                // The orderId value is read as a String, and rows are compared through their id's
                // toString().
                val orderId = params["orderId"] as String
                // 倒序遍历，删除时不影响尚未检查的下标
                for (i in adapter.data.indices.reversed()) {
                    if (TextUtils.equals(orderId, adapter.data[i].id.toString())) {
                        adapter.remove(i)
                    }
                }

                if (adapter.itemCount <= 0) {
                    setIsRefreashTag(true)
                }
            }
        }
    }

    override fun baseSelectChildFragment(orderNewIntentBean: OrderNewIntentBean?) {
        // When a new-intent bean with a count above 0 arrives after creation, page 1 is reloaded.
        super.baseSelectChildFragment(orderNewIntentBean)
        if (!mIsCreatStatus) return
        if( orderNewIntentBean == null) return
        if (orderNewIntentBean.getCount() > 0) {
            requestPage = 1
            findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh)!!.autoRefresh()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super so that the next view hierarchy starts with no cached views.
        viewCache.clear()
    }

    override fun onPriceUpdated(
        isRefreshList: Boolean,
        orderId: String,
        price: Float,
        updateOnlineId: String,
        afterFeesIncomeBean: AfterFeesIncomeBean?
    ) {
        // Shows the offline-to-online confirmation built from afterFeesIncomeBean. A null bean
        // ends the loading overlay and shows nothing.
        findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh)?: return
        showNetLoadSuccess()
        val data: AfterFeesIncomeBean = afterFeesIncomeBean ?: return
        // Starts as isRefreshList. Confirming sets it to false, so the dismiss listener only
        // reloads when the dialog is closed without confirming and the call had asked for a
        // refresh list.
        var clearIsRefresh = isRefreshList

        CustomViewDialog.CustomViewBuilder()
            .setLayoutRes(R.layout.dialog_confirm_offline_to_online)
            .setViewCreatedListener { dialog, contentView ->
                val dialogClick  = object : ClickGuardListener() {
                    override fun onClick(view: View?) {
                        super.onClick(view)
                        val id = lastViewId
                        // lastViewId comes from ClickGuardListener. A value of 0 or less is
                        // ignored.
                        if( id <= 0 ) return
                        when (id) {
                            R.id.left -> { dialog.dismiss() }

                            R.id.right -> {
                                clearIsRefresh = false
                                dialog.dismiss()
                                setNetLoadingBackgroundColor(
                                        ResourcesCompat.getColor(resources, R.color.transparent, null))
                                showNetLoading()
                                // The id sent is data.changeId when isRefreshList is true, and
                                // otherwise the updateOnlineId passed in.
                                mPresenter?.updateOrderPrice(orderId,
                                                 data.platformAmount.toString(),
                                                 if(isRefreshList ) data.changeId else updateOnlineId)
                            }
                        }
                    }
                }
                val cancel = contentView.findViewById<TextView>(R.id.left)
                val confirm = contentView.findViewById<TextView>(R.id.right)
                val title = contentView.findViewById<TextView>(R.id.title)
                val content = contentView.findViewById<TextColorSpanView>(R.id.content)
                val instructions = contentView.findViewById<TextView>(R.id.instructions)

                title.text="确认将线下订单修改为线上订单"
                val amountLabel = "订单金额"
                val amount = NumberFormatUtils.formatFloatStripped(data.platformAmount)
                val incomeLabel ="元，扣除支出手续费后预计收入"
                val money = NumberFormatUtils.formatFloatStripped(data.afterFeesIncome)
                val yuanSuffix ="元"
                val fullText = amountLabel + amount + incomeLabel +money+ yuanSuffix
                // The income figure is coloured by its offset and length. For example, if the
                // amount formats as "100" and the income as "95", the offset is 4 + 3 + 14 = 21
                // and the length is 2.
                content.setClickableColorText(fullText, (amountLabel + amount + incomeLabel).length, money.length, "#E64338")
                instructions.text="说明：线下交易的订单转线上交易后，将关闭原来的订单，重新生产一个新的订单"

                cancel.setOnClickListener(dialogClick)
                confirm.setOnClickListener(dialogClick)
            }.setDismissListener {
                // This runs on every dismiss, including the one that follows confirm, so
                // clearIsRefresh is what keeps confirm from also reloading.
                if( clearIsRefresh && findCachedView<RecyclerView>(R.id.receivedOrderRecyclerView) != null) {
                    requestPage = 1
                    findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh)!!.autoRefresh()
                }
            }.createForFragment(this).showWithTag("confirm_offline_to_online")
    }

    override fun onRequestError(code: Int, msg: String?) {
        findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh)?: return
        showNetLoadSuccess()
        // Only these two codes call autoRefresh before the toast. Every code shows the message.
        if (code == 7000012 || code == 7000050) {
            findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh)?.autoRefresh()
        }
        ToastUtils.showGrayMessage(msg)
    }

    override fun onOrderCancelled(orderId: String) {
        findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh)?: return
        // Marks the matching row with setEndDone and redraws it, without reloading the list.
        findCachedView<RecyclerView>(R.id.receivedOrderRecyclerView)?.adapter?.let { recyclerAdapter ->
            val adapter = recyclerAdapter as ReceivedOrderItemAdapter
            // 找到对应的 item 并更新状态
            val position = adapter.data.indexOfFirst {
                TextUtils.equals(it.id.toString(), orderId)
            }
            // If no row has that id, no row is changed.
            if (position >= 0) {
                // 更新对应 item 的完工状态
                adapter.data[position].setEndDone(true)
            }
            //  局部刷新
            adapter.notifyItemChanged(position)
        }
        showNetLoadSuccess()
        ToastUtils.showGrayMessage("完工申请已发送")
    }

    override fun onOrderFinished(orderId: String) {
        // Reloads page 1 rather than patching a row. The list is only reloaded while the
        // RecyclerView exists.
        findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh) ?: return
        showNetLoadSuccess()
        if (findCachedView<RecyclerView>(R.id.receivedOrderRecyclerView) != null) {
            requestPage = 1
            findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh)!!.autoRefresh()
        }
        ToastUtils.showGrayMessage("转换成线上交易成功")
    }

        override fun onOrderDataLoaded(orderId: String, data: Any?) {
            findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh)?: return
            // Marks the matching row with setStartDone and redraws it, matching the row by id as
            // onOrderCancelled does.
            findCachedView<RecyclerView>(R.id.receivedOrderRecyclerView)?.adapter?.let { recyclerAdapter ->
                val adapter = recyclerAdapter as ReceivedOrderItemAdapter

                // 找到对应的 item 并更新状态
                val position = adapter.data.indexOfFirst {
                    TextUtils.equals(it.id.toString(), orderId)
                }

                if (position >= 0) {
                    // 更新对应 item 的开工状态
                    adapter.data[position].setStartDone(true)
                }

                //  局部刷新
                adapter.notifyItemChanged(position)
            }
        showNetLoadSuccess()
        ToastUtils.showGrayMessage("开工申请已发送")
    }

    override fun showFailure(msg: String?) {
        // Ends the loading overlay and shows the message. The rows stay as they are.
        findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh) ?: return
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    override fun onStatusError(code: Int, msg: String?) {
        // Ends the loading overlay and shows the message, as showFailure does. The code is not
        // used.
        findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh) ?: return
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    /**
     * Removes the row by orderId and ignores position, so a list that changed while the delete
     * dialog was open still loses the right row.
     */
    override fun onItemAction(position: Int, orderId: String) {
        findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh) ?: return
        showNetLoadSuccess()
        findCachedView<RecyclerView>(R.id.receivedOrderRecyclerView)?.adapter?.let { it ->
            (it as ReceivedOrderItemAdapter).apply {
                val index = data.indexOfFirst { item -> TextUtils.equals(item.id.toString(), orderId) }
                if (index >= 0) remove(index)
                // Removing the last row resets to page 1 before calling autoRefresh.
                if (this.itemCount <= 0) { requestPage = 1
                    findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh)?.autoRefresh() }
            }
        }}

    override fun onPriceUpdateFailed(orderId: String, price: String ,updateOnlineId: String, code: Int, msg: String?) {
        findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh)?: return
        showNetLoadSuccess()
        // 7000015 offers a retry through updatePrice with true and a price of 0. 7000016, 7000017
        // and 7000024 show the message and reload page 1 when the dialog closes. Any other code
        // only shows a toast.
        when (code) {
            7000015 -> {
                CommonDialog.Builder()
                    .setTitleVisible(true) // 是否显示标题文字
                    .setContentVisible(false)
                    .setLeftVisible(false).setRightVisible(true) // 是否显示右侧按钮
                    .setTitle(msg)
                    .setRightText("查看最新金额并确认")
                    .setRightListener(){dialog ->
                        val presenter = mPresenter
                        if( presenter != null ) {
                            setNetLoadingBackgroundColor(
                                    ResourcesCompat.getColor(resources, R.color.transparent, null))
                            showNetLoading()
                            // Sends orderId and updateOnlineId as they arrived in this callback,
                            // not values taken from a row.
                            presenter.updatePrice(true, orderId, 0.0f, updateOnlineId)
                        }
                       }
                    .createForFragment(this)
                    .showWithTag("price_once_again_update");
                return
            }

            7000016 -> {
               CommonDialog.Builder()
                    .setTitleVisible(true) // 是否显示标题文字
                    .setContentVisible(false)
                    .setLeftVisible(false).setRightVisible(true) // 是否显示右侧按钮
                    .setTitle(msg)
                    .setRightText("确认")
                       .setDismissListener() {
                           if( findCachedView<RecyclerView>(R.id.receivedOrderRecyclerView) != null) {
                               requestPage = 1
                               findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh)!!.autoRefresh()
                           }
                       }
                       .createForFragment(this)
                     .showWithTag("cancel_update_offline_to_online");
                return
            }

            7000017 -> {
                CommonDialog.Builder()
                    .setTitleVisible(true) // 是否显示标题文字
                    .setContentVisible(false)
                    .setLeftVisible(false).setRightVisible(true) // 是否显示右侧按钮
                    .setTitle(msg)
                    .setRightText("确认")
                    .setDismissListener() {
                        if( findCachedView<RecyclerView>(R.id.receivedOrderRecyclerView) != null) {
                            requestPage = 1
                            findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh)!!.autoRefresh()
                        }
                    }
                    .createForFragment(this)
                    .showWithTag("close_update_offline_to_online");
                return
            }

            7000024 -> {
                CommonDialog.Builder()
                    .setTitleVisible(true) // 是否显示标题文字
                    .setContentVisible(false)
                    .setLeftVisible(false).setRightVisible(true) // 是否显示右侧按钮
                    .setTitle(msg)
                    .setRightText("确认")
                    .setDismissListener() {
                        if( findCachedView<RecyclerView>(R.id.receivedOrderRecyclerView) != null) {
                            requestPage = 1
                            findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh)!!.autoRefresh()
                            }
                    }
                    .createForFragment(this)
                    .showWithTag("close_update_offline_to_online");
                return
            }

            else -> ToastUtils.showGrayMessage(msg)
        }
    }

    override fun onReceiveResult(resp: BaseResp<String>?) {
        findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh) ?: return
        showNetLoadSuccess()
        if (resp != null) {
            // For 500024 the dialog's button reloads the list. Any other response only toasts a
            // non-empty msg, and a null response just ends the loading overlay.
            if (resp.code == 500024) {
                CommonDialog.Builder()
                    .setTitleVisible(true).setTitle(resp.msg)
                    .setContentVisible(false).setLeftVisible(false).setRightVisible(true)
                    .setRightText("查看最新金额")
                    .setRightListener() { dialog ->
                        findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh)?.autoRefresh()
                    }
                    .createForFragment(this)
                    .showWithTag("affirmUpdateError")
                return
            }
            ToastUtils.showGrayIfNotEmpty(resp.msg)
        }
    }

    override fun onOrderRefreshed(orderId: String) {
        // Reloads this list, then posts "confirm_price_update". onEvent answers that action with
        // setIsRefreashTag(true).
        findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh)?.autoRefresh()
        ToastUtils.showGrayMessage("已确认")
        EventBus.getDefault().post(
             OrderActionEvent(  "confirm_price_update", MapBuilder.mapOf("orderId", orderId)) )
    }

    override fun regEvent(): Boolean { return true }

    override fun showWarning(msg: String?) {
        findCachedView<SmartRefreshLayout>(R.id.receivedOrderRefresh) ?: return
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)

    }

    override fun unexpectedlyLogin() {
        super.unexpectedlyLogin()
        // Reapplies the login check, which clears the rows and the load-more state when
        // skipLogin() returns false.
        checkLoginState(true)
    }

    override fun createPresenter(): OrderOperatePresenter {
        return OrderOperatePresenter()
    }

    companion object {
        private val statusKey = "status_key"

        /**
         * This is the way to create the fragment that supplies the status argument read by
         * statusArg. A null status is stored as null.
         */
        fun newInstance(status: String?) = ReceivedOrderItemFragment().apply {
            arguments = Bundle().apply {
                putString(getArgKey(), status)
            }
        }

        fun getArgKey(): String {
            return statusKey
        }
    }

    /**
     * Shared by both certification links. The route depends on which view lastViewId reports, and
     * any other id does nothing.
     */
    private val certificationClickListener = object : ClickGuardListener() {
        override fun onClick(view: View?) {
            super.onClick(view)

            when (lastViewId) {
                R.id.txOrderMechanicalCertification -> NavigationHelper.startActionFromContext(
                        context, "/auth/MachineListPage")
                R.id.txOrderWorkersCertification -> NavigationHelper.startActionFromContext(
                        context, "/auth/certification_list")

            }
        }
    }
}
