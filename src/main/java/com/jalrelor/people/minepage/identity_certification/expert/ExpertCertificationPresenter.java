/*
 * Presenter for the expert certification screen: it subscribes to the model's three requests,
 * registers each Disposable with addDisposable, and maps results to view callbacks. A successful
 * fetch also caches the data as JSON in SpUtils under "SP_GET_EXPERT_AUTH_INFO", which
 * loadLocalAuthInfo reads back without a network call. Transport failures become a false result or
 * an error callback.
 */
package com.jalrelor.people.minepage.identity_certification.expert;

import android.text.TextUtils;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.utils.JsonDateTextUtils;
import com.jalrelor.common.utils.SpUtils;
import com.jalrelor.people.minepage.identity_certification.expert.bean.ExpertAuthInfoBean;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ExpertCertificationPresenter extends BasePresenter<ExpertCertificationContract.ExpertView,
        ExpertCertificationModel>
        implements ExpertCertificationContract.Presenter {

    @Override
    protected ExpertCertificationModel createModel() {
        return new ExpertCertificationModel();
    }

    @Override
    public void loadLocalAuthInfo() {
        // An empty value means there is no cache. Nothing reaches the view then, so the caller
        // gets no callback at all.
        String json = SpUtils.getValue("SP_GET_EXPERT_AUTH_INFO", "");
        if (!TextUtils.isEmpty(json)) {
            ExpertAuthInfoBean bean = JsonDateTextUtils.fromJsonWithStringAdapter(json, ExpertAuthInfoBean.class);
            getView().showAuthInfo(bean);
        }
    }

    @Override
    public void submitAuthInfo(Map<String, String> map) {
        getModel().submitAuthInfo(map)
                .subscribe(new DefaultApiObserver<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    // Transport failures report false with the exception message, while onNext
                    // passes isSuccess and the server msg, so the view handles both in one
                    // callback.
                    @Override
                    public void onFailure(ApiException e) {
                        getView().onSubmitResult(false, e.msg);
                    }

                    @Override
                    public void onNext(BaseResp value) {
                        getView().onSubmitResult(isSuccess(value), value.msg);
                    }
                });
    }

    @Override
    public void fetchAuthInfo() {
        getModel().fetchAuthInfo()
                .subscribe(new DefaultApiObserver<BaseResp<ExpertAuthInfoBean>>() {
                    @Override
                    public void onNext(BaseResp<ExpertAuthInfoBean> value) {
                        // Success without data counts as failure: the view gets the server msg and
                        // code, and the activity uses them to decide whether to unlock. Data is
                        // shown before it is cached.
                        if (isSuccess(value) && value.data != null) {
                            getView().showAuthInfo(value.data);
                            SpUtils.putValue("SP_GET_EXPERT_AUTH_INFO",
                                    new Gson().toJson(value.data));
                        } else {
                            getView().onAuthInfoError(value.msg, value.code);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // The exception's code reaches the same callback, so the activity's status
                        // check also sees network-level failures.
                        getView().onAuthInfoError(e.msg, e.code);
                    }
                });
    }

    @Override
    public void saveIntro(String intro) {
        getModel().saveIntro(intro)
                .subscribe(new DefaultApiObserver<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        getView().onSaveResult(false);
                    }

                    @Override
                    public void onNext(BaseResp value) {
                        // Only the success flag reaches the view; the server message is dropped in
                        // both outcomes.
                        getView().onSaveResult(isSuccess(value));
                    }
                });
    }
}
