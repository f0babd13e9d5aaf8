/*
 * Declares the view, presenter and model interfaces for a track screen with three queries: track
 * info, driving tracks and a driving list. Each presenter query returns nothing and answers
 * through a matching pair of view methods, one for data and one for an error message. The model
 * returns an RxJava Observable of BaseResp for each query. The driving list is keyed by a time
 * string, while the other two take nullable start and end Longs plus an order id.
 */
package com.jalrelor.people.machinemanager.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.machinemanager.bean.DrivingListBean
import com.jalrelor.people.machinemanager.bean.TrackInfoBean
import io.reactivex.Observable

class TrackContract {

    interface TrackView : MvpContract.MvpView {

        fun showTrackInfo(data: TrackInfoBean?)
        fun showTrackError(msg: String?)

        fun showDrivingTracksError(msg: String?)
        /**
         * The view receives a read-only List, while requestDrivingTracks produces a MutableList of
         * the same nested TracksBean type.
         */
        fun showDrivingTracks(data: List<DrivingListBean.TracksBean>?)

        fun showDrivingListError(msg: String?)
        fun showDrivingList(data: List<DrivingListBean>?)
    }

    interface TrackPresenter : MvpContract.MvpMarker {
        /**
         * currentPage is a non-null Int, while every id and time bound is nullable.
         */
        fun queryTrackInfo(
            machineId: Long?,
            split_id: String?,
            currentPage: Int,
            startTime: Long?,
            endTime: Long?,
            orderId: Long?
        )

        fun queryDrivingTracks(
            machineId: Long?,
            currentPage: Int,
            startTime: Long?,
            endTime: Long?,
            orderId: Long?
        )

        fun queryDrivingList(
            machineId: Long?,
            currentPage: Int,
            time: String?
        )
    }

    interface TrackModel : MvpContract.BaseModel {

        fun requestTrackInfo(
            machineId: Long?,
            split_id: String?,
            currentPage: Int,
            startTime: Long?,
            endTime: Long?,
            orderId: Long?
        ): Observable<BaseResp<TrackInfoBean>>

        fun requestDrivingTracks(
            machineId: Long?,
            currentPage: Int,
            startTime: Long?,
            endTime: Long?,
            orderId: Long?
        ): Observable<BaseResp<MutableList<DrivingListBean.TracksBean>>>

        /**
         * Unlike the other two requests, this one takes no orderId and no start or end bounds.
         */
        fun requestDrivingList(
            machineId: Long?,
            currentPage: Int,
            time: String?
        ): Observable<BaseResp<MutableList<DrivingListBean>>>

    }


}
