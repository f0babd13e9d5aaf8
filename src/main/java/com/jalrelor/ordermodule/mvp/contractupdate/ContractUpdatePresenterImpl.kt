/*
 * Connects the help-pay view to ContractUpdateModelImpl. Each submit method subscribes to the
 * matching model request and maps the outcome onto the view's two callbacks. The GjrHelpPayBean
 * payload is never forwarded. The model comes from createModel, and each subscription is handed to
 * addDisposable.
 */
package com.jalrelor.ordermodule.mvp.contractupdate

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.ordermodule.bean.GjrHelpPayBean
import io.reactivex.disposables.Disposable

class ContractUpdatePresenterImpl : BasePresenter<ContractUpdateContract.ContractUpdateView, ContractUpdateModelImpl>(),
    ContractUpdateContract.ContractUpdatePresenter {

    override fun createModel(): ContractUpdateModelImpl {
        return ContractUpdateModelImpl()
    }

    /**
     * 工匠帮付
     */
    fun submitItemHelpPay(itemId: Int, orderType: String, tradeType: String, url: String) {
        // A response that fails isSuccess and an ApiException both end in onHelpPayFailure, so the
        // view cannot tell a server rejection from a transport failure.
        getModel().requestItemHelpPay(itemId, orderType, tradeType, url).subscribe(object : DefaultApiObserver<BaseResp<GjrHelpPayBean>>() {
            override fun onNext(response: BaseResp<GjrHelpPayBean>) {
                if (isSuccess(response)) {
                    getView().onHelpPaySuccess()
                } else {
                    getView().onHelpPayFailure()
                }
            }

            override fun onFailure(e: ApiException) {
                getView().onHelpPayFailure()
            }

            // super.onSubscribe runs first so DefaultApiObserver keeps its own subscribe handling.
            // Only then is the disposable registered with the presenter.
            override fun onSubscribe(disposable: Disposable) {
                super.onSubscribe(disposable)
                addDisposable(disposable)
            }
        })

    }

    /**
     * 变更工匠帮付
     */
    fun submitChangeHelpPay(changeId: String, orderType: String, ossUrl: String) {
        // Uses the same mapping as submitItemHelpPay, but for the change request.
        getModel().requestChangeHelpPay(changeId, orderType, ossUrl).subscribe(object : DefaultApiObserver<BaseResp<GjrHelpPayBean>>() {
            override fun onNext(response: BaseResp<GjrHelpPayBean>) {
                if (isSuccess(response)) {
                    getView().onHelpPaySuccess()
                } else {
                    getView().onHelpPayFailure()
                }
            }

            override fun onFailure(e: ApiException) {
                getView().onHelpPayFailure()
            }

            override fun onSubscribe(disposable: Disposable) {
                super.onSubscribe(disposable)
                addDisposable(disposable)
            }
        })

    }
}
