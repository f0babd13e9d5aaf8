/*
 * Fetches the product list from the VipCenterApi service created by ApiClient, with no request
 * parameters. The Observable is subscribed on Schedulers.io() and observed on the Android main
 * thread, so the observer's callbacks run on the main thread.
 */
package com.jalrelor.people.authentication.mvp.norsanix

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.people.vipcentermodule.bean.NorsaNixProductBean
import com.jalrelor.people.vipcentermodule.mvp.VipCenterApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 云盒产品列表model类
 */
class NorsaNixProductModelImpl : NorsaNixProductContract.NorsaNixProductModel {
    override fun getNorsaNixProduct(): Observable<BaseResp<NorsaNixProductBean>> {
       return ApiClient.getInstance().createService(VipCenterApi::class.java)
            .getNorsaNixProduct().observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }
}
