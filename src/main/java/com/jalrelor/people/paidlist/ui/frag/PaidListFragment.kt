/*
 * Shows a paged, pull-to-refresh list of paid listings for one of four recommend categories,
 * loaded through the base fragment's presenter. initView reads typeId, coordinates and category
 * from the arguments, then wires refresh, load-more and item clicks. onRetryData sends the current
 * category, typeId, coordinates, pageSize and pageIndex to mPresenter.loadPaidList. showPaidList
 * replaces or appends rows and advances pageIndex, which is the paging state shared by refresh and
 * load-more. loadNearby switches to a non-default mode that forwards every loaded page to a
 * DataCallback and asks for pages of five.
 */
package com.jalrelor.people.paidlist.ui.frag

import android.os.Bundle
import android.view.View
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.paidlist.R
import com.jalrelor.people.paidlist.base.BasePaidListFragment
import com.jalrelor.people.paidlist.bean.BaseListBean
import com.jalrelor.people.paidlist.bean.PaidListBean
import com.jalrelor.people.paidlist.item.PaidListAdapter
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.LoginService
import com.evrirex.arouter.service.RouterService
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import display.IntentUtils
import kotlinx.android.synthetic.main.plm_fragment_paid_list.*

class PaidListFragment : BasePaidListFragment() {
    // Sent as the third argument of loadPaidList and replaced by loadNearby.
    var typeId: Int = 0
    // Picks the second argument of loadPaidList: machine 1, worker 2, shop 3, houseKeeping 4;
    // while null, onRetryData sends no request.
    var recommendType: RecommendType? = null

    //适配器
    var adapter: JacenMultiAdapter<PaidListBean>? = null

    var lat: Double? = null
    var lon: Double? = null
    var isRefreshing: Boolean = false
    // Called with each loaded page, but only when isDefaultList is false.
    var listener: DataCallback? = null

    enum class RecommendType {
        machine, worker, shop, houseKeeping
    }

    val itemProvider: PaidListAdapter by lazy {
        PaidListAdapter()
    }

    var pageSize: Int = 20
    // The page the next request asks for; it starts at 1 and grows by one after every successful
    // page.
    var pageIndex: Int = 1

    /**
     * 控制是否为默认列表
     */
    var isDefaultList: Boolean = true


    /**
     * 获取布局
     */
    override fun getLayoutId(): Int {
        return R.layout.plm_fragment_paid_list
    }


    /**
     * 初始化数据
     */
    override fun initData() {
        showNetLoading()
        onRetryData()
    }

    /**
     * 初始化View
     */
    override fun initView() {

        // Missing arguments leave typeId at 0 and both coordinates at 0.0.
        typeId = arguments?.getInt("typeId", 0) ?: 0

        lat = arguments?.getDouble("lat", 0.0) ?: 0.0
        lon = arguments?.getDouble("lon", 0.0) ?: 0.0

        // A missing or unknown "commendedType" makes valueOf throw, so the category falls back to
        // machine.
        try {
            recommendType =
                RecommendType.valueOf(arguments?.getString("commendedType") ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
            recommendType = RecommendType.machine
        }

        //刷新
        mSmartRefreshLayout.setOnRefreshListener { onRefresh() }
        //加载
        mSmartRefreshLayout.setOnLoadMoreListener { onLoadMore() }

        // The adapter starts with no data, and itemProvider renders its rows.
        adapter = JacenMultiAdapter(requireActivity(), null, itemProvider)
        mRecyclerView.adapter = adapter
        adapter?.setOnClickListener { view, position ->
            onItemClick(view, position)
        }
    }

    /**
     * 加载更多
     */
    private fun onLoadMore() {
        // pageIndex is left as is, because showPaidList has already moved it to the next page.
        onRetryData()
    }

    /**
     * 刷新
     */
    private fun onRefresh() {
        // With pageIndex at 1, showPaidList replaces the rows instead of appending them.
        pageIndex = 1
        onRetryData()
    }

    override fun onRetryData() {
        super.onRetryData()
        // The first argument is always 3; only the second changes with the category.
        when (recommendType) {
            RecommendType.machine -> {
                mPresenter.loadPaidList(3, 1, typeId, lon ?: 0.0, lat ?: 0.0, pageSize, pageIndex)
            }
            RecommendType.worker -> {
                mPresenter.loadPaidList(3, 2, typeId, lon ?: 0.0, lat ?: 0.0, pageSize, pageIndex)
            }
            RecommendType.shop -> {
                mPresenter.loadPaidList(3, 3, typeId, lon ?: 0.0, lat ?: 0.0, pageSize, pageIndex)
            }
            RecommendType.houseKeeping -> {
                mPresenter.loadPaidList(3, 4, typeId, lon ?: 0.0, lat ?: 0.0, pageSize, pageIndex)
            }
            else -> {
            }
        }
    }

    // Both finish calls end whichever of refresh or load-more is running, marking it as failed.
    override fun onErrorMessage(msg: String?) {
        mSmartRefreshLayout.finishRefresh(false)
        mSmartRefreshLayout.finishLoadMore(false)
        showNetErrorMsg(msg)
    }

    override fun showPaidList(data: BaseListBean<PaidListBean>?, total: Int, isLastPage: Boolean) {
        showNetLoadSuccess()

        if (!isDefaultList) {
            listener?.onListLoaded(data)
        }

        // Page 1 replaces the rows, and later pages are inserted at the current count, e.g. with
        // 20 rows shown the next page goes in at position 20.
        if (pageIndex == 1) {
            adapter?.setData(data?.getList())
        } else {
            adapter?.insertItems(data?.getList(), adapter?.getItemCount() ?: 0)
        }

        // For example, after page 1 pageIndex becomes 2, so the next load-more asks for page 2.
        pageIndex += 1
        if (isLastPage) {
            mSmartRefreshLayout.setEnableLoadMore(false)
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true)
        }

        mSmartRefreshLayout.finishRefresh(true)
        mSmartRefreshLayout.finishLoadMore(true)

        // The empty view appears only in default mode, so an empty nearby list is left as it is.
        if (adapter?.getItemCount() == 0 && isDefaultList) {
            showNetLoadEmpty(
                "暂无数据",
                R.mipmap.empty_ten,
                false
            )
        }
    }

    /**
     * item点击事件
     */
    private fun onItemClick(view: View, position: Int) {
        val item: PaidListBean? = adapter?.getItem(position)
        when (view.id) {
            //拨打电话
            R.id.mCallPhoneTv -> {
                // The contact info comes back through showMobile, which dials the number.
                mPresenter.loadContactInfo(item?.biddingCompanyInfoId.toString())
            }
            R.id.mOrderSendTv -> {
                // Only machine and worker open an order screen, so this tap does nothing for shop
                // and houseKeeping.
                when (recommendType) {
                    RecommendType.machine -> {
                        NavigationHelper.getService(RouterService::class.java).openMachineOrder(
                            requireActivity(),
                            item?.typeId.toString(),
                            item?.createdBy.toString()
                        )
                    }
                    RecommendType.worker -> {
                        NavigationHelper.getService(RouterService::class.java).openWorkerOrder(
                            requireActivity(),
                            item?.typeId.toString(),
                            item?.createdBy.toString()
                        )
                    }
                    else -> {
                    }
                }
            }
            R.id.mPaidLevelTv -> {
                val createById = NavigationHelper.getService(LoginService::class.java)
                    .getUserId()

                if (item != null) {
                    // The adjust screen opens only for the logged-in user who created the item,
                    // and gets the item id as "orderId".
                    if (createById == item.createdBy) {
                        val bundle = Bundle()
                        bundle.putString("orderId", item?.id.toString())
                        NavigationHelper.startActivityWithBundle(
                            requireActivity(),
                            "/paidList/AdjustTopEnterprise",
                            bundle
                        )
                    }
                }
            }
        }
    }

    interface DataCallback {
        fun onListLoaded(data: BaseListBean<PaidListBean>?)
    }

    // isDefaultList stays false from here on, so later refreshes also notify the listener and
    // never show the empty view; pageIndex 1 makes the result replace the list.
    fun loadNearby(typeId: Int, lat: Double, lon: Double) {
        this.isDefaultList = false
        this.typeId = typeId
        this.lat = lat
        this.lon = lon
        pageIndex = 1
        pageSize = 5
        onRetryData()
    }

    /**
     * 拨打电话
     */
    override fun showMobile(mobile: String) {
        IntentUtils.dialPhone(requireActivity(), mobile)
    }

    override fun onDeleteFailed(msg: String?) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
