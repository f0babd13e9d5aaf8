/*
 * Sends the three LanveNorContract requests and reports each outcome to the view. Every method
 * takes a cold Observable from the repository that createModel supplies and subscribes to it with
 * a DefaultApiObserver. It then passes the Disposable to addDisposable, so the presenter holds
 * every live request. onNext decides success from the response: the two info calls also need
 * non-null data, while the open call needs only isSuccess. Errors that arrive as ApiException
 * reach onFailure, which passes their msg to the matching error callback.
 */
package com.jalrelor.people.member.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.vip.lanvenor.bean.LanveNorOpenBean;
import com.jalrelor.people.vip.lanvenor.bean.OpenLanveNorBean;

import io.reactivex.disposables.Disposable;

public class LanveNorPresenter extends BasePresenter<LanveNorContract.View2, LanveNorRepository> implements LanveNorContract.Presenter {

    private static final String TAG = "LanveNorPresenter";

    /**
     * Supplies the repository whose Observables the methods below subscribe to.
     */
    @Override
    protected LanveNorRepository createModel() {
        return new LanveNorRepository();
    }

    @Override
    public void loadLanveNorOpenInfo() {
        LogUtils.logInfo(TAG, "getLanveNorOpenInfo==");
        // Subscribing is what starts the request, and the repository delivers its result on the
        // main thread.
        getModel().requestLanveNorOpenInfo()
                .subscribe(new DefaultApiObserver<BaseResp<LanveNorOpenBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        LogUtils.logInfo(TAG, "requestLanveNorOpenInfo==onSubscribe==");
                        // super.onSubscribe runs first so the base observer still sees the
                        // subscription, and addDisposable then lets the presenter dispose of the
                        // request later.
                        super.onSubscribe(disposable);
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        LogUtils.logInfo(TAG, "requestLanveNorOpenInfo==onError==" + e.msg);
                        getView().showLanveNorOpenError(e.msg);
                    }

                    @Override
                    public void onNext(BaseResp<LanveNorOpenBean> data) {
                        LogUtils.logInfo(TAG, "requestLanveNorOpenInfo==onNext==" + data);
                        // A response that passes isSuccess but has null data is still treated as
                        // an error, so showLanveNorOpenInfo never receives null and the server's
                        // msg goes to the error callback.
                        if (this.isSuccess(data) && data.data != null) {
                            getView().showLanveNorOpenInfo(data.data);
                        } else {
                            getView().showLanveNorOpenError(data.msg);
                        }
                    }

                });

    }

    @Override
    public void openLanveNor(OpenLanveNorBean param) {
        // param is logged and then sent unchanged as the request body.
        LogUtils.logInfo(TAG, "getOpenLanveNor==" + param);
        getModel().requestOpenLanveNor(param)
                .subscribe(new DefaultApiObserver<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        LogUtils.logInfo(TAG, "requestLanveNorOpenInfo==onSubscribe");
                        super.onSubscribe(disposable);
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        LogUtils.logInfo(TAG, "requestLanveNorOpenInfo==onError==" + e.msg);
                        getView().showOpenLanveNorError(e.msg);
                    }

                    @Override
                    public void onNext(BaseResp data) {
                        LogUtils.logInfo(TAG, "requestLanveNorOpenInfo==onNext==" + data);
                        // The raw BaseResp has no typed data to check, so isSuccess alone decides
                        // and the whole response goes to the view.
                        if (this.isSuccess(data)) {
                            getView().showOpenLanveNorSuccess(data);
                        } else {
                            getView().showOpenLanveNorError(data.msg);
                        }
                    }

                });

    }

    @Override
    public void checkLanveNorOpenInfo() {
        LogUtils.logInfo(TAG, "requestHasLanveNorOpenInfo==");
        // Calls the same endpoint as loadLanveNorOpenInfo; only the view callbacks differ.
        getModel().requestHasLanveNorOpenInfo()
                .subscribe(new DefaultApiObserver<BaseResp<LanveNorOpenBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        LogUtils.logInfo(TAG, "requestLanveNorOpenInfo==onSubscribe==");
                        super.onSubscribe(disposable);
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        LogUtils.logInfo(TAG, "requestLanveNorOpenInfo==onError==" + e.msg);
                        // Failures of this call go to showHasLanveNorOpenError, never to
                        // showLanveNorOpenError, which keeps the two flows separate in the view.
                        getView().showHasLanveNorOpenError(e.msg);
                    }

                    @Override
                    public void onNext(BaseResp<LanveNorOpenBean> data) {
                        LogUtils.logInfo(TAG, "requestLanveNorOpenInfo==onNext==" + data);
                        // Same rule as loadLanveNorOpenInfo, but the result goes to the
                        // showHasLanveNorOpen callbacks.
                        if (this.isSuccess(data) && data.data != null) {
                            getView().showHasLanveNorOpenInfo(data.data);
                        } else {
                            getView().showHasLanveNorOpenError(data.msg);
                        }
                    }

                });

    }
}
