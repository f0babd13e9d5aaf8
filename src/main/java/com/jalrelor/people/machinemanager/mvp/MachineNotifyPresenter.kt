/*
 * Connects the machine reminder screen to MachineNotifyModel: each public method builds a
 * DefaultApiObserver, asks the model for the matching request and subscribes it. Every observer
 * hands its Disposable to addDisposable in onSubscribe so BasePresenter can track the
 * subscription. Responses are split by isSuccess: on success the data goes to a view callback,
 * otherwise the response msg goes to an error callback, and onFailure passes ApiException.msg the
 * same way. The two form saves wrap the request in showLoading and dismissLoading, while the load
 * and the switch save show no loading state.
 */
package com.jalrelor.people.machinemanager.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.machinemanager.bean.MachineNotifyResponseBean
import io.reactivex.disposables.Disposable

class MachineNotifyPresenter :
    BasePresenter<MachineNotifyContract.View2, MachineNotifyModel>(),
    MachineNotifyContract.Presenter {


    override fun loadNotifySettings(machineId: Long?) {
        val observer = object : DefaultApiObserver<BaseResp<MachineNotifyResponseBean>>() {


            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)

            }

            override fun onFailure(e: ApiException) {
                getView()?.showError(e.msg)
            }

            override fun onNext(response: BaseResp<MachineNotifyResponseBean>) {
                if (isSuccess(response)) {
                    getView()?.showNotifySettings(response.data)
                } else {
                    getView()?.showError(response.msg)
                }
            }
        }

        // Safe calls mean a null model or a null Observable skips the request entirely, and the
        // view then receives no callback at all.
        model
            ?.requestNotifySettings(machineId)
            ?.subscribe(observer)
    }

    override fun saveBasicSettings(
        machineId: Long?,
        alertTypeId: Long?,
        isChecked: Boolean?
    ) {
        val observer = object : DefaultApiObserver<BaseResp<String>>() {

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)

            }

            override fun onFailure(e: ApiException) {
                // The failure path passes back alertTypeId and the requested isChecked along with
                // the message, letting the view identify the switch and the state it asked for;
                // for example, turning alert 3 on and failing reports (msg, 3, true).
                getView()?.onSwitchResult(e.msg, alertTypeId, isChecked)
            }

            override fun onNext(response: BaseResp<String>) {
                if (isSuccess(response)) {
                    // Success reports only alertTypeId; the String data in the response is not
                    // used.
                    getView()?.onAlertSaved(alertTypeId)
                } else {
                    getView()?.onSwitchResult(response.msg, alertTypeId, isChecked)
                }
            }
        }


        model
            ?.requestBasicSettings(machineId, alertTypeId, isChecked)
            ?.subscribe(observer)

    }


    override fun saveAbnormalDriving(
        machineId: Long?,
        data: MachineNotifyResponseBean.DataBean.AbnormalDrivingDtoBean
    ) {
        val observer =
            object : DefaultApiObserver<BaseResp<MachineNotifyResponseBean.DataBean.AbnormalDrivingDtoBean>>() {

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                    // Loading is shown at subscription, before any result arrives, and both onNext
                    // branches and onFailure dismiss it before reporting.
                    getView()?.showLoading()

                }

                override fun onFailure(e: ApiException) {
                    getView()?.dismissLoading()
                    getView()?.onError(e.msg)
                }

                override fun onNext(response: BaseResp<MachineNotifyResponseBean.DataBean.AbnormalDrivingDtoBean>) {
                    getView()?.dismissLoading()
                    if (isSuccess(response)) {
                        getView()?.showAbnormalDriving(response.data)
                    } else {
                        getView()?.onError(response.msg)
                    }
                }
            }


        model
            ?.requestAbnormalDriving(machineId, data)
            ?.subscribe(observer)

    }

    override fun saveSpeedLimit(
        machineId: Long?,
        speedlimitDtoBean: MachineNotifyResponseBean.DataBean.SpeedlimitDtoBean
    ) {
        val observer =
            object : DefaultApiObserver<BaseResp<MachineNotifyResponseBean.DataBean.SpeedlimitDtoBean>>() {

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                    // This uses the same loading pattern as saveAbnormalDriving; on success the
                    // view gets the SpeedlimitDtoBean from the response, not the one passed in.
                    getView()?.showLoading()

                }

                override fun onFailure(e: ApiException) {
                    getView()?.dismissLoading()
                    getView()?.onError(e.msg)
                }

                override fun onNext(response: BaseResp<MachineNotifyResponseBean.DataBean.SpeedlimitDtoBean>) {
                    getView()?.dismissLoading()
                    if (isSuccess(response)) {
                        getView()?.showSpeedLimit(response.data)
                    } else {
                        getView()?.onError(response.msg)
                    }
                }
            }


        model
            ?.requestSpeedLimit(machineId, speedlimitDtoBean)
            ?.subscribe(observer)

    }


    /**
     * Returns a new MachineNotifyModel on each call; the model holds no fields, so any instance
     * behaves the same.
     */
    override fun createModel(): MachineNotifyModel {
        return MachineNotifyModel()
    }


}
