/*
 * Presenter for a machine-demand screen built on a MachineTypeApi model; it loads machine types
 * and unit choices and sends demands. Demands go through two endpoints: uploadRequest in
 * submitDemand and submitBody in updateDemand. Both send methods build a string map with
 * MapBuilder, serialise it to JSON with fastjson, wrap it with RequestParams.toStringRequestBody
 * and subscribe a DefaultApiObserver. The flags, position and DemandBean passed in are never sent;
 * they come back to the DemandView callbacks with the result. Each observer registers its
 * Disposable with addDisposable as soon as it subscribes.
 */
package com.jalrelor.people.publishpage.machine.presenter.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.publishpage.machine.bean.DemandBean;
import com.jalrelor.people.publishpage.machine.bean.MachineTypeBean;
import com.jalrelor.people.publishpage.machine.bean.SelectUnitBean;

import app.network.RequestParams;
import app.publish.remote.DemandPublishModelImpl;
import app.util.MapBuilder;
import io.reactivex.disposables.Disposable;
import app.publish.view.DemandView;
import contract.DemandPresenter;
import publish.api.MachineTypeApi;

import java.util.List;
import java.util.Map;

public class DemandPublishPresenter extends BasePresenter<DemandView, MachineTypeApi> implements DemandPresenter {
    @Override
    public void submitDemand(String lat, String lon, String unitPrice, String period, String timeType, String machineType, String model, boolean isLong, int position, DemandBean  demand) {
        // These seven keys are always present. updateDemand differs: it has no period and adds
        // orderType "1".
        Map<String, String> data = MapBuilder.stringMapOf("lat", lat, "lon", lon, "unitPrice", unitPrice, "timeType", timeType, "machineType", machineType, "model", model);
        // timeType "4" is sent without a period
        if (!TextUtils.equals(timeType,"4")){
            // TextUtils.equals is null-safe, so a null timeType does not match "4" and period is
            // still added. With timeType "2" and period "3" the body gains "period":"3"; with
            // timeType "4" the key is left out.
            data.put("period", period);
        }
        // This method posts through uploadRequest, while updateDemand uses submitBody.
        getModel().uploadRequest(RequestParams.toStringRequestBody(JSON.toJSONString(data)))
                .subscribe(new DefaultApiObserver<BaseResp<String>>() {
                    @Override
                    public void onNext(BaseResp<String> value) {
                        if (isSuccess(value)){
                            getView().onDemandFailed(value.data, isLong, position, demand);
                        }else {
                            getView().onDemandUpdated(value, isLong, position, demand);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        // A transport failure is wrapped by buildResp with no data, the
                        // exception's message and its code. The view then handles it through the
                        // same callback as a server reply. isLong, position and demand are echoed back
                        // so the view keeps its context.
                        getView().onDemandUpdated(buildResp(null, e.msg, e.code), isLong, position, demand);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    /**
     * Machine types are requested with no parameters. The whole list reply goes to
     * onMachineTypesLoaded, while a rejected reply and a failed request both end in onDemandError
     * with only a message.
     */
    public void loadMachineTypes() {

        DefaultApiObserver<BaseResp<List<MachineTypeBean>>> observer = new DefaultApiObserver<BaseResp<List<MachineTypeBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResp<List<MachineTypeBean>> listBaseResp) {
                if (isSuccess(listBaseResp)) {
                    getView().onMachineTypesLoaded(listBaseResp);
                } else {
                    getView().onDemandError(listBaseResp.msg);
                }
            }

            @Override
            public void onFailure(ApiException exception) {
                getView().onDemandError(exception.msg);
            }

        };

        getModel().getMachineTypes().subscribe(observer);
    }

    @Override
    public void updateDemand(String lat, String lon, String unitPrice, String timeType, String machineType, String model, boolean isUpdate, int position,DemandBean  demand) {
        // No period is sent, and orderType is fixed at "1" where submitWorkerDemand uses "2". For
        // example, timeType "2" with unitPrice "150" produces a body of seven string pairs ending
        // in that orderType.
        Map<String, String> requestParams = MapBuilder.stringMapOf("lat", lat, "lon", lon, "unitPrice", unitPrice, "timeType", timeType, "machineType", machineType, "model", model, "orderType", "1");
         getModel().submitBody(RequestParams.toStringRequestBody(JSON.toJSONString(requestParams)))
                 .subscribe(new DefaultApiObserver<BaseResp<String>>() {
                     @Override
                     public void onNext(BaseResp<String> value) {
                         if (isSuccess(value)){
                             getView().onDemandSaveFailed(value.data, isUpdate, position,demand);
                         }else {
                             getView().onDemandSubmitted(value, isUpdate, position,demand);
                         }
                     }

                     @Override
                     public void onFailure(ApiException e) {
                         super.onFailure(e);
                         // isUpdate, position and demand travel with the failure just as they do
                         // with a reply, so the view can tie the error to the item it belongs to.
                         getView().onDemandSubmitted(buildResp(null, e.msg, e.code), isUpdate, position,demand);
                     }

                     @Override
                     public void onSubscribe(Disposable d) {
                         super.onSubscribe(d);
                         addDisposable(d);
                     }
                 });
    }



    @Override
    protected MachineTypeApi createModel() {
        // Every getModel() call in this class reaches the MachineTypeApi created here.
        return new DemandPublishModelImpl();
    }

    @Override
    public void showDemandStatus(final int requestCode) {
        // Units are requested with the fixed category "machine". requestCode is echoed to
        // onUnitsLoaded or onCountFailed so the caller can tell which request answered.
        getModel().getSelectUnits("machine").subscribe(new DefaultApiObserver<BaseResp<List<SelectUnitBean>>>() {
            @Override
            public void onNext(BaseResp<List<SelectUnitBean>> value) {
                if (isSuccess(value)) {
                    getView().onUnitsLoaded(value, requestCode);
                } else {
                    getView().onCountFailed(value.msg, requestCode);
                }
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().onCountFailed(e.msg, requestCode);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }
}
