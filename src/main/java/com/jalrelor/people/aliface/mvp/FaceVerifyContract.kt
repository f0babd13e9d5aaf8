/*
 * Declares the face verification contract: the presenter starts a verification from metaInfo and
 * later asks for its result by certifyId, the model returns the two server responses as
 * observables, and the view gets the outcomes.
 */
package com.jalrelor.people.aliface.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract

import io.reactivex.Observable

/**
 * 人脸认证
 */
class FaceVerifyContract {

    interface Presenter : MvpContract.MvpMarker {
        fun initFaceVerify(metaInfo: String)

        fun describeFaceVerify(certifyId: String)
    }


    interface Model : MvpContract.BaseModel {
        fun initFaceVerify(metaInfo: String): Observable<BaseResp<String>>

        fun describeFaceVerify(certifyId: String): Observable<BaseResp<String>>
    }

    interface View2 : MvpContract.MvpView {
        /**
         * Gets the data of the init response, which may be null.
         */
        fun onInitSuccess(certifyId: String?)

        fun onVerifySuccess()

        fun onInitError(msg: String?)

        fun onVerifyError(msg: String?)
    }
}
