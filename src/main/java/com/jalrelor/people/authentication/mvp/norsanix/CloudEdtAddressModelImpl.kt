/*
 * Builds the JSON request for adding or updating an address and passes it to VipCenterApi through
 * the shared ApiClient. Each method copies every argument into a map under a key that matches the
 * parameter name. It converts that map with RequestParams.toJsonRequestBody and returns the
 * Observable, with the call scheduled on the io scheduler and results delivered on the Android
 * main thread. Nothing is sent until a caller subscribes.
 */
package com.jalrelor.people.authentication.mvp.norsanix

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.people.vipcentermodule.bean.CloudEdtAddressBean
import com.jalrelor.people.vipcentermodule.mvp.VipCenterApi
import app.network.RequestParams
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

/**
 * 云盒 收货地址编辑 模型实现类
 */

class CloudEdtAddressModelImpl : CloudEdtAddressContract.CloudEdtAddressModel {

    override fun updateAddress(
        userId:String,
        id:Int,
        memberName:String,
        provinceId:Int,
        cityId:Int,
        areaId:Int,
        addAll:String,
        addressInfo:String,
        mobile:String,
        phone:String,
        email:String,
        zipCode:String,
        state:Int
    ): Observable<BaseResp<CloudEdtAddressBean>> {
        // The key strings are the names sent in the body. Renaming a Kotlin parameter leaves the
        // request unchanged, but editing a key string changes what is sent.
        var params = HashMap<String, Any>()
        params["userId"] = userId
        // id is the only key that this body has and the addAddress body lacks.
        params["id"] = id
        params["memberName"] = memberName
        params["provinceId"] = provinceId
        params["cityId"] = cityId
        params["areaId"] = areaId
        params["addAll"] = addAll
        params["addressInfo"] = addressInfo
        params["mobile"] = mobile
        params["phone"] = phone
        params["email"] = email
        params["zipCode"] = zipCode
        params["state"] = state
        // subscribeOn moves the request onto the io scheduler wherever it sits in the chain.
        // observeOn makes the subscriber's callbacks run on the main thread, so the presenter can
        // call the view directly.
        return ApiClient.getInstance().setCreate(VipCenterApi::class.java)
            .updateAddress(RequestParams.toJsonRequestBody(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    override fun addAddress(
        userId: String,
        memberName: String,
        provinceId: Int,
        cityId: Int,
        areaId: Int,
        addAll: String,
        addressInfo: String,
        mobile: String,
        phone: String,
        email: String,
        zipCode: String,
        state: Int
    ): Observable<BaseResp<CloudEdtAddressBean>> {
        // This is the same map as in updateAddress but without the id key.
        var params = HashMap<String, Any>()
        params["userId"] = userId
        params["memberName"] = memberName
        params["provinceId"] = provinceId
        params["cityId"] = cityId
        params["areaId"] = areaId
        params["addAll"] = addAll
        params["addressInfo"] = addressInfo
        params["mobile"] = mobile
        params["phone"] = phone
        params["email"] = email
        params["zipCode"] = zipCode
        params["state"] = state
        return ApiClient.getInstance().setCreate(VipCenterApi::class.java)
            .addAddress(RequestParams.toJsonRequestBody(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }


}
