/*
 * Lets the user pick one electronic fence from a list handed in by the caller and returns that
 * fence's id as the activity result. The list arrives as the "list" Serializable extra and is
 * shown at once, so the screen starts in the success state without a network load. Refresh and
 * load-more are both disabled, so the presenter is only asked for fences on retry, and
 * showFenceList then replaces the adapter data. It uses the same layout as the driving data list
 * and hides that layout's custom-track text.
 */
package com.jalrelor.people.machinemanager.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.utils.DensityUtils
import com.jalrelor.people.machinemanager.R
import com.jalrelor.people.machinemanager.bean.ElectronicFencesBean
import com.jalrelor.people.machinemanager.bean.MachineDetailBean
import com.jalrelor.people.machinemanager.mvp.ElectronicFenceContract
import com.jalrelor.people.machinemanager.mvp.ElectronicFencePresenter
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import net.evrirex.custom.AppTitleLayout
import provider.FenceItemProvider

class FenceListUI : BaseStateBarActivity<ElectronicFencePresenter>(),
    ElectronicFenceContract.FenceView {

  var machineId: Long? = null
  var platformId: Int? = null
  var orderId: Long? = null
  var mAdapter: JacenMultiAdapter<ElectronicFencesBean>? = null
  var fences: ArrayList<ElectronicFencesBean>? = null

  override fun getLayoutId(): Int = R.layout.m_m_ui_driving_data_list
  override fun createPresenter(): ElectronicFencePresenter = ElectronicFencePresenter()

  override fun initView() {
    findViewById<AppTitleLayout>(R.id.mAppTitleLayout).setTitleText("围栏列表")
    findViewById<TextView>(R.id.mCustomTrackTv).visibility = View.GONE
    // A missing extra reads as 0. machineId and orderId are later passed to queryFences unchanged,
    // so an orderId of 0 stays 0 here.
    machineId = intent.getLongExtra("machineId", 0)
    platformId = intent.getIntExtra("platformId", 0)
    orderId = intent.getLongExtra("orderId", 0)
    // If the extra is absent, fences is null and the adapter starts with no rows.
    fences = intent.getSerializableExtra("list") as ArrayList<ElectronicFencesBean>?

    findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(this)
    mAdapter = JacenMultiAdapter(this, fences, FenceItemProvider())

    findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
    // The grey background shows through the 12dp offsets that the decoration adds around each row.
    findViewById<RecyclerView>(R.id.mRecyclerView).setBackgroundResource(R.color.color_fff7f7f7)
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

    mAdapter?.setOnClickListener { view, i -> onItemClick(view, i) }

    // The data is already local, so the success state is shown directly instead of a loading
    // state.
    showNetLoadSuccess()
    // With both switched off, the user cannot pull to refresh, and onRefresh below fires only if
    // refresh is enabled again.
    findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(false)
    findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableRefresh(false)
    findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnRefreshLoadMoreListener(object :
        OnRefreshLoadMoreListener {
      override fun onRefresh(refreshLayout: RefreshLayout) {
        mPresenter.queryFences(machineId, orderId)
      }

      override fun onLoadMore(refreshLayout: RefreshLayout) {
      }
    })

  }

  // returns the chosen fence id to the caller
  private fun onItemClick(view: View, i: Int) {
    val intent = Intent()
    // The id is null if there is no item at this position. The result is still sent as RESULT_OK.
    val id = mAdapter?.getItem(i)?.id
    intent.putExtra("id", id)
    setResult(Activity.RESULT_OK, intent)
    // Finishing delivers the result to the caller that started this screen for a result.
    finish()
  }

  override fun showListError(msg: String?) {
  }

  /**
   * Fetched fences replace the whole list, and the refresh indicator is ended as successful.
   */
  override fun showFenceList(data: List<ElectronicFencesBean>?) {
    showNetLoadSuccess()
    mAdapter?.setData(data)
    findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh()
  }

  /**
   * A detail error shows the message and ends the refresh as failed.
   */
  override fun showDetailError(msg: String?) {
    showNetErrorMsg(msg)
    findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh(false)
  }

  override fun showMachineDetail(
    data: MachineDetailBean?,
    maxFenceSize: Int
  ) {
  }

  override fun showFence(fenceBean: ElectronicFencesBean?) {
  }

  override fun onFenceDeleted(id: Long?) {
  }

  /**
   * Retry fetches the fences by machineId and orderId. Unlike the driving track list, an orderId
   * of 0 is not turned into null here.
   */
  override fun onRetryData() {
    mPresenter.queryFences(machineId, orderId)
  }

}
