package com.jalrelor.people.authentication.mvp.work

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.authentication.bean.WorkerDetailBean
import com.jalrelor.people.authentication.mvp.AuthModel
import io.reactivex.disposables.Disposable

/**
 * Uses the same AuthModel as the worker auth presenter and binds every subscription in
 * onSubscribe.
 */
class WorkerStatusPresenterImpl:BasePresenter<WorkerStatusContract.WorkerStatusView, AuthModel>()
,WorkerStatusContract.WorkerStatusPresenter
{
    override fun updateWorkerStatus(craftId: Long, status: Int) {
        mModel?.updateCraftStatus(craftId, status)
            ?.subscribe(object : DefaultApiObserver<BaseResp<String>>(){
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    bindDisposable(d)
                    mView?.showLoading()
                }
                override fun onNext(response: BaseResp<String>) {
                    mView?.dismissLoading()
                    if (isSuccess(response)){
                        // This passes the request arguments rather than server data, so the view
                        // updates from what it asked for.
                        mView?.showUpdateWorkerStatusSuccess(craftId, status)
                    }else{
                        mView?.showUpdateWorkerStatusFailed(response.msg)
                    }
                }
                override fun onFailure(e: ApiException) {
                    mView?.dismissLoading()
                    mView?.showUpdateWorkerStatusFailed(e.msg)
                }
            })
    }

    override fun getUserCraftInfo(craftId: Long) {
        // No loading indicator is used here. The failure callback may receive a null server
        // message.
        mModel?.getWorkerDetail(craftId)
            ?.subscribe(object : DefaultApiObserver<BaseResp<WorkerDetailBean>>(){
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    bindDisposable(d)
                }
                override fun onNext(response: BaseResp<WorkerDetailBean>) {
                    if (isSuccess(response)){
                        mView?.showUserCraftInfoGet(response.data)
                    }else{
                        mView?.showUserCraftInfoGetFailed(response.msg)
                    }

                }
                override fun onFailure(e: ApiException) {
                    mView?.showUserCraftInfoGetFailed(e.msg)
                }
            })
    }

    // The return type is nullable, but this always returns a new instance.
    override fun createModel(): AuthModel? {
        return AuthModel()
    }
}
