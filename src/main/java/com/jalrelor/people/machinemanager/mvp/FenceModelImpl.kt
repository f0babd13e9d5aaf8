/*
 * Implements the fence model as thin wrappers around MachineApi. Each call gets the ApiClient
 * singleton, creates the service, calls one endpoint with the arguments unchanged, and composes
 * RxSchedulers.ioToMain so the request runs off the main thread and results come back on it.
 * Nothing is cached between calls.
 */
package com.jalrelor.people.machinemanager.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.people.machinemanager.bean.ElectronicFencesBean
import com.jalrelor.people.machinemanager.bean.FenceDataBean
import io.reactivex.Observable

class FenceModelImpl : ElectronicFenceContract.FenceModel {

    override fun requestFences(
        machineId: Long?,
        orderId: Long?
    ): Observable<BaseResp<List<ElectronicFencesBean>>> {
        // The list endpoint is getElectronicFences (plural), while requestFenceData calls
        // getElectronicFence for a single fence.
        return ApiClient.getInstance()
            .createService(MachineApi::class.java)
            .getElectronicFences(machineId, orderId)
            .compose(RxSchedulers.ioToMain())
    }

    override fun requestDeleteFence(id: Long?): Observable<BaseResp<String>> {
        return ApiClient.getInstance()
            .createService(MachineApi::class.java)
            .deleteElectronicFence(id)
            .compose(RxSchedulers.ioToMain())
    }

    override fun requestSaveFence(
        machineId: Long?,
        orderId: Long?,
        fenceBean: ElectronicFencesBean?
    ): Observable<BaseResp<ElectronicFencesBean>> {
        // Only the fence bean is serialised into a JSON body; machineId and orderId go to the
        // endpoint as separate arguments, and the same call serves both add and update.
        return ApiClient.getInstance()
            .createService(MachineApi::class.java)
            .addOrUpdateElectronicFence(machineId, orderId, ApiClient.toJsonBody(fenceBean))
            .compose(RxSchedulers.ioToMain())
    }

    override fun requestFenceData(
        machineId: Long?,
        orderId: Long?
    ): Observable<BaseResp<FenceDataBean>> {
        return ApiClient.getInstance()
            .createService(MachineApi::class.java)
            .getElectronicFence(machineId, orderId)
            .compose(RxSchedulers.ioToMain())
    }
}
