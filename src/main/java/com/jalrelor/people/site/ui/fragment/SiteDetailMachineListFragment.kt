/*
 * Supplies the machine version of the shared tab-and-page list. Its tabs are the site's machine
 * types, and loadPage chooses the managed or the other machine request. Answers reach the base
 * class through showPage, and failures through showPageFailed.
 */
package com.jalrelor.people.site.ui.fragment

import app.site.adapter.SiteMachineAdapter2
import com.jalrelor.people.site.bean.SiteBean
import com.jalrelor.people.site.bean.SiteMachineBean

/**
 * 工地详情 - 机械列表: the site's machine types (SiteBean.machineTypeList) over its machines
 * (siteProject/siteMachine/{siteId}/pageList, or siteProject/userSite/{siteId}/machineList on a
 * site the user is not managing).
 */
class SiteDetailMachineListFragment : SiteDetailListFragment<SiteMachineBean>() {

    override val renderer = SiteMachineAdapter2()

    override fun setMySiteHistory(mySiteHistory: Boolean) {
        // Your own site's history view hides the row actions.
        renderer.hideActions = mySiteHistory
    }

    override fun typeTabs(site: SiteBean) = site.machineTypeList

    override fun loadPage(pn: Int) {
        if (managerSite) {
            mPresenter?.getSiteMachineList(siteId, PAGE_SIZE, pn, typeId)
        } else {
            mPresenter?.getMySiteMachineList(siteId, PAGE_SIZE, pn, typeId)
        }
    }

    override fun showSiteMachines(totalCount: Int, list: List<SiteMachineBean>?, lastPage: Boolean?, isExit: Int?) {
        // A null lastPage counts as more pages to come, so load-more stays open.
        showPage(list, lastPage == true)
    }

    override fun showMachineSaveFailed(msg: String?) {
        showPageFailed()
    }
}
