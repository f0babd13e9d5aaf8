/*
 * Presenter that asks the model for all craft types and a maximum count, then passes the outcome
 * to ClassificationPeopleView. The request subscribes a DefaultApiObserver that registers its
 * subscription through addDisposable. It sends non-null data to the success callback, and sends a
 * failed response, a null payload or an ApiException to the error callback with the available
 * message.
 */
package com.jalrelor.people.authentication.mvp.classfication

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.authentication.bean.ClassificationSelectPeopleBean
import io.reactivex.disposables.Disposable

class ClassSelectPresenter : BasePresenter<ClassificationPeopleContract.ClassificationPeopleView, ClassificationPeopleModelImpl>(),
    ClassificationPeopleContract.ClassificationPeoplePresenter {
    override fun createModel(): ClassificationPeopleModelImpl {
        return ClassificationPeopleModelImpl()
    }

    /**
     * type and userId go to the model unchanged; the result reaches the view only through the
     * callbacks below.
     */
    override fun listAllCraftTypesAndMaxCount(type: Int, userId: String?) {
        val disposableObserver = object : DefaultApiObserver<BaseResp<ClassificationSelectPeopleBean>>() {
            override fun onNext(response: BaseResp<ClassificationSelectPeopleBean>) {
                if (isSuccess(response)) {
                    val data = response.data
                    // A successful response with null data is reported as an error with an empty
                    // message.
                    if (data != null){
                        view.listAllCraftTypesAndMaxCountSuccess(data)
                    }else{
                        view.listAllCraftTypesAndMaxCountError("")
                    }
                } else {
                    view?.listAllCraftTypesAndMaxCountError(response.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                view?.listAllCraftTypesAndMaxCountError(e.msg)
            }
        }
        model.listAllCraftTypesAndMaxCount(type, userId).subscribe(disposableObserver)
    }


}
