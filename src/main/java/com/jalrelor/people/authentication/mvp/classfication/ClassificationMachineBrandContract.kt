/*
 * Defines the machine-brand lookup keyed by a typeId. The presenter starts the request, the model
 * returns the server response as an Observable, and the view receives either the brand list, which
 * may be null, or an error message.
 */
package com.jalrelor.people.authentication.mvp.classfication

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.authentication.bean.ClassificationMechanicalSelectBean
import io.reactivex.Observable

class ClassificationMachineBrandContract {
    interface Model : MvpContract.BaseModel {
        fun getListMachineBrand(typeId: String): Observable<BaseResp<List<ClassificationMechanicalSelectBean>?>>
    }

    interface View2 : MvpContract.MvpView {
        fun getListMachineBrandSuccess(beans: List<ClassificationMechanicalSelectBean>?)
        fun getListMachineBrandError(msg: String?)
    }

    interface Presenter : MvpContract.MvpMarker {
        fun getListMachineBrand(typeId: String)
    }
}
