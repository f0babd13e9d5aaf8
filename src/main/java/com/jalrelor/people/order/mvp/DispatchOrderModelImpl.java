/*
 * Builds the Retrofit service on each call and returns the request as an Observable; nothing is
 * sent until the presenter subscribes.
 */
package com.jalrelor.people.order.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.people.order.bean.DispatchOrderBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DispatchOrderModelImpl implements DispatchOrderContract.Model {

    /**
     * 获取派单列表
     */
    @Override
    public Observable<BaseResp<DispatchOrderBean>> getDispatchOrder(String time, int pageNo,long id) {
        // subscribeOn moves the HTTP call onto the IO scheduler, and observeOn delivers results on
        // the Android main thread so subscribers may update views directly; subscribeOn takes
        // effect wherever it sits in the chain.
        return ApiClient.getInstance().createService(DispatchOrderApi.class)
                .getDispatchOrder(time, pageNo, id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResp> grabOrder(long id, int itemsType) {
        // Same threading as the list request; the result stays a raw BaseResp with no typed data.
        return ApiClient.getInstance().createService(DispatchOrderApi.class)
                .grabOrder(id, itemsType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
