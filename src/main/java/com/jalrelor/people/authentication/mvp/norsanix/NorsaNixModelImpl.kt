/*
 * Builds the address-list, edit and delete requests on the VipCenterApi service that ApiClient
 * creates. List and edit put their values into a HashMap and turn it into a request body with
 * RequestParams.toJsonRequestBody, while delete passes the id directly. Every Observable is
 * subscribed on Schedulers.io() and observed on the Android main thread. The network call
 * therefore runs off the UI thread, and the observer's callbacks run on it.
 */
package com.jalrelor.people.authentication.mvp.norsanix

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.people.vipcentermodule.bean.NorsaNixAddressListBean
import com.jalrelor.people.vipcentermodule.bean.CloudDeteteAddressBean
import com.jalrelor.people.vipcentermodule.bean.CloudEdtAddressBean
import com.jalrelor.people.vipcentermodule.mvp.VipCenterApi
import app.network.RequestParams
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 云盒的model类
 */
class NorsaNixModelImpl : NorsaNixContract.NorsaNixModel {
    override fun deleteAddress(id :Int):Observable<BaseResp<CloudDeteteAddressBean>>{
        // The id is sent as the call's own argument, with no map or request body.
        return ApiClient.getInstance().createService(VipCenterApi::class.java)
               .deleteAddress(id).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }
    override fun listAddresses(userId:String):Observable<BaseResp<List<NorsaNixAddressListBean>>>{
        val map = HashMap<String, Any>()
        map["userId"] = userId
        val ParentsDailyRequest = RequestParams.toJsonRequestBody(map as Map<String, Any>)
        return ApiClient.getInstance().createService(VipCenterApi::class.java)
                .queryAddressList(ParentsDailyRequest).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }
    //编辑地址
    override fun editAddress(
        userId: String, id: Int, memberName: String, provinceId: Int, cityId: Int,
        areaId: Int, addAll: String, addressInfo: String, mobile: String, phone: String,
        email: String, zipCode: String, state: Int
    ): Observable<BaseResp<CloudEdtAddressBean>> {

        // Each of the thirteen parameters is stored under a key equal to its own name. Renaming a
        // key changes what the request carries, while the Kotlin signature stays the same.
        val map = HashMap<String, Any>()
        map["userId"] = userId
        map["id"] = id
        map["memberName"] = memberName
        map["provinceId"] = provinceId
        map["cityId"] = cityId
        map["areaId"] = areaId
        map["addAll"] = addAll
        map["addressInfo"] = addressInfo
        map["mobile"] = mobile
        map["phone"] = phone
        map["email"] = email
        map["zipCode"] = zipCode
        map["state"] = state
        val ParentsDailyRequest = RequestParams.toJsonRequestBody(map as Map<String, Any>)
        return ApiClient.getInstance().createService(VipCenterApi::class.java)
                .updateAddress(ParentsDailyRequest).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }
}
