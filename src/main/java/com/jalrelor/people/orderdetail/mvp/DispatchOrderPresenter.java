/*
 * Carries out the two screen actions, loading the detail and grabbing an order, by subscribing to
 * the model's Observables. Each result is routed to a view callback. Each subscription is handed
 * to addDisposable from onSubscribe. Server codes 600143 and 600127 get their own branches, while
 * other failures end in a generic failure callback.
 */
package com.jalrelor.people.orderdetail.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.orderdetail.bean.DispatchOrderDetailBean;

import io.reactivex.disposables.Disposable;

/**
 * des: 派单详情的表现层
 */
public class DispatchOrderPresenter extends BasePresenter<DispatchOrderContract.ViewContract, DispatchOrderModel>
        implements DispatchOrderContract.PresenterContract {

    /**
     * Tag used for every log line from this presenter.
     */
    private String TAG = DispatchOrderPresenter.class.getSimpleName();

    @Override
    public void grabOrder(long grabOrderID, int itemType) {
        LogUtils.logInfo(TAG, "getGrabOrder=====id==" + grabOrderID + "==itemsType==" + itemType);
        getModel()
                .grabOrder(grabOrderID, itemType)
                .subscribe(new DefaultApiObserver<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // super.onSubscribe runs first so that DefaultApiObserver's own handling
                        // still happens before the subscription is registered.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        LogUtils.logInfo(TAG, "getGrabOrder==onError==");
                        e.printStackTrace();
                        // Passes null for resp, so the view's onGrabOrderFailure must accept a
                        // null response.
                        getView().onGrabOrderFailure(e.msg, null);
                    }

                    @Override
                    public void onNext(BaseResp resp) {
                        LogUtils.logInfo(TAG, "getGrabOrder==onNext====success==" + resp);
                        // Both checks must pass. A successful code that comes with null data falls
                        // through to the code checks below.
                        if (isSuccess(resp) && resp.data != null) {
                            getView().onGrabOrderSuccess(resp);
                        } else if (600143 == resp.code) {
                            getView().onGrabOrderSuccess(resp);
                        } else {
                            LogUtils.logInfo(TAG, "getGrabOrder==onNext==else");
                            // The whole response is forwarded so the view can read its code.
                            getView().onGrabOrderFailure(resp.msg, resp);
                        }
                    }

                });
    }

    @Override
    public void getDispatchOrder(long id) {
        LogUtils.logInfo(TAG, "getDispatchOrder==");
        // No request is sent when the user is not logged in. The error reaches the view with code
        // 0.
        if (!LoginUtils.isLoggedIn()) {
            LogUtils.logInfo(TAG,"getDispatchOrder==11");
            getView().showError("登录状态异常，请登录后重试！",0);
            return;
        }
        getModel().getDispatchOrderDetail(id)
                .subscribe(new DefaultApiObserver<BaseResp<DispatchOrderDetailBean>>() {
                    @Override
                    public void onNext(BaseResp<DispatchOrderDetailBean> dispatchOrderDetailBeanBaseResp) {
                        if (isSuccess(dispatchOrderDetailBeanBaseResp)
                            && dispatchOrderDetailBeanBaseResp.data != null) {
                            LogUtils.logInfo(TAG, "getDispatchOrder==onNext==");
                            getView().showDispatchOrderDetail(dispatchOrderDetailBeanBaseResp.data);
                        } else if (600127 == dispatchOrderDetailBeanBaseResp.code) {
                            getView().showError(dispatchOrderDetailBeanBaseResp.msg, dispatchOrderDetailBeanBaseResp.code);
                        } else {
                            LogUtils.logInfo(TAG, "getDispatchOrder==onNext==else");
                            getView().showError(dispatchOrderDetailBeanBaseResp.msg, 0);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        LogUtils.logInfo(TAG, "getDispatchOrder==onError");
                        // Failures at the request level are also reported with code 0, the same as
                        // a generic server failure.
                        getView().showError(e.msg,0);
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    @Override
    protected DispatchOrderModel createModel() {
        return new DispatchOrderModel();
    }
}
