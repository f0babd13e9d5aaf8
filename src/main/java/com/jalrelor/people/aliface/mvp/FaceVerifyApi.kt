package com.jalrelor.people.aliface.mvp

import com.jalrelor.common.base.bean.BaseResp

import app.holder.StringPair

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 人脸认证
 */
interface FaceVerifyApi {

    /**
     *  初始化人脸认证
     */
    @POST("threeParty/faceAuthentication/initFaceVerify")
    fun initFaceVerify(@Query("metaInfo") metaInfo: String): Observable<BaseResp<String>>


    /**
     *  虚拟实名认证
     */
    @POST("threeParty/virtualNoApi/virtualAuthentication")
    fun virtualAuthentication(@Body requestBody: RequestBody): Observable<BaseResp<StringPair>>


    /**
     * 获取认证结果
     */
    @POST("threeParty/faceAuthentication/describeFaceVerify")
    fun describeFaceVerify(@Query("certifyId") certifyId: String): Observable<BaseResp<String>>
}
