/*
 * Builds the FaceVerifyApi calls for the two face verification steps. Each call creates the
 * service through ApiClient and composes RxSchedulers.observeOnMainThread() onto the result. The
 * two methods differ only in endpoint and parameter.
 */
package com.jalrelor.people.aliface.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.common.network.rxjava.RxSchedulers

import io.reactivex.Observable

/**
 * 人脸认证
 */
class FaceVerifyModel : FaceVerifyContract.Model {

    /**
     * The Retrofit observable is cold, so no request is sent until the presenter subscribes.
     */
    override fun initFaceVerify(metaInfo: String): Observable<BaseResp<String>> {
        return ApiClient.getInstance()
                .setCreate(FaceVerifyApi::class.java)
                .initFaceVerify(metaInfo)
                .compose(RxSchedulers.observeOnMainThread())
    }

    override fun describeFaceVerify(certifyId: String): Observable<BaseResp<String>> {
        return ApiClient.getInstance()
                .setCreate(FaceVerifyApi::class.java)
                .describeFaceVerify(certifyId)
                .compose(RxSchedulers.observeOnMainThread())
    }
}
