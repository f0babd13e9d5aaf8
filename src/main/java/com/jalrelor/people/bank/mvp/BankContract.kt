/*
 * Groups the view, presenter and model contracts for the bank screens. Each presenter call fetches
 * through the matching model Observable and reports back through BankView callbacks. bindBank's
 * parameter map is handed to the model, which turns it into the request body.
 */
package com.jalrelor.people.bank.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.bank.bean.BankDetailBean
import com.jalrelor.people.bank.bean.BankInfoBean
import io.reactivex.Observable

class BankContract {

    interface BankView : MvpContract.MvpView {

        /**
         * 展示银行卡信息
         */
        fun showBankInfo(data: BankInfoBean?)

        /**
         * 展示银行卡错误
         */
        fun showCardNoError(msg:String,isErrorCardNo:Boolean)

        /**
         * 展示绑定银行卡成功
         */
        fun showBindSuccess()

        /**
         * 展示绑定银行卡错误
         */
        fun showBindError(msg:String)

        /**
         * 展示银行列表
         */
        fun showBankList(data: List<BankInfoBean>?)

        /**
         * 展示银行卡明细
         */
        fun showBankDetails(data: List<BankDetailBean>?)

    }

    interface BankPresenter : MvpContract.MvpMarker {
        /**
         * 银行列表
         */
        fun loadBankList()

        /**
         * 根据银行卡号获取银行卡信息
         */
        fun queryBankInfo(cardNo: String)

        /**
         * 银行卡明细
         */
        fun loadBankAccounts()

        /**
         * 保存绑定银行卡
         */
        fun bindBank(params: HashMap<String, Any?>)


    }

    /**
     * Each method matches one BankApi call, except that bindBank takes the raw map instead of a
     * RequestBody.
     */
    interface BankModel : MvpContract.BaseModel {
        fun queryBankInfo(cardNo: String): Observable<BaseResp<BankInfoBean>>

        fun getBankAccounts(): Observable<BaseResp<List<BankDetailBean>>>

        fun bindBank(params: HashMap<String, Any?>): Observable<BaseResp<String>>

        fun getBankList(): Observable<BaseResp<List<BankInfoBean>>>

    }

}
