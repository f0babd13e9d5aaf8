/*
 * Implements the order details model. Each method builds an OrderApi service from the ApiClient
 * singleton, calls one endpoint with the given relative url, and applies the shared
 * RxSchedulers.ioToMain transformer before returning the Observable. No caching happens here, so
 * each call creates a new service and a new request.
 */
package com.jalrelor.people.orderpage.receivingorder.details;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.orderpage.receivingorder.details.bean.OrderDetailsBean;

import app.api.OrderApi;
import io.reactivex.Observable;

/**
 * 我的订单发单订单接单订单详情
 */
public class OrderDetailsModelImpl implements OrderDetailsContract.OrderDetailsModel{


    /**
     * Despite the matching name, this calls postUrl with only the url; OrderApi's own
     * updateOrderStatus is reached through grabOrder below.
     */
    @Override
    public Observable<BaseResp> updateOrderStatus(String url) {
        return ApiClient.getInstance().createService(OrderApi.class)
                .postUrl(url)
                .compose(RxSchedulers.ioToMain());

    }

    @Override
    public Observable<BaseResp<OrderDetailsBean>> loadOrderDetails(String url) {
        return ApiClient.getInstance().createService(OrderApi.class)
                .getOrderDetails(url)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * rid, pid, orderId and cancelMsg pass through unchanged as separate arguments, next to the
     * url.
     */
    @Override
    public Observable<BaseResp> grabOrder(String url,int rid,int pid,long orderId,String cancelMsg) {
        return ApiClient.getInstance().createService(OrderApi.class)
                .updateOrderStatus(url,rid,pid,orderId,cancelMsg)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Uses postUrlRaw rather than postUrl, the only difference from updateOrderStatus.
     */
    @Override
    public Observable<BaseResp> confirmOrder(String url) {
        return ApiClient.getInstance().createService(OrderApi.class)
                .postUrlRaw(url)
                .compose(RxSchedulers.ioToMain());
    }
}
