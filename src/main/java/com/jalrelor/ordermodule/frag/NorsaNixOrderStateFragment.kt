/*
 * Shows one tab of a user's order list, chosen by the title passed in, and lets the user open an
 * order, confirm receipt or view its logistics. The title maps to a status code and type that go
 * with the user id to the presenter. The presenter's answer arrives through showOrders or
 * showOrdersFailure, and showOrders either builds a new adapter over the list or shows the empty
 * state. Loading starts from initData, from pull-to-refresh or load-more, after a confirmed
 * receipt, and from setUserVisibleHint when the tab becomes visible after initialization but
 * before any data has arrived. Title and userId are saved in the instance state so a re-created
 * fragment filters the same way.
 */
package com.jalrelor.ordermodule.frag

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.activity.NorsaNixLogisticsDetailsActivity
import com.jalrelor.ordermodule.activity.NorsaNixOrderIndexActivity
import com.jalrelor.ordermodule.adapter.NorsaNixOrderStateAdapter
import com.jalrelor.ordermodule.bean.NorsaNixOrderBean
import com.jalrelor.ordermodule.mvp.norsanix.NorsaNixOrderContract
import com.jalrelor.ordermodule.mvp.norsanix.NorsaNixOrderPresenterImpl
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * @desc 全部-待支付-待发货-待收货-已完成
 */
class NorsaNixOrderStateFragment(var title: String, var userId: String) :
    BaseMvpFragment<NorsaNixOrderPresenterImpl>(), NorsaNixOrderContract.NorsaNixOrderView,
    OnRefreshLoadMoreListener {

    /**
     * Only showOrders sets this, to the presenter's latest list, which may be null.
     */
    private var orderList: List<NorsaNixOrderBean>? = null
    private var initialized = false //标志位，标志已经初始化完成。
    private var dataLoaded = false  //标志位，标志数据已经加载完成
    /**
     * Set when an order is opened and cleared again in showOrders.
     */
    private var navigating = false  // 跳转到订单详情时置为true
    /**
     * 待支付 gives "1", and the three shipping-stage tabs all give "2", told apart by statusType. For
     * example, 待收货 yields code "2" with type "1". Any other title yields an empty string.
     */
    private val statusCode: String by lazy {
        when (title) {
            // 根据页面名称设置对应的statusCode
            "待支付" -> "1"
            "待发货" -> "2"
            "待收货" -> "2"
            "已完成" -> "2"
            else -> ""
        }
    }
    /**
     * 待支付 and any title not listed here get an empty string, so they are separated from each other
     * by statusCode alone.
     */
    private val statusType: String by lazy {
        when (title) {
            // 根据页面名称设置对应的statusType
            "待发货" -> "0"
            "待收货" -> "1"
            "已完成" -> "2"
            else -> ""
        }
    }
    private var adapter: NorsaNixOrderStateAdapter? = null

    /** Used when the system re-creates the fragment; onCreate then restores title and userId. */
    constructor() : this("", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a re-created fragment gets a bundle here; the constructor values serve as defaults
        // when a key is missing.
        savedInstanceState?.let {
            title = it.getString("title", title)
            userId = it.getString("userId", userId)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("title", title)
        outState.putString("userId", userId)
    }

    override fun createPresenter(): NorsaNixOrderPresenterImpl {
        return NorsaNixOrderPresenterImpl()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_order_state_list
    }

    override fun initView() {

        initRefresh()
    }


    /**
     * 初始化刷新布局
     */
    private fun initRefresh() {
        // requireView throws if the view does not exist yet, so this must run after the layout is
        // inflated. Both gestures report back to this fragment's onRefresh and onLoadMore.
        requireView().findViewById<SmartRefreshLayout>(R.id.grabOrderHistoryRefresh)
            .setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.grabOrderHistoryRefresh)
            .setEnableLoadMore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.grabOrderHistoryRefresh)
            .setEnableAutoLoadMore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.grabOrderHistoryRefresh)
            .setOnRefreshLoadMoreListener(this)
    }

    /**
     * 加载订单
     */
    private fun loadOrders(){
        showNetLoading()
        // No page or offset is passed, so load-more sends the same request as refresh.
        mPresenter.loadOrders(userId, statusCode, statusType, "")
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun showOrderList() {
        // showOrders calls this only for a non-empty list, so the null branch just logs.
        if (orderList == null) {
            Log.e(TAG, "data null")
        } else {
            view!!.findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager =
                LinearLayoutManager(context)
            // A fresh adapter over the whole list is built on every successful load, replacing the
            // previous one rather than appending to it.
            adapter = NorsaNixOrderStateAdapter(orderList!!, requireActivity())
            view!!.findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
            //需要设置物流的
            adapter?.setOnItemListener { orderId ->
                openOrderIndex(orderId)
            }
            adapter?.setReceiptConfirmListener { bean ->
                confirmReceive(bean)
            }
            adapter?.setLogisticsListener { bean ->
                openLogisticsDetails(bean)
            }
            adapter!!.notifyDataSetChanged()

        }
    }


    /**
     * 打开盒子订单
     */
    private fun openOrderIndex(id: Int) {
            navigating = true
            val intent = Intent(requireActivity(), NorsaNixOrderIndexActivity::class.java)
            intent.putExtra("id", id)
            startActivity(intent)
    }

    /**
     * 确认收货
     * @param item NorsaNixOrderBean?
     */
    private fun confirmReceive(item: NorsaNixOrderBean?) {
        // A null item is ignored. The contract callbacks showReceivingSuccess and
        // showReceivingFailure handle the result.
        if (item != null) {
            if (TextUtils.isEmpty(item.id.toString())) {
                ToastUtils.showGrayMessage("订单ID错误")
            } else {
                mPresenter.loadReceiving(item.id)
            }
        }
    }


    /**
     * 物流
     * @param item NorsaNixOrderBean?
     */
    private fun openLogisticsDetails(item: NorsaNixOrderBean?) {
        Intent(requireActivity(), NorsaNixLogisticsDetailsActivity::class.java).apply {
            // The whole bean, possibly null, goes under "boxOrderData"; putExtra accepts it only
            // as a Parcelable or Serializable value.
            putExtra("boxOrderData", item)
        }.run {
            startActivity(this)
        }
    }


    override fun showOrdersFailure() {
        showNetErrorMsg("获取订单错误")
        Log.e(TAG, "norsaNixOrderListErrCallBack: ")
    }

    override fun showOrders(norsaNixOrderList: List<NorsaNixOrderBean>?) {
        // Setting dataLoaded here stops setUserVisibleHint from loading again once a response has
        // arrived.
        orderList = norsaNixOrderList
        navigating = false // 在数据加载完成后重置标志位
        dataLoaded = true //加载完数据后设置为true
        showNetLoadSuccess()
        // Both indicators are finished because either gesture leads to the same loadOrders call,
        // and only the active one is running.
        view!!.findViewById<SmartRefreshLayout>(R.id.grabOrderHistoryRefresh).finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.grabOrderHistoryRefresh).finishLoadMore()
        if (!norsaNixOrderList.isNullOrEmpty()) {
            showOrderList()
        } else {
            // For a null or empty list, the root turns white and the empty state shows 暂无订单 with
            // the empty_ten image.
            view!!.findViewById<RelativeLayout>(R.id.layout_root)
                .setBackgroundColor(resources.getColor(R.color.white))
            showNetLoadEmpty("暂无订单", R.mipmap.empty_ten,false)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadOrders()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadOrders()
    }

    /**
     * initialized is set before loading so that setUserVisibleHint can start a load only after
     * this point.
     */
    override fun initData() {
        Log.d(TAG, "initData: ")
        initialized = true //在初始化数据时设置为true
        loadOrders()
    }

    override fun showReceivingSuccess() {
        ToastUtils.showGrayMessage("已确认收货")
        //收货成功后刷新
        loadOrders()
    }

    /**
     * 处理懒加载
     * @param isVisibleToUser Boolean
     */
    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        Log.d(TAG, "setUserVisibleHint: $isVisibleToUser")
        // Example: after initData, with no successful response yet, becoming visible triggers
        // loadOrders. After showOrders, later visibility changes do nothing. A failure leaves
        // dataLoaded false, so showing the tab again retries.
        if (isVisibleToUser && initialized && !dataLoaded) { // 在加载数据前检查数据是否已经加载完成
            Log.d(TAG, "setUserVisibleHint: ")
            loadOrders()
        }
    }

    override fun showReceivingFailure() {
        ToastUtils.showGrayMessage("确认收货失败!")
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
