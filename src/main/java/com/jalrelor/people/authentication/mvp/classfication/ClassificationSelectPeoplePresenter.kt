/*
 * Requests all craft types and the max count for a type code and optional userId, then reports the
 * outcome to the view. The view's success callback receives only a non-null bean. Every other
 * outcome ends in listAllCraftTypesAndMaxCountError.
 */
package com.jalrelor.people.authentication.mvp.classfication

import android.annotation.SuppressLint
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.authentication.bean.ClassificationSelectPeopleBean
import io.reactivex.disposables.Disposable

class ClassificationSelectPeoplePresenter :
    BasePresenter<ClassificationSelectPeopleContract.View, ClassificationSelectPeopleModel>(),
    ClassificationSelectPeopleContract.Presenter {
    override fun createModel(): ClassificationSelectPeopleModel {
        return ClassificationSelectPeopleModel()
    }


    @SuppressLint("CheckResult")
    override fun listAllCraftTypesAndMaxCount(type: Int, userId: String?) {
        model.listAllCraftTypesAndMaxCount(type, userId)
            .subscribe(object : DefaultApiObserver<BaseResp<ClassificationSelectPeopleBean>>() {
                override fun onSubscribe(d: Disposable) {
                    // super runs first so DefaultApiObserver's own onSubscribe work is kept, then
                    // the subscription is registered through addDisposable.
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onNext(response: BaseResp<ClassificationSelectPeopleBean>) {
                    if (isSuccess(response)) {
                        // A successful response whose data is null is reported as an error with an
                        // empty message, so listAllCraftTypesAndMaxCountSuccess never receives
                        // null.
                        response.data?.let {
                            view.listAllCraftTypesAndMaxCountSuccess(it)
                        } ?: let {
                            view.listAllCraftTypesAndMaxCountError("")
                        }
                    } else {
                        // Unsuccessful responses pass the server's msg, and ApiException failures
                        // below pass the exception's msg, to the same error callback.
                        view?.listAllCraftTypesAndMaxCountError(response.msg)
                    }
                }

                override fun onFailure(exception: ApiException) {
                    view?.listAllCraftTypesAndMaxCountError(exception.msg)
                }
            })
    }

}
