/*
 * Loads one machine's authentication detail and updates a machine's status through AuthModel,
 * reporting the results to MachineDetailView. Both requests register their Disposable through
 * addDisposable when subscribed. Only the status update shows a loading indicator, raised in
 * onSubscribe and dismissed in whichever callback ends the request. A response that fails
 * isSuccess and an ApiException both reach the same failure callback, carrying either the server
 * message or the exception message.
 */
package com.jalrelor.people.authentication.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.authentication.bean.MachineDetailBean

import io.reactivex.disposables.Disposable

/**
 * 机器认证详情
 */
class MachineDetailPresenterImpl : BasePresenter<MachineDetailContract.MachineDetailView, AuthModel?>(), MachineDetailContract.MachineDetailPresenter {

    override fun getMachineDetail(id: Long) {
        val observer: DefaultApiObserver<BaseResp<MachineDetailBean>> =
            object : DefaultApiObserver<BaseResp<MachineDetailBean>>() {

                override fun onNext(response: BaseResp<MachineDetailBean>) {
                    if (isSuccess(response)) {
                        view?.showMachineDetail(response.data)
                    } else {
                        view?.showMachineDetailFailed(response.msg)
                    }

                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onFailure(e: ApiException) {
                    view?.showMachineDetailFailed(e.msg)
                }
            }
        // A null model skips the request silently, so no callback reaches the view.
        model?.getMachineDetailById(id)?.subscribe(observer)
    }

    override fun updateMachineStatus(machineId: Long, status: Int) {
        val observer: DefaultApiObserver<BaseResp<String>> =
            object : DefaultApiObserver<BaseResp<String>>() {

                override fun onFailure(e: ApiException) {
                    view?.dismissLoading()
                    view?.showUpdateMachineStatusFailed(e.msg)
                }

                override fun onNext(response: BaseResp<String>) {
                    view?.dismissLoading()
                    if (isSuccess(response)) {
                        // The success callback echoes the arguments captured from the enclosing
                        // call rather than values from the response, whose data is ignored.
                        view?.showUpdateMachineStatusSuccess(machineId,status)
                    } else {
                        view?.showUpdateMachineStatusFailed(response.msg)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                    view?.showLoading()
                }
            }
        model?.updateMachineStatus(machineId,status)?.subscribe(observer)
    }

    /**
     * The model type is declared nullable, but this method always returns a new AuthModel.
     */
    override fun createModel(): AuthModel? {
        return AuthModel()
    }
}
