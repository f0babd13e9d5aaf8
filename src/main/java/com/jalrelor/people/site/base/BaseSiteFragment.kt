/*
 * Gives site screens built on BaseMvpFragment a ready SiteContract.SiteView: it creates a
 * SitePresenter, exposes the host activity, and fills every contract callback with an empty body.
 * Subclasses override only what their screen shows. A presenter result sent through an untouched
 * callback is dropped without effect. The only lifecycle hook here, onDestroyView, just forwards
 * to the superclass, and no state is held.
 */
package com.jalrelor.people.site.base

import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.people.paidlist.bean.BaseListBean
import com.jalrelor.people.site.bean.CraftsmanTypeBean
import com.jalrelor.people.site.bean.JoinSiteBean
import com.jalrelor.people.site.bean.MachineDetailsBean
import com.jalrelor.people.site.bean.SelectorBean
import com.jalrelor.people.site.bean.SiteAuthUserInfoBean
import com.jalrelor.people.site.bean.SiteBean
import com.jalrelor.people.site.bean.SiteCraftsmanDetailBean
import com.jalrelor.people.site.bean.SiteHistoryBean
import com.jalrelor.people.site.bean.SiteMachineBean
import com.jalrelor.people.site.bean.SiteMainHeadBean
import com.jalrelor.people.site.bean.SiteParticipantsBean
import com.jalrelor.people.site.bean.SiteProjectInfoBean
import com.jalrelor.people.site.bean.SiteSettingInfoBean
import com.jalrelor.people.site.bean.SiteShareBean
import com.jalrelor.people.site.mvp.SiteContract
import com.jalrelor.people.site.mvp.SitePresenter

/**
 * Abstract, so only concrete site fragments are used; each override below remains open for them to
 * replace.
 */
abstract class BaseSiteFragment : BaseMvpFragment<SitePresenter>(), SiteContract.SiteView {


    /**
     * Instantiate the MVP Presenter
     */
    override fun createPresenter(): SitePresenter {
        // The return type is non-null, and each call constructs a fresh SitePresenter.
        return SitePresenter()
    }

    /** The activity this fragment is attached to (null once detached). */
    fun getHostActivity(): android.app.Activity? = activity

    /**
     * The message may be null; an override that shows it needs a fallback text.
     */
    override fun showAddCraftsmenFailed(msg: String?) {
    }






    /**
     * A null bean is possible, so an override should check it before binding fields to views.
     */
    override fun showSiteDetail(data: SiteBean?) {
    }

    override fun showRemoveMachinesFailed(msg: String?) {
    }

    override fun showCraftsmanTypes(craftsmanId: String, userId: String, beans: List<CraftsmanTypeBean>?) {
    }

    override fun showJoinSiteFailed(msg: String?) {
    }

    override fun showMachineDeleteFailed(msg: String?) {
    }

    override fun onSiteListEmpty() {
    }

    override fun showInviteFailed(msg: String?) {
    }

    override fun showNearbyCraftsmen(isShowLoading: Boolean, bean: SelectorBean?) {
    }

    override fun showCraftsmenAdded(groupId: String?, craftsmanIds: List<String>) {
    }

    override fun showSiteProjectInfo(bean: SiteProjectInfoBean?) {
    }

    /**
     * The flags arrive untouched with the message so an override can stop whichever indicator the
     * failed request started.
     */
    override fun showSiteListError(isRefresh: Boolean, isShowLoading: Boolean, msg: String?) {
    }

    override fun showQuitSiteFailed(msg: String?) {
    }

    override fun showSiteCreated(siteName: String) {
    }

    override fun showMachinesRemoved(groupId: String?, machineIds: List<String>) {
    }

    override fun showSiteParticipants(isRefresh: Boolean, bean: SiteParticipantsBean?) {
    }

    override fun showBindFailed(msg: String?) {
    }

    override fun showSiteList(list: List<SiteBean>?) {
    }

    override fun showRemoveCraftsmanFailed(msg: String?) {
    }

    /**
     * Paged history is split across this and showMoreSiteHistory; both are no-ops, so a subclass
     * that pages must override each.
     */
    override fun showSiteHistory(isRefresh: Boolean, bean: SiteHistoryBean?) {


    }

    override fun updateSiteSettingInfoSuccess(siteId: Long, accessSwitch: Int?, leaveSwitch: Int?) {


    }

    override fun showNearbyMachines(isShowLoading: Boolean, bean: SelectorBean?) {
    }

    override fun onRefreshComplete() {


    }

    override fun showSiteDeleteFailed(msg: String?) {


    }

    override fun showMachineListError(isShowLoading: Boolean, msg: String?) {
    }

    /**
     * The failure callback repeats siteId and both switch values next to msg, so an override can
     * tell which setting failed without keeping its own copy.
     */
    override fun updateSiteSettingInfoFailed(msg: String?, siteId: Long, accessSwitch: Int?, leaveSwitch: Int?) {


    }

    override fun showCraftsmanUnbindFailed(msg: String?) {


    }

    /**
     * The list holds maps with Any values; an override must cast each value to the type it
     * expects.
     */
    override fun showCraftsmanSettingsSaved(list: ArrayList<Map<String, Any>>) {


    }

    override fun showAddMachineFailed(msg: String?) {


    }

    override fun showCraftsmanDetail(siteId: String, bean: SiteCraftsmanDetailBean?) {


    }

    override fun showMachinesAdded(groupId: String?, machineIds: List<String>) {


    }

    override fun showSiteAuthError(isShowLoading: Boolean, msg: String?) {


    }

    override fun showCraftsmanListError(isShowLoading: Boolean, msg: String?) {


    }

    override fun showSiteAuthUser(data: SiteAuthUserInfoBean?) {


    }

    override fun showBindCraftsmanFailed(msg: String?) {


    }

    override fun showMachineSettingsSaved(list: ArrayList<Map<String, Any>>) {


    }

    override fun showMachineDetails(siteId: String, bean: MachineDetailsBean?) {


    }

    override fun showSiteMachineError(msg: String?) {


    }

    override fun showSiteShare(data: SiteShareBean?) {


    }

    override fun showCreateSiteFailed(msg: String?) {


    }

    override fun showSiteAuthListError(isShowLoading: Boolean, msg: String?) {


    }

    override fun showCraftsmanParticipants(isRefresh: Boolean, bean: SiteParticipantsBean?) {


    }

    override fun showRenameFailed(msg: String?) {


    }

    override fun showSiteSettingsError(msg: String?) {


    }

    override fun showSiteDetailError(isShowLoading: Boolean, msg: String?) {


    }

    override fun showMachineDetailError(isShowLoading: Boolean, msg: String?) {


    }

    override fun onLoadComplete() {


    }

    override fun showMoreSiteHistory(isRefresh: Boolean, bean: SiteHistoryBean?) {


    }

    override fun showUnreadCount(num: Int) {


    }

    override fun showSiteAuthList(data: BaseListBean<SiteAuthUserInfoBean>?) {


    }

    /**
     * lastPage and isExit are nullable while totalCount is not, so an override must decide what a
     * missing flag means.
     */
    override fun showSiteMachines(totalCount: Int, list: List<SiteMachineBean>?, lastPage: Boolean?, isExit: Int?) {


    }

    override fun showMachineError(msg: String?) {


    }

    /**
     * position is an index into the subclass's own list; an override must keep it within that
     * list's range before removing.
     */
    override fun onItemRemoved(position: Int) {


    }

    override fun showSiteJson(data: String?) {


    }

    override fun showCraftsmenRemoved(groupId: String?, craftsmanIds: List<String>) {


    }

    override fun showInviteError(isShowLoading: Boolean, msg: String?) {


    }

    override fun showCraftsmanError(msg: String?) {


    }

    override fun showBindMachineFailed(msg: String?) {


    }

    override fun showSiteRenamed(siteId: String?, name: String) {


    }

    override fun showMachineParticipants(isRefresh: Boolean, bean: SiteParticipantsBean?) {
    }

    override fun onSubmitSuccess() {
    }

    override fun showParticipantsRefresh(isRefresh: Boolean, bean: SiteParticipantsBean?) {
    }

    override fun showMachineUnbindFailed(msg: String?) {
    }

    override fun showAddSiteFailed(msg: String?) {
    }

    override fun showJoinSiteList(isRefresh: Boolean, isShowLoading: Boolean, bean: JoinSiteBean?) {
    }

    override fun showSiteSettingFailed(msg: String?) {
    }

    /**
     * Network errors come through this separate callback, so an override of a specific error
     * callback does not catch them.
     */
    override fun showNetworkError(msg: String?) {
    }

    override fun showSiteSettingInfo(data: SiteSettingInfoBean?) {
    }

    override fun showSiteListRefreshError(msg: String?) {
    }

    override fun onItemUpdated(data: String?, position: Int) {
    }

    override fun showSiteMainHead(data: SiteMainHeadBean?) {
    }

    /**
     * Two showSiteError overloads exist; each is a separate no-op, so handling both call forms
     * means overriding both.
     */
    override fun showSiteError(isShowLoading: Boolean, msg: String?) {
    }

    override fun showSiteError(msg: String?) {
    }

    override fun showMachineSaveFailed(msg: String?) {
    }

    override fun showTypeLoadError(msg: String?) {
    }

    override fun showSiteSaveError(isShowLoading: Boolean, msg: String?) {
    }

    /**
     * Unlike the failure callbacks, msg here is non-null, so an override can use it directly.
     */
    override fun showSiteMessage(msg: String) {
    }

    /**
     * Only calls super; a subclass that overrides this must keep the super call, since Android's
     * Fragment throws SuperNotCalledException when onDestroyView skips it.
     */
    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun showUpdateSiteImageFailed(msg: String?) {
    }

    override fun showUpdateSiteInfoFailed(msg: String?) {
    }

    override fun showMachineParticipantsError(isLoadMore: Boolean, msg: String?) {
    }

    override fun showNearbyMachinesError(isRefresh: Boolean, msg: String?) {
    }

    override fun showSiteHistoryError(isLoadMore: Boolean, msg: String?) {
    }

    override fun showMoreSiteHistoryError(isLoadMore: Boolean, msg: String?) {
    }

    /**
     * This unflagged showSiteSaveError is reached only by calls without isShowLoading, so it is
     * overridden apart from the flagged one.
     */
    override fun showSiteSaveError(msg: String?) {
    }

    /**
     * The unflagged showSiteAuthListError overload likewise needs its own override.
     */
    override fun showSiteAuthListError(msg: String?) {
    }

    override fun showSiteMainHeadFailed(msg: String?) {
    }

    override fun showSiteDelete(msg: String?) {
    }

    override fun showSiteShareFailed(msg: String?) {
    }

    override fun showJoinSiteListError(isRefresh: Boolean, isShowLoading: Boolean, msg: String?) {
    }

    /**
     * The B-prefixed participant callbacks are separate from the unprefixed ones and are not
     * forwarded to them.
     */
    override fun showBCraftsmanParticipants(isRefresh: Boolean, bean: SiteParticipantsBean?) {
    }

    override fun showBMachineParticipants(isRefresh: Boolean, bean: SiteParticipantsBean?) {
    }

}
