/*
 * Drives the push settings requests by subscribing to the model's Observables, registering each
 * subscription with addDisposable and turning the outcome into view calls. A load ends in one of
 * three ways: showUserConfigs followed by showEmpty(false), showEmpty(true) for a null or empty
 * list, or onError with a message. updateUserConfig only checks the response and gives the view no
 * feedback.
 */
package com.jalrelor.people.minepage.settings.pushsetting;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.minepage.settings.pushsetting.pushsettingbean.UserConfigBean;
import com.jalrelor.people.minepage.settings.pushsetting.pushsettingbean.UserConfigRequestParams;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class PushSettingPresenterImpl extends BasePresenter<PushSettingContract.PushSettingView, PushSettingModelImpl> implements PushSettingContract.PushSettingPresenter {


    @Override
    public void updateUserConfig(UserConfigRequestParams params) {
        //model层实现逻辑代码
        getModel().updateUserConfig(params).safeSubscribe(new DefaultApiObserver<BaseResp<String>>() {
            @Override
            public void onNext(BaseResp<String> resp) {
                super.onNext(resp);
                isSuccess(resp);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
            }
        });
    }

    @Override
    protected PushSettingModelImpl createModel() {
        return new PushSettingModelImpl();
    }


    @Override
    public void loadUserConfig() {
        getModel().loadUserConfig().safeSubscribe(new DefaultApiObserver<BaseResp<List<UserConfigBean>>>() {


            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                // Failures and rejected responses both end in onError, after loading is dismissed.
                getView().dismissLoading();
                getView().onError(e.msg);
            }

            @Override
            public void onNext(BaseResp<List<UserConfigBean>> resp) {
                super.onNext(resp);
                getView().dismissLoading();
                if (isSuccess(resp)) {
                    // A successful response whose data is null or an empty list counts as no data;
                    // e.g. data [] calls only showEmpty(true) and never showUserConfigs.
                    if (resp.data == null || resp.data.isEmpty()) {
                        //显示空状态
                        getView().showEmpty(true);
                    } else {
                        // The response's list object is handed to the view, which appends its
                        // items.
                        getView().showUserConfigs(resp.data);
                        getView().showEmpty(false);
                    }
                } else {
                    getView().onError(resp.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }
}
