/*
 * Declares the Retrofit endpoints behind the bidding model, with paths relative to the base URL of
 * the Retrofit instance that creates the proxy. Three styles are mixed: GET calls that pass an id
 * as a query parameter, POST calls that send a prebuilt RequestBody, and POST calls that carry
 * only query parameters, such as payInit, deleteCompany, companyList and topPackages. When a
 * caller omits the Kotlin default arguments os = 1 and ps = 10, the compiler fills them in, so
 * Retrofit always receives a concrete value for both.
 */
package com.jalrelor.people.paidlist.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.people.paidlist.bean.BaseListBean
import com.jalrelor.people.paidlist.bean.BiddingRecordBean
import com.jalrelor.people.paidlist.bean.CompanyBean
import com.jalrelor.people.paidlist.bean.CompanyListBean
import com.jalrelor.people.paidlist.bean.PaidListBean
import com.jalrelor.people.paidlist.bean.PayInitBean
import com.jalrelor.people.paidlist.bean.RankingBean
import com.jalrelor.people.paidlist.bean.ResultCreateCompanyBean
import com.jalrelor.people.paidlist.bean.SkillsBean
import com.jalrelor.people.paidlist.bean.TopPackageBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Has no implementation of its own; PaidListModelImpl obtains one through ApiClient.createService.
 */
interface PaidListService2 {

    /**
     * PaidListModelImpl.getPaidList fills this body with its seven fields, with paging under ps
     * and pn, and the server's list comes back wrapped in BaseListBean.
     */
    @POST("order/biddingCompanyInfo/biddingCompanyInfoAndExtensionList")
    fun paidList(
        @Body requestBody: RequestBody
    ): Observable<BaseResp<BaseListBean<PaidListBean>>>

    /**
     * 竞价调价
     */
    @GET("order/biddingCompanyInfo/adjustTopRanking")
    fun adjustTopRanking(@Query("id") id: String): Observable<BaseResp<RankingBean>>

    /**
     * 获取竞价公司详情
     */
    @GET("order/biddingCompanyInfo/details")
    fun companyDetails(@Query("id") id: String): Observable<BaseResp<CompanyBean>>

    /**
     * 竞价记录
     */
    @POST("order/biddingOrderPayment/list")
    fun biddingRecords(
        @Body requestBody: RequestBody
    ): Observable<BaseResp<BaseListBean<BiddingRecordBean>>>

    /**
     * 获取置顶套餐列表
     */
    @POST("order/biddingPrice/allList")
    fun topPackages(
        @Query("os") os: Int = 1
    ): Observable<BaseResp<List<TopPackageBean>>>

    /**
     * 再次购买竞价
     */
    @GET("order/biddingCompanyInfo/buyAgain")
    fun buyAgainCompany(@Query("id") id: String): Observable<BaseResp<CompanyBean>>

    /**
     * 创建延长竞价订单
     */
    @POST("order/biddingOrderPayment/createBiddingCompanyExtensionOrder")
    fun createExtensionOrder(
        @Body requestBody: RequestBody
    ): Observable<BaseResp<ResultCreateCompanyBean>>

    /**
     * 获取系统配置
     */
    @GET("threeParty/system/getConfigByType/{typeId}")
    fun systemConfig(
        @Path("typeId") typeId: Int
    ): Observable<BaseResp<SkillsBean>>

    /**
     * 创建竞价公司信息订单
     */
    @POST("order/biddingOrderPayment/createBiddingCompanyInfoOrder")
    fun createCompanyInfoOrder(
        @Body requestBody: RequestBody
    ): Observable<BaseResp<ResultCreateCompanyBean>>

    /**
     * 更新竞价公司信息
     */
    @POST("order/biddingCompanyInfo/update")
    fun updateCompany(
        @Body requestBody: RequestBody
    ): Observable<BaseResp<String>>

    /**
     * 调价初始化
     */
    @POST("order/biddingPrice/payInit")
    fun payInit(@Query("id") id: Int, @Query("areaIds") areaIds: List<Int>?): Observable<BaseResp<PayInitBean>>

    /**
     * 删除竞价公司
     */
    @POST("order/biddingCompanyInfo/del")
    fun deleteCompany(@Query("id") id: Int): Observable<BaseResp<String>>

    /**
     * 竞价列表
     */
    @POST("order/biddingCompanyInfo/list")
    fun companyList(@Query("pn") pn: Int, @Query("ps") ps: Int = 10): Observable<BaseResp<CompanyListBean>>

    /**
     * 竞价联系人
     */
    @GET("order/biddingCompanyInfo/companyContactInfo")
    fun companyContactInfo(@Query("id") id: String): Observable<BaseResp<String>>

}
