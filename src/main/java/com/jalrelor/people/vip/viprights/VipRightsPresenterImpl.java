/*
 * Subscribes to the model's VIP info request and forwards the outcome to the view. A failed
 * request, or a response rejected by isSuccess, becomes onLoadError with its message. Otherwise
 * onVipInfoLoaded receives the payload.
 */
package com.jalrelor.people.vip.viprights;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.vip.bean.VipCenterInfoBean;

import io.reactivex.disposables.Disposable;

public class VipRightsPresenterImpl extends BasePresenter<VipRightsContract.View2, VipRightsModel> implements VipRightsContract.Presenter {

    @Override
    protected VipRightsModel createModel() {
        return new VipRightsModel();
    }

    @Override
    public void requestVipInfo() {
        getModel().requestVipInfo().subscribe(new DefaultApiObserver<BaseResp<VipCenterInfoBean>>() {
            @Override
            public void onFailure(ApiException e) {
                getView().onLoadError(e.msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registers the subscription with the base presenter through addDisposable,
                // alongside its other subscriptions.
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResp<VipCenterInfoBean> response) {
                if (!isSuccess(response)) {
                    getView().onLoadError(response.msg);
                    return;
                }
                // response.data may still be null here; the fragment treats that case as a load
                // failure.
                getView().onVipInfoLoaded(response.data);
            }
        });
    }

}
