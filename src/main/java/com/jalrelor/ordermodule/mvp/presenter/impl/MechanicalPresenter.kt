/*
 * Fetches a list of MechanicalBean items through the model and reports either the whole response
 * or an error to the view.
 */
package com.jalrelor.ordermodule.mvp.presenter.impl

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.ApiErrorHandler
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.ordermodule.bean.MechanicalBean
import app.order.api.MechanicalApiImpl
import io.reactivex.disposables.Disposable
import order.api.MechanicalApi
import order.view.MachineRemoveView as MechanicalListContract
import order.view2.MechanicalListView

class MechanicalPresenter : BasePresenter<MechanicalListView, MechanicalApi>(), MechanicalListContract {
    /**
     * Passes id to model.listMechanicals. On success the full BaseResp, not only its data, goes to
     * showSnatchableList.
     */
    override fun removeMachine(id: String) {
        model.listMechanicals(id)
            .subscribe(object : DefaultApiObserver<BaseResp<List<MechanicalBean>>>() {

                override fun onNext(t: BaseResp<List<MechanicalBean>>) { super.onNext(t);
                    if (ApiErrorHandler.checkResponse(t)) view.showSnatchableList(t) else view.showSnatchableError(t.code, t.msg) }

                // Transport failures reuse showSnatchableError with -1 as the code and the
                // possibly null exception message.
                override fun onFailure(error: ApiException?) { super.onFailure(error); view.showSnatchableError(-1, error?.msg) }
                override fun onSubscribe(d: Disposable) { super.onSubscribe(d); addDisposable(d) }
            })
    }

    override fun createModel(): MechanicalApi { return MechanicalApiImpl() }
}
