/*
 * Implements the track model by passing each request's arguments, in the same order and with nulls
 * kept, to one MachineApi endpoint. Each result is composed with RxSchedulers.ioToMain so work
 * runs off the main thread and results arrive on it. The service is created from the ApiClient
 * singleton on every call.
 */
package com.jalrelor.people.machinemanager.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.people.machinemanager.bean.DrivingListBean
import com.jalrelor.people.machinemanager.bean.TrackInfoBean
import io.reactivex.Observable

class TrackModelImpl : TrackContract.TrackModel {

    override fun requestTrackInfo(
        machineId: Long?,
        split_id: String?,
        currentPage: Int,
        startTime: Long?,
        endTime: Long?,
        orderId: Long?
    ): Observable<BaseResp<TrackInfoBean>> {
        return ApiClient.getInstance().createService(MachineApi::class.java)
            .getTrackMapDisplay(machineId, split_id, currentPage, startTime, endTime, orderId)
            .compose(RxSchedulers.ioToMain())
    }

    override fun requestDrivingTracks(
        machineId: Long?,
        currentPage: Int,
        startTime: Long?,
        endTime: Long?,
        orderId: Long?
    ): Observable<BaseResp<MutableList<DrivingListBean.TracksBean>>> {
        // Driving tracks are served by the getCustomTracks endpoint.
        return ApiClient.getInstance().createService(MachineApi::class.java)
            .getCustomTracks(machineId, currentPage, startTime, endTime, orderId)
            .compose(RxSchedulers.ioToMain())
    }

    override fun requestDrivingList(
        machineId: Long?,
        currentPage: Int,
        time: String?
    ): Observable<BaseResp<MutableList<DrivingListBean>>> {
        // The driving list is served by getTrafficDataList.
        return ApiClient.getInstance().createService(MachineApi::class.java)
            .getTrafficDataList(machineId, currentPage, time)
            .compose(RxSchedulers.ioToMain())
    }
}
