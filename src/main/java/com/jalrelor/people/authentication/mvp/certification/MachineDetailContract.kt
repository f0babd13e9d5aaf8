/*
 * Groups the model, presenter and view roles of the machine detail screen: the model returns
 * Observables, and the presenter methods return nothing and deliver their results through the view
 * callbacks.
 */
package com.jalrelor.people.authentication.mvp.certification

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.authentication.bean.MachineDetailBean
import io.reactivex.Observable

interface MachineDetailContract {

    interface MachineDetailModel  : MvpContract.BaseModel{
        fun fetchMachineDetail(id: Long): Observable<BaseResp<MachineDetailBean>>
        fun updateMachineStatus(machineId: Long, status: Int): Observable<BaseResp<String>>
    }

    interface MachineDetailPresenter : MvpContract.MvpMarker {
        fun loadMachineDetail(id: Long)
        fun updateMachineStatus(machineId: Long, status: Int)
    }

    interface MachineDetailView : MvpContract.MvpView {
        fun showMachineDetail(data: MachineDetailBean?)
        fun showMachineDetailFailed(msg: String?)


        /**
         * Receives back the id and status that were requested, so the view can update its copy
         * without new data from the server.
         */
        fun showUpdateMachineStatusSuccess(machineId:Long,status: Int)

        fun showUpdateMachineStatusFailed(msg: String)
    }
}
