/*
 * Runs each bank request through the model and routes the result to the view. Every observer
 * registers its Disposable through addDisposable in onSubscribe, so BasePresenter can cancel it. A
 * response failing isSuccess and an ApiException both end in a view error callback, but which
 * callback depends on the request. Nothing runs if getModel() returns null, and view calls are
 * skipped while view is null.
 */
package com.jalrelor.people.bank.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.bank.bean.BankDetailBean
import com.jalrelor.people.bank.bean.BankInfoBean
import io.reactivex.disposables.Disposable

class BankPresenterImpl : BasePresenter<BankContract.BankView, BankModelImpl>(),
    BankContract.BankPresenter {

    override fun loadBankList() {
        // For the bank list, both a rejected response and a failed request go to the generic
        // onError.
        getModel()?.getBankList()?.subscribe(object : DefaultApiObserver<BaseResp<List<BankInfoBean>>>() {
            override fun onNext(response: BaseResp<List<BankInfoBean>>) {
                if (isSuccess(response)) {
                    view?.showBankList(response.data)
                } else {
                    view?.onError(response.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                // super is called before addDisposable so the base observer's own onSubscribe
                // handling still runs.
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                view?.onError(e.msg)
            }
        })

    }

    override fun queryBankInfo(cardNo: String) {
        getModel()?.queryBankInfo(cardNo)?.subscribe(object : DefaultApiObserver<BaseResp<BankInfoBean>>() {
            override fun onNext(response: BaseResp<BankInfoBean>) {
                if (isSuccess(response)) {
                    view?.showBankInfo(response.data)
                } else {
                    // A rejected response passes true as the card-number flag, while onFailure
                    // passes false, so the view can tell a bad card number from a request failure.
                    view?.showCardNoError(response.msg,true)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                view?.showCardNoError(e.msg,false)
            }
        })

    }

    override fun loadBankAccounts() {
        getModel()?.getBankAccounts()
            ?.subscribe(object : DefaultApiObserver<BaseResp<List<BankDetailBean>>>() {
                override fun onNext(response: BaseResp<List<BankDetailBean>>) {
                    if (isSuccess(response)) {
                        // data may be null even on success, and showBankDetails accepts a nullable
                        // list.
                        view?.showBankDetails(response.data)
                    } else {
                        view?.onError(response.msg)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onFailure(e: ApiException) {
                    view?.onError(e.msg)
                }
            })
    }

    override fun bindBank(params: HashMap<String, Any?>) {
        getModel()?.bindBank(params)?.subscribe(object : DefaultApiObserver<BaseResp<String>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                // Only binding shows a loading indicator, and it appears at subscription, before
                // the request completes.
                view?.showLoading()
            }

            override fun onNext(response: BaseResp<String>) {
                // Loading is dismissed before branching, and onFailure dismisses it too, so both
                // outcomes close it.
                view?.dismissLoading()
                if (isSuccess(response)) {
                    view?.showBindSuccess()
                } else {
                    view?.showBindError(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?.dismissLoading()
                view?.showBindError(e.msg)
            }
        })
    }

    /**
     * Creates the BankModelImpl matching BasePresenter's second type argument.
     */
    override fun createModel() = BankModelImpl()

}
