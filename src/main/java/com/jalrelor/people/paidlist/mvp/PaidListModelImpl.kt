/*
 * Implements the bidding model by forwarding each call to a Retrofit PaidListService2 and
 * composing every returned Observable with RxSchedulers.ioToMain() before handing it back. The
 * service is built once, on first use, from the shared ApiClient. Only getPaidList assembles its
 * own request body from typed arguments. Every other method passes its id, type or prebuilt
 * RequestBody straight through.
 */
package com.jalrelor.people.paidlist.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.common.network.rxjava.RxSchedulers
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

import app.network.RequestParams

import io.reactivex.Observable

import okhttp3.RequestBody

class PaidListModelImpl : PaidListContract.PaidListModel {

    /**
     * lazy defers createService until the first request, and in its default synchronized mode it
     * creates the service only once, even if two threads reach it together.
     */
    private val service by lazy {
        ApiClient.getInstance().createService(PaidListService2::class.java)
    }

    override fun getPaidList(
        queryAreaType: Int,
        recommendedType: Int,
        typeId: Int,
        lon: Double,
        lat: Double,
        pageSize: Int,
        pageNum: Int
    ): Observable<BaseResp<BaseListBean<PaidListBean>>> {
        // Fields are renamed on the way out: pageSize is sent as ps and pageNum as pn. So pageSize
        // 20 and pageNum 3 give ps=20 and pn=3 in the JSON, alongside the other five values under
        // their own names.
        val params = HashMap<String, Any>()
        params["queryAreaType"] = queryAreaType
        params["recommendedType"] = recommendedType
        params["typeId"] = typeId
        params["lon"] = lon
        params["lat"] = lat
        params["ps"] = pageSize
        params["pn"] = pageNum
        // The map travels as the POST body of paidList, not as query parameters, matching the
        // @Body declaration on the service.
        val body = RequestParams.toJsonRequestBody(params)
        return service.paidList(body).compose(RxSchedulers.ioToMain())

    }

    override fun adjustTopRanking(id: String): Observable<BaseResp<RankingBean>> {
        return service.adjustTopRanking(id).compose(RxSchedulers.ioToMain())
    }

    override fun getCompanyDetails(id: String): Observable<BaseResp<CompanyBean>> {
        return service.companyDetails(id).compose(RxSchedulers.ioToMain())
    }

    override fun getBiddingRecords(
        requestBody: RequestBody
    ): Observable<BaseResp<BaseListBean<BiddingRecordBean>>> {
        return service.biddingRecords(requestBody).compose(RxSchedulers.ioToMain())
    }

    /**
     * Calls topPackages with no argument, so the service's default os of 1 is sent as a query
     * parameter.
     */
    override fun getTopPackages(): Observable<BaseResp<List<TopPackageBean>>> {
        return service.topPackages().compose(RxSchedulers.ioToMain())
    }

    override fun getBuyAgainCompany(id: String): Observable<BaseResp<CompanyBean>> {
        return service.buyAgainCompany(id).compose(RxSchedulers.ioToMain())
    }

    override fun createExtensionOrder(
        requestBody: RequestBody
    ): Observable<BaseResp<ResultCreateCompanyBean>> {
        return service.createExtensionOrder(requestBody).compose(RxSchedulers.ioToMain())
    }

    /**
     * typeId becomes a path segment, so 7 yields threeParty/system/getConfigByType/7.
     */
    override fun getSystemConfig(typeId: Int): Observable<BaseResp<SkillsBean>> {
        return service.systemConfig(typeId).compose(RxSchedulers.ioToMain())
    }

    override fun createCompanyInfoOrder(
        requestBody: RequestBody
    ): Observable<BaseResp<ResultCreateCompanyBean>> {
        return service.createCompanyInfoOrder(requestBody).compose(RxSchedulers.ioToMain())
    }

    override fun updateCompany(requestBody: RequestBody): Observable<BaseResp<String>> {
        return service.updateCompany(requestBody).compose(RxSchedulers.ioToMain())
    }

    /**
     * areaIds goes out as a repeated query parameter, so [3, 5] becomes areaIds=3&areaIds=5, while
     * null leaves the parameter out of the URL entirely.
     */
    override fun payInit(id: Int, areaIds: List<Int>?): Observable<BaseResp<PayInitBean>> {
        return service.payInit(id, areaIds).compose(RxSchedulers.ioToMain())
    }

    /**
     * Takes an Int id, unlike the String ids of the detail, buy-again, ranking and contact calls.
     */
    override fun deleteCompany(id: Int): Observable<BaseResp<String>> {
        return service.deleteCompany(id).compose(RxSchedulers.ioToMain())
    }

    override fun getCompanyContactInfo(id: String): Observable<BaseResp<String>> {
        return service.companyContactInfo(id).compose(RxSchedulers.ioToMain())
    }

    override fun getCompanyList(ps: Int): Observable<BaseResp<CompanyListBean>> {
        // ps is the page number (sent as pn); the page size takes the service default of 10.
        return service.companyList(ps).compose(RxSchedulers.ioToMain())
    }
}
