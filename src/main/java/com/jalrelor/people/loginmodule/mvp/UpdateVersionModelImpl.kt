/*
 * Supplies the version-check and logout requests for UpdateVersionPresenterImpl; both are built on
 * LoginApi from ApiClient and composed with RxSchedulers.ioToMain.
 */
package com.jalrelor.people.loginmodule.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.common.utils.SpUtils
import com.jalrelor.people.loginmodule.bean.UpdateVersionBeen

import io.reactivex.Observable

class UpdateVersionModelImpl: UpdateVersionContract.UpdateVersionModel {
    override fun checkVersion(versionsNo: String?): Observable<BaseResp<UpdateVersionBeen>> {
        val response = ApiClient.getInstance().createService(LoginApi::class.java)
            .findVersion(versionsNo,"android")
            .compose(RxSchedulers.ioToMain())
        return response
    }

    override fun logout(): Observable<BaseResp<Any>> {
        return ApiClient
            .getInstance()
            .createService(LoginApi::class.java)
            .logout(SpUtils.getValue("TOKEN", "") as String)
            .compose(RxSchedulers.ioToMain())
    }

}
