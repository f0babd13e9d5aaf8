/*
 * Saves an introduction by subscribing to the model's Observable and turning each reply into a
 * view callback. A reply the success check accepts calls onSaveSucceeded. A reply it rejects, or a
 * transport failure, calls onSaveFailed with the message. The subscription is registered with the
 * base presenter for disposal.
 */
package com.jalrelor.people.loginmodule.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import io.reactivex.disposables.Disposable

class IntroductionPresenter : BasePresenter<IntroductionContract.View2, IntroductionModel>(),
    IntroductionContract.Presenter {
    override fun createModel(): IntroductionModel {
        return IntroductionModel()
    }

    override fun saveIntroduction(introduce: String) {
        mModel.saveIntroduction(introduce)
            .subscribe(object : DefaultApiObserver<BaseResp<Any>>() {
                override fun onNext(value: BaseResp<Any>) {
                    // A reply can arrive without transport errors and still fail the success
                    // check; its msg is then shown as the failure.
                    if (isSuccess(value)) {
                        view.onSaveSucceeded()
                    } else {
                        view.onSaveFailed(value.msg)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Registering the Disposable lets the base presenter cancel the request along
                    // with its other subscriptions.
                    addDisposable(d)
                }

                // Network or parsing errors come here instead of onNext, so the view hears exactly
                // one of the two outcomes per reply.
                override fun onFailure(apiException: ApiException) {
                    view.onSaveFailed(apiException.msg)
                }
            })
    }
}
