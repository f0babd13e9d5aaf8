/*
 * Sends machine-list, system-config and machine-status requests through AuthModel and reports each
 * outcome to the MachineListView. Each request builds its own DefaultApiObserver, which registers
 * its Disposable with addDisposable so the request is tracked with the presenter's other
 * subscriptions. A reply counts as successful only when isSuccess(response) passes; otherwise its
 * msg goes to the error callback. Transport errors arrive as an ApiException in onFailure and take
 * the same error callback. Because the model and view are nullable, nothing is sent when the model
 * is absent, and results are dropped when the view is absent.
 */
package com.jalrelor.people.authentication.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.authentication.bean.MachineListResponseBean
import com.jalrelor.people.authentication.bean.SystemConfigCodeBean
import io.reactivex.disposables.Disposable

class MachinePresenter : BasePresenter<MachineListContract.MachineListView, AuthModel>(),
    MachineListContract.MachineListPresenter {

    /**
     * Fetches one page with listMachines and reports through the showUserMachineInfoList success
     * and failure callbacks.
     */
    override fun getMachineList(pageNum: Int) {
        val apiObserver = object : DefaultApiObserver<BaseResp<MachineListResponseBean>>() {

            override fun onNext(response: BaseResp<MachineListResponseBean>) {
                if (isSuccess(response)) {
                    view?.showUserMachineInfoList(response.data)
                } else {
                    view?.showUserMachineInfoListFailed(response.msg)
                }
            }

            // Calling super keeps the base observer's own subscribe handling before the presenter
            // takes the Disposable.
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                view?.showUserMachineInfoListFailed(e.msg)
            }
        }

        model?.listMachines(pageNum)?.subscribe(apiObserver)
    }

    /**
     * The flag is not sent with the request; both callbacks echo it back unchanged for the caller.
     */
    override fun getSystemCode(flag: Boolean, code: String) {
        val apiObserver = object : DefaultApiObserver<BaseResp<SystemConfigCodeBean>>() {
            override fun onNext(response: BaseResp<SystemConfigCodeBean>) {
                if (isSuccess(response)) {
                    view?.getSystemCodeSuccess(flag, response.data)
                } else {
                    view?.getSystemCodeError(flag, response.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                view?.getSystemCodeError(flag, e.msg)
            }
        }
        model?.getSystemConfig(code)?.subscribe(apiObserver)
    }

    /**
     * Fetches one page with listMachinesPaged and reports through the showMachineList callbacks.
     */
    override fun getUserMachineInfoList(pageNum: Int) {
        val apiObserver = object : DefaultApiObserver<BaseResp<MachineListResponseBean>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(response: BaseResp<MachineListResponseBean>) {
                if (isSuccess(response)) {
                    view?.showMachineList(response.data)
                } else {
                    view?.showMachineListFailed(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?.showMachineListFailed(e.msg)
            }
        }

        model?.listMachinesPaged(pageNum)?.subscribe(apiObserver)
    }

    /**
     * Only this request shows a loading indicator. It appears on subscribe and is dismissed in
     * both onNext and onFailure before any result callback, so it closes on every reported
     * outcome.
     */
    override fun updateMachineStatus(id: Long, status: Int) {
        val apiObserver = object : DefaultApiObserver<BaseResp<String>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                view?.showLoading()
            }

            override fun onNext(response: BaseResp<String>) {
                view?.dismissLoading()
                if (isSuccess(response)) {
                    // The success callback echoes the requested id and status, because the
                    // BaseResp<String> body is not passed on.
                    view?.showUpdateMachineStatusSuccess(id, status)
                } else {
                    view?.showUpdateMachineStatusFailed(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?.dismissLoading()
                view?.showUpdateMachineStatusFailed(e.msg)
            }
        }
        model?.updateMachineStatus(id, status)?.subscribe(apiObserver)
    }

    /**
     * The return type is nullable, but this always returns a new AuthModel.
     */
    override fun createModel(): AuthModel? {
        return AuthModel()
    }

}
