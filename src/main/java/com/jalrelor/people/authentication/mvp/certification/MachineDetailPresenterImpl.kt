/*
 * Presents machine detail: it loads one machine by id and changes a machine's status through
 * MachineDetailRepository, passing each outcome to the view. Calls go through model?. and view?.,
 * so nothing is requested when there is no model, and results are dropped when there is no view.
 * Each subscription is handed to addDisposable as it starts.
 */
package com.jalrelor.people.authentication.mvp.certification

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.authentication.bean.MachineDetailBean
import io.reactivex.disposables.Disposable

class MachineDetailPresenterImpl : BasePresenter<MachineDetailContract.MachineDetailView
        ,MachineDetailRepository>(),MachineDetailContract.MachineDetailPresenter {
    override fun loadMachineDetail(id : Long) {
        model?.fetchMachineDetail(id)?.subscribe(object :DefaultApiObserver<BaseResp<MachineDetailBean>>(){
            override fun onNext(t: BaseResp<MachineDetailBean>) {
                if (isSuccess(t)){
                    view?.showMachineDetail(t.data)
                }else{
                    view?.showMachineDetailFailed(t.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?.showMachineDetailFailed(e.msg)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        })
    }

    override fun updateMachineStatus(machineId: Long, status: Int) {
        model?.updateMachineStatus(machineId,status)?.subscribe(object
            : DefaultApiObserver<BaseResp<String>>() {
            override fun onNext(t: BaseResp<String>) {
                // Loading is shown in onSubscribe and closed here and in onFailure before any
                // result callback, so both paths end the indicator.
                view?.dismissLoading()
                if (isSuccess(t)){
                    // machineId and status are the method arguments captured by the observer, not
                    // values from the response.
                    view?.showUpdateMachineStatusSuccess(machineId,status)
                }else{
                    view?.showUpdateMachineStatusFailed(t.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?.dismissLoading()
                view?.showUpdateMachineStatusFailed(e.msg)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                view?.showLoading()
            }
        })

    }

    override fun createModel(): MachineDetailRepository {
        return MachineDetailRepository()
    }

}
