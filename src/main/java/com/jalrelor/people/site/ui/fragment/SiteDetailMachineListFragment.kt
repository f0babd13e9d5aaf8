package com.jalrelor.people.site.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.site.adapter.SiteDetailTabAdapter
import app.site.adapter.SiteMachineAdapter2
import com.elleren.jacenmultiadapter.JacenAdapter
import com.jalrelor.people.site.R
import com.jalrelor.people.site.base.BaseSiteFragment
import com.jalrelor.people.site.bean.SiteBean
import com.jalrelor.people.site.bean.SiteDetailTabBean
import com.jalrelor.people.site.bean.SiteMachineBean

/**
 * 工地详情 - 机械列表: the site's machine types as tabs (SiteBean.machineTypeList) over the machines
 * of the chosen type (siteProject/siteMachine/{siteId}/pageList, or the joined-site list
 * siteProject/userSite/{siteId}/machineList when this is not the user's managed site).
 */
class SiteDetailMachineListFragment : BaseSiteFragment() {

    private var siteId: Long = 0
    private var managerSite = true
    private var mySiteHistory = false
    private var siteData: SiteBean? = null
    private var typeId: Int? = null

    private val tabs = ArrayList<SiteDetailTabBean>()
    private val machines = ArrayList<SiteMachineBean>()
    private val tabRenderer = SiteDetailTabAdapter()
    private val machineRenderer = SiteMachineAdapter2()
    private var tabAdapter: JacenAdapter<SiteDetailTabBean>? = null
    private var machineAdapter: JacenAdapter<SiteMachineBean>? = null

    fun setSiteId(siteId: Long) {
        this.siteId = siteId
    }

    fun setManagerSite(managerSite: Boolean) {
        this.managerSite = managerSite
    }

    fun setMySiteHistory(mySiteHistory: Boolean) {
        this.mySiteHistory = mySiteHistory
    }

    /** The site detail arrived: its type tabs are shown and the first page is asked for. */
    fun setSiteData(data: SiteBean?) {
        siteData = data
        if (view != null) showTabsAndLoad()
    }

    override fun getLayoutId(): Int = R.layout.cam_frag_site_detail_list

    override fun initView() {
        machineRenderer.hideActions = mySiteHistory
        tabAdapter = JacenAdapter(context, tabRenderer).also { adapter ->
            adapter.setData(tabs)
            adapter.setOnClickListener { _, position ->
                tabRenderer.selectedPosition = position
                typeId = tabs.getOrNull(position)?.id
                adapter.notifyDataSetChanged()
                loadMachines()
            }
        }
        machineAdapter = JacenAdapter(context, machineRenderer).also { it.setData(machines) }
        requireView().findViewById<RecyclerView>(R.id.mTabRecyclerView).let {
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = tabAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = machineAdapter
        }
    }

    override fun initData() {
        if (siteData != null) showTabsAndLoad()
    }

    private fun showTabsAndLoad() {
        tabs.clear()
        siteData?.machineTypeList?.let { tabs.addAll(it) }
        tabRenderer.selectedPosition = 0
        typeId = tabs.firstOrNull()?.id
        tabAdapter?.setData(tabs)
        loadMachines()
    }

    private fun loadMachines() {
        if (siteId == 0L) return
        if (managerSite) {
            mPresenter?.getSiteMachineList(siteId, 50, 1, typeId)
        } else {
            mPresenter?.getMySiteMachineList(siteId, 50, 1, typeId)
        }
    }

    override fun showSiteMachines(totalCount: Int, list: List<SiteMachineBean>?, lastPage: Boolean?, isExit: Int?) {
        machines.clear()
        list?.let { machines.addAll(it) }
        machineAdapter?.setData(machines)
        view?.findViewById<TextView>(R.id.mEmptyTv)?.visibility = if (machines.isEmpty()) View.VISIBLE else View.GONE
    }
}
