/*
 * Declares the view, API and presenter interfaces for loading craft details by craftsman status.
 * The presenter call and the view's success callback both carry a ClassificationSelectSearchBean.
 * The API request takes only the status, so the search bean is not part of that request.
 */
package com.jalrelor.people.authentication.mvp.classfication

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.authentication.bean.ClassificationDetailsBean
import com.jalrelor.people.authentication.bean.ClassificationSelectSearchBean
import io.reactivex.Observable

class ClassificationDetailsContract {
    interface ClassificationDetailsView : MvpContract.MvpView {
        /**
         * The details bean is nullable here, so implementations of this callback must handle a
         * missing payload.
         */
        fun craftsmanCraftsDetailsSuccess(
            bean: ClassificationDetailsBean?,
            searchBean: ClassificationSelectSearchBean
        )
        fun craftsmanCraftsDetailsError(msg: String?)
    }

    interface ClassificationDetailsApi : MvpContract.BaseModel {
        fun getCraftsDetails(craftsmanStatus: Int): Observable<BaseResp<ClassificationDetailsBean>>
    }

    interface ClassificationDetailsPresenter : MvpContract.MvpMarker {
        fun loadCraftsDetails(
            craftsmanStatus: Int,
            searchBean: ClassificationSelectSearchBean
        )
    }

}
