/*
 * Presenter for a merchant publish screen that loads unit lists and a business list from a
 * UnitSelectApi model into a SelectUnitView. All three loading methods call cancelRequests first
 * and only then subscribe, so the new request's Disposable is added after the cancel. Both outcome
 * paths call dismissLoading before any other view callback. The view therefore leaves its loading
 * state whether ApiErrorHandler.checkResponse accepts the reply, rejects it, or the request fails.
 * The int arguments are echoed back to the view unchanged.
 */
package com.jalrelor.people.publishpage.machine.presenter.impl;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.ApiErrorHandler;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.publishpage.machine.bean.SelectUnitBean;
import com.jalrelor.people.publishpage.merchant.bean.BusinessFindBean;

import app.publish.remote.MerchantPublishModelImpl;
import app.publish.view.SelectUnitView;
import io.reactivex.disposables.Disposable;
import payapi.PublishView;
import publish.api.UnitSelectApi;

import java.util.List;

public class MerchantPublishPresenter extends BasePresenter<SelectUnitView, UnitSelectApi> implements PublishView {
    @Override
    public void showStep(final int suc) {
        // showStep uses the paged endpoint getUnitListPage, while showError fetches through
        // getUnitListAll.
        cancelRequests();
        getModel().getUnitListPage()
                .subscribe(new DefaultApiObserver<BaseResp<List<SelectUnitBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp<List<SelectUnitBean>> value) {
                        // dismissLoading sits above the checkResponse branch, so it runs whichever
                        // branch is taken.
                        getView().dismissLoading();
                        if (ApiErrorHandler.checkResponse(value)) {
                            getView().onUnitsRetrieved(value, suc);
                        } else {
                            // A rejected reply and a thrown ApiException both reach
                            // onUnitLoadFailed with a message and the same suc value.
                            getView().onUnitLoadFailed(value.msg, suc);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getView().dismissLoading();
                        getView().onUnitLoadFailed(e.msg, suc);
                    }
                });
    }
    @Override
    protected UnitSelectApi createModel() {
        // getModel() in the three loading methods returns the UnitSelectApi created here.
        return new MerchantPublishModelImpl();
    }

    @Override
    public void showLoading20() {
        // The business list takes no arguments and no request code. Its result goes to
        // onBusinessListLoaded, and every error, whether a rejected reply or an exception, goes to
        // onMessageError.
        cancelRequests();
        getModel().getBusinessList()
                .subscribe(new DefaultApiObserver<BaseResp<List<BusinessFindBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp<List<BusinessFindBean>> value) {
                        getView().dismissLoading();
                        if (ApiErrorHandler.checkResponse(value)) {
                            getView().onBusinessListLoaded(value);
                        } else {
                            getView().onMessageError(value.msg);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getView().dismissLoading();
                        getView().onMessageError(e.msg);
                    }
                });

    }

    @Override
    public void showError(final int fail) {
        cancelRequests();
        // Same flow as showStep but against getUnitListAll. Results go to onUnitListLoaded, and
        // errors, including exceptions, go to onUnitSaveFailed with fail.
        getModel().getUnitListAll()
                .subscribe(new DefaultApiObserver<BaseResp<List<SelectUnitBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp<List<SelectUnitBean>> value) {
                        getView().dismissLoading();
                        if (ApiErrorHandler.checkResponse(value)) {
                            getView().onUnitListLoaded(value, fail);
                        } else {
                            getView().onUnitSaveFailed(value.msg,fail);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getView().dismissLoading();
                        getView().onUnitSaveFailed(e.msg,fail);
                    }
                });
    }
}
