package com.jalrelor.people.site.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.site.adapter.SiteDetailTabAdapter
import app.site.adapter.SiteWorkerAdapter2
import com.elleren.jacenmultiadapter.JacenAdapter
import com.jalrelor.people.site.R
import com.jalrelor.people.site.base.BaseSiteFragment
import com.jalrelor.people.site.bean.SiteBean
import com.jalrelor.people.site.bean.SiteDetailTabBean
import com.jalrelor.people.site.bean.SiteParticipantsBean

/**
 * 工地详情 - 工人列表: the site's craft types as tabs (SiteBean.craftsmanTypeList) over the workers
 * of the chosen type (siteProject/siteCraftsman/{siteId}/pageList, or the joined-site list
 * siteProject/userSite/{siteId}/craftsmanList when this is not the user's managed site).
 */
class SiteDetailCraftsmanListFragment : BaseSiteFragment() {

    private var siteId: Long = 0
    private var managerSite = true
    private var mySiteHistory = false
    private var siteData: SiteBean? = null
    private var firstTypeId: Int? = null

    private val tabs = ArrayList<SiteDetailTabBean>()
    private val workers = ArrayList<SiteParticipantsBean.ListBean>()
    private val tabRenderer = SiteDetailTabAdapter()
    private val workerRenderer = SiteWorkerAdapter2()
    private var tabAdapter: JacenAdapter<SiteDetailTabBean>? = null
    private var workerAdapter: JacenAdapter<SiteParticipantsBean.ListBean>? = null

    fun setSiteId(siteId: Long) {
        this.siteId = siteId
    }

    fun setManagerSite(managerSite: Boolean) {
        this.managerSite = managerSite
    }

    fun setMySiteHistory(mySiteHistory: Boolean) {
        this.mySiteHistory = mySiteHistory
    }

    /** The site detail arrived: its craft tabs are shown and the first page is asked for. */
    fun setSiteData(data: SiteBean?) {
        siteData = data
        if (view != null) showTabsAndLoad()
    }

    override fun getLayoutId(): Int = R.layout.cam_frag_site_detail_list

    override fun initView() {
        workerRenderer.showGroup = !mySiteHistory
        tabAdapter = JacenAdapter(context, tabRenderer).also { adapter ->
            adapter.setData(tabs)
            adapter.setOnClickListener { _, position ->
                tabRenderer.selectedPosition = position
                firstTypeId = tabs.getOrNull(position)?.id
                adapter.notifyDataSetChanged()
                loadWorkers()
            }
        }
        workerAdapter = JacenAdapter(context, workerRenderer).also { it.setData(workers) }
        requireView().findViewById<RecyclerView>(R.id.mTabRecyclerView).let {
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = tabAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = workerAdapter
        }
    }

    override fun initData() {
        if (siteData != null) showTabsAndLoad()
    }

    private fun showTabsAndLoad() {
        tabs.clear()
        siteData?.craftsmanTypeList?.let { tabs.addAll(it) }
        tabRenderer.selectedPosition = 0
        firstTypeId = tabs.firstOrNull()?.id
        tabAdapter?.setData(tabs)
        loadWorkers()
    }

    private fun loadWorkers() {
        if (siteId == 0L) return
        if (managerSite) {
            mPresenter?.siteCraftsmanList(false, true, siteId.toString(), 50, 1, firstTypeId = firstTypeId)
        } else {
            mPresenter?.siteBCraftsmanList(false, true, siteId.toString(), 50, 1, firstTypeId = firstTypeId)
        }
    }

    private fun showWorkers(bean: SiteParticipantsBean?) {
        workers.clear()
        bean?.list?.let { workers.addAll(it) }
        workerAdapter?.setData(workers)
        view?.findViewById<TextView>(R.id.mEmptyTv)?.visibility = if (workers.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun showSiteParticipants(isRefresh: Boolean, bean: SiteParticipantsBean?) {
        showWorkers(bean)
    }

    override fun showCraftsmanParticipants(isRefresh: Boolean, bean: SiteParticipantsBean?) {
        showWorkers(bean)
    }
}
