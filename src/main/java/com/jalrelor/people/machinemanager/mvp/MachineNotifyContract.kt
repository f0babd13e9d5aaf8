/*
 * Groups the three roles of the machine notification screen: the Presenter takes user actions, the
 * Model turns each one into an Observable request, and View2 receives the results. The types line
 * up in sets, so requestSpeedLimit yields the SpeedlimitDtoBean that showSpeedLimit accepts, and
 * requestAbnormalDriving yields the AbnormalDrivingDtoBean that showAbnormalDriving accepts.
 */
package com.jalrelor.people.machinemanager.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.machinemanager.bean.MachineNotifyResponseBean
import io.reactivex.Observable

/**
 * @Description: 机械消息
 */
class MachineNotifyContract {

    interface Presenter : MvpContract.MvpMarker {

        fun loadNotifySettings(machineId: Long?)

        fun saveBasicSettings(machineId: Long?, alertTypeId: Long?, isChecked: Boolean?)

        fun saveSpeedLimit(machineId: Long?, speedlimitDtoBean: MachineNotifyResponseBean.DataBean.SpeedlimitDtoBean)

        fun saveAbnormalDriving(machineId: Long?, data: MachineNotifyResponseBean.DataBean.AbnormalDrivingDtoBean)
    }

    interface Model : MvpContract.BaseModel {

        fun requestNotifySettings(
            machineId: Long?
        ): Observable<BaseResp<MachineNotifyResponseBean>>

        /**
         * Takes the same three values as saveBasicSettings and returns only a String payload, so
         * no settings object comes back.
         */
        fun requestBasicSettings(
            machineId: Long?,
            alertTypeId: Long?,
            isChecked: Boolean?
        ): Observable<BaseResp<String>>

        fun requestSpeedLimit(
            machineId: Long?,
            speedlimitDtoBean: MachineNotifyResponseBean.DataBean.SpeedlimitDtoBean
        ): Observable<BaseResp<MachineNotifyResponseBean.DataBean.SpeedlimitDtoBean>>

        fun requestAbnormalDriving(
            machineId: Long?,
            speedlimitDtoBean: MachineNotifyResponseBean.DataBean.AbnormalDrivingDtoBean
        ): Observable<BaseResp<MachineNotifyResponseBean.DataBean.AbnormalDrivingDtoBean>>
    }

    interface View2 : MvpContract.MvpView {

        fun showNotifySettings(data: MachineNotifyResponseBean?)

        fun showSpeedLimit(speedDataBean: MachineNotifyResponseBean.DataBean.SpeedlimitDtoBean?)

        fun showAbnormalDriving(data: MachineNotifyResponseBean.DataBean.AbnormalDrivingDtoBean?)

        fun showError(msg: String?)

        /**
         * Receives the same alertTypeId and isChecked types that saveBasicSettings takes, so a
         * result can be tied back to the switch it concerns.
         */
        fun onSwitchResult(
            msg: String?,
            alertTypeId: Long?,
            isChecked: Boolean?
        )

        fun onAlertSaved(alertTypeId: Long?)
    }

}
