/*
 * Fetches coin recharge details through CoinRechargeRepository and passes the outcome to the view,
 * showing a loading indicator while the request runs.
 */
package com.jalrelor.people.virtualmobile.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.virtualmobile.bean.CoinRechargeDetailBean

import io.reactivex.disposables.Disposable

class CoinRechargePresenterImpl : BasePresenter<CoinRechargeContract.CoinRechargeView, CoinRechargeRepository>()
    , CoinRechargeContract.CoinRechargePresenter {

    override fun fetchCoinRechargeDetail() {
        val observer = object : DefaultApiObserver<BaseResp<CoinRechargeDetailBean>>() {

            // A transport or API failure reports its message first and then hides the loading
            // indicator.
            override fun onFailure(e: ApiException) {
                view?.onError(e.msg)
                view?.dismissLoading()
            }

            override fun onNext(response: BaseResp<CoinRechargeDetailBean>) {
                view?.dismissLoading()
                // A response that fails isSuccess still ends loading first, then shows its msg as
                // an error instead of data.
                if (isSuccess(response)){
                    view?.showCoinRechargeDetail(response.data)
                }else{
                    view?.onError(response.msg)
                }

            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // The Disposable goes to addDisposable so the presenter keeps the subscription;
                // loading appears on subscribe, before any result arrives.
                addDisposable(d)
                view?.showLoading()
            }
        }

        // If model is null nothing subscribes, so no loading or callbacks happen.
        model?.requestCoinRechargeDetail()?.subscribe(observer)
    }

    override fun createModel(): CoinRechargeRepository {
        return CoinRechargeRepository()
    }

}
