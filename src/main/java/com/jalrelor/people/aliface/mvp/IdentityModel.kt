/*
 * Submits identity details to the virtual authentication endpoint. The four fields are packed into
 * a map, turned into a request body by RequestParams, and posted. The request runs on the io
 * scheduler, and results are delivered on the Android main thread.
 */
package com.jalrelor.people.aliface.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient

import app.holder.StringPair
import app.network.RequestParams
import app.util.MapBuilder

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 实名认证
 */
class IdentityModel : IdentityContract.Model {

    override fun verifyIdentity(name: String, identifyCardNO: String, phoneNo: String, photo: String): Observable<BaseResp<StringPair>> {
        // alternating keys and values
        val map = MapBuilder.mapOf(
                "name", name,
                "identifyCardNO", identifyCardNO,
                "phoneNo", phoneNo,
                "photo", photo
        )
        // subscribeOn acts on the upstream subscription wherever it sits in the chain, so placing
        // it after observeOn still moves the network call onto io.
        return ApiClient.getInstance()
                .setCreate(FaceVerifyApi::class.java)
                .virtualAuthentication(RequestParams.getRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }
}
