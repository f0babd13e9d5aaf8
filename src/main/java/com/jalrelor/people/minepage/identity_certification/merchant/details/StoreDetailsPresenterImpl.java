/*
 * Subscribes to each model Observable with a DefaultApiObserver and passes each subscription's
 * disposable to addDisposable. It turns the results into view callbacks: a submit goes to
 * onContactSuccess or onStoreError, a store load to onStoreLoaded or showLoadError, and a tips
 * fetch to onMarketTipsLoaded or onMarketTipsError. Network failures come in through onFailure
 * with an ApiException message. Failures reported by the server come through onNext and are sent
 * to the same error callback.
 */
package com.jalrelor.people.minepage.identity_certification.merchant.details;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.ApiErrorHandler;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.minepage.identity_certification.merchant.bean.MarketTipConfigBean;
import com.jalrelor.people.minepage.identity_certification.merchant.bean.StoreMessageBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @describe: 商家信息详情 presenter
 */
public class StoreDetailsPresenterImpl extends BasePresenter<StoreDetailsContract.StoreDetailsView, StoreDetailsModelImpl>
        implements StoreDetailsContract.StoreDetailsPresenter {

    @Override
    protected StoreDetailsModelImpl createModel() {
        return new StoreDetailsModelImpl();
    }

    @Override
    public void submitMerchantInfo(String name, String phone) {
        getModel().submitMerchantInfo(name, phone).subscribe(new DefaultApiObserver<BaseResp<StoreMessageBean>>(){

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Passing the disposable to addDisposable lets BasePresenter track this
                // subscription.
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResp<StoreMessageBean> beanBaseResp) {
                // Success is decided by isSuccess here, while the two fetches use
                // ApiErrorHandler.checkResponse. A failed result sends its msg to onStoreError.
                if (isSuccess(beanBaseResp)) {
                    getView().onContactSuccess(beanBaseResp.data);
                } else {
                    getView().onStoreError(beanBaseResp.msg);
                }
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().onStoreError(e.msg);
            }
        });
    }

    @Override
    public void fetchStoreDetails() {
        getModel().fetchStoreDetails().subscribe(new DefaultApiObserver<BaseResp<StoreMessageBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().showLoadError(e.msg);
            }

            @Override
            public void onNext(BaseResp<StoreMessageBean> response) {
                // super.onNext runs before the check, so the default observer's handling of the
                // response comes first.
                super.onNext(response);
                if (ApiErrorHandler.checkResponse(response)) {
                    getView().onStoreLoaded(response);
                } else {
                    getView().showLoadError(response.msg);
                }
            }
        });
    }

    @Override
    public void fetchMarketTips(String storeId) {
        getModel().fetchMarketTips(storeId).subscribe(new DefaultApiObserver<BaseResp<List<MarketTipConfigBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().onMarketTipsError(e.msg);
            }

            @Override
            public void onNext(BaseResp<List<MarketTipConfigBean>> response) {
                super.onNext(response);
                // A failed check sends the response msg to onMarketTipsError, which leaves the
                // activity's tips list unset.
                if (ApiErrorHandler.checkResponse(response)) {
                    getView().onMarketTipsLoaded(response);
                } else {
                    getView().onMarketTipsError(response.msg);
                }
            }
        });
    }
}
