/*
 * Drives the payment screen. Each fetch method gets an Observable from the model, subscribes a
 * DefaultApiObserver and routes the outcome to the view. Errors raised as ApiException go to
 * onFailure. A response that arrives goes through isSuccess and then either the matching show
 * method or an error method with the server message. Every subscription's Disposable is handed to
 * addDisposable in onSubscribe. fetchVipMoney and fetchVipOrderPayInfo show loading when they
 * subscribe and dismiss it on both the failure and the response path.
 */
package com.jalrelor.people.vip.lanvenor.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.vip.bean.RequestVipOrderInfoBean;
import com.jalrelor.people.vip.bean.VipOrderPayInfoBean;
import com.jalrelor.people.vip.bean.VipPayMoneyBean;
import com.jalrelor.people.vip.lanvenor.bean.LanveNorOpenBean;
import com.jalrelor.people.vip.lanvenor.bean.OpenLanveNorResultBean;
import com.jalrelor.people.vip.lanvenor.bean.PayGpsBean;

import io.reactivex.disposables.Disposable;

public class LanveNorPresenterImpl extends BasePresenter<LanveNorContract.LanveNorView, LanveNorModelImpl> implements LanveNorContract.LanveNorPresenter {
    private static final String TAG = "LanveNorPresenterImpl";

    @Override
    public void fetchPayInfo(String url, long orderId) {
        LogUtils.logInfo(TAG, "getPayInfo==url" + url + "==orderNum==" + orderId);
        getModel().requestPayInfo(url, orderId).subscribe(new DefaultApiObserver<BaseResp<PayGpsBean>>() {
            @Override
            public void onFailure(ApiException e) {
                LogUtils.logInfo(TAG, "getPayInfo==onError==" + e.msg);
                getView().showErrorMessage(e.msg);
            }

            @Override
            public void onNext(BaseResp<PayGpsBean> result) {
                LogUtils.logInfo(TAG, "getPayInfo==onNext==" + result);
                // A response that fails isSuccess still reaches onNext, so its server message is
                // shown through the same error method as a failed request.
                if (isSuccess(result)) {
                    getView().showPayInfo(result);
                } else {
                    getView().showErrorMessage(result.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                LogUtils.logInfo(TAG, "getPayInfo==onSubscribe");
                // Calls super first so DefaultApiObserver keeps its own subscribe handling, then
                // registers the Disposable with the presenter.
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

    @Override
    public void fetchLanveNorOpenInfo(int os, int type, int payType, String machineId) {
        LogUtils.logInfo(TAG, "getLanveNorOpenInfo==");
        getModel().requestLanveNorOpenInfo(os, type, payType, machineId).subscribe(new DefaultApiObserver<BaseResp<LanveNorOpenBean>>() {
            @Override
            public void onFailure(ApiException e) {
                LogUtils.logInfo(TAG, "requestLanveNorOpenInfo==onError==" + e.msg);
                getView().showOpenError(e.msg);
            }

            @Override
            public void onNext(BaseResp<LanveNorOpenBean> result) {
                LogUtils.logInfo(TAG, "requestLanveNorOpenInfo==onNext==" + result);
                // A success with null data is also treated as an error, so showLanveNorOpenInfo is
                // not called with null.
                if (isSuccess(result) && result.data != null) {
                    getView().showLanveNorOpenInfo(result.data);
                } else {
                    getView().showOpenError(result.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                LogUtils.logInfo(TAG, "requestLanveNorOpenInfo==onSubscribe==");
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

    @Override
    public void fetchPayResult(long id) {
        LogUtils.logInfo(TAG, "getPayResult==" + id);
        getModel().requestPayResult(id).subscribe(new DefaultApiObserver<BaseResp<String>>() {
            @Override
            public void onFailure(ApiException e) {
                LogUtils.logInfo(TAG, "getPayResult==onError==" + e.msg);
                // A failed request is reported as a failed pay result carrying the error message.
                getView().showPayResult(e.msg,false);
            }

            @Override
            public void onNext(BaseResp<String> result) {
                LogUtils.logInfo(TAG, "getPayResult==onNext==" + result);
                 // dismissLoading runs before the success check, so loading is hidden whatever the
                 // result code is.
                 getView().dismissLoading();
                if (isSuccess(result)) {
                 // data carries the payment status code
                 switch (result.data){
                     // Only "500047" and "500049" report success. "500048" hands the whole
                     // response to showPayResultFailure. "500046" and any other value only log, so
                     // the view gets no result call. A switch on a null String throws
                     // NullPointerException, so data must be non-null on success.
                     case "500046":
                         LogUtils.logInfo(TAG, "getPayResult==11==" + result);
                         break;
                     case "500047":
                         LogUtils.logInfo(TAG, "getPayResult==22==" + result);
                         getView().showPayResult("",true);
                         break;
                     case "500048":
                         LogUtils.logInfo(TAG, "getPayResult==33==" + result);
                         getView().showPayResultFailure(result);
                         break;
                     case "500049":
                         LogUtils.logInfo(TAG, "getPayResult==44==" + result);
                         getView().showPayResult("",true);
                         break;
                     default:
                         LogUtils.logInfo(TAG, "getPayResult==55==" + result);
                         break;
                 }
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                LogUtils.logInfo(TAG, "getPayResult==onSubscribe");
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

    @Override
    public void createOpenOrder(RequestVipOrderInfoBean orderInfoBean) {
        // No loading is shown for order creation, unlike fetchVipMoney and fetchVipOrderPayInfo.
        getModel().createVipOrder(orderInfoBean).subscribe(new DefaultApiObserver<BaseResp<OpenLanveNorResultBean>>() {
            @Override
            public void onFailure(ApiException e) {
                LogUtils.logInfo(TAG, "requestLanveNorOpenInfo==onError==" + e.msg);
                getView().showErrorMessage(e.msg);
            }

            @Override
            public void onNext(BaseResp<OpenLanveNorResultBean> result) {
                LogUtils.logInfo(TAG, "requestLanveNorOpenInfo==onNext==" + result);
                if (isSuccess(result)) {
                    getView().showOpenResult(result.data);
                } else {
                    if (result != null) {
                        // Code 200215 goes to showOrderConflict with the full response; any other
                        // failing code shows the server message.
                        if (result.code == 200215) {
                            getView().showOrderConflict(result);
                        } else {
                            getView().showErrorMessage(result.msg);
                        }
                    }else {
                        // Reached only when the response itself is null; a fixed message is shown
                        // instead of result.msg.
                        getView().showErrorMessage("生成订单失败");
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                LogUtils.logInfo(TAG, "requestLanveNorOpenInfo==onSubscribe");
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

    @Override
    public void fetchVipMoney(RequestVipOrderInfoBean orderInfoBean) {
        getModel().requestVipMoney(orderInfoBean).subscribe(new DefaultApiObserver<BaseResp<VipPayMoneyBean>>() {
            @Override
            public void onFailure(ApiException e) {
                // Loading is dismissed on both the failure and the response path to pair with the
                // showLoading in onSubscribe.
                getView().dismissLoading();
                e.printStackTrace();
                getView().showVipMoneyError(e.msg);
            }

            @Override
            public void onNext(BaseResp<VipPayMoneyBean> result) {
                getView().dismissLoading();
                if (isSuccess(result)){
                    getView().showVipMoney(result.data);
                }else {
                    // A failing response is shown with its server message through the same method
                    // as a failed request.
                    getView().showVipMoneyError(result.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
                // Loading is shown once the subscription exists, which is before any response or
                // failure can arrive.
                getView().showLoading();
            }
        });
    }

    @Override
    protected LanveNorModelImpl createModel() {
        // Returns a new LanveNorModelImpl; the model keeps no state, so a fresh instance serves
        // any caller.
        return new LanveNorModelImpl();
    }

    @Override
    public void fetchVipOrderPayInfo(RequestVipOrderInfoBean requestBean) {
        // Follows the fetchVipMoney pattern: the request bean goes to the init endpoint, and
        // loading is shown on subscribe and dismissed on both paths.
        getModel().initVipOrder(requestBean).subscribe(new DefaultApiObserver<BaseResp<VipOrderPayInfoBean>>() {
            @Override
            public void onFailure(ApiException e) {
                getView().dismissLoading();
                e.printStackTrace();
                getView().showVipOrderError(e.msg);
            }

            @Override
            public void onNext(BaseResp<VipOrderPayInfoBean> result) {
                getView().dismissLoading();
                if (isSuccess(result)){
                    getView().showVipOrderPayInfo(result.data);
                }else {
                    // On a failing code the view gets result.msg, and result.data is not passed
                    // on.
                    getView().showVipOrderError(result.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
                getView().showLoading();
            }
        });
    }
}
