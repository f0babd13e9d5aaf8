/*
 * Connects the store certification view to its model. Each operation subscribes to the model's
 * Observable and registers the subscription through addDisposable. It then sends a successful
 * response to the view, and sends a failed response or a network error to the view's error or
 * toast output. The two operations differ in when they dismiss the loading state.
 */
package com.jalrelor.people.minepage.identity_certification.merchant.storecertification;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.network.ApiErrorHandler;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.minepage.identity_certification.merchant.bean.BusinessTypeBean;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class StoreCertificationPresenter extends BasePresenter<StoreCertificationContract.View2, StoreCertificationModel> implements StoreCertificationContract.Presenter {


    @Override
    public void submitStore(Map<String,Object> params) {
        // Subscribes straight away, so each call sends one request.
        getModel().submitStore(params).subscribe(new DefaultApiObserver<BaseResp>() {
            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().onError(e.msg);

            }

            @Override
            public void onNext(BaseResp resp) {
                // isSuccess from the base presenter decides between the two branches. On success,
                // the response goes to showSubmitResult, and this branch does not dismiss loading.
                if (isSuccess(resp)) {
                    getView().showSubmitResult(resp);
                } else {
                    getView().dismissLoading();
                    // The message from ApiErrorHandler is shown as a gray toast only when it is
                    // not empty.
                    ToastUtils.showGrayIfNotEmpty(ApiErrorHandler.getErrorMessage(resp));
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The subscription is handed to addDisposable after the base class handles it.
                addDisposable(d);
            }

        });
    }

    @Override
    public void loadBusinessTypes() {
        getModel().loadBusinessTypes().subscribe(new DefaultApiObserver<BaseResp<List<BusinessTypeBean>>>() {
            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                // Loading is dismissed before the error is reported, so the error is not shown
                // behind a loading state.
                getView().dismissLoading();
                getView().onError(e.msg);
            }

            @Override
            public void onNext(BaseResp<List<BusinessTypeBean>> basePagerResp) {
                if (isSuccess(basePagerResp)) {
                    getView().showBusinessTypes(basePagerResp.data);
                } else {
                    // A failed business type response reports its own msg field, unlike
                    // submitStore, which uses ApiErrorHandler.
                    getView().onError(basePagerResp.msg);
                }
                // This runs after either branch, so a completed response always ends the loading
                // state.
                getView().dismissLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });

    }

    @Override
    protected StoreCertificationModel createModel() {
        return new StoreCertificationModel();
    }
}
