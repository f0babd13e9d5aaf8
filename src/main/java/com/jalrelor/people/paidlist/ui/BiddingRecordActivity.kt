/*
 * Shows the bidding records for one source id in a paged list that supports pull-to-refresh and
 * load-more. initView injects sourceId, sets up the refresh layout and an empty adapter, then
 * loads page 1 with the full loading view. Pulling down reloads page 1 and pulling up asks for
 * pageNum + 1; both run without the loading view. The presenter answers with showBiddingRecords or
 * onListFailed. pageNum is only updated from the page number in a successful response, so it
 * follows the last page the server returned.
 */
package com.jalrelor.people.paidlist.ui

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.paidlist.R
import com.jalrelor.people.paidlist.base.BasePaidListActivity
import com.jalrelor.people.paidlist.bean.BaseListBean
import com.jalrelor.people.paidlist.bean.BiddingRecordBean
import com.jalrelor.people.paidlist.item.BiddingRecordAdapter
import com.jalrelor.people.paidlist.mvp.PaidListPresenter
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import kotlinx.android.synthetic.main.plm_activity_bidding_record.*
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import app.util.MapBuilder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import kotlin.jvm.JvmField

class BiddingRecordActivity : BasePaidListActivity() {
    companion object {
        /**
         * Extra key that AuditStatusActivity uses when it opens this screen, and that the injector
         * reads.
         */
        const val ID_KEY = "id"
    }

    /**
     * 数据ID
     */
    @JvmField
    @Autowired(name = ID_KEY)
    var sourceId: String? = null

    /**
     * 当前页码
     */
    private var pageNum = 1


    /**
     * The adapter starts with an empty list; showBiddingRecords fills it.
     */
    private fun configRecyclerView() {
        // recyclerview配置
        mRecyclerView.adapter = createAdapter()
    }

    private fun configSmartRefreshLayout() {
        // 小智能下拉刷新配置
        mSmartRefreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)

            //设置刷新监听
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Asks for the page after the last one loaded; after page 2 arrives, pulling
                    // up requests page 3.
                    loadPage(false, pageNum + 1)
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {

                    loadPage(false, 1)

                }
            })
        }
    }

    /**
     * 创建适配器
     */
    private fun createAdapter(): JacenMultiAdapter<BiddingRecordBean> {
        val itemProvider = createItemProvider()
        // The item provider gets a reference back to the adapter that was built with it.
        return JacenMultiAdapter<BiddingRecordBean>(this, arrayListOf(), itemProvider).also {
            itemProvider.setAdapter(it)
        }
    }

    /**
     * 关闭刷新
     */
    private fun finishRefresh() {
        // Safe call, because a response can arrive when the refresh layout reference is null.
        mSmartRefreshLayout?.let {
            it.finishRefresh()
            it.finishLoadMore()
        }

    }

    /**
     * 加载分页
     */
    private fun loadPage(isShowLoading: Boolean, pageNum: Int) {
        // 显示加载网络框
        if (isShowLoading) {
            showNetLoading()
        }

        // With no source id there is nothing to query, so the screen closes.
        val sourceId = this.sourceId
        if (sourceId == null) {
            // 关闭
            finish()
            return
        }

        // 加载竞价记录
        (mPresenter as PaidListPresenter).createBiddingOrder(isShowLoading, MapBuilder.build(
                "pn", pageNum,
                "ps", 10,
                "sourceId", sourceId,
                "sourceType", 2
        ))
    }

    /**
     * 加载竞价记录成功
     */
    override fun showBiddingRecords(isShowLoading: Boolean, bean: BaseListBean<BiddingRecordBean>?) {
        // 关闭刷新
        finishRefresh()

        if (isShowLoading) {
            // 网络数据加载成功
            showNetLoadSuccess()
        }

        if (bean != null) {
            (mRecyclerView.adapter as JacenMultiAdapter<BiddingRecordBean>).apply {

                // 页码
                pageNum = bean.pageNum

                // For a later page, an empty list just stops and keeps the rows already shown;
                // otherwise the new rows are appended after the existing ones.
                if (bean.pageNum != 1) {
                    // 其他页
                    if (bean.list.isNullOrEmpty()) {
                        // 暂无更多数据
                        return
                    }
                    // 追加数据
                    insertItems(bean.list!!, itemCount)
                    return
                }

                // An empty first page clears the list and falls through to the empty view; a
                // non-empty first page replaces the data and returns.
                if (bean.list.isNullOrEmpty()) {
                    // 设置数据
                    setData(mutableListOf())
                } else {
                    // 设置数据
                    setData(bean.list!!)
                    return
                }
            }
        }

        // Reached only when the bean is null or page 1 came back empty.
        showNetLoadEmpty("暂无数据", R.mipmap.empty_eight, false)

    }

    override fun getLayoutId(): Int {
        return R.layout.plm_activity_bidding_record
    }

    override fun initView() {
        // 初始化注解类
        ARouter.getInstance().inject(this)

        // 小智能下拉刷新配置
        configSmartRefreshLayout()

        // recyclerview配置
        configRecyclerView()

        // 加载数据
        initData()

    }

    /**
     * A failed first load shows the error view. A failed refresh or load-more stops the spinners,
     * keeps the current list and shows msg as a toast.
     */
    override fun onListFailed(isShowLoading: Boolean, msg: String?) {
        // 网络数据加载失败
        if (isShowLoading) {
            showNetErrorMsg(msg)
        } else {
            // 关闭刷新
            finishRefresh()

            // 网络数据加载成功
            showNetLoadSuccess()

            // 弹框提示
            ToastUtils.showGrayMessage(msg)
        }
    }

    /**
     * Retry starts again from page 1 with the loading view.
     */
    override fun onRetryData() {
        super.onRetryData()

        loadPage(true, 1)

    }

    /**
     * 加载数据
     */
    private fun initData() {
        loadPage(true, 1)
    }

    /**
     * 创建itemProvider
     */
    private fun createItemProvider(): BiddingRecordAdapter {
        return BiddingRecordAdapter()
    }
}
