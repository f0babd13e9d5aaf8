/*
 * Drives the machine detail screen: each action builds a DefaultApiObserver, subscribes it to a
 * request from MachineServiceImpl and routes the data or messages to
 * MachineContract.MachineDetailView. Every observer hands its Disposable to addDisposable in
 * onSubscribe. The view and the model are reached through safe calls, so a null view drops the
 * callbacks and a null model skips the request. Four of the fetch methods send an orderId of 0 to
 * the model as null, while fetchMachineWork passes it on unchanged.
 */
package com.jalrelor.people.machinemanager.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.eventbugmsg.RefreshEvent
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.machinemanager.bean.MachineDetailBean
import com.jalrelor.people.machinemanager.bean.MachineWorkBean
import com.jalrelor.people.authentication.bean.SystemConfigCodeBean
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.RouterService
import io.reactivex.disposables.Disposable
import org.json.JSONObject

/**
 * @Description: 机械中心
 */
class MachinePresenter : BasePresenter<MachineContract.MachineDetailView, MachineServiceImpl>(),
    MachineContract.MachineActionPresenter {

    /**
     * Shows loading when the request subscribes and dismisses it on both the failure path and the
     * response path, so the indicator is cleared whichever way the call ends.
     */
    override fun uploadMachineImages(machineId: Long?, image: List<String>?, content: String?) {
        val observer = object : DefaultApiObserver<BaseResp<JSONObject>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                view?.showLoading()
            }

            override fun onFailure(e: ApiException) {
                view?.dismissLoading()
                view?.showSuccessMessage(e.msg)
            }

            override fun onNext(resp: BaseResp<JSONObject>) {
                view?.dismissLoading()
                // On success the view moves to its empty state; otherwise the server message is
                // shown through showSuccessMessage, the same call used for the failure message
                // above.
                if (isSuccess(resp)) {
                    view?.showEmptyState()
                } else {
                    view?.showSuccessMessage(resp.msg)
                }
            }
        }
        model?.uploadMachineImages(machineId, image, content)?.subscribe(observer)
    }

    /**
     * 购机
     */
    override fun refreshMachine() {
        // The system config code requested depends on RouterService.isWeixinApplet(), and the
        // value returned for that code is what openUrl receives.
        val purchaseCode = if (NavigationHelper.getService(RouterService::class.java).isWeixinApplet()) {
            "GPS_WEIXIN_APPLET_PURCHASE_ADDRESS"
        } else {
            "GPS_PURCHASE_ADDRESS"
        }
        val observer = object : DefaultApiObserver<BaseResp<SystemConfigCodeBean>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            // A failed lookup is ignored, so no URL is opened and nothing is shown.
            override fun onFailure(e: ApiException) {
            }

            override fun onNext(resp: BaseResp<SystemConfigCodeBean>) {
                view?.dismissLoading()
                if (isSuccess(resp)) {
                    // data may be null, in which case openUrl receives null.
                    view?.openUrl(resp.data?.value)
                }
            }
        }
        model?.fetchSystemConfig(purchaseCode)?.subscribe(observer)

    }

    override fun fetchMachineSummary(machineId: Long?, orderId: Long?) {
        val observer = object : DefaultApiObserver<BaseResp<MachineDetailBean>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                view?.showGpsError(e.msg, false)
            }

            // A non-success response is sorted by its code: 600133 shows the message and posts
            // RefreshEvent, 6000001 goes to showStatusError, 600220 and 600213 call showGpsError
            // with true, and any other code calls it with false. For example, a code of 600213
            // reaches showGpsError(msg, true).
            override fun onNext(resp: BaseResp<MachineDetailBean>) {
                if (isSuccess(resp)) {
                    view?.showMachineSummary(resp.data)
                } else {
                    when (resp.code) {
                        600133 -> {
                            view?.showGpsError(resp.msg, false)
                            RefreshEvent.post()
                        }
                        6000001 -> {
                            view?.showStatusError(resp.msg)
                        }
                        600220, 600213 -> {
                            view?.showGpsError(resp.msg, true)
                        }
                        else -> {
                            view?.showGpsError(resp.msg, false)
                        }
                    }
                }

            }
        }
        // An orderId of 0 is requested through the status call without an order
        if (orderId != null && orderId == 0L) {
            // An orderId of 0 switches to model.fetchMachineStatus with null, while a null orderId
            // still goes to model.fetchMachineSummary, so the two values reach different requests.
            model?.fetchMachineStatus(machineId, null)?.subscribe(observer)
        } else {
            model?.fetchMachineSummary(machineId, orderId)?.subscribe(observer)
        }

    }

    override fun fetchMachineStatus(machineId: Long?, orderId: Long?) {
        val observer = object : DefaultApiObserver<BaseResp<MachineDetailBean>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                view?.showGpsError(e.msg, false)
            }

            // Handles non-success codes exactly as fetchMachineSummary does, so both requests give
            // each code the same view callback.
            override fun onNext(resp: BaseResp<MachineDetailBean>) {
                if (isSuccess(resp)) {
                    view?.showMachineSummary(resp.data)
                } else {
                    when (resp.code) {
                        600133 -> {
                            view?.showGpsError(resp.msg, false)
                            RefreshEvent.post()
                        }
                        6000001 -> {
                            view?.showStatusError(resp.msg)
                        }
                        600220, 600213 -> {
                            view?.showGpsError(resp.msg, true)
                        }
                        else -> {
                            view?.showGpsError(resp.msg, false)
                        }
                    }
                }

            }
        }
        // An orderId of 0 is sent as null
        if (orderId != null && orderId == 0L) {
            // Here null and 0 reach the same request: null fails the check and is forwarded
            // unchanged, while 0 is replaced with null.
            model?.fetchMachineStatus(machineId, null)?.subscribe(observer)
        } else {
            model?.fetchMachineStatus(machineId, orderId)?.subscribe(observer)
        }

    }

    override fun fetchMachineDetailRealtime(machineId: Long?, orderId: Long?) {
        val observer = object : DefaultApiObserver<BaseResp<MachineDetailBean>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            // Failures and non-success responses are dropped without any view call; only a
            // successful response updates the view.
            override fun onFailure(e: ApiException) {
            }

            override fun onNext(resp: BaseResp<MachineDetailBean>) {
                if (isSuccess(resp)) {
                    view?.showMachineDetail(resp.data)
                }
            }
        }
        if (orderId != null && orderId == 0L) {
            model?.fetchMachineDetailRealtime(machineId, null)?.subscribe(observer)
        } else {
            model?.fetchMachineDetailRealtime(machineId, orderId)?.subscribe(observer)
        }

    }

    override fun fetchMachineDetail(machineId: Long?, orderId: Long?) {
        val observer = object : DefaultApiObserver<BaseResp<MachineDetailBean>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            // Failures and non-success responses both go to showGpsWarning with false, never to
            // the error callbacks used by the summary and status requests.
            override fun onFailure(e: ApiException) {
                view?.showGpsWarning(e.msg, false)
            }

            override fun onNext(resp: BaseResp<MachineDetailBean>) {
                if (isSuccess(resp)) {
                    view?.showMachineDetailUpdate(resp.data)
                } else {
                    view?.showGpsWarning(resp.msg, false)
                }
            }
        }
        if (orderId != null && orderId == 0L) {
            model?.fetchMachineDetail(machineId, null)?.subscribe(observer)
        } else {
            model?.fetchMachineDetail(machineId, orderId)?.subscribe(observer)
        }

    }

    override fun fetchMachineWork(machineId: Long?, orderId: Long?, queryDateTime: Long?) {
        val observer = object : DefaultApiObserver<BaseResp<MachineWorkBean>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            // Both a failed call and a non-success response show their message through
            // showImageError.
            override fun onFailure(e: ApiException) {
                view?.showImageError(e.msg)
            }

            override fun onNext(respBean: BaseResp<MachineWorkBean>) {
                if (isSuccess(respBean)) {
                    view?.showMachineWork(respBean.data)
                } else {
                    view?.showImageError(respBean.msg)
                }

            }
        }
        // orderId is forwarded as received, so 0 is sent as 0 here, unlike the detail requests
        // above.
        model?.fetchMachineWork(machineId, orderId, queryDateTime)?.subscribe(observer)
    }

    override fun createModel(): MachineServiceImpl {
        // Builds a new MachineServiceImpl on each call, with no arguments.
        return MachineServiceImpl()
    }

}
