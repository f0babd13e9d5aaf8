/*
 * Fetches project details and shows them. removeMachine calls getProjectDetails with the id and
 * registers the Disposable through addDisposable. A reply that passes
 * ApiErrorHandler.checkResponse goes to showProjectDetails, and anything else goes to
 * onProjectError.
 */
package com.jalrelor.ordermodule.mvp.presenter.impl

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.ApiErrorHandler
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.ordermodule.bean.ProjectDetailsBean
import io.reactivex.disposables.Disposable
import order.api.ProjectDetailsApi
import order.view.MachineActionView
import app.order.api.ProjectDetailsApi as ProjectDetailsApiImpl
import order.view2.ProjectDetailsView

class ProjectDetailsPresenter : BasePresenter<ProjectDetailsView, ProjectDetailsApi>(),
    MachineActionView {
    override fun createModel(): ProjectDetailsApi = ProjectDetailsApiImpl()

    override fun removeMachine(id: String) {
        model.getProjectDetails(id)
            .subscribe(object : DefaultApiObserver<BaseResp<ProjectDetailsBean>>() {
                override fun onNext(value: BaseResp<ProjectDetailsBean>) {
                    super.onNext(value)
                    if (ApiErrorHandler.checkResponse(value)) {
                        view.showProjectDetails(value.data)
                    } else {
                        // onProjectError takes the message first and the code second, the reverse
                        // of the code-then-message order used by the error callbacks in
                        // OrderChildPresenter and OrderDetailsPresenter.
                        view.onProjectError(value.msg, value.code)
                    }
                }

                override fun onFailure(exception: ApiException?) {
                    super.onFailure(exception)
                    // Transport failures pass 0 as the code here, where several other presenters
                    // in this package pass -1.
                    view.onProjectError(exception?.msg, 0)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }
            })
    }
}
