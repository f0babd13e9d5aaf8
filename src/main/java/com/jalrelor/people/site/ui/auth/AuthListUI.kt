/*
 * Lists the users authorized on one site in pages, with pull-to-refresh, load-more, an empty state
 * and a button to add another user. pageNum is the shared cursor: refresh and retry reset it to 1,
 * each successful load increments it, and showSiteAuthList uses it to choose between replacing and
 * appending rows. A result from the add screen triggers a full refresh, while a revoke result
 * removes the one matching row locally.
 */
package com.jalrelor.people.site.ui.auth

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binder.AuthUserItemBinder
import com.jalrelor.people.site.R
import com.jalrelor.people.site.base.BaseSiteActivity
import com.jalrelor.people.paidlist.bean.BaseListBean
import com.jalrelor.people.site.bean.SiteAuthUserInfoBean
import com.elleren.jacenmultiadapter.JacenAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import net.evrirex.custom.AppTitleLayout

class AuthListUI : BaseSiteActivity() {
    companion object {
        private const val REQUEST_CODE_ADD_USER = 1000
        const val REQUEST_CODE_REVOKE = 1001
    }

    private val siteIdLazy = lazy {
        intent.getLongExtra("siteId", 0)
    }
    /**
     * The next page to request, starting at 1. It only advances in showSiteAuthList, so a failed
     * load leaves it unchanged and the same page is requested again.
     */
    private var pageNum = 1
    var adapter: JacenAdapter<SiteAuthUserInfoBean>? = null
    override fun getLayoutId(): Int {
        return R.layout.cam_ui_auth_list
    }

    override fun initView() {
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnRefreshListener {
            onRefreshRequested(it)
        }
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnLoadMoreListener {
            onLoadMoreRequested(it)
        }
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(this)
        adapter = JacenAdapter(this, AuthUserItemBinder())
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appRightTv.setOnClickListener {
            onAddClick(it)
        }
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
        showNetLoading()
        loadData()
    }

    fun loadData() {
        // Requests page pageNum of the site's list. For example, the first load asks for 1 and
        // leaves pageNum at 2, load-more asks for 2 and leaves 3, and a refresh resets it to 1 so
        // the next result replaces everything.
        mPresenter?.getSiteAuthList(getSiteId(), pn = pageNum)
    }

    override fun showSiteAuthList(data: BaseListBean<SiteAuthUserInfoBean>?) {
        showNetLoadSuccess()
        // Both indicators are closed whichever gesture started the load, because this one callback
        // serves both refresh and load-more.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMore(true)
        // The first page replaces the rows; a later page is added after them.
        if (pageNum == 1) adapter?.setData(data?.list) else adapter?.let { it.insertItems(data?.list, it.itemCount) }
        pageNum++
        if (data != null && data.isIsLastPage) {
            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMoreWithNoMoreData()
        } else {
            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setNoMoreData(false)
        }
        showEmptyState()
    }

    override fun showSiteAuthListError(msg: String?) {
        showNetErrorMsg(msg)
        // Both indicators stop as failed. pageNum is left untouched, so the next load-more asks
        // for the same page again.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMore(false)
    }

    /**
     * 展示空状态
     */
    private fun showEmptyState() {
        // Runs after every load and after a local removal. With zero rows the error view's retry
        // button becomes an add shortcut: retry type 1 is routed by onOhterRetryData to
        // openAddUser.
        if (adapter?.itemCount == 0) {
            showNetLoading()
            showNetLoadEmpty("您还没有授权其他用户管理您已创建的工地", R.mipmap.empty_eight)
            showNetLoadRetryType(1)
            showNetLoadSetRetryText("去授权")
        }
    }

    private fun onAddClick(view: View) {
        openAddUser()
    }

    override fun onRetryData() {
        // A retry from the error view restarts from the first page so that its result replaces the
        // list.
        pageNum = 1
        loadData()
    }

    override fun onOhterRetryData(retryType: Int) {
        if (retryType == 1) {
            openAddUser()
        }
    }

    /**
     * 跳转到添加授权
     */
    private fun openAddUser() {
        val intent = Intent(this, AuthUserUI::class.java)
        intent.putExtra("siteId", getSiteId())
        startActivityForResult(intent, REQUEST_CODE_ADD_USER)
    }

    private fun onRefreshRequested(refreshLayout: RefreshLayout) {
        pageNum = 1
        loadData()
    }

    private fun onLoadMoreRequested(refreshLayout: RefreshLayout) {
        loadData()
    }

    private fun getSiteId() = siteIdLazy.value

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_ADD_USER -> { //添加授权
                    // autoRefresh fires the refresh listener, which reloads page 1 so the newly
                    // added user appears.
                    findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh()
                }
                REQUEST_CODE_REVOKE -> { //撤销授权
                    // A missing "id" extra gives 0.
                    val id = data?.getLongExtra("id", 0) ?: 0L
                    adapter?.getList()?.let { list ->
                        list.forEachIndexed { index, siteAuthUserInfoBean ->
                            if (id == siteAuthUserInfoBean.id) {
                                adapter?.removeItem(index)
                                showEmptyState()
                                // Returns from onActivityResult right after the first match, so
                                // the loop stops once the list has been changed. Only one row is
                                // removed per result.
                                return
                            }
                        }
                    }
                }
            }
        }
    }
}
