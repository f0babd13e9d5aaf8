/*
 * Fetches a machine's authentication status, requests a recommended price and saves authentication
 * info through AuthModel, turning each reply into AuthStatusView callbacks. Each request builds an
 * observer that passes its Disposable to addDisposable on subscribe. A response that passes
 * isSuccess goes to the success callback, and any other response or an ApiException goes to a
 * failure callback. Only the save request drives the view's loading indicator. The view is read
 * through a safe call at every step, so results that arrive with no view attached are dropped.
 */
package com.jalrelor.people.authentication.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.authentication.bean.AuthInfoResponseBean
import com.jalrelor.people.authentication.bean.RequestRecommendPriceBean

import io.reactivex.disposables.Disposable

class AuthStatusPresenterImpl : BasePresenter<AuthStatusContract.AuthStatusView, AuthModel>(), AuthStatusContract.AuthStatusPresenter {

    override fun getAuthStatus() {
        // The start callback fires before subscribing, so it runs even when model is null and no
        // result callback follows.
        view?.showMachineAuthStatusInfoStart()
        val observer: DefaultApiObserver<BaseResp<AuthInfoResponseBean>> =
            object : DefaultApiObserver<BaseResp<AuthInfoResponseBean>>() {

                override fun onNext(response: BaseResp<AuthInfoResponseBean>) {
                    if (isSuccess(response)) {
                        view?.showMachineAuthStatusInfo(response.data)
                    } else {
                        view?.showMachineAuthStatusInfoFailed(response.msg)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onFailure(e: ApiException) {
                    view?.showMachineAuthStatusInfoFailed(e.msg)
                }
            }
        model?.getAuthInfo()?.subscribe(observer)
    }

    override fun recommendPrice(requestData: RequestRecommendPriceBean) {
        val observer: DefaultApiObserver<BaseResp<String>> =
            object : DefaultApiObserver<BaseResp<String>>() {

                override fun onNext(response: BaseResp<String>) {
                    if (isSuccess(response)) {
                        view?.showRecommendPriceInfo(response.data)
                        return
                    } else if(response.code==10000003||response.code==10000002){
                        view?.showRecommendPriceInfoFailedDialog(response.code==10000002,response.msg)
                    }else{
                        view?.showRecommendPriceInfoFailed(response.msg)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onFailure(e: ApiException) {
                    view?.showRecommendPriceInfoFailed(e.msg)
                }
            }
        model?.requestRecommendPrice(requestData)?.subscribe(observer)
    }

    override fun saveMachineAuthInfo() {
        val observer: DefaultApiObserver<BaseResp<String>> =
            object : DefaultApiObserver<BaseResp<String>>() {
                override fun onFailure(e: ApiException) {
                    // Loading is dismissed on both the failure path and the response path,
                    // matching the showLoading call in onSubscribe.
                    view?.dismissLoading()
                    view?.saveMachineAuthInfoSuccessFailed(e.msg)
                }

                override fun onNext(response: BaseResp<String>) {
                    view?.dismissLoading()
                    if (isSuccess(response)) {
                        view?.saveMachineAuthInfoSuccess()
                    } else {
                        view?.saveMachineAuthInfoSuccessFailed(response.msg)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                    view?.showLoading()
                }
            }
        // The save goes through refreshAuthStatus, and its string reply is used only for the
        // success check, never read as data.
        model?.refreshAuthStatus()?.subscribe(observer)
    }

    override fun createModel(): AuthModel {
        return AuthModel()
    }
}
