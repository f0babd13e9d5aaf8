/*
 * Declares the account screen's contract: the data calls a model must offer and the callbacks a
 * view receives. Each model call returns an Observable of BaseResp wrapping the payload, and each
 * view callback takes a nullable payload or message. Presenter adds no members of its own.
 */
package com.jalrelor.people.mypayacount.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.mypayacount.bean.BalanceBean
import com.jalrelor.people.mypayacount.bean.BankZfbBean
import com.jalrelor.people.mypayacount.bean.WithdrawMoneyBean
import io.reactivex.Observable

class PayAccountContract {
    interface Model:MvpContract.BaseModel {
        fun loadBankCardList(): Observable<BaseResp<List<BankZfbBean>>>

        fun loadBankAccount(): Observable<BaseResp<BankZfbBean>>

        /**
         * isDefault is a String passed through to the request unchanged rather than a Boolean.
         */
        fun loadBankCards(isDefault: String): Observable<BaseResp<List<BankZfbBean>>>

        fun loadBalance(): Observable<BaseResp<BalanceBean>>

        fun bindCard(cardNo: String, mobile: String): Observable<BaseResp<WithdrawMoneyBean>>
    }

    interface Presenter: MvpContract.MvpMarker {
    }

    /**
     * Each load has a paired success and error callback, and every error callback accepts a null
     * message.
     */
    interface View2: MvpContract.MvpView{
        fun showMessage(msg: String?)

        fun onBindCardError(msg: String?)

        fun onBankAccountError(msg: String?)

        fun onBindCardSuccess()

        fun showBankCards(data: List<BankZfbBean>?)

        fun onBalanceLoaded(data: BalanceBean?)

        fun onBankCardsError(msg: String?)

        fun onBankAccountLoaded(data: BankZfbBean?)

        fun onBankCardsLoaded(data: List<BankZfbBean>?)

        fun onBalanceError(msg: String?)
    }
}
