/*
 * Forwards friend-circle requests (feed listing, search, comment, contact lookup and the other
 * submissions) to a lazily created FriendsApi. Each call returns an Observable composed with
 * RxSchedulers.ioToMain. Two methods build their JSON body from a key map, adding location keys
 * only when they are given. The other methods pass a caller-built RequestBody through unchanged.
 */
package com.privedex.friendsmodule.mvp.model.impl

import friends.api.FriendsApi
import com.privedex.friendsmodule.bean.CommentResultBean
import com.privedex.friendsmodule.bean.ContactTelBean
import com.privedex.friendsmodule.bean.FriendCirclesBean
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.common.network.rxjava.RxSchedulers
import io.reactivex.Observable
import friends.api2.FriendCirclesApi
import app.network.RequestParams
import okhttp3.RequestBody
import app.util.MapBuilder

class FriendCircleModelImpl : FriendCirclesApi {

    /**
     * Created on first read through ApiClient. The null check is repeated inside a lock on the
     * class, so only the thread that gets the lock first assigns the service. Later reads return
     * the stored instance, which the methods dereference with !!.
     */
    private var apiService: FriendsApi? = null
        get() {
            if (field == null) {
                synchronized(FriendCircleModelImpl::class.java) {
                    if (field == null) {
                        field = ApiClient.getInstance().createService(FriendsApi::class.java)
                    }
                }
            }
            return field
        }

    override fun getFriendCircles(
        cid: String,
        orderBy: String,
        pageNum: Int,
        type: String,
        maxCtime: String,
        requestCity: String?,
        provinceId: String?,
        cityId: String?,
        areaId: String?
    ): Observable<BaseResp<FriendCirclesBean>> {
        // The page size is fixed at 10 here, and camelCase parameters are sent under snake_case
        // keys such as type_id.
        val bodyRequest = MapBuilder.build(
            "cid", cid,
            "orderBy", orderBy,
            "page", pageNum,
            "pageSize", 10,
            "type_id", type,
            "maxCtime", maxCtime
        )
        // Null location values are left out of the body rather than sent as null. For example,
        // only requestCity being set gives the six base keys plus requestCity, seven in all.
        if (requestCity != null) {
            bodyRequest["requestCity"] = requestCity
        }
        if (provinceId != null) {
            bodyRequest["province_id"] = provinceId
        }
        if (cityId != null) {
            bodyRequest["city_id"] = cityId
        }
        if (areaId != null) {
            bodyRequest["area_id"] = areaId
        }
        return apiService!!.getTypeInfo(
            RequestParams.toJsonRequestBody(bodyRequest)
        ).compose(RxSchedulers.ioToMain())
    }

    /**
     * These methods send the body as they receive it; the caller builds its JSON content.
     */
    override fun submitRequest(requestBody: RequestBody): Observable<BaseResp<String>> {
        return apiService!!.giveLove(requestBody).compose(RxSchedulers.ioToMain())
    }

    override fun getContactTel(requestBody: RequestBody): Observable<BaseResp<ContactTelBean>> {
        return apiService!!.getContactTel(requestBody).compose(RxSchedulers.ioToMain())
    }

    override fun submitReport(requestBody: RequestBody): Observable<BaseResp<String>> {
        return apiService!!.deleteArticle(requestBody).compose(RxSchedulers.ioToMain())
    }

    override fun postComment(requestBody: RequestBody): Observable<BaseResp<CommentResultBean>> {
        return apiService!!.releaseComment(requestBody).compose(RxSchedulers.ioToMain())
    }

    override fun friendsSearch(
        words: String,
        page: Int,
        pageSize: Int,
        maxCtime: String,
        requestCity: String?,
        provinceId: String?,
        cityId: String?,
        areaId: String?
    ): Observable<BaseResp<FriendCirclesBean>> {
        // Unlike getFriendCircles, the page size comes from the caller, and only four base keys
        // are sent before the optional location keys.
        val bodyRequest = MapBuilder.build(
            "page", page,
            "pageSize", pageSize,
            "words", words,
            "maxCtime", maxCtime
        )
        if (requestCity != null) {
            bodyRequest["requestCity"] = requestCity
        }
        if (provinceId != null) {
            bodyRequest["province_id"] = provinceId
        }
        if (cityId != null) {
            bodyRequest["city_id"] = cityId
        }
        if (areaId != null) {
            bodyRequest["area_id"] = areaId
        }
        return apiService!!.searchFriendCircles(RequestParams.toJsonRequestBody(bodyRequest))
            .compose(RxSchedulers.ioToMain())
    }
}
