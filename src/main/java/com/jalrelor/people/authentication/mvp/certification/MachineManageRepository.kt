/*
 * Implements machine management requests as Observables with RxSchedulers.ioToMain() composed on,
 * keeping no state. The two map-based methods serialize their map with
 * RequestParams.getRequestBody and call the api returned by GpsIdProvider.getGpsIdType().
 * deleteMachine instead builds a CraftsmanApi service directly from ApiClient and passes only the
 * id.
 */
package com.jalrelor.people.authentication.mvp.certification

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.people.authentication.bean.CraftsmanCertificationResultBean
import com.jalrelor.people.authentication.mvp.CraftsmanApi
import com.jalrelor.people.authentication.mvp.GpsIdProvider
import app.network.RequestParams
import io.reactivex.Observable

class MachineManageRepository : MachineManageContract.MachineManageApi {
    override fun updateMachineDetail(params: MutableMap<String, *>): Observable<BaseResp<String>> {
        return GpsIdProvider.getGpsIdType().updateMachineInfo(RequestParams.getRequestBody(params)).compose(
            RxSchedulers.ioToMain())
    }



    override fun deleteMachine(machineId: Long): Observable<BaseResp<String>> {
        return ApiClient.getInstance().createService(CraftsmanApi::class.java).deleteMachineInfo(machineId).compose(RxSchedulers.ioToMain())
    }

    override fun queryCraftsmanCertification(map: MutableMap<String, *>): Observable<BaseResp<CraftsmanCertificationResultBean>> {
        // Despite the query name, the map is posted to submitMachineCertification, and the reply
        // carries a CraftsmanCertificationResultBean.
        return GpsIdProvider.getGpsIdType().submitMachineCertification(RequestParams.getRequestBody(map)).compose(
            RxSchedulers.ioToMain())
    }
}
