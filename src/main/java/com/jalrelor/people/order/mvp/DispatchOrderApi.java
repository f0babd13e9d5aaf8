/*
 * Retrofit declarations for the order endpoints: a paged GET for the dispatch list keyed by time,
 * page number and id, a POST that sends a request body and returns a Boolean, and a grab POST that
 * passes id and itemsType as query parameters rather than a body.
 */
package com.jalrelor.people.order.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.people.order.bean.DispatchOrderBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DispatchOrderApi {
    @GET("order/snatchableOrder/list")
    Observable<BaseResp<DispatchOrderBean>> getDispatchOrder(@Query("time") String time,@Query("pageNo") int pageNo,@Query("id") long id);
    @POST("square/index/isOpen")
    Observable<BaseResp<Boolean>> checkOpen(@Body RequestBody requestBody);

    @POST("order/snatchable/order")
    Observable<BaseResp> grabOrder(@Query("id") long id,@Query("itemsType") int itemsType);
}
