/*
 * Shows worker entries in a pull-to-refresh list, requested page by page through WorkerPresenter
 * and delivered back through the UserCraftView callbacks. initView wires the title bar, adapter,
 * item spacing, refresh listener and row clicks, and then requests page 1. pageNum is shared by
 * the refresh listener, retry and the result callback: a result that arrives while it is 1
 * replaces the list, a later page is appended, and the value then advances. Tapping a row's
 * visibility icon changes that entry's map status through the presenter, and the success callback
 * patches the matching row in place. EventBus handlers reload the list, remove a row or update a
 * row's status when those events are posted.
 */
package com.jalrelor.people.authentication.ui.worker

import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.DensityUtils
import com.jalrelor.common.utils.LogUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.WorkerDetailBean
import com.jalrelor.people.authentication.item.WorkerListAdapter
import com.jalrelor.people.authentication.mvp.work.UserCraftContract
import com.jalrelor.people.authentication.mvp.work.WorkerPresenter
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.DialogService
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.auth_layout_machine_list.*

import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

import events.MachineDeletedEvent
import events.MachineInfoChangedEvent
import events.MachineStatusChangedEvent

/**
 * desc：工人列表
 */
@Route(path = "/auth/WorkerListPage")
class WorkerListActivity: BaseStateBarActivity<WorkerPresenter>(), UserCraftContract.UserCraftView {

    /**
     * Created in initView; the status and event handlers below search its rows by entry id.
     */
    var mAdapter: JacenMultiAdapter<WorkerDetailBean>? = null
    /**
     * Reset to 1 before every full reload and incremented after each successful result, so its
     * value at result time decides between replacing and appending.
     */
    var pageNum = 1//当前页码

    override fun getLayoutId() = R.layout.auth_layout_machine_list

    override fun createPresenter() = WorkerPresenter()

    override fun regEvent() = true

    override fun initView() {
        mAppTitleLayout.appRightTv.setOnClickListener {//添加认证
            NavigationHelper.startActivityByAction(this, "/auth/WorkerAuthInfoPage")
        }
        mAppTitleLayout.titleTextView.text = getString(R.string.auth_worker_engineer)

        //recyclerView
        mAdapter = JacenMultiAdapter(this, null, WorkerListAdapter())
        mRecyclerView.adapter = mAdapter
        mRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            val padding = DensityUtils.dp2px(12f)
            // Compares the position with itemCount - 1: with 5 rows only position 4 gets the 12dp
            // bottom gap, and with no adapter position 0 gets it.
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                // bottom padding only under the last item
                if (itemPosition == (parent.adapter?.let { it.itemCount - 1 } ?: 0)) {
                    outRect.bottom = padding
                } else {
                    outRect.bottom = 0
                }
            }
        })

        // Load more is switched off here, so this screen refills the list through page-1 reloads.
        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting first makes showGetUserCraftInfos replace the list instead of
                // appending to it.
                pageNum = 1
                mPresenter.listUserCraftInfos(pageNum)
            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mPresenter.listUserCraftInfos(pageNum)
            }
        })

        //事件
        mAdapter?.setOnClickListener { view, position ->
            val machineDetailBean = mAdapter?.getItem(position)
            LogUtils.logInfo("wsc", "machineDetailBean = $machineDetailBean")
            if (machineDetailBean != null) {
                if (view.id == R.id.mMachineVisiblyIv) {
                    // Uses showCraftName when firstCraftTypeId is 0, otherwise craftTypeName, only
                    // for the dialog text.
                    val craftName = if (machineDetailBean.firstCraftTypeId == 0L) machineDetailBean.showCraftName else machineDetailBean.craftTypeName
                    // Status 0 marks a hidden entry; restoring sends 1 at once, while hiding asks
                    // for confirmation first.
                    if (machineDetailBean.status == 0) {//恢复隐藏
                        mPresenter.updateWorkerStatus(machineDetailBean.id, 1)
                    } else {//设置隐藏
                        val content = "确定将“$craftName”在地图中隐藏吗？"
                        NavigationHelper.getService(DialogService::class.java).showConfirmDialog(
                            this,
                            "",
                            content, "取消", "确定", true
                        ) { mCancel, _ ->
                            if (mCancel) {
                                // The request with status 0 goes out only when the dialog
                                // callback's first flag is true.
                                mPresenter.updateWorkerStatus(machineDetailBean.id, 0)
                            }
                        }
                    }
                } else {//详情
                    // The detail page receives the entry id under the key "id".
                    val bundle = Bundle()
                    bundle.putLong("id", machineDetailBean.id)
                    NavigationHelper.startActivityWithBundle(
                        this,
                        "/auth/WorkerDetailPage",
                        bundle
                    )
                }
            }
        }

        //开始加载
        showNetLoading()
        // The loading state is shown before this first request, and showNetLoadSuccess clears it
        // when data returns.
        pageNum = 1
        mPresenter.listUserCraftInfos(pageNum)
    }

    override fun onRetryData() {
        pageNum = 1
        mPresenter.listUserCraftInfos(pageNum)
    }

    /**
     * Finishes the refresh and resets the no-more-data flag before updating the rows. Example: the
     * first call runs with pageNum 1, calls setData, and leaves pageNum at 2.
     */
    override fun showGetUserCraftInfos(data: List<WorkerDetailBean>?) {
        mSmartRefreshLayout.finishRefresh()
        mSmartRefreshLayout.setNoMoreData(false)
        showNetLoadSuccess()

        if (pageNum == 1) {
            mAdapter?.setData(data)
        } else {
            mAdapter?.insertItems(data, mAdapter?.itemCount ?: 0)
        }

        // The empty state is shown with its retry button hidden.
        if (mAdapter?.itemCount == 0) {
            showNetLoadEmpty("您还没有添加认证", R.mipmap.empty_seven)
            showNetSetRetryBtnVisibility(View.GONE)
        }
        pageNum++
    }

    /**
     * pageNum is left unchanged, so onRetryData or the next refresh requests page 1 again.
     */
    override fun showGetUserCraftInfosFailed(msg: String) {
        showNetErrorMsg(msg)
        mSmartRefreshLayout.finishRefresh(false)
        mSmartRefreshLayout.finishLoadMore(false)
    }

    /**
     * The toast is on because this status change was made from this screen.
     */
    override fun showUpdateWorkerStatusSuccess(workerId: Long, status: Int) {
        changeStatusVisibly(workerId, status, true)
    }

    override fun showUpdateWorkerStatusFailed(msg: String) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    /**
     * 改变状态显示
     * @param workerId Long
     * @param status Int
     */
    private fun changeStatusVisibly(workerId: Long, status: Int, showToast: Boolean) {
        // Scans the rows in order and updates only the first one whose id matches, then calls
        // replaceItem so it redraws. The toast still appears when showToast is true and no row
        // matched.
        if (mAdapter == null) return
        val size = mAdapter?.itemCount ?: 0
        for (i in 0 until size) {
            val workerDetailBean = mAdapter?.getItem(i)
            if (workerDetailBean != null && workerDetailBean.id == workerId) {
                workerDetailBean.status = status
                val craftName = workerDetailBean.firstCraftTypeName
                mAdapter?.replaceItem(workerDetailBean, i)
                break
            }
        }

        if (showToast) {
            if (status == 0) {
                ToastUtils.showGrayIfNotEmpty("已在地图中隐藏")
            } else {
                ToastUtils.showGrayIfNotEmpty("已恢复在地图中显示")
            }
        }
    }

    /**
     * desc: 编辑工人信息事件
     * @param mUpdateWorkInfoEvent 编辑事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(mUpdateWorkInfoEvent: MachineInfoChangedEvent) {
        LogUtils.logInfo("wsc", "修改工人信息 刷新列表")
        // autoRefresh fires onRefresh in the listener above, which reloads from page 1, so the
        // list is scrolled to the top first.
        mRecyclerView?.scrollToPosition(0)
        mSmartRefreshLayout?.autoRefresh()
    }

    /**
     * desc:删除工人
     * @param mRefreshUserInfoEvent 删除工人事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(mRefreshUserInfoEvent: MachineDeletedEvent) {
        LogUtils.logInfo("wsc", "删除工人machineId = ${mRefreshUserInfoEvent.machineId} ")
        // Removes the first row whose id equals machineId and leaves the list unchanged if there
        // is none.
        val size = mAdapter!!.itemCount
        for (i in 0 until size) {
            val bean = mAdapter?.getItem(i)
            if (bean != null && bean.id == mRefreshUserInfoEvent.machineId) {
                mAdapter?.removeItem(i)
                LogUtils.logInfo("wsc", "删除工人machineId = ${mRefreshUserInfoEvent.machineId} 成功")
                break
            }
        }

        // Uses different empty text from the load result, also with retry hidden.
        if (mAdapter?.itemCount == 0) {
            showNetLoadEmpty("暂无数据", R.mipmap.empty_seven)
            showNetSetRetryBtnVisibility(View.GONE)
        }
    }

    /**
     * desc:监听工人隐藏显示状态变化
     * @param mMachineStatusChangedEvent 设备隐藏事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(mMachineStatusChangedEvent: MachineStatusChangedEvent) {
        // Passes false so a status change posted as an event updates the row without showing a
        // toast.
        changeStatusVisibly(mMachineStatusChangedEvent.machineId, mMachineStatusChangedEvent.status, false)
    }

}
