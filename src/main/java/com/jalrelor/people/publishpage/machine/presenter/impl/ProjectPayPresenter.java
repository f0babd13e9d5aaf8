/*
 * Presenter for the project payment screens: each PageStatusView method sends one ProjectPayApi
 * request and routes the outcome to a pair of ProjectPayView callbacks, one for success and one
 * for errors. Every request registers its subscription through addDisposable and uses isSuccess to
 * choose the callback. A network failure is wrapped in a new BaseResp holding the exception
 * message, so each error callback gets the same type whether the server rejected the call or the
 * request failed. hidePageLoading alone sends no request and answers at once from the model.
 */
package com.jalrelor.people.publishpage.machine.presenter.impl;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.publishpage.machine.bean.ProjectPayBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;

import app.publish.remote.PayRepositoryImpl;
import app.publish.view.ProjectPayView;
import io.reactivex.disposables.Disposable;
import payapi.PageStatusView;
import publish.api.ProjectPayApi;

public class ProjectPayPresenter extends BasePresenter<ProjectPayView, ProjectPayApi> implements PageStatusView {
    /**
     * Confirms payment record payRecordsId through confirmPay. The String data of a successful
     * response goes to onPayTextError, and errors go to onPayNotified.
     */
    @Override
    public void showPageTip(String payRecordsId) {
        getModel().confirmPay(payRecordsId).subscribe(new DefaultApiObserver<BaseResp<String>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Every observer here hands its subscription to addDisposable in onSubscribe,
                // before any result can arrive.
                addDisposable(disposable);
            }

            @Override
            public void onFailure(ApiException ex) {
                super.onFailure(ex);
                // Only msg is copied into the wrapper; code keeps whatever default BaseResp has,
                // so error callbacks here cannot tell network failures apart by code.
                BaseResp baseResp = new BaseResp();
                baseResp.msg = ex.msg;
                getView().onPayNotified(baseResp);
            }

            @Override
            public void onNext(BaseResp<String> response) {
                // A response that arrives but fails isSuccess is forwarded whole, so the error
                // callback sees the server's own msg and code.
                if (isSuccess(response)) {
                    getView().onPayTextError(response.data);
                } else {
                    getView().onPayNotified(response);
                }
            }
        });
    }

    /**
     * Loads pay info for helpDetailId: data goes to onPayInfoUpdated, and errors go to
     * onCouponFailed.
     */
    @Override
    public void showPageError(String helpDetailId) {
        getModel().getPayInfo(helpDetailId).subscribe(new DefaultApiObserver<BaseResp<ProjectPayBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }

            @Override
            public void onFailure(ApiException ex) {
                super.onFailure(ex);
                BaseResp baseResp = new BaseResp();
                baseResp.msg = ex.msg;
                getView().onCouponFailed(baseResp);
            }

            @Override
            public void onNext(BaseResp<ProjectPayBean> response) {
                if (isSuccess(response)) {
                    getView().onPayInfoUpdated(response.data);
                } else {
                    getView().onCouponFailed(response);
                }
            }
        });
    }

    /**
     * Calls getPayDetail for helpId: success data goes to onPayVerified, and errors go to
     * onPayWarning.
     */
    @Override
    public void showPageLoading(String helpId) {
        getModel().getPayDetail(helpId).subscribe(new DefaultApiObserver<BaseResp<ProjectPayBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }

            @Override
            public void onFailure(ApiException ex) {
                super.onFailure(ex);
                BaseResp baseResp = new BaseResp();
                baseResp.msg = ex.msg;
                getView().onPayWarning(baseResp);
            }

            @Override
            public void onNext(BaseResp<ProjectPayBean> response) {
                if (isSuccess(response)) {
                    getView().onPayVerified(response.data);
                } else {
                    getView().onPayWarning(response);
                }
            }
        });
    }

    /**
     * Releases the payment of helpDetailId to workerId. The whole successful response, not only
     * its data, goes to onPayResult, and errors go to onPayConfirmed.
     */
    @Override
    public void showPageResult(String helpDetailId, String workerId) {
        getModel().releasePayment(helpDetailId, workerId).subscribe(new DefaultApiObserver<BaseResp<ReleaseResultBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }

            @Override
            public void onFailure(ApiException ex) {
                super.onFailure(ex);
                BaseResp baseResp = new BaseResp();
                baseResp.msg = ex.msg;
                getView().onPayConfirmed(baseResp);
            }

            @Override
            public void onNext(BaseResp<ReleaseResultBean> response) {
                if (isSuccess(response)) {
                    getView().onPayResult(response);
                } else {
                    getView().onPayConfirmed(response);
                }
            }
        });
    }

    /**
     * Calls getPayBill for workerId: data goes to onPayDetailLoaded, and errors go to
     * onBalanceLoaded.
     */
    @Override
    public void showPageNotice(String workerId) {
        getModel().getPayBill(workerId).subscribe(new DefaultApiObserver<BaseResp<ProjectPayBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }

            @Override
            public void onFailure(ApiException ex) {
                super.onFailure(ex);
                BaseResp baseResp = new BaseResp();
                baseResp.msg = ex.msg;
                getView().onBalanceLoaded(baseResp);
            }

            @Override
            public void onNext(BaseResp<ProjectPayBean> response) {
                if (isSuccess(response)) {
                    getView().onPayDetailLoaded(response.data);
                } else {
                    getView().onBalanceLoaded(response);
                }
            }
        });
    }

    /**
     * Calls cancelPay for helpId: the returned String goes to onPayMessage, and errors go to
     * onPayFailed.
     */
    @Override
    public void showPageWarning(String helpId) {
        getModel().cancelPay(helpId).subscribe(new DefaultApiObserver<BaseResp<String>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }

            @Override
            public void onFailure(ApiException ex) {
                super.onFailure(ex);
                BaseResp baseResp = new BaseResp();
                baseResp.msg = ex.msg;
                getView().onPayFailed(baseResp);
            }

            @Override
            public void onNext(BaseResp<String> response) {
                if (isSuccess(response)) {
                    getView().onPayMessage(response.data);
                } else {
                    getView().onPayFailed(response);
                }
            }
        });
    }

    /**
     * Calls getPayRecord for helpId: data goes to onPayStarted, and errors go to onPayError.
     */
    @Override
    public void showPageInfo(String helpId) {
        getModel().getPayRecord(helpId).subscribe(new DefaultApiObserver<BaseResp<ProjectPayBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }

            @Override
            public void onFailure(ApiException ex) {
                super.onFailure(ex);
                BaseResp baseResp = new BaseResp();
                baseResp.msg = ex.msg;
                getView().onPayError(baseResp);
            }

            @Override
            public void onNext(BaseResp<ProjectPayBean> response) {
                if (isSuccess(response)) {
                    getView().onPayStarted(response.data);
                } else {
                    getView().onPayError(response);
                }
            }

        });
    }

    /**
     * Supplies PayRepositoryImpl as the ProjectPayApi model for every request here and for
     * getPayMaps.
     */
    @Override
    protected ProjectPayApi createModel() {
        return new PayRepositoryImpl();
    }

    /**
     * Runs synchronously: the value from getPayMaps is handed to onPayItemsLoaded on the caller's
     * thread, with no subscription and no error path.
     */
    @Override
    public void hidePageLoading() {
        getView().onPayItemsLoaded(getModel().getPayMaps());
    }

    /**
     * Calls refundPay for userId, which answers with an untyped BaseResp. Success passes nothing
     * on and only calls onPayTimeout, and errors go to onPayCancelled.
     */
    @Override
    public void showPageMessage(String userId) {
        getModel().refundPay(userId).subscribe(new DefaultApiObserver<BaseResp>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }

            @Override
            public void onFailure(ApiException ex) {
                super.onFailure(ex);
                BaseResp baseResp = new BaseResp();
                baseResp.msg = ex.msg;
                getView().onPayCancelled(baseResp);
            }

            @Override
            public void onNext(BaseResp response) {
                if (isSuccess(response)) {
                    getView().onPayTimeout();
                } else {
                    getView().onPayCancelled(response);
                }
            }
        });
    }

    /**
     * Calls getPayOrder for userId: data goes to onPayInfoLoaded, and errors go to onRefundResult.
     */
    @Override
    public void showPageDetail(String userId) {
        getModel().getPayOrder(userId).subscribe(new DefaultApiObserver<BaseResp<ProjectPayBean>>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }

            @Override
            public void onFailure(ApiException ex) {
                super.onFailure(ex);
                BaseResp baseResp = new BaseResp();
                baseResp.msg = ex.msg;
                getView().onRefundResult(baseResp);
            }

            @Override
            public void onNext(BaseResp<ProjectPayBean> response) {
                if (isSuccess(response)) {
                    getView().onPayInfoLoaded(response.data);
                } else {
                    getView().onRefundResult(response);
                }
            }
        });
    }
}
