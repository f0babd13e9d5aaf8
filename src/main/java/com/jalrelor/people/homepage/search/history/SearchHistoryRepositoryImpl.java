/*
 * Wraps four CraftsmanApi calls, each built by calling createService on the ApiClient singleton
 * and composed with RxSchedulers.ioToMain. Each returns the Observable unsubscribed for the
 * presenter to subscribe.
 */
package com.jalrelor.people.homepage.search.history;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;

import io.reactivex.Observable;

import java.util.List;

import api2.CraftsmanApi;

public class SearchHistoryRepositoryImpl implements SearchHistoryContract.SearchHistoryModel {

    @Override
    public Observable<BaseResp<List<String>>> loadHistoryByCityId(long cityId) {
        return ApiClient.getInstance().createService(CraftsmanApi.class)
                .listHotSearch(cityId)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<List<String>>> loadHotSearch(String url) {
        return ApiClient.getInstance().createService(CraftsmanApi.class)
                .deleteUrl(url)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<List<String>>> loadSearchHistory(String url) {
        return ApiClient.getInstance().createService(CraftsmanApi.class)
                .getUrl(url)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<List<String>>> deleteSearchHistory(String url) {
        return ApiClient.getInstance().createService(CraftsmanApi.class)
                .postUrl(url)
                .compose(RxSchedulers.ioToMain());
    }
}
