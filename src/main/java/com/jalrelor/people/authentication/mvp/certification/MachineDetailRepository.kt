/*
 * Supplies machine detail data by calling the CraftsmanApi returned by
 * GpsIdProvider.getGpsIdType(), which is fetched again on each call, and by composing
 * RxSchedulers.ioToMain() onto the result. Both the status update and the detail query return the
 * server's BaseResp unchanged.
 */
package com.jalrelor.people.authentication.mvp.certification

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.people.authentication.bean.MachineDetailBean
import com.jalrelor.people.authentication.mvp.GpsIdProvider
import io.reactivex.Observable

class MachineDetailRepository : MachineDetailContract.MachineDetailModel{
    override fun updateMachineStatus(machineId: Long, status: Int): Observable<BaseResp<String>> {
        return GpsIdProvider.getGpsIdType().updateMachineStatus(machineId,status).compose(RxSchedulers.ioToMain())
    }

    override fun fetchMachineDetail(id: Long): Observable<BaseResp<MachineDetailBean>> {
        return GpsIdProvider.getGpsIdType().getMachineInfo(id).compose(RxSchedulers.ioToMain())
    }
}
