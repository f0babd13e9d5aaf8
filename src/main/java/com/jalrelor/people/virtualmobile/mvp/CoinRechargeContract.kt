/*
 * Defines the coin recharge contract: the presenter starts a fetch, the model supplies the
 * Observable and the view renders the result.
 */
package com.jalrelor.people.virtualmobile.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.virtualmobile.bean.CoinRechargeDetailBean

import io.reactivex.Observable

class CoinRechargeContract {

    interface CoinRechargeView : MvpContract.MvpView {
        /**
         * data is nullable, so the view must cope with a missing body.
         */
        fun showCoinRechargeDetail(data: CoinRechargeDetailBean?)
    }

    interface CoinRechargePresenter : MvpContract.MvpMarker {
        fun fetchCoinRechargeDetail()
    }

    interface CoinRechargeModel : MvpContract.BaseModel {
        fun requestCoinRechargeDetail(): Observable<BaseResp<CoinRechargeDetailBean>>
    }
}
