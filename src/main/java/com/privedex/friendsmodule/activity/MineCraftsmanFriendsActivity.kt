/*
 * Shows a pull-to-refresh RecyclerView list for this activity, with load-more turned off and its
 * callback left empty. Each refresh replaces the adapter's items with locally built strings,
 * redraws the list and then ends the refresh animation. The adapter's tool click listener opens
 * FriendsDetailsActivity for any lastViewId other than -1.
 */
package com.privedex.friendsmodule.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.privedex.friendsmodule.R
import com.privedex.friendsmodule.adapter.MineCraftsmanFriendsAdapter
import com.privedex.friendsmodule.extension.launchActivity
import com.privedex.friendsmodule.mvp.presenter.impl.SearchResultPresenter
import com.jalrelor.common.base.BaseStateBarActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import app.listeners.ClickGuardListener
import app.util.BundleUtils

/**
 *
 * 描述：我的工友
 */
@Route(path = "/friends/MineCraftsmanFriendsActivity")
class MineCraftsmanFriendsActivity : BaseStateBarActivity<SearchResultPresenter>(), OnRefreshLoadMoreListener {

    override fun initView() {
        configSmartRefreshLayout()
        configRecyclerView()
    }

    override fun getLayoutId() = R.layout.activity_mine_craftsman_friends

    /* 更新数据 */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        val recycleView = findViewById<RecyclerView>(R.id.recycleView)

        recycleView?.adapter?.run {
            (this as MineCraftsmanFriendsAdapter).items = buildItems()
            notifyDataSetChanged()
        }

        finishRefresh()
    }

    /* 不处理 */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

    override fun createPresenter() = SearchResultPresenter()

    private fun configRecyclerView() {
        findViewById<RecyclerView>(R.id.recycleView).adapter = createAdapter()
    }

    private fun configSmartRefreshLayout() {
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).run {
            setEnableLoadMore(false)
            setEnableRefresh(true)
            // This activity implements both refresh and load-more callbacks, so it serves as the
            // single listener.
            setOnRefreshLoadMoreListener(this@MineCraftsmanFriendsActivity)
        }
    }

    /**
     * Returns ten entries, ">>>1" through ">>>10", because until leaves out 11.
     */
    private fun buildItems(): ArrayList<String> {
        val list = arrayListOf<String>()

        for (i in 1 until 11) {
            list.add(">>>$i")
        }

        return list
    }

    private fun finishRefresh() {
        // Finishing both states stops whichever indicator is running, so the layout can accept
        // another pull.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)?.run {
            finishRefresh()
            finishLoadMore()
        }
    }

    private fun createAdapter(): MineCraftsmanFriendsAdapter {
        val adapter = MineCraftsmanFriendsAdapter()
        adapter.mToolOnClickListener = object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)

                // A lastViewId of -1 opens nothing, and any other value launches the details
                // screen.
                when (lastViewId) {
                    -1 -> {
                    }

                    else -> {
                        this@MineCraftsmanFriendsActivity.startActivity(android.content.Intent(this@MineCraftsmanFriendsActivity, FriendsDetailsActivity::class.java).putExtras(BundleUtils.bundleOf()))
                    }
                }
            }
        }

        return adapter
    }

}
