/*
 * Implements the classification API by sending the city, craftsman type and child query list as
 * one JSON request body to savePriceAndLevel on the service returned by
 * GpsIdProvider.getGpsIdType().
 */
package com.jalrelor.people.authentication.mvp.classfication

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.people.authentication.bean.ClassificationEditBean
import com.jalrelor.people.authentication.bean.RequestCraftsQueryChildVoBean
import com.jalrelor.people.authentication.mvp.GpsIdProvider
import io.reactivex.Observable
import app.network.RequestParams
import app.util.MapBuilder

class ClassificationApiImpl : ClassificationContract.ClassificationApi {
    override fun getPriceAndLevel(
        cityId: String,
        craftsmanType: Int,
        craftsQueryChildVos: List<RequestCraftsQueryChildVoBean>
    ): Observable<BaseResp<List<ClassificationEditBean>>> {
        // MapBuilder.mapOf takes alternating keys and values, so these three names become the JSON
        // field names; the result is composed with RxSchedulers.ioToMain before it is returned.
        return GpsIdProvider.getGpsIdType().savePriceAndLevel(RequestParams.toJsonRequestBody(MapBuilder.mapOf(
            "cityId", cityId,
            "craftsmanType", craftsmanType,
            "craftsQueryChildVos", craftsQueryChildVos
        )))
            .compose(RxSchedulers.ioToMain())
    }
}
