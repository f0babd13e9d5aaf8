/*
 * Builds a Retrofit service from ApiClient on each call and returns its Observable without
 * subscribing. The request runs on the IO scheduler and results arrive on the Android main thread.
 * subscribeOn applies upstream wherever it sits in the chain, so the order of the two scheduler
 * calls does not change this.
 */
package com.jalrelor.people.orderdetail.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.people.orderdetail.bean.DispatchOrderDetailBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * des: 派单详情模型
 */
public class DispatchOrderModel implements DispatchOrderContract.ModelContract {


    @Override
    public Observable<BaseResp<DispatchOrderDetailBean>> getDispatchOrderDetail(long id) {
        return ApiClient.getInstance().createService(DispatchOrderApi.class)
                .getDispatchOrderDetail(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResp> grabOrder(long grabOrderID, int itemType) {
        // Uses the DispatchOrderApi from the order.mvp package, since the interface in this
        // package declares only getDispatchOrderDetail.
        return ApiClient.getInstance().createService(com.jalrelor.people.order.mvp.DispatchOrderApi.class)
                .grabOrder(grabOrderID, itemType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
