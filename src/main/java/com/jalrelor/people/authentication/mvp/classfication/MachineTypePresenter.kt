/*
 * Requests the machine types through MachineTypeModel and reports the outcome to the view. A
 * successful response passes its data, which may be null, to machineTypeMachineTypesSuccess. An
 * unsuccessful response and an ApiException both go to machineTypeMachineTypesError, with the
 * response message or the exception message.
 */
package com.jalrelor.people.authentication.mvp.classfication

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.authentication.bean.MachineTypeBean
import io.reactivex.disposables.Disposable

class MachineTypePresenter :
    BasePresenter<MachineTypeContract.View2, MachineTypeModel>(),
    MachineTypeContract.Presenter {
    override fun getMachineTypes() {
        model.getMachineTypes()
            .subscribe(object : DefaultApiObserver<BaseResp<List<MachineTypeBean>?>>() {
                override fun onNext(response: BaseResp<List<MachineTypeBean>?>) {
                    if (isSuccess(response)) {
                        view.machineTypeMachineTypesSuccess(response.data)
                    } else {
                        view.machineTypeMachineTypesError(response.msg)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    // super runs first so DefaultApiObserver's own onSubscribe work is kept, then
                    // the subscription is registered through addDisposable.
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onFailure(exception: ApiException) {
                    view.machineTypeMachineTypesError(exception.msg)
                }
            })
    }

    override fun createModel(): MachineTypeModel {
        return MachineTypeModel()
    }
}
