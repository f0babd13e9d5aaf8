/*
 * Sends a map of form fields to the model as a JSON string request body and passes the outcome to
 * the ContentView. A successful response's data goes to showContent. An unsuccessful response or a
 * transport failure goes to showError with its message. The subscription is registered through
 * addDisposable, so it is released along with the presenter's other subscriptions.
 */
package com.jalrelor.people.preview.mvp.presenter.impl;

import com.alibaba.fastjson.JSON;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;

import app.content.ContentView;
import com.jalrelor.people.preview.mvp.model.PreviewModel;
import app.network.RequestParams;
import app.upload.data.UploadRepository;
import app.vip.view.VipPaymentView;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class PreviewPresenterImpl extends BasePresenter<ContentView, PreviewModel> implements VipPaymentView {


    @Override
    public void submitParams(Map<String, Object> fieldNameStr) {

        // The map is serialized with fastjson before being wrapped, so its values must be
        // JSON-serializable.
        getModel().submitParams(RequestParams.toStringRequestBody(JSON.toJSONString(fieldNameStr)))
                .subscribe(new DefaultApiObserver<BaseResp<String>>() {
                    @Override
                    public void onFailure(ApiException e) {
                        e.printStackTrace();
                        getView().showError(e.msg);
                    }

                    @Override
                    public void onNext(BaseResp<String> response) {
                        // A response can arrive and still fail isSuccess; in that case its own msg
                        // is shown as the error.
                        if (isSuccess(response)) {
                            getView().showContent(response.data);
                        } else {
                            getView().showError(response.msg);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    @Override
    protected PreviewModel createModel() {
        // UploadRepository is the object that serves as this presenter's PreviewModel.
        return new UploadRepository();
    }

}
