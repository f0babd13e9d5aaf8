/*
 * Defines the lookup of all craft types with their max count, keyed by a type code and an optional
 * userId. The model returns the server response as an Observable, and the view receives either the
 * bean or an error message.
 */
package com.jalrelor.people.authentication.mvp.classfication

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.authentication.bean.ClassificationSelectPeopleBean
import io.reactivex.Observable

class ClassificationSelectPeopleContract {
    interface Model : MvpContract.BaseModel {
        fun listAllCraftTypesAndMaxCount(type: Int, userId: String?): Observable<BaseResp<ClassificationSelectPeopleBean>>
    }

    interface View : MvpContract.MvpView {
        fun listAllCraftTypesAndMaxCountSuccess(bean: ClassificationSelectPeopleBean)

        fun listAllCraftTypesAndMaxCountError(msg: String?)
    }

    interface Presenter : MvpContract.MvpMarker {
        /**
         * The null default lets callers omit userId; overriding functions inherit this default and
         * cannot redeclare it.
         */
        fun listAllCraftTypesAndMaxCount(type: Int, userId: String? = null)
    }
}
