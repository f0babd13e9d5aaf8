/*
 * Defines the MVP contract for construction company authentication: recognizing a company name
 * from a URL, and adding, updating, submitting and fetching authentication records. The model
 * returns Rx Observables of BaseResp. The presenter takes the same inputs but returns nothing, and
 * reports each outcome through the view's success or failure callbacks.
 */
package com.jalrelor.people.authentication.mvp.construction

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.authentication.bean.CompanyOcrBean
import com.jalrelor.people.authentication.bean.ConstructionCertificationBean
import io.reactivex.Observable

interface ConstructionContract {
    interface ConstructionModel : MvpContract.BaseModel{
        fun recognizeCompanyName(url: String): Observable<BaseResp<CompanyOcrBean>>
        fun addConstructionAuth(params: Map<String, Any?>): Observable<BaseResp<Any>>
        fun updateConstructionAuth(params: Map<String, Any?>): Observable<BaseResp<Any>>
        /**
         * Fetches one record for the given authType. The presenter passes its result to
         * showAuthStatusSuccess or showAuthStatusFailed.
         */
        fun getConstructionAuthStatus(authType: Int): Observable<BaseResp<ConstructionCertificationBean>>
        fun submitConstructionAuth(params: Map<String, Any?>):Observable<BaseResp<Any>>
    }

    interface ConstructionView : MvpContract.MvpView{
        fun getCompanyNameSuccess(data: CompanyOcrBean?)
        /**
         * The presenter calls this after both a successful add and a successful submit. Update
         * reports through updateAuthStatusSuccess instead.
         */
        fun addOrUpdateAuthSuccess()
        fun addOrUpdateAuthFailed(msg: String?)
        fun updateAuthStatusSuccess()
        fun updateAuthStatusFailed(msg: String?)
        fun showAuthStatusSuccess(data: ConstructionCertificationBean?)
        fun showAuthStatusFailed(msg: String?)
    }

    interface ConstructionPresenter :MvpContract.MvpMarker{
        fun recognizeCompanyName(url: String)
        fun addConstructionAuth(params: Map<String, Any?>)
        fun updateConstructionAuth(params: Map<String, Any?>)
        fun getConstructionAuthStatus(authType: Int)
        fun submitConstructionAuth(params: Map<String, Any?>)
    }
}
