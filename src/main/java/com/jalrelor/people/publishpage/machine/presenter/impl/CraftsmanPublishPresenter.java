/*
 * Presenter for a worker-selection screen that loads unit choices, craft types and craftsman types
 * from a CraftsmanApi model and posts a labour demand. Every public method follows one pattern:
 * call a model method that returns an observable, subscribe a DefaultApiObserver, register its
 * Disposable through addDisposable, then pass the reply or the error to the WorkerSelectView.
 * Arguments such as requestCode, workerSelectBean, isUpdate, position and demand are never sent to
 * the server. The observers capture them and echo them into the view callbacks so the view can
 * match each result to what it asked for. Only onWorkerSelected calls cancelRequests before
 * starting its own request.
 */
package com.jalrelor.people.publishpage.machine.presenter.impl;

import com.alibaba.fastjson.JSON;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.been.WorkerSelectBean;
import com.jalrelor.people.minepage.identity_certification.worker.bean.CraftTypeBean;
import com.jalrelor.people.publishpage.machine.bean.DemandBean;
import com.jalrelor.people.publishpage.machine.bean.SelectUnitBean;
import com.jalrelor.people.publishpage.worker.craftsman.craftsmanbean.PublishCraftsmanTypeBean;

import app.network.RequestParams;
import app.publish.remote.CraftsmanPublishModelImpl;
import app.util.MapBuilder;
import io.reactivex.disposables.Disposable;
import app.publish.view.WorkerSelectView;
import contract.WorkerSelectPresenter;
import publish.api.CraftsmanApi;

import java.util.List;
import java.util.Map;

public class CraftsmanPublishPresenter extends BasePresenter<WorkerSelectView, CraftsmanApi> implements WorkerSelectPresenter {

    @Override
    protected CraftsmanApi createModel() {
        // Every getModel() call in this class reaches the CraftsmanApi created here.
        return new CraftsmanPublishModelImpl();
    }

    @Override
    public void showWorkerStatus(final int requestCode) {
        // The unit list is fetched with the fixed category "craftsman". requestCode is final so
        // the anonymous observer can capture it, and it goes unchanged to both onUnitsLoaded and
        // onCountError.
        getModel().getSelectUnits("craftsman").subscribe(new DefaultApiObserver<BaseResp<List<SelectUnitBean>>>() {
            @Override
            public void onNext(BaseResp<List<SelectUnitBean>> value) {
                if (isSuccess(value)) {
                    getView().onUnitsLoaded(value, requestCode);
                } else {
                    getView().onCountError(value.msg, requestCode);
                }
            }

            @Override
            public void onFailure(ApiException e) {
                // Errors raised by the request arrive as an ApiException. After the base handling,
                // only its message reaches the view, through the same onCountError used for a
                // rejected reply.
                super.onFailure(e);
                getView().onCountError(e.msg, requestCode);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // The base onSubscribe runs first. The Disposable is then handed to addDisposable,
                // so the presenter tracks the request from its start, before any onNext or
                // onFailure.
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

    @Override
    public void onWorkerSelected(long userId, final WorkerSelectBean workerSelectBean) {
        // cancelRequests runs before the new subscription. The Disposable that this call's
        // onSubscribe adds is registered after the cancel and is not touched by it.
        cancelRequests();
        getModel().getCraftsmanTypes(userId)
                .subscribe(new DefaultApiObserver<BaseResp<List<PublishCraftsmanTypeBean>>>() {
                    @Override
                    public void onNext(BaseResp<List<PublishCraftsmanTypeBean>> value) {
                        if (isSuccess(value)) {
                            getView().onCraftsLoaded(value, workerSelectBean);
                        } else {
                            getView().onPublishError(value.msg);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getView().onPublishError(e.msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    @Override
    public void submitWorkerDemand(String lat, String lon, String number, String model, String craftsId, boolean isUpdate, int position, DemandBean demand) {
        // number is sent as unitPrice, model as timeType and craftsId as craftType, with orderType
        // fixed at "2". For example, lat "30.5", lon "114.3", number "200", model "1" and craftsId
        // "7" serialise to one JSON object holding those six string pairs.
        Map<String, String> requestParams = MapBuilder.stringMapOf("lat", lat, "lon", lon, "unitPrice", number, "timeType", model, "craftType", craftsId, "orderType", "2");
        // fastjson turns the map into a JSON string, which is wrapped as the body for submitBody.
        // isUpdate, position and demand stay out of the request.
        getModel().submitBody(RequestParams.toStringRequestBody(JSON.toJSONString(requestParams)))
                .subscribe(new DefaultApiObserver<BaseResp<String>>() {
                    @Override
                    public void onNext(BaseResp<String> value) {
                        if (isSuccess(value)) {
                            getView().onDemandSaveFailed(value.data, isUpdate, position, demand);
                        } else {
                            getView().onDemandSubmitted(value, isUpdate, position, demand);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        // The exception is wrapped by buildResp with no data, its message and its
                        // code. The view therefore receives a failure through onDemandSubmitted in
                        // the same shape as a server reply.
                        getView().onDemandSubmitted(buildResp(null, e.msg, e.code), isUpdate, position, demand);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    @Override
    public void showWorkerDetail(final WorkerSelectBean workerSelectBean) {
        // Craft types are loaded without parameters. workerSelectBean is only carried through to
        // onCraftTypesLoaded, and any error reaches onWorkerError as a message.
        getModel().getCraftTypes().subscribe(new DefaultApiObserver<BaseResp<List<CraftTypeBean>>>() {
            @Override
            public void onNext(BaseResp<List<CraftTypeBean>> value) {
                if (isSuccess(value)) {
                    getView().onCraftTypesLoaded(value, workerSelectBean);
                } else {
                    getView().onWorkerError(value.msg);
                }
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().onWorkerError(e.msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }


}
