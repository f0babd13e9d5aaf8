/*
 * Declares the Retrofit endpoints for VIP pricing, coupons, orders and payment lookups. Each
 * returns an RxJava Observable of the server's BaseResp wrapper around a typed payload. GET
 * methods send their arguments as query parameters, and the POST methods with a Body take a
 * RequestBody that the caller builds; VipModelImpl builds these with
 * RequestParams.toJsonRequestBody and adds the threading.
 */
package com.jalrelor.people.vip.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.people.vip.bean.CouponsBean;
import com.jalrelor.people.vip.bean.ResponseCouponsToReceiveBean;
import com.jalrelor.people.vip.bean.VipAliPayBean;
import com.jalrelor.people.vip.bean.VipBidsBean;
import com.jalrelor.people.vip.bean.VipBidsCreateOrderBean;
import com.jalrelor.people.vip.bean.VipCenterInfoBean;
import com.jalrelor.people.vip.bean.VipOrderPayInfoBean;
import com.jalrelor.people.vip.bean.VipPayMoneyBean;
import com.jalrelor.people.vip.bean.VipPayMoneyCountBean;
import com.jalrelor.people.vip.bean.VipRecordResponse;
import com.jalrelor.people.vip.bean.VipWeChatPayBean;
import com.jalrelor.people.vip.viprights.bean.VipPricesBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface VipApi {

    /**
     * The three coupon calls send a URL_NAME header with the value coupons, which the other
     * endpoints do not send; amounts and counts are passed as strings that the caller formats.
     */
    @GET("coupon/couponUser/useableListByServiceNew")
    @Headers("URL_NAME:coupons")
    Observable<BaseResp<List<CouponsBean>>> getCouponsForService(@Query("service") String service, @Query("totalAmount") String totalAmount, @Query("totalNum") String totalNum, @Query("useable") String useable);

    @GET("order/vip/listVipPrices15")
    Observable<BaseResp<VipPricesBean>> getVipPrices();

    @GET("coupon/coupon/pageByServiceNew")
    @Headers("URL_NAME:coupons")
    Observable<BaseResp<ResponseCouponsToReceiveBean>> getCouponsToReceive(@Query("service") String service, @Query("totalAmount") String totalAmount, @Query("totalNum") String totalNum, @Query("pn") String pn, @Query("ps") String ps);

    @GET("order/vipProject/getProjectCenter")
    Observable<BaseResp<VipCenterInfoBean>> getProjectCenter();

    @GET("order/vip/listBuyLog")
    Observable<BaseResp<List<VipRecordResponse.VipRecordBean>>> getBuyLog();

    /**
     * Both parameters are ints, and VipModelImpl.getBidsInfo always passes 1 for each.
     */
    @GET("order/vipProject/getPayInfo")
    Observable<BaseResp<VipBidsBean>> getBidsPayInfo(@Query("os") int os, @Query("payType") int payType);

    @GET("threeParty/WeChatPay/appWXPay")
    Observable<BaseResp<VipWeChatPayBean>> getWeChatPayInfo(@Query("orderId") long orderId);

    @POST("order/vipProject/init")
    Observable<BaseResp<VipOrderPayInfoBean>> initOrder(@Body RequestBody body);

    @POST("order/vipProject/getVipOrderMoneyAndCoin")
    Observable<BaseResp<VipPayMoneyBean>> getPayMoneyAndCoin(@Body RequestBody body);

    @GET("order/vip/queryCoins")
    Observable<BaseResp<VipPayMoneyCountBean>> queryCoins(@Query("totalPrice") float totalPrice);

    /**
     * Its data is a bare string, which VipPresenterImpl.requestPayResult switches on to choose
     * between onPayFinished and onPayStatusChanged.
     */
    @GET("threeParty/aliPay/getPayInfo")
    Observable<BaseResp<String>> getAliPayPayInfo(@Query("id") long id);

    @GET("threeParty/aliPay/appPay")
    Observable<BaseResp<VipAliPayBean>> getAliPayAppPay(@Query("orderId") long orderId);

    @POST("order/vipProject/createNewPayVipOrder")
    Observable<BaseResp<VipBidsCreateOrderBean>> createPayOrder(@Body RequestBody body);

    /**
     * Although this is a POST, it sends no body; the coupon numbers travel as one query string.
     */
    @POST("coupon/couponUser/fetchCoupon")
    @Headers("URL_NAME:coupons")
    Observable<BaseResp<List<CouponsBean>>> fetchCoupon(@Query("couponNos") String couponNos);

}
