/*
 * Presenter for the machine-management screens that turns each view request into one AuthModel
 * call and sends the result back to the view. Every method follows the same path: ask the model
 * for an observable, subscribe with a DefaultApiObserver, register the subscription with
 * addDisposable, then pass either the response data or an error message to a matching view
 * callback. The model and view come from BasePresenter, and the model is built by createModel.
 * Most calls wrap the request in showLoading/dismissLoading, but the two detail fetches do not.
 * Failures come two ways: onNext with a non-success body, which uses t.msg, and onFailure with an
 * ApiException, which uses e.msg.
 */
package com.jalrelor.people.authentication.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.authentication.bean.MachineDetailBean
import com.jalrelor.people.authentication.bean.MachineModelBean
import com.jalrelor.people.authentication.bean.MachineSpecBean
import com.jalrelor.people.authentication.bean.MachineTypeBean
import com.jalrelor.people.authentication.bean.RequestRecommendPriceBean
import io.reactivex.disposables.Disposable

/**
 * 管理模板
 */
class MachineManagePresenter : BasePresenter<AuthContract.MachineView, AuthModel>(),
    AuthContract.MachinePresenter {
    /**
     * 获取设备模板
     */
    override fun getHouseKeepingDetail(id: Long) {
        // Unlike the write calls, this fetch shows no loading indicator. If model is null, no
        // request is made and the view gets no callback at all.
        model?.getMachineDetailById(id)?.subscribe(object :
            DefaultApiObserver<BaseResp<MachineDetailBean>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // The super call runs first so DefaultApiObserver's own onSubscribe still runs,
                // and then the subscription goes to the base presenter's addDisposable.
                addDisposable(d)
            }


            override fun onNext(t: BaseResp<MachineDetailBean>) {
                // A response that arrives can still be a server-side failure. isSuccess decides,
                // and the failure branch forwards the server's msg.
                if (isSuccess(t)) {
                    view?.showMachineDetail(t.data)
                } else {
                    view?.showMachineDetailFailed(t.msg)
                }
            }

            // This runs for errors the observer wraps as ApiException, not for non-success bodies,
            // which onNext handles. Both paths end at the same view callback.
            override fun onFailure(e: ApiException) {
                view?.showMachineDetailFailed(e.msg)
            }

        })
    }

    /**
     * 删除工程机械
     */
    override fun deleteMachine(machineId: Long) {
        model?.deleteMachine(machineId)?.subscribe(object :
            DefaultApiObserver<BaseResp<String>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                // The loading indicator is shown on subscribe, so every exit path below (success,
                // non-success or failure) must dismiss it.
                view?.showLoading()
            }


            override fun onNext(t: BaseResp<String>) {
                // Dismiss before branching so the indicator clears whichever result callback
                // follows.
                view?.dismissLoading()
                if (isSuccess(t)) {
                    view?.showDelMachineSuccess()
                } else {
                    view?.showDelMachineFailed(t.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?.dismissLoading()
                view?.showDelMachineFailed(e.msg)
            }

        })
    }

    /**
     * 工程机械，大分类列表
     */
    override fun listMachineTypes() {
        model?.listMachineTypes()?.subscribe(object :
            DefaultApiObserver<BaseResp<List<MachineTypeBean>>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                view?.showLoading()
            }


            override fun onNext(t: BaseResp<List<MachineTypeBean>>) {
                view?.dismissLoading()
                if (isSuccess(t)) {
                    view?.showListMachineType(t.data)
                } else {
                    view?.showListMachineTypeFailed(t.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                // Here the failure message is reported before the indicator is dismissed, the
                // reverse of deleteMachine. Keep whichever order the view depends on.
                view?.showListMachineTypeFailed(e.msg)
                view?.dismissLoading()
            }

        })
    }

    /**
     * 工程机械，子品
     */
    override fun listMachineModels(brandId: Int) {
        // brandId is passed straight to the model, and the returned list goes to
        // showListMachineModel.
        model?.listMachineModels(brandId)?.subscribe(object :
            DefaultApiObserver<BaseResp<List<MachineModelBean>>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                view?.showLoading()
            }

            override fun onNext(t: BaseResp<List<MachineModelBean>>) {
                view?.dismissLoading()
                if (isSuccess(t)) {
                    view?.showListMachineModel(t.data)
                } else {
                    view?.showListMachineModelFailed(t.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?.dismissLoading()
                view?.showListMachineModelFailed(e.msg)
            }

        })
    }

    /**
     * 保存工程机械
     */
    override fun insertMachineBakInfo(params: HashMap<String, Any>) {
        // params is forwarded as given. Keys and value types are not checked here, so the caller
        // must build them to match the model's request.
        model?.insertMachineBakInfo(params)?.subscribe(object :
            DefaultApiObserver<BaseResp<String>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                view?.showLoading()
            }

            override fun onNext(t: BaseResp<String>) {
                view?.dismissLoading()
                if (isSuccess(t)) {
                    view?.showInsertMachineBakInfoSuccess()
                } else {
                    view?.showInsertMachineBakInfoFailed(t.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?.dismissLoading()
                view?.showInsertMachineBakInfoFailed(e.msg)
            }

        })
    }

    /**
     * Same flow as listMachineTypes, but it uses the model call that returns types with their
     * models and reports through its own pair of view callbacks.
     */
    override fun listMachinesTypeAndModelType() {
        model?.listMachineTypesWithModels()?.subscribe(object :
            DefaultApiObserver<BaseResp<List<MachineTypeBean>>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                view?.showLoading()
            }

            override fun onNext(t: BaseResp<List<MachineTypeBean>>) {
                view?.dismissLoading()
                if (isSuccess(t)) {
                    view?.showListMachinesTypeAndModelType(t.data)
                } else {
                    view?.showListMachinesTypeAndModelTypeFailed(t.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?.showListMachinesTypeAndModelTypeFailed(e.msg)
                view?.dismissLoading()
            }

        })
    }

    /**
     * 获取获取工程机械配置列表参数。
     */
    override fun loadMachineDetail(typeId: Int) {
        // typeId selects which template is fetched. The result goes to showMachineTempInfo, a
        // callback name also declared by MachineTempContract's view, and no loading indicator is
        // shown.
        model?.getMachineDetail(typeId)?.subscribe(object :
            DefaultApiObserver<BaseResp<MachineDetailBean>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<MachineDetailBean>) {
                if (isSuccess(t)) {
                    view?.showMachineTempInfo(t.data)
                } else {
                    view?.showMachineTempInfoFailed(t.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?.showMachineTempInfoFailed(e.msg)
            }

        })
    }

    override fun updateMachineDetail(params: HashMap<String, Any>) {
        // Update counterpart of insertMachineBakInfo. It has the same loading bracket and
        // success/failure split but different view callbacks.
        model?.updateMachineDetail(params)?.subscribe(object :
            DefaultApiObserver<BaseResp<String>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                view?.showLoading()
            }


            override fun onNext(t: BaseResp<String>) {
                view?.dismissLoading()
                if (isSuccess(t)) {
                    view?.showUpdateMachineDetailSuccess()
                } else {
                    view?.showUpdateMachineDetailFailed(t.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?.dismissLoading()
                view?.showUpdateMachineDetailFailed(e.msg)
            }

        })
    }

    /**
     * 提交指导价
     */
    override fun requestRecommendPrice(requestData: RequestRecommendPriceBean) {
        // The loading indicator is shown only when unitPrice is non-null, and it appears before
        // the request is subscribed.
        if (requestData.unitPrice == null) {
            //只是显示推荐价格不需要菊花
        } else {
            view?.showLoading()
        }
        model?.requestRecommendPrice(requestData)?.subscribe(object :
            DefaultApiObserver<BaseResp<String>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<String>) {
                // dismissLoading runs here even when unitPrice was null and no indicator was
                // shown.
                view?.dismissLoading()
                if (isSuccess(t)) {
                    view?.showRecommendPriceInfo(t.data)
                } else {
                    //这两个错误码用弹窗提示，10000002 表示价格过高
                    if (t.code == 10000003 || t.code == 10000002) {
                        // The flag is true only for 10000002. For example, code 10000003 gives
                        // showRecommendPriceInfoFailedDialog(false, msg). Any other non-success
                        // code goes to the plain failure callback below.
                        view?.showRecommendPriceInfoFailedDialog(
                            t.code == 10000002,
                            t.msg
                        )
                    } else {
                        view?.showRecommendPriceInfoFailed(t.msg)
                    }

                }
            }

            override fun onFailure(e: ApiException) {
                view?.dismissLoading()
                // Errors raised as ApiException always use the plain failure callback, never the
                // dialog.
                view?.showRecommendPriceInfoFailed(e.msg)
            }

        })
    }

    override fun listMachineSpecs() {
        // Loads the spec list with the same loading bracket and success/failure split as the other
        // list calls.
        model?.listMachineSpecs()?.subscribe(object :
            DefaultApiObserver<BaseResp<List<MachineSpecBean>>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                view?.showLoading()
            }

            override fun onNext(t: BaseResp<List<MachineSpecBean>>) {
                view?.dismissLoading()
                if (isSuccess(t)) {
                    view?.showListMachineSpec(t.data)
                } else {
                    view?.showListMachineSpecFailed(t.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?.dismissLoading()
                view?.showListMachineSpecFailed(e.msg)
            }

        })
    }


    /**
     * Factory hook overridden from BasePresenter. It returns a new AuthModel on each call.
     */
    override fun createModel(): AuthModel = AuthModel()
}
