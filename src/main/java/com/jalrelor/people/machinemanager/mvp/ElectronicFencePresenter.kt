/*
 * Drives the electronic-fence screen. Each public method asks the FenceModelImpl made by
 * createModel for an Observable and subscribes an anonymous DefaultApiObserver that turns the
 * BaseResp into a view call. Every observer passes its Disposable to addDisposable in onSubscribe,
 * after super.onSubscribe. A response that passes isSuccess sends its data to the view; a failing
 * response or an ApiException sends its msg to an error callback instead. When model is null, the
 * safe calls skip the request and the view gets no callback at all.
 */
package com.jalrelor.people.machinemanager.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.machinemanager.bean.ElectronicFencesBean
import com.jalrelor.people.machinemanager.bean.FenceDataBean
import io.reactivex.disposables.Disposable

class ElectronicFencePresenter : BasePresenter<ElectronicFenceContract.FenceView, FenceModelImpl>(), ElectronicFenceContract.FencePresenter {

    /**
     * Fence list errors go to showDetailError, whether they come from the response or from an
     * ApiException, and this request shows no loading indicator.
     */
    override fun queryFences(machineId: Long?, orderId: Long?) {
        model?.requestFences(machineId, orderId)?.subscribe(object : DefaultApiObserver<BaseResp<List<ElectronicFencesBean>>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(response: BaseResp<List<ElectronicFencesBean>>) {
                if (isSuccess(response)) {
                    view?.showFenceList(response.data)
                } else {
                    view?.showDetailError(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?.showDetailError(e.msg)
            }

        })
    }


    override fun deleteFence(fenceId: Long?) {
        model?.requestDeleteFence(fenceId)?.subscribe(object : DefaultApiObserver<BaseResp<String>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                // Loading is shown once the subscription is in place and dismissed in both onNext
                // and onFailure, so either ending clears it.
                view?.showLoading()
            }

            override fun onNext(response: BaseResp<String>) {
                view?.dismissLoading()
                if (isSuccess(response)) {
                    // Reports the fenceId this method was called with, not anything read from the
                    // response, whose String data is ignored.
                    view?.onFenceDeleted(fenceId)
                } else {
                    view?.onError(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?.onError(e.msg)
                view?.dismissLoading()
            }
        })
    }


    /**
     * On success the server's returned ElectronicFencesBean goes to showFence; both failure paths
     * call onError and dismissLoading.
     */
    override fun saveFence(machineId: Long?, orderId: Long?, fenceBean: ElectronicFencesBean?) {
        model?.requestSaveFence(machineId, orderId, fenceBean)?.subscribe(object : DefaultApiObserver<BaseResp<ElectronicFencesBean>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(response: BaseResp<ElectronicFencesBean>) {
                view?.dismissLoading()
                if (isSuccess(response)) {
                    view?.showFence(response.data)
                } else {
                    view?.onError(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?.onError(e.msg)
                view?.dismissLoading()
            }

        })
    }

    override fun queryFenceData(machineId: Long?, orderId: Long?) {
        model?.requestFenceData(machineId, orderId)?.subscribe(object : DefaultApiObserver<BaseResp<FenceDataBean>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(response: BaseResp<FenceDataBean>) {
                if (isSuccess(response)) {
                    // defaults to 2 when the server sends no rule
                    var maxFenceSize = 2
                    // If data is null, the default of 2 stays and showMachineDetail receives null.
                    // If data has no rule, or the rule has no maxFenceSize, the elvis also gives
                    // 2. A rule with maxFenceSize 5 yields 5.
                    response.data?.let {
                        maxFenceSize = it.rule?.maxFenceSize ?: 2
                    }
                    view?.showMachineDetail(response.data?.data, maxFenceSize)
                } else {
                    view?.showListError(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?.showListError(e.msg)
            }
        })
    }

    override fun createModel(): FenceModelImpl {
        return FenceModelImpl()
    }
}
