/*
 * Loads a page of worker records and changes one worker's status through AuthModel, passing each
 * outcome to the attached view. Each call builds a one-off observer whose subscription goes to
 * addDisposable, so the base presenter holds it for disposal. A response counts as success only
 * when isSuccess accepts it. Otherwise its msg, or the message of an ApiException, goes to the
 * matching failure callback. The status update also shows a loading indicator on subscribe and
 * dismisses it on both outcomes.
 */
package com.jalrelor.people.authentication.mvp.work

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.authentication.bean.WorkerDetailBean
import com.jalrelor.people.authentication.mvp.AuthModel
import io.reactivex.disposables.Disposable

class WorkerPresenter : BasePresenter<UserCraftContract.UserCraftView, AuthModel>(),
        UserCraftContract.UserCraftPresenter {
    /**
     * When model is null, the safe call skips the request entirely and the view gets no callback.
     */
    override fun listUserCraftInfos(pageNum: Int) {
        val observer = object : DefaultApiObserver<BaseResp<List<WorkerDetailBean>>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                view?.showGetUserCraftInfosFailed(e.msg)
            }


            override fun onNext(response: BaseResp<List<WorkerDetailBean>>) {
                if (isSuccess(response)) {
                    view?.showGetUserCraftInfos(response.data)
                } else {
                    view?.showGetUserCraftInfosFailed(response.msg)
                }
            }

        }
        model?.listWorkers(pageNum)?.subscribe(observer)
    }

    override fun updateWorkerStatus(workerId: Long, status: Int) {
        val observer = object : DefaultApiObserver<BaseResp<String>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                view?.showLoading()
            }

            override fun onFailure(e: ApiException) {
                view?.dismissLoading()
                view?.showUpdateWorkerStatusFailed(e.msg)
            }

            override fun onNext(response: BaseResp<String>) {
                view?.dismissLoading()
                if (isSuccess(response)) {
                    // The view gets back the workerId and status that were sent, not values read
                    // from the response body.
                    view?.showUpdateWorkerStatusSuccess(workerId, status)
                } else {
                    view?.showUpdateWorkerStatusFailed(response.msg)
                }
            }

        }
        model?.updateCraftStatus(workerId, status)?.subscribe(observer)
    }

    override fun createModel(): AuthModel {
        return AuthModel()
    }
}
