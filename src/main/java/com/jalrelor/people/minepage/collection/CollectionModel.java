/*
 * Wraps the collection endpoints of UserApi as Observables for the collection page: cancel one
 * item by request params, cancel several by id list, and fetch the list. Each call builds the
 * service from the ApiClient singleton and composes RxSchedulers.ioToMain, so subscribers get
 * results on the main thread. Nothing runs until the presenter subscribes.
 */
package com.jalrelor.people.minepage.collection;

import api.user.UserApi;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.minepage.collection.bean.CollectionBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * @Description 我的收藏页
 */

public class CollectionModel implements CollectContract.CollectModel {

    @Override
    public Observable<BaseResp> cancelCollect(Map<String, String> params) {
        return ApiClient.getInstance().createService(UserApi.class)
                .deleteCollection(params).compose(RxSchedulers.ioToMain());
    }

    /**
     * The id list goes to the endpoint as given; an empty list is not filtered out here.
     */
    @Override
    public Observable<BaseResp> cancelCollects(List<Long> ids) {
        return ApiClient.getInstance().createService(UserApi.class)
                .deleteCollections(ids)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<CollectionBean>> requestCollectList(Map<String, String> params) {
        return ApiClient.getInstance().createService(UserApi.class)
                .listCollections(params).compose(RxSchedulers.ioToMain());
    }
}
