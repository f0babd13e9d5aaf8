/*
 * Declares the four GET endpoints and one POST endpoint that VirtualMobileRepository calls;
 * relative paths resolve against the Retrofit base URL, and every response is wrapped in BaseResp.
 */
package com.jalrelor.people.virtualmobile.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.people.virtualmobile.bean.VirtualMobileTwoBean
import com.jalrelor.people.virtualmobile.bean.VirturalMobileBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface VirtualMobileApi {
    @GET("threeParty/virtualNoApi/getVirtualNoStatus")
    fun getVirtualNoStatus(): Observable<BaseResp<VirturalMobileBean>>

    /**
     * Only postContact sends the URL_NAME header, and its body is a prebuilt RequestBody, so the
     * caller chooses the encoding.
     */
    @Headers("URL_NAME:friends")
    @POST("craftsman/contactTel")
    fun postContact(@Body requestBody: RequestBody): Observable<BaseResp<VirtualMobileTwoBean>>

    /**
     * Retrofit leaves out a null query value, so when userMobile is null only encryptNo is sent.
     */
    @GET("threeParty/virtualNoApi/getVirtualNo")
    fun getVirtualNo(
        @Query("encryptNo") encryptNo: String,
        @Query("userMobile") userMobile: String?
    ): Observable<BaseResp<VirturalMobileBean>>

    @GET("threeParty/virtualNoApi/getCoinDeductionStatus")
    fun getCoinDeductionStatus(
        @Query("encryptNo") encryptNo: String
    ): Observable<BaseResp<VirturalMobileBean>>

    @GET("threeParty/virtualNoApi/getByEncryptNo")
    fun getByEncryptNo(
        @Query("encryptNo") encryptNo: String
    ): Observable<BaseResp<VirturalMobileBean>>

}
