/*
 * Groups the three MVP roles for payment: the view calls presenter methods, and the presenter
 * subscribes to the model's Observables and reports the results back through view callbacks. Model
 * and presenter methods correspond one to one, but only the model returns data; the presenter
 * methods return nothing and answer through the view.
 */
package com.jalrelor.people.paymodule.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.paymodule.bean.CoinOrderInfoBean
import com.jalrelor.people.paymodule.bean.CoinRechargeInfoBean
import com.jalrelor.people.paymodule.bean.GjrPayParamsBean
import com.jalrelor.people.paymodule.bean.PayInfoBean
import io.reactivex.Observable

class PaymentContract {
    interface PaymentPresenter : MvpContract.MvpMarker {
        fun createOrder(vipId: Long)
        fun doPay(payParams: GjrPayParamsBean)
        fun loadCoinRecharge()
    }

    interface PaymentView : MvpContract.MvpView {
        fun showPayInfo(data: PayInfoBean?)
        fun showCoinRechargeInfo(data: CoinRechargeInfoBean?)
        fun showNetError(msg: String?)
        fun showToast(msg: String?)
        fun navigateToPay(data: CoinOrderInfoBean?)
    }

    interface PaymentModel : MvpContract.BaseModel {
        fun createOrder(vipId: Long): Observable<BaseResp<CoinOrderInfoBean>>
        fun doPay(payParams: GjrPayParamsBean): Observable<BaseResp<PayInfoBean>>
        fun loadCoinRecharge(): Observable<BaseResp<CoinRechargeInfoBean>>
    }
}
