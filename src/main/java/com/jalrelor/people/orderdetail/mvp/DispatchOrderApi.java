package com.jalrelor.people.orderdetail.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.people.orderdetail.bean.DispatchOrderDetailBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * des: 派单
 */
public interface DispatchOrderApi {

    /**
     * 获取派单详情
     */
    @GET("order/snatchableOrder/dispatch")
    Observable<BaseResp<DispatchOrderDetailBean>> getDispatchOrderDetail(@Query("id") long id);

}
