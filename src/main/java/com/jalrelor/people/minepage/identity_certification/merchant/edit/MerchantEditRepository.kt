/*
 * Turns the presenter's calls into network requests. For submit and update, the map is serialized
 * to JSON and wrapped as a RequestBody. Each call goes through one of two service interfaces,
 * obtained from ApiClient on first use and then reused.
 */
package com.jalrelor.people.minepage.identity_certification.merchant.edit

import api2.CraftsmanApi
import api.user.UserApi
import app.network.RequestParams
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.common.utils.JsonDateTextUtils
import com.jalrelor.people.minepage.identity_certification.merchant.bean.BusinessTypeBean
import com.jalrelor.people.minepage.identity_certification.merchant.bean.StoreMessageBean
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * Each response is composed with RxSchedulers.observeOnMainThread() before the presenter
 * subscribes, so the view callbacks are reached from that scheduler.
 */
open class MerchantEditRepository : MerchantEditContract.MerchantEditModel {

    /**
     * Both services stay null until their getter first runs, then are cached for the life of this
     * repository. Nothing here synchronizes that first creation.
     */
    private var mineApi: UserApi? = null
    private var homeApi: CraftsmanApi? = null

    private fun getHomeApi(): CraftsmanApi? {
        if (homeApi == null) {
            homeApi = ApiClient.getInstance().createService(CraftsmanApi::class.java)
        }
        return homeApi
    }

    private fun getMineApi(): UserApi? {
        if (mineApi == null) {
            mineApi = ApiClient.getInstance().createService(UserApi::class.java)
        }
        return mineApi
    }

    /**
     * 填写店铺资料
     */

    override fun insertMerchant(map: Map<String, Any>): Observable<BaseResp<*>> {
        // The map goes through JsonDateTextUtils.toJson2 and then into a string request body;
        // submit and update share this encoding.
        val requestBody: RequestBody = RequestParams.toStringRequestBody(JsonDateTextUtils.toJson2(map))
        return getMineApi()!!.submitMerchantInfo(requestBody).compose(RxSchedulers.observeOnMainThread())
    }


    /**
     * 商铺经营类型
     */

    override fun listBusinessTypes(): Observable<BaseResp<List<BusinessTypeBean>>> {
        return getMineApi()!!.listBusinessTypes().compose(RxSchedulers.observeOnMainThread())

    }

    /**
     * 获取商户信息
     */

    override fun getMerchantMessage(): Observable<BaseResp<StoreMessageBean>> {
        // The store read goes through CraftsmanApi, while the other three calls use UserApi.
        return getHomeApi()!!.getMerchantInfo().compose(RxSchedulers.observeOnMainThread())

    }

    /**
     * 更新商户信息
     */

    override fun putMerchant(map: Map<String, Any>): Observable<BaseResp<*>> {
        val requestBody: RequestBody = RequestParams.toStringRequestBody(JsonDateTextUtils.toJson2(map))
        return getMineApi()!!.updateMerchantInfo(requestBody).compose(RxSchedulers.observeOnMainThread())


    }

}
