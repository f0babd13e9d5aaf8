/*
 * Drives the construction authentication screen. Each presenter call builds a DefaultApiObserver,
 * subscribes it to the matching model Observable, and turns the response into view callbacks.
 * onSubscribe registers the Disposable through addDisposable and, for every call except
 * recognition, shows loading. onNext dismisses loading, then uses isSuccess to choose the success
 * or failure callback. onFailure dismisses loading and passes the ApiException message on.
 */
package com.jalrelor.people.authentication.mvp.construction

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.authentication.bean.CompanyOcrBean
import com.jalrelor.people.authentication.bean.ConstructionCertificationBean
import io.reactivex.disposables.Disposable

class ConstructionPresenterImpl :BasePresenter<ConstructionContract.ConstructionView, ConstructionModelImpl>(),ConstructionContract.ConstructionPresenter {
    override fun recognizeCompanyName(url: String) {
        // Unlike the other observers, this one does not call showLoading in onSubscribe.
        val recognizeCompanyName = object : DefaultApiObserver<BaseResp<CompanyOcrBean>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
            override fun onNext(addressBaseRes: BaseResp<CompanyOcrBean>) {
                view?.dismissLoading()
                // When isSuccess is false, the view gets no callback at all. Only successful
                // recognition reaches the view.
                if (isSuccess(addressBaseRes)){
                    view?.getCompanyNameSuccess(addressBaseRes.data)
                }
            }

            // A transport or API failure only dismisses loading, and no error callback is made.
            override fun onFailure(e: ApiException) {
                view?.dismissLoading()
            }

        }
        // If model is null, the safe calls skip the request and the observer is never subscribed.
        model?.recognizeCompanyName(url)?.subscribe(recognizeCompanyName)
    }

    override fun addConstructionAuth(params: Map<String, Any?>) {
        val addConstructionAuth = object : DefaultApiObserver<BaseResp<Any>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                view?.showLoading()
            }
            override fun onNext(authBean: BaseResp<Any>) {
                view?.dismissLoading()
                // A response that arrives but fails isSuccess is reported with the server's msg.
                // Errors raised by the stream reach onFailure instead.
                if (isSuccess(authBean)){
                    view?.addOrUpdateAuthSuccess()
                }else{
                    view?.addOrUpdateAuthFailed(authBean.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?.dismissLoading()
                view?.addOrUpdateAuthFailed(e.msg)
            }
        }
        // Subscribing here is what triggers the request, because the model only builds the
        // Observable.
        model?.addConstructionAuth(params)?.subscribe(addConstructionAuth)
    }

    override fun updateConstructionAuth(params: Map<String, Any?>) {
        val updateConstructionAuth = object : DefaultApiObserver<BaseResp<Any>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                view?.showLoading()
            }
            override fun onNext(authBean: BaseResp<Any>) {
                view?.dismissLoading()
                if (isSuccess(authBean)){
                    // Update has its own pair of callbacks, so the view can tell it apart from add
                    // and submit.
                    view?.updateAuthStatusSuccess()
                }else{
                    view?.updateAuthStatusFailed(authBean.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?.dismissLoading()
                view?.updateAuthStatusFailed(e.msg)
            }
        }
        model?.updateConstructionAuth(params)?.subscribe(updateConstructionAuth)
    }

    override fun getConstructionAuthStatus(authType: Int) {
        val showAuthStatus = object : DefaultApiObserver<BaseResp<ConstructionCertificationBean>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                view?.showLoading()
            }
            override fun onNext(authBean: BaseResp<ConstructionCertificationBean>) {
                view?.dismissLoading()
                if (isSuccess(authBean)){
                    // The data can be null even on success, and the view callback accepts a
                    // nullable bean.
                    view?.showAuthStatusSuccess(authBean.data)
                }else{
                    view?.showAuthStatusFailed(authBean.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?.dismissLoading()
                view?.showAuthStatusFailed(e.msg)
            }
        }
        model?.getConstructionAuthStatus(authType)?.subscribe(showAuthStatus)
    }

    /**
     * Submit reports through the same addOrUpdateAuth callbacks as add, so the view cannot tell
     * which of the two finished.
     */
    override fun submitConstructionAuth(params: Map<String, Any?>) {
        val submitConstructionAuth = object : DefaultApiObserver<BaseResp<Any>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                view?.showLoading()
            }
            override fun onNext(authBean: BaseResp<Any>) {
                view?.dismissLoading()
                if (isSuccess(authBean)){
                    view?.addOrUpdateAuthSuccess()
                }else{
                    view?.addOrUpdateAuthFailed(authBean.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?.dismissLoading()
                view?.addOrUpdateAuthFailed(e.msg)
            }
        }
        model?.submitConstructionAuth(params)?.subscribe(submitConstructionAuth)
    }

    /**
     * Supplies the ConstructionModelImpl that the BasePresenter type argument requires.
     */
    override fun createModel(): ConstructionModelImpl {
       return ConstructionModelImpl()
    }
}
