/*
 * Presenter that runs three lookups against a DealApi model and reports to a CommonResultView;
 * each lookup is keyed by an id plus a type string. showInfo, showWarning and showNotice share one
 * shape: subscribe a DefaultApiObserver, register its Disposable with addDisposable, branch on
 * ApiErrorHandler.checkResponse, and on an ApiException hand the view a newly built BaseResp. Each
 * method has its own pair of view callbacks. The three requests are independent: none cancels
 * another, and the class declares no fields of its own.
 */
package com.jalrelor.people.publishpage.machine.presenter.impl;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.ApiErrorHandler;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;

import app.publish.remote.MachineInfoModelImpl;
import app.publish.view.CommonResultView;
import io.reactivex.disposables.Disposable;
import payapi.InfoView;
import publish.api.DealApi;

public class MachineInfoPresenter extends BasePresenter<CommonResultView, DealApi> implements InfoView {

    @Override
    protected DealApi createModel() {
        // Every getModel() call in this class reaches the DealApi created here.
        return new MachineInfoModelImpl();
    }

    @Override
    public void showInfo(String productId,String orderType) {
        // productId and orderType go straight to requestByIds without checks, so null or empty
        // values reach the model as they are.
        getModel().requestByIds(productId,orderType)
                .subscribe(new DefaultApiObserver<BaseResp<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp<String> value) {
                        if (ApiErrorHandler.checkResponse(value)){
                            getView().onNetworkError(value.data);
                        }else {
                            getView().onDataLoaded(value);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        // The error reply is a new BaseResp with only msg set from the exception.
                        // Its data and other fields keep BaseResp's defaults, and it goes to the
                        // same onDataLoaded callback that a reply reaches.
                        BaseResp<String> resp = new BaseResp<String>();
                        resp.msg = e.msg;
                        getView().onDataLoaded(resp);
                    }
                });
    }

    @Override
    public void showWarning(String productId,String type) {
        // Same pattern as showInfo, using fetchDetail and the onWarning and onSuccess callbacks.
        getModel().fetchDetail(productId,type)
                .subscribe(new DefaultApiObserver<BaseResp<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp<String> value) {
                        if (ApiErrorHandler.checkResponse(value)){
                            getView().onWarning(value.data);
                        }else {
                            getView().onSuccess(value);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        // As in showInfo, the exception's code is not copied; only its message
                        // travels to onSuccess.
                        BaseResp<String> resp = new BaseResp<String>();
                        resp.msg = e.msg;
                        getView().onSuccess(resp);
                    }
                });
    }

    @Override
    public void showNotice(String orderId,String type) {
        // orderId and type go through sendRecord, and the result is routed to onFailed or
        // onResultReceived following the same pattern.
        getModel().sendRecord(orderId,type)
                .subscribe(new DefaultApiObserver<BaseResp<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp<String> value) {
                        if (ApiErrorHandler.checkResponse(value)){
                            getView().onFailed(value.data);
                        }else {
                            getView().onResultReceived(value);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        BaseResp<String> resp = new BaseResp<String>();
                        resp.msg = e.msg;
                        getView().onResultReceived(resp);
                    }
                });
    }
}
