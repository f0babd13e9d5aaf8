/*
 * Connects the index model to the index view. createModel returns a new NorsaNixIndexApiImpl,
 * which loadIndex reaches through model. loadIndex subscribes to its fetch and sends the outcome
 * to showIndexData or showIndexFailure.
 */
package com.jalrelor.ordermodule.mvp.norsanix

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.ordermodule.bean.NorsaNixIndexBean

import io.reactivex.disposables.Disposable

class NorsaNixIndexPresenterImpl : BasePresenter<NorsaNixIndexContract.NorsaNixIndexView, NorsaNixIndexApiImpl>(), NorsaNixIndexContract.NorsaNixIndexPresenter {

    override fun createModel(): NorsaNixIndexApiImpl = NorsaNixIndexApiImpl()

    fun loadIndex(id: Int) {
        model.fetchIndex(id).subscribe(object : DefaultApiObserver<BaseResp<NorsaNixIndexBean>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // super.onSubscribe runs first so DefaultApiObserver keeps its own handling, and
                // the Disposable is then registered with the presenter to track the subscription.
                addDisposable(d)
            }

            override fun onNext(response: BaseResp<NorsaNixIndexBean>) {
                // A response that isSuccess rejects and an error passed to onFailure both end in
                // showIndexFailure, so the view cannot tell them apart.
                if (isSuccess(response)) {
                    view.showIndexData(response.data)
                } else {
                    view.showIndexFailure()
                }
            }

            override fun onFailure(e: ApiException) {
                view.showIndexFailure()
            }
        })
    }
}
