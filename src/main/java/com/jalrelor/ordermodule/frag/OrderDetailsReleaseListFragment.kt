/*
 * Shows the orders under one parent order id, loading them through OrderChildPresenter and
 * handling its OrderChildView callbacks. Every load, whether from initData, pull-to-refresh, retry
 * or setVisibleOrGone, goes through loadOrderList. onReceivedSuccess then fills the adapter, sets
 * the confirm button, prompt and share data, and posts the row count on EventBus. Row menu tags
 * and the delete icon start navigation, calls, a settlement dialog or presenter requests, whose
 * results come back through the other callbacks. Most EventBus actions only call
 * setIsRefreashTag(true) so that setVisibleOrGone reloads later, while "deleteReleaseOrder"
 * removes the matching row at once.
 */
package com.jalrelor.ordermodule.frag

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ClickGuardListener
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import app.util.BundleUtils
import app.util.MapBuilder
import app.util.NumberFormatUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.common.base.bean.ShareBean
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.eventbugmsg.EventMessage
import com.jalrelor.common.eventbugmsg.OrderCountEvent
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.activity.UpdateOrderTimeLimitActivity
import com.jalrelor.ordermodule.adapter.OrderDetailsReleaseListAdapter
import com.jalrelor.ordermodule.bean.OrderChildItemBean
import com.jalrelor.ordermodule.mvp.presenter.impl.OrderChildPresenter
import com.jalrelor.ordermodule.tools.ChildClickToggleListener
import com.jalrelor.toolslib.dialog.CommonDialog
import com.jalrelor.toolslib.dialog.CustomViewDialog
import com.jalrelor.toolslib.view.TextColorSpanView
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.RouterService
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import order.view2.OrderChildView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderDetailsReleaseListFragment : BaseMvpFragment<OrderChildPresenter>(), OrderChildView, OnRefreshLoadMoreListener {


    /**
     * Read lazily from the arguments on first use, so the arguments are only touched after the
     * fragment has them. A null status, meaning no value was passed, is the one case in which
     * onReceivedSuccess enables the confirm button.
     */
    private val statusLazy = lazy {
        requireArguments().getString(KEY_STATUS)
    }
    private val status: String?
        get() = statusLazy.value
    private val TAG = OrderDetailsReleaseListFragment::class.java.simpleName
    /**
     * Cleared by every load that shows the loading overlay and replaced by each non-empty result.
     * getShareBean therefore returns null from such a load until data arrives.
     */
    private var shareBean: OrderChildItemBean.ShareBean? = null
    /**
     * Taken from the "all_id" argument in initView, or kept from setOrderId when that argument is
     * null. loadOrderList sends no request while this is null.
     */
    private var orderId: String? = null
    /**
     * Set from the last non-empty load. While it is null, menu tag 4 opens no settlement dialog.
     */
    private var confirmMessage: String? = null
    /**
     * Falls back to confirmMessage when the response has none. While both are null, the tvButton
     * click shows nothing.
     */
    private var confirmAllMessage: String? = null
    /**
     * Must be set before configRecyclerView, because createAdapter passes it into the adapter's
     * constructor. It also decides whether the settlement dialog shows tv_gjr_help_pay.
     */
    private var craftsmanPay = false



    /**
     * isShowLoading chooses between the white full-page loading view and a silent reload.
     * isUpdateProject goes to the presenter and comes back in onReceivedSuccess, where it decides
     * whether "confirm_project" is posted.
     */
    private fun loadOrderList(isShowLoading: Boolean = true, isUpdateProject: Boolean = false) {
        if (isShowLoading) {
            shareBean = null
            setNetLoadingBackgroundColor(resources.getColor(R.color.white))
            showNetLoading()
        }
        // Clearing the flag before the request consumes any pending reload request, so only events
        // that arrive after this call can trigger another reload in setVisibleOrGone.
        mIsRefreashTag = false
        orderId?.let { mPresenter.updateStatus(it, status, isUpdateProject) }
    }

    /**
     * Posts type 3 together with this fragment's status so that receivers can tell which list the
     * count belongs to. It is called with 0 for an empty result and with the list size otherwise.
     */
    private fun postOrderCount(rowCount: Int) {
        val countEvent = OrderCountEvent()
        countEvent.type = 3
        countEvent.status = status
        countEvent.num = rowCount
        EventBus.getDefault().post(countEvent)
    }

    /**
     * The item click opens the order details screen, the menu listener dispatches on each menu
     * entry's tag, and the child-click listener handles only the delete icon.
     */
    private fun createAdapter(initData: ArrayList<OrderChildItemBean.OrderListBean>) =
        OrderDetailsReleaseListAdapter(requireContext(), initData, craftsmanPay).apply {
            setOnItemClickListener { adapter, _, position ->
                val inforBean = adapter.getItem(position) as OrderChildItemBean.OrderListBean
                val bundle = Bundle()
                bundle.putString("id", inforBean.id.toString())
                NavigationHelper.startActionFromContextWithBundle(
                    mContext,
                    "/ordermodule/OrderPostDetails",
                    bundle
                )
            }
            mOnMenuListener = (object : OrderDetailsReleaseListAdapter.OnMenuListener {
                override fun onMenuClick(
                    adapterBean: OrderChildItemBean.OrderListBean,
                    menuBean: OrderChildItemBean.OrderListBean.MenuBean
                ) {
                    // Tags 1 and 5 open the same screen, chosen by itemsType, but with different
                    // bundle flags. Tag 2 calls, 3 converts online/offline, 4 opens the settlement
                    // dialog and 6 confirms receipt; any other tag is ignored.
                    when (menuBean.tag) {
                        1 -> {
                            val activityName = when (adapterBean.itemsType) {
                                1 -> "/publish/FindMachineActivity"
                                2 -> "/publish/FindWorkersActivity"
                                3 -> "/publish/FindCompanyActivity"
                                else -> null
                            }
                            // run is inline, so this return exits onMenuClick itself once the
                            // toast is shown. That happens for any itemsType other than 1, 2 or 3.
                            activityName ?: run {
                                ToastUtils.showGrayMessage("类型错误")
                                return
                            }
                            val bundle = BundleUtils.bundleOf(
                                "orderId", adapterBean.id.toString(),
                                "isAgain", true
                            );
                            NavigationHelper.startActivityWithBundle(
                                requireActivity(), activityName,
                                bundle
                            )
                        }
                        2 -> {
                            // Without an encryptNo, no call is placed.
                            adapterBean.encryptNo ?: return
                            NavigationHelper.getService(RouterService::class.java)
                                .callPhone(requireActivity(), adapterBean.encryptNo)
                        }
                        //线上线下
                        3 -> {
                            // Only the combination of updateOnlineCanStatus 1 and
                            // updateOnlineStatus 0 opens the conversion screen; any other
                            // combination makes the tap do nothing.
                            if (adapterBean.updateOnlineCanStatus == 1 && adapterBean.updateOnlineStatus == 0) {
                                NavigationHelper.startActivityWithBundle(
                                    requireActivity(),
                                    "/ordermodule/OrderConversionOnlineOfflineActivity",
                                    BundleUtils.bundleOf(
                                        "order_id", adapterBean.id.toString(),
                                    )
                                )
                            }
                        }
                        //费用结算
                        4 -> {
                            val titleText = confirmMessage ?: return
                            // Only a transactionType of exactly "2" passes false, which hides
                            // changePrice in the dialog. For example, "1" or null passes true and
                            // keeps that button.
                            showSingleSettlementDialog(titleText, adapterBean, adapterBean.transactionType != "2")
                        }
                        5 -> {
                            val activityName = when (adapterBean.itemsType) {
                                1 -> "/publish/FindMachineActivity"
                                2 -> "/publish/FindWorkersActivity"
                                3 -> "/publish/FindCompanyActivity"
                                else -> null
                            }
                            activityName ?: run {
                                ToastUtils.showGrayMessage("类型错误")
                                return
                            }
                            val bundle = BundleUtils.bundleOf(
                                "orderId", adapterBean.id.toString(),
                                "isNewOrder", true,
                                "newOrderType", 1
                            );
                            NavigationHelper.startActivityWithBundle(
                                requireActivity(), activityName,
                                bundle
                            )
                        }
                        6 -> {
                            // Uses a transparent overlay instead of the white one used by
                            // loadOrderList.
                            setNetLoadingBackgroundColor(
                                ResourcesCompat.getColor(resources, R.color.transparent, null)
                            )
                            showNetLoading()
                            mPresenter.confirmReceive(
                                adapterBean.id.toString()
                            )
                        }
                        else -> {

                        }

                    }
                }
            })
            // After super.onItemChildClick, taps are ignored while enabled is false. The only
            // place in this class that sets enabled is onReceivedSuccess, and only for itemsStatus
            // "6" with a null status.
            setOnItemChildClickListener(object : ChildClickToggleListener() {
                // Uses the bean and position captured when the delete icon was clicked.
                // onItemAction later removes the row with that bean's id.
                private fun deleteItem(
                    bean: OrderChildItemBean.OrderListBean?,
                    position: Int,
                    fragment: OrderDetailsReleaseListFragment,
                    dialog: CommonDialog
                ) {
                    // A null bean, for a position with no item, sends no request.
                    bean?.let {
                        fragment.setNetLoadingBackgroundColor(
                            ResourcesCompat.getColor(fragment.resources, R.color.transparent, null)
                        )
                        fragment.showNetLoading()
                        // The position travels with the id, but onItemAction finds the row again
                        // by id before it removes anything.
                        fragment.mPresenter.updateItemAt(position, bean.id.toString())
                    }
                }

                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    super.onItemChildClick(adapter, view, position)
                    if (!enabled) {
                        // 如果点击操作不允许执行，什么也不做
                        return
                    }
                    when (view.id) {
                        R.id.delete -> {
                            // The bean is captured when the icon is tapped, so the dialog deletes
                            // that order even if the rows move before it is confirmed.
                            val bean = (adapter as OrderDetailsReleaseListAdapter).getItem(position)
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
                                    deleteItem(
                                        bean,
                                        position,
                                        this@OrderDetailsReleaseListFragment,
                                        it
                                    )
                                }
                                .createForFragment(this@OrderDetailsReleaseListFragment)
                                .showWithTag("item_delete")
                        }
                        else -> {

                        }
                    }
                }
            })
        }

    /**
     * it is an index into the adapter data. Removing the last row calls autoRefresh, which goes
     * through onRefresh to a reload; an empty response then shows the empty state.
     */
    private fun removeItem(it: Int) {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.releaseDetailsRecyclerView)
        val adapter = recyclerView.adapter as BaseQuickAdapter<*, *>
        adapter.remove(it)
        if (adapter.itemCount <= 0) {
            requireView().findViewById<SmartRefreshLayout>(R.id.releaseListRefresh)?.autoRefresh()
        }
    }


    /**
     * 结束刷新状态
     */
    private fun finishRefresh() {
        // Uses view?, so nothing happens if the callback arrives after the view is gone.
        view?.findViewById<SmartRefreshLayout>(R.id.releaseListRefresh)?.finishLoadMore()
        view?.findViewById<SmartRefreshLayout>(R.id.releaseListRefresh)?.finishRefresh()
    }

    /**
     * Copies content, title and url (into webUrl) into a new common ShareBean. It returns null
     * until a non-empty load has supplied share data.
     */
    fun getShareBean(): ShareBean? {
        if (this.shareBean == null) return null
        val bean = ShareBean()
        bean.content = shareBean!!.content
        bean.title = shareBean!!.title
        bean.webUrl = shareBean!!.url
        return bean;
    }

    /**
     * Drops the overlay and lets autoRefresh reload through onRefresh, with no overlay and with
     * isUpdateProject false.
     */
    override fun onDataLoaded(data: Any?) {
        showNetLoadSuccess()
        view?.findViewById<SmartRefreshLayout>(R.id.releaseListRefresh)?.autoRefresh()
    }

    /**
     * Clears any rows and shows the error empty state. Nothing happens if the view no longer
     * exists.
     */
    override fun showChildError(msg: String?) {
        finishRefresh()
        val releaseDetailsRecyclerView =
            view?.findViewById<RecyclerView>(R.id.releaseDetailsRecyclerView)
        if (releaseDetailsRecyclerView != null) {
            val adapter = releaseDetailsRecyclerView.adapter as BaseQuickAdapter<*, *>
            if (adapter.itemCount > 0) {
                adapter.data.clear()
                adapter.notifyDataSetChanged()
            }
            showNetLoadEmpty(msg, R.mipmap.net_error)
        }
    }


    override fun onChildRequestError(code: Int, msg: String?) {
        showNetLoadSuccess()
        // Only these two codes trigger a reload; every code still shows the message as a toast.
        if (code == 7000012 || code == 7000050) {
            view?.findViewById<SmartRefreshLayout>(R.id.releaseListRefresh)?.autoRefresh()
        }
        ToastUtils.showGrayMessage(msg)
    }

    /**
     * Reloads without the overlay. onEvent does not list "confirm_project", so this post does not
     * mark this fragment for another reload.
     */
    override fun onChildSuccess(bean: String?) {
        loadOrderList(false, false)
        EventBus.getDefault()
            .post(
                EventMessage(
                    "confirm_project",
                    MapBuilder.of("itemsId", orderId)
                )
            )
    }

    /**
     * onEvent lists "release_confirm_completion", so if this fragment receives its own post, it
     * only marks itself for a reload.
     */
    override fun showChildMessage(msg: String?) {
        ToastUtils.showGrayMessage(msg)
        showNetLoadSuccess()
        val eventBus = EventBus.getDefault()
        val message = EventMessage()
        message.action = "release_confirm_completion"
        message.params = MapBuilder.of("itemsId", orderId)
        eventBus.post(message)
    }

    /**
     * Completes the deletion started from the confirm dialog; the row is found by its id, as the
     * list may have changed since the dialog was opened.
     */
    override fun onItemAction(position: Int, orderId: String) {
        showNetLoadSuccess()
        val adapter = requireView().findViewById<RecyclerView>(R.id.releaseDetailsRecyclerView).adapter as OrderDetailsReleaseListAdapter
        // Ids are compared as strings. If the row is already gone, index is -1 and nothing is
        // removed.
        val index = adapter.data.indexOfFirst { TextUtils.equals(it.id.toString(), orderId) }
        if (index >= 0) removeItem(index)
    }

    override fun onChildFailed(msg: String?) {
        ToastUtils.showGrayMessage(msg)
        showNetLoadSuccess()
    }

    override fun showLoadFailed(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }


    override fun regEvent(): Boolean = true

    override fun getLayoutId(): Int = R.layout.fragment_order_details_release_list


    override fun initView() {
        // The elvis operator keeps a value given earlier through setOrderId when "all_id" is
        // absent or null.
        orderId = requireArguments().getString("all_id") ?: orderId
        craftsmanPay = requireArguments().getBoolean(KEY_PRIVEDEX_PAY)
        // setClick, setupRefreshLayout and configRecyclerView all use requireView, so the view
        // must already exist when initView runs.
        setClick()
        setupRefreshLayout()
        configRecyclerView()

    }


    private fun setClick() {
        val refreashView =
            requireView().findViewById<SmartRefreshLayout>(R.id.releaseListRefresh)
        refreashView.setOnRefreshLoadMoreListener(this)
        requireView().findViewById<TextView>(R.id.tvButton)
            .setOnClickListener(object : ClickGuardListener() {
                override fun onClick(v: View?) {
                    super.onClick(v)
                    if (lastViewId == -1) return
                    // The button is shown only for itemsStatus "6" with a null status, and the
                    // dialog needs a message from a loaded result.
                    confirmAllMessage?.let { message ->
                        CommonDialog.Builder()
                            .setTitleVisible(true)
                            .setContentVisible(false)
                            .setLeftVisible(true)
                            .setRightVisible(true)
                            .setTitle(message)
                            .setLeftText("取消")
                            .setRightText("确认")
                            .setRightListener {
                                setNetLoadingBackgroundColor(
                                    resources.getColor(R.color.transparent)
                                )
                                showNetLoading()
                                // receiveItem gets the parent order id, not the id of a single
                                // row.
                                orderId?.let { id ->
                                    mPresenter.receiveItem(
                                        id
                                    )
                                }
                            }
                            .createForFragment(this@OrderDetailsReleaseListFragment)
                            .showWithTag("confirm_project")
                    }
                }
            })

        requireView().findViewById<TextColorSpanView>(R.id.mOrderDeReleasePromptText)
            .setOnClickListener(PromptClickListener())
    }

    private fun setupRefreshLayout() {
        // Load-more is turned off, and onLoadMore, if ever called, reloads the whole list just as
        // onRefresh does; there is no paging.
        requireView().findViewById<SmartRefreshLayout>(R.id.releaseListRefresh).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.releaseListRefresh).setEnableRefresh(true)
    }

    private fun configRecyclerView() {
        val initData = ArrayList<OrderChildItemBean.OrderListBean>()
        // Starts with an empty list; onReceivedSuccess replaces the rows with replaceData.
        val adapter = createAdapter(initData)
        requireView().findViewById<RecyclerView>(R.id.releaseDetailsRecyclerView).adapter = adapter
    }

    override fun createPresenter(): OrderChildPresenter = OrderChildPresenter()

    override fun initData() {
        // The first load shows the white loading view.
        loadOrderList(true, false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadOrderList(false, false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadOrderList(false, false)
    }

    override fun onReceivedSuccess(
        value: OrderChildItemBean?,
        isUpdateProject: Boolean
    ) {
        // If the view is gone, this returns before finishRefresh, leaving nothing to update.
        val releaseDetailsRecyclerViewView = view?.findViewById<RecyclerView>(R.id.releaseDetailsRecyclerView) ?: return
        finishRefresh()
        val releaseDetailsAdapter = releaseDetailsRecyclerViewView.adapter as OrderDetailsReleaseListAdapter
        // A null value or an empty list clears the rows and posts a count of 0. Share data,
        // messages and the button's visibility are left as the previous load set them.
        if (value == null || value.orderList.isNullOrEmpty()) {
            showNetLoadEmpty("暂无数据", R.mipmap.empty_seven, false)
            if (releaseDetailsAdapter.itemCount > 0) {
                releaseDetailsAdapter.data.clear()
                releaseDetailsAdapter.notifyDataSetChanged()
            }
            postOrderCount(0)
            return
        }
        shareBean = value.share
        confirmMessage = value.confirmMessage
        // For example, when confirmAllMessage is null and confirmMessage is "X", the tvButton
        // dialog is titled "X".
        confirmAllMessage = value.confirmAllMessage ?: confirmMessage
        showNetLoadSuccess()
        val confirmProject = requireView().findViewById<TextView>(R.id.tvButton)
        // All three views are hidden first, and the one qualifying state shows them again below.
        confirmProject.visibility = View.GONE
        val promptText =
            requireView().findViewById<TextColorSpanView>(R.id.mOrderDeReleasePromptText)
        promptText.visibility = View.GONE
        val mOrderDeReleaseLineOne = requireView().findViewById<View>(R.id.mOrderDeReleaseLineOne)
        mOrderDeReleaseLineOne.visibility = View.GONE
        // Only itemsStatus "6" with a null status enables row child clicks and shows the confirm
        // button. The prompt and divider additionally need a confirmPrompt.
        if (value.itemsStatus == "6" && status == null) {
            releaseDetailsAdapter.enabled = true
            confirmProject.visibility = View.VISIBLE

            if(value.confirmPrompt!= null){
                promptText.visibility = View.VISIBLE
                mOrderDeReleaseLineOne.visibility = View.VISIBLE
                promptText.setPartColorText(
                    value.confirmPrompt.content,
                    1,
                    value.confirmPrompt.offSet.toInt(),
                    "#e64338"
                )
            }
        }
        // Only loads started with isUpdateProject true reach this, namely those from
        // setVisibleOrGone and onChildWarning. They post "confirm_project" when itemsStatus is
        // "-2", "0" or "1".
        if (isUpdateProject) {
            if (value.itemsStatus == "-2" || value.itemsStatus == "0" || value.itemsStatus == "1") {
                EventBus.getDefault()
                    .post(
                        EventMessage(
                            "confirm_project",
                            MapBuilder.of("itemsId", orderId)
                        )
                    )
            }
        }
        // Replaces all rows at once and then posts the new count.
        releaseDetailsAdapter.replaceData(value.orderList)
        postOrderCount(value.orderList.size)

    }

    /**
     * isOffline false hides changePrice. The dialog's confirm button calls rejectOrder for this
     * row behind the transparent overlay.
     */
    @SuppressLint("SetTextI18n")
    private fun showSingleSettlementDialog(
        titleText: String,
        adapterBean: OrderChildItemBean.OrderListBean,
        isOffline: Boolean = true
    ) {
        CustomViewDialog.CustomViewBuilder()
            .setWidthRatio(1.0f)
            .setHeightRatio(1.0f)
            .setLayoutRes(R.layout.order_dialog_single_settlement)
            .setViewCreatedListener { dialog, view ->
                view.setOnClickListener { dismissDialogOnClick(dialog, it) }
                val typeNameTv = view.findViewById<TextView>(R.id.typeName)
                val modelNameTv = view.findViewById<TextView>(R.id.type)
                val priceTv = view.findViewById<TextView>(R.id.price)
                val projectTime = view.findViewById<TextView>(R.id.project_time)
                val timeTitle = view.findViewById<View>(R.id.project_time_title)
                val receiverTv = view.findViewById<TextView>(R.id.single_receiver)
                val promptTv = view.findViewById<TextView>(R.id.prompt)
                view.findViewById<AppCompatTextView>(R.id.tv_gjr_help_pay).visibility =
                    if (craftsmanPay) View.VISIBLE else View.GONE
                if (!isOffline) {
                    view.findViewById<View>(R.id.changePrice).visibility = View.GONE
                }
                // Adds a leading asterisk once: "abc" becomes "*abc", while "*abc" is left
                // unchanged.
                promptTv.text = if (!titleText.startsWith("*")) "*$titleText" else titleText
                typeNameTv.text = adapterBean.typeName
                // The model name is shown only when it is non-null; otherwise the view keeps its
                // layout default.
                if (adapterBean.modelName != null) {
                    modelNameTv.text = adapterBean.modelName
                    modelNameTv.visibility = View.VISIBLE
                }
                priceTv.text =
                    "${NumberFormatUtils.formatDoubleStripped(adapterBean.orderMap.money.toDouble())}元"

                val receiverName = "${adapterBean.nickName}"
                // Masks the middle four digits of each run of eleven digits, so "12345678901"
                // becomes "123****8901". A mobile value without such a run is shown unchanged.
                val receiverPhone = Regex("(\\d{3})\\d{4}(\\d{4})").replace(adapterBean.mobile, "$1****$2")
                receiverTv.text = "$receiverName $receiverPhone"
                val projectTimeText = adapterBean.period
                // An empty or null period hides both the value and its title.
                if (TextUtils.isEmpty(projectTimeText)) {
                    projectTime.visibility = View.GONE
                    timeTitle.visibility = View.GONE
                } else {
                    projectTime.visibility = View.VISIBLE
                    timeTitle.visibility = View.VISIBLE
                    projectTime.text = projectTimeText
                }
                val listener = object : ClickGuardListener() {
                    override fun onClick(v: View?) {
                        super.onClick(v)
                        // A lastViewId of zero or less makes the click do nothing.
                        if (lastViewId <= 0) return
                        when (lastViewId) {
                            R.id.changePrice -> {
                                val context = this@OrderDetailsReleaseListFragment.context
                                if (null != context) {
                                    // Opens UpdateOrderTimeLimitActivity with this row's id only
                                    // while the fragment still has a context; the dialog closes
                                    // either way.
                                    val id = adapterBean.id
                                    UpdateOrderTimeLimitActivity.start(context, "$id")
                                }
                                dialog.dismiss()
                            }
                            R.id.cancel -> dialog.dismiss()

                            //确认
                            R.id.confirm -> {
                                setNetLoadingBackgroundColor(
                                    ResourcesCompat.getColor(v!!.resources, R.color.transparent, null)
                                )
                                showNetLoading()
                                mPresenter.rejectOrder(adapterBean.id.toString())
                                dialog.dismiss()
                            }

                            else -> {
                                //什么也不做
                            }
                        }
                    }
                }
                // One listener serves all three buttons and dispatches on lastViewId.
                view.findViewById<TextView>(R.id.changePrice).setOnClickListener(listener)
                view.findViewById<TextView>(R.id.cancel).setOnClickListener(listener)
                view.findViewById<TextView>(R.id.confirm).setOnClickListener(listener)
            }
            .createForFragment(this)
            .showWithTag("single_settlement")
    }

    private fun dismissDialogOnClick(
        dialog: CustomViewDialog,
        it: View
    ) {
        dialog.dismiss()
    }

    companion object {
        const val KEY_STATUS = "status"
        const val KEY_PRIVEDEX_PAY = "privedexPay"
        /**
         * status may be null, which is the state in which onReceivedSuccess enables the confirm
         * button. mCraftsmanPay is read back into craftsmanPay in initView.
         */
        fun createInstance(
            projectId: String,
            status: String?,
            mCraftsmanPay: Boolean,
        ): OrderDetailsReleaseListFragment = OrderDetailsReleaseListFragment().apply {
            arguments = BundleUtils.bundleOf(
                "all_id", projectId,
                KEY_STATUS, status,
                KEY_PRIVEDEX_PAY, mCraftsmanPay
            )
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRetryData() {
        super.onRetryData()
        // A retry shows the white loading view again.
        loadOrderList(true, false)
    }

    /**
     * When the fragment becomes visible, it reloads with isUpdateProject true if an event set the
     * refresh flag or if the list is empty. For example, with the flag false and three rows,
     * nothing reloads; becoming hidden only runs super.
     */
    override fun setVisibleOrGone(isStatus: Boolean) {
        super.setVisibleOrGone(isStatus)
        val recyclerView = view?.findViewById<RecyclerView>(R.id.releaseDetailsRecyclerView)
        recyclerView ?: return
        if (mIsRefreashTag && isStatus) {
            loadOrderList(true, true)
            return
        }
        if (isStatus) {
            val adapter = recyclerView.adapter
            adapter ?: return
            if (adapter.itemCount <= 0) {
                loadOrderList(true, true)
            }

        }
    }

    override fun onChildWarning(bean: String?) {
        // Reloads silently with isUpdateProject true, so onReceivedSuccess may post
        // "confirm_project", and then announces the completion.
        loadOrderList(false, true)
        val eventBus = EventBus.getDefault()
        val message = EventMessage()
        message.action = "release_confirm_completion"
        message.params = MapBuilder.of("itemsId", orderId)
        eventBus.post(message)
    }

    /**
     * A value set here survives initView only when the "all_id" argument is null.
     */
    fun setOrderId(orderId: String?){
        this.orderId = orderId
    }

    /**
     * Runs on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage?) {
        if (event == null) return
        when (event.action) {
            "update_price_change_real",
            "order_offline_to_online_cancel",
            "cancelOrder",
            "release_confirm_completion",
            "order_offline_to_online",
            "update_order_price",
            "confirm_order",
            "cancelProject",
            "order_offline_to_online_cant" -> {
                // These actions only mark the list as stale. The reload happens in
                // setVisibleOrGone the next time the fragment becomes visible.
                setIsRefreashTag(true)
            }
            "deleteReleaseOrder" -> {
                val listView = requireView().findViewById<RecyclerView>(R.id.releaseDetailsRecyclerView)
                    .adapter as BaseQuickAdapter<*, *>
                // With no rows, this refreshes instead of searching for the deleted id.
                if (listView.itemCount <= 0) {
                    view?.findViewById<SmartRefreshLayout>(R.id.releaseListRefresh)?.autoRefresh()
                    return
                }
                val params = event.params ?: return
                if (!params.containsKey("orderId")) return
                // The "orderId" value must be a String for this cast to succeed.
                val orderIdentity = params["orderId"] as String
                listView.data.forEachIndexed { index, orderBean ->
                    val orderListBean = orderBean as OrderChildItemBean.OrderListBean
                    if (TextUtils.equals(orderIdentity, orderListBean.id.toString())) {
                        // forEachIndexed is inline, so the return below leaves onEvent after the
                        // first match; later duplicates of the same id stay in the list.
                        removeItem(index)
                        // 删除后列表已变化，停止遍历
                        return
                    }
                }
            }
        }
    }
}
