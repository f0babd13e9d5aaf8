/*
 * Connects account-screen actions to their network requests and routes each outcome to the view.
 * Every public method builds an anonymous DefaultApiObserver and registers its Disposable through
 * addDisposable. It then subscribes that observer to the matching PayAccountModel call. A reply
 * that isSuccess accepts reaches a success callback, while a rejected reply or an ApiException
 * reaches an error callback with a nullable message. view and model are both accessed with safe
 * calls, so a missing model sends nothing and a missing view drops the result.
 */
package com.jalrelor.people.mypayacount.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.mypayacount.bean.BalanceBean
import com.jalrelor.people.mypayacount.bean.BankZfbBean
import com.jalrelor.people.mypayacount.bean.WithdrawMoneyBean
import com.jalrelor.common.base.mvp.BasePresenter
import io.reactivex.disposables.Disposable

/**
 * The view type is WithdrawContract.WithdrawView and the model is PayAccountModel, supplied by
 * createModel below.
 */
class PayAccountPresenter : BasePresenter<WithdrawContract.WithdrawView, PayAccountModel>() {

    /**
     * 提现到支付宝
     */
    fun withdraw(withdrawMoney: String, userRealName: String, accountId: Long) {
        // One observer is created per call, so concurrent requests keep separate subscriptions and
        // callbacks.
        val observer = object : DefaultApiObserver<BaseResp<WithdrawMoneyBean>>() {
            override fun onSubscribe(d: Disposable) {
                // super.onSubscribe runs first so DefaultApiObserver's own handling is kept, then
                // the Disposable is handed to the presenter's addDisposable.
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(baseResp: BaseResp<WithdrawMoneyBean>) {
                // A response the server rejects still arrives through onNext, so isSuccess decides
                // between the success and error branches here.
                if (isSuccess(baseResp)) {
                    // 提现成功
                    view?.hideLoading()
                } else {
                    view?. showWithdrawError(baseResp.msg)
                }

            }

            // Failures that DefaultApiObserver reports as ApiException reach the same view error
            // callback as rejected responses.
            override fun onFailure(e: ApiException) {
                view?. showWithdrawError(e.msg)
            }
        }

        // If model is null, no request is built, and if the Observable is null, the observer is
        // never subscribed.
        model?. withdrawAlipay(withdrawMoney, userRealName, accountId)?. subscribe(observer)
    }

    /**
     * 提现到银行卡
     */
    fun withdrawToBank(withdrawMoney: String, userRealName: String, accountId: Long) {
        val observer = object : DefaultApiObserver<BaseResp<WithdrawMoneyBean>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(baseResp: BaseResp<WithdrawMoneyBean>) {
                if (isSuccess(baseResp)) {
                    view?. hideLoading()
                } else {
                    view?. showWithdrawError(baseResp.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?. showWithdrawError(e.msg)
            }
        }

        model?. withdrawBankCard(withdrawMoney, userRealName, accountId)?. subscribe(observer)
    }

    /**
     * 加载银行账户信息
     */
    fun loadBankAccount() {
        val observer = object : DefaultApiObserver<BaseResp<BankZfbBean>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(baseResp: BaseResp<BankZfbBean>) {
                if (isSuccess(baseResp)) {
                    // baseResp.data is passed on as is, so showBankCard may receive null even on
                    // success.
                    view?. showBankCard(baseResp.data)
                } else {
                    view?. showBankCardError(baseResp.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?. showBankCardError(e.msg)
            }
        }

        // The account record comes from queryAlipayAccount, which issues the getAliNo request.
        model?. queryAlipayAccount()?. subscribe(observer)
    }

    /**
     * 加载银行卡列表
     */
    fun loadBankCards(isDefault: String) {
        val observer = object : DefaultApiObserver<BaseResp<List<BankZfbBean>>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(baseResp: BaseResp<List<BankZfbBean>>) {
                if (isSuccess(baseResp)) {
                    view?. showBankCards(baseResp.data)
                } else {
                    view?. showBankCardsError(baseResp.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?. showBankCardsError(e.msg)
            }
        }

        // isDefault is forwarded unchanged to queryBankCards.
        model?. queryBankCards(isDefault)?. subscribe(observer)
    }

    /**
     * 加载余额
     */
    fun loadBalance() {
        val observer = object : DefaultApiObserver<BaseResp<BalanceBean>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(baseResp: BaseResp<BalanceBean>) {
                if (isSuccess(baseResp)) {
                    view?. showBalance(baseResp.data)
                } else {
                    view?. showAccountError(baseResp.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?. showAccountError(e.msg)
            }
        }

        // The balance comes from queryBalance, which reads the driverPandect request.
        model?. queryBalance()?. subscribe(observer)
    }


    /**
     * 绑定银行卡
     */
    fun bindCard(cardNo: String, mobile: String?) {
        val observer = object : DefaultApiObserver<BaseResp<WithdrawMoneyBean>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(baseResp: BaseResp<WithdrawMoneyBean>) {
                if (isSuccess(baseResp)) {
                    view?. showWithdrawSuccess()
                } else {
                    view?. showBalanceError(baseResp.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?. showBalanceError(e.msg)
            }
        }

        // mobile may be null and is passed through to bindBankCard unchanged.
        model?. bindBankCard(cardNo, mobile)?. subscribe(observer)
    }

    /**
     * 解绑银行卡
     */
    fun unbindCard(id: Long, cardNo: String, mobile: String?) {
        val observer = object : DefaultApiObserver<BaseResp<WithdrawMoneyBean>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(baseResp: BaseResp<WithdrawMoneyBean>) {
                if (isSuccess(baseResp)) {
                    view?.  showWithdrawSuccess()
                } else {
                    view?. showBalanceError(baseResp.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?. showBalanceError(e.msg)
            }
        }

        // The id selects the record, and cardNo and mobile travel with it through
        // withdrawCardById.
        model?. withdrawCardById(id, cardNo, mobile)?. subscribe(observer)
    }

    /**
     * Returns a new PayAccountModel on each call, and since that class keeps no state, separate
     * instances behave the same.
     */
    override fun createModel(): PayAccountModel {
        return PayAccountModel()
    }
}
