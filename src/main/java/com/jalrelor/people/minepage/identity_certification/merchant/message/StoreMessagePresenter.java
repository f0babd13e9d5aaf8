/*
 * Drives the store-information screen by subscribing to the model's three requests and handing the
 * results to the view. Each subscription registers its Disposable through addDisposable, and
 * getModel() and getView() come from BasePresenter, with the model supplied by createModel(). The
 * three calls treat loading and errors differently: only submit shows a loading indicator itself,
 * business-type errors are shown as toasts, and store-message responses reach the view whatever
 * their status.
 */
package com.jalrelor.people.minepage.identity_certification.merchant.message;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.minepage.identity_certification.merchant.bean.BusinessTypeBean;
import com.jalrelor.people.minepage.identity_certification.merchant.bean.StoreMessageBean;

import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class StoreMessagePresenter extends BasePresenter<StoreMessageContract.View2, StoreMessageModel> implements StoreMessageContract.Presenter {
    @Override
    public void loadBusinessTypes() {
        getModel()
                .getBusinessTypes()
                .subscribe(new DefaultApiObserver<BaseResp<List<BusinessTypeBean>>>() {
                    @Override
                    public void onNext(BaseResp<List<BusinessTypeBean>> data) {
                        // Loading is dismissed before the status is checked, so the indicator goes
                        // away on both outcomes.
                        getView().dismissLoading();

                        if (isSuccess(data)) {
                            getView().showBusinessTypes(data.data);
                        } else {
                            // A non-success response shows its msg as a toast, and
                            // showBusinessTypes is not called.
                            ToastUtils.showGrayIfNotEmpty(data.msg);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // super runs first so the base observer's own subscription handling
                        // happens, and then d is added to the presenter's disposables.
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        // Covers errors that produced no response; like the non-success branch, it
                        // dismisses loading and shows the message as a toast.
                        super.onFailure(exception);
                        getView().dismissLoading();
                        ToastUtils.showGrayIfNotEmpty(exception.msg);
                    }
                });
    }

    @Override
    protected StoreMessageModel createModel() {
        // The model has no fields, so a new instance behaves the same as any other.
        return new StoreMessageModel();
    }


    @Override
    public void loadStoreMessage() {
        getModel()
                .getStoreMessage()
                .subscribe(new DefaultApiObserver<BaseResp<StoreMessageBean>>() {
                    @Override
                    public void onNext(BaseResp<StoreMessageBean> data) {
                        super.onNext(data);
                        isSuccess(data);
                        // The view gets the full response whatever isSuccess returns, so it must
                        // check the status itself.
                        getView().showStoreMessage(data);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        super.onFailure(exception);
                        // Failures only reach the view's onError, with no toast and no
                        // dismissLoading, since this request shows no loading indicator here.
                        getView().onError(exception.msg);
                    }
                });
    }

    @Override
    public void submitStoreMessage(Map<String, Object> params) {
        getModel()
                .submitStoreMessage(params)
                .subscribe(new DefaultApiObserver<BaseResp>() {
                    @Override
                    public void onNext(BaseResp data) {
                        // Loading is dismissed before the result is handed on, and the view
                        // receives the response whether or not isSuccess holds.
                        isSuccess(data);
                        getView().dismissLoading();
                        getView().showSubmitResult(data);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Shows loading as soon as the request is subscribed, so both exits below,
                        // onNext and onFailure, dismiss it.
                        getView().showLoading();
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        // The failure is reported twice, to the view through onError and as a
                        // toast of the same message.
                        super.onFailure(exception);
                        getView().dismissLoading();
                        getView().onError(exception.msg);
                        ToastUtils.showGrayIfNotEmpty(exception.msg);
                    }
                });
    }
}
