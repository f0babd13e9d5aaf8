/*
 * Declares the view, model and presenter roles for loading index data. The model returns an
 * Observable of BaseResp wrapping NorsaNixIndexBean. The view receives either the data, which may
 * be null, or a failure signal.
 */
package com.jalrelor.ordermodule.mvp.norsanix

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.NorsaNixIndexBean

import io.reactivex.Observable

class NorsaNixIndexContract {
    interface NorsaNixIndexView : MvpContract.MvpView {
        fun showIndexData(data: NorsaNixIndexBean?)
        fun showIndexFailure()
    }

    interface NorsaNixIndexApi : MvpContract.BaseModel {
        fun fetchIndex(id: Int): Observable<BaseResp<NorsaNixIndexBean>>
    }

    interface NorsaNixIndexPresenter : MvpContract.MvpMarker
}
