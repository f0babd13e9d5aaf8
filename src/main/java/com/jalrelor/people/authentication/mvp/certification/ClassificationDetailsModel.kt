/*
 * Implements the classification details model by forwarding each request to the service from
 * GpsIdProvider.getGpsIdType() and returning the Observable without subscribing, so the presenter
 * subscribes and handles the BaseResp.
 */
package com.jalrelor.people.authentication.mvp.certification

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.people.authentication.bean.ClassificationDetailsBean
import com.jalrelor.people.authentication.mvp.GpsIdProvider
import io.reactivex.Observable

/**
 * Both calls get the service from GpsIdProvider on every call. Both are composed with
 * RxSchedulers.ioToMain(), the same as PeopleCertificationModel.
 */
class ClassificationDetailsModel : ClassificationDetailsContract.Model {

    override fun updateCraftShowStatus(
        craftShowStatus: String?,
        workShowStatus: String?
    ): Observable<BaseResp<String>> {
        return GpsIdProvider.getGpsIdType().updateCraftShowStatus(craftShowStatus, workShowStatus)
            .compose(RxSchedulers.ioToMain())
    }

    /**
     * The craftsman status is passed through unchanged, and no request is made until the returned
     * Observable is subscribed.
     */
    override fun getClassificationDetails(craftsmanStatus: Int): Observable<BaseResp<ClassificationDetailsBean>> {
        return GpsIdProvider.getGpsIdType().getClassificationDetails(craftsmanStatus)
            .compose(RxSchedulers.ioToMain())
    }
}
