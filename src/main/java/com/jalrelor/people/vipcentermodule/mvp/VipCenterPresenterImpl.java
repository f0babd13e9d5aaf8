/*
 * Drives the member-centre screen: each public method subscribes to one model request and routes
 * the returned BaseResp to a success or an error callback on the view. A response counts as a
 * success only when isSuccess accepts it; otherwise its msg goes to the error callback. A failed
 * request reaches onFailure, and its ApiException.msg goes to the same kind of callback. Only
 * loadCoupons, initVipOrder and createVipOrder show a loading indicator, and they hide it again in
 * both onNext and onFailure.
 */
package com.jalrelor.people.vipcentermodule.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.vipcentermodule.bean.CouponsBean;
import com.jalrelor.people.vipcentermodule.bean.LanveNorCenterInfoBean;
import com.jalrelor.people.vipcentermodule.bean.MachineBean;
import com.jalrelor.people.vipcentermodule.bean.OpenLanveNorResultBean;
import com.jalrelor.people.vipcentermodule.bean.RequestVipOrderInfoBean;
import com.jalrelor.people.authentication.bean.SystemConfigCodeBean;
import com.jalrelor.people.vipcentermodule.bean.VipOrderPayInfoBean;
import com.jalrelor.people.vipcentermodule.bean.WorkerBugInfoBean;
import com.jalrelor.people.vipcentermodule.bean.WorkerVipCenterInfoBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * The model type is the concrete VipCenterModelImpl, so methods outside VipCenterContract.Model
 * are reachable. loadWorkerBugInfo is public here but not on VipCenterContract.Presenter, so
 * callers need this class type to reach it.
 */
public class VipCenterPresenterImpl extends BasePresenter<VipCenterContract.View2,
        VipCenterModelImpl> implements VipCenterContract.Presenter {

    @Override
    public void loadCoupons(String couponNos,int position) {
        // The observer captures position and hands it back unchanged with the coupon list, so the
        // view can match the reply to the item that asked. For example, loadCoupons("A1", 3) ends
        // in showCoupons(data, 3).
        getModel().fetchCoupons(couponNos).subscribe(new DefaultApiObserver<BaseResp<List<CouponsBean>>>() {
            @Override
            public void onFailure(ApiException apiException) {
                // Failures here go to the base view's generic onError rather than to a
                // coupon-specific callback, and position is not reported.
                getView().dismissLoading();
                getView().onError(apiException.msg);
            }

            @Override
            public void onNext(BaseResp<List<CouponsBean>> couponsResp) {
                getView().dismissLoading();
                // A refused response also ends in onError with the server's msg, so the view
                // cannot tell a server refusal from a failed request.
                if (isSuccess(couponsResp)) {
                    getView().showCoupons(couponsResp.data,position);
                } else {
                    getView().onError(couponsResp.msg);
                }

            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Loading is shown on subscribe and dismissed in both onNext and onFailure, so
                // each outcome path hides it again.
                getView().showLoading();
                addDisposable(d);
            }
        });
    }



    @Override
    public void loadMachineList() {
        getModel().getMachineList().subscribe(new DefaultApiObserver<BaseResp<List<MachineBean>>>() {
            @Override
            public void onNext(BaseResp<List<MachineBean>> listBaseResp) {
                // No loading indicator here. A refused response and a failed request both end in
                // showMachineListError, with the message taken from resp.msg or apiException.msg
                // respectively.
                if (isSuccess(listBaseResp)) {
                    getView().showMachineList(listBaseResp.data);
                } else {
                    getView().showMachineListError(listBaseResp.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                // super.onSubscribe runs first, so the base observer's own subscribe handling is
                // kept before the Disposable goes to addDisposable. Every request in this class
                // follows the same order.
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onFailure(ApiException apiException) {
                getView().showMachineListError(apiException.msg);
            }
        });
    }

    @Override
    public void loadLanveNorCenter() {
        getModel().getLanveNorCenter().subscribe(new DefaultApiObserver<BaseResp<LanveNorCenterInfoBean>>() {
            @Override
            public void onNext(BaseResp<LanveNorCenterInfoBean> gpsMemberBaseResp) {
                // Success goes to showLanveNorCenter and anything else to showLanveNorCenterError.
                // openGpsMembership reuses both callbacks.
                if (isSuccess(gpsMemberBaseResp)) {
                    getView().showLanveNorCenter(gpsMemberBaseResp.data);
                } else {
                    getView().showLanveNorCenterError(gpsMemberBaseResp.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onFailure(ApiException apiException) {

                getView().showLanveNorCenterError(apiException.msg);
            }
        });
    }


    @Override
    public void loadWorkerVipCenter() {
        getModel().getWorkerVipCenter().subscribe(new DefaultApiObserver<BaseResp<WorkerVipCenterInfoBean>>() {
            @Override
            public void onNext(BaseResp<WorkerVipCenterInfoBean> workerVipCenterBaseResp) {
                if (isSuccess(workerVipCenterBaseResp)) {
                    // Worker membership details follow the same pattern: refusals and failures
                    // both reach showWorkerVipCenterError.
                    getView().showWorkerVipCenter(workerVipCenterBaseResp.data);
                } else {
                    getView().showWorkerVipCenterError(workerVipCenterBaseResp.msg);
                }

            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onFailure(ApiException apiException) {
                getView().showWorkerVipCenterError(apiException.msg);
            }
        });
    }

    @Override
    public void loadSystemCode(String code) {
        getModel().getSystemCode(code).subscribe(new DefaultApiObserver<BaseResp<SystemConfigCodeBean>>() {
            @Override
            public void onNext(BaseResp<SystemConfigCodeBean> bean) {
                if (isSuccess(bean)) {
                    // code is sent only as the query value and the presenter keeps no copy. A view
                    // that asks for several codes has to tell the replies apart itself.
                    getView().getSystemCodeSuccess(bean.data);
                } else {
                    getView().getSystemCodeError(bean.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onFailure(ApiException apiException) {
                getView().getSystemCodeError(apiException.msg);
            }
        });
    }

    @Override
    public void openGpsMembership(int payType, List<Long> machineIds) {
        // The result is reported through the same callbacks as loadLanveNorCenter. The view cannot
        // tell an opening result apart from a plain centre refresh.
        getModel().openGpsMembership(payType, machineIds).subscribe(new DefaultApiObserver<BaseResp<LanveNorCenterInfoBean>>() {
            @Override
            public void onNext(BaseResp<LanveNorCenterInfoBean> gpsMemberBaseResp) {
                if (isSuccess(gpsMemberBaseResp)) {
                    getView().showLanveNorCenter(gpsMemberBaseResp.data);
                } else {
                    getView().showLanveNorCenterError(gpsMemberBaseResp.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            // Failures of the opening request go to showLanveNorCenterError, not to
            // showOpenLanveNorError, which createVipOrder uses.
            @Override
            public void onFailure(ApiException apiException) {

                getView().showLanveNorCenterError(apiException.msg);
            }
        });
    }

    @Override
    public void initVipOrder(RequestVipOrderInfoBean bean) {
        getModel().initVipOrder(bean).subscribe(new DefaultApiObserver<BaseResp<VipOrderPayInfoBean>>() {
            @Override
            public void onFailure(ApiException apiException) {
                getView().dismissLoading();
                // The stack trace is printed before the view is told, so a failed order
                // initialisation also leaves a trace in the log.
                apiException.printStackTrace();
                getView().showVipOrderError(apiException.msg);
            }

            @Override
            public void onNext(BaseResp<VipOrderPayInfoBean> resp) {
                getView().dismissLoading();
                if (isSuccess(resp)) {
                    // Success hands the pay info to showVipOrderPayInfo; refusals and failures
                    // both use showVipOrderError.
                    getView().showVipOrderPayInfo(resp.data);
                } else {
                    getView().showVipOrderError(resp.msg);

                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
                // Here showLoading runs after addDisposable, the reverse of the order in
                // loadCoupons and createVipOrder. The indicator is shown either way.
                getView().showLoading();
            }
        });
    }

    @Override
    public void createVipOrder(RequestVipOrderInfoBean bean) {
        getModel().createVipOrder(bean).subscribe(new DefaultApiObserver<BaseResp<OpenLanveNorResultBean>>() {
            @Override
            public void onFailure(ApiException apiException) {
                getView().dismissLoading();
                // A failed order-creation request goes to showOpenLanveNorError, the same callback
                // as a refused response.
                getView().showOpenLanveNorError(apiException.msg);
            }

            @Override
            public void onNext(BaseResp<OpenLanveNorResultBean> couponsResp) {
                getView().dismissLoading();
                if (isSuccess(couponsResp)) {
                    getView().onOpenLanveNorSuccess(couponsResp.data);
                } else {
                    // If the response itself is null, a fixed order-creation failure text is shown
                    // instead of reading msg from null.
                    if (couponsResp != null) {
                        getView().showOpenLanveNorError(couponsResp.msg);
                    } else {
                        getView().showOpenLanveNorError("生成订单失败");
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                getView().showLoading();
                addDisposable(d);
            }
        });
    }

    @Override
    protected VipCenterModelImpl createModel() {
        // Supplies this presenter's model. Each presenter gets its own VipCenterModelImpl, which
        // caches its own service.
        return new VipCenterModelImpl();
    }

    /**
     * Requests worker membership purchase info for priceId and payType and reports it through
     * showWorkerBugInfo or showWorkerBugInfoError, without a loading indicator. priceId may be
     * null because it is a Long, and Retrofit then leaves that query parameter out.
     */
    public void loadWorkerBugInfo(Long priceId,int payType) {
        getModel().buyPriveDexVip(priceId,payType).subscribe(new DefaultApiObserver<BaseResp<WorkerBugInfoBean>>() {
            @Override
            public void onNext(BaseResp<WorkerBugInfoBean> listBaseResp) {
                if (isSuccess(listBaseResp)) {
                    getView().showWorkerBugInfo(listBaseResp.data);
                } else {
                    getView().showWorkerBugInfoError(listBaseResp.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onFailure(ApiException apiException) {
                getView().showWorkerBugInfoError(apiException.msg);
            }
        });
    }
}
