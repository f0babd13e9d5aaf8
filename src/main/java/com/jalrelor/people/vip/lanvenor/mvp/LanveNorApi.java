/*
 * Declares the Retrofit endpoints for the VIP payment flow: two ways of reading payment info, one
 * reading a user's payment status, one loading opening options, and three POST calls that send a
 * JSON request body the caller builds. Each method returns an RxJava Observable wrapping a
 * BaseResp, so the caller picks the threads and starts the request by subscribing.
 */
package com.jalrelor.people.vip.lanvenor.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.people.vip.bean.VipOrderPayInfoBean;
import com.jalrelor.people.vip.bean.VipPayMoneyBean;
import com.jalrelor.people.vip.lanvenor.bean.LanveNorOpenBean;
import com.jalrelor.people.vip.lanvenor.bean.OpenLanveNorResultBean;
import com.jalrelor.people.vip.lanvenor.bean.PayGpsBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface LanveNorApi {
    @GET
    Observable<BaseResp<PayGpsBean>> getPayInfoByUrl(@Url String url, @Query("id") long id);


    @GET("order/gpsUserPay/getPayInfo")
    Observable<BaseResp<String>> getGpsUserPayInfo(@Query("id") long id);


    @GET("order/vipGps/v2/getPayInfo")
    Observable<BaseResp<LanveNorOpenBean>> getLanveNorPayInfo(@Query("os") int os, @Query("type") int type,
                                                   @Query("payType") int payType, @Query("machineId") String machineId);


    /**
     * The POST methods take an already serialized RequestBody, so the JSON encoding of the request
     * bean must happen before these are called.
     */
    @POST("order/vipGps/createNewPayVipOrder")
    Observable<BaseResp<OpenLanveNorResultBean>> createNewPayVipOrder(@Body RequestBody requestBean);

    @POST("order/vipGps/getVipOrderMoneyAndCoin")
    Observable<BaseResp<VipPayMoneyBean>> getVipMoneyAndCoin(@Body RequestBody requestBean);

    @POST("order/vipGps/init")
    Observable<BaseResp<VipOrderPayInfoBean>> initVipOrder(@Body RequestBody requestBean);
}
