/*
 * Drives the payment screens by subscribing to PaymentModelImpl's Observables and turning each
 * outcome into view calls. Every subscription registers its Disposable through addDisposable, and
 * every result path dismisses loading before branching on isSuccess. The three requests differ in
 * which view callback receives a rejected response, and loadCoinRecharge never shows the loading
 * indicator itself.
 */
package com.jalrelor.people.paymodule.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.paymodule.bean.CoinOrderInfoBean
import com.jalrelor.people.paymodule.bean.CoinRechargeInfoBean
import com.jalrelor.people.paymodule.bean.GjrPayParamsBean
import com.jalrelor.people.paymodule.bean.PayInfoBean
import io.reactivex.disposables.Disposable

class PaymentPresenterImpl : BasePresenter<PaymentContract.PaymentView,
        PaymentModelImpl>(), PaymentContract.PaymentPresenter {

    override fun createOrder(vipId: Long) {
        // model and view are nullable, so when either is absent the request or the callback is
        // silently skipped.
        model?.createOrder(vipId)
            ?.subscribe(object : DefaultApiObserver<BaseResp<CoinOrderInfoBean>>() {
                override fun onNext(response: BaseResp<CoinOrderInfoBean>) {
                    view?.dismissLoading()
                    // A response that arrives but is rejected by isSuccess is shown as a toast
                    // rather than a network error, so the screen stays usable.
                    if (isSuccess(response)) {
                        view?.navigateToPay(response.data)
                    } else view?.showToast(response.msg)
                }

                override fun onFailure(e: ApiException) {
                    view?.dismissLoading()
                    view?.showNetError(e.msg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                    // Loading appears as soon as the request starts, and both onNext and onFailure
                    // hide it again.
                    view?.showLoading()
                }
            })
    }

    override fun doPay(payParams: GjrPayParamsBean) {
        model?.doPay(payParams)
            ?.subscribe(object : DefaultApiObserver<BaseResp<PayInfoBean>>() {
                override fun onNext(response: BaseResp<PayInfoBean>) {
                    view?.dismissLoading()
                    // Here a rejected response goes to onError rather than showToast, unlike in
                    // createOrder.
                    if (isSuccess(response)) {
                        view?.showPayInfo(response.data)
                    } else view?.onError(response.msg)
                }

                override fun onFailure(e: ApiException) {
                    view?.dismissLoading()
                    view?.onError(e.msg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                    view?.showLoading()
                }
            })
    }

    override fun loadCoinRecharge() {
        model?.loadCoinRecharge()
            ?.subscribe(object : DefaultApiObserver<BaseResp<CoinRechargeInfoBean>>() {
                override fun onNext(response: BaseResp<CoinRechargeInfoBean>) {
                    view?.dismissLoading()
                    if (isSuccess(response)) {
                        view?.showCoinRechargeInfo(response.data)
                    } else view?.showNetError(response.msg)
                }

                override fun onFailure(e: ApiException) {
                    view?.dismissLoading()
                    view?.showNetError(e.msg)
                }

                // There is no showLoading here; CoinRechargeUI calls showNetLoading in initView
                // before the first load.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }
            })
    }

    override fun createModel() = PaymentModelImpl()
}
