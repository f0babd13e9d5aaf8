/*
 * Fetches one worker's detail from the network by building a CraftsmanApi service through
 * ApiClient on each call.
 */
package com.jalrelor.people.homepage.search.workerdetail;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.homepage.search.workerdetail.bean.NewWorkDetailBean;

import io.reactivex.Observable;

import api2.CraftsmanApi;

public class WorkerDetailModel implements WorkerDetailContract.Model {
    @Override
    public Observable<BaseResp<NewWorkDetailBean>> fetchDetail(long workerId, double lon, double lat) {
        CraftsmanApi craftsmanApi = ApiClient.getInstance().createService(CraftsmanApi.class);
        // The request is composed with RxSchedulers.ioToMain, so the presenter subscribes and
        // updates the view without switching threads itself; the coordinates go in the same
        // longitude-then-latitude order they arrive in.
        return craftsmanApi.getNearbyCraftDetail(workerId, lon, lat).compose(RxSchedulers.ioToMain());
    }
}
