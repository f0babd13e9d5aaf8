/*
 * Implements UserInfoModel by forwarding each call to LoginApi through ApiClient and composing it
 * with RxSchedulers.ioToMain. It keeps no state, and a request starts only once the returned
 * Observable is subscribed.
 */
package com.jalrelor.people.loginmodule.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.bean.LoginNewBean
import com.jalrelor.common.network.ApiClient
import com.jalrelor.common.network.rxjava.RxSchedulers

import io.reactivex.Observable

class UserInfoModelImpl: UserInfoContract.UserInfoModel {
    override fun completeInfo(nickName: String?, sex: String?): Observable<BaseResp<LoginNewBean.UserBean>> {
        return ApiClient
            .getInstance()
            .createService(LoginApi::class.java)
            .completeInfo(nickName, sex)
            .compose(RxSchedulers.ioToMain())
    }

    override fun saveHeadImg(headImg: String): Observable<BaseResp<LoginNewBean.UserBean>> {
        return ApiClient
            .getInstance()
            .createService(LoginApi::class.java)
            .saveHeadImg(headImg)
            .compose(RxSchedulers.ioToMain())
    }
}
