/*
 * Implements the construction model by forwarding each call to a CraftsmanApi service. Calls that
 * take a parameter map first turn it into a request body with RequestParams.getRequestBody. Every
 * returned Observable is composed with RxSchedulers.observeOnMainThread, so subscribers get
 * results on the main thread. Nothing runs until the presenter subscribes.
 */
package com.jalrelor.people.authentication.mvp.construction

import app.network.RequestParams
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.people.authentication.bean.CompanyOcrBean
import com.jalrelor.people.authentication.bean.ConstructionCertificationBean
import com.jalrelor.people.authentication.mvp.CraftsmanApi
import io.reactivex.Observable

class ConstructionModelImpl : ConstructionContract.ConstructionModel {
    /**
     * The lazy delegate builds the Retrofit-style service through ApiClient once, on the first
     * model call, and then reuses it for every call.
     */
    private val authInterface: CraftsmanApi by lazy { ApiClient.getInstance().createService(CraftsmanApi::class.java) }
    override fun recognizeCompanyName(url: String): Observable<BaseResp<CompanyOcrBean>> {
        return authInterface.recognizeEnterpriseCertificate(url).compose(RxSchedulers.observeOnMainThread())
    }

    override fun addConstructionAuth(params: Map<String, Any?>): Observable<BaseResp<Any>> {
        val requestBody = RequestParams.getRequestBody(params)
        return authInterface.insertCompanyAuthInfo(requestBody)!!.compose(RxSchedulers.observeOnMainThread())
    }

    /**
     * Goes to updateCompanyAuthInfoByStatus. Submit uses the separate updateCompanyAuthInfo
     * endpoint.
     */
    override fun updateConstructionAuth(params: Map<String, Any?>): Observable<BaseResp<Any>> {
        val requestBody = RequestParams.getRequestBody(params)
        return authInterface.updateCompanyAuthInfoByStatus(requestBody)!!.compose(RxSchedulers.observeOnMainThread())

    }

    override fun getConstructionAuthStatus(authType: Int): Observable<BaseResp<ConstructionCertificationBean>> {
        return  authInterface.getCompanyAuthInfo(authType)!!.compose(RxSchedulers.observeOnMainThread())
    }

    /**
     * Although it is named submit, this call goes to updateCompanyAuthInfo with the same
     * map-to-body conversion as add and update.
     */
    override fun submitConstructionAuth(params: Map<String, Any?>): Observable<BaseResp<Any>>{
        val requestBody = RequestParams.getRequestBody(params)
        return authInterface.updateCompanyAuthInfo(requestBody)!!.compose(RxSchedulers.observeOnMainThread())
    }
}
