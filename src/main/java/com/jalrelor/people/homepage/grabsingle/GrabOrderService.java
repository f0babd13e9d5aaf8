/*
 * Runs the grab-order requests for the list view and hands each result to it. Every call builds
 * the Retrofit service through ApiClient, runs the request on IO with the reply on the main
 * thread, and passes the subscription to addDisposable. Replies that arrive after the view is gone
 * are dropped. A failed check or a network failure reaches the view as onError with the message. A
 * successful grab shows the server's message and makes the view load the list again.
 */
package com.jalrelor.people.homepage.grabsingle;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.homepage.grabsingle.bean.GrabSingleListMachineBean;
import com.jalrelor.people.homepage.grabsingle.bean.MachineTypeUserBean;

import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Presenter of the grab-order list: loads the rush orders and grabs one as craftsman or merchant
 * (the caller gives each request's relative URL).
 */
public class GrabOrderService extends BasePresenter<GrabSingleContract.GrabSingleView, MvpContract.BaseModel> {

    @Override
    protected MvpContract.BaseModel createModel() {
        // No model: each request goes straight to the service built in api().
        return null;
    }

    private GrabOrderApi api() {
        // Asked of ApiClient on each call rather than kept in a field.
        return ApiClient.getInstance().createService(GrabOrderApi.class);
    }

    public void loadGrabList(String url) {
        api().loadGrabList(url)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new DefaultApiObserver<BaseResp<List<GrabSingleListMachineBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription goes to the presenter so this request can be disposed
                        // together with its others.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp<List<GrabSingleListMachineBean>> resp) {
                        // The reply can arrive after the view has detached; it is then ignored.
                        if (getView() == null) return;
                        // When isSuccessWithData does not hold, the server's msg goes to onError
                        // instead of the list.
                        if (isSuccessWithData(resp)) {
                            getView().onGrabListSuccess(resp);
                        } else {
                            getView().onError(resp.msg);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // Failures that DefaultApiObserver routes here never reach onNext; the
                        // view gets the exception's msg.
                        if (getView() != null) getView().onError(e.msg);
                    }
                });
    }

    /**
     * Merchant and craftsman grabs differ only in the URL the caller builds; both go through grab.
     */
    public void grabMerchantOrder(String url) {
        grab(url);
    }

    public void grabCraftsmanOrder(String url) {
        grab(url);
    }

    /** A grab that went through shows the server's message and loads the list again. */
    private void grab(String url) {
        api().grabOrder(url)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new DefaultApiObserver<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp resp) {
                        if (getView() == null) return;
                        if (isSuccess(resp)) {
                            ToastUtils.show(resp.msg);
                            // After the toast, the view fetches the list again.
                            getView().requestData();
                        } else {
                            getView().onError(resp.msg);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        if (getView() != null) getView().onError(e.msg);
                    }
                });
    }

    /** Lists the user's machines without an order for this order's type and model; map travels on to the view. */
    public void queryUnownedMachines(String url, final Map<String, Object> map) {
        // map is captured as given and handed back with the machines, so the view can tie the
        // answer to the order it asked about.
        api().queryUnownedMachines(url)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new DefaultApiObserver<BaseResp<List<MachineTypeUserBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp<List<MachineTypeUserBean>> resp) {
                        if (getView() == null) return;
                        if (isSuccessWithData(resp)) {
                            // Only resp.data goes out here, unlike onGrabListSuccess, which
                            // receives the whole BaseResp.
                            getView().onUnownedMachines(resp.data, map);
                        } else {
                            getView().onError(resp.msg);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        if (getView() != null) getView().onError(e.msg);
                    }
                });
    }
}
