/*
 * Implements MachineService by turning each call into a request on the MachineApi service from the
 * ApiClient singleton, then applying the shared RxSchedulers.ioToMain() transformer to the
 * returned Observable. No method subscribes, so the caller decides when each request runs.
 * createService is called inside every method rather than kept in a field.
 */
package com.jalrelor.people.machinemanager.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.people.machinemanager.bean.MachineDetailBean
import com.jalrelor.people.machinemanager.bean.MachineWorkBean
import com.jalrelor.people.authentication.bean.SystemConfigCodeBean
import io.reactivex.Observable
import org.json.JSONObject

class MachineServiceImpl : MachineContract.MachineService {
    override fun uploadMachineImages(machineId: Long?, image: List<String>?, content: String?): Observable<BaseResp<JSONObject>> {
        // Builds the JSON body from a HashMap, which accepts null values, so a null image, content
        // or machineId is still put under its key before toJsonBody converts the map; the body
        // goes to the reportErrors endpoint.
        val map = HashMap<String,Any?>()
        map["image"] = image
        map["content"] = content
        map["machineId"] = machineId
        return ApiClient.getInstance().createService(MachineApi::class.java).reportErrors(ApiClient.toJsonBody(map)).compose(RxSchedulers.ioToMain())
    }

    override fun fetchMachineDetail(machineId: Long?, orderId: Long?): Observable<BaseResp<MachineDetailBean>> {
        return ApiClient.getInstance().createService(MachineApi::class.java)
            .getNoWorkTime(machineId, orderId).compose(RxSchedulers.ioToMain())
    }

    override fun fetchSystemConfig(code: String?): Observable<BaseResp<SystemConfigCodeBean>> {
        return ApiClient.getInstance().createService(MachineApi::class.java)
            .getSystemCode(code).compose(RxSchedulers.ioToMain())

    }

    override fun fetchMachineStatus(machineId: Long?, orderId: Long?): Observable<BaseResp<MachineDetailBean>> {
        // Adds System.currentTimeMillis() as a third argument, so each call sends a different
        // value even for the same machineId and orderId; fetchMachineDetailRealtime does the same
        // against getBasicInformationSimple.
        return ApiClient.getInstance().createService(MachineApi::class.java)
            .getBasicInformation(machineId, orderId, System.currentTimeMillis()).compose(RxSchedulers.ioToMain())
    }

    override fun fetchMachineDetailRealtime(machineId: Long?, orderId: Long?): Observable<BaseResp<MachineDetailBean>> {
        return ApiClient.getInstance().createService(MachineApi::class.java)
            .getBasicInformationSimple(machineId, orderId, System.currentTimeMillis()).compose(RxSchedulers.ioToMain())

    }

    override fun fetchMachineWork(machineId: Long?, orderId: Long?, queryDateTime: Long?): Observable<BaseResp<MachineWorkBean>> {
        return ApiClient.getInstance().createService(MachineApi::class.java)
            .getWorkDates(machineId, orderId, queryDateTime).compose(RxSchedulers.ioToMain())

    }

    override fun fetchMachineSummary(machineId: Long?, orderId: Long?): Observable<BaseResp<MachineDetailBean>> {
        return ApiClient.getInstance().createService(MachineApi::class.java)
            .getBasicInformation23(machineId, orderId).compose(RxSchedulers.ioToMain())
    }


}
