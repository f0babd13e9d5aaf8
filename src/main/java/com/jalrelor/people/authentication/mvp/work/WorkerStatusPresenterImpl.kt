/*
 * Sends craft status updates and craft detail lookups through AuthModel and passes the results to
 * WorkerStatusView. Both methods register their subscription with addDisposable in onSubscribe and
 * check a delivered BaseResp with isSuccess. Their onFailure sends ApiException.msg to the same
 * failure callback.
 */
package com.jalrelor.people.authentication.mvp.work

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.authentication.bean.WorkerDetailBean
import com.jalrelor.people.authentication.mvp.AuthModel
import io.reactivex.disposables.Disposable

class WorkerStatusPresenterImpl:BasePresenter<WorkerStatusContract.WorkerStatusView, AuthModel>()
,WorkerStatusContract.WorkerStatusPresenter
{
    override fun updateWorkerStatus(craftId: Long, status: Int) {
        model?.updateCraftStatus(craftId, status)
            ?.subscribe(object : DefaultApiObserver<BaseResp<String>>(){
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                    // The loading indicator only appears once the request is subscribed, so
                    // nothing shows when model is null. Both result paths dismiss it.
                    view?.showLoading()
                }
                override fun onNext(response: BaseResp<String>) {
                    view?.dismissLoading()
                    if (isSuccess(response)){
                        // The response payload is not read. Success echoes the craftId and status
                        // from the call, and craftId lands in the view's machineId parameter.
                        view?.showUpdateWorkerStatusSuccess(craftId, status)
                    }else{
                        view?.showUpdateWorkerStatusFailed(response.msg)
                    }
                }
                override fun onFailure(e: ApiException) {
                    view?.dismissLoading()
                    view?.showUpdateWorkerStatusFailed(e.msg)
                }
            })
    }

    override fun getUserCraftInfo(craftId: Long) {
        // This lookup shows no loading indicator, so neither result path dismisses one.
        model?.getWorkerDetail(craftId)
            ?.subscribe(object : DefaultApiObserver<BaseResp<WorkerDetailBean>>(){
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }
                override fun onNext(response: BaseResp<WorkerDetailBean>) {
                    if (isSuccess(response)){
                        view?.showUserCraftInfoGet(response.data)
                    }else{
                        view?.showUserCraftInfoGetFailed(response.msg)
                    }

                }
                override fun onFailure(e: ApiException) {
                    view?.showUserCraftInfoGetFailed(e.msg)
                }
            })
    }

    // Declared as AuthModel?, though it always returns an instance.
    override fun createModel(): AuthModel? {
        return AuthModel()
    }
}
