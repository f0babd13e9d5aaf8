/*
 * Requests machine models for a brandId through ClassificationMachineModelModel and reports the
 * outcome to the view. A successful response passes its data, which may be null, to
 * getListMachineModelV2Success. An unsuccessful response and an ApiException both go to
 * getListMachineModelV2Error, with the response message or the exception message.
 */
package com.jalrelor.people.authentication.mvp.classfication

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.authentication.bean.ClassificationMechanicalSelectBean
import io.reactivex.disposables.Disposable

class ClassificationMachineModelPresenter :
    BasePresenter<ClassificationMachineModelContract.View2, ClassificationMachineModelModel>(),
    ClassificationMachineModelContract.Presenter {
    override fun getListMachineModelV2(brandId: Int) {
        model.getListMachineModelV2(brandId)
            .subscribe(object : DefaultApiObserver<BaseResp<List<ClassificationMechanicalSelectBean>?>>() {
                override fun onNext(response: BaseResp<List<ClassificationMechanicalSelectBean>?>) {
                    if (isSuccess(response)) {
                        view.getListMachineModelV2Success(response.data)
                    } else {
                        view.getListMachineModelV2Error(response.msg)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    // super runs first so DefaultApiObserver's own onSubscribe work is kept, then
                    // the subscription is registered through addDisposable.
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onFailure(exception: ApiException) {
                    view.getListMachineModelV2Error(exception.msg)
                }
            })
    }

    /**
     * Supplies a new ClassificationMachineModelModel, the model type this presenter declares to
     * BasePresenter.
     */
    override fun createModel(): ClassificationMachineModelModel {
        return ClassificationMachineModelModel()
    }

}
