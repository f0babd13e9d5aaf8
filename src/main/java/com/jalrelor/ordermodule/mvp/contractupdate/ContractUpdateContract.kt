/*
 * Declares the MVP contract for help-pay. The model turns either an item id or a change id, plus
 * an order type and a URL string, into a help-pay request, and the view learns only whether the
 * request succeeded.
 */
package com.jalrelor.ordermodule.mvp.contractupdate

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.GjrHelpPayBean
import io.reactivex.Observable

class ContractUpdateContract {
    interface ContractUpdatePresenter : MvpContract.MvpMarker

    /**
     * Both model requests report back through this one success/failure pair.
     */
    interface ContractUpdateView : MvpContract.MvpView {

        fun onHelpPaySuccess()

        fun onHelpPayFailure()
    }

    interface ContractUpdateModel : MvpContract.BaseModel {

        /**
         * 工匠帮付
         */
        fun requestItemHelpPay(
            orderId: Int,
            orderType: String,
            tradeType: String,
            ossUrl: String
        ): Observable<BaseResp<GjrHelpPayBean>>

        /**
         * 变更工匠帮付
         */
        fun requestChangeHelpPay(
            changeId: String,
            orderType: String,
            ossUrl: String
        ): Observable<BaseResp<GjrHelpPayBean>>
    }
}
