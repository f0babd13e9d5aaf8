/*
 * Shows a paged list of trading records for one record type and lets the user switch type from a
 * drop-down under the title. initView injects route parameters, wires the list, the
 * pull-to-refresh/load-more handlers and the title tap, then requests page 1. The presenter
 * answers through the show… callbacks. pageNum is shared state: load-more raises it, refresh and a
 * type change reset it to 1, a failed load lowers it, and showTradingRecords reads it to choose
 * between replacing and appending rows.
 */
package com.jalrelor.people.mypayacount.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.customdialog.SelectPopupWindow
import com.jalrelor.people.mypayacount.R
import com.jalrelor.people.mypayacount.bean.TradingInfoBean
import com.jalrelor.people.mypayacount.bean.TradingRecordBean
import com.jalrelor.people.mypayacount.bean.TradingRecordResponseBean
import com.jalrelor.people.mypayacount.bean.TradingRecordTypeBean
import com.jalrelor.people.mypayacount.mvp.TradingContract
import com.jalrelor.people.mypayacount.mvp.TradingPresenter
import com.evrirex.arouter.NavigationHelper
import com.elleren.jacenmultiadapter.JacenMultiAdapter

import com.scwang.smartrefresh.layout.api.RefreshLayout

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import holder.Holder

import itemview.TradingRecordItemView

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.trading_layout_trading_record.*

@Route(path = "/trading/TradingRecordPage")
class TradingRecordActivity : BaseStateBarActivity<TradingPresenter>(), TradingContract.TradingView {
    /**
     * 适配器
     */
    var mAdapter: JacenMultiAdapter<TradingRecordBean>? = null

    /**
     * 交易类型下拉框
     */
    var typeWindow: SelectPopupWindow<TradingRecordTypeBean>? = null

    /**
     * 交易类型列表
     */
    var typeList: List<TradingRecordTypeBean>? = null

    // Arrow icons for the title's right side, created only when canChangeType is true; otherwise
    // they stay null and any call that sets them clears the icon.
    var arrowDown: Drawable? = null
    var arrowUp: Drawable? = null

    /**
     * 是否获取到交易记录的数据
     */
    var dataLoaded = false

    /**
     * 交易记录类型id, 从路由参数中获取
     */
    @Autowired
    @JvmField
    var recordTypeId: Long = 1

    // When false, the title gets no click listener, so the record type from the route stays fixed.
    @Autowired
    @JvmField
    var canChangeType: Boolean = true

    /**
     * 分页页码
     */
    var pageNum: Int = 1

    override fun initView() {
        // Runs first so that recordTypeId and canChangeType hold the route values before the first
        // request uses them.
        ARouter.getInstance().inject(this)

        mRecyclerView.layoutManager = LinearLayoutManager(this)
        // 适配器
        mAdapter = JacenMultiAdapter(this, null, TradingRecordItemView())
        mRecyclerView.adapter = mAdapter
        mAdapter?.apply {
            // Opens the detail page, passing the tapped record's id as a string under "id"; a null
            // item yields the text "null".
            setOnClickListener { _, position ->
                val bundle = Bundle()
                bundle.putString("id", mAdapter?.getItem(position)?.id.toString())
                NavigationHelper.startActionFromContextWithBundle(
                    context,
                    "/trading/TradingRecordDetailPage",
                    bundle
                )
            }
        }

        // 刷新加载监听
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            /**
             * 加载
             */
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // 页面自增
                pageNum++
                // 获取交易记录
                mPresenter?.loadTradingRecords(recordTypeId, pageNum)
            }

            /**
             * 刷新
             */
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // 页面重置至第一页
                pageNum = 1

                // 获取交易记录
                mPresenter?.loadTradingRecords(recordTypeId, pageNum)
            }

        })

        // Initial request for page 1 behind the full-page loading state; its result arrives in
        // showTradingRecords or showTradingRecordsError.
        showNetLoading()
        mPresenter?.loadTradingRecords(recordTypeId, pageNum)

        if (canChangeType) {
            mAppTitleLayout.titleTextView.setOnClickListener {
                // Taps are ignored until one record load has succeeded. The type list is fetched
                // only while no window exists; after that the cached typeList is shown again.
                if (dataLoaded) {
                    // 若下拉框未初始化则网络获取
                    if (typeWindow == null) {
                        showLoading()
                        mPresenter?.loadTradingRecordTypes()
                    } else {
                        showTypeDropDown(typeList)
                    }
                }
            }


            arrowDown = context.resources.getDrawable(R.mipmap.trading_icon_arrow_down)
            arrowDown?.setBounds(0, 0, arrowDown!!.intrinsicWidth, arrowDown!!.intrinsicHeight)

            arrowUp = context.resources.getDrawable(R.mipmap.trading_icon_arrow_up)
            arrowUp?.setBounds(0, 0, arrowUp!!.intrinsicWidth, arrowUp!!.intrinsicHeight)
        }
    }

    /**
     * 获取交易记录类型成功
     */
    override fun showTradingRecordTypes(data: List<TradingRecordTypeBean>?) {
        // Cached so that later title taps can reopen the drop-down without a network call.
        this.typeList = data

        showTypeDropDown(data)
    }

    /**
     * 交易记录类型下拉框实例化和显示
     */
    private fun showTypeDropDown(data: List<TradingRecordTypeBean>?) {
        // A null type list shows nothing, and the title keeps its current arrow.
        if (data == null) return

        if (typeWindow == null) {
            // Only the first type (index 0) is marked enabled; every other holder is left with
            // isEnabled false.
            val holderList: MutableList<Holder<TradingRecordTypeBean>> = ArrayList()
            data.forEachIndexed { index, bean ->
                val holder = Holder<TradingRecordTypeBean>()
                holder.name = bean.name
                holder.isEnabled = index == 0
                holder.data = bean

                holderList.add(holder)
            }

            // The window is built once and reused. Choosing a type cancels pending requests,
            // restarts at page 1 for the new id and empties the list before the new data arrives.
            this.typeWindow = SelectPopupWindow(context, holderList, object :
                SelectPopupWindow.OnItemSelectListener<TradingRecordTypeBean> {
                override fun onSelect(
                    tradingRecordTypeBean: TradingRecordTypeBean,
                    position: Int
                ) {
                    // 取消之前的请求
                    mPresenter.cancelRequests()

                    // 交易类型id
                    recordTypeId = tradingRecordTypeBean.id

                    // 恢复最初页数
                    pageNum = 1

                    // 重新获取交易记录
                    mPresenter?.loadTradingRecords(recordTypeId, pageNum)

                    // 数据重置
                    mAdapter?.setData(null)

                    showNetLoading()
                }

            }).apply {
                // Closing the window by any means turns the title arrow back to pointing down.
                setOnDismissListener {
                    mAppTitleLayout.titleTextView.setCompoundDrawables(null, null, arrowDown, null)
                }
            }
        }

        this.typeWindow?.showAsDropDown(mAppTitleLayout, 0, 0)

        // The up arrow marks the drop-down as open until the dismiss listener resets it.
        mAppTitleLayout.titleTextView.setCompoundDrawables(null, null, arrowUp, null)
    }

    /**
     * 获取交易记录类型失败
     */
    override fun showTradingRecordTypesError(msg: String?) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    /**
     * 获取交易记录成功
     */
    override fun showTradingRecords(data: TradingRecordResponseBean?) {
        // 结束刷新和加载
        mSmartRefreshLayout.finishLoadMore()
        mSmartRefreshLayout.finishRefresh()

        showNetLoadSuccess()
        // Resets the title arrow to down after every successful load.
        mAppTitleLayout.titleTextView.setCompoundDrawables(null, null, arrowDown, null)

        // Unlocks the title tap for opening the type drop-down.
        dataLoaded = true

        // Page 1 replaces all rows, as after a refresh, the first load or a type change; later
        // pages are appended.
        if (pageNum == 1) {
            mAdapter?.setData(data?.list)

        } else {
            // The insert position is the current item count, so new rows go after the last row.
            mAdapter?.insertItems(data?.list, mAdapter!!.itemCount)
        }

        // Checked after the merge, so the empty state appears only when the whole list is empty,
        // for example when page 1 returns a null or empty list. The retry button is hidden because
        // this is not an error.
        if (mAdapter?.itemCount == 0) {
            showNetLoadEmpty("暂无交易记录", R.mipmap.empty_seven)
            showNetSetRetryBtnVisibility(View.GONE)

        }

        // 是否是最后一页
        if (data != null) {
            // On the last page, load-more is stopped; otherwise the no-more-data flag is cleared,
            // so a refresh after reaching the end allows paging again.
            if (data.isIsLastPage) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mSmartRefreshLayout.setNoMoreData(false)
            }
        }
    }

    /**
     * 获取交易记录失败
     */
    override fun showTradingRecordsError(msg: String?) {
        // Both are ended with a failure flag, because the failing request may have come from
        // either gesture.
        mSmartRefreshLayout.finishRefresh(false)
        mSmartRefreshLayout.finishLoadMore(false)

        // The page number steps back so that the next load-more asks for the same page again. For
        // example, if page 3 fails, pageNum goes back to 2. A failed page 1 would drop to 0, so it
        // is clamped to 1.
        showNetErrorMsg(msg)

        // 如果失败, 页码回滚
        pageNum--
        if (pageNum < 1) pageNum = 1
    }

    // The detail and account-info callbacks have no use on this screen and are left empty.
    override fun showTradingRecordDetail(data: TradingRecordBean?) {
    }

    override fun showTradingInfoLoadError(msg: String?) {

    }

    /**
     * 交易账户信息成功
     */
    override fun showTradingInfo(data: TradingInfoBean?) {

    }

    override fun showTradingInfoError(msg: String?) {

    }

    override fun getLayoutId(): Int {
        return R.layout.trading_layout_trading_record
    }

    override fun createPresenter(): TradingPresenter {
        return TradingPresenter()
    }

    // Requests the current pageNum with the current type, which is page 1 after a failed first
    // load.
    override fun onRetryData() {
        mPresenter?.loadTradingRecords(recordTypeId, pageNum)
    }
}
