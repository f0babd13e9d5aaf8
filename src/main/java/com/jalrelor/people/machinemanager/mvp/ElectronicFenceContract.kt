/*
 * Declares the view, presenter and model interfaces for an electronic fence screen. Presenter
 * methods return nothing and take nullable ids, while model methods return RxJava Observables of
 * BaseResp. Results reach the screen through view callbacks, each paired with an error callback
 * taking a nullable message.
 */
package com.jalrelor.people.machinemanager.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.machinemanager.bean.ElectronicFencesBean
import com.jalrelor.people.machinemanager.bean.FenceDataBean
import com.jalrelor.people.machinemanager.bean.MachineDetailBean
import io.reactivex.Observable

class ElectronicFenceContract {

    interface FenceView : MvpContract.MvpView {

        fun showDetailError(msg: String?)
        /**
         * The detail arrives together with an int maximum fence size, so the view gets both in one
         * call.
         */
        fun showMachineDetail(
            data: MachineDetailBean?,
            maxFenceSize: Int
        )

        /**
         * Receives the id of the deleted fence, which lets the view drop that entry without
         * reloading.
         */
        fun onFenceDeleted(id: Long?)
        fun showListError(msg: String?)
        fun showFenceList(data: List<ElectronicFencesBean>?)

        fun showFence(fenceBean: ElectronicFencesBean?)
    }

    interface FencePresenter : MvpContract.MvpMarker {

        fun queryFences(machineId: Long?, orderId: Long?)

        fun deleteFence(id: Long?)

        fun queryFenceData(machineId: Long?, orderId: Long?)

        fun saveFence(machineId: Long?, orderId: Long?, fenceBean: ElectronicFencesBean?)

    }

    interface FenceModel : MvpContract.BaseModel {

        fun requestFences(machineId: Long?, orderId: Long?): Observable<BaseResp<List<ElectronicFencesBean>>>
        fun requestDeleteFence(id: Long?): Observable<BaseResp<String>>
        fun requestSaveFence(
            machineId: Long?,
            orderId: Long?,
            fenceBean: ElectronicFencesBean?
        ): Observable<BaseResp<ElectronicFencesBean>>

        fun requestFenceData(machineId: Long?, orderId: Long?): Observable<BaseResp<FenceDataBean>>

    }


}
