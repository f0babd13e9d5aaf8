/*
 * Groups the view, presenter and model interfaces for saving a user introduction. The model
 * returns an Observable of the server reply, and the view learns success or gets a failure
 * message.
 */
package com.jalrelor.people.loginmodule.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import io.reactivex.Observable

class IntroductionContract {
    interface View2 : MvpContract.MvpView {
        fun onSaveSucceeded()
        fun onSaveFailed(msg: String?)
    }

    interface Presenter : MvpContract.MvpMarker {
        fun saveIntroduction(introduce: String)
    }

    interface Model : MvpContract.BaseModel {
        fun saveIntroduction(introduce: String): Observable<BaseResp<Any>>
    }
}
