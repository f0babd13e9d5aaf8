/*
 * Serves the content-publishing screens by turning each call into a request on a FriendsApi
 * service and returning it as an Observable. The service is created on first use through a Kotlin
 * lazy delegate and then reused by every method of the instance. The lookup methods build a JSON
 * body from a single key/value pair with MapBuilder and RequestParams. The three write methods
 * forward a caller-built RequestBody unchanged. Every returned stream is passed through
 * RxSchedulers.ioToMain() before it reaches the caller.
 */
package com.privedex.friendsmodule.mvp.model.impl

import friends.api.FriendsApi
import com.privedex.friendsmodule.bean.AllWorkerTypeBean
import com.privedex.friendsmodule.bean.FriendsLookDetailsBean
import com.privedex.friendsmodule.bean.PublishContentBean
import com.privedex.friendsmodule.bean.ShareIssueInitBean
import com.privedex.friendsmodule.bean.TotalCityBean
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.common.network.rxjava.RxSchedulers
import friends.api2.PublishApi
import io.reactivex.Observable
import app.network.RequestParams
import okhttp3.RequestBody
import app.util.MapBuilder

/**
 * @detail : 发表内容
 */
class FriendsContentModel : PublishApi {

    /**
     * lazy() with its default mode creates the service once, under a lock, on the first read of
     * value, so the ApiClient is not touched until a request is made.
     */
    private val apiLazy = lazy { ApiClient.getInstance().createService(FriendsApi::class.java) }

    private val friendsInterface get() = apiLazy.value

    /**
     * Sends {"id": id} to getArticleInfo.
     */
    override fun getFriendLookDetails(id: String): Observable<BaseResp<FriendsLookDetailsBean>> {
        val body = RequestParams.toJsonRequestBody(MapBuilder.of("id", id))
        return friendsInterface.getArticleInfo(body).compose(RxSchedulers.ioToMain())
    }

    /**
     * The "type" key is fixed at 0 here, unlike the worker-type and share-init calls, which pass
     * the caller's type.
     */
    override fun getTotalCities(): Observable<BaseResp<List<TotalCityBean>>> {
        return friendsInterface.listAllAreas(RequestParams.toJsonRequestBody(MapBuilder.of("type", 0)))
            .compose(RxSchedulers.ioToMain())
    }

    override fun getShareIssueInit(type: Int): Observable<BaseResp<ShareIssueInitBean>> {
        val body = RequestParams.toJsonRequestBody(MapBuilder.of("type", type))
        return friendsInterface.initShareIssue(body).compose(RxSchedulers.ioToMain())
    }

    override fun getWorkerTypes(type: Int): Observable<BaseResp<List<AllWorkerTypeBean>>> {
        val params = RequestParams.toJsonRequestBody(MapBuilder.of("type", type))
        return friendsInterface.listAllWorkTypes(params).compose(RxSchedulers.ioToMain())
    }

    /**
     * The body goes unchanged to lookMachineDetail, so the caller must build the whole JSON
     * payload.
     */
    override fun publishContent(requestBody: RequestBody): Observable<BaseResp<PublishContentBean>> {
        return friendsInterface.lookMachineDetail(requestBody).compose(RxSchedulers.ioToMain())
    }

    /**
     * Forwards the body to lookWorkerDetail and returns the same PublishContentBean response type
     * as publishContent.
     */
    override fun saveDraft(requestBody: RequestBody): Observable<BaseResp<PublishContentBean>> {
        return friendsInterface.lookWorkerDetail(requestBody).compose(RxSchedulers.ioToMain())
    }

    /**
     * Forwards the body to employWorker.
     */
    override fun updateContent(requestBody: RequestBody): Observable<BaseResp<PublishContentBean>> {
        return friendsInterface.employWorker(requestBody).compose(RxSchedulers.ioToMain())
    }

}
