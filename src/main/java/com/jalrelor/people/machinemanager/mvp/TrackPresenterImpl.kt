/*
 * Drives the track screen. Each query builds an anonymous DefaultApiObserver, then subscribes it
 * to the matching Observable from the model. onNext routes a response by isSuccess to the data or
 * error view method. onFailure sends ApiException messages to the same error method, so the view
 * has one error path per query. Every subscription is registered with addDisposable for the base
 * presenter to manage. All view calls use view?., so a result that arrives with no view attached
 * is dropped.
 */
package com.jalrelor.people.machinemanager.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.machinemanager.bean.DrivingListBean
import com.jalrelor.people.machinemanager.bean.TrackInfoBean
import io.reactivex.disposables.Disposable

class TrackPresenterImpl : BasePresenter<TrackContract.TrackView, TrackModelImpl>(),
    TrackContract.TrackPresenter {

    override fun queryTrackInfo(
        machineId: Long?,
        split_id: String?,
        currentPage: Int,
        startTime: Long?,
        endTime: Long?,
        orderId: Long?
    ) {
        val observer: DefaultApiObserver<BaseResp<TrackInfoBean>> =
            object : DefaultApiObserver<BaseResp<TrackInfoBean>>() {
                override fun onNext(info: BaseResp<TrackInfoBean>) {
                    // A response with isSuccess true is passed on even when its data is null;
                    // otherwise the server's msg is shown.
                    if (this.isSuccess(info)) {
                        view?.showTrackInfo(info.data)
                    } else {
                        view?.showTrackError(info.msg)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    // super.onSubscribe runs first so DefaultApiObserver keeps its own handling,
                    // then addDisposable lets the base presenter cancel the request rather than
                    // let it outlive the view.
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                // Request or parsing failures arrive here rather than in onNext, and they use the
                // same error method as an unsuccessful response.
                override fun onFailure(e: ApiException) {
                    view?.showTrackError(e.msg)
                }
            }

        // If model is null, nothing is subscribed and the view gets neither data nor an error.
        model?.requestTrackInfo(machineId, split_id, currentPage, startTime, endTime, orderId)
            ?.subscribe(observer)
    }

    override fun queryDrivingTracks(
        machineId: Long?,
        currentPage: Int,
        startTime: Long?,
        endTime: Long?,
        orderId: Long?
    ) {
        val observer: DefaultApiObserver<BaseResp<MutableList<DrivingListBean.TracksBean>>> =
            object : DefaultApiObserver<BaseResp<MutableList<DrivingListBean.TracksBean>>>() {
                override fun onNext(info: BaseResp<MutableList<DrivingListBean.TracksBean>>) {
                    if (this.isSuccess(info)) {
                        view?.showDrivingTracks(info.data)
                    } else {
                        view?.showDrivingTracksError(info.msg)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onFailure(e: ApiException) {
                    view?.showDrivingTracksError(e.msg)
                }
            }

        model?.requestDrivingTracks(machineId, currentPage, startTime, endTime, orderId)
            ?.subscribe(observer)
    }

    override fun queryDrivingList(
        machineId: Long?,
        currentPage: Int,
        time: String?
    ) {
        val observer: DefaultApiObserver<BaseResp<MutableList<DrivingListBean>>> =
            object : DefaultApiObserver<BaseResp<MutableList<DrivingListBean>>>() {
                override fun onNext(info: BaseResp<MutableList<DrivingListBean>>) {
                    if (this.isSuccess(info)) {
                        view?.showDrivingList(info.data)
                    } else {
                        view?.showDrivingListError(info.msg)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onFailure(e: ApiException) {
                    view?.showDrivingListError(e.msg)
                }
            }

        // A null time is replaced with an empty string before the request, while machineId is
        // passed through even when null.
        model?.requestDrivingList(machineId, currentPage, time ?: "")?.subscribe(observer)
    }


    /**
     * The base presenter obtains its model here, so every TrackPresenterImpl talks to a
     * TrackModelImpl.
     */
    override fun createModel(): TrackModelImpl {
        return TrackModelImpl()
    }

}
