/*
 * Sends a user's introduction to the server through a LoginApi service and returns the reply as an
 * Observable. The presenter subscribes to that Observable.
 */
package com.jalrelor.people.loginmodule.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.common.network.rxjava.RxSchedulers
import io.reactivex.Observable

class IntroductionModel : IntroductionContract.Model {
    private var mLoginService: LoginApi? = null

    /**
     * Creates the LoginApi on first access and returns the same instance on every later call.
     */
    private val service: LoginApi
        get() {
            if (mLoginService == null) {
                mLoginService = ApiClient.getInstance().createService(LoginApi::class.java)
            }
            return mLoginService!!
        }

    override fun saveIntroduction(introduce: String): Observable<BaseResp<Any>> {
        val loginService = service
        // The compose call makes observers receive the reply on the main thread, so the presenter
        // can touch views directly.
        return loginService.updateIntroduce(introduce).compose(RxSchedulers.observeOnMainThread())
    }
}
