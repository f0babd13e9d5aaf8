/*
 * Groups the three interfaces of the machine detail MVP layer. MachineService returns an
 * Observable of BaseResp for each request, MachineActionPresenter exposes methods that return
 * nothing, and MachineDetailView receives results and errors. Most presenter methods share a name
 * and parameters with a service method, but fetchSystemConfig exists only on the service and
 * refreshMachine only on the presenter.
 */
package com.jalrelor.people.machinemanager.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.machinemanager.bean.MachineDetailBean
import com.jalrelor.people.machinemanager.bean.MachineWorkBean
import com.jalrelor.people.authentication.bean.SystemConfigCodeBean
import io.reactivex.Observable
import org.json.JSONObject

class MachineContract {

    interface MachineService : MvpContract.BaseModel {
        fun uploadMachineImages(machineId: Long?, image: List<String>?, content: String?): Observable<BaseResp<JSONObject>>
        fun fetchMachineDetail(machineId: Long?, orderId: Long?): Observable<BaseResp<MachineDetailBean>>
        fun fetchSystemConfig(code: String?): Observable<BaseResp<SystemConfigCodeBean>>
        fun fetchMachineStatus(machineId: Long?, orderId: Long?): Observable<BaseResp<MachineDetailBean>>
        fun fetchMachineDetailRealtime(machineId: Long?, orderId: Long?): Observable<BaseResp<MachineDetailBean>>
        /**
         * queryDateTime is the only argument beyond machineId and orderId; every parameter here is
         * nullable, so callers may pass null ids.
         */
        fun fetchMachineWork(machineId: Long?, orderId: Long?, queryDateTime: Long?): Observable<BaseResp<MachineWorkBean>>
        fun fetchMachineSummary(machineId: Long?, orderId: Long?): Observable<BaseResp<MachineDetailBean>>
    }

    interface MachineActionPresenter : MvpContract.MvpMarker {
        fun uploadMachineImages(machineId: Long?, image: List<String>?, content: String?)
        fun fetchMachineDetail(machineId: Long?, orderId: Long?)
        fun refreshMachine()
        fun fetchMachineStatus(machineId: Long?, orderId: Long?)
        fun fetchMachineDetailRealtime(machineId: Long?, orderId: Long?)
        fun fetchMachineWork(machineId: Long?, orderId: Long?, queryDateTime: Long?)
        fun fetchMachineSummary(machineId: Long?, orderId: Long?)
    }

    /**
     * Every data and message parameter is nullable, so implementations must handle null for each
     * of them; the two GPS callbacks also take a non-null emptyGpsData flag beside the message.
     */
    interface MachineDetailView : MvpContract.MvpView {
        fun showMachineSummary(data: MachineDetailBean?)
        fun showMachineDetail(data: MachineDetailBean?)
        fun showMachineWork(data: MachineWorkBean?)
        fun showMachineDetailUpdate(data: MachineDetailBean?)
        fun showEmptyState()
        fun showGpsWarning(msg: String?, emptyGpsData: Boolean)
        fun showGpsError(msg: String?, emptyGpsData: Boolean)
        fun showStatusError(msg: String?)
        fun showImageError(msg: String?)
        fun showSuccessMessage(msg: String?)
        fun openUrl(url: String?)
    }
}
