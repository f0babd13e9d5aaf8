/*
 * Defines the machine-model lookup keyed by an integer brandId. The presenter starts the request,
 * the model returns the server response as an Observable, and the view receives either the model
 * list, which may be null, or an error message.
 */
package com.jalrelor.people.authentication.mvp.classfication

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.authentication.bean.ClassificationMechanicalSelectBean
import io.reactivex.Observable

class ClassificationMachineModelContract {
    interface Model : MvpContract.BaseModel {
        fun getListMachineModelV2(brandId: Int): Observable<BaseResp<List<ClassificationMechanicalSelectBean>?>>
    }

    interface View2 : MvpContract.MvpView {
        fun getListMachineModelV2Success(beans: List<ClassificationMechanicalSelectBean>?)
        fun getListMachineModelV2Error(msg: String?)
    }

    interface Presenter : MvpContract.MvpMarker {
        fun getListMachineModelV2(brandId: Int)
    }
}
