/*
 * Runs three requests for a machine management view: updating a machine's details, deleting a
 * machine and querying craftsman certification. Each method builds a DefaultApiObserver,
 * subscribes it to the matching repository Observable and routes the result to the view. A
 * BaseResp that passes isSuccess goes to the success callback, one that fails sends its msg to the
 * error callback, and an ApiException sends e.msg to the same error callback. Each subscription is
 * registered with addDisposable so the base presenter can dispose of it.
 */
package com.jalrelor.people.authentication.mvp.certification

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.authentication.bean.CraftsmanCertificationResultBean
import io.reactivex.disposables.Disposable

class MachinePresenter :
    BasePresenter<MachineManageContract.MachineManageView, MachineManageRepository>() ,
    MachineManageContract.MachineManagePresenter
{
    override fun updateMachineDetail(params: MutableMap<String, *>) {
        val disposableObserver = object : DefaultApiObserver<BaseResp<String>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Registered at subscription time, so this request is disposed along with the
                // presenter's other subscriptions.
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<String>) {
                if (isSuccess(t)) {
                    view?.updateMachineDetailSuccess()
                } else {
                    view?.updateMachineDetailError(t.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?.updateMachineDetailError(e.msg)
            }
        }
        // With a null model the safe call skips the request, and the view gets neither callback.
        model?.updateMachineDetail(params)?.subscribe(disposableObserver)
    }

    override fun deleteMachine(id: Long) {
        val disposableObserver = object :DefaultApiObserver<BaseResp<String>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<String>) {
                if (isSuccess(t)){
                    // The id comes from this method's argument, not from the response, so the view
                    // learns which machine was removed.
                    view?.delMachineSuccess(id)
                }else{
                    view?.delMachineError(t.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?.delMachineError(e.msg)
            }

        }

        model?.deleteMachine(id)?.subscribe(disposableObserver)
    }

    override fun queryCraftsmanCertification(map: MutableMap<String, *>) {
        object : DefaultApiObserver<BaseResp<CraftsmanCertificationResultBean>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<CraftsmanCertificationResultBean>) {
                if (isSuccess(t)) {
                    view.machineTypeMachineSuccess(t.data)
                } else {
                    view?.machineTypeMachineError(t.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?.machineTypeMachineError(e.msg)
            }
        }.also {
            getModel().queryCraftsmanCertification(map).subscribe(it)
        }
    }

    override fun createModel(): MachineManageRepository {
        return MachineManageRepository()
    }
}
