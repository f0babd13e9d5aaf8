/*
 * Declares the view callbacks and API calls for the withdraw screen: balance, Alipay account and
 * bank card lookups, card binding, and withdrawals to Alipay or a bank card. Each lookup has its
 * own success and error callback, and withdrawals report through showWithdrawSuccess or
 * showWithdrawError.
 */
package com.jalrelor.people.mypayacount.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.mypayacount.bean.BalanceBean
import com.jalrelor.people.mypayacount.bean.BankZfbBean
import com.jalrelor.people.mypayacount.bean.WithdrawMoneyBean
import io.reactivex.Observable

class WithdrawContract {

    interface WithdrawView : MvpContract.MvpView {


        /**
         * Separate error callbacks let the screen tell which request failed.
         */
        fun showAccountError(msg: String?)
        fun showWithdrawError(msg: String?)
        fun showWithdrawSuccess()

        fun showBalance(data: BalanceBean?)
        fun showBalanceError(msg: String?)

        fun showBankCard(data: BankZfbBean?)
        fun showBankCardError(msg: String?)
        /**
         * Differs from showBankCard in receiving the whole list returned by queryBankCards.
         */
        fun showBankCards(data: List<BankZfbBean>?)
        fun showBankCardsError(msg: String?)
        fun hideLoading()
    }

    interface WithdrawModel : MvpContract.MvpMarker

    interface WithdrawApi : MvpContract.BaseModel {

        /**
         * The amount is passed as a String together with the holder's name and an account id.
         */
        fun withdrawAlipay(withdrawMoney: String, userRealName: String, accountId: Long): Observable<BaseResp<WithdrawMoneyBean>>
        fun withdrawBankCard(withdrawMoney: String, userRealName: String, accountId: Long): Observable<BaseResp<WithdrawMoneyBean>>
        /**
         * mobile may be null; only the card number is required.
         */
        fun bindBankCard(cardNo: String, mobile: String?): Observable<BaseResp<WithdrawMoneyBean>>
        fun withdrawCardById(id: Long, cardNo: String, mobile: String?): Observable<BaseResp<WithdrawMoneyBean>>
        fun queryBalance(): Observable<BaseResp<BalanceBean>>
        fun queryAlipayAccount(): Observable<BaseResp<BankZfbBean>>
        /**
         * isDefault is a String flag passed straight through to the card query.
         */
        fun queryBankCards(isDefault: String): Observable<BaseResp<List<BankZfbBean>>>
    }
}
