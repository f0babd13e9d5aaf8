/*
 * Declares the callbacks for the machine authentication detail screen: loading one machine by id
 * and changing its status, each with its own success and failure reports.
 */
package com.jalrelor.people.authentication.mvp

import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.authentication.bean.MachineDetailBean

/**
 * 机器认证详情
 */
interface MachineDetailContract {

    interface MachineDetailView : MvpContract.MvpView {
        fun showMachineDetail(data: MachineDetailBean?)
        fun showMachineDetailFailed(msg: String?)
        fun showUpdateMachineStatusFailed(msg: String)
        /**
         * Hands back the machine id and status that were sent, so the view can apply them.
         */
        fun showUpdateMachineStatusSuccess(machineId: Long, status: Int)
    }

    interface MachineDetailPresenter : MvpContract.MvpMarker {
        fun getMachineDetail(id: Long)
        fun updateMachineStatus(machineId: Long, status: Int)
    }

    interface MachineDetailModel : MvpContract.BaseModel
}
