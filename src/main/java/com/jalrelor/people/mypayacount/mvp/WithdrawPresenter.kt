/*
 * Drives withdrawal-related screens through PayAccountRepository and PayAccountContract.View2:
 * binding a card, and loading the bank account, bank card lists and balance. Every method follows
 * one pattern: subscribe a DefaultApiObserver to the model's Observable, pass its Disposable to
 * addDisposable, and send a response that passes isSuccess to a success callback. A failing
 * response and an ApiException both go to an error callback carrying msg. A null model skips the
 * request, a null view drops the result, and nothing orders one request after another.
 */
package com.jalrelor.people.mypayacount.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.mypayacount.bean.BalanceBean
import com.jalrelor.people.mypayacount.bean.BankZfbBean
import com.jalrelor.people.mypayacount.bean.WithdrawMoneyBean
import io.reactivex.disposables.Disposable

/**
 * 提现Presenter
 */
class WithdrawPresenter : BasePresenter<PayAccountContract.View2, PayAccountRepository>() {

    /**
     * Override that supplies a new PayAccountRepository as this presenter's model.
     */
    override fun createModel(): PayAccountRepository {
        return PayAccountRepository()
    }

    /**
     * 提现
     */
    fun withdraw(cardNo:String,mobile:String) {
        // The withdraw action sends cardNo and mobile through model.bindCard and reports back
        // through the bind-card callbacks. Only whether isSuccess holds is used; the
        // WithdrawMoneyBean in the response is never read.
        model?.bindCard(cardNo,mobile)?.apply {

            subscribe(object : DefaultApiObserver<BaseResp<WithdrawMoneyBean>>() {
                // super.onSubscribe runs first so DefaultApiObserver keeps its own subscribe
                // handling before the Disposable is registered with the presenter.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onNext(resp: BaseResp<WithdrawMoneyBean>) {
                    if (isSuccess(resp)) {
                        view?.onBindCardSuccess()
                    } else {
                        view?.onBindCardError(resp.msg)
                    }
                }

                override fun onFailure(e: ApiException) {
                    view?.onBindCardError(e.msg)
                }
            })
        }
    }

    /**
     * 获取支付宝账号信息
     */
    fun loadAlipayAccount() {
        // The Alipay-account load reads model.loadBankAccount and delivers a single BankZfbBean to
        // onBankAccountLoaded.
        model?.loadBankAccount()?.apply {
            subscribe(object : DefaultApiObserver<BaseResp<BankZfbBean>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onNext(resp: BaseResp<BankZfbBean>) {
                    if (isSuccess(resp)) {
                        view?.onBankAccountLoaded(resp.data)
                    } else {
                        view?.onBankAccountError(resp.msg)
                    }
                }

                override fun onFailure(e: ApiException) {
                    view?.onBankAccountError(e.msg)
                }
            })
        }
    }

    /**
     * 加载银行卡列表
     */
    fun loadBankCards() {
        model?.loadBankCardList()?.apply {
            subscribe(object : DefaultApiObserver<BaseResp<List<BankZfbBean>>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onNext(resp: BaseResp<List<BankZfbBean>>) {
                    if (isSuccess(resp)) {
                        // Errors here go to the generic showMessage, not to a list-specific
                        // callback as in setDefaultBankCard.
                        view?.showBankCards(resp.data)
                    } else {
                        view?.showMessage(resp.msg)
                    }
                }

                override fun onFailure(e: ApiException) {
                    view?.showMessage(e.msg)
                }
            })
        }
    }

    /**
     * 按是否默认加载银行卡列表
     */
    fun setDefaultBankCard(isDefault: String) {
        // isDefault is passed as a string to loadBankCards, and the list goes to onBankCardsLoaded
        // rather than showBankCards, so the two card loads update different view callbacks.
        model?.loadBankCards(isDefault)?.apply {
            subscribe(object : DefaultApiObserver<BaseResp<List<BankZfbBean>>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onNext(resp: BaseResp<List<BankZfbBean>>) {
                    if (isSuccess(resp)) {
                        view?.onBankCardsLoaded(resp.data)
                    } else {
                        view?.onBankCardsError(resp.msg)
                    }
                }

                override fun onFailure(e: ApiException) {
                    view?.onBankCardsError(e.msg)
                }
            })
        }
    }

    /**
     * 加载余额信息
     */
    fun loadBalance() {
        model?.loadBalance()?.apply {
            subscribe(object : DefaultApiObserver<BaseResp<BalanceBean>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onNext(resp: BaseResp<BalanceBean>) {
                    if (isSuccess(resp)) {
                        view?.onBalanceLoaded(resp.data)
                    } else {
                        view?.onBalanceError(resp.msg)
                    }
                }

                override fun onFailure(e: ApiException) {
                    // onBalanceError gets the server msg on a failed response and the exception's
                    // msg here, so both kinds of error share one callback.
                    view?.onBalanceError(e.msg)
                }
            })
        }
    }
}
