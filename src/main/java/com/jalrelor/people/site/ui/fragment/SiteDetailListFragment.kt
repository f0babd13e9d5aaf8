package com.jalrelor.people.site.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.site.adapter.SiteDetailTabAdapter
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.JacenAdapter
import com.elleren.jacenmultiadapter.MultiItemRenderer
import com.jalrelor.people.site.R
import com.jalrelor.people.site.base.BaseSiteFragment
import com.jalrelor.people.site.bean.SiteBean
import com.jalrelor.people.site.bean.SiteDetailTabBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 工地详情 - 机械/工人列表 (SiteDetailMachineListFragment, SiteDetailCraftsmanListFragment): the
 * site's type tabs over the rows of the chosen type, paged like the site's other lists: PAGE_SIZE
 * a page, the next one on load-more (the detail screen itself pulls to refresh the whole site).
 */
abstract class SiteDetailListFragment<T> : BaseSiteFragment() {

    protected var siteId: Long = 0
        private set
    protected var managerSite = true
        private set
    protected var typeId: Int? = null
    private var siteData: SiteBean? = null
    /** The page shown last and the page asked for, so a failed load-more asks for the same page again. */
    private var pageNum = 1
    private var loadingPage = 1

    private val tabs = ArrayList<SiteDetailTabBean>()
    private val rows = ArrayList<T>()
    private val tabRenderer = SiteDetailTabAdapter()
    private var tabAdapter: JacenAdapter<SiteDetailTabBean>? = null
    private var rowAdapter: JacenAdapter<T>? = null

    protected abstract val renderer: MultiItemRenderer<T, BaseViewHolder>

    abstract fun setMySiteHistory(mySiteHistory: Boolean)

    /** The site's types of this list, shown as tabs. */
    protected abstract fun typeTabs(site: SiteBean): List<SiteDetailTabBean>?

    /** Asks for page pn (PAGE_SIZE rows) of the chosen type. */
    protected abstract fun loadPage(pn: Int)

    fun setSiteId(siteId: Long) {
        this.siteId = siteId
    }

    fun setManagerSite(managerSite: Boolean) {
        this.managerSite = managerSite
    }

    /** The site detail arrived: its type tabs are shown and the first page is asked for. */
    fun setSiteData(data: SiteBean?) {
        siteData = data
        if (view != null) showTabsAndLoad()
    }

    override fun getLayoutId(): Int = R.layout.cam_frag_site_detail_list

    override fun initView() {
        tabAdapter = JacenAdapter(context, tabRenderer).also { adapter ->
            adapter.setData(tabs)
            adapter.setOnClickListener { _, position ->
                tabRenderer.selectedPosition = position
                typeId = tabs.getOrNull(position)?.id
                adapter.notifyDataSetChanged()
                load(1)
            }
        }
        rowAdapter = JacenAdapter(context, renderer).also { it.setData(rows) }
        requireView().findViewById<RecyclerView>(R.id.mTabRecyclerView).let {
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = tabAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = rowAdapter
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).let {
            it.setEnableRefresh(false)
            it.setEnableLoadMore(true)
            it.setOnLoadMoreListener { load(pageNum + 1) }
        }
    }

    override fun initData() {
        if (siteData != null) showTabsAndLoad()
    }

    private fun showTabsAndLoad() {
        tabs.clear()
        siteData?.let { typeTabs(it) }?.let { tabs.addAll(it) }
        tabRenderer.selectedPosition = 0
        typeId = tabs.firstOrNull()?.id
        tabAdapter?.setData(tabs)
        load(1)
    }

    private fun load(pn: Int) {
        if (siteId == 0L) return
        loadingPage = pn
        loadPage(pn)
    }

    /** The page asked for arrived: the first page replaces the rows, a later one adds to them. */
    protected fun showPage(list: List<T>?, lastPage: Boolean) {
        pageNum = loadingPage
        if (pageNum == 1) rows.clear()
        list?.let { rows.addAll(it) }
        rowAdapter?.setData(rows)
        view?.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)?.let {
            it.finishLoadMore()
            it.setNoMoreData(lastPage)
        }
        view?.findViewById<TextView>(R.id.mEmptyTv)?.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
    }

    protected fun showPageFailed() {
        view?.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)?.finishLoadMore(false)
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
