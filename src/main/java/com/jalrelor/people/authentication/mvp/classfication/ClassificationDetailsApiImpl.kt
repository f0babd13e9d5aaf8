/*
 * Fetches craft details by passing craftsmanStatus unchanged to getClassificationDetails on the
 * service from GpsIdProvider.getGpsIdType(), and composes the resulting Observable with
 * RxSchedulers.ioToMain.
 */
package com.jalrelor.people.authentication.mvp.classfication

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.people.authentication.bean.ClassificationDetailsBean
import com.jalrelor.people.authentication.mvp.GpsIdProvider
import io.reactivex.Observable

class ClassificationDetailsApiImpl : ClassificationDetailsContract.ClassificationDetailsApi {
    override fun getCraftsDetails(craftsmanStatus: Int): Observable<BaseResp<ClassificationDetailsBean>> {
        return GpsIdProvider.getGpsIdType().getClassificationDetails(
            craftsmanStatus
        ).compose(RxSchedulers.ioToMain())
    }

}
