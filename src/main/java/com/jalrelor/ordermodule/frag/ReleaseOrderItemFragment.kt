/*
 * Shows one status tab of released orders in a pull-to-refresh list, loaded page by page through
 * the presenter and kept current by EventBus events. Refresh, load-more, retry and visibility
 * changes set requestPage and call loadOrders, which asks the presenter for that page, filtered by
 * statusArgument. The presenter's view callbacks send results to handleOrderList and failures to
 * showLoadError. Those two methods update the adapter, the refresh layout and pageNum, the page
 * the server last returned, which is the base for the next load-more. Deleting an order goes
 * through a confirm dialog and the presenter, then onReleaseItemAction removes the row.
 */
package com.jalrelor.ordermodule.frag

import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.eventbugmsg.OrderActionEvent
import com.jalrelor.common.eventbugmsg.OrderCountEvent
import com.jalrelor.common.eventbugmsg.OrderNewIntentBean
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.adapter.ReleaseOrderItemAdapter
import com.jalrelor.ordermodule.bean.ReleaseOrderBean
import com.jalrelor.ordermodule.mvp.presenter.impl.ReleaseOrderPresenter
import com.jalrelor.toolslib.dialog.CommonDialog
import com.evrirex.arouter.NavigationHelper
import order.view2.ReleaseOrderView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_release_order_item.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.BundleUtils
import app.util.Logger

class ReleaseOrderItemFragment : BaseMvpFragment<ReleaseOrderPresenter>(), ReleaseOrderView,
    OnRefreshLoadMoreListener {

    /**
     * Read lazily from the arguments under the key newInstance wrote; requireArguments throws if
     * the fragment was built without arguments, and a null status stays null and is passed to the
     * presenter as is.
     */
    private val statusArgument: String? by lazy {
        requireArguments().getString(getArgumentKey())
    }

    private val tag: String = ReleaseOrderItemFragment::class.java.simpleName

    /** 服务器返回的页码 */
    private var pageNum: Int = 1

    /** 请求参数的页码 */
    private var requestPage: Int = 1

    companion object {
        /**
         * The one key shared by newInstance when writing and statusArgument when reading, reached
         * through getArgumentKey.
         */
        private val statusKey: String = "status_key"

        fun newInstance(status: String?): ReleaseOrderItemFragment {
            val fragment = ReleaseOrderItemFragment()
            val bundle = Bundle()
            bundle.putString(getArgumentKey(), status)
            fragment.arguments = bundle
            return fragment
        }

        fun getArgumentKey(): String = statusKey
    }

    /**
     * configRecyclerView must have run before any load result arrives, because later code casts
     * releaseOrderRecyclerView.adapter to BaseQuickAdapter and would fail on a null adapter.
     */
    override fun initView() {
        unNetLoadClick()
        setClick()
        configRefreshLayout()
        configRecyclerView()
    }

    /**
     * When checkLoginState returns false it has already cleared the list and disabled load-more,
     * so no request is sent; otherwise page 1 is requested, as requestPage starts at 1.
     */
    override fun initData() {
        if (!checkLoginState(false)) return
        showNetLoading()
        loadOrders(null)
    }

    /**
     * Ignored until mIsCreatStatus is set; a count above zero goes through onRetryData, which
     * restarts from page 1.
     */
    override fun baseSelectChildFragment(orderNewIntentBean: OrderNewIntentBean?) {
        super.baseSelectChildFragment(orderNewIntentBean)
        if (!mIsCreatStatus) {
            return
        }
        // 有新订单时重新加载
        if (orderNewIntentBean != null && orderNewIntentBean.count > 0) {
            onRetryData()
        }
    }

    /**
     * 订单操作事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OrderActionEvent?) {
        // A null event is ignored; price updates, confirms and cancels only call
        // setIsRefreashTag(true) and do not touch the list here.
        event ?: return
        when (event.action) {
            "update_price_change_real",
            "confirm_project" -> {
                setIsRefreashTag(true)
            }
            "deleteProject" -> {
                // 删除订单
                val adapter = releaseOrderRecyclerView.adapter as BaseQuickAdapter<ReleaseOrderBean.ListEntity, *>
                // With an empty list there is no row to remove, so the tab is only marked for
                // refresh.
                if (adapter.itemCount <= 0) {
                    setIsRefreashTag(true)
                } else {
                    // Missing params or no projectId key ends the handler; a non-String value
                    // under that key makes the cast throw.
                    val map = event.params ?: return
                    if (!map.containsKey("projectId")) {
                        return
                    }
                    val projectId = map["projectId"] as String
                    // 倒序遍历，删除时不影响未遍历项的下标
                    for (index in adapter.data.indices.reversed()) {
                        // itemsId is compared as a string, and every row that matches is removed,
                        // so duplicate rows all go.
                        if (TextUtils.equals(projectId, adapter.data[index].itemsId.toString())) {
                            adapter.remove(index)
                        }
                    }
                    // Removing the last row leaves nothing to show, so the tab is marked for
                    // refresh.
                    if (adapter.itemCount <= 0) {
                        setIsRefreashTag(true)
                    }
                }
            }
            "cancelProject" -> {
                // 取消订单
                setIsRefreashTag(true)
            }
        }
    }

    override fun regEvent(): Boolean {
        return true
    }

    override fun createPresenter(): ReleaseOrderPresenter {
        return ReleaseOrderPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_release_order_item
    }

    /**
     * Asks for pageNum + 1, where pageNum is the page handleOrderList last received: after page 1
     * loads this asks for 2, and if that fails pageNum stays 1, so the next attempt asks for 2
     * again.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (!checkLoginState(false)) return
        requestPage = pageNum + 1
        loadOrders(null)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Passing true lets checkLoginState show the empty placeholder before the request when the
        // list has no rows.
        if (!checkLoginState(true)) return
        requestPage = 1
        loadOrders(null)
    }

    /**
     * autoRefresh on the refresh layout ends in onRefresh, which checks the login state and sends
     * the page-1 request.
     */
    override fun onRetryData() {
        super.onRetryData()
        unNetLoading()
        showNetLoadSuccess()
        requestPage = 1
        releaseOrderRefresh.autoRefresh()
    }

    /**
     * Only shows a toast; the refresh and load-more state is left as it is.
     */
    override fun showLoadFailed(msg: String?) {
        ToastUtils.showGrayMessage(msg)
    }

    override fun showRetryError(msg: String?) {
        // The synthetic view is null once the fragment's view is gone, so nothing is touched then.
        releaseOrderRefresh ?: return
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    /**
     * Before creation, only the refresh tag is cleared; once created and made visible, the list
     * reloads from page 1.
     */
    override fun setVisibleOrGone(isStatus: Boolean) {
        if (!mIsCreatStatus) {
            /** 未创建 */
            mIsRefreashTag = false
            return
        }
        super.setVisibleOrGone(isStatus)
        if (!checkLoginState(true)) return
        if (isStatus && releaseOrderRecyclerView != null) {
            requestPage = 1
            releaseOrderRefresh?.autoRefresh()
        }
    }

    override fun unexpectedlyLogin() {
        super.unexpectedlyLogin()
        // Runs the login check again, so the list is cleared or shows its placeholder to match the
        // current state.
        checkLoginState(true)
    }

    /*** 加载数据 */
    private fun loadOrders(createTime: String?) {
        // createTime is always null from this fragment; the answer returns through the view
        // callbacks below.
        mPresenter.loadOrderPage(statusArgument, requestPage, createTime)
    }

    /*** 创建ADAPTER */
    private fun createAdapter(orders: ArrayList<ReleaseOrderBean.ListEntity>): ReleaseOrderItemAdapter {
        val mAdapter = ReleaseOrderItemAdapter(orders)
        // Opens the detail route with the order id as a string, page 1 and the item's privedexPay
        // flag.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val orderEntity = adapter.getItem(position) as ReleaseOrderBean.ListEntity
            NavigationHelper.startActionFromContextWithBundle(mContext, "/ordermodule/ItemsDetails",
                BundleUtils.bundleOf("id", orderEntity.itemsId.toString(),
                    "page", 1, "privedexPay", orderEntity.privedexPay))
        }

        // Each delete tap opens a confirm dialog tagged "item_delete"; only the right button sends
        // the request.
        mAdapter.mOnDeleteListener = object : ReleaseOrderItemAdapter.OnDeleteListener {
            override fun onDelete(position: Int) {
                // The order is taken when the dialog opens, as the list may change before the
                // confirm.
                val opened = mAdapter.getItem(position)
                CommonDialog.Builder()
                    .setTitleVisible(true)
                    .setContentVisible(true)
                    .setLeftVisible(true)
                    .setRightVisible(true)
                    .setTitle("确认删除此订单？")
                    .setContent("删除后可以联系客服恢复")
                    .setLeftText("取消")
                    .setRightText("确定")
                    .setRightListener {
                        // If the position had no item, nothing is shown and no request is made.
                        opened?.let { item ->
                            setNetLoadingBackgroundColor(ResourcesCompat.getColor(resources,
                                R.color.transparent,
                                null))
                            showNetLoading()
                            // The position captured when the dialog opened is sent to the
                            // presenter and later comes back to onReleaseItemAction, which removes
                            // the row with this order id.
                            mPresenter.onItemActed(position, item.itemsId.toString())
                        }
                    }
                    .createForFragment(this@ReleaseOrderItemFragment)
                    .showDialog("item_delete")
            }
        }

        // Built with this adapter and this fragment; it reads the tapped row from the adapter when
        // called.
        mAdapter.mOnIssueNewOrderListener = IssueOrderClickListener(mAdapter, this)

        return mAdapter
    }

    /*** 点击追加订单 */
    private inner class IssueOrderClickListener(private val adapter: ReleaseOrderItemAdapter,
        private val fragment: ReleaseOrderItemFragment) :
        ReleaseOrderItemAdapter.OnIssueNewOrderListener {
        override fun onIssueNewOrder(position: Int) {
            // A position with no item does nothing; a known itemsType opens the matching publish
            // page with projectId, isNewOrder true and newOrderType 2.
            val orderItem: ReleaseOrderBean.ListEntity? = adapter.getItem(position)
            orderItem?.let {
                val routerPath = when (orderItem.itemsType) {
                // 机械 1,人员 2,公司 3
                    1 -> "/publish/FindMachineActivity"
                    2 -> "/publish/FindWorkersActivity"
                    3 -> "/publish/FindCompanyActivity"
                    else -> null
                }
                routerPath?.let {
                    NavigationHelper.startActivityWithBundle(fragment.requireActivity(),
                        routerPath,
                        BundleUtils.bundleOf("projectId",
                            orderItem.itemsId.toString(),
                            "isNewOrder",
                            true,
                            "newOrderType",
                            2))
                    // Leaves onIssueNewOrder after navigating, so the toast below runs only when
                    // itemsType has no route.
                    return
                }
                ToastUtils.showGrayMessage("类型错误")
            }
        }
    }

    /*** 给RecyclerView设置适配器 */
    private fun configRecyclerView() {
        // The list starts empty and is filled only by handleOrderList or the removal paths.
        releaseOrderRecyclerView.adapter = createAdapter(arrayListOf())
    }

    /*** 设置刷新/加载监听 */
    private fun setClick() {
        releaseOrderRefresh.setOnRefreshLoadMoreListener(this)
    }

    /*** 刷新组件 */
    private fun configRefreshLayout() {
        // Load-more stays off until a first page with rows arrives; auto load-more then fires
        // onLoadMore when the list reaches its end.
        releaseOrderRefresh.setEnableLoadMore(false)
        releaseOrderRefresh.setEnableRefresh(true)
        releaseOrderRefresh.setEnableAutoLoadMore(true)
    }

    /**
     * All four success callbacks are handled the same way, by handleOrderList.
     */
    override fun showReleaseResult(result: ReleaseOrderBean?) {
        handleOrderList(result)
    }

    override fun onReleaseSuccess(result: ReleaseOrderBean?) {
        handleOrderList(result)
    }

    override fun onReleaseUpdated(result: ReleaseOrderBean?) {
        handleOrderList(result)
    }

    override fun showReleaseStatus(result: ReleaseOrderBean?) {
        handleOrderList(result)
    }

    override fun onReleaseFailed(errorMessage: String?) {
        // Only logs; the list and refresh state do not change.
        Logger.info("dev_user", "affirmServiceSuccess > success")
    }

    override fun showReleaseError(message: String?) {
        // These five error callbacks all go to showLoadError.
        showLoadError(message)
    }

    override fun showReleaseWarning(message: String?) {
        showLoadError(message)
    }

    override fun showReleaseMessage(message: String?) {
        showLoadError(message)
    }

    override fun showCancelError(message: String?) {
        showLoadError(message)
    }

    override fun showCancelItemError(message: String?) {
        showLoadError(message)
    }

    override fun showReleaseDraft(result: ReleaseOrderBean?) {
        handleOrderList(result)
    }

    /**
     * The position is received but not used; the row is found by orderId, and the loading overlay
     * from the delete confirm is hidden first.
     */
    override fun onReleaseItemAction(position: Int, orderId: String) {
        releaseOrderRefresh ?: return
        showNetLoadSuccess()
        releaseOrderRecyclerView?.let { view ->
            view.adapter?.let {
                it as ReleaseOrderItemAdapter
                // The row is looked up by its order id, because the list may have changed since
                // the dialog was opened.
                val index = it.data.indexOfFirst { item -> TextUtils.equals(orderId, item.itemsId.toString()) }
                if (index >= 0) {
                    it.remove(index)
                }
                // When the removal empties the list, it reloads from page 1.
                if (it.itemCount <= 0) {
                    requestPage = 1
                    releaseOrderRefresh?.autoRefresh()
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun showLoadError(msg: String?) {
        // Ends refresh and load-more as failed. On page 1 with no rows it shows a full-height
        // error placeholder; otherwise the list is kept and a toast shows. For example, a failed
        // page 3 keeps the rows and sets load-more back to allowed.
        releaseOrderRefresh ?: return
        setRefreshEnabled(false)
        val adapter = releaseOrderRecyclerView.adapter as BaseQuickAdapter<ReleaseOrderBean.ListEntity, *>
        if (requestPage == 1 && adapter.data.size <= 0) {
            setRefreshHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            releaseOrderRefresh.setEnableLoadMore(false)
            showNetLoadEmpty(msg, R.mipmap.net_error, true)
            releaseOrderRefresh.setNoMoreData(false)
        } else {
            showNetLoadSuccess()
            ToastUtils.showGrayIfNotEmpty(msg)
        }

    }

    /**
     * Broadcasts this tab's total with type 1 and its status; it is only called for a first page.
     */
    private fun postOrderCount(total: Int) {
        EventBus.getDefault().post(
            OrderCountEvent().apply {
                setType(1)
                setNum(total)
                setStatus(statusArgument)
            }
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleOrderList(result: ReleaseOrderBean?) {
        releaseOrderRefresh ?: return
        setRefreshEnabled(true)
        showNetLoadSuccess()
        // 如果数据为空
        if (result == null) {
            return
        }
        val items = result.list
        val adapter = releaseOrderRecyclerView.adapter as BaseQuickAdapter<ReleaseOrderBean.ListEntity, *>
        // The branch follows the page number the server returned, not requestPage.
        if (result.pageNum == 1) {
            if (items != null && items.size > 0) {
                setRefreshHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                releaseOrderRefresh.setEnableLoadMore(true)
                adapter.replaceData(items)
                releaseOrderRefresh.setNoMoreData(if (items.size < 20) true else false)
            } else {
                setRefreshHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                adapter.data.clear()
                adapter.notifyDataSetChanged()
                releaseOrderRefresh.setEnableLoadMore(false)
                showNetLoadEmpty("没有订单？快去发布吧！", R.mipmap.empty_seven, false)
                releaseOrderRefresh.setNoMoreData(false)
            }
            // The total is posted even when the first page is empty.
            postOrderCount(result.total)
        } else {
            if (items != null && items.size > 0) {
                adapter.addData(items)
            }
            releaseOrderRefresh.setNoMoreData(if (items == null || items.size < 20) true else false)
        }
        // Load-more builds on this value, so it follows the server's numbering.
        pageNum = result.pageNum
    }

    /*** 检查登录状态，未登录时配置RefreshLayout */
    private fun checkLoginState(isShowNull: Boolean): Boolean {

        // When skipLogin() is true, it returns true and, if asked, shows the empty placeholder for
        // an empty list. Otherwise it clears the rows, ends refresh as successful, disables
        // load-more and returns false, so the caller skips the request.
        if (skipLogin()) {
            if (isShowNull) {
                releaseOrderRecyclerView?.let {
                    if (it.adapter != null && it.adapter!!.itemCount <= 0) {
                        showNetLoadEmpty("没有订单？快去发布吧！", R.mipmap.empty_seven, false)
                    }
                }
            }
            return true
        }
        releaseOrderRecyclerView?.let {
            if (it.adapter != null && it.adapter!!.itemCount > 0) {
                val adapter = it.adapter as BaseQuickAdapter<*, *>
                adapter.data.clear()
                adapter.notifyDataSetChanged()
            }
        }
        setRefreshEnabled(true)
        releaseOrderRefresh.setEnableLoadMore(false)
        releaseOrderRefresh.setNoMoreData(false)
        setRefreshHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        return false
    }

    /**
     * Does not turn refreshing on or off; it ends any running load-more and refresh with the given
     * success flag.
     */
    private fun setRefreshEnabled(isStatus: Boolean) {
        releaseOrderRefresh?.let {
            it.finishLoadMore(isStatus)
            it.finishRefresh(isStatus)
        }
    }

    private fun setRefreshHeight(height: Int) {
        releaseOrderRefresh?.let {
            // Changes the height of the layout's first child: MATCH_PARENT so placeholders fill
            // the space, WRAP_CONTENT when rows are shown.
            it.getChildAt(0).layoutParams.height = height
        }
    }
}
