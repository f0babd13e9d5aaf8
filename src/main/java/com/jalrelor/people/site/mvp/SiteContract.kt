/*
 * Declares the contract for the site feature as three nested interfaces: a presenter whose methods
 * return nothing and take paging, filter and id arguments, a network interface whose methods
 * return RxJava Observables of BaseResp-wrapped beans, and a view made of display and error
 * callbacks. Because presenter methods return Unit, any result can reach the screen only through
 * SiteView callbacks, not through return values. Paging is passed as ps/pn or pageSize/pageNum
 * pairs throughout, and many filters are nullable with null defaults. Site ids are Long in some
 * methods and String in others, so each call must match its own signature.
 */
package com.jalrelor.people.site.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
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
import com.jalrelor.people.site.bean.SiteMachinePageInfoBean
import com.jalrelor.people.site.bean.SiteMainBean
import com.jalrelor.people.site.bean.SiteMainHeadBean
import com.jalrelor.people.site.bean.SiteParticipantsBean
import com.jalrelor.people.site.bean.SiteProjectInfoBean
import com.jalrelor.people.site.bean.SiteSettingInfoBean
import com.jalrelor.people.site.bean.SiteShareBean
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * Holds no state or members of its own; it only groups the three interfaces so they are referred
 * to as SiteContract.SitePresenter, SiteContract.SiteApi and SiteContract.SiteView.
 */
class SiteContract {
    /**
     * Extends MvpContract.MvpMarker. Default argument values declared here apply to every call
     * made through this interface, and a Kotlin override may not declare its own defaults, so
     * changing a default here changes every caller that omits that argument.
     */
    interface SitePresenter : MvpContract.MvpMarker {
        /**
         * The outcome comes back as showSiteRenamed with the new site's id and the same name, or
         * as showAddSiteFailed.
         */
        fun createSite(name: String)

        /**
         * 根据类型获取我的工地列表
         * isShowLoading：是否显示加载框
         * isRefresh：是否刷新
         */
        fun getMySiteList(isShowLoading: Boolean, isRefresh: Boolean, ps: Int, pn: Int)
        /**
         * Takes the site id as Long, while updateSiteInfo just below takes it as a String.
         */
        fun getSiteDetail(siteId: Long)

        /**
         * The map values are untyped and nullable, but SiteApi.updateSiteInfo takes an okhttp3
         * RequestBody, not a map, so the map has to be turned into a body before it can be passed
         * to that method.
         */
        fun updateSiteInfo(siteId: String, map: Map<String, Any?>)

        fun deleteSite(siteId: Long)

        /**
         * 获取附近工人
         * isShowLoading：是否显示加载框
         */
        fun nearbyCraftsman(isShowLoading: Boolean, lon: Double, lat: Double, siteId: String, searchWord: String? = null, pageSize: Int = 10, pageNum: Int = 1)

        /**
         * 获取工地工人列表
         * isShowLoading：是否显示加载框
         * isRefresh：是否刷新
         */
        fun siteCraftsmanList(isShowLoading: Boolean, isRefresh: Boolean, siteId: String, ps: Int, pn: Int, isExit: Int? = null, isWork: String? = null, month: String? = null, day: String? = null, firstTypeId: Int? = null)
        /**
         * Both this and removeCraftsmen take a String site id and a list of craftsman ids;
         * SiteView's showCraftsmenAdded and showCraftsmenRemoved take an id list of the same
         * List<String> type.
         */
        fun addCraftsmen(siteId: String, craftsmanIds: List<String>)
        fun removeCraftsmen(siteId: String, craftsmanIds: List<String>)

        /**
         * ps defaults to 10 but pn after it has no default, so a call that keeps the default must
         * name pn: siteBCraftsmanList(true, false, id, pn = 2) sends ps 10 and pn 2. In
         * siteCraftsmanList ps is required; the filter arguments are the same in both.
         */
        fun siteBCraftsmanList(isShowLoading: Boolean, isRefresh: Boolean, siteId: String, ps: Int = 10, pn: Int, isExit: Int? = null, isWork: String? = null, month: String? = null, day: String? = null, firstTypeId: Int? = null)

        // -----------设备-----------
        /**
         * 获取附近设备
         * isShowLoading：是否显示加载框
         */
        fun nearbyMachine(isShowLoading: Boolean, lon: Double, lat: Double, siteId: String, searchWord: String? = null, pageSize: Int = 10, pageNum: Int = 1)
        /**
         * Takes the same shape as addCraftsmen, a String site id plus a list of ids; SiteApi names
         * its removal method removeMachines, while the presenter's is removeMachinesFromSite.
         */
        fun addMachines(siteId: String, machineIds: List<String>)

        /**
         * Follows the same rule as siteBCraftsmanList: pass pn by name to keep ps at 10. It has no
         * filter arguments, and SiteApi.getSiteBMachinePage likewise takes only siteId, ps and pn.
         */
        fun siteBMachineList(isShowLoading: Boolean, isRefresh: Boolean, siteId: String, ps: Int = 10, pn: Int)

        /**
         * 获取工地设备列表
         * isShowLoading：是否显示加载框
         * isRefresh：是否刷新
         */
        fun siteMachineList(isShowLoading: Boolean, isRefresh: Boolean, siteId: String, ps: Int, pn: Int, isExit: Int? = null, typeId: String? = null, month: String? = null, day: String? = null)
        fun removeMachinesFromSite(siteId: String, machineIds: List<String>)

        fun getSiteMainHead()

        /**
         * 获取首页
         */
        fun getSiteMainList(pageSize: Int, pageNum: Int)

        /**
         * 获取项目详情
         */
        fun getSiteProjectInfo(siteId: String)

        /**
         * 获取工地基本信息
         */
        fun getSiteBasicInfo(siteId: Long)

        /**
         * 获取工地数量
         */
        fun getSiteCount()

        /**
         * 关联主体账号
         */
        fun bindCraftsmanUser(craftsmanId: String, userId: String)

        /**
         * 获取工人详情
         */
        fun getSiteCraftsmanDetail(siteId: String, craftsmanId: String)

        /**
         * 获取工地
         */
        fun joinSiteList(isRefresh: Boolean, isShowLoading: Boolean, ps: Int = 10, pn: Int)

        /**
         * 删除工地记录
         */
        fun removeSiteRecord(id: Long)

        /**
         * 获取历史工地记录
         */
        fun getSiteHistoryList(isShowLoading: Boolean, isRefresh: Boolean, ps: Int, pn: Int)
        // 历史工地：甲方（已关闭的工地）、乙方（参与过的工地）
        fun loadPartyAHistory(isShowLoading: Boolean, isRefresh: Boolean, ps: Int, pn: Int)
        fun loadPartyBHistory(isShowLoading: Boolean, isRefresh: Boolean, ps: Int, pn: Int)


        /**
         * 获取工地分享信息
         */
        fun getSiteShare(siteId: Long)

        /**
         * This and getSiteMachineList have identical parameters, with the three filters defaulting
         * to null; SiteApi's getMySiteMachinePage and getSiteMachinePage have the same shape, but
         * there the filters have no defaults.
         */
        fun getMySiteMachineList(siteId: Long, pageSize: Int, pageNum: Int, typeId: Int? = null, isExit: Int? = null, isStart: Int? = null)
        fun getSiteMachineList(siteId: Long, pageSize: Int, pageNum: Int, typeId: Int? = null, isExit: Int? = null, isStart: Int? = null)
        /**
         * Either switch may be left null: updateSiteSettingInfo(5L, leaveSwitch = 1) leaves
         * accessSwitch null. SiteView's updateSiteSettingInfoSuccess and
         * updateSiteSettingInfoFailed take the same siteId and two switches, so the values sent
         * can be handed back unchanged.
         */
        fun updateSiteSettingInfo(siteId: Long, accessSwitch: Int? = null, leaveSwitch: Int? = null)
        fun getSiteSettingInfo(siteId: Long)
        /**
         * ps defaults to 20 here, not 10 as in the other paged calls, and pn has no default, so pn
         * must be named to keep ps at 20, as in getSiteAuthList(7L, pn = 1).
         */
        fun getSiteAuthList(siteId: Long, ps: Int = 20, pn: Int)
        /**
         * The loading flag comes last here and defaults to true, so siteMachineDetails(siteId,
         * machineId) passes showLoading = true.
         */
        fun siteMachineDetails(siteId: String, machineId: String, showLoading: Boolean = true)
        /**
         * SiteView.showCraftsmanSettingsSaved takes the same ArrayList<Map<String, Any>> type, so
         * the submitted list itself can be passed back to the view.
         */
        fun submitCraftsmanSettings(siteId: String, list: ArrayList<Map<String, Any>>)
        fun quitSite(siteId: Long)
        fun getSiteAuthUserInfo(id: Long)
        /**
         * Uses the same list shape as submitCraftsmanSettings, and
         * SiteView.showMachineSettingsSaved takes that same type.
         */
        fun submitMachineSettings(siteId: String, list: ArrayList<Map<String, Any>>)
        fun inviteSiteMember(siteId: Long, mobile: String)
        /**
         * Carries a list position alongside the ids, which neither SiteApi.bindSiteMachine nor
         * unbindSiteMachine takes; SiteView's onItemRemoved and onItemUpdated take a position of
         * the same Int type.
         */
        fun addSiteMachine(siteId: Long, machineId: Long, position: Int)
        fun removeSiteMachine(siteId: Long, machineId: Long, position: Int)
        /**
         * Takes a Long site id, while SiteView.showSiteRenamed takes a nullable String id, so the
         * id has to be converted before it can be passed there.
         */
        fun renameSite(siteId: Long, siteName: String)
    }

    /**
     * Network side of the site feature. Every call returns an Observable wrapping BaseResp, and write
     * operations carry only a String payload.
     */
    interface SiteApi : MvpContract.BaseModel {
        /**
         * 获取首页
         */
        fun getSiteMainList(pageSize: Int, pageNum: Int): Observable<BaseResp<SiteMainBean>>

        fun getSiteMainHead(): Observable<BaseResp<SiteMainHeadBean>>

        fun getSiteDetail(siteId: Long): Observable<BaseResp<SiteBean>>

        /**
         * Takes an already-built RequestBody; updateSiteAddress and updateSiteImage below share
         * this (String, RequestBody) signature.
         */
        fun updateSiteInfo(siteId: String, requestBody: RequestBody): Observable<BaseResp<String>>
        fun deleteSite(siteId: Long): Observable<BaseResp<String>>

        /**
         * The three methods beside it take a RequestBody, but renaming takes a Long id and a plain
         * name string.
         */
        fun renameSite(siteId: Long, siteName: String): Observable<BaseResp<String>>
        fun updateSiteAddress(siteId: String, requestBody: RequestBody): Observable<BaseResp<String>>
        fun updateSiteImage(siteId: String, requestBody: RequestBody): Observable<BaseResp<String>>

        /**
         * Returns BaseResp<String> rather than a SiteBean, so any data about the created site is
         * carried only in that string.
         */
        fun createSite(name: String): Observable<BaseResp<String>>

        // -----------设备-----------

        fun addMachines(siteId: String, machineIds: List<String>): Observable<BaseResp<String>>

        fun removeMachines(siteId: String, machineIds: List<String>): Observable<BaseResp<String>>

        fun addCraftsmen(siteId: String, craftsmanIds: List<String>): Observable<BaseResp<String>>

        fun removeCraftsmen(siteId: String, craftsmanIds: List<String>): Observable<BaseResp<String>>

        /**
         * 工地绑定设备
         */
        fun bindSiteMachine(siteId: Long, machineId: Long): Observable<BaseResp<String>>
        fun unbindSiteMachine(siteId: Long, machineId: Long): Observable<BaseResp<String>>

        /**
         * 获取工地基本信息
         */
        fun getSiteBasicInfo(siteId: Long): Observable<BaseResp<SiteBean>>

        /**
         * 获取工地数量
         */
        fun getSiteCountValue(): Observable<BaseResp<Int>>

        /**
         * 获取工人关联主体类型
         */
        fun getCraftsmanTypes(craftsmanId: String): Observable<BaseResp<List<CraftsmanTypeBean>>>

        /**
         * 获取工人基本信息
         */
        fun getSiteCraftsmanDetail(siteId: String, craftsmanId: String): Observable<BaseResp<SiteCraftsmanDetailBean>>

        /**
         * 获取项目详情
         */
        fun getSiteProjectInfo(siteId: String): Observable<BaseResp<SiteProjectInfoBean>>

        /**
         * 获取历史工地记录
         */
        fun getSiteHistoryPage(ps: Int, pn: Int): Observable<BaseResp<SiteHistoryBean>>
        /**
         * 获取历史工地记录
         */
        fun getSiteHistory(ps: Int, pn: Int): Observable<BaseResp<SiteHistoryBean>>

        /**
         * 删除历史工地记录
         */
        fun removeSiteRecord(id: Long): Observable<BaseResp<String>>

        /**
         * 获取工地分享信息
         */
        fun getSiteShare(siteId: Long): Observable<BaseResp<SiteShareBean>>

        /**
         * 获取设备详情
         */
        fun getMachineDetails(siteId: String, machineId: String): Observable<BaseResp<MachineDetailsBean>>

        /**
         * 获取工地配置信息
         */
        fun getSiteSettingInfo(siteId: Long): Observable<BaseResp<SiteSettingInfoBean>>

        /**
         * 更新工地配置信息
         */
        fun updateSiteSettingInfo(siteId: Long, accessSwitch: Int? = null, leaveSwitch: Int? = null): Observable<BaseResp<String>>

        /**
         * 获取管理员列表
         */
        fun getSiteAuthList(siteId: Long, ps: Int = 20, pn: Int): Observable<BaseResp<BaseListBean<SiteAuthUserInfoBean>>>

        /**
         * 获取管理员详情
         */
        fun getSiteAuthUserInfo(id: Long): Observable<BaseResp<SiteAuthUserInfoBean>>

        /**
         * 退出工地
         */
        fun quitSite(siteId: Long): Observable<BaseResp<String>>

        /**
         * 邀请成员
         */
        fun inviteSiteMember(siteId: Long, mobile: String): Observable<BaseResp<String>>
        /**
         * Has no defaults, while the presenter's joinSiteList defaults ps to 10.
         */
        fun getJoinSiteList(ps: Int, pn: Int): Observable<BaseResp<JoinSiteBean>>

        /**
         * The three filters are nullable but have no defaults here, so every caller passes all
         * three explicitly, even as null.
         */
        fun getMySiteMachinePage(siteId: Long, pageSize: Int, pageNum: Int, typeId: Int?, isExit: Int?, isStart: Int?): Observable<BaseResp<SiteMachinePageInfoBean>>

        /**
         * This, getSiteBMachinePage, getSiteCraftsmanPage and getSiteParticipants all return
         * SiteParticipantsBean, so craftsman and machine pages share one response type.
         */
        fun getSiteBCraftsmanPage(siteId: String, ps: Int, pn: Int, isExit: Int?, isWork: String?, month: String?, day: String?, firstTypeId: Int?): Observable<BaseResp<SiteParticipantsBean>>

        fun getSiteBMachinePage(siteId: String, ps: Int, pn: Int): Observable<BaseResp<SiteParticipantsBean>>

        /**
         * Its parameter list is identical to that of getSiteBCraftsmanPage.
         */
        fun getSiteCraftsmanPage(siteId: String, ps: Int, pn: Int, isExit: Int?, isWork: String?, month: String?, day: String?, firstTypeId: Int?): Observable<BaseResp<SiteParticipantsBean>>

        fun getSiteMachinePage(siteId: Long, pageSize: Int, pageNum: Int, typeId: Int?, isExit: Int?, isStart: Int?): Observable<BaseResp<SiteMachinePageInfoBean>>

        /**
         * Takes typeId as String?, whereas the machine page methods above take typeId as Int?.
         */
        fun getSiteParticipants(siteId: String, ps: Int, pn: Int, isExit: Int?, typeId: String?, month: String?, day: String?): Observable<BaseResp<SiteParticipantsBean>>

        /**
         * searchWord may be null and paging has no defaults here, while the presenter's
         * nearbyCraftsman defaults pageSize to 10 and pageNum to 1; searchNearbyMachines returns
         * the same SelectorBean type.
         */
        fun searchNearbyCraftsmen(lon: Double, lat: Double, siteId: String, searchWord: String?, pageSize: Int, pageNum: Int): Observable<BaseResp<SelectorBean>>

        fun searchNearbyMachines(lon: Double, lat: Double, siteId: String, searchWord: String?, pageSize: Int, pageNum: Int): Observable<BaseResp<SelectorBean>>

    }

    /**
     * Extends MvpContract.MvpView. showSiteError, showSiteSaveError and showSiteAuthListError each
     * exist both with just a message and with an isShowLoading flag before it, so a two-argument
     * call picks the flagged overload and a one-argument call picks the other.
     */
    interface SiteView : MvpContract.MvpView {
        fun showSiteMainHead(data: SiteMainHeadBean?)
        fun showSiteMainHeadFailed(msg: String?)
        fun showSiteProjectInfo(bean: SiteProjectInfoBean?)
        fun showSiteError(msg: String?)
        /**
         * The message is non-null here, while the error callbacks around it take String?.
         */
        fun showSiteMessage(msg: String)
        fun showSiteList(list: List<SiteBean>?)
        fun showAddSiteFailed(msg: String?)
        fun showSiteDelete(msg: String?)
        fun showNetworkError(msg: String?)
        fun showCreateSiteFailed(msg: String?)
        fun onSiteListEmpty()
        fun showSiteSettingsError(msg: String?)
        fun showSiteListRefreshError(msg: String?)
        fun showSiteSaveError(isShowLoading: Boolean, msg: String?)
        fun showSiteDetailError(isShowLoading: Boolean, msg: String?)
        fun showMachineError(msg: String?)
        fun showCraftsmanError(msg: String?)
        fun showSiteError(isShowLoading: Boolean, msg: String?)
        fun showSiteDetail(data: SiteBean?)
        fun showNearbyCraftsmen(isShowLoading: Boolean, bean: SelectorBean?)
        /**
         * Takes only a non-null name; no site id is passed.
         */
        fun showSiteCreated(siteName: String)


        fun showSiteShare(data: SiteShareBean?)
        fun showSiteShareFailed(msg: String?)
        /**
         * This and showMoreSiteHistory both take an isRefresh flag and a nullable bean, so an
         * implementation of each must cope with a null bean.
         */
        fun showSiteHistory(isRefresh: Boolean, bean: SiteHistoryBean?)
        fun showMoreSiteHistory(isRefresh: Boolean, bean: SiteHistoryBean?)

        fun showMachineUnbindFailed(msg: String?)
        fun showJoinSiteList(isRefresh: Boolean, isShowLoading: Boolean, bean: JoinSiteBean?)
        fun showJoinSiteListError(isRefresh: Boolean, isShowLoading: Boolean, msg: String?)
        fun showNearbyMachines(isShowLoading: Boolean, bean: SelectorBean?)
        fun showTypeLoadError(msg: String?)


        /**
         * groupId is nullable while the id list is not.
         */
        fun showCraftsmenAdded(groupId: String?, craftsmanIds: List<String>)
        fun showCraftsmenRemoved(groupId: String?, craftsmanIds: List<String>)
        fun showAddCraftsmenFailed(msg: String?)
        fun showRemoveCraftsmanFailed(msg: String?)


        fun showMachinesAdded(groupId: String?, machineIds: List<String>)
        fun showMachinesRemoved(groupId: String?, machineIds: List<String>)
        fun showAddMachineFailed(msg: String?)
        fun showRemoveMachinesFailed(msg: String?)
        /**
         * Carries craftsmanId and userId beside the types, the same pair the presenter's
         * bindCraftsmanUser takes, while SiteApi.getCraftsmanTypes takes only craftsmanId.
         */
        fun showCraftsmanTypes(craftsmanId: String, userId: String, beans: List<CraftsmanTypeBean>?)
        fun showCraftsmanDetail(siteId: String, bean: SiteCraftsmanDetailBean?)
        fun showSiteMachineError(msg: String?)


        fun showBindFailed(msg: String?)
        fun showCraftsmanUnbindFailed(msg: String?)
        fun showJoinSiteFailed(msg: String?)
        fun showBindMachineFailed(msg: String?)
        fun showSiteJson(data: String?)
        fun showSiteSettingInfo(data: SiteSettingInfoBean?)
        /**
         * Defaults declared on a view callback apply to calls made through SiteView:
         * updateSiteSettingInfoFailed(msg, id) passes both switches as null.
         */
        fun updateSiteSettingInfoFailed(msg: String?, siteId: Long, accessSwitch: Int? = null, leaveSwitch: Int? = null)
        fun updateSiteSettingInfoSuccess(siteId: Long, accessSwitch: Int? = null, leaveSwitch: Int? = null)
        fun showSiteAuthList(data: BaseListBean<SiteAuthUserInfoBean>?)
        /**
         * lastPage is a nullable Boolean, so an implementation must handle null as well as true
         * and false; isExit is handed back alongside the list.
         */
        fun showSiteMachines(totalCount: Int, list: List<SiteMachineBean>?, lastPage: Boolean?, isExit: Int?)
        fun showSiteAuthError(isShowLoading: Boolean, msg: String?)
        fun showMachineListError(isShowLoading: Boolean, msg: String?)
        fun showCraftsmanListError(isShowLoading: Boolean, msg: String?)
        fun showSiteAuthListError(isShowLoading: Boolean, msg: String?)
        fun showRenameFailed(msg: String?)

        fun showCraftsmanSettingsSaved(list: ArrayList<Map<String, Any>>)
        fun showSiteAuthUser(data: SiteAuthUserInfoBean?)
        fun showBindCraftsmanFailed(msg: String?)
        fun showMachineSettingsSaved(list: ArrayList<Map<String, Any>>)
        fun showMachineDetails(siteId: String, bean: MachineDetailsBean?)
        fun showCraftsmanParticipants(isRefresh: Boolean, bean: SiteParticipantsBean?)
        fun showMachineParticipants(isRefresh: Boolean, bean: SiteParticipantsBean?)
        fun showBCraftsmanParticipants(isRefresh: Boolean, bean: SiteParticipantsBean?)
        fun showBMachineParticipants(isRefresh: Boolean, bean: SiteParticipantsBean?)
        fun showUnreadCount(num: Int)
        fun showMachineSaveFailed(msg: String?)
        fun showSiteRenamed(siteId: String?, name: String)

        fun showQuitSiteFailed(msg: String?)
        fun showInviteFailed(msg: String?)
        fun showInviteError(isShowLoading: Boolean, msg: String?)

        /**
         * These five callbacks take no site data; the last two identify a row only by its Int
         * position.
         */
        fun onRefreshComplete()
        fun onLoadComplete()
        fun onSubmitSuccess()
        fun onItemRemoved(position: Int)
        fun onItemUpdated(data: String?, position: Int)

        fun showSiteListError(isRefresh: Boolean, isShowLoading: Boolean, msg: String?)
        fun showSiteParticipants(isRefresh: Boolean, bean: SiteParticipantsBean?)
        fun showSiteDeleteFailed(msg: String?)
        fun showMachineDetailError(isShowLoading: Boolean, msg: String?)
        fun showParticipantsRefresh(isRefresh: Boolean, bean: SiteParticipantsBean?)
        fun showSiteSettingFailed(msg: String?)
        fun showMachineDeleteFailed(msg: String?)
        fun showUpdateSiteImageFailed(msg: String?)
        fun showUpdateSiteInfoFailed(msg: String?)
        /**
         * This, showSiteHistoryError and showMoreSiteHistoryError name their flag isLoadMore,
         * while showNearbyMachinesError names its flag isRefresh, so which meaning a caller passes
         * has to be checked at each call site.
         */
        fun showMachineParticipantsError(isLoadMore: Boolean, msg: String?)
        fun showNearbyMachinesError(isRefresh: Boolean, msg: String?)
        fun showSiteHistoryError(isLoadMore: Boolean, msg: String?)
        fun showMoreSiteHistoryError(isLoadMore: Boolean, msg: String?)
        fun showSiteSaveError(msg: String?)
        fun showSiteAuthListError(msg: String?)
    }
}
