/*
 * Declares the machine management roles. MachineManageApi is the model, and its methods return
 * Observables. The presenter mirrors its three operations without return values, and the view gets
 * one success and one error callback for each operation.
 */
package com.jalrelor.people.authentication.mvp.certification

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.authentication.bean.CraftsmanCertificationResultBean
import io.reactivex.Observable

interface MachineManageContract {

    interface MachineManageApi : MvpContract.BaseModel{
        fun updateMachineDetail(params: MutableMap<String, *>): Observable<BaseResp<String>>

        fun deleteMachine(machineId: Long): Observable<BaseResp<String>>

        fun queryCraftsmanCertification(map: MutableMap<String, *>): Observable<BaseResp<CraftsmanCertificationResultBean>>
    }

    interface MachineManageView : MvpContract.MvpView {

        fun machineTypeMachineError(msg: String?)
        fun machineTypeMachineSuccess(bean: CraftsmanCertificationResultBean?)

        fun updateMachineDetailError(msg: String?)
        fun updateMachineDetailSuccess()
        fun delMachineError(msg : String?)
        /**
         * Receives the id of the deleted machine so the view can tell which entry to drop.
         */
        fun delMachineSuccess(machineId: Long)
    }

    interface MachineManagePresenter : MvpContract.MvpMarker {
        fun queryCraftsmanCertification(map: MutableMap<String, *>)
        fun updateMachineDetail(params: MutableMap<String, *>)
        fun deleteMachine(machineId: Long)
    }
}
