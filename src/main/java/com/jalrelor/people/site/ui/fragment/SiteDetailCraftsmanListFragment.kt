/*
 * Supplies the worker version of the shared tab-and-page list. The base class picks the type tab
 * and page number and calls loadPage. This class picks the presenter request and passes each
 * answer to showPage and each error to showPageFailed. A failed page keeps the rows already shown.
 */
package com.jalrelor.people.site.ui.fragment

import app.site.adapter.SiteWorkerAdapter2
import com.jalrelor.people.site.bean.SiteBean
import com.jalrelor.people.site.bean.SiteParticipantsBean

/**
 * 工地详情 - 工人列表: the site's craft types (SiteBean.craftsmanTypeList) over its workers
 * (siteProject/siteCraftsman/{siteId}/pageList, or siteProject/userSite/{siteId}/craftsmanList on a
 * site the user is not managing).
 */
class SiteDetailCraftsmanListFragment : SiteDetailListFragment<SiteParticipantsBean.ListBean>() {

    override val renderer = SiteWorkerAdapter2()

    override fun setMySiteHistory(mySiteHistory: Boolean) {
        // Your own site's history view hides the renderer's grouping, and every other view shows
        // it.
        renderer.showGroup = !mySiteHistory
    }

    override fun typeTabs(site: SiteBean) = site.craftsmanTypeList

    override fun loadPage(pn: Int) {
        // The refresh flag is true only for page 1, and managerSite chooses between the two list
        // requests.
        if (managerSite) {
            mPresenter?.siteCraftsmanList(false, pn == 1, siteId.toString(), PAGE_SIZE, pn, firstTypeId = typeId)
        } else {
            mPresenter?.siteBCraftsmanList(false, pn == 1, siteId.toString(), PAGE_SIZE, pn, firstTypeId = typeId)
        }
    }

    override fun showSiteParticipants(isRefresh: Boolean, bean: SiteParticipantsBean?) {
        // A null bean adds no rows and leaves load-more open, because a null isIsLastPage never
        // equals true.
        showPage(bean?.list, bean?.isIsLastPage == true)
    }

    override fun showCraftsmanParticipants(isRefresh: Boolean, bean: SiteParticipantsBean?) {
        showPage(bean?.list, bean?.isIsLastPage == true)
    }

    override fun showInviteError(isShowLoading: Boolean, msg: String?) {
        showPageFailed()
    }

    override fun showSiteAuthError(isShowLoading: Boolean, msg: String?) {
        showPageFailed()
    }
}
