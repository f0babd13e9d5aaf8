/*
 * Implements LoginContract.Model by forwarding each method to one LoginApi endpoint. Every call
 * fetches the service from ApiClient and composes the result with RxSchedulers.ioToMain. No state
 * is kept between calls, and nothing is sent until the returned Observable is subscribed. Several
 * methods reach endpoints whose paths differ from the method's own name, so the comments below
 * name the request each one makes. Two methods add fixed arguments the caller cannot choose.
 */
package com.jalrelor.people.loginmodule.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.bean.LoginNewBean
import com.jalrelor.common.network.ApiClient
import com.jalrelor.common.network.rxjava.RxSchedulers

import io.reactivex.Observable

import app.network.RequestParams

class LoginRepository : LoginContract.Model {
    override fun loginWithPassword(mobile: String?, password: String?, authCode: String?, type: String?): Observable<BaseResp<LoginNewBean>> {
        return ApiClient.getInstance().createService(LoginApi::class.java)
            .mobileLogin(mobile, password, authCode, type)
            .compose(RxSchedulers.ioToMain())
    }

    override fun registerAccount(mobile: String?, password: String?, authCode: String?, type: String?): Observable<BaseResp<LoginNewBean>> {
        return ApiClient.getInstance().createService(LoginApi::class.java)
            .registerByMobile(mobile, password, authCode, type)
            .compose(RxSchedulers.ioToMain())
    }

    override fun loginByOneKey(opToken: String?, operator: String?, token: String?): Observable<BaseResp<LoginNewBean>> {
        return ApiClient.getInstance().createService(LoginApi::class.java)
            .loginMobTech(opToken, operator, token)
            .compose(RxSchedulers.ioToMain())
    }

    /**
     * Packs the four values into a HashMap and sends them as one body via
     * RequestParams.toJsonRequestBody. The caller must compute the signature beforehand, because
     * nothing here derives it. A HashMap keeps no fixed key order.
     */
    override fun requestSignedAuthCode(mobile: String, type: String, timestamp: String, signature: String): Observable<BaseResp<String>> {
        val params = HashMap<String, String>().apply {
            put("mobile", mobile)
            put("type", type)
            put("timestamp", timestamp)
            put("signature", signature)
        }
        val api = ApiClient.getInstance().createService(LoginApi::class.java)
        return api.sendSmsCodeWithBody(RequestParams.toJsonRequestBody(params))
            .compose(RxSchedulers.ioToMain())
    }

    /**
     * Calls auth/forgetPW with mobile, password and authCode; the response is typed as
     * LoginNewBean like the other login calls.
     */
    override fun loginByMobile(mobile: String?, password: String?, authCode: String?): Observable<BaseResp<LoginNewBean>> {
        return ApiClient.getInstance().createService(LoginApi::class.java)
            .resetPassword(mobile, password, authCode)
            .compose(RxSchedulers.ioToMain())
    }

    override fun loginByThirdParty(openId: String?, accessToken: String?, type: String?): Observable<BaseResp<LoginNewBean>> {
        return ApiClient.getInstance().createService(LoginApi::class.java)
            .loginThirdParty(openId, accessToken, type)
            .compose(RxSchedulers.ioToMain())
    }

    /**
     * Sends the code to auth/userLogoff; no other request is made.
     */
    override fun verifyAuthCode(authCode: String): Observable<BaseResp<Any>> {
        return ApiClient.getInstance().createService(LoginApi::class.java)
            .logoff(authCode)
            .compose(RxSchedulers.ioToMain())
    }

    /**
     * Calls auth/login/restoreUser with the mobile number alone; no password or code is sent.
     */
    override fun loginByMobileOnly(mobile: String): Observable<BaseResp<LoginNewBean>> {
        return ApiClient.getInstance().createService(LoginApi::class.java)
            .restoreUser(mobile)
            .compose(RxSchedulers.ioToMain())
    }

    override fun bindThirdParty(mobile: String?, openId: String?, accessToken: String?, authCode: String?, type: String?): Observable<BaseResp<LoginNewBean>> {
        return ApiClient.getInstance().createService(LoginApi::class.java)
            .bindThirdPartyMobile(mobile, openId, accessToken, authCode, type)
            .compose(RxSchedulers.ioToMain())
    }

    /**
     * Issues the GET to user/settings/updateMobile1 with mobile and code; changeMobile below uses
     * updateMobile2 with both old and new numbers.
     */
    override fun bindMobile(mobile: String?, authCode: String?): Observable<BaseResp<Any>> {
        return ApiClient.getInstance().createService(LoginApi::class.java)
            .verifyMobileForUpdate(mobile, authCode)
            .compose(RxSchedulers.ioToMain())
    }

    /**
     * Same three arguments as loginByOneKey, but sent to auth/MobTechLogin2 instead of
     * auth/MobTechLogin.
     */
    override fun oneKeyLogin(opToken: String?, operator: String?, token: String?): Observable<BaseResp<LoginNewBean>> {
        return ApiClient.getInstance().createService(LoginApi::class.java)
            .loginMobTech2(opToken, operator, token)
            .compose(RxSchedulers.ioToMain())
    }

    /**
     * Fixes type to "register", so callers supply only the mobile; a null mobile drops that query
     * parameter.
     */
    override fun checkMobileRegistered(mobile: String?): Observable<BaseResp<String>> {
        return ApiClient.getInstance().createService(LoginApi::class.java)
            .getRegisterCode(mobile, "register")
            .compose(RxSchedulers.ioToMain())
    }

    override fun sendAuthCode(mobile: String?, type: String?): Observable<BaseResp<String>> {
        return ApiClient.getInstance().createService(LoginApi::class.java)
            .getAuthCode(mobile, type)
            .compose(RxSchedulers.ioToMain())
    }

    /**
     * Reorders arguments and adds the fixed type "1": resetPassword("m", "c", "p") becomes
     * updatePassword("1", "m", "c", "p").
     */
    override fun resetPassword(mobile: String?, authCode: String?, password: String?): Observable<BaseResp<Any>> {
        return ApiClient.getInstance().createService(LoginApi::class.java)
            .updatePassword("1", mobile, authCode, password)
            .compose(RxSchedulers.ioToMain())
    }

    override fun changeMobile(mobileOld: String?, mobileNew: String?, authCode: String?): Observable<BaseResp<Any>> {
        return ApiClient.getInstance().createService(LoginApi::class.java)
            .updateMobile(mobileOld, mobileNew, authCode)
            .compose(RxSchedulers.ioToMain())
    }
}
