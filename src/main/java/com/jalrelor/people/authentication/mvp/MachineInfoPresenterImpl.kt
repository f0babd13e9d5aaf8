/*
 * Drives the temporary machine-info step of authentication through AuthModel. It submits a map of
 * backup machine info, fetches UnGpsAuthBean data, loads machine detail by type id and requests a
 * recommended price. Every request registers its Disposable via addDisposable. A response passing
 * isSuccess goes to a success callback, and other responses or an ApiException go to a failure
 * path. Loading is shown for the backup-info submit and for price requests that carry a unit
 * price, and it is dismissed when those requests and the UnGpsAuth fetch complete.
 */
package com.jalrelor.people.authentication.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.authentication.bean.MachineDetailBean
import com.jalrelor.people.authentication.bean.RequestRecommendPriceBean
import com.jalrelor.people.authentication.bean.UnGpsAuthBean

import io.reactivex.disposables.Disposable

import java.util.HashMap

/**
 * 认证-机器临时信息
 */
class MachineInfoPresenterImpl : BasePresenter<MachineTempContract.MachineTempView, AuthModel>(), MachineTempContract.MachineTempPresenter {

    /**
     * params is sent as given; nothing here checks its keys or values.
     */
    override fun insertMachineBakInfo(params: HashMap<String, Any>) {
        val observer: DefaultApiObserver<BaseResp<String>> =
            object : DefaultApiObserver<BaseResp<String>>() {
                override fun onFailure(e: ApiException) {
                    view?.dismissLoading()
                    view?.insertMachineBakInfoFailed(e.msg)
                }

                override fun onNext(response: BaseResp<String>) {
                    view?.dismissLoading()
                    if (isSuccess(response)) {
                        view?.insertMachineBakInfoSuccess()
                    } else {
                        view?.insertMachineBakInfoFailed(response.msg)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                    view?.showLoading()
                }
            }
        // If model is null, no request runs and the view gets neither a result callback nor
        // dismissLoading.
        model?.insertMachineBakInfo(params)?.subscribe(observer)

    }

    override fun getUnGpsAuth() {
        val observer: DefaultApiObserver<BaseResp<UnGpsAuthBean>> =
            object : DefaultApiObserver<BaseResp<UnGpsAuthBean>>() {
                override fun onFailure(e: ApiException) {
                    view?.dismissLoading()
                    // Both failure paths of this request go to the generic onError instead of a
                    // dedicated callback.
                    view?.onError(e.msg)
                }

                override fun onNext(response: BaseResp<UnGpsAuthBean>) {
                    view?.dismissLoading()
                    if (isSuccess(response)) {
                        view?.showVerifyNoGPSAuthentication(response.data)
                    } else {
                        view?.onError(response.msg)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }
            }
        model?.getUnGpsAuth()?.subscribe(observer)
    }

    override fun getMachineTemp(typeId: Int) {
        val observer: DefaultApiObserver<BaseResp<MachineDetailBean>> =
            object : DefaultApiObserver<BaseResp<MachineDetailBean>>() {

                override fun onNext(response: BaseResp<MachineDetailBean>) {
                    if (isSuccess(response)) {
                        view?.showMachineTempInfo(response.data)
                    } else {
                        view?.showMachineTempInfoFailed(response.msg)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onFailure(e: ApiException) {
                    view?.showMachineTempInfoFailed(e.msg)
                }
            }
        // The type id is passed to the model's getMachineDetail, and the resulting
        // MachineDetailBean is shown as temporary machine info.
        model?.getMachineDetail(typeId)?.subscribe(observer)
    }

    override fun recommendPrice(requestData: RequestRecommendPriceBean) {
        // Loading appears only when a unit price is set; for example, a request with a null
        // unitPrice runs without an indicator, yet dismissLoading still runs on every outcome
        // below.
        if(requestData.unitPrice!=null){
            view?.showLoading()
        }
        val observer: DefaultApiObserver<BaseResp<String>> =
            object : DefaultApiObserver<BaseResp<String>>() {
                override fun onFailure(e: ApiException) {
                    view?.dismissLoading()
                    view?.showRecommendPriceInfoFailed(e.msg)
                }

                override fun onNext(response: BaseResp<String>) {
                    view?.dismissLoading()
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
            }
        model?.requestRecommendPrice(requestData)?.subscribe(observer)
    }

    override fun createModel(): AuthModel {
        return AuthModel()
    }
}
