/*
 * Declares the view, model and presenter roles for shipment tracking. The model takes three string
 * identifiers and returns an Observable of BaseResp wrapping NorsaNixLogisticsDetailsBean. The
 * view shows the details, possibly null, or a failure.
 */
package com.jalrelor.ordermodule.mvp.norsanix

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.NorsaNixLogisticsDetailsBean

import io.reactivex.Observable

class NorsaNixLogisticsContract {
    interface NorsaNixLogisticsView : MvpContract.MvpView {
        fun showLogisticsDetails(data: NorsaNixLogisticsDetailsBean?)
        fun showLogisticsFailure()
    }

    interface NorsaNixLogisticsApi : MvpContract.BaseModel {
        /**
         * All three parameters are Strings, so a swapped argument still compiles; callers must
         * keep the order mobile, waybillId, deliveryId.
         */
        fun fetchLogistics(mobile: String, waybillId: String, deliveryId: String): Observable<BaseResp<NorsaNixLogisticsDetailsBean>>
    }

    interface NorsaNixLogisticsPresenter : MvpContract.MvpMarker
}
