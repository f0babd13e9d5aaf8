/*
 * Shows the price-change history of the order named by the "all_id" intent extra in a
 * pull-to-refresh list. initView reads the extra, sets up the refresh layout and an empty adapter,
 * and then asks the presenter for data. The presenter answers through showUpdateHistory or
 * showHistoryError. The shared pageNum decides whether a result replaces or extends the rows, and
 * whether an error fills the screen or appears as a toast. Refresh and retry reset pageNum to 1
 * before requesting again.
 */
package com.jalrelor.ordermodule.activity

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.adapter.OrderPriceUpdateHistoryAdapter
import com.jalrelor.ordermodule.bean.OrderUpdateHistoryBean
import com.jalrelor.ordermodule.mvp.presenter.impl.OrderUpdateHistoryPresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import com.scwang.smartrefresh.layout.api.RefreshLayout

import order.view2.OrderUpdateHistoryView

@Route(path = "/ordermodule/OrderPriceUpdateHistoryActivity")
class OrderPriceUpdateHistoryActivity : BaseStateBarActivity<OrderUpdateHistoryPresenter>(),
    OrderUpdateHistoryView, OnRefreshLoadMoreListener {
    /**
     * At 1, results replace the rows and failures use the full-screen state; at any higher value
     * results are appended and failures become toasts.
     */
    private var pageNum = 1
    /**
     * When null, no request is sent, and initView closes the screen.
     */
    private var allId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.adapter_order_price_update_history
    }

    override fun createPresenter(): OrderUpdateHistoryPresenter {
        return OrderUpdateHistoryPresenter()
    }

    private fun configSmartRefreshLayout() {
       val smartRefreshLayout =  findViewById<SmartRefreshLayout>(R.id.orderPriceUpdateRefresh)
        smartRefreshLayout.setOnRefreshLoadMoreListener(this)
        // With load more switched off, pulling up does not reach onLoadMore; only pull-to-refresh
        // reloads from this layout.
        smartRefreshLayout.setEnableLoadMore( false)
        smartRefreshLayout.setEnableRefresh(true)
    }

    /**
     * readArguments must run before allId is checked, and configRecyclerView must run before any
     * response, because showUpdateHistory reads back the adapter set there.
     */
    override fun initView() {
        readArguments()
        configSmartRefreshLayout()
        configRecyclerView()
        if (allId != null) {
            // This full-screen loading state is cleared by showNetLoadSuccess or showNetLoadEmpty
            // in the callbacks.
            showNetLoading()
            mPresenter.submitOrder(allId!!)
        } else {
            ToastUtils.showGrayMessage("参数错误")
            finish()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is incremented before the request, so the response is treated as a later page
        // and appended.
        pageNum++
        if (allId != null) {
            mPresenter.submitOrder(allId!!)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        if (allId != null) {
            mPresenter.submitOrder(allId!!)
        }
    }

    override fun onRetryData() {
        super.onRetryData()
        // A retry from the empty or error state starts again at the first page.
        pageNum = 1
        if (allId != null) {
            mPresenter.submitOrder(allId!!)
        }
    }

    private fun configRecyclerView() {
        findViewById<RecyclerView>(R.id.orderPriceUpdateRecyclerView).apply {
            // The list starts empty; rows arrive only through replaceData or addData in
            // showUpdateHistory.
            this.adapter = createAdapter(ArrayList())
        }
    }

    private fun createAdapter(mutableList: ArrayList<OrderUpdateHistoryBean>):
            OrderPriceUpdateHistoryAdapter {
        return OrderPriceUpdateHistoryAdapter(mutableList, this)
    }


    private fun readArguments() {
        allId = intent.getStringExtra("all_id")
    }

    private fun finishRefreshAndLoad() {
      val smartRefreshLayout =   findViewById<SmartRefreshLayout>(R.id.orderPriceUpdateRefresh)
        smartRefreshLayout.finishRefresh() // 完成刷新
        smartRefreshLayout.finishLoadMore() // 完成加载回调
    }

    override fun showUpdateHistory(list: List<OrderUpdateHistoryBean>?) {
        showNetLoadSuccess()
        // Both indicators are finished after every response, whichever one started the request.
        finishRefreshAndLoad()
        val orderPriceUpdateRecyclerView =  findViewById<RecyclerView>(R.id.orderPriceUpdateRecyclerView)
        // This cast succeeds only if OrderPriceUpdateHistoryAdapter is a BaseQuickAdapter of
        // OrderUpdateHistoryBean.
        val adapter = orderPriceUpdateRecyclerView.adapter as BaseQuickAdapter<OrderUpdateHistoryBean, *>
        // For example, page 1 with a null or empty list shows "没有修改记录" and leaves the adapter
        // untouched, while page 2 with a null list keeps the current rows.
        if (pageNum == 1) {
            if (list != null && list.size > 0) {
                adapter.replaceData(list)
            } else {
                showNetLoadEmpty("没有修改记录",R.mipmap.empty_seven)
            }
        } else {
            if (list != null) {
                adapter.addData(list)
            }
        }
    }

    override fun showHistoryError(msg: String?) {
        finishRefreshAndLoad()
        // A first-page failure replaces the screen with the error image, while a later-page
        // failure keeps the loaded rows and only shows a toast.
        if (pageNum == 1) {
            showNetLoadEmpty(msg,R.mipmap.net_error)
        } else {
            ToastUtils.showGrayMessage(msg)
        }
    }
}
