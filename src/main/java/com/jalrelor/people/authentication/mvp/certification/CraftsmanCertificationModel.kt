/*
 * Builds the craftsman certification requests. Each method wraps its arguments in a request body
 * with RequestParams.getRequestBody, calls the matching endpoint on getAuthInterface(), and
 * composes RxSchedulers.observeOnMainThread() so that results are delivered on the main thread.
 * Nothing is subscribed here, so no request runs until the caller subscribes.
 */
package com.jalrelor.people.authentication.mvp.certification

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.people.authentication.bean.CraftsmanCertificationResultBean
import com.jalrelor.people.authentication.bean.RequestCraftsmanCraftsBean
import com.jalrelor.people.authentication.mvp.getAuthInterface
import app.network.RequestParams
import app.util.MapBuilder
import io.reactivex.Observable

class CraftsmanCertificationModel : CraftsmanCertificationContract.Model {
    /**
     * Sends a body with the single key "craftsmanType" to deleteCraftsman.
     */
    override fun submitCraftsmanType(craftsmanType: Int): Observable<BaseResp<String>> {
        return getAuthInterface().deleteCraftsman(
            RequestParams.getRequestBody(
                MapBuilder.mapOf("craftsmanType", craftsmanType)
            )
        )
            .compose(RxSchedulers.observeOnMainThread())
    }

    /**
     * The whole bean becomes the request body. No fields are picked or checked here.
     */
    override fun submitCertification(bean: RequestCraftsmanCraftsBean): Observable<BaseResp<CraftsmanCertificationResultBean>> {
        return getAuthInterface().updateCrafts(
            RequestParams.getRequestBody(bean)
        ).compose(RxSchedulers.observeOnMainThread())
    }

    override fun getIntroductionRecommendations(
        typeId: Int,
        skillList: ArrayList<Int>?,
        startNum: Int,
        queryMum: Int
    ): Observable<BaseResp<ArrayList<String>>> {
        // Any non-positive count becomes -1: 0 or -5 is sent as -1, while 20 is sent as 20.
        val queryNum = if (queryMum > 0) queryMum else -1
        // The body uses snake_case keys, and skillList is passed in as given, even when it is
        // null.
        return getAuthInterface().submitIntroductionRecommendation(
            RequestParams.getRequestBody(
                MapBuilder.mapOf(
                    "query_num", queryNum,
                    "skill_list", skillList,
                    "start_num", startNum,
                    "type_id", typeId
                )
            )
        )
            .compose(RxSchedulers.observeOnMainThread())
    }

}
