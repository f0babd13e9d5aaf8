/*
 * Implements the site API contract by forwarding each call to a SiteService that ApiClient creates
 * on first use and then keeps in a lazy property. Most methods pass their arguments straight to
 * one endpoint. A few first build a map and turn it into a request body with
 * RequestParams.getRequestBody. The cached service is the only shared state, and no call order is
 * required: whichever method runs first triggers service creation.
 */
package com.jalrelor.people.site.mvp

import app.network.RequestParams
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.people.paidlist.bean.BaseListBean
import com.jalrelor.people.site.bean.CraftsmanTypeBean
import com.jalrelor.people.site.bean.JoinSiteBean
import com.jalrelor.people.site.bean.MachineDetailsBean
import com.jalrelor.people.site.bean.SelectorBean
import com.jalrelor.people.site.bean.SiteAuthUserInfoBean
import com.jalrelor.people.site.bean.SiteBean
import com.jalrelor.people.site.bean.SiteCraftsmanDetailBean
import com.jalrelor.people.site.bean.SiteHistoryBean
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
 * 工地信息存储库实现
 */
class SiteRepositoryImpl : SiteContract.SiteApi{

    // 网络请求
    private val siteServiceLazy: Lazy<SiteService?> = lazy {
        // Kotlin's default lazy is synchronized, so concurrent first calls still create only one
        // service. If createService returns null, that null is cached and never retried, so every
        // later method call fails the same way.
        ApiClient.getInstance().createService(SiteService::class.java)
    }

    /**
     * Returns the nullable cached value. Each method chains ?. off it, so a null service makes the
     * whole expression null, and the trailing !! then throws NullPointerException from the method
     * itself. That happens before any Observable exists, so the exception reaches the caller
     * directly, not a subscriber's error handler.
     */
    private fun getSiteService(): SiteService? {
        return siteServiceLazy.value
    }

    /**
     * Every method has the same shape: get the service, call one endpoint, apply
     * RxSchedulers.observeOnMainThread(), then assert non-null with !!. Keep the compose step when
     * adding methods, so subscribers see the same threading as the existing calls.
     */
    override fun getSiteSettingInfo(siteId: Long): Observable<BaseResp<SiteSettingInfoBean>> {
        return getSiteService()?.getSiteSettingInfo(siteId)
            ?.compose(RxSchedulers.observeOnMainThread())!!
    }

    override fun updateSiteSettingInfo(
        siteId: Long,
        accessSwitch: Int?,
        leaveSwitch: Int?
    ): Observable<BaseResp<String>> {
        // The Any? value type lets the nullable switches be stored. All three keys are always
        // inserted, so siteId 7, accessSwitch 1, leaveSwitch null still gives a three-entry map.
        // How a null value is written into the body is decided by RequestParams.getRequestBody.
        val map = HashMap<String, Any?>()
        map["siteId"] = siteId
        map["accessSwitch"] = accessSwitch
        map["leaveSwitch"] = leaveSwitch
        return getSiteService()?.updateSiteInOutSet(RequestParams.getRequestBody(map))
            ?.compose(RxSchedulers.observeOnMainThread())!!
    }

    override fun removeSiteRecord(id: Long): Observable<BaseResp<String>> {
        return getSiteService()?.cancelSiteAuthorize(id)
            ?.compose(RxSchedulers.observeOnMainThread())!!
    }

    /**
     * ps and pn are forwarded unchanged and unchecked. getSiteHistoryPage returns the same
     * SiteHistoryBean type through a different endpoint, so a change to that bean affects both
     * methods.
     */
    override fun getSiteHistory(ps: Int, pn: Int): Observable<BaseResp<SiteHistoryBean>> {
        return getSiteService()?.getClosedSiteList(ps, pn)
            ?.compose(RxSchedulers.observeOnMainThread())!!
    }

    override fun getSiteAuthUserInfo(id: Long): Observable<BaseResp<SiteAuthUserInfoBean>> {
        return getSiteService()?.getSiteAuthDetail(id)
            ?.compose(RxSchedulers.observeOnMainThread())!!
    }

    /**
     * 获取加入的工地列表
     */
    override fun getJoinSiteList(ps: Int, pn: Int): Observable<BaseResp<JoinSiteBean>> {
        // Paging values pass through as given; no defaults or bounds are applied here.
        return getSiteService()?.joinSiteList(ps, pn)
            ?.compose(RxSchedulers.observeOnMainThread())!!
    }

    override fun quitSite(siteId: Long): Observable<BaseResp<String>> {
        return getSiteService()?.closeSite(siteId)
            ?.compose(RxSchedulers.observeOnMainThread())!!
    }

    /**
     * The caller builds the whole body; this method adds no fields and sends siteId as the string
     * it receives.
     */
    override fun updateSiteImage(
        siteId: String, requestBody: RequestBody
    ): Observable<BaseResp<String>> {
        return getSiteService()?.noticeSiteCraftsmen(siteId, requestBody)
            ?.compose(RxSchedulers.observeOnMainThread())!!
    }

    /**
     * Like updateSiteImage, the body comes entirely from the caller and siteId is passed as a
     * string without conversion.
     */
    override fun updateSiteAddress(
        siteId: String, requestBody: RequestBody
    ): Observable<BaseResp<String>> {
        return getSiteService()?.noticeSiteMachines(siteId, requestBody)
            ?.compose(RxSchedulers.observeOnMainThread())!!
    }

    override fun deleteSite(siteId: Long): Observable<BaseResp<String>> {
        return getSiteService()?.checkSiteDelete(siteId)
            ?.compose(RxSchedulers.observeOnMainThread())!!
    }

    override fun getSiteProjectInfo(siteId: String): Observable<BaseResp<SiteProjectInfoBean>> {
        return getSiteService()?.getSiteInfo(siteId)
            ?.compose(RxSchedulers.observeOnMainThread())!!
    }

    /**
     * Takes no arguments; the payload is a bare Int wrapped in BaseResp.
     */
    override fun getSiteCountValue(): Observable<BaseResp<Int>> {
        return getSiteService()?.getSitePendingNum()
            ?.compose(RxSchedulers.observeOnMainThread())!!
    }

    /**
     * All nullable filters are forwarded positionally in declaration order. Nulls are passed on
     * rather than dropped here. getSiteCraftsmanPage has the identical signature and forwards the
     * same way, so keep the two in step when changing either.
     */
    override fun getSiteBCraftsmanPage(
        siteId: String, ps: Int, pn: Int, isExit: Int?,
        isWork: String?, month: String?, day: String?, firstTypeId: Int?
    ): Observable<BaseResp<SiteParticipantsBean>> {
        return getSiteService()?.siteBCraftsmanList(
            siteId, ps, pn, isExit, isWork, month, day, firstTypeId
        )?.compose(RxSchedulers.observeOnMainThread())!!
    }

    override fun createSite(name: String): Observable<BaseResp<String>> {
        return getSiteService()?.saveSite(name)
            ?.compose(RxSchedulers.observeOnMainThread())!!
    }

    override fun getSiteMainHead(): Observable<BaseResp<SiteMainHeadBean>> {
        return getSiteService()?.getSiteHome()
            ?.compose(RxSchedulers.observeOnMainThread())!!
    }

    override fun getSiteHistoryPage(ps: Int, pn: Int): Observable<BaseResp<SiteHistoryBean>> {
        return getSiteService()?.getSiteHistoryList(ps, pn)
            ?.compose(RxSchedulers.observeOnMainThread())!!
    }

    override fun getSiteMainList(pageSize: Int, pageNum: Int): Observable<BaseResp<SiteMainBean>> {
        return getSiteService()?.getSiteList(pageSize, pageNum)
            ?.compose(RxSchedulers.observeOnMainThread())!!
    }

    /**
     * getSiteBasicInfo also returns SiteBean, but from a different endpoint, so callers can
     * receive the same bean type filled by two sources.
     */
    override fun getSiteDetail(siteId: Long): Observable<BaseResp<SiteBean>> {
        return getSiteService()?.getSiteDetail(siteId)
            ?.compose(RxSchedulers.observeOnMainThread())!!
    }

    /**
     * siteId and machineId are both Long, so swapping them still compiles. The order here must
     * match the service method's parameter order.
     */
    override fun unbindSiteMachine(
        siteId: Long, machineId: Long
    ): Observable<BaseResp<String>> {
        return getSiteService()?.startMachineApply(siteId, machineId)
            ?.compose(RxSchedulers.observeOnMainThread())!!
    }

    /**
     * Same two-Long argument order as unbindSiteMachine; a swap would not be caught by the
     * compiler.
     */
    override fun bindSiteMachine(siteId: Long, machineId: Long): Observable<BaseResp<String>> {
        return getSiteService()?.endMachineApply(siteId, machineId)
            ?.compose(RxSchedulers.observeOnMainThread())!!
    }

    override fun getSiteBasicInfo(siteId: Long): Observable<BaseResp<SiteBean>> {
        return getSiteService()?.getJoinedSiteDetail(siteId)
            ?.compose(RxSchedulers.observeOnMainThread())!!
    }

    /**
     * Only siteId and paging are sent, with no filter parameters, unlike the craftsman page
     * methods.
     */
    override fun getSiteBMachinePage(
        siteId: String, ps: Int, pn: Int
    ): Observable<BaseResp<SiteParticipantsBean>> {
        return getSiteService()?.siteBMachineList(siteId, ps, pn)
            ?.compose(RxSchedulers.observeOnMainThread())!!
    }

    /**
     * Both ids are strings passed in siteId, craftsmanId order; a swap would still compile.
     */
    override fun getSiteCraftsmanDetail(
        siteId: String, craftsmanId: String
    ): Observable<BaseResp<SiteCraftsmanDetailBean>> {
        return getSiteService()?.getSiteCraftsmanDetail(siteId, craftsmanId)
            ?.compose(RxSchedulers.observeOnMainThread())!!
    }

    override fun inviteSiteMember(
        siteId: Long, mobile: String
    ): Observable<BaseResp<String>> {
        // HashMap<String, Any> forbids null values at compile time. siteId is stored as a Long
        // here, whereas renameSite passes it as a string argument. The body map holds exactly
        // these two keys.
        val requestParams = HashMap<String, Any>()
        requestParams["siteId"] = siteId
        requestParams["mobile"] = mobile
        return getSiteService()?.authorizeSite(RequestParams.getRequestBody(requestParams))
            ?.compose(RxSchedulers.observeOnMainThread())!!
    }

    /**
     * getMySiteMachinePage takes the same six parameters and returns the same bean through another
     * endpoint. Both forward typeId, isExit and isStart positionally, including nulls.
     */
    override fun getSiteMachinePage(
        siteId: Long, pageSize: Int, pageNum: Int, typeId: Int?,
        isExit: Int?, isStart: Int?
    ): Observable<BaseResp<SiteMachinePageInfoBean>> {
        return getSiteService()?.getSiteMachineList(
            siteId, pageSize, pageNum, typeId, isExit, isStart
        )?.compose(RxSchedulers.observeOnMainThread())!!
    }

    override fun getMachineDetails(
        siteId: String, machineId: String
    ): Observable<BaseResp<MachineDetailsBean>> {
        return getSiteService()?.getSiteMachineDetail(siteId, machineId)
            ?.compose(RxSchedulers.observeOnMainThread())!!
    }

    /**
     * The id list is forwarded as given; an empty or duplicate-containing list is not checked
     * here.
     */
    override fun removeCraftsmen(
        siteId: String, craftsmanIds: List<String>
    ): Observable<BaseResp<String>> {
        return getSiteService()?.deleteSiteCraftsmen(siteId, craftsmanIds)
            ?.compose(RxSchedulers.observeOnMainThread())!!
    }

    override fun removeMachines(
        siteId: String, machineIds: List<String>
    ): Observable<BaseResp<String>> {
        return getSiteService()?.removeSiteMachines(siteId, machineIds)
            ?.compose(RxSchedulers.observeOnMainThread())!!
    }

    /**
     * The list is forwarded unchanged, with the same lack of checks as removeMachines.
     */
    override fun addMachines(
        siteId: String, machineIds: List<String>
    ): Observable<BaseResp<String>> {
        return getSiteService()?.deleteSiteMachines(siteId, machineIds)
            ?.compose(RxSchedulers.observeOnMainThread())!!
    }

    override fun updateSiteInfo(
        siteId: String, requestBody: RequestBody
    ): Observable<BaseResp<String>> {
        return getSiteService()?.updateSite(siteId, requestBody)
            ?.compose(RxSchedulers.observeOnMainThread())!!
    }

    /**
     * The list is forwarded unchanged, with no empty or duplicate checks before the call.
     */
    override fun addCraftsmen(
        siteId: String, craftsmanIds: List<String>
    ): Observable<BaseResp<String>> {
        return getSiteService()?.removeSiteCraftsmen(siteId, craftsmanIds)
            ?.compose(RxSchedulers.observeOnMainThread())!!
    }

    override fun renameSite(
        siteId: Long, siteName: String
    ): Observable<BaseResp<String>> {
        // Only the name key goes into the body. siteId is passed separately as the first argument
        // of updateSite, converted with toString(), so 42L becomes "42". updateSiteInfo (the fence)
        // uses the same service method with a body built by the caller.
        val map = HashMap<String, Any>()
        map["name"] = siteName
        return getSiteService()?.updateSite(
            siteId.toString(), RequestParams.getRequestBody(map)
        )
            ?.compose(RxSchedulers.observeOnMainThread())!!
    }

    /**
     * Unlike most methods here, the payload is a list of CraftsmanTypeBean rather than a single
     * bean.
     */
    override fun getCraftsmanTypes(craftsmanId: String): Observable<BaseResp<List<CraftsmanTypeBean>>> {
        return getSiteService()?.getCraftsmanTypeInfo(craftsmanId)
            ?.compose(RxSchedulers.observeOnMainThread())!!
    }

    /**
     * typeId is a String? here, while the machine page methods take it as Int?. Filters are
     * forwarded positionally and may be null.
     */
    override fun getSiteParticipants(
        siteId: String, ps: Int, pn: Int,
        isExit: Int?, typeId: String?, month: String?, day: String?
    ): Observable<BaseResp<SiteParticipantsBean>> {
        return getSiteService()?.siteMachineList(
            siteId, ps, pn, isExit, typeId, month, day
        )?.compose(RxSchedulers.observeOnMainThread())!!
    }

    override fun getMySiteMachinePage(
        siteId: Long, pageSize: Int, pageNum: Int, typeId: Int?,
        isExit: Int?, isStart: Int?
    ): Observable<BaseResp<SiteMachinePageInfoBean>> {
        return getSiteService()?.getMySiteMachineList(
            siteId, pageSize, pageNum, typeId, isExit, isStart
        )?.compose(RxSchedulers.observeOnMainThread())!!
    }

    override fun getSiteShare(siteId: Long): Observable<BaseResp<SiteShareBean>> {
        return getSiteService()?.getNoticeAuthorize(siteId)
            ?.compose(RxSchedulers.observeOnMainThread())!!
    }

    /**
     * Same parameters and forwarding order as getSiteBCraftsmanPage, but the call goes to a
     * different endpoint.
     */
    override fun getSiteCraftsmanPage(
        siteId: String, ps: Int, pn: Int, isExit: Int?,
        isWork: String?, month: String?, day: String?, firstTypeId: Int?
    ): Observable<BaseResp<SiteParticipantsBean>> {
        return getSiteService()?.siteCraftsmanList(
            siteId, ps, pn, isExit, isWork, month, day, firstTypeId
        )?.compose(RxSchedulers.observeOnMainThread())!!
    }

    /**
     * Longitude comes before latitude and both are Double, so swapped coordinates compile
     * silently. A null searchWord is forwarded as null.
     */
    override fun searchNearbyMachines(
        lon: Double, lat: Double, siteId: String,
        searchWord: String?, pageSize: Int, pageNum: Int
    ): Observable<BaseResp<SelectorBean>> {
        return getSiteService()?.nearbyMachine(
            lon, lat, siteId, searchWord, pageSize, pageNum
        )?.compose(RxSchedulers.observeOnMainThread())!!
    }

    /**
     * Same coordinate order and null searchWord handling as searchNearbyMachines.
     */
    override fun searchNearbyCraftsmen(
        lon: Double, lat: Double, siteId: String,
        searchWord: String?, pageSize: Int, pageNum: Int
    ): Observable<BaseResp<SelectorBean>> {
        return getSiteService()?.nearbyCraftsman(
            lon, lat, siteId, searchWord, pageSize, pageNum
        )?.compose(RxSchedulers.observeOnMainThread())!!
    }

    /**
     * Items use the same SiteAuthUserInfoBean type as getSiteAuthUserInfo, wrapped in the generic
     * BaseListBean page type.
     */
    override fun getSiteAuthList(siteId: Long, ps: Int, pn: Int): Observable<BaseResp<BaseListBean<SiteAuthUserInfoBean>>> {
        return getSiteService()?.getSiteAuthList(siteId, ps, pn)
            ?.compose(RxSchedulers.observeOnMainThread())!!
    }

}
