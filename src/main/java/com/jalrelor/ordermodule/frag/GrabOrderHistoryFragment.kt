/*
 * Shows the user's grab-order history as a paged list with pull-to-refresh, automatic load-more,
 * single-entry delete and delete-all, sending each request through the presenter and rendering its
 * callbacks. initData and onRefresh ask for the first page. onLoadMore passes the last row's
 * createdTime and id as a cursor, and showOrderList either replaces or appends rows. A delete tap
 * stores the row's order id in cancelingOrderId before the presenter call, and removeOrderAt later
 * reads it. Several callbacks also toggle the host activity's clear-history control according to
 * whether rows remain.
 */
package com.jalrelor.ordermodule.frag

import android.graphics.Rect
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.eventbugmsg.ModeEvent
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.activity.GrabOrderHistoryActivity
import com.jalrelor.ordermodule.adapter.item.GrabOrderHistoryAdapter
import com.jalrelor.ordermodule.bean.GrabOrderBean.SendOrderBean
import com.jalrelor.ordermodule.mvp.presenter.impl.OrderListPresenterImpl
import com.jalrelor.toolslib.dialog.CommonDialog
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.listeners.ClickGuardListener
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import display.DensityUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.order_frag_grab_order_history.*
import org.greenrobot.eventbus.EventBus
import order.view2.GrabOrderListBaseView
import java.util.ArrayList

class GrabOrderHistoryFragment : BaseMvpFragment<OrderListPresenterImpl>(), GrabOrderListBaseView,
    OnRefreshLoadMoreListener {

    /** Id of the order whose cancel is in flight; removeOrderAt finds its row again by it. */
    private var cancelingOrderId = 0

    override fun createPresenter(): OrderListPresenterImpl {
        return OrderListPresenterImpl()
    }

    override fun getLayoutId(): Int {
        return R.layout.order_frag_grab_order_history
    }

    override fun initView() {
        initRefreshLayout()
        configOrderRecyclerView()
    }

    private fun configOrderRecyclerView() {
        mRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Converted once, when the decoration is created, to a 10dp gap in pixels.
            private var dip2px = DensityUtils.dp2px(context, 10f)
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Rows without a tag_eight value get no extra offset. The delete handler reads the
                // same tag as the row's adapter index, so only index 0 gets the top gap.
                val tag = view.getTag(R.id.tag_eight) ?: return
                val order = tag as Int
                if (order == 0) {
                    outRect.top = dip2px
                }
            }
        })
        // The adapter must be in place before initData runs, because every callback casts
        // mRecyclerView.adapter without a null check.
        mRecyclerView.adapter = createAdapter()
    }

    override fun initData() {
        showNetLoading()
        mPresenter.loadHistory(true)
    }

    private fun initRefreshLayout() {
        grabOrderHistoryRefresh.setEnableRefresh(true)
        grabOrderHistoryRefresh.setEnableLoadMore(true)
        grabOrderHistoryRefresh.setEnableAutoLoadMore(true)
        grabOrderHistoryRefresh.setOnRefreshLoadMoreListener(this)
    }

    override fun onRetryData() {
        super.onRetryData()
        mPresenter.loadHistory(true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPresenter.loadHistory(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With no adapter attached, the list counts as empty and load-more falls back to a
        // first-page request.
        val adapter = if (mRecyclerView.adapter == null) {
            null
        } else {
            mRecyclerView.adapter as JacenMultiAdapter<SendOrderBean>
        }

        if (adapter == null || adapter.itemCount <= 0) {
            mPresenter.loadHistory(true)
        } else {
            // The last row acts as the paging cursor: its createdTime and its id as a string go to
            // the presenter.
            val indexing = adapter.getItem(adapter.itemCount - 1)
            mPresenter.loadHistory(false, indexing.createdTime, indexing.id.toString())
        }
    }

    private fun createAdapter(): JacenMultiAdapter<SendOrderBean> {
        val itemBinder = createItemBinder()
        val bindViewHelper =
            JacenMultiAdapter<SendOrderBean>(context, ArrayList(), itemBinder)
        itemBinder.setAdapter(bindViewHelper)
        return bindViewHelper
    }

    private fun createItemBinder(): GrabOrderHistoryAdapter {
        val adapter = GrabOrderHistoryAdapter()
        adapter.mOnDeleteClick = object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // Continues only when the base listener's lastViewId is positive after
                // super.onClick.
                if (lastViewId <= 0) {
                    return
                }
                if (v == null) {
                    return
                }
                val index = v.getTag(R.id.tag_eight) ?: return
                index as Int
                // The loading overlay gets a transparent background, so the list stays visible
                // while the delete runs.
                setNetLoadingBackgroundColor(ResourcesCompat.getColor(resources, R.color.transparent, null))
                showNetLoading()
                val orderAdapter =
                    mRecyclerView.adapter as JacenMultiAdapter<SendOrderBean>
                // The id must be stored before the request, since removeOrderAt gets only a
                // position and matches the row by this id.
                cancelingOrderId = orderAdapter.getItem(index).id
                mPresenter.onItemChecked(
                    index,
                    cancelingOrderId.toString()
                )
            }
        }
        return adapter
    }

    override fun showOrderList(isRefresh: Boolean, list: ArrayList<SendOrderBean>?) {
        showNetLoadSuccess()
        val orderAdapter = mRecyclerView.adapter as JacenMultiAdapter<SendOrderBean>
        // A null list is treated as an empty page, so a refresh that returns null shows the empty
        // state.
        var bean = list
        if (bean == null) {
            bean = arrayListOf()
        }
        if (isRefresh) {

            orderAdapter.setData(bean)
            if (orderAdapter.itemCount <= 0) {
                showNetLoadEmpty("暂无历史记录", R.mipmap.empty_five)
            }
        } else {
            // Later pages are appended after the current last row.
            orderAdapter.insertItems(bean, orderAdapter.itemCount)
        }
        // fewer items than a full page means there is no more data
        val nomoreData = bean.size < 10
        val activity = context
        if (activity is GrabOrderHistoryActivity) {
            // The clear-history control is enabled only while at least one row is shown.
            activity.setClearHistory(orderAdapter.itemCount > 0)
        }
        // With the 10-item threshold, a page of 7 marks the footer as having no more data, while a
        // page of 10 only ends the load-more spinner.
        finishRefreshLoad(nomoreData)
    }

    fun showDeleteAllDialog() {
        CommonDialog.Builder()
            .setTitleVisible(false)
            .setContentVisible(true)
            .setLeftVisible(true)
            .setRightVisible(true)
            .setContent("确认删除全部历史派单吗？")
            .setLeftText("取消")
            .setRightText("确认")
            .setRightListener {
                // On confirm, the clear control is disabled and the presenter's reload is called.
                // Success arrives later through onDeleteAllSucceeded.
                setNetLoadingBackgroundColor(ResourcesCompat.getColor(resources, R.color.transparent, null))
                showNetLoading()
                val activity = context
                if (activity is GrabOrderHistoryActivity) {
                    activity.setClearHistory(false)
                }
                mPresenter.reload()
            }
            .createForFragment(this)
            .showWithTag("delete_all_grab_order_history")
    }

    override fun removeOrderAt(position: Int) {
        showNetLoadSuccess()
        val adapter = mRecyclerView.adapter as JacenMultiAdapter<SendOrderBean>
        // The row is found again by the cancelled order's id, because a refresh or load-more may
        // have moved it since the delete was tapped.
        val index = adapter.getList().indexOfFirst { it.id == cancelingOrderId }
        // If no row has that id, nothing is removed, but the event and the toast below are still
        // sent.
        if (index >= 0) adapter.removeItem(index)
        // The posted event carries the id of the order just cancelled.
        EventBus.getDefault().post(ModeEvent.createWithValue(cancelingOrderId))
        ToastUtils.showGrayMessage("已删除")

        // Removing the last row starts a refresh, which leads back to onRefresh and a first-page
        // load.
        if (adapter.itemCount <= 0) {
            grabOrderHistoryRefresh?.autoRefresh()
        }
    }

    override fun onDeleteAllSucceeded() {
        // After a delete-all, a default event is posted and the host activity is closed instead of
        // the list being refreshed.
        EventBus.getDefault().post(ModeEvent.createDefault())
        ToastUtils.showGrayMessage("已删除")
        activity?.finish()
    }

    override fun showEmptyMessage(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayIfNotEmpty(msg)
        val activity = context
        if (activity is GrabOrderHistoryActivity) {
            // Unlike showOrderList, this path enables clear-history no matter how many rows are
            // shown.
            activity.setClearHistory(true)
        }
    }

    override fun showLoadError(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    override fun onListLoadFailed(isRefresh: Boolean, msg: String?) {
        // Both spinners are stopped and the no-more-data flag is left unset, so load-more can be
        // tried again.
        finishRefreshLoad()
        if (isRefresh) {
            // A failed refresh keeps any existing rows and only shows a toast. Only an empty list
            // or a failed load-more shows the error page.
            if ((mRecyclerView.adapter as JacenMultiAdapter<*>).itemCount > 0) {
                ToastUtils.showGrayIfNotEmpty(msg)
                return
            }
        }
        showNetErrorMsg(msg)
    }

    /**
     * The refresh spinner is always finished. True marks the footer as having no more data, and
     * false only finishes the current load-more.
     */
    private fun finishRefreshLoad(isShowLastHint: Boolean = false) {
        grabOrderHistoryRefresh.finishRefresh()
        if (isShowLastHint) {
            grabOrderHistoryRefresh.setNoMoreData(true)
        } else {
            grabOrderHistoryRefresh.finishLoadMore()
        }
    }
}
