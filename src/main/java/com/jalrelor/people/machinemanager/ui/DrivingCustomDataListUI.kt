/*
 * Shows a paged list of driving track segments for one machine within a start and end time,
 * optionally tied to an order, and opens a replay screen for a tapped segment. initView reads the
 * Intent extras, sets up the adapter and the refresh layout, then asks the presenter for page 1.
 * The presenter answers through the TrackContract.TrackView callbacks. The shared page counter
 * decides whether a result replaces the list (page 1) or is appended, and it is rolled back when a
 * later page fails. The driving-list success and track-info callbacks do nothing here.
 */
package com.jalrelor.people.machinemanager.ui

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.DensityUtils
import com.jalrelor.people.machinemanager.R
import com.jalrelor.people.machinemanager.bean.DrivingListBean
import com.jalrelor.people.machinemanager.bean.DrivingListBean.TracksBean
import com.jalrelor.people.machinemanager.bean.TrackInfoBean
import com.jalrelor.people.machinemanager.mvp.TrackContract
import com.jalrelor.people.machinemanager.mvp.TrackPresenterImpl
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import net.evrirex.custom.AppTitleLayout
import provider.TrackItemProvider

class DrivingCustomDataListUI : BaseStateBarActivity<TrackPresenterImpl>(), TrackContract.TrackView {

  var machineId: Long? = null

  var startTime: Long? = null
  var endTime: Long? = null
  var orderId: Long? = null
  var mAdapter: JacenMultiAdapter<TracksBean>? = null
  /**
   * Page numbers start at 1. Pull-to-refresh and retry reset the page to 1, and load-more
   * increments it before the request.
   */
  var page = 1

  override fun getLayoutId(): Int = R.layout.m_m_ui_driving_data_list

  override fun createPresenter(): TrackPresenterImpl = TrackPresenterImpl()

  override fun initView() {
    findViewById<TextView>(R.id.mCustomTrackTv).visibility = View.GONE
    findViewById<AppTitleLayout>(R.id.mAppTitleLayout).setTitleText("分段轨迹")
    // A missing extra reads as 0, so every one of these fields is non-null after initView, except
    // orderId, which is cleared below.
    orderId = getIntent().getLongExtra("orderId", 0)
    machineId = intent.getLongExtra("machineId", 0)
    startTime = getIntent().getLongExtra("startTime", 0)
    endTime = getIntent().getLongExtra("endTime", 0)

    // an order id of 0 means the tracks are not tied to an order
    if (orderId == 0L) {
      orderId = null
    }

    // The adapter starts with null data and is filled later by showDrivingTracks.
    mAdapter = JacenMultiAdapter(
        this, null,
        TrackItemProvider(true)
    )
    mAdapter?.setOnClickListener { view, position ->
      onItemClick(
          view,
          position
      )
    }
    findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(this)
    findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
    // Each row gets 12dp on the left, right and top but nothing at the bottom, so the gap between
    // rows comes only from the next row's top offset.
    findViewById<RecyclerView>(R.id.mRecyclerView).addItemDecoration(object :
        RecyclerView.ItemDecoration() {
      val padding = DensityUtils.dp2px(12f)
      override fun getItemOffsets(
        outRect: Rect,
        itemPosition: Int,
        parent: RecyclerView
      ) {
        outRect.left = padding
        outRect.right = padding
        outRect.top = padding
      }
    })

    findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnRefreshLoadMoreListener(object :
        OnRefreshLoadMoreListener {
      override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        mPresenter.queryDrivingTracks(machineId, page, startTime, endTime, orderId)
      }

      override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is incremented before the request so the presenter receives the next page
        // number. If page 3 fails, showDrivingTracksError sets it back to 2, and the next
        // load-more asks for 3 again.
        page++
        mPresenter.queryDrivingTracks(machineId, page, startTime, endTime, orderId)
      }
    })
    // The first load shows the loading state and requests page 1 with the values read above.
    showNetLoading()
    mPresenter.queryDrivingTracks(machineId, page, startTime, endTime, orderId)
  }

  private fun onItemClick(
    view: View,
    i: Int
  ) {
    // Taps that come too fast are ignored, so a quick double tap opens only one replay screen.
    if (ClickUtils.isFastClick()) {
      return
    }
    val intent = Intent(getContext(), TrackReplayUI::class.java)
    // initView always assigns machineId, so the non-null assertion holds. splitId is null if the
    // adapter has no item at this position, and orderId may be null.
    intent.putExtra("machineId", machineId!!)
    val splitId = mAdapter?.getItem(i)?.split_id
    intent.putExtra("split_id", splitId)
    intent.putExtra("orderId", orderId)
    startActivity(intent)
  }

  override fun showDrivingTracksError(msg: String?) {
    showNetErrorMsg(msg)
    // This undoes the load-more increment so the failed page is requested again. A failed first
    // page leaves page at 1.
    if (page > 1) page--
    findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh(false)
    findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMore(false)

  }

  override fun showDrivingTracks(data: List<TracksBean>?) {
    // A null or empty page marks that there is no more data, which stops further load-more. A
    // non-empty page clears that flag again, for example after a refresh that follows an earlier
    // end of data.
    if (data == null || data.isEmpty()) {
      findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMoreWithNoMoreData()
    } else {
      findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setNoMoreData(false)
    }
    findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh()
    findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMore()
    if (page == 1) {
      mAdapter?.setData(data)
    } else {
      // Later pages are appended after the current last item.
      mAdapter?.insertItems(data, mAdapter?.itemCount ?: 0)
    }
    // The empty state depends on the adapter's total count, not on this page. An empty page 3
    // after 40 items still shows success.
    if (mAdapter?.itemCount == 0) {
      showNetErrorMsg("暂无数据")
    } else {
      showNetLoadSuccess()
    }
  }

  override fun showDrivingListError(msg: String?) {
    showNetErrorMsg(msg)
    findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh(false)
    findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMore(false)
  }

  override fun showDrivingList(data: List<DrivingListBean>?) {
  }

  override fun showTrackError(msg: String?) {
  }

  override fun showTrackInfo(data: TrackInfoBean?) {
  }

  /**
   * Retry always restarts from page 1 and drops the current paging position.
   */
  override fun onRetryData() {
    page = 1
    mPresenter.queryDrivingTracks(
        machineId,
        page,
        startTime,
        endTime,
        orderId
    )
  }
}
