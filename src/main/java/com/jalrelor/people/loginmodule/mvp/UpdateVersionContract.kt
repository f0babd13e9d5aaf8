/*
 * Defines the MVP roles for the version check: the presenter starts a check or a logout, the model
 * returns the matching Observables, and the view receives the update result.
 */
package com.jalrelor.people.loginmodule.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.loginmodule.bean.UpdateVersionBeen

import io.reactivex.Observable

object UpdateVersionContract {
    interface UpdateVersionPresenter: MvpContract.MvpMarker {
        fun checkUpdate(showDialog: Boolean)
        fun logout()
    }

    interface UpdateVersionView: MvpContract.MvpView {
        /**
         * isShow carries the presenter's showDialog flag.
         */
        fun showUpdateDialog(data: UpdateVersionBeen?,isShow: Boolean)
    }

    interface UpdateVersionModel: MvpContract.BaseModel{
        fun checkVersion(versionsNo: String?): Observable<BaseResp<UpdateVersionBeen>>
        fun logout():Observable<BaseResp<Any>>
    }
}
