/*
 * Drives the two face verification steps for a View2. Each method subscribes to the model's
 * observable, hands the Disposable to the base presenter and shows a loading indicator. On a
 * response or a failure it dismisses the indicator and routes the outcome to the view's init or
 * verify callback. The String data of a successful init reaches the view as certifyId, the same
 * parameter that describeFaceVerify takes.
 */
package com.jalrelor.people.aliface.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver

import io.reactivex.disposables.Disposable

/**
 * 人脸认证
 */
class FaceVerifyPresenter : BasePresenter<FaceVerifyContract.View2, FaceVerifyModel>(),
        FaceVerifyContract.Presenter {

    override fun createModel(): FaceVerifyModel {
        return FaceVerifyModel()
    }

    override fun initFaceVerify(metaInfo: String) {
        // If model is null, nothing is sent and the view gets no callback.
        model?.initFaceVerify(metaInfo)?.subscribe(
                object : DefaultApiObserver<BaseResp<String>>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // The subscription goes to the base presenter's addDisposable so that it
                        // can be disposed there.
                        this@FaceVerifyPresenter.addDisposable(d)
                        view?.showLoading()
                    }

                    override fun onNext(response: BaseResp<String>) {
                        // Loading is dismissed before the branch, so both outcomes of a received
                        // response clear it.
                        view?.dismissLoading()
                        // A response that arrives but fails isSuccess is reported with the
                        // server's msg, not through onFailure.
                        if (isSuccess(response)) {
                            view?.onInitSuccess(response.data)
                        } else {
                            view?.onInitError(response.msg)
                        }
                    }

                    // Errors that DefaultApiObserver delivers as ApiException reach the view
                    // through the same onInitError as a rejected response.
                    override fun onFailure(e: ApiException) {
                        view?.dismissLoading()
                        view?.onInitError(e.msg)
                    }
                }
        )
    }

    override fun describeFaceVerify(certifyId: String) {
        model?.describeFaceVerify(certifyId)?.subscribe(
                object : DefaultApiObserver<BaseResp<String>>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        this@FaceVerifyPresenter.addDisposable(d)
                        view?.showLoading()
                    }

                    override fun onNext(response: BaseResp<String>) {
                        view?.dismissLoading()
                        if (isSuccess(response)) {
                            // This step carries no payload, and response.data is ignored.
                            view?.onVerifySuccess()
                        } else {
                            view?.onVerifyError(response.msg)
                        }
                    }

                    override fun onFailure(e: ApiException) {
                        view?.dismissLoading()
                        view?.onVerifyError(e.msg)
                    }
                }
        )
    }
}
