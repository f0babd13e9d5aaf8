/*
 * Builds the network calls behind a machine's reminder settings. Each method gets a MachineApi
 * service from ApiClient, calls one endpoint and applies the RxSchedulers.observeOnMainThread()
 * transformer to the resulting Observable. The switch save sends plain ids and a flag. The
 * abnormal-driving and speed-limit saves instead serialize a bean into a request body with
 * ApiClient.createBody. The class keeps no fields, so calls share no state and can be made in any
 * order.
 */
package com.jalrelor.people.machinemanager.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.people.machinemanager.bean.MachineNotifyResponseBean
import io.reactivex.Observable

class MachineNotifyModel : MachineNotifyContract.Model {


    override fun requestNotifySettings(machineId: Long?): Observable<BaseResp<MachineNotifyResponseBean>> {
        return ApiClient.getInstance().setCreate(MachineApi::class.java)
            .getReminderSettings(machineId).compose(RxSchedulers.observeOnMainThread())
    }


    override fun requestBasicSettings(
        machineId: Long?,
        alertTypeId: Long?,
        isChecked: Boolean?
    ): Observable<BaseResp<String>> {
        return ApiClient.getInstance()
            .setCreate(MachineApi::class.java)
            .saveReminderBasicSettings(machineId, alertTypeId, isChecked)
            .compose(RxSchedulers.observeOnMainThread())
    }


    /**
     * The bean is turned into a body rather than sent as separate parameters. The response is
     * typed as the same bean class, and the speed-limit call below follows the same pattern.
     */
    override fun requestAbnormalDriving(
        machineId: Long?,
        abnormalDrivingBean: MachineNotifyResponseBean.DataBean.AbnormalDrivingDtoBean
    ): Observable<BaseResp<MachineNotifyResponseBean.DataBean.AbnormalDrivingDtoBean>> {
        return ApiClient.getInstance()
            .setCreate(MachineApi::class.java)
            .saveDrivingAbnormalTime(machineId, ApiClient.createBody(abnormalDrivingBean))
            .compose(RxSchedulers.observeOnMainThread())
    }

    override fun requestSpeedLimit(
        machineId: Long?,
        speedlimitDtoBean: MachineNotifyResponseBean.DataBean.SpeedlimitDtoBean
    ): Observable<BaseResp<MachineNotifyResponseBean.DataBean.SpeedlimitDtoBean>> {
        return ApiClient.getInstance()
            .setCreate(MachineApi::class.java)
            .saveOverspeedSetting(machineId, ApiClient.createBody(speedlimitDtoBean))
            .compose(RxSchedulers.observeOnMainThread())
    }


}
