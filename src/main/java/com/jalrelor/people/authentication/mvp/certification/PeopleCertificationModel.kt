/*
 * Fetches the craftsman list and sends show-status updates through the service from
 * GpsIdProvider.getGpsIdType(). Each Observable is composed with RxSchedulers.ioToMain() before it
 * goes back to the presenter.
 */
package com.jalrelor.people.authentication.mvp.certification

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.people.authentication.bean.PeopleCertificationBean
import com.jalrelor.people.authentication.mvp.GpsIdProvider
import io.reactivex.Observable

class PeopleCertificationModel : PeopleCertificationContract.Model {
    override fun getCraftsmanList(): Observable<BaseResp<PeopleCertificationBean>> {
        return GpsIdProvider.getGpsIdType().getCraftsmanList()
            .compose<BaseResp<PeopleCertificationBean>>(RxSchedulers.ioToMain())
    }

    override fun updateCraftShowStatus(
        craftShowStatus: String?,
        workShowStatus: String?
    ): Observable<BaseResp<String>> {

        // The service is looked up again on each call rather than kept in a field, and nothing
        // runs until the presenter subscribes.
        return GpsIdProvider.getGpsIdType().updateCraftShowStatus(craftShowStatus, workShowStatus)
            .compose<BaseResp<String>>(RxSchedulers.ioToMain())
    }
}
