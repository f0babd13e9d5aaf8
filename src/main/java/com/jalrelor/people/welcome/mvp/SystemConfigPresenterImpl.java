/*
 * Fetches system config through the model and acts on it only when the response is a success that
 * carries data. Each success is handled on two paths: handleSystemConfigResponse saves it on an io
 * thread and reads it back on the main thread, while SystemConfigHelper.applySystemConfig gets the
 * data at once. Both the network subscription and the save subscription are registered with
 * addDisposable, so they share the presenter's disposables.
 */
package com.jalrelor.people.welcome.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.been.SystemConfigBean;
import com.jalrelor.people.common.utils.SystemConfigHelper;

import app.config4.SystemConfigManager;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SystemConfigPresenterImpl extends BasePresenter<SystemConfigContract.SystemConfigView, SystemConfigModelImpl>
        implements SystemConfigContract.SystemConfigPresenter {

    public static final String TAG = "SystemConfigPresenterImpl";

    /**
     * Saves resp.data through SystemConfigManager on the Schedulers.io() scheduler, then reads it
     * back on the main thread. A null resp emits nothing, so accept never runs. The subscription
     * is kept with the presenter's disposables.
     */
    public void handleSystemConfigResponse(final BaseResp<SystemConfigBean> resp) {
        addDisposable(Observable.create(new ObservableOnSubscribe<BaseResp<SystemConfigBean>>() {

            @Override
            public void subscribe(ObservableEmitter<BaseResp<SystemConfigBean>> emitter) throws Exception {
                // The log runs before the null check, so a null resp is logged too.
                LogUtils.logInfo(TAG, "handleSystemConfigData==emitter==" + resp);
                if (resp != null) {

                    SystemConfigManager.getInstance().saveSystemConfig(resp.data);
                    emitter.onNext(resp);
                }
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResp<SystemConfigBean>>() {

                    @Override
                    public void accept(BaseResp<SystemConfigBean> bean) throws Exception {
                        // The returned config is not used; this read only follows the io-thread
                        // save on the main thread.
                        SystemConfigManager.getInstance().getSystemConfig();
                        LogUtils.logInfo(TAG, "handleSystemConfigData==accept==");
                    }

                }));
    }

    @Override
    public void fetchSystemConfig (int type) {

        LogUtils.logInfo(TAG, "getSystemConfigData==" + type);

        getModel().loadSystemConfig(type)
                .subscribe(new DefaultApiObserver<BaseResp<SystemConfigBean>>() {
                    @Override
                    public void onNext(BaseResp<SystemConfigBean> resp) {
                        // Responses that fail isSuccessWithData are dropped here without any call
                        // to the view.
                        if(isSuccessWithData(resp)) {
                            handleSystemConfigResponse(resp);
                            // Runs right after the save has been scheduled, not after it finishes,
                            // so applySystemConfig may see the data before SystemConfigManager has
                            // stored it.
                            SystemConfigHelper.applySystemConfig(resp.data);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the request here ties it to the presenter's disposables,
                        // like the save subscription.
                        addDisposable(d);
                    }
                });
    }

    @Override
    protected SystemConfigModelImpl createModel() {
        return new SystemConfigModelImpl();
    }


}
