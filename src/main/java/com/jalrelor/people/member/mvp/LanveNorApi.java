/*
 * Declares three Retrofit calls, each returning an RxJava Observable of BaseResp: two GET methods
 * on the same path with the same response type, and one POST that sends an OpenLanveNorBean as the
 * request body and leaves the response untyped.
 */
package com.jalrelor.people.member.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.people.vip.lanvenor.bean.LanveNorOpenBean;
import com.jalrelor.people.vip.lanvenor.bean.OpenLanveNorBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface LanveNorApi {

    /**
     * 获取GPS中心会员信息
     */
    @GET("order/vipGps/getGpsCenter")
    Observable<BaseResp<LanveNorOpenBean>> getHasLanveNorOpenInfo();


    /**
     * 获取GPS中心会员信息
     */
    @GET("order/vipGps/getGpsCenter")
    Observable<BaseResp<LanveNorOpenBean>> getLanveNorOpenInfo();


    /**
     * 创建VIP支付订单
     */
    @POST("order/vip/createPayVipOrder")
    Observable<BaseResp> createPayVipOrder(@Body OpenLanveNorBean param);

}
