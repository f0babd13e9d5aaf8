/*
 * Declares the Retrofit endpoints the login module calls: SMS codes, password, code, one-key and
 * third-party logins, registration, mobile binding and changes, password changes, logoff, restore,
 * profile fields, version lookup and logout. Each method returns a cold RxJava Observable of
 * BaseResp, so a request goes out only when someone subscribes. LoginRepository,
 * UpdateVersionModelImpl and UserInfoModelImpl get this interface from ApiClient and wrap its
 * calls. Values travel as URL query parameters, with two exceptions: one JSON body call and the
 * header-based logout. Retrofit omits any @Query whose value is null.
 */
package com.jalrelor.people.loginmodule.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.bean.LoginNewBean
import com.jalrelor.people.loginmodule.bean.UpdateVersionBeen

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface LoginApi {
    @GET("auth/getMobileAutoCode")
    fun getAuthCode(@Query("mobile") mobile: String?, @Query("type") type: String?): Observable<BaseResp<String>>

    /**
     * Takes its fields as a request body instead of queries; LoginRepository.requestSignedAuthCode
     * fills it with mobile, type, timestamp and signature.
     */
    @POST("auth/getMobileAutoCodeLimit")
    fun sendSmsCodeWithBody(@Body requestBody: RequestBody): Observable<BaseResp<String>>

    @GET("user/user/getRegisterCode2_2")
    fun getRegisterCode(@Query("mobile") mobile: String?, @Query("type") type: String?): Observable<BaseResp<String>>

    /**
     * All four values, password included, are sent as query parameters of a POST, not as a form or
     * JSON body.
     */
    @POST("auth/MLogin")
    fun mobileLogin(@Query("mobile") mobile: String?, @Query("password") password: String?, @Query("authCode") authCode: String?, @Query("type") type: String?): Observable<BaseResp<LoginNewBean>>

    @POST("user/user/register2_2")
    fun registerByMobile(@Query("mobile") mobile: String?, @Query("password") password: String?, @Query("authCode") authCode: String?, @Query("type") type: String?): Observable<BaseResp<LoginNewBean>>

    @POST("auth/MobTechLogin")
    fun loginMobTech(@Query("opToken") opToken: String?, @Query("operator") operator: String?, @Query("token") token: String?): Observable<BaseResp<LoginNewBean>>

    @POST("user/settings/updatePW")
    fun updatePassword(@Query("type") type: String?, @Query("mobile") mobile: String?, @Query("authCode") authCode: String?, @Query("password") password: String?): Observable<BaseResp<Any>>

    @POST("auth/forgetPW")
    fun resetPassword(@Query("mobile") mobile: String?, @Query("password") password: String?, @Query("authCode") authCode: String?): Observable<BaseResp<LoginNewBean>>

    @POST("auth/TPlogin")
    fun loginThirdParty(@Query("openId") openId: String?, @Query("accessToken") accessToken: String?, @Query("type") type: String?): Observable<BaseResp<LoginNewBean>>

    @POST("user/settings/updateMobile2")
    fun updateMobile(@Query("mobileOld") mobileOld: String?, @Query("mobileNew") mobileNew: String?, @Query("authCode") authCode: String?): Observable<BaseResp<Any>>

    /**
     * authCode is non-nullable here, so the query parameter is always present.
     */
    @GET("auth/userLogoff")
    fun logoff(@Query("authCode") authCode: String): Observable<BaseResp<Any>>

    @GET("auth/login/restoreUser")
    fun restoreUser(@Query("mobile") mobile: String): Observable<BaseResp<LoginNewBean>>

    /**
     * Returns only the UserBean part of LoginNewBean, as saveHeadImg below does.
     */
    @POST("user/settings/completeInfo")
    fun completeInfo(@Query("nickName") nickName: String?, @Query("sex") sex: String?): Observable<BaseResp<LoginNewBean.UserBean>>

    @POST("user/settings/saveUserHeadImg")
    fun saveHeadImg(@Query("headImg") headImg: String?): Observable<BaseResp<LoginNewBean.UserBean>>

    @POST("auth/MobTechLogin2")
    fun loginMobTech2(@Query("opToken") opToken: String?, @Query("operator") operator: String?, @Query("token") token: String?): Observable<BaseResp<LoginNewBean>>

    @GET("threeParty/versions/findVersion")
    fun findVersion(@Query("versionsNo") versionsNo: String?, @Query("mobileType") mobileType: String?): Observable<BaseResp<UpdateVersionBeen>>

    @POST("auth/TPBindMobile")
    fun bindThirdPartyMobile(@Query("mobile") mobile: String?, @Query("openId") openId: String?, @Query("accessToken") accessToken: String?, @Query("authCode") authCode: String?, @Query("type") type: String?): Observable<BaseResp<LoginNewBean>>

    @POST("user/user/introduce")
    fun updateIntroduce(@Query("introduce") introduce: String): Observable<BaseResp<Any>>

    @GET("user/settings/updateMobile1")
    fun verifyMobileForUpdate(@Query("mobile") mobile: String?, @Query("authCode") authCode: String?): Observable<BaseResp<Any>>

    /**
     * Only call that passes its credential as an HTTP header named token rather than a query
     * value.
     */
    @POST("auth/loginOut")
    fun logout(@Header("token") token: String): Observable<BaseResp<Any>>
}
