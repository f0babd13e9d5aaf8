/*
 * Shows housekeeping entries in a pull-to-refresh list and opens a detail page for a tapped entry.
 * Data is requested through the presenter in onStart, on pull-to-refresh and on retry. It comes
 * back through showHouseKeepingListInfo or showHouseKeepingListInfoFailed, and both end the
 * refresh animation. Entries deleted elsewhere arrive as HouseKeepingDeleteHelper events and are
 * removed from the adapter in place, switching to the empty state when none remain.
 */
package com.jalrelor.people.authentication.ui.house

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.utils.DensityUtils
import com.jalrelor.common.utils.LogUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.HouseKeepingListBean
import com.jalrelor.people.authentication.item.HouseKeepingListAdapter
import com.jalrelor.people.authentication.mvp.house.HouseKeepingPresenter
import com.evrirex.arouter.NavigationHelper
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import event.HouseKeepingDeleteHelper
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import net.evrirex.custom.AppTitleLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 家政信息列表
 */
@Route(path = "/auth/HouseKeepingListUI")
class HouseKeepingListUI : HouseKeepingBaseActivity() {

    /**
     * Created in initView with no initial data, filled by showHouseKeepingListInfo and shrunk by
     * onEvent.
     */
    var mAdapter: JacenMultiAdapter<HouseKeepingListBean>? = null

    override fun createPresenter(): HouseKeepingPresenter {
        return HouseKeepingPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.auth_layout_housekeeping_list
    }

    override fun initView() {
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appRightTv
            .setOnClickListener { NavigationHelper.navigate(this, "/auth/HouseKeepingPage") }
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).titleTextView.text = "家政信息"
        mAdapter = JacenMultiAdapter<HouseKeepingListBean>(this, null, HouseKeepingListAdapter())
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
        //item间距
        findViewById<RecyclerView>(R.id.mRecyclerView).addItemDecoration(object : RecyclerView.ItemDecoration() {
            val padding = DensityUtils.dp2px(12F)
            override fun getItemOffsets(
                outRect: Rect,
                itemPosition: Int,
                parent: RecyclerView
            ) {
                // Only the last item gets a bottom gap, so the list ends with space below it while
                // items sit flush against each other. With 5 items, position 4 gets the padding
                // and positions 0 to 3 get none. If the adapter is missing, the comparison falls
                // back to 0 and position 0 is treated as last.
                if (itemPosition == (parent.adapter?.itemCount?.minus(1) ?: 0)) {
                    outRect.bottom = padding
                } else {
                    outRect.bottom = 0
                }
            }
        })
        mAdapter?.setOnClickListener { _, position ->
            val bundle = Bundle().apply {
                // A missing item or id sends 0 as the id.
                putLong("id", mAdapter?.getItem(position)?.id ?: 0)
            }
            NavigationHelper.startActivityWithBundle(
                this,
                "/auth/HouseKeepingDetailPage",
                bundle
            )
        }
        // Load-more is switched off, so the list is reloaded whole on refresh rather than paged,
        // and onLoadMore stays empty.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPresenter.submitCompanyInfo()
            }
        })
        // The loading state is replaced when a result or error arrives; the request itself is sent
        // from onStart and onRetryData.
        showNetLoading()
    }

    override fun onRetryData() {
        mPresenter.submitCompanyInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HouseKeepingDeleteHelper) {
        val itemCount = mAdapter!!.itemCount
        // Scans for the first entry whose id matches the event's machineId and stops after
        // removing it, so an unknown id leaves the list unchanged.
        for (position in 0 until itemCount) {
            if (mAdapter?.getItem(position)?.id == event.machineId) {
                mAdapter?.removeItem(position)
                LogUtils.logInfo("wsc", "删除工人machineId = ${event.machineId} 成功")
                break
            }
        }
        // An emptied list shows the empty state with the retry button hidden, since there is
        // nothing to retry.
        if (mAdapter?.itemCount == 0) {
            showNetLoadEmpty("暂无数据", R.mipmap.empty_seven)
            showNetSetRetryBtnVisibility(View.GONE)
        }
    }

    override fun onStart() {
        super.onStart()
        // Reloading on every onStart brings the list up to date when this screen comes back into
        // view, such as after the detail or creation pages opened from here.
        mPresenter.submitCompanyInfo()
    }

    override fun showHouseKeepingListInfo(listData: List<HouseKeepingListBean>?) {
        showNetLoadSuccess()
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh()
        mAdapter?.setData(listData)
        // When the new data leaves the adapter with no items, the empty state replaces the list
        // and retry is hidden.
        if (mAdapter?.itemCount == 0) {
            showNetLoadEmpty("暂无数据", R.mipmap.empty_seven)
            showNetSetRetryBtnVisibility(View.GONE)
        }
    }

    override fun showHouseKeepingListInfoFailed(msg: String?) {
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh()
        showNetErrorMsg(msg)
    }

    /**
     * Requests event registration, which onEvent needs in order to receive deletions.
     */
    override fun regEvent(): Boolean = true
}
