/*
 * Requests machine brands for a typeId through ClassificationMachineBrandModel and reports the
 * outcome to the view. A successful response passes its data, which may be null, to
 * getListMachineBrandSuccess. An unsuccessful response and an ApiException both go to
 * getListMachineBrandError, with the response message or the exception message.
 */
package com.jalrelor.people.authentication.mvp.classfication

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.authentication.bean.ClassificationMechanicalSelectBean
import io.reactivex.disposables.Disposable

class ClassificationMachineBrandPresenter :
    BasePresenter<ClassificationMachineBrandContract.View2, ClassificationMachineBrandModel>(),
    ClassificationMachineBrandContract.Presenter {
    override fun getListMachineBrand(typeId: String) {
        model.getListMachineBrand(typeId)
            .subscribe(object : DefaultApiObserver<BaseResp<List<ClassificationMechanicalSelectBean>?>>() {
                override fun onNext(response: BaseResp<List<ClassificationMechanicalSelectBean>?>) {
                    if (isSuccess(response)) {
                        view.getListMachineBrandSuccess(response.data)
                    } else {
                        view.getListMachineBrandError(response.msg)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    // super runs first so DefaultApiObserver's own onSubscribe work is kept, then
                    // the subscription is registered through addDisposable.
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onFailure(exception: ApiException) {
                    view.getListMachineBrandError(exception.msg)
                }
            })
    }

    /**
     * Supplies a new ClassificationMachineBrandModel, the model type this presenter declares to
     * BasePresenter.
     */
    override fun createModel(): ClassificationMachineBrandModel {
        return ClassificationMachineBrandModel()
    }
}
