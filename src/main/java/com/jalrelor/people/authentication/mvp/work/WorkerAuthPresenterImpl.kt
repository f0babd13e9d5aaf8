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
 * Every request goes through AuthModel and registers its subscription with bindDisposable in
 * onSubscribe.
 */
class WorkerAuthPresenterImpl:BasePresenter<WorkerAuthContract.WorkerAuthView, AuthModel>()
,WorkerAuthContract.WorkerAuthPresenter{
    /**
     * Sends firstCraftTypeId to deleteFirstCraftType. The response string is never read; only
     * success or failure reaches the view.
     */
    override fun saveUserCraftInfo(firstCraftTypeId: Long) {
        mModel?.deleteFirstCraftType(firstCraftTypeId)
            ?.subscribe(object : DefaultApiObserver<BaseResp<String>>(){
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    bindDisposable(d)
                    // Loading is shown from onSubscribe, so nothing appears when mModel is null.
                    // Both result paths dismiss it.
                    mView?.showLoading()
                }

                override fun onNext(response: BaseResp<String>) {
                    mView?.dismissLoading()
                    if (isSuccess(response)){
                        mView?.showSaveUserCraftInfoSuccess()
                    }else{
                        mView?.showSaveUserCraftInfoFailed(response.msg)
                    }
                }

                override fun onFailure(e: ApiException) {
                    mView?.dismissLoading()
                    mView?.showSaveUserCraftInfoFailed(e.msg)
                }
            })
    }

    override fun getWorkerAuthStatus(firstCraftTypeId: Long) {
        // This fires even when mModel is null, and in that case no result callback follows.
        mView?.showWorkerAuthStatusInfoStart()
        mModel?.getAuthInfoForCraft(firstCraftTypeId)
            ?.subscribe(object : DefaultApiObserver<BaseResp<AuthInfoResponseBean>>(){
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    bindDisposable(d)
                }
                // No loading indicator is shown or dismissed for this request.
                override fun onNext(response: BaseResp<AuthInfoResponseBean>) {
                    if (isSuccess(response)){
                        mView?.showWorkerAuthStatusInfo(response.data)
                    }else{
                        mView?.showWorkerAuthStatusInfoFailed(response.msg)
                    }
                }
                override fun onFailure(e: ApiException) {
                    mView?.showWorkerAuthStatusInfoFailed(e.msg)
                }
            })
    }

    override fun requestRecommendPrice(requestData: RequestRecommendPriceBean) {
        // Loading is shown only when a unit price is set, but every result calls dismissLoading.
        // So a dismiss can arrive without a matching show.
        if (requestData.unitPrice != null) mView?.showLoading()
        mModel?.requestRecommendPrice(requestData)
            ?.subscribe(object : DefaultApiObserver<BaseResp<String>>(){
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    bindDisposable(d)
                }
                override fun onNext(response: BaseResp<String>) {
                    mView?.dismissLoading()
                    if (isSuccess(response)){
                        mView?.showRecommendPriceInfo(response.data)
                    }else{
                        // Codes 10000002 and 10000003 open the dialog, with priceIsHigh true only
                        // for 10000002. Any other failure code uses the plain failure callback.
                        when(response.code){
                            10000003,10000002 -> mView?.showRecommendPriceInfoFailedDialog(response.code == 10000002, response.msg)
                            else -> mView?.showRecommendPriceInfoFailed(response.msg)
                        }
                    }
                }
                // Network errors never take the dialog path.
                override fun onFailure(e: ApiException) {
                    mView?.dismissLoading()
                    mView?.showRecommendPriceInfoFailed(e.msg)
                }
            })
    }

    override fun createModel(): AuthModel {
        return AuthModel()
    }
}
