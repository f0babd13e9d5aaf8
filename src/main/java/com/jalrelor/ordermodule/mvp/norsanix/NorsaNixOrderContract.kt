/*
 * Declares the view, model and presenter roles for the order list and for receiving. The model
 * offers a filtered order query and a receiving call keyed by id. The view has four callbacks: a
 * list or failure for orders, and success or failure for receiving.
 */
package com.jalrelor.ordermodule.mvp.norsanix

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.NorsaNixOrderBean
import com.jalrelor.ordermodule.bean.NorsaNixReceivingBean

import io.reactivex.Observable

class NorsaNixOrderContract {
    interface NorsaNixOrderView : MvpContract.MvpView {
        fun showOrders(data: List<NorsaNixOrderBean>?)
        fun showOrdersFailure()
        /**
         * showReceivingSuccess takes no argument, so no NorsaNixReceivingBean can reach the view
         * through this contract.
         */
        fun showReceivingSuccess()
        fun showReceivingFailure()
    }

    interface NorsaNixOrderApi : MvpContract.BaseModel {
        fun queryOrders(
            createdBy: String,
            status: String,
            transSts: String,
            evaSts: String,
        ): Observable<BaseResp<List<NorsaNixOrderBean>>>
        fun fetchReceiving(id: Int): Observable<BaseResp<NorsaNixReceivingBean>>
    }

    interface NorsaNixOrderPresenter : MvpContract.MvpMarker
}
