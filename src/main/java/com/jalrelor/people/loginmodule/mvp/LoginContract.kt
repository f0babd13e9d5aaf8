/*
 * Declares the contract for login and account flows: password, one-key, mobile-only and
 * third-party login, registration, auth codes, mobile binding or change, and password reset. The
 * presenter methods mirror the model calls, each of which returns an Observable of a BaseResp. The
 * view callbacks report the outcome of each flow. Login-style model calls carry a LoginNewBean
 * payload, while the view receives login data as a String. Check calls carry a String, and changes
 * carry an untyped payload. Keeping the three interfaces in step is needed when adding a flow.
 */
package com.jalrelor.people.loginmodule.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.bean.LoginNewBean
import com.jalrelor.common.base.mvp.MvpContract
import io.reactivex.Observable

class LoginContract {
    /**
     * Outcome callbacks per flow; most failures get their own method with an optional message
     * instead of one shared error path.
     */
    interface View2 : MvpContract.MvpView {
        fun onLoginSucceeded(loginData: String)
        fun onAuthCodeFailed(msg: String?)
        fun onOneKeyLoginFailed(msg: String?)
        fun onAuthCodeSent()
        fun onMobileChecked(mobile: String?)
        fun onQuickLoginCompleted()
        /**
         * Hands back the third-party openId and accessToken with a nickname, the same values
         * bindThirdParty takes to finish linking a mobile.
         */
        fun onThirdPartyBindRequired(openId: String?, accessToken: String?, nickName: String?)
        fun onLoginDataReceived(loginData: String)
        fun onThirdPartyLoginFailed(msg: String?)
        fun onBindFailed(msg: String?)
        fun onMobileChanged(mobileNew: String?)
        /**
         * The Boolean picks between toast styles for the same error message.
         */
        fun showErrorWithToast(msg: String?, showNormalToast: Boolean)
        fun onRegisterSucceeded()
        fun onAccountReset()
        fun onPasswordResetFailed(msg: String?)
    }

    /**
     * Methods return nothing; outcomes arrive only through the View2 callbacks.
     */
    interface Presenter : MvpContract.MvpMarker {
        fun changeMobile(mobileOld: String?, mobileNew: String?, authCode: String?)
        fun loginWithPassword(mobile: String?, password: String?, authCode: String?, type: String?)
        fun registerAccount(mobile: String?, password: String?, authCode: String?, type: String?)
        fun loginByOneKey(opToken: String?, operator: String?, token: String?)
        fun loginByMobile(mobile: String?, password: String?, authCode: String?)
        fun loginByThirdParty(openId: String?, accessToken: String?, type: String?)
        fun verifyAuthCode(authCode: String)
        fun loginByMobileOnly(mobile: String)
        fun bindThirdParty(mobile: String?, openId: String?, accessToken: String?, authCode: String?, type: String?)
        fun bindMobile(mobile: String?, authCode: String?)
        fun oneKeyLogin(opToken: String?, operator: String?, token: String?)
        fun checkMobileRegistered(mobile: String?)
        fun sendAuthCode(mobile: String?, type: String?)
        /**
         * Has no model method of the same name, unlike the other presenter methods.
         */
        fun getVerifyCode(mobile: String?, type: String?)
        fun resetPassword(mobile: String?, authCode: String?, password: String?)
    }

    /**
     * Every call returns an Observable, so nothing reaches the server until it is subscribed.
     */
    interface Model : MvpContract.BaseModel {
        fun changeMobile(mobileOld: String?, mobileNew: String?, authCode: String?): Observable<BaseResp<Any>>
        fun loginWithPassword(mobile: String?, password: String?, authCode: String?, type: String?): Observable<BaseResp<LoginNewBean>>
        fun registerAccount(mobile: String?, password: String?, authCode: String?, type: String?): Observable<BaseResp<LoginNewBean>>
        fun loginByOneKey(opToken: String?, operator: String?, token: String?): Observable<BaseResp<LoginNewBean>>
        /**
         * The only call that takes a timestamp and signature and the only one with non-null String
         * parameters; no presenter method takes these values as parameters.
         */
        fun requestSignedAuthCode(mobile: String, type: String, timestamp: String, signature: String): Observable<BaseResp<String>>
        fun loginByMobile(mobile: String?, password: String?, authCode: String?): Observable<BaseResp<LoginNewBean>>
        fun loginByThirdParty(openId: String?, accessToken: String?, type: String?): Observable<BaseResp<LoginNewBean>>
        fun verifyAuthCode(authCode: String): Observable<BaseResp<Any>>
        fun loginByMobileOnly(mobile: String): Observable<BaseResp<LoginNewBean>>
        fun bindThirdParty(mobile: String?, openId: String?, accessToken: String?, authCode: String?, type: String?): Observable<BaseResp<LoginNewBean>>
        fun bindMobile(mobile: String?, authCode: String?): Observable<BaseResp<Any>>
        fun oneKeyLogin(opToken: String?, operator: String?, token: String?): Observable<BaseResp<LoginNewBean>>
        /**
         * The reply payload is a String, while the view's onMobileChecked receives a mobile
         * number.
         */
        fun checkMobileRegistered(mobile: String?): Observable<BaseResp<String>>
        fun sendAuthCode(mobile: String?, type: String?): Observable<BaseResp<String>>
        fun resetPassword(mobile: String?, authCode: String?, password: String?): Observable<BaseResp<Any>>
    }
}
