/*
 * Declares the view, model and presenter sides of one request that takes an Int type and an
 * optional user id. The model returns an Observable of BaseResp with a
 * ClassificationSelectPeopleBean. The view gets a non-null bean on success or a nullable message
 * on error.
 */
package com.jalrelor.people.authentication.mvp.classfication

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.authentication.bean.ClassificationSelectPeopleBean
import io.reactivex.Observable

class ClassificationPeopleContract {

    //获取View
    interface ClassificationPeopleView : MvpContract.MvpView {
        fun listAllCraftTypesAndMaxCountSuccess(bean: ClassificationSelectPeopleBean)

        fun listAllCraftTypesAndMaxCountError(msg: String?)
    }

    //獲取Model
    interface ClassificationPeopleModel : MvpContract.BaseModel {
        fun listAllCraftTypesAndMaxCount(type: Int, userId: String?): Observable<BaseResp<ClassificationSelectPeopleBean>>
    }

    //獲取Presenter
    interface ClassificationPeoplePresenter : MvpContract.MvpMarker {
        fun listAllCraftTypesAndMaxCount(type: Int, userId: String ? = null)
    }
}
