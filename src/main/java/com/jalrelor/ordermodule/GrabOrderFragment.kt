/*
 * Shows a pull-to-refresh list that merges several row kinds into one multi-type RecyclerView
 * adapter: a text carousel, an empty placeholder with an activity banner, grabbable orders and a
 * history section with title and end rows. Presenter callbacks first store their data in fields,
 * then call updateListView, which edits the adapter's list in place and notifies once. Rows from
 * showGrabOrderItem (historyOrders) are tagged ALLOW_GRAB_ORDER, while rows from showOrderList
 * (grabOrders) are tagged HISTORY_GRAB_ORDER. The history section is rebuilt only while no
 * ALLOW_GRAB_ORDER rows are in the list. request checks login first, then cancels pending
 * presenter work and starts either a full refresh or a page load keyed on the last cached order.
 */
package com.jalrelor.ordermodule

import android.content.Intent
import android.text.Html
import android.view.View
import androidx.core.content.res.ResourcesCompat
import bridge.ServiceRegistry
import app.util.BundleUtils
import app.listeners.ClickGuardListener
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.bean.DialogBean
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.dialog.CommonDialog2
import com.jalrelor.common.eventbugmsg.MarkerEvent
import com.jalrelor.common.eventbugmsg.ModeEvent
import com.jalrelor.common.eventbugmsg.PostLoginEvent
import com.jalrelor.common.eventbugmsg.ReservedEvent
import com.jalrelor.common.eventbugmsg.TakeOrderEvent
import com.jalrelor.ordermodule.activity.GrabOrderDetailsActivity
import com.jalrelor.ordermodule.adapter.item.CarouselAdapter
import com.jalrelor.ordermodule.adapter.item.GrabOrderAdapter
import com.jalrelor.ordermodule.adapter.item.GrabOrderHistoryAdapter
import com.jalrelor.ordermodule.adapter.item.GrabOrderHistoryLastAdapter
import com.jalrelor.ordermodule.adapter.item.GrabOrderHistoryTitleAdapter
import com.jalrelor.ordermodule.adapter.item.NullOrderAdapter
import com.jalrelor.ordermodule.adapter.item.OrderBannerAdapter
import com.jalrelor.ordermodule.bean.ActivityBean
import com.jalrelor.ordermodule.bean.GrabOrderBean
import com.jalrelor.ordermodule.mvp.presenter.impl.GrabOrderPresenterImpl
import com.jalrelor.ordermodule.ui_auxiliary.GrabOrderDialogs
import com.jalrelor.toolslib.dialog.CommonDialog
import com.evrirex.arouter.NavigationHelper
import com.elleren.jacenmultiadapter.IViewItem
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import kotlinx.android.synthetic.main.fragment_grab_order.*
import net.evrirex.custom.AppTitleLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import order.view2.GrabOrderListView

/**
 * 订单Fragment
 */
class GrabOrderFragment() : BaseMvpFragment<GrabOrderPresenterImpl>(), GrabOrderListView, OnRefreshLoadMoreListener {
    /**
     * Kept so clearDataOnLogout can stop this item's carousel.
     */
    private var headerItem: CarouselAdapter? = null
    /**
     * Kept so the banner can be stopped on logout or when updateActivityBanner removes the banner
     * row.
     */
    private var activityItem: OrderBannerAdapter? = null
    /**
     * Receives lastOrderId when it is created and again after each refresh in updateGrabList.
     */
    private var historyItem: NullOrderAdapter? = null
    /**
     * Selects which branch finishRefresh takes.
     */
    private var hasMore = false
    /**
     * Filled by showFilterItems; a null result is stored as an empty list.
     */
    private var carouselTexts: ArrayList<String>? = null
    /**
     * Set by showOrderList and rendered as HISTORY_GRAB_ORDER rows; updateGrabList empties it
     * after each grab-list update.
     */
    private var grabOrders: ArrayList<GrabOrderBean.SendOrderBean>? = null
    /**
     * Set by showGrabOrderItem and rendered as ALLOW_GRAB_ORDER rows; its last element supplies
     * the load-more cursor in request.
     */
    private var historyOrders: ArrayList<GrabOrderBean.SendOrderBean>? = null
    /**
     * Replaced only on refresh; its name drives the top prompt and its url is opened when the
     * prompt is tapped.
     */
    private var restrictBean: GrabOrderBean.RestrictBean? = null
    /**
     * Becomes true after the first list response, so onLoadFinished switches from the full error
     * page to a toast.
     */
    private var hasLoaded = false
    /**
     * Banner data; an empty or null value removes the banner row, or keeps it from being added.
     */
    private var activityBeans: ArrayList<ActivityBean>? = null
    /** Id of the order whose cancel is in flight; removeOrderAt finds its row again by it. */
    private var cancelingOrderId = 0

    /**
     * Matching rows are collected first and removed afterwards with one removeAll, so the loop
     * never changes the list it is iterating; the adapter is notified only if something was
     * removed.
     */
    private fun removeHistoryItems() {
        val adapter = mRecyclerView.adapter as JacenMultiAdapter<IViewItem>
        val delList: ArrayList<IViewItem> = ArrayList()
        for (bean in adapter.getList()) {
            val type = bean.iViewItemType
            if (type == GrabOrderBean.HISTORY_GRAB_ORDER || type == GrabOrderBean.HISTORY_GRAB_ORDER_TITLE || type == GrabOrderBean.HISTORY_GRAB_ORDER_LAST) {
                delList.add(bean)
            }
        }
        if (delList.isNotEmpty()) {
            adapter.getList().removeAll(delList)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Removes the row, then scans from the top and stops at the first remaining history order.
     * Example: [carousel, title, A, last] minus A at index 2 finds no order, so title and last are
     * dropped and true tells the caller to refresh. With [carousel, title, A, B, last] the scan
     * stops at B and the method returns false.
     */
    private fun removeItemAt(index: Int): Boolean {
        val adapter = mRecyclerView.adapter as JacenMultiAdapter<IViewItem>
        adapter.removeItem(index)
        val delList = ArrayList<IViewItem>()
        var hasHistory = false
        for (bean in adapter.getList()) {
            val type = bean.iViewItemType
            if (type == GrabOrderBean.HISTORY_GRAB_ORDER) {
                hasHistory = true
                break
            }
            if (type == GrabOrderBean.HISTORY_GRAB_ORDER_TITLE || type == GrabOrderBean.HISTORY_GRAB_ORDER_LAST) {
                delList.add(bean)
            }
        }
        if (!hasHistory) {
            adapter.getList().removeAll(delList)
            adapter.notifyDataSetChanged()
            return true
        }
        return false
    }

    /**
     * With hasMore set, load-more is enabled but marked as having no more data and the refresh
     * indicators are not finished. Otherwise both the refresh and load-more indicators are closed.
     * Either way the loading overlay is then hidden.
     */
    private fun finishRefresh() {
        if (this.hasMore) {
            grabOrderRefresh.setEnableLoadMore(true)
            grabOrderRefresh.setNoMoreData(true)
        } else {
            grabOrderRefresh.finishRefresh()
            grabOrderRefresh.finishLoadMore()
        }
        showNetLoadSuccess()
    }

    /**
     * Runs only when statusProvider reports no login. It wipes the adapter and every cached list,
     * stops the carousel and banner, and hides the top prompt by nulling restrictBean before
     * updateTopPrompt. It then opens login and returns true so request stops early.
     */
    private fun clearDataOnLogout(): Boolean {
        if (!ServiceRegistry.statusProvider.isLoggedIn()) {
            val adapter = mRecyclerView.adapter as JacenMultiAdapter<in IViewItem>
            adapter.getList().clear()
            adapter.notifyDataSetChanged()
            activityItem?.stopBanner()
            headerItem?.stopCarousel()
            restrictBean = null
            updateTopPrompt()
            historyOrders?.clear()
            grabOrders?.clear()
            carouselTexts?.clear()
            activityBeans?.clear()
            ServiceRegistry.statusProvider.toLogin()
            return true
        }
        return false
    }

    /**
     * A refresh loads type "8", the history and the first page with an empty cursor and zeros. A
     * load-more pages from the last cached order instead. With nothing cached, load-more ends at
     * once and shows no more data.
     */
    private fun request(isShowLoading: Boolean, isRefresh: Boolean) {
        if (clearDataOnLogout()) {
            finishRefresh()
            // Retry type 10 is the login button; onOhterRetryData maps it back to the login
            // screen.
            showNetLoadEmpty("您还未登录", R.mipmap.res_icon_empty_unlogin, R.color.white, true, "登录", 10)
            return
        }
        if (isShowLoading) {
            showNetLoading()
        }
        mPresenter.cancelRequests()
        if (isRefresh) {
            mPresenter.loadByType("8")
            mPresenter.loadHistory(isRefresh)
            mPresenter.loadPage(isRefresh, "", 0, 0)
        } else if (!(historyOrders.isNullOrEmpty())) {
            // Example: with 10 cached orders, element 9 gives the createdTime and id used as the
            // cursor for the next page.
            val last = historyOrders!![historyOrders!!.size - 1]
            mPresenter.loadPage(isRefresh, last.createdTime, 0, last.id.toLong())
        } else {
            finishRefresh()
            grabOrderRefresh?.let {
                it.setEnableLoadMore(true)
                it.setNoMoreData(true)
            }
        }
    }

    /**
     * Finds the row whose order id matches the result; if several match, the last one wins, and if
     * none match, income and order code are passed as null. The dialog buttons do nothing, and the
     * int callback scrolls to the top and refreshes. Nothing runs while the fragment has no
     * context.
     */
    private fun showGrabDialog(id: Long, res: BaseResp<Any>) {
        context?.let { ctx ->
            val items = (mRecyclerView.adapter as JacenMultiAdapter<in IViewItem>).getList()

            var target: GrabOrderBean.SendOrderBean? = null
            for (item in items) {
                if (item is GrabOrderBean.SendOrderBean && item.id.toLong() == id) {
                    target = item
                }
            }

            GrabOrderDialogs().handleGrabResult(
                target?.income,
                target?.orderCode,
                res,
                ctx,
                object : CommonDialog2.DialogClickListener {
                    override fun onPositiveClick(dialogButton: DialogBean.DialogButton?) {
                    }

                    override fun onNegtiveClick(dialogButton: DialogBean.DialogButton?) {
                    }
                },
                { _: Int ->
                    scrollToTopAndRefresh()
                }
            )
        }
    }

    /**
     * Does not notify the adapter; updateListView does that. A banner is added only while the
     * placeholder row exists. It is inserted at the placeholder's index, which pushes the
     * placeholder down one place. An existing banner gets the new data, or is removed and stopped
     * when the data is empty.
     */
    private fun updateActivityBanner() {
        val adapter = mRecyclerView.adapter as JacenMultiAdapter<in IViewItem>
        var existingBanner: GrabOrderBean? = null
        var bannerIndex = -1
        var placeholderIndex = -1
        var placeholderFound: GrabOrderBean? = null
        for ((idx, bean) in adapter.getList().withIndex()) {
            if (bean is GrabOrderBean) {
                if (bean.iViewItemType == GrabOrderBean.NO_ALLOW_GRAB_ORDER_VIEW) {
                    placeholderIndex = idx
                    placeholderFound = bean
                }
                if (bean.iViewItemType == GrabOrderBean.BANNER_VIEW) {
                    bannerIndex = idx
                    existingBanner = bean
                }
            }
        }

        if (existingBanner == null) {
            if (placeholderFound != null) {
                if (!activityBeans.isNullOrEmpty()) {
                    val bannerBean = GrabOrderBean()
                    bannerBean.activityBeans = activityBeans
                    bannerBean.setM_view_item(GrabOrderBean.BANNER_VIEW)
                    adapter.getList().add(placeholderIndex, bannerBean)
                }
            }
        } else {
            if (!activityBeans.isNullOrEmpty()) {
                existingBanner.activityBeans = activityBeans
            } else {
                adapter.getList().removeAt(bannerIndex)
                activityItem?.stopBanner()
            }
        }
    }

    /**
     * Reuses an existing carousel row or inserts a new one at index 0. updateGrabList relies on
     * that position when it places the placeholder. The row is added even when the texts are
     * empty.
     */
    private fun updateCarousel() {
        val adapter = mRecyclerView.adapter as JacenMultiAdapter<in IViewItem>
        var target: GrabOrderBean? = null
        for (item in adapter.getList()) {
            if (item is GrabOrderBean && item.iViewItemType == GrabOrderBean.TEXT_CAROUSEL_VIEW) {
                target = item
            }
        }
        if (target == null) {
            val bean = GrabOrderBean()
            bean.carouselTexts = carouselTexts
            bean.setM_view_item(GrabOrderBean.TEXT_CAROUSEL_VIEW)
            adapter.getList().add(0, bean)
        } else {
            target.carouselTexts = carouselTexts
        }
    }

    /**
     * Sorts the current rows into buckets by type before editing. A refresh with orders replaces
     * the grab rows, placeholder, banner and history with the new orders. A refresh without orders
     * keeps the placeholder and banner, then rebuilds history. A load-more appends the page.
     */
    private fun updateGrabList(isRefresh: Boolean) {
        val adapter = mRecyclerView.adapter as JacenMultiAdapter<in IViewItem>
        val grabItems = ArrayList<IViewItem>()
        val historyItems = ArrayList<IViewItem>()
        val emptyItems = ArrayList<IViewItem>()
        val bannerItems = ArrayList<IViewItem>()

        for (item in adapter.getList()) {
            if (item is GrabOrderBean) {
                when (item.iViewItemType) {
                    GrabOrderBean.NO_ALLOW_GRAB_ORDER_VIEW -> emptyItems.add(item)
                    GrabOrderBean.HISTORY_GRAB_ORDER_TITLE, GrabOrderBean.HISTORY_GRAB_ORDER_LAST -> historyItems.add(item)
                    GrabOrderBean.BANNER_VIEW -> bannerItems.add(item)
                }
            }
            if (item is GrabOrderBean.SendOrderBean) {
                when (item.iViewItemType) {
                    GrabOrderBean.HISTORY_GRAB_ORDER -> historyItems.add(item)
                    GrabOrderBean.ALLOW_GRAB_ORDER -> grabItems.add(item)
                }
            }
        }

        if (isRefresh) {
            if (grabItems.isNotEmpty()) {
                adapter.getList().removeAll(grabItems)
            }

            // This case leaves only the carousel, if present, and the fresh orders, because
            // placeholder, banner and history are all removed.
            if (!historyOrders.isNullOrEmpty()) {
                if (emptyItems.isNotEmpty()) {
                    adapter.getList().removeAll(emptyItems)
                }
                if (bannerItems.isNotEmpty()) {
                    adapter.getList().removeAll(bannerItems)
                }
                if (historyItems.isNotEmpty()) {
                    adapter.getList().removeAll(historyItems)
                }
                // The orders are re-tagged before they are added so they render as grabbable rows.
                for (order in historyOrders!!) {
                    order.setM_view_item(GrabOrderBean.ALLOW_GRAB_ORDER)
                }
                adapter.getList().addAll(historyOrders!!)
                // The history rows fed by this list were just removed, so it is emptied as well.
                grabOrders?.clear()
                grabOrderRefresh?.let {
                    it.setEnableLoadMore(true)
                    it.setNoMoreData(false)
                }
                finishRefresh()
                return
            }
            // The placeholder is inserted only if none is present yet, so repeated refreshes do
            // not stack it.
            if (emptyItems.isEmpty()) {
                val listSize = adapter.getList().size
                // 顶部轮播存在时插在其后
                val index = if (listSize > 0 && (adapter.getList()[0] as GrabOrderBean).iViewItemType == GrabOrderBean.TEXT_CAROUSEL_VIEW) {
                    1
                } else 0
                val emptyBean = GrabOrderBean()
                emptyBean.setM_view_item(GrabOrderBean.NO_ALLOW_GRAB_ORDER_VIEW)
                adapter.getList().add(index, emptyBean)
                val beans = activityBeans
                if (!beans.isNullOrEmpty()) {
                    val bannerBean = GrabOrderBean()
                    bannerBean.setM_view_item(GrabOrderBean.BANNER_VIEW)
                    bannerBean.activityBeans = beans
                    // The banner is inserted at the same index after the placeholder, so the order
                    // becomes carousel, banner, placeholder.
                    adapter.getList().add(index, bannerBean)
                }
            }
            // History is rebuilt here even when updateListView was called without its history
            // flag.
            updateHistoryList(isRefresh)
            // The shared lastOrderId is handed to the history item and then reset; updateTopPrompt
            // resets it too.
            historyItem?.lastGrabTime = lastOrderId
            lastOrderId = Long.MAX_VALUE
        } else {
            // A null page leaves the footer alone. An empty page marks no more data, and a
            // non-empty page is appended as grabbable rows.
            val orders = historyOrders
            if (orders != null) {
                if (orders.isNotEmpty()) {
                    for (order in orders) {
                        order.setM_view_item(GrabOrderBean.ALLOW_GRAB_ORDER)
                    }
                    adapter.getList().addAll(orders)
                }
                grabOrderRefresh?.let {
                    it.setEnableLoadMore(true)
                    it.setNoMoreData(orders.isEmpty())
                }
            }
            grabOrders?.clear()
        }
        finishRefresh()
    }

    companion object {
        /**
         * Lives in the companion, so every instance of this fragment shares one value;
         * Long.MAX_VALUE is the reset state.
         */
        var lastOrderId: Long = java.lang.Long.MAX_VALUE
        /**
         * A refresh that yields at least this many history orders gets an end row after them.
         */
        const val PAGE_SIZE = 10
    }

    /**
     * On refresh, old title, order and end rows are removed, and any ALLOW_GRAB_ORDER rows are
     * noted. History is rebuilt from grabOrders only when none were noted, so it never appears
     * beside grabbable orders. On load-more the indicators are finished first, and the orders are
     * always appended.
     */
    private fun updateHistoryList(isRefresh: Boolean) {
        val adapter = mRecyclerView.adapter as JacenMultiAdapter<in IViewItem>
        val toDeleteGrab = ArrayList<IViewItem>()
        if (isRefresh) {
            val toDeleteHistory = ArrayList<IViewItem>()
            for (item in adapter.getList()) {
                if (item is GrabOrderBean) {
                    when (item.iViewItemType) {
                        GrabOrderBean.HISTORY_GRAB_ORDER_TITLE -> toDeleteHistory.add(item)
                        GrabOrderBean.HISTORY_GRAB_ORDER_LAST -> toDeleteHistory.add(item)
                    }
                } else if (item is GrabOrderBean.SendOrderBean) {
                    when (item.iViewItemType) {
                        GrabOrderBean.HISTORY_GRAB_ORDER -> toDeleteHistory.add(item)
                        GrabOrderBean.ALLOW_GRAB_ORDER -> toDeleteGrab.add(item)
                    }
                }
            }
            if (!toDeleteHistory.isEmpty()) {
                adapter.getList().removeAll(toDeleteHistory)
            }
        } else {
            finishRefresh()
        }

        if (toDeleteGrab.isEmpty()) {
            val orders = grabOrders
            if (orders != null) {
                val list = adapter.getList()
                // The title row is added only on refresh and only when there are orders to show
                // under it.
                if (isRefresh && !orders.isEmpty()) {
                    val bean = GrabOrderBean()
                    bean.setM_view_item(GrabOrderBean.HISTORY_GRAB_ORDER_TITLE)
                    list.add(bean)
                }
                for (order in orders) {
                    order.setM_view_item(GrabOrderBean.HISTORY_GRAB_ORDER)
                }
                // 末尾是结束项时插在它前面
                val insertIndex = if (orders.isEmpty()) {
                    0
                } else {
                    if ((list.last() as IViewItem).iViewItemType == GrabOrderBean.HISTORY_GRAB_ORDER_LAST) {
                        list.size - 1
                    } else {
                        list.size
                    }
                }
                list.addAll(insertIndex, orders)
                // Example: a refresh with 10 orders yields title, 10 orders, end row; 9 orders get
                // no end row.
                if (isRefresh && orders.size >= PAGE_SIZE) {
                    val endBean = GrabOrderBean()
                    endBean.setM_view_item(GrabOrderBean.HISTORY_GRAB_ORDER_LAST)
                    list.add(endBean)
                }
                // Load-more is switched off whenever a history page has been placed.
                grabOrderRefresh?.let {
                    it.setEnableLoadMore(false)
                    it.setNoMoreData(false)
                }
            }
        }
    }

    /**
     * Synchronized on the fragment. It applies carousel, history, grab and banner updates in that
     * order, then notifies once, because those helpers edit the list without notifying. The banner
     * goes last so it can see a placeholder that updateGrabList just inserted.
     */
    @Synchronized
    private fun updateListView(isRefresh: Boolean, isUpdateCarousel: Boolean, isUpdateHistory: Boolean, isUpdateGrab: Boolean, isUpdateBanner: Boolean) {
        if (isUpdateCarousel) {
            updateCarousel()
        }
        if (isUpdateHistory) {
            updateHistoryList(isRefresh)
        }
        if (isUpdateGrab) {
            updateGrabList(isRefresh)
        }
        if (isUpdateBanner) {
            updateActivityBanner()
        }
        (mRecyclerView.adapter as JacenMultiAdapter<in IViewItem>).notifyDataSetChanged()
    }

    /**
     * A non-empty name is shown as HTML and also resets the shared lastOrderId; a null or empty
     * name hides the prompt.
     */
    private fun updateTopPrompt() {
        val name = restrictBean?.name
        if (!name.isNullOrEmpty()) {
            top_prompt.visibility = View.VISIBLE
            top_prompt_text.text = Html.fromHtml(name)
            lastOrderId = Long.MAX_VALUE
            return
        }
        top_prompt.visibility = View.GONE
    }

    /**
     * Scrolls only when rows exist. autoRefresh then makes the layout call onRefresh, which runs a
     * full request.
     */
    private fun scrollToTopAndRefresh() {
        mRecyclerView?.let { rv ->
            rv.adapter?.let { adapter ->
                if (adapter.itemCount > 0) {
                    rv.scrollToPosition(0)
                }
            }
        }
        grabOrderRefresh?.autoRefresh()
    }

    /**
     * The instance is kept in headerItem so the carousel can be stopped on logout.
     */
    private fun createOrderItem(): CarouselAdapter {
        headerItem = CarouselAdapter()
        return headerItem!!
    }

    /**
     * The tool item is given the adapter after construction, because that adapter is built from
     * the same item array. Item views are listed in the same order as the view types in the array.
     */
    private fun createAdapter(): JacenMultiAdapter<in IViewItem> {
        val toolItem = createToolItem()
        val adapter = JacenMultiAdapter<IViewItem>(
            context, ArrayList(),
            intArrayOf(GrabOrderBean.ALLOW_GRAB_ORDER, GrabOrderBean.HISTORY_GRAB_ORDER, GrabOrderBean.HISTORY_GRAB_ORDER_TITLE, GrabOrderBean.TEXT_CAROUSEL_VIEW, GrabOrderBean.NO_ALLOW_GRAB_ORDER_VIEW, GrabOrderBean.BANNER_VIEW, GrabOrderBean.HISTORY_GRAB_ORDER_LAST),
            *arrayOf(
                toolItem,
                createDeleteItem(),
                createDeleteAllItem(),
                createOrderItem(),
                createHistoryItem(),
                createActivityItem(),
                GrabOrderHistoryLastAdapter()
            )
        )
        toolItem.setAdapter(adapter)
        return adapter
    }

    /**
     * The back view's listener is cleared. The right text opens the order activity at page 0 and
     * child index -1, and the top prompt opens restrictBean's url when it has one. Each handler
     * acts only after super.onClick leaves lastViewId positive.
     */
    private fun setClick() {
        mAppTitleLayout.appBackView.setOnClickListener(null)
        mAppTitleLayout.appRightTv.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                NavigationHelper.navigate(
                    this@GrabOrderFragment.context, "/ordermodule/OrderActivtiy",
                    BundleUtils.bundleOf("pageIndex", 0, "pageChildIndex", -1)
                )
            }
        })

        top_prompt.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                restrictBean?.url?.let { url ->
                    ServiceRegistry.activityBridge.openUrl(url)
                }
            }
        })
    }

    /**
     * The adapter is bound here, before any request or callback reads mRecyclerView.adapter.
     */
    override fun initView() {
        initRefreshLayout()
        bindAdapter()
        setClick()
    }

    override fun regEvent(): Boolean {
        return true
    }

    /**
     * This fragment receives both refresh and load-more callbacks, and load-more also fires
     * automatically.
     */
    private fun initRefreshLayout() {
        grabOrderRefresh.setEnableRefresh(true)
        grabOrderRefresh.setEnableLoadMore(true)
        grabOrderRefresh.setEnableAutoLoadMore(true)
        grabOrderRefresh.setOnRefreshLoadMoreListener(this)
    }

    /**
     * The instance is kept in activityItem so the banner can be stopped later.
     */
    private fun createActivityItem(): OrderBannerAdapter {
        activityItem = OrderBannerAdapter()
        return activityItem!!
    }

    /**
     * The row position comes from the tag_eight view tag, and a missing tag ends the click. The
     * order id is stored before the presenter call so removeOrderAt can find the row even if it
     * has moved by then.
     */
    private fun createDeleteItem(): GrabOrderHistoryAdapter {
        val orderHistoryAdapter = GrabOrderHistoryAdapter()
        orderHistoryAdapter.mOnDeleteClick = object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                if (v == null) return
                val position = (v.getTag(R.id.tag_eight) ?: return) as Int
                val adapter = mRecyclerView.adapter as JacenMultiAdapter<IViewItem>
                val bean = adapter.getItem(position) as GrabOrderBean.SendOrderBean
                setNetLoadingBackgroundColor(ResourcesCompat.getColor(resources, R.color.transparent, null))
                showNetLoading()
                cancelingOrderId = bean.id
                mPresenter.onItemChecked(position, bean.id.toString())
            }
        }
        return orderHistoryAdapter
    }

    /**
     * Asks for confirmation first. Confirming shows a transparent loading overlay and calls
     * reload; onHistoryCleared later removes the rows.
     */
    private fun createDeleteAllItem(): GrabOrderHistoryTitleAdapter {
        val adapter = GrabOrderHistoryTitleAdapter()
        adapter.mOnDeleteCLick = object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                CommonDialog.Builder()
                    .setTitleVisible(false)
                    .setContentVisible(true)
                    .setLeftVisible(true)
                    .setRightVisible(true)
                    .setContent("确认删除全部历史派单吗？")
                    .setLeftText("取消")
                    .setRightText("确认")
                    .setRightListener { _ ->
                        setNetLoadingBackgroundColor(ResourcesCompat.getColor(resources, R.color.transparent, null))
                        showNetLoading()
                        mPresenter.reload()
                    }
                    .createForFragment(this@GrabOrderFragment)
                    .showWithTag("delete_all_grab_order_history")
            }
        }
        return adapter
    }

    /**
     * The position comes from the tag_one view tag. The grab button opens a prompt whose confirm
     * callback calls loadItems with the order id and method. Any other view opens the details
     * activity with the id as a long.
     */
    private fun createToolItem(): GrabOrderAdapter {
        val toolItem = GrabOrderAdapter()
        toolItem.mToolOnClickListener = object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                if (v == null) return

                if (lastViewId == R.id.grab) {
                    val position = (v.getTag(R.id.tag_one) ?: return) as Int
                    val adapter = mRecyclerView.adapter as JacenMultiAdapter<IViewItem>
                    val bean = adapter.getItem(position) as GrabOrderBean.SendOrderBean
                    context?.let { ctx ->
                        GrabOrderDialogs().showGrabOrderPrompt(
                            ctx, bean.typeName, bean.orderInfoList, bean.itemsDate, bean.address,
                            bean.method, bean.id.toLong(), bean.itemsType, bean.income, bean.description
                        ) { id: Long, method: Int ->
                            setNetLoadingBackgroundColor(ResourcesCompat.getColor(resources, R.color.transparent, null))
                            showNetLoading()
                            mPresenter.loadItems(id, method)
                        }
                    }
                } else {
                    val position = (v.getTag(R.id.tag_one) ?: return) as Int
                    val adapter = mRecyclerView.adapter as JacenMultiAdapter<IViewItem>
                    val bean = adapter.getItem(position) as GrabOrderBean.SendOrderBean
                    startActivity(
                        Intent(
                            v.context,
                            GrabOrderDetailsActivity::class.java
                        ).putExtras(BundleUtils.bundleOf("orderId", bean.id.toLong()))
                    )
                }
            }
        }
        return toolItem
    }

    /**
     * The new item starts with the current shared lastOrderId.
     */
    private fun createHistoryItem(): NullOrderAdapter {
        historyItem = NullOrderAdapter()
        historyItem!!.lastGrabTime = lastOrderId
        return historyItem!!
    }

    /**
     * Removes every history row locally, then refreshes so the list matches the server.
     */
    override fun onHistoryCleared() {
        showNetLoadSuccess()
        removeHistoryItems()
        scrollToTopAndRefresh()
        ToastUtils.showGrayMessage("已删除")
    }

    /**
     * The restriction and top prompt change only on refresh. A null response becomes an empty
     * order list, which on refresh leads to the placeholder.
     */
    override fun showGrabOrderItem(isRefresh: Boolean, response: GrabOrderBean?) {
        hasLoaded = true
        if (isRefresh) {
            restrictBean = response?.getRestrict()
            updateTopPrompt()
        }
        historyOrders = response?.getSendOrder() ?: ArrayList()
        updateListView(isRefresh, false, false, true, false)
    }

    /**
     * Always treated as a refresh, and only the banner step runs.
     */
    override fun showActivityList(activities: ArrayList<ActivityBean>?) {
        activityBeans = activities
        updateListView(true, false, false, false, true)
    }

    /**
     * Example: a failure on the very first load shows the full error page; a failed
     * pull-to-refresh after data has loaded only toasts and closes the indicator.
     */
    override fun onLoadFinished(isRefresh: Boolean, message: String?) {
        if (hasLoaded && isRefresh) {
            ToastUtils.showGrayMessage(message)
            finishRefresh()
        } else {
            showNetErrorMsg(message)
        }
    }

    /**
     * Only the carousel step runs, so isRefresh has no effect here.
     */
    override fun showFilterItems(filterRule: ArrayList<String>?) {
        carouselTexts = filterRule ?: ArrayList()
        updateListView(false, true, false, false, false)
    }

    /**
     * Hides the loading overlay before showing the result dialog for that order.
     */
    override fun onOrderStatusResult(orderCode: Long, response: BaseResp<Any>) {
        showNetLoadSuccess()
        showGrabDialog(orderCode, response)
    }

    override fun showMessage(message: String?) {
    }

    /**
     * The row is found again by the cancelled order's id, because a refresh or load-more may have
     * moved it since the delete was tapped.
     */
    override fun removeOrderAt(index: Int) {
        // indexOfFirst returns -1 when the order is gone. The cast runs only after the type check
        // passes, because && evaluates left to right.
        removeHistoryOrderAt((mRecyclerView.adapter as JacenMultiAdapter<IViewItem>).getList().indexOfFirst {
            it.iViewItemType == GrabOrderBean.HISTORY_GRAB_ORDER && (it as GrabOrderBean.SendOrderBean).id == cancelingOrderId })
    }

    /**
     * A negative index skips removal but still shows the toast. A refresh follows only when the
     * last history order was removed.
     */
    private fun removeHistoryOrderAt(index: Int) {
        showNetLoadSuccess()
        if (index >= 0 && removeItemAt(index)) {
            scrollToTopAndRefresh()
        }
        ToastUtils.showGrayMessage("已删除")
    }

    /**
     * Handled the same way as onOrderStatusResult.
     */
    override fun onReceiveOrderResult(orderCode: Long, response: BaseResp<Any>) {
        showNetLoadSuccess()
        showGrabDialog(orderCode, response)
    }

    /**
     * Hides the loading overlay and toasts the message only when it is not empty.
     */
    override fun showLoadError(errorMsg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayIfNotEmpty(errorMsg)
    }

    override fun onListLoadFailed(isRefresh: Boolean, message: String?) {
    }

    /**
     * A null list is stored as empty, and only the history step runs.
     */
    override fun showOrderList(isRefresh: Boolean, list: ArrayList<GrabOrderBean.SendOrderBean>?) {
        grabOrders = list ?: ArrayList()
        updateListView(isRefresh, false, true, false, false)
    }

    override fun showFailure(errorMsg: String?) {
    }

    override fun showEmptyMessage(errorMsg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayIfNotEmpty(errorMsg)
    }

    /**
     * Becoming visible always scrolls to the top and refreshes.
     */
    override fun setVisibleOrGone(isStatus: Boolean) {
        super.setVisibleOrGone(isStatus)
        if (isStatus) {
            scrollToTopAndRefresh()
        }
    }

    private fun bindAdapter() {
        mRecyclerView.setAdapter(createAdapter())
    }

    override fun createPresenter(): GrabOrderPresenterImpl {
        return GrabOrderPresenterImpl()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_grab_order
    }

    /**
     * The first load shows the loading view; later refreshes rely on the pull indicator instead.
     */
    override fun initData() {
        request(true, true)
    }

    /**
     * Load-more never shows the loading view.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        request(false, false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        request(false, true)
    }

    /**
     * Type 10 is the login button from request's not-logged-in page.
     */
    override fun onOhterRetryData(retryType: Int) {
        super.onOhterRetryData(retryType)
        if (retryType == 10) {
            ServiceRegistry.statusProvider.toLogin()
        }
    }

    /**
     * Retries with a full refresh.
     */
    override fun onRetryData() {
        super.onRetryData()
        request(false, true)
    }

    /**
     * Mode 1 clears every history row. Mode 2 removes the history order whose id equals the event
     * value, and values of zero or below are ignored. If several rows match, the last one is
     * removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteGrabOrderHistory(event: ModeEvent?) {
        event?.mode?.let { mode ->
            if (mode == 1) {
                removeHistoryItems()
                return
            }
            if (mode == 2) {
                val id = event.value
                if (id <= 0) return
                val adapter = mRecyclerView.adapter as JacenMultiAdapter<IViewItem>
                var targetIndex = -1
                for ((idx, item) in adapter.getList().withIndex()) {
                    if (item.iViewItemType == GrabOrderBean.HISTORY_GRAB_ORDER && (item as GrabOrderBean.SendOrderBean).id.toLong() == id.toLong()) {
                        targetIndex = idx
                    }
                }
                if (targetIndex > -1) {
                    removeHistoryOrderAt(targetIndex)
                }
            }
        }
    }

    /**
     * Re-posts a login event, then refreshes at once if the fragment is visible, or sets
     * mIsRefreashTag otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLogin(event: ReservedEvent?) {
        PostLoginEvent.postLoginEvent("", 0)
        if (mIsNowVisibleOrGoneStatus) {
            scrollToTopAndRefresh()
        } else {
            mIsRefreashTag = true
        }
    }

    /**
     * Refreshes now if visible; otherwise sets mIsRefreashTag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefresh(event: TakeOrderEvent?) {
        if (mIsNowVisibleOrGoneStatus) {
            scrollToTopAndRefresh()
        } else {
            mIsRefreashTag = true
        }
    }

    /**
     * Refreshes now if visible; otherwise sets mIsRefreashTag. After a logout, that refresh goes
     * through request's login check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUnLogin(event: MarkerEvent?) {
        if (mIsNowVisibleOrGoneStatus) {
            scrollToTopAndRefresh()
        } else {
            mIsRefreashTag = true
        }
    }
}
