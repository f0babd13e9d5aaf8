/*
 * Drives the certification screen: each request method subscribes to the matching
 * CertificationModel Observable and reports either the data or an error message to the view. A
 * response counts as a success only when isSuccess passes; otherwise its msg goes to the error
 * callback, and transport failures arrive as an ApiException through onFailure. Every subscription
 * is registered with addDisposable in onSubscribe. Only the price request also keeps its
 * Disposable, so a newer price query cancels the one still running.
 */
package com.jalrelor.people.authentication.mvp.certification

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.authentication.bean.MachineTypeBean
import com.jalrelor.people.authentication.bean.SystemConfigCodeBean
import io.reactivex.disposables.Disposable

class CertificationPresenter2 : BasePresenter<
        CertificationContract.CertificationView, CertificationModel>(), CertificationContract.CertificationPresenterContract {
    override fun requestSystemCode(code: String?) {
        model.fetchSystemCode(code)
            .subscribe(object : DefaultApiObserver<BaseResp<SystemConfigCodeBean>>() {
                override fun onFailure(e: ApiException) {
                    view.getSystemCodeError(e.msg)
                }

                override fun onNext(t: BaseResp<SystemConfigCodeBean>) {
                    if (isSuccess(t)) {
                        view.getSystemCodeSuccess(t.data)
                    } else {
                        view.getSystemCodeError(t.msg)
                    }
                }

                // Runs the base observer's onSubscribe first and then registers the subscription;
                // the qualified this makes the call go to the presenter rather than the anonymous
                // observer.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    this@CertificationPresenter2.addDisposable(d)
                }
            })
    }

    override fun requestCertificationSubmit(
        imgs: List<String>?
        , gpsId: String?
        , machineId: String?
    ) {
        model.uploadCertificationImages(imgs, gpsId, machineId)
            .subscribe(object : DefaultApiObserver<BaseResp<String>>() {
                override fun onFailure(e: ApiException) {
                    view.machineTypeGpsError(e.msg)
                }

                override fun onNext(t: BaseResp<String>) {
                    // The submit response carries no data the view needs, so success is reported
                    // without an argument.
                    if (isSuccess(t)) {
                        view.machineTypeGpsSuccess()
                    } else {
                        view.machineTypeGpsError(t.msg)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    this@CertificationPresenter2.addDisposable(d)
                }
            })
    }

    /**
     * Holds the subscription of the latest requestMachineTypePrice call; no other request writes
     * it.
     */
    private var disposable: Disposable? = null

    override fun createModel(): CertificationModel {
        return CertificationModel()
    }

    override fun requestMachineTypePrice(cityId: String, typeId: String, modelId: String) {
        // Disposing the previous price subscription first means that two quick changes of model
        // yield only the second price, so an older reply never overwrites a newer one.
        disposable?.dispose()
        model.fetchMachineTypePrice(cityId, typeId, modelId)
            .subscribe(object : DefaultApiObserver<BaseResp<HashMap<String, String>>>() {
                override fun onFailure(e: ApiException) {
                    view?.machineTypePriceError(e.msg)
                }

                override fun onNext(t: BaseResp<HashMap<String, String>>) {
                    if (isSuccess(t)) {
                        view.machineTypePriceSuccess(t.data)
                    } else {

                        view?.machineTypePriceError(t.msg)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Stored when the subscription starts rather than when the reply arrives, so
                    // the next call can cancel this request while it is still in flight.
                    disposable = d
                    this@CertificationPresenter2.addDisposable(d)
                }
            })
    }


    override fun requestMachineModelTypes(typeId: String) {
        model.fetchMachineModelTypes(typeId)
            .subscribe(object : DefaultApiObserver<BaseResp<List<MachineTypeBean>>>() {
                override fun onNext(t: BaseResp<List<MachineTypeBean>>) {
                    if (isSuccess(t)) {
                        view.machineTypeMachineModelTypesSuccess(t.data)
                    } else {
                        view.machineTypeMachineModelTypesError(t.msg)
                    }
                }

                override fun onFailure(e: ApiException) {
                    view.machineTypeMachineModelTypesError(e.msg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    this@CertificationPresenter2.addDisposable(d)
                }
            })
    }
}
