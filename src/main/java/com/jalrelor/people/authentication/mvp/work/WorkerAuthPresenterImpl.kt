/*
 * Runs the three worker-auth requests against AuthModel and turns each response into
 * WorkerAuthView callbacks. Each method subscribes a DefaultApiObserver. Its onNext checks a
 * delivered BaseResp with isSuccess and calls either the success callback or a failure callback
 * carrying response.msg, while onFailure sends ApiException.msg to that same failure callback.
 * Loading is handled differently in each method: saveUserCraftInfo shows it on subscribe,
 * requestRecommendPrice shows it only when a unit price is set, and getWorkerAuthStatus uses its
 * own start callback instead.
 */
package com.jalrelor.people.authentication.mvp.work

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.authentication.bean.AuthInfoResponseBean
import com.jalrelor.people.authentication.bean.RequestRecommendPriceBean
import com.jalrelor.people.authentication.mvp.AuthModel
import io.reactivex.disposables.Disposable

/**
 * Every request goes through AuthModel and registers its subscription with addDisposable in
 * onSubscribe.
 */
class WorkerAuthPresenterImpl:BasePresenter<WorkerAuthContract.WorkerAuthView, AuthModel>()
,WorkerAuthContract.WorkerAuthPresenter{
    /**
     * Delegates to deleteFirstCraftType on the model with the given first craft type id. Only the
     * success of the String response is checked, and its payload is never read.
     */
    override fun saveUserCraftInfo(firstCraftTypeId: Long) {
        model?.deleteFirstCraftType(firstCraftTypeId)
            ?.subscribe(object : DefaultApiObserver<BaseResp<String>>(){
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                    // Loading is shown from onSubscribe, so nothing appears when model is null.
                    // Both result paths dismiss it.
                    view?.showLoading()
                }

                override fun onNext(response: BaseResp<String>) {
                    view?.dismissLoading()
                    if (isSuccess(response)){
                        view?.showSaveUserCraftInfoSuccess()
                    }else{
                        view?.showSaveUserCraftInfoFailed(response.msg)
                    }
                }

                override fun onFailure(e: ApiException) {
                    view?.dismissLoading()
                    view?.showSaveUserCraftInfoFailed(e.msg)
                }
            })
    }

    override fun getWorkerAuthStatus(firstCraftTypeId: Long) {
        // This fires even when model is null, and in that case no result callback follows.
        view?.showWorkerAuthStatusInfoStart()
        model?.getAuthInfoForCraft(firstCraftTypeId)
            ?.subscribe(object : DefaultApiObserver<BaseResp<AuthInfoResponseBean>>(){
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }
                // No dismissLoading call appears on this path, because getWorkerAuthStatus never
                // shows a loading indicator.
                override fun onNext(response: BaseResp<AuthInfoResponseBean>) {
                    if (isSuccess(response)){
                        view?.showWorkerAuthStatusInfo(response.data)
                    }else{
                        view?.showWorkerAuthStatusInfoFailed(response.msg)
                    }
                }
                override fun onFailure(e: ApiException) {
                    view?.showWorkerAuthStatusInfoFailed(e.msg)
                }
            })
    }

    override fun requestRecommendPrice(requestData: RequestRecommendPriceBean) {
        // A null unitPrice skips the loading indicator, but both result paths below call
        // dismissLoading whatever the unitPrice was.
        if (requestData.unitPrice != null) view?.showLoading()
        model?.requestRecommendPrice(requestData)
            ?.subscribe(object : DefaultApiObserver<BaseResp<String>>(){
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }
                override fun onNext(response: BaseResp<String>) {
                    view?.dismissLoading()
                    if (isSuccess(response)){
                        view?.showRecommendPriceInfo(response.data)
                    }else{
                        // For a failed response, codes 10000002 and 10000003 open the dialog
                        // variant. Code 10000002 passes priceIsHigh = true and 10000003 passes
                        // false. Any other code goes to showRecommendPriceInfoFailed.
                        when(response.code){
                            10000003,10000002 -> view?.showRecommendPriceInfoFailedDialog(response.code == 10000002, response.msg)
                            else -> view?.showRecommendPriceInfoFailed(response.msg)
                        }
                    }
                }
                override fun onFailure(e: ApiException) {
                    view?.dismissLoading()
                    view?.showRecommendPriceInfoFailed(e.msg)
                }
            })
    }

    /**
     * Returns a non-null AuthModel, though the methods above still reach it through model?.
     */
    override fun createModel(): AuthModel {
        return AuthModel()
    }
}
