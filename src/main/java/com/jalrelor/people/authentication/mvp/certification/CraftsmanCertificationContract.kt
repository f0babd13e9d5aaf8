/*
 * Declares the craftsman certification contract: three presenter requests, model methods with the
 * same names and parameters that return Rx Observables of BaseResp, and paired success and error
 * view callbacks. The presenter is expected to call the model method, subscribe, and route the
 * reply to the matching view pair.
 */
package com.jalrelor.people.authentication.mvp.certification

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.authentication.bean.CraftsmanCertificationResultBean
import com.jalrelor.people.authentication.bean.RequestCraftsmanCraftsBean
import io.reactivex.Observable

class CraftsmanCertificationContract {
    interface Presenter : MvpContract.MvpMarker {
        fun submitCraftsmanType(craftsmanType: Int)

        fun submitCertification(bean: RequestCraftsmanCraftsBean)

        /**
         * skillList may be null. The model sends any queryMum of zero or below as -1.
         */
        fun getIntroductionRecommendations(
            typeId: Int,
            skillList: ArrayList<Int>?,
            startNum: Int,
            queryMum: Int
        )
    }

    interface View2 : MvpContract.MvpView {
        /**
         * Result pair for submitCraftsmanType, whose model call goes to the deleteCraftsman
         * endpoint.
         */
        fun craftsmanDelSuccess()
        fun craftsmanDelError(msg: String?)


        fun craftsmanCraftsSuccess(bean: CraftsmanCertificationResultBean?)
        fun craftsmanCraftsError(msg: String?)


        fun introductionRecommendationSuccess(list: ArrayList<String>?)
        fun introductionRecommendationError(msg: String?)

    }

    interface Model : MvpContract.BaseModel {

        fun submitCraftsmanType(craftsmanType: Int): Observable<BaseResp<String>>

        fun submitCertification(bean: RequestCraftsmanCraftsBean): Observable<BaseResp<CraftsmanCertificationResultBean>>

        fun getIntroductionRecommendations(
            typeId: Int,
            skillList: ArrayList<Int>?,
            startNum: Int,
            queryMum: Int
        ): Observable<BaseResp<ArrayList<String>>>
    }


}
