/*
 * Runs identity verification for an IdentityContract.View2. It subscribes to the model's request,
 * hands the Disposable to the base presenter, and reports the StringPair data or an error message
 * to the view. Unlike the face presenter, it shows no loading indicator.
 */
package com.jalrelor.people.aliface.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver

import app.holder.StringPair

import io.reactivex.disposables.Disposable

/**
 * 实名认证
 */
class IdentityPresenter : BasePresenter<IdentityContract.View2, IdentityModel>() {

    override fun createModel(): IdentityModel {
        return IdentityModel()
    }

    fun verifyIdentity(name: String, identifyCardNO: String, phoneNo: String, photo: String) {
        // With a null model, nothing is sent and the view gets no callback.
        model?.verifyIdentity(name, identifyCardNO, phoneNo, photo)
                ?.subscribe(object : DefaultApiObserver<BaseResp<StringPair>>() {

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        this@IdentityPresenter.addDisposable(d)
                    }

                    // A received response that fails isSuccess goes to onIdentifyError with the
                    // server msg. On success, data is passed on and may be null.
                    override fun onNext(response: BaseResp<StringPair>) {
                        if (isSuccess(response)) {
                            view?.onIdentifySuccess(response.data)
                        } else {
                            view?.onIdentifyError(response.msg)
                        }
                    }

                    override fun onFailure(e: ApiException) {
                        view?.onIdentifyError(e.msg)
                    }
                })
    }
}
