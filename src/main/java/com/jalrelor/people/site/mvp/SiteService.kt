/*
 * Declares the site module's HTTP requests as a Retrofit interface. Each method maps to one
 * endpoint and returns an RxJava Observable of BaseResp wrapping the data bean, so nothing is sent
 * until the Observable is subscribed. Path values fill the braces in the endpoint path, and query
 * values are appended to the URL. @Body objects, including the id lists, are written by the
 * converter the Retrofit instance was built with. List requests page with ps as the page size and
 * pn as the page number. nearbyCraftsman and nearbyMachine also take the lon and lat to search
 * around, plus an optional searchWord.
 */
package com.jalrelor.people.site.mvp

import com.jalrelor.common.base.bean.BaseResp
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

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface SiteService {

    /**
     * 获取项目设置信息
     */
    @GET("siteProject/siteSet/{siteId}/info")
    fun getSiteSettingInfo(@Path("siteId") siteId: Long): Observable<BaseResp<SiteSettingInfoBean>>

    /**
     * 修改项目进出场设置
     */
    @PUT("siteProject/siteSet/inOutSet")
    fun updateSiteInOutSet(@Body requestBody: RequestBody): Observable<BaseResp<String>>

    /**
     * 项目授权
     */
    @POST("siteProject/siteAuthorize/authorize")
    fun authorizeSite(@Body requestBody: RequestBody): Observable<BaseResp<String>>

    /**
     * 项目授权列表
     */
    @GET("siteProject/siteAuthorize/list")
    fun getSiteAuthList(@Query("siteId") siteId: Long, @Query("ps") ps: Int = 20, @Query("pn") pn: Int): Observable<BaseResp<BaseListBean<SiteAuthUserInfoBean>>>

    /**
     * 项目授权-通知
     */
    @GET("siteProject/siteAuthorize/{siteId}/noticeAuthorize")
    fun getNoticeAuthorize(@Path("siteId") siteId: Long): Observable<BaseResp<SiteShareBean>>

    /**
     * 取消授权
     */
    @GET("siteProject/siteAuthorize/{id}/cancel")
    fun cancelSiteAuthorize(@Path("id") id: Long): Observable<BaseResp<String>>

    /**
     * 授权详情
     */
    @GET("siteProject/siteAuthorize/{id}/detail")
    fun getSiteAuthDetail(@Path("id") id: Long): Observable<BaseResp<SiteAuthUserInfoBean>>

    /**
     * 搜索附近施工人员
     */
    @GET("craftsman/v252/page/nearbyCraftsman")
    fun nearbyCraftsman(@Query("lon") lon: Double, @Query("lat") lat: Double, @Query("siteId") siteId: String, @Query("searchWord") searchWord: String? = null, @Query("ps") pageSize: Int, @Query("pn") pageNum: Int): Observable<BaseResp<SelectorBean>>

    /**
     * 搜索附近机械
     */
    @GET("machine/v251/page/nearbyMachine")
    fun nearbyMachine(@Query("lon") lon: Double, @Query("lat") lat: Double, @Query("siteId") siteId: String, @Query("searchWord") searchWord: String? = null, @Query("ps") pageSize: Int, @Query("pn") pageNum: Int): Observable<BaseResp<SelectorBean>>

    /**
     * 项目施工人员列表
     */
    @GET("siteProject/siteCraftsman/{siteId}/pageList")
    fun siteCraftsmanList(
            @Path("siteId") siteId: String,
            @Query("ps") ps: Int,
            @Query("pn") pn: Int,
            @Query("isExit") isExit: Int? = null,
            @Query("isWork") isWork: String? = null,
            @Query("month") month: String? = null,
            @Query("day") day: String? = null,
            @Query("firstTypeId") firstTypeId: Int? = null
    ): Observable<BaseResp<SiteParticipantsBean>>

    /**
     * 项目机械列表
     */
    @GET("siteProject/siteMachine/{siteId}/pageList")
    fun siteMachineList(@Path("siteId") siteId: String, @Query("ps") ps: Int, @Query("pn") pn: Int, @Query("isExit") isExit: Int? = null, @Query("typeId") typeId: String? = null, @Query("month") month: String? = null, @Query("day") day: String? = null): Observable<BaseResp<SiteParticipantsBean>>

    /**
     * 已加入项目-施工人员列表
     */
    @GET("siteProject/userSite/{siteId}/craftsmanList")
    fun siteBCraftsmanList(
            @Path("siteId") siteId: String,
            @Query("ps") ps: Int = 10,
            @Query("pn") pn: Int,
            @Query("isExit") isExit: Int? = null,
            @Query("isWork") isWork: String? = null,
            @Query("month") month: String? = null,
            @Query("day") day: String? = null,
            @Query("firstTypeId") firstTypeId: Int? = null
    ): Observable<BaseResp<SiteParticipantsBean>>

    /**
     * 已加入项目-机械列表
     */
    @GET("siteProject/userSite/{siteId}/machineList")
    fun siteBMachineList(@Path("siteId") siteId: String, @Query("ps") ps: Int = 10, @Query("pn") pn: Int, @Query("isExit") isExit: Int = 0): Observable<BaseResp<SiteParticipantsBean>>

    /**
     * 项目施工人员-删除
     */
    @HTTP(method = "DELETE", path = "siteProject/siteCraftsman/{siteId}/delete", hasBody = true)
    fun deleteSiteCraftsmen(@Path("siteId") siteId: String, @Body craftsmanIds: List<String>): Observable<BaseResp<String>>

    /**
     * 项目机械-删除
     */
    @HTTP(method = "DELETE", path = "siteProject/siteMachine/{siteId}/delete", hasBody = true)
    fun deleteSiteMachines(@Path("siteId") siteId: String, @Body machineIds: List<String>): Observable<BaseResp<String>>

    /**
     * 项目施工人员-退场
     */
    @HTTP(method = "DELETE", path = "siteProject/siteCraftsman/{siteId}/out", hasBody = true)
    fun removeSiteCraftsmen(@Path("siteId") siteId: String, @Body craftsmanIds: List<String>): Observable<BaseResp<String>>

    /**
     * 项目机械-退场
     */
    @HTTP(method = "DELETE", path = "siteProject/siteMachine/{siteId}/out", hasBody = true)
    fun removeSiteMachines(@Path("siteId") siteId: String, @Body machineIds: List<String>): Observable<BaseResp<String>>

    /**
     * 项目机械分页列表
     */
    @GET("siteProject/siteMachine/{siteId}/pageList")
    fun getSiteMachineList(@Path("siteId") siteId: Long, @Query("ps") pageSize: Int, @Query("pn") pageNum: Int, @Query("typeId") typeId: Int? = null, @Query("isExit") isExit: Int? = null, @Query("isStart") isStart: Int? = null): Observable<BaseResp<SiteMachinePageInfoBean>>

    /**
     * 已加入项目-机械分页列表
     */
    @GET("siteProject/userSite/{siteId}/machineList")
    fun getMySiteMachineList(@Path("siteId") siteId: Long, @Query("ps") pageSize: Int, @Query("pn") pageNum: Int, @Query("typeId") typeId: Int? = null, @Query("isExit") isExit: Int? = null, @Query("isStart") isStart: Int? = null): Observable<BaseResp<SiteMachinePageInfoBean>>


    /**
     * 删除项目
     */
    @GET("siteProject/site/delete/{id}/siteInfo")
    fun checkSiteDelete(@Path("id") siteId: Long): Observable<BaseResp<String>>

    /**
     * 关闭项目
     */
    @PUT("siteProject/site/{id}/close")
    fun closeSite(@Path("id") siteId: Long): Observable<BaseResp<String>>

    /**
     * 机械申请开始
     */
    @GET("siteProject/machineApply/{siteId}/applyStart/{machineId}")
    fun startMachineApply(@Path("siteId") siteId: Long, @Path("machineId") machineId: Long): Observable<BaseResp<String>>

    /**
     * 机械申请结束
     */
    @GET("siteProject/machineApply/{siteId}/applyEnd/{machineId}")
    fun endMachineApply(@Path("siteId") siteId: Long, @Path("machineId") machineId: Long): Observable<BaseResp<String>>

    /**
     * 项目机械-通知
     */
    @POST("siteProject/siteMachine/{siteId}/notice")
    fun noticeSiteMachines(@Path("siteId") siteId: String, @Body requestBody: RequestBody): Observable<BaseResp<String>>

    /**
     * 项目施工人员-通知
     */
    @POST("siteProject/siteCraftsman/{siteId}/notice")
    fun noticeSiteCraftsmen(@Path("siteId") siteId: String, @Body requestBody: RequestBody): Observable<BaseResp<String>>

    /**
     * 项目首页
     */
    @GET("siteProject/site/home")
    fun getSiteHome(): Observable<BaseResp<SiteMainHeadBean>>

    /**
     * 施工人员工种信息
     */
    @GET("craftsman/v252/{craftsmanId}/typeInfo")
    fun getCraftsmanTypeInfo(@Path("craftsmanId") craftsmanId: String): Observable<BaseResp<List<CraftsmanTypeBean>>>

    /**
     * 项目施工人员明细
     */
    @GET("siteProject/siteCraftsman/{siteId}/detail/{craftsmanId}")
    fun getSiteCraftsmanDetail(@Path("siteId") siteId: String, @Path("craftsmanId") craftsmanId: String): Observable<BaseResp<SiteCraftsmanDetailBean>>

    /**
     * 项目机械明细
     */
    @GET("siteProject/siteMachine/{siteId}/detail/{machineId}")
    fun getSiteMachineDetail(@Path("siteId") siteId: String, @Path("machineId") machineId: String): Observable<BaseResp<MachineDetailsBean>>

    /**
     * 项目待办消息数量
     */
    @GET("messageBox/business/message/sitePendingNum")
    fun getSitePendingNum(): Observable<BaseResp<Int>>

    /**
     * 已加入项目列表
     */
    @GET("siteProject/userSite/list")
    fun joinSiteList(@Query("ps") ps: Int = 10, @Query("pn") pn: Int): Observable<BaseResp<JoinSiteBean>>

    /**
     * 项目列表
     */
    @GET("siteProject/site/siteList")
    fun getSiteList(@Query("ps") pageSize: Int, @Query("pn") pageNum: Int): Observable<BaseResp<SiteMainBean>>

    /**
     * 已加入项目详情
     */
    @GET("siteProject/userSite/{id}/detail")
    fun getJoinedSiteDetail(@Path("id") siteId: Long): Observable<BaseResp<SiteBean>>

    /**
     * 历史项目列表
     */
    @GET("siteProject/userSite/historyList")
    fun getSiteHistoryList(@Query("ps") ps: Int, @Query("pn") pn: Int): Observable<BaseResp<SiteHistoryBean>>

    /**
     * 已关闭项目列表
     */
    @GET("siteProject/site/closeSiteList")
    fun getClosedSiteList(@Query("ps") ps: Int, @Query("pn") pn: Int): Observable<BaseResp<SiteHistoryBean>>

    /**
     * 项目详情
     */
    @GET("siteProject/site/{id}/detail")
    fun getSiteDetail(@Path("id") siteId: Long): Observable<BaseResp<SiteBean>>

    /**
     * 编辑项目
     */
    @PUT("siteProject/site/{id}/update")
    fun updateSite(@Path("id") siteId: String, @Body requestBody: RequestBody): Observable<BaseResp<String>>

    /**
     * 新增项目
     */
    @POST("siteProject/site/save")
    fun saveSite(@Query("name") name: String): Observable<BaseResp<String>>

    /**
     * 项目基础信息
     */
    @GET("siteProject/site/{id}/info")
    fun getSiteInfo(@Path("id") siteId: String): Observable<BaseResp<SiteProjectInfoBean>>
}
