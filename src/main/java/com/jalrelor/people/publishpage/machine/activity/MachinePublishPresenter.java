/*
 * Sends the machine publishing screen's two network calls through the model and turns each reply
 * into calls on the view. Each request is subscribed with a DefaultApiObserver. Its disposable is
 * passed to addDisposable, so the presenter holds every pending subscription. Every outcome calls
 * dismissLoading first, whether it succeeds, is refused by the server or fails in transport. Brand
 * lists are forwarded to the view, while the result of a submitted order is shown as a toast.
 */
package com.jalrelor.people.publishpage.machine.activity;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.network.ApiErrorHandler;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.minepage.identity_certification.machin.bean.MachineBrandBean;

import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class MachinePublishPresenter extends BasePresenter<MachineContract.MachineView, MachineModelImpl>implements MachineContract.MachinePresenter {
    @Override
    protected MachineModelImpl createModel() {
        return new MachineModelImpl();
    }

    @Override
    public void queryMachineBrands(Map<String, String> params) {
        // The params map goes to the model unchanged. A reply that arrives but fails isSuccess is
        // reported through onError with the server's msg, exactly like a transport failure in
        // onFailure.
        getModel().queryMachineBrands(params).subscribe(new DefaultApiObserver<BaseResp<List<MachineBrandBean>>>() {
            @Override
            public void onFailure(ApiException t) {
                super.onFailure(t);
                getView().dismissLoading();
                getView().onError(t.msg);
            }
            @Override
            public void onNext(BaseResp<List<MachineBrandBean>> response) {
                getView().dismissLoading();
                if (isSuccess(response)) {
                    getView().showMachineBrands(response.data);
                } else {
                    getView().onError(response.msg);
                }
            }
            @Override
            public void onSubscribe(Disposable disposable) {
                // The base observer handling runs first, then the subscription is registered with
                // addDisposable.
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }
        });
    }

    @Override
    public void queryMachineTypes() {
        throw new RuntimeException("该方法已废弃不用 如需需要用 请自行打开注释 按理说 不该用这个东西");
    }

    @Override
    public void submitOrder(Map map) {
        // Unlike queryMachineBrands, a reply with a non-success code is not sent to onError. It
        // becomes a toast whose text ApiErrorHandler builds from the response code and msg.
        // Transport failures still go to onError.
        getModel().submitOrder(map).subscribe(new DefaultApiObserver<BaseResp>() {
            @Override
            public void onFailure(ApiException t) {
                super.onFailure(t);
                getView().dismissLoading();
                getView().onError(t.msg);
                
            }
            @Override
            public void onNext(BaseResp response) {
                getView().dismissLoading();
                if (isSuccess(response)) {
                    // On success a fixed toast is shown, and then showLoadingState is called with
                    // true.
                    ToastUtils.showGrayMessage("发布成功");
                    getView().showLoadingState(true);
                } else {
                    ToastUtils.showGrayMessage(ApiErrorHandler.getErrorMessage(response.code, response.msg));
                }
            }
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }
        });
    }
}
