/*
 * Feeds the worker-supplement screen. It loads the worker-type list and uploads an id together
 * with image entries and the chosen worker types. Both calls build a JSON body with MapBuilder and
 * use a FriendsApi service that is created lazily on first use. Each result passes through
 * RxSchedulers.ioToMain().
 */
package com.privedex.friendsmodule.mvp.model.impl

import friends.api.FriendsApi
import com.privedex.friendsmodule.bean.AllWorkerTypeBean
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.common.network.rxjava.RxSchedulers
import friends.api2.WorkerTypeApi
import io.reactivex.Observable
import app.network.RequestParams
import app.util.MapBuilder

/**
 * @detail : 工人补充信息﹣数据上传
 */
class FriendsReplenishModel : WorkerTypeApi {

    /**
     * The service is built on the first request and then shared by both methods.
     */
    private val apiLazy = lazy { ApiClient.getInstance().createService(FriendsApi::class.java) }

    private val friendsInterface get() = apiLazy.value

    override fun getWorkerTypes(type: Int): Observable<BaseResp<List<AllWorkerTypeBean>>> {
        val params = RequestParams.toJsonRequestBody(MapBuilder.of("type", type))
        return friendsInterface.listAllWorkTypes(params).compose(RxSchedulers.ioToMain())
    }

    override fun uploadWorkerData(
        id: String,
        imgs: ArrayList<Map<String, Any?>>?,
        workTypes: ArrayList<AllWorkerTypeBean.ChildsBean>?
    ): Observable<BaseResp<Map<String, String>>> {
        // The body holds three keys: "id", "imgs" and "workTypes". imgs and workTypes are nullable
        // and are passed into the map as they are.
        val params = RequestParams.toJsonRequestBody(
            MapBuilder.of(
                "id", id,
                "imgs", imgs,
                "workTypes", workTypes
            )
        )
        // The response payload is a string-to-string map.
        return friendsInterface.replenishInfo(params).compose(RxSchedulers.ioToMain())
    }

}
