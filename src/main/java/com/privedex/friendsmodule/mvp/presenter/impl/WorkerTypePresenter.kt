/*
 * Connects a WorkerTypeView to FriendsReplenishModel for two requests: uploading an id's images
 * and chosen worker types, and loading the worker types under a type id. Both subscribe to the
 * model and register the Disposable through addDisposable. Both split the outcome the same way. A
 * transport failure or a response rejected by isSuccess goes to the matching error call with a
 * msg, and an accepted response goes to the matching result call.
 */
package com.privedex.friendsmodule.mvp.presenter.impl

import app.friends.view.WorkerTypeView as ChooseWorkerView
import app.friends.view2.WorkerTypeView
import com.privedex.friendsmodule.bean.AllWorkerTypeBean
import com.privedex.friendsmodule.mvp.model.impl.FriendsReplenishModel
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import io.reactivex.disposables.Disposable

class WorkerTypePresenter : BasePresenter<WorkerTypeView, FriendsReplenishModel>(), ChooseWorkerView {

    override fun createModel(): FriendsReplenishModel = FriendsReplenishModel()

    override fun showPublishData(
        id: String,
        imgs: ArrayList<Map<String, Any?>>?,
        workTypes: ArrayList<AllWorkerTypeBean.ChildsBean>?
    ) {
        // imgs and workTypes are passed on as given, null included; the reply's data map reaches
        // showFilterResult unchanged.
        model.uploadWorkerData(id, imgs, workTypes)
                .subscribe(object : DefaultApiObserver<BaseResp<Map<String, String>>>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onFailure(e: ApiException) {
                        super.onFailure(e)
                        view.showFilterError(e.msg)
                    }

                    override fun onNext(data: BaseResp<Map<String, String>>) {
                        if (!isSuccess(data)) view.showFilterError(data.msg)
                        else view.showFilterResult(data.data)
                    }
                })
    }

    override fun updateType(typeId: Int) {
        model.getWorkerTypes(typeId)
                .subscribe(object : DefaultApiObserver<BaseResp<List<AllWorkerTypeBean>>>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onFailure(e: ApiException) {
                        super.onFailure(e)
                        view.showWorkerError(e.msg)
                    }

                    override fun onNext(data: BaseResp<List<AllWorkerTypeBean>>) {
                        if (!isSuccess(data)) view.showWorkerError(data.msg)
                        else view.showWorkerTypes(data.data, typeId)
                    }
                })
    }

}
