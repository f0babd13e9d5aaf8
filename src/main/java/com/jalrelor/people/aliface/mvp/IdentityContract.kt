/*
 * Declares the real-name identity contract: the model submits name, ID card number, phone and
 * photo for a StringPair response, and the view gets that pair or an error message.
 */
package com.jalrelor.people.aliface.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract

import app.holder.StringPair

import io.reactivex.Observable

/**
 * 实名认证
 */
class IdentityContract {

    interface Presenter : MvpContract.MvpMarker

    interface Model : MvpContract.BaseModel {
        fun verifyIdentity(name: String, identifyCardNO: String, phoneNo: String, photo: String) : Observable<BaseResp<StringPair>>
    }

    interface View2 : MvpContract.MvpView {
        fun onIdentifySuccess(data: StringPair?)
        fun onIdentifyError(msg: String?)
    }
}
