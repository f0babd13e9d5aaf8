/*
 * Drives the VIP purchase screen by subscribing to VipModelImpl observables and turning each
 * response into view callbacks. Every subscription uses a DefaultApiObserver that registers its
 * Disposable through addDisposable in onSubscribe. In onNext it checks isSuccess, and for several
 * calls also a non-null data, to choose the success or error callback, while onFailure passes on
 * the ApiException message. The pay-money, pay-result and order-init calls also show a loading
 * state on subscribe and dismiss it on both success and failure.
 */
package com.jalrelor.people.vip.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.vip.bean.RequestVipOrderInfoBean;
import com.jalrelor.people.vip.bean.VipAliPayBean;
import com.jalrelor.people.vip.bean.VipBidsBean;
import com.jalrelor.people.vip.bean.VipBidsCreateOrderBean;
import com.jalrelor.people.vip.bean.VipOrderPayInfoBean;
import com.jalrelor.people.vip.bean.VipPayMoneyBean;
import com.jalrelor.people.vip.bean.VipPayMoneyCountBean;
import com.jalrelor.people.vip.bean.VipRecordResponse;
import com.jalrelor.people.vip.bean.VipWeChatPayBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class VipPresenterImpl extends BasePresenter<VipContract.VipView, VipModelImpl> implements VipContract.VipPresenter {

    @Override
    protected VipModelImpl createModel() {
        return new VipModelImpl();
    }

    @Override
    public void requestBuyLog() {
        getModel().getBuyLog().subscribe(new DefaultApiObserver<BaseResp<List<VipRecordResponse.VipRecordBean>>>() {

            @Override
            public void onNext(BaseResp<List<VipRecordResponse.VipRecordBean>> response) {
                // Success alone is not enough: a successful response with null data goes to
                // showBuyLogError with the server message.
                if (isSuccess(response) && response.data != null) {
                    getView().showBuyLogs(response.data);
                } else {
                    getView().showBuyLogError(response.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                // super.onSubscribe runs first so DefaultApiObserver's own subscribe handling
                // still takes place, and addDisposable then ties the subscription to the
                // presenter.
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onFailure(ApiException e) {
                getView().showBuyLogError(e.msg);
            }
        });
    }

    @Override
    public void requestBidsInfo() {
        getModel().getBidsInfo().subscribe(new DefaultApiObserver<BaseResp<VipBidsBean>>() {

            @Override
            public void onNext(BaseResp<VipBidsBean> response) {
                // Unlike requestBuyLog, data is not null-checked here, so showBidsInfo can receive
                // null on a successful response.
                if (isSuccess(response)) {
                    getView().showBidsInfo(response.data);
                } else {
                    getView().showBidsError(response.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onFailure(ApiException e) {
                getView().showBidsError(e.msg);
            }
        });
    }

    @Override
    public void requestVipPayMoney(RequestVipOrderInfoBean bean) {
        getModel().getVipPayMoney(bean).subscribe(new DefaultApiObserver<BaseResp<VipPayMoneyBean>>() {

            @Override
            public void onNext(BaseResp<VipPayMoneyBean> response) {
                // Loading is dismissed before the branch, so it closes for both successes and
                // server errors; onFailure dismisses it as well, which keeps showLoading and
                // dismissLoading paired.
                getView().dismissLoading();
                if (isSuccess(response)) {
                    getView().showVipPayMoney(response.data);
                } else {
                    getView().showPayMoneyError(response.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
                // Loading starts when the subscription is made, before the request has returned.
                getView().showLoading();
            }

            @Override
            public void onFailure(ApiException e) {
                getView().dismissLoading();
                e.printStackTrace();
                getView().showPayMoneyError(e.msg);
            }
        });
    }

    @Override
    public void requestBidsOrder(RequestVipOrderInfoBean mOrderInfoBean) {
        getModel().createBidsOrder(mOrderInfoBean).subscribe(new DefaultApiObserver<BaseResp<VipBidsCreateOrderBean>>() {

            @Override
            public void onNext(BaseResp<VipBidsCreateOrderBean> response) {
                // An order is reported as created only when it succeeds and data is non-null;
                // anything else goes to showBidsOrderError.
                if (isSuccess(response) && response.data != null) {
                    getView().onBidsOrderCreated(response.data);
                } else {
                    getView().showBidsOrderError(response.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onFailure(ApiException e) {
                getView().showBidsOrderError(e.msg);
            }
        });
    }

    @Override
    public void requestWeChatPayInfo(long orderId) {
        getModel().getWeChatPayInfo(orderId).subscribe(new DefaultApiObserver<BaseResp<VipWeChatPayBean>>() {

            @Override
            public void onNext(BaseResp<VipWeChatPayBean> response) {
                // WeChat pay info needs both success and non-null data, like the order and
                // pay-money-count calls.
                if (isSuccess(response) && response.data != null) {
                    getView().showWeChatPayInfo(response.data);
                } else {
                    getView().showWeChatPayError(response.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onFailure(ApiException e) {
                getView().showWeChatPayError(e.msg);
            }
        });
    }

    @Override
    public void requestPayMoneyCount(float totalPrice) {
        getModel().getPayMoneyCount(totalPrice).subscribe(new DefaultApiObserver<BaseResp<VipPayMoneyCountBean>>() {
            @Override
            public void onNext(BaseResp<VipPayMoneyCountBean> response) {
                // A successful response with null data is reported through the error callback with
                // the server message.
                if (isSuccess(response) && response.data != null) {
                    getView().showPayMoneyCount(response.data);
                } else {
                    getView().showPayMoneyCountError(response.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onFailure(ApiException e) {
                getView().showPayMoneyCountError(e.msg);
            }
        });
    }

    @Override
    public void release() {
    }

    @Override
    public void requestPayResult(long orderId) {
        getModel().getPayResult(orderId).subscribe(new DefaultApiObserver<BaseResp<String>>() {

            @Override
            public void onNext(BaseResp<String> result) {
                // The raw response is logged under the vipPay tag before any check is made.
                LogUtils.logInfo("vipPay", "getPayResult==onNext==" + result);
                getView().dismissLoading();
                // A response that fails isSuccess only dismisses loading and leaves the view
                // without a callback. On success, data is switched on as a String, which throws
                // NullPointerException if it is null, so a successful response must carry a status
                // string.
                if (isSuccess(result)) {
                    // Only code 500048 finishes the payment, every other code just reports the status
                    switch (result.data) {
                        case "500046":
                            LogUtils.logInfo("vipPay", "getPayResult==11==" + result);
                            getView().onPayStatusChanged();
                            break;
                        case "500047":
                            LogUtils.logInfo("vipPay", "getPayResult==22==" + result);
                            getView().onPayStatusChanged();
                            break;
                        case "500048":
                            LogUtils.logInfo("vipPay", "getPayResult==33==" + result);
                            getView().onPayFinished();
                            break;
                        case "500049":
                            LogUtils.logInfo("vipPay", "getPayResult==44==" + result);
                            getView().onPayStatusChanged();
                            break;
                        default:
                            LogUtils.logInfo("vipPay", "getPayResult==55==" + result);
                            getView().onPayStatusChanged();
                            break;
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
                // Loading shows from the time of subscription until onNext or onFailure dismisses
                // it.
                getView().showLoading();
            }

            @Override
            public void onFailure(ApiException e) {
                getView().dismissLoading();
                // A failure only closes loading and prints the trace; this method gives the view
                // no error callback.
                e.printStackTrace();
            }
        });
    }

    @Override
    public void requestAliPayInfo(long orderId) {
        getModel().getAliPayInfo(orderId).subscribe(new DefaultApiObserver<BaseResp<VipAliPayBean>>() {

            @Override
            public void onNext(BaseResp<VipAliPayBean> response) {
                // Alipay info is passed on only when it succeeds and data is non-null.
                if (isSuccess(response) && response.data != null) {
                    getView().showAliPayInfo(response.data);
                } else {
                    getView().showAliPayError(response.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onFailure(ApiException e) {
                getView().showAliPayError(e.msg);
            }
        });
    }

    @Override
    public void requestVipOrderInit(RequestVipOrderInfoBean bean) {
        getModel().initVipOrder(bean).subscribe(new DefaultApiObserver<BaseResp<VipOrderPayInfoBean>>() {

            @Override
            public void onNext(BaseResp<VipOrderPayInfoBean> response) {
                getView().dismissLoading();
                // As with requestBidsInfo, data is not null-checked, so showOrderPayInfo can
                // receive null.
                if (isSuccess(response)) {
                    getView().showOrderPayInfo(response.data);
                } else {
                    getView().showOrderError(response.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
                getView().showLoading();
            }

            @Override
            public void onFailure(ApiException e) {
                // Loading is closed before the error is shown, matching the success path, so the
                // indicator never stays open after a failure.
                getView().dismissLoading();
                e.printStackTrace();
                getView().showOrderError(e.msg);
            }
        });
    }
}
