/*
 * Loads and saves a worker's craft (skill) information for the WorkerSkillView. Each method builds
 * a DefaultApiObserver, subscribes it to one AuthModel request, and sends the outcome to a
 * matching success or failed callback on the view. Inside every observer, onSubscribe passes the
 * Disposable to addDisposable first. onNext then checks isSuccess to choose between the data
 * callback and the msg callback. onFailure sends the ApiException's msg to the same failed
 * callback, and most methods pair showLoading with dismissLoading around the request.
 */
package com.jalrelor.people.authentication.mvp.work

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.authentication.bean.RequestRecommendPriceBean
import com.jalrelor.people.authentication.bean.WorkerAgeBean
import com.jalrelor.people.authentication.bean.WorkerCraftsmanTypeBean
import com.jalrelor.people.authentication.bean.WorkerDetailBean
import com.jalrelor.people.authentication.bean.WorkerTypeBean
import com.jalrelor.people.authentication.mvp.AuthModel
import io.reactivex.disposables.Disposable

/**
 * Implements the WorkerSkillContract presenter with AuthModel as its model type. Every view and
 * model access uses a safe call, so a missing view or model makes the matching step do nothing
 * instead of throwing.
 */
class WorkerCraftPresenter : BasePresenter<WorkerSkillContract.WorkerSkillView, AuthModel>(),
    WorkerSkillContract.WorkerSkillPresenter {
    /**
     * Returns a new AuthModel each time it is called; this class keeps no model state of its own.
     */
    override fun createModel(): AuthModel {
        return AuthModel()
    }

    /**
     * Calls loadWorkerDetail with type and firstCraftTypeId and passes the WorkerDetailBean to
     * showUserCraftInfoBakInfo. This method never shows or dismisses the loading indicator.
     */
    override fun listCraftTypes(type: Int, firstCraftTypeId: Long) {
        val observer = object : DefaultApiObserver<BaseResp<WorkerDetailBean>>() {
            override fun onNext(data: BaseResp<WorkerDetailBean>) {
                if (isSuccess(data)) {
                    view?.showUserCraftInfoBakInfo(data.data)
                } else {
                    view?.showUserCraftInfoBakInfoFailed((data.msg))
                }
            }

            override fun onSubscribe(d: Disposable) {
                // super runs first so DefaultApiObserver's own onSubscribe handling is kept, and
                // only then is d registered through addDisposable, before any result can arrive.
                super.onSubscribe(d)
                addDisposable(d)
            }

            // An error reported as ApiException reaches the same failed callback as a response
            // that isSuccess rejects, so the view handles both the same way.
            override fun onFailure(e: ApiException) {
                view?.showUserCraftInfoBakInfoFailed((e.msg))
            }
        }
        // If model is null, the safe call skips subscribing, and neither a success nor a failure
        // callback ever fires.
        model?.loadWorkerDetail(type, firstCraftTypeId)?.subscribe(observer)
    }

    /**
     * Fetches the list from listWorkerTypes and shows it through showListUnauthorizedWorksSkills,
     * wrapped in the loading indicator.
     */
    override fun listCraftsmanTypes() {
        val observer = object : DefaultApiObserver<BaseResp<List<WorkerTypeBean>>>() {
            override fun onNext(data: BaseResp<List<WorkerTypeBean>>) {
                // Dismissing before the isSuccess branch closes the indicator for accepted and
                // rejected responses alike, and onFailure closes it for errors.
                view?.dismissLoading()
                if (isSuccess(data)) {
                    view?.showListUnauthorizedWorksSkills(data.data)
                } else {
                    view?.showListUnauthorizedWorksSkillsFailed(data.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                // showLoading runs at subscription time, and the dismissLoading calls in onNext
                // and onFailure close it.
                view?.showLoading()
            }

            override fun onFailure(e: ApiException) {
                view?.dismissLoading()
                view?.showListUnauthorizedWorksSkillsFailed(e.msg)
            }
        }
        model?.listWorkerTypes()?.subscribe(observer)
    }

    /**
     * The observer captures craftId and hands it back through showDelUserCraftInfoSuccess, so the
     * view learns which entry was removed. The String body of the response is not used.
     */
    override fun deleteUserCraftInfo(craftId: Long) {
        val observer = object : DefaultApiObserver<BaseResp<String>>() {
            override fun onNext(data: BaseResp<String>) {
                view?.dismissLoading()
                if (isSuccess(data)) {
                    view?.showDelUserCraftInfoSuccess(craftId)
                } else {
                    view?.showDelUserCraftInfoFailed(data.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                view?.showLoading()
            }

            override fun onFailure(e: ApiException) {
                view?.dismissLoading()
                view?.showDelUserCraftInfoFailed(e.msg)
            }
        }
        model?.deleteCraft(craftId)?.subscribe(observer)
    }

    /**
     * Passes the params map to submitHouseKeepingAuth as given. On success only a bare callback
     * fires, and the response body is ignored.
     */
    override fun insertUserCraftInfo(params: HashMap<String, Any>) {
        val observer = object : DefaultApiObserver<BaseResp<String>>() {
            override fun onNext(data: BaseResp<String>) {
                view?.dismissLoading()
                if (isSuccess(data)) {
                    view?.showInsertUserCraftInfoSuccess()
                } else {
                    view?.showInsertUserCraftInfoFailed(data.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                view?.showLoading()
            }

            override fun onFailure(e: ApiException) {
                view?.dismissLoading()
                view?.showInsertUserCraftInfoFailed((e.msg))
            }
        }
        model?.submitHouseKeepingAuth(params)?.subscribe(observer)
    }

    /**
     * Requests listWorkerCategories and delivers the WorkerTypeBean list to showWorkerTypeList, as
     * the note on this line says.
     */
    override fun loadWorkerAgeList() {//获取workerType列表
        val observer = object : DefaultApiObserver<BaseResp<List<WorkerTypeBean>>>() {
            override fun onNext(data: BaseResp<List<WorkerTypeBean>>) {
                view?.dismissLoading()
                if (isSuccess(data)) {
                    view?.showWorkerTypeList(data.data)
                } else {
                    view?.showWorkerTypeListFailed(data.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                view?.showLoading()
            }

            override fun onFailure(e: ApiException) {
                view?.dismissLoading()
                view?.showWorkerTypeListFailed(e.msg)
            }
        }
        model?.listWorkerCategories()?.subscribe(observer)
    }

    /**
     * Asks the model for a recommended price and shows the String result. Rejected responses are
     * split by code into a dialog case and a plain failure.
     */
    override fun requestRecommendPrice(requestData: RequestRecommendPriceBean) {
        // Loading appears here, before subscribing, and only when unitPrice is non-null.
        // dismissLoading is still called on every outcome in onNext and onFailure.
        if (requestData.unitPrice != null) {
            view?.showLoading()
        }
        val observer = object : DefaultApiObserver<BaseResp<String>>() {
            override fun onNext(data: BaseResp<String>) {
                view?.dismissLoading()
                if (isSuccess(data)) {
                    view?.showRecommendPriceInfo(data.data)
                } else {
                    // Only these two codes open the dialog, and its flag is true just for
                    // 10000002. For example, 10000002 gives the dialog with true, 10000003 gives
                    // the dialog with false, and any other rejected code goes to
                    // showRecommendPriceInfoFailed.
                    if (data.code == 10000003 || data.code == 10000002) {
                        view?.showRecommendPriceInfoFailedDialog(data.code == 10000002, data.msg)
                    } else {
                        view?.showRecommendPriceInfoFailed(data.msg)
                    }
                }
            }

            // No showLoading here, because whether to show it was already decided from unitPrice
            // before the observer was created.
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                view?.dismissLoading()
                view?.showRecommendPriceInfoFailed(e.msg)
            }
        }
        model?.requestRecommendPrice(requestData)?.subscribe(observer)
    }


    /**
     * Sends the String craftTypeId to listWorkerTypesByCraft and passes the returned child
     * WorkerTypeBean list to showListAllChildWorkSkillsByParentId.
     */
    override fun listChildWorkSkills(craftTypeId: String) {
        val observer = object : DefaultApiObserver<BaseResp<List<WorkerTypeBean>>>() {
            override fun onNext(data: BaseResp<List<WorkerTypeBean>>) {
                view?.dismissLoading()
                if (isSuccess(data)) {
                    view?.showListAllChildWorkSkillsByParentId(data.data)
                } else {
                    view?.showListAllChildWorkSkillsByParentIdFailed(data.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                view?.showLoading()
            }

            override fun onFailure(e: ApiException) {
                view?.dismissLoading()
                view?.showListAllChildWorkSkillsByParentIdFailed(e.msg)
            }
        }
        model?.listWorkerTypesByCraft(craftTypeId)?.subscribe(observer)
    }


    /**
     * Requests listWorkerAges and delivers the WorkerAgeBean list to showWorkerAgeList, as the
     * note on this line says.
     */
    override fun loadWorkerTypeList() { //获取age列表
        val observer = object : DefaultApiObserver<BaseResp<List<WorkerAgeBean>>>() {
            override fun onNext(data: BaseResp<List<WorkerAgeBean>>) {
                view?.dismissLoading()
                if (isSuccess(data)) {
                    view?.showWorkerAgeList(data.data)
                } else {
                    view?.showWorkerAgeListFailed(data.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                view?.showLoading()
            }

            override fun onFailure(e: ApiException) {
                view?.dismissLoading()
                view?.showWorkerAgeListFailed(e.msg)
            }
        }
        model?.listWorkerAges()?.subscribe(observer)
    }

    /**
     * Fetches one craft entry by craftId through getWorkerDetail. Like listCraftTypes, it never
     * shows or dismisses loading, so any indicator is left as it was.
     */
    override fun getUserCraftInfo(craftId: Long) {
        val observer = object : DefaultApiObserver<BaseResp<WorkerDetailBean>>() {
            override fun onNext(data: BaseResp<WorkerDetailBean>) {
                if (isSuccess(data)) {
                    view?.showUserCraftInfoGet(data.data)
                } else {
                    view?.showUserCraftInfoGetFailed((data.msg))
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                view?.showUserCraftInfoGetFailed((e.msg))
            }
        }
        model?.getWorkerDetail(craftId)?.subscribe(observer)
    }

    /**
     * Sends params to saveMachineTempInfo. Success triggers only showUpdateUserCraftInfoSuccess,
     * and the String body is not passed on.
     */
    override fun updateUserCraftInfo(params: HashMap<String, Any>) {
        val observer = object : DefaultApiObserver<BaseResp<String>>() {
            override fun onNext(data: BaseResp<String>) {
                view?.dismissLoading()
                if (isSuccess(data)) {
                    view?.showUpdateUserCraftInfoSuccess()
                } else {
                    view?.showUpdateUserCraftInfoFailed(data.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                view?.showLoading()
            }

            override fun onFailure(e: ApiException) {
                view?.dismissLoading()
                view?.showUpdateUserCraftInfoFailed((e.msg))
            }
        }
        model?.saveMachineTempInfo(params)?.subscribe(observer)
    }

    /**
     * Takes no arguments, calls listWorkerCraftsmanTypes, and shows the WorkerCraftsmanTypeBean
     * list through showCraftsmanType, with the usual loading pairing.
     */
    override fun getUserCraftInfoBak() {
        val observer = object : DefaultApiObserver<BaseResp<List<WorkerCraftsmanTypeBean>>>() {
            override fun onNext(data: BaseResp<List<WorkerCraftsmanTypeBean>>) {
                view?.dismissLoading()
                if (isSuccess(data)) {
                    view?.showCraftsmanType(data.data)
                } else {
                    view?.showCraftsmanTypeFailed(data.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                view?.showLoading()
            }

            override fun onFailure(e: ApiException) {
                view?.dismissLoading()
                view?.showCraftsmanTypeFailed(e.msg)
            }
        }
        model?.listWorkerCraftsmanTypes()?.subscribe(observer)
    }
}
