/*
 * Sends search-history and hot-search requests through SearchHistoryRepositoryImpl and reports
 * each outcome to the view. Every request subscribes a DefaultApiObserver and hands its Disposable
 * to addDisposable, so the presenter holds on to every running request. A response that passes
 * isSuccess delivers its data list to the matching view callback. Any other response, and for the
 * two loading requests any failure, delivers a message instead. History results go to
 * onHistoryLoaded, deletions to onHistoryDeleted, and the city request to the hot-search
 * callbacks.
 */
package com.jalrelor.people.homepage.search.history;

import android.text.TextUtils;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class SearchHistoryPresenter extends BasePresenter<SearchHistoryContract.SearchHistoryView, SearchHistoryRepositoryImpl> implements SearchHistoryContract.SearchHistoryPresenter {
    /**
     * Log tag for every message this presenter writes.
     */
    private String tag3 = SearchHistoryPresenter.class.getSimpleName();

    @Override
    public void loadSearchHistory(String url) {
        LogUtils.logInfo(tag3, "searchHistory====" + url);
        getModel().loadSearchHistory(url)
                .subscribe(new DefaultApiObserver<BaseResp<List<String>>>() {
                    @Override
                    public void onFailure(ApiException apiException) {
                        LogUtils.logInfo(tag3, "searchHistory==onNext==" + apiException.msg);
                        // The base observer's failure handling runs first, then the view gets the
                        // message, so both happen for the same error.
                        super.onFailure(apiException);
                        getView().onError(apiException.msg);
                    }

                    @Override
                    public void onNext(BaseResp<List<String>> resp) {
                        LogUtils.logInfo(tag3, "searchHistory==onNext==" + resp);
                        // Only responses that isSuccess accepts pass their data on; the rest
                        // surface resp.msg through onError.
                        if (isSuccess(resp)) {
                            getView().onHistoryLoaded(resp.data);
                        } else {
                            getView().onError(resp.msg);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);//绑定生命周期
                    }
                });
    }

    @Override
    public void deleteSearchHistory(String url) {
        Observable<BaseResp<List<String>>> listSingle = getModel().deleteSearchHistory(url);
        // For this one path the POST observable built above is replaced, never subscribed, by the
        // repository's loadHotSearch, which sends the request through deleteUrl; every other url
        // goes through postUrl.
        if (TextUtils.equals(url, "household/houseSearchHistory/delHistory")) {
            listSingle = getModel().loadHotSearch(url);
        }
        // There is no failure branch here; a non-success response reaches the view through
        // onError.
        listSingle.subscribe(new DefaultApiObserver<BaseResp<List<String>>>() {
            @Override
            public void onNext(BaseResp<List<String>> listBaseResp) {
                if (isSuccess(listBaseResp)) {
                    getView().onHistoryDeleted(listBaseResp.data);
                } else {
                    getView().onError(listBaseResp.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);//绑定生命周期
            }
        });

    }

    @Override
    public void loadHistoryByCityId(long cityId) {
        // This response is routed to the hot-search callbacks, not the history ones, and errors go
        // to onHotSearchFailed rather than onError.
        getModel().loadHistoryByCityId(cityId)
                .subscribe(new DefaultApiObserver<BaseResp<List<String>>>() {
                    @Override
                    public void onFailure(ApiException apiException) {
                        LogUtils.logInfo(tag3, "searchHot==onError==" + apiException);
                        super.onFailure(apiException);
                        getView().onHotSearchFailed(apiException.msg);
                    }

                    @Override
                    public void onNext(BaseResp<List<String>> resp) {
                        LogUtils.logInfo(tag3, "searchHot==onNext==" + resp);
                        if (isSuccess(resp)) {
                            getView().onHotSearchLoaded(resp.data);
                        } else {
                            getView().onHotSearchFailed(resp.msg);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);//绑定生命周期
                    }
                });
    }

    @Override
    protected SearchHistoryRepositoryImpl createModel() {
        // The repository holds no fields, so every new instance behaves the same.
        return new SearchHistoryRepositoryImpl();
    }
}
