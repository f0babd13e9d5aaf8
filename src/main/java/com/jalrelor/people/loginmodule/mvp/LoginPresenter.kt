/*
 * Presents the login module's account requests: binding or changing a mobile number, sending and
 * checking verification codes, password reset, registration and several ways to log in. Each
 * method builds an anonymous DefaultApiObserver, asks mModel (a LoginRepository) for a request and
 * subscribes the observer only when mModel and the returned request are both non-null. In
 * onSubscribe the observer calls super, passes the Disposable to addDisposable and, in most
 * methods, shows loading. onNext or onFailure then dismiss loading and send the result to one
 * View2 callback. Login replies carrying LoginNewBean are turned into a JSON string with Gson
 * before reaching the view, and only sendAuthCode signs its request with SignUtils.
 */
package com.jalrelor.people.loginmodule.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.bean.LoginNewBean
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.loginmodule.utils.SignUtils
import com.google.gson.Gson
import io.reactivex.disposables.Disposable

/**
 * Keeps no fields of its own: mView, mModel and addDisposable come from BasePresenter. mView is
 * nullable, so every callback checks it again before touching the view.
 */
class LoginPresenter : BasePresenter<LoginContract.View2, LoginRepository>(), LoginContract.Presenter {
    /**
     * 绑定手机号
     */
    override fun bindMobile(mobile: String?, authCode: String?) {
        // Success calls onAccountReset. A server refusal and an ApiException both go to
        // onPasswordResetFailed with their msg, the same failure callback that changeMobile uses.
        val subscriber = object : DefaultApiObserver<BaseResp<Any>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // super.onSubscribe runs first so DefaultApiObserver's own handling happens before
                // this presenter adds the Disposable and raises the loading indicator.
                addDisposable(d)
                if (mView != null) mView!!.showLoading()
            }

            override fun onNext(response: BaseResp<Any>) {
                if (mView != null) {
                    // Loading is dismissed before branching, so the indicator closes whatever the
                    // outcome is.
                    mView!!.dismissLoading()
                    if (isSuccess(response)) {
                        mView!!.onAccountReset()
                    } else {
                        val msg = response.msg
                        mView!!.onPasswordResetFailed(msg)
                    }
                }
            }

            // ApiException brings its own msg, so failures raised by DefaultApiObserver reach the
            // view through the same callback as a refused response.
            override fun onFailure(e: ApiException) {
                if (mView != null) {
                    mView!!.dismissLoading()
                    mView!!.onPasswordResetFailed(e.msg)
                }
            }
        }
        // Because of ?.subscribe, a null request from the repository is skipped: the observer
        // never runs, no loading appears and the view gets no callback.
        if (mModel != null) mModel!!.bindMobile(mobile, authCode)?.subscribe(subscriber)
    }

    /**
     * 取消加载dialog
     */
    fun hideLoading() {
        // Closes the loading indicator outside any request, and does nothing when mView is null.
        if (mView != null) {
            mView!!.dismissLoading()
        }
    }

    /**
     * 一键登录获取token
     */
    override fun oneKeyLogin(opToken: String?,operator: String?,token: String?) {
        // oneKeyLogin and loginByOneKey differ only in the repository call. Both pass false as the
        // second showErrorWithToast argument, while registration and the other login paths pass
        // true.
        val subscriber =
            object : DefaultApiObserver<BaseResp<LoginNewBean>>() {
                override fun onNext(response: BaseResp<LoginNewBean>) {
                    if (mView != null) {
                        mView!!.dismissLoading()
                        if (isSuccess(response)) {
                            // Success serializes response.data back into a JSON string for
                            // onLoginDataReceived. Nothing checks data for null here, and Gson
                            // writes a null as the text null.
                            val data = Gson().toJson(response.data)
                            mView!!.onLoginDataReceived(data)
                        } else if (response.code == 999999) {
                            // Server code 999999 is singled out and its msg goes to
                            // onMobileChecked. Any other non-success code is shown as a toast.
                            mView!!.onMobileChecked(response.msg)
                        } else {
                            val msg = response.msg
                            mView!!.showErrorWithToast(msg, false)
                        }
                    }
                }

                override fun onFailure(e: ApiException) {
                    if (mView != null) {
                        mView!!.dismissLoading()
                        mView!!.showErrorWithToast(e.msg, false)
                    }
                }

                // Unlike the callbacks above, this one comes last in the object, but RxJava still
                // calls onSubscribe before onNext or onFailure, so loading is shown first.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                    if (mView != null) mView!!.showLoading()
                }
            }
        if (mModel != null) mModel!!.oneKeyLogin(opToken,operator,token)?.subscribe(subscriber)
    }

    /**
     * For any given response this produces the same view calls as oneKeyLogin. Only the request
     * comes from loginByOneKey on the repository.
     */
    override fun loginByOneKey(opToken: String?, operator: String?, token: String?) {
        val subscriber =
            object : DefaultApiObserver<BaseResp<LoginNewBean>>() {
                override fun onNext(response: BaseResp<LoginNewBean>) {
                    if (mView != null) {
                        mView!!.dismissLoading()
                        if (isSuccess(response)) {
                            val data = Gson().toJson(response.data)
                            mView!!.onLoginDataReceived(data)
                        } else if (response.code == 999999) {
                            mView!!.onMobileChecked(response.msg)
                        } else {
                            val msg = response.msg
                            mView!!.showErrorWithToast(msg, false)
                        }
                    }
                }

                override fun onFailure(e: ApiException) {
                    if (mView != null) {
                        mView!!.dismissLoading()
                        mView!!.showErrorWithToast(e.msg, false)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                    if (mView != null) mView!!.showLoading()
                }
            }
        if (mModel != null) mModel!!.loginByOneKey(opToken, operator, token)?.subscribe(subscriber)
    }

    /**
     * 发送验证码
     */
    override fun sendAuthCode(mobile: String?, type: String?) {
        // Unlike most methods here, onSubscribe shows no loading, yet onNext and onFailure still
        // call dismissLoading.
        val subscriber = object : DefaultApiObserver<BaseResp<String>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(response: BaseResp<String>) {
                if (mView != null) {
                    mView!!.dismissLoading()
                }
                // The success check sits outside the mView guard and uses ?. calls, so with mView
                // null the response is still checked but nothing is shown.
                if (isSuccess(response)) {
                    //验证码发送成功
                    mView?.onQuickLoginCompleted()
                } else {
                    val msg = response.msg
                    // A refused code reports through onThirdPartyLoginFailed, while success
                    // reports through onQuickLoginCompleted. checkMobileRegistered and
                    // getVerifyCode use this same pair.
                    mView?.onThirdPartyLoginFailed(msg)
                }
            }

            override fun onFailure(e: ApiException) {
                if (mView != null) {
                    mView!!.dismissLoading()
                    mView!!.onThirdPartyLoginFailed(e.msg)
                }
            }
        }
        //计算签名
        val currentTimeMillis = System.currentTimeMillis().toString()
        // The fields are joined in a fixed order: timestamp, mobile, type. For example, timestamp
        // 1000, mobile 123 and type reg give timestamp=1000&mobile=123&type=reg. A null mobile or
        // type would become the text null, but in that case the request below is never sent.
        val signText = "timestamp=" + currentTimeMillis + "&mobile=" + mobile + "&type=" + type
        var sign: String
        // SignUtils.secret turns the constant string into the key, and SignUtils.sign applies it
        // to signText. Any change to signText's field order or format changes the sign value.
        val secret = SignUtils.secret("bzBDjZdsYbHgUIrSR0zYBpT1WBDheGN6EDlrYB6MY3golwMlAAwnaV0MPF4=")
        sign = SignUtils.sign(signText, secret)
        // The currentTimeMillis string that was signed is sent along with the sign, so the request
        // fields match the signed text. mobile, type and mModel must all be non-null, otherwise
        // nothing is sent and no callback fires.
        if (mobile != null && type != null && mModel != null) mModel!!.requestSignedAuthCode(mobile, type, currentTimeMillis, sign)?.subscribe(subscriber)
    }

    /**
     * 获取验证码 (unsigned, auth/getMobileAutoCode): the codes of the other flows (forgetPW,
     * updatePW, bind and phone change). Answers like sendAuthCode.
     */
    override fun getVerifyCode(mobile: String?, type: String?) {
        // Shows no loading on subscribe, like sendAuthCode, but here both outcomes stay inside the
        // mView null check.
        val subscriber = object : DefaultApiObserver<BaseResp<String>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(response: BaseResp<String>) {
                if (mView != null) {
                    mView!!.dismissLoading()
                    if (isSuccess(response)) {
                        //验证码发送成功
                        mView!!.onQuickLoginCompleted()
                    } else {
                        mView!!.onThirdPartyLoginFailed(response.msg)
                    }
                }
            }

            override fun onFailure(e: ApiException) {
                if (mView != null) {
                    mView!!.dismissLoading()
                    mView!!.onThirdPartyLoginFailed(e.msg)
                }
            }
        }
        // The request comes from the repository's sendAuthCode without a timestamp or sign, while
        // the presenter's own sendAuthCode uses requestSignedAuthCode. Null mobile or type are
        // passed on unchecked.
        if (mModel != null) mModel!!.sendAuthCode(mobile, type)?.subscribe(subscriber)
    }

    /**
     * Success calls onAuthCodeSent. Both kinds of failure are reported through
     * onOneKeyLoginFailed.
     */
    override fun resetPassword(mobile: String?, authCode: String?, password: String?) {
        val subscriber =
            object : DefaultApiObserver<BaseResp<Any>>() {
                // The success callback and the failure callback here carry names from other flows,
                // so the view must expect them from this request.
                override fun onNext(response: BaseResp<Any>) {
                    if (mView != null) {
                        mView!!.dismissLoading()
                        if (isSuccess(response)) {
                            mView!!.onAuthCodeSent()
                        } else {
                            val msg = response.msg
                            mView!!.onOneKeyLoginFailed(msg)
                        }
                    }
                }

                override fun onFailure(e: ApiException) {
                    if (mView != null) {
                        mView!!.dismissLoading()
                        mView!!.onOneKeyLoginFailed(e.msg)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                    if (mView != null) mView!!.showLoading()
                }
            }
        // mobile, authCode and password are passed to the repository as given, nulls included.
        if (mModel != null) mModel!!.resetPassword(mobile, authCode, password)?.subscribe(subscriber)
    }

    /**
     * 注册账号
     */
    override fun registerAccount(mobile: String?, password: String?, authCode: String?, type: String?) {
        // Registration and password login share this routing. Success with data goes to
        // onLoginDataReceived, code 999999 goes to onMobileChecked, and every other refusal or
        // ApiException is toasted with true as the second argument.
        val subscriber: DefaultApiObserver<BaseResp<LoginNewBean>> =
            object : DefaultApiObserver<BaseResp<LoginNewBean>>() {
                override fun onNext(response: BaseResp<LoginNewBean>) {
                    if (mView != null) {
                        mView!!.dismissLoading()
                        if (isSuccess(response)) {
                            // A success code with null data counts as a failed login and shows the
                            // fixed toast "登录失败，请稍后再试！" (login failed, please try again later). So
                            // onLoginDataReceived never gets a null result from this method.
                            if (response.data != null) {
                                val data = Gson().toJson(response.data)
                                mView!!.onLoginDataReceived(data)
                            } else {
                                mView!!.showErrorWithToast("登录失败，请稍后再试！",true)
                            }
                        } else if (response.code == 999999) {
                            mView!!.onMobileChecked(response.msg)
                        } else {
                            val msg = response.msg
                            mView!!.showErrorWithToast(msg,true)
                        }
                    }
                }

                override fun onFailure(e: ApiException) {
                    if (mView != null) {
                        mView!!.dismissLoading()
                        mView!!.showErrorWithToast(e.msg,true)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                    if (mView != null) mView!!.showLoading()
                }
            }
        if (mModel != null) mModel!!.registerAccount(mobile, password, authCode, type)?.subscribe(subscriber)
    }

    /**
     * 密码登录
     */
    override fun loginWithPassword(mobile: String?, password: String?, authCode: String?, type: String?) {
        // Routes the reply like registerAccount. Besides mobile and password, it passes authCode
        // and type on to the repository's loginWithPassword.
        val subscriber: DefaultApiObserver<BaseResp<LoginNewBean>> =
            object : DefaultApiObserver<BaseResp<LoginNewBean>>() {
                override fun onNext(response: BaseResp<LoginNewBean>) {
                    if (mView != null) {
                        mView!!.dismissLoading()
                        if (isSuccess(response)) {
                            if (response.data != null) {
                                val data = Gson().toJson(response.data)
                                mView!!.onLoginDataReceived(data)
                            } else {
                                mView!!.showErrorWithToast("登录失败，请稍后再试！",true)
                            }
                        } else if (response.code == 999999) {
                            mView!!.onMobileChecked(response.msg)
                        } else {
                            val msg = response.msg
                            mView!!.showErrorWithToast(msg,true)
                        }
                    }
                }

                override fun onFailure(e: ApiException) {
                    if (mView != null) {
                        mView!!.dismissLoading()
                        mView!!.showErrorWithToast(e.msg,true)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                    if (mView != null) mView!!.showLoading()
                }
            }
        if (mModel != null) mModel!!.loginWithPassword(mobile, password, authCode, type)?.subscribe(subscriber)
    }

    /**
     * 修改手机号
     */
    override fun changeMobile(mobileOld: String?, mobileNew: String?, authCode: String?) {
        // Changes the account's mobile number from mobileOld to mobileNew, confirmed by authCode.
        val subscriber =
            object : DefaultApiObserver<BaseResp<Any>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                    if (mView != null) mView!!.showLoading()
                }

                override fun onNext(response: BaseResp<Any>) {
                    if (mView != null) {
                        mView!!.dismissLoading()
                        if (isSuccess(response)) {
                            //更换手机号成功
                            mView!!.onMobileChanged(mobileNew)
                        } else {
                            val msg = response.msg
                            // Failures share onPasswordResetFailed with bindMobile, so the view
                            // cannot tell the two flows apart by the failure callback alone.
                            mView!!.onPasswordResetFailed(msg)
                        }
                    }
                }

                override fun onFailure(e: ApiException) {
                    if (mView != null) {
                        mView!!.dismissLoading()
                        mView!!.onPasswordResetFailed(e.msg)
                    }
                }
            }
        if (mModel != null) mModel!!.changeMobile(mobileOld, mobileNew, authCode)?.subscribe(subscriber)
    }

    /**
     * Takes a non-null mobile, unlike the other methods. The reply routing matches bindThirdParty,
     * including the 999999 branch and the lack of a null check on data.
     */
    override fun loginByMobileOnly(mobile: String) {
        val subscriber: DefaultApiObserver<BaseResp<LoginNewBean>> =
            object : DefaultApiObserver<BaseResp<LoginNewBean>>() {
                override fun onNext(response: BaseResp<LoginNewBean>) {
                    if (mView != null) {
                        mView!!.dismissLoading()
                        if (isSuccess(response)) {
                            val data = Gson().toJson(response.data)
                            mView!!.onLoginDataReceived(data)
                        } else if (response.code == 999999) {
                            mView!!.onMobileChecked(response.msg)
                        } else {
                            val msg = response.msg
                            mView!!.showErrorWithToast(msg,true)
                        }
                    }
                }

                override fun onFailure(e: ApiException) {
                    if (mView != null) {
                        mView!!.dismissLoading()
                        mView!!.showErrorWithToast(e.msg,true)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                    if (mView != null) mView!!.showLoading()
                }
            }
        // Only mModel and the returned request are checked here, because mobile cannot be null.
        if (mModel != null) mModel!!.loginByMobileOnly(mobile)?.subscribe(subscriber)
    }

    /**
     * 绑定第三方授权登录信息
     */
    override fun bindThirdParty(mobile: String?, openId: String?, accessToken: String?, authCode: String?, type: String?) {
        // Sends mobile, openId, accessToken, authCode and type together. A successful bind is
        // reported to the view as login data through onLoginDataReceived.
        val subscriber: DefaultApiObserver<BaseResp<LoginNewBean>> =
            object : DefaultApiObserver<BaseResp<LoginNewBean>>() {
                override fun onNext(response: BaseResp<LoginNewBean>) {
                    if (mView != null) {
                        mView!!.dismissLoading()
                        if (isSuccess(response)) {
                            val data = Gson().toJson(response.data)
                            mView!!.onLoginDataReceived(data)
                        } else if (response.code == 999999) {
                            mView!!.onMobileChecked(response.msg)
                        } else {
                            val msg = response.msg
                            mView!!.showErrorWithToast(msg,true)
                        }
                    }
                }

                override fun onFailure(e: ApiException) {
                    if (mView != null) {
                        mView!!.dismissLoading()
                        mView!!.showErrorWithToast(e.msg,true)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                    if (mView != null) mView!!.showLoading()
                }
            }
        if (mModel != null) mModel!!.bindThirdParty(mobile, openId, accessToken, authCode, type)?.subscribe(subscriber)
    }

    /**
     * 登录
     */
    override fun loginByMobile(mobile: String?, password: String?, authCode: String?) {
        // Unlike the other login methods, success goes to onLoginSucceeded, and every failure,
        // including code 999999, goes to onOneKeyLoginFailed because there is no special branch.
        val subscriber: DefaultApiObserver<BaseResp<LoginNewBean>> =
            object : DefaultApiObserver<BaseResp<LoginNewBean>>() {
                override fun onNext(response: BaseResp<LoginNewBean>) {
                    if (mView != null) {
                        mView!!.dismissLoading()
                        if (isSuccess(response)) {
                            val data = Gson().toJson(response.data)
                            // data is serialized with Gson just as in the other login paths, so
                            // onLoginSucceeded also receives a JSON string.
                            mView!!.onLoginSucceeded(data)
                        } else {
                            val msg = response.msg
                            mView!!.onOneKeyLoginFailed(msg)
                        }
                    }
                }

                override fun onFailure(e: ApiException) {
                    if (mView != null) {
                        mView!!.dismissLoading()
                        mView!!.onOneKeyLoginFailed(e.msg)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                    if (mView != null) mView!!.showLoading()
                }
            }
        if (mModel != null) mModel!!.loginByMobile(mobile, password, authCode)?.subscribe(subscriber)
    }

    /**
     * Shows loading, unlike the two code-sending methods. It answers through the same
     * onQuickLoginCompleted and onThirdPartyLoginFailed pair, so the view must know which request
     * is pending.
     */
    override fun checkMobileRegistered(mobile: String?) {
        val subscriber = object : DefaultApiObserver<BaseResp<String>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                if (mView != null) mView!!.showLoading()
            }

            override fun onNext(response: BaseResp<String>) {
                if (mView != null) {
                    mView!!.dismissLoading()
                    if (isSuccess(response)) {
                        mView!!.onQuickLoginCompleted()
                    } else {
                        val msg = response.msg
                        mView!!.onThirdPartyLoginFailed(msg)
                    }
                }
            }

            override fun onFailure(e: ApiException) {
                if (mView != null) {
                    mView!!.dismissLoading()
                    mView!!.onThirdPartyLoginFailed(e.msg)
                }
            }
        }
        // A null mobile is passed to the repository unchecked.
        if (mModel != null) mModel!!.checkMobileRegistered(mobile)?.subscribe(subscriber)
    }

    /**
     * Has three outcomes: success calls onRegisterSucceeded, code 500601 calls onBindFailed, and
     * any other refused code calls onAuthCodeFailed.
     */
    override fun verifyAuthCode(authCode: String) {
        val subscriber = object : DefaultApiObserver<BaseResp<Any>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                if (mView != null) mView!!.showLoading()
            }

            override fun onNext(response: BaseResp<Any>) {
                if (mView != null) {
                    mView!!.dismissLoading()
                    if (isSuccess(response)) {
                        //验证码校验成功
                        mView!!.onRegisterSucceeded()
                    } else if (response.code == 500601) {
                        mView!!.onBindFailed(response.msg)
                    } else {
                        val msg = response.msg
                        mView!!.onAuthCodeFailed(msg)
                    }
                }
            }

            // An ApiException always goes to onAuthCodeFailed, never to onBindFailed, because the
            // 500601 branch only looks at a received response.
            override fun onFailure(e: ApiException) {
                if (mView != null) {
                    mView!!.dismissLoading()
                    mView!!.onAuthCodeFailed(e.msg)
                }
            }
        }
        // Only authCode is sent; no mobile or type goes with this request.
        if (mModel != null) mModel!!.verifyAuthCode(authCode)?.subscribe(subscriber)
    }

    /**
     * Logs in with openId and accessToken for the given type. Success serializes data for
     * onLoginDataReceived, and refused codes are handled in the nested branch below.
     */
    override fun loginByThirdParty(openId: String?, accessToken: String?, type: String?) {
        val subscriber: DefaultApiObserver<BaseResp<LoginNewBean>> =
            object : DefaultApiObserver<BaseResp<LoginNewBean>>() {
                override fun onNext(response: BaseResp<LoginNewBean>) {
                    if (mView != null) {
                        mView!!.dismissLoading()
                        if (isSuccess(response)) {
                            val data = Gson().toJson(response.data)
                            mView!!.onLoginDataReceived(data)
                        } else {
                            val code = response.code
                            // Code 100122 calls onThirdPartyBindRequired with the same openId and
                            // accessToken this method sent, plus an empty string as the third
                            // argument. type is not passed on.
                            if (code == 100122) {
                                if (mView != null) {
                                    mView!!.onThirdPartyBindRequired(
                                        openId,
                                        accessToken,
                                        ""
                                    )
                                }
                            } else if (code == 999999) {
                                // Code 999999 is checked only after 100122, and all other codes
                                // are shown as a toast with true.
                                mView!!.onMobileChecked(response.msg)
                            } else {
                                val msg = response.msg
                                mView!!.showErrorWithToast(msg,true)
                            }
                        }
                    }
                }

                override fun onFailure(e: ApiException) {
                    if (mView != null) {
                        mView!!.dismissLoading()
                        mView!!.showErrorWithToast(e.msg,true)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                    if (mView != null) mView!!.showLoading()
                }
            }
        // If openId, accessToken or type is null, it is passed to the repository as it is.
        if (mModel != null) mModel!!.loginByThirdParty(openId, accessToken, type)?.subscribe(subscriber)
    }

    /**
     * Builds a new LoginRepository on each call, matching the LoginRepository model type given to
     * BasePresenter.
     */
    override fun createModel() = LoginRepository()
}
