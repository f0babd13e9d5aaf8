/*
 * Declares the callbacks for the user's machine list screen: paged machine lists, status changes,
 * and lookups of a system configuration value by code.
 */
package com.jalrelor.people.authentication.mvp

import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.authentication.bean.MachineListResponseBean
import com.jalrelor.people.authentication.bean.SystemConfigCodeBean

/**
 * 我的机器列表界面
 */
interface MachineListContract {

    interface MachineListView : MvpContract.MvpView {
        fun showMachineList(data: MachineListResponseBean?)
        fun showMachineListFailed(msg: String)
        fun showUpdateMachineStatusFailed(msg: String)
        fun showUpdateMachineStatusSuccess(machineId: Long, status: Int)
        /**
         * Both system-code callbacks carry an isShowToast flag, matching the flag that
         * getSystemCode takes, so the caller's choice can reach the result.
         */
        fun getSystemCodeError(isShowToast: Boolean, msg: String?)
        fun getSystemCodeSuccess(isShowToast: Boolean, bean: SystemConfigCodeBean?)
        fun showUserMachineInfoList(data: MachineListResponseBean?)
        fun showUserMachineInfoListFailed(msg: String)
    }

    interface MachineListPresenter : MvpContract.MvpMarker {
        /**
         * There are two paged list requests, and each reports through its own pair of success and
         * failure callbacks.
         */
        fun getMachineList(pageNum: Int)
        fun updateMachineStatus(machineId: Long, status: Int)
        fun getSystemCode(isShowToast: Boolean, code: String)
        fun getUserMachineInfoList(pageNum: Int)
    }

    interface MachineListModel : MvpContract.BaseModel
}
