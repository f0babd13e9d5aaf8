/*
 * Defines the machine-type lookup, which takes no arguments. The presenter starts the request, the
 * model returns the server response as an Observable, and the view receives either the type list,
 * which may be null, or an error message.
 */
package com.jalrelor.people.authentication.mvp.classfication

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.authentication.bean.MachineTypeBean
import io.reactivex.Observable

class MachineTypeContract {
    interface Model : MvpContract.BaseModel {
        fun getMachineTypes(): Observable<BaseResp<List<MachineTypeBean>?>>
    }

    interface View2 : MvpContract.MvpView {
        fun machineTypeMachineTypesSuccess(beans: List<MachineTypeBean>?)
        fun machineTypeMachineTypesError(msg: String?)
    }

    interface Presenter : MvpContract.MvpMarker {
        fun getMachineTypes()
    }
}
