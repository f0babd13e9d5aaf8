package com.jalrelor.people.vipcentermodule.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.people.vipcentermodule.bean.NorsaNixAddressListBean;
import com.jalrelor.people.vipcentermodule.bean.NorsaNixCreatePayOrderBean;
import com.jalrelor.people.vipcentermodule.bean.NorsaNixProductBean;
import com.jalrelor.people.vipcentermodule.bean.CloudDeteteAddressBean;
import com.jalrelor.people.vipcentermodule.bean.CloudEdtAddressBean;
import com.jalrelor.people.vipcentermodule.bean.CouponsBean;
import com.jalrelor.people.vipcentermodule.bean.LanveNorCenterInfoBean;
import com.jalrelor.people.vipcentermodule.bean.MachineBean;
import com.jalrelor.people.vipcentermodule.bean.OpenLanveNorResultBean;
import com.jalrelor.people.authentication.bean.SystemConfigCodeBean;
import com.jalrelor.people.vipcentermodule.bean.VipOrderPayInfoBean;
import com.jalrelor.people.vipcentermodule.bean.WorkerBugInfoBean;
import com.jalrelor.people.vipcentermodule.bean.WorkerVipCenterInfoBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service for the member centre. Paths starting with "/" resolve from the host root and
 * ignore any path in the base URL; paths without it resolve relative to the base URL, so adding or
 * removing the slash moves the request. queryAddressList and queryAddress both POST to
 * order/address/query but parse the reply as a list and as a single object respectively, so only
 * one can match a given response shape. fetchCoupons alone sends the header URL_NAME with value
 * coupons, and it passes couponNos as a query parameter although the method is POST. deleteAddress
 * removes an address through a GET with the id in the query. buyPriveDexVip sends its second
 * argument under the query name userType, not payType.
 */
public interface VipCenterApi {

    /**
     * 获取设备列表
     *
     * @return
     */
    @GET("machine/listUserMahineAndGpsInfo")
    Observable<BaseResp<List<MachineBean>>> getMachineList();

    /**
     * 获取GPS会员详情
     *
     * @return
     */
    @POST("/order/vipGps/membership/center")
    Observable<BaseResp<LanveNorCenterInfoBean>> getLanveNorCenter();


    /**
     * 获取工人会员详情
     *
     * @return
     */
    @POST("/order/vipGps/userVip/open")
    Observable<BaseResp<WorkerVipCenterInfoBean>> getWorkerVipCenter();

    /**
     * 获取系统配置CODE
     *
     * @return
     */
    @GET("threeParty/system/code")
    Observable<BaseResp<SystemConfigCodeBean>> getSystemCode(@Query("code") String code);

    /**
     * 初始化订单
     *
     * @param body
     * @return
     */
    @POST("order/vipGps/init")
    Observable<BaseResp<VipOrderPayInfoBean>> initVipOrder(@Body RequestBody body);


    /**
     * 获取付费产品信息
     *
     * @return
     */
    @GET("order/vipProject/getPayProduct")
    Observable<BaseResp<NorsaNixProductBean>> getNorsaNixProduct();

    /**
     * 创建订单
     *
     * @param body
     * @return
     */
    @POST("order/vipGps/createNewPayVipOrder")
    Observable<BaseResp<OpenLanveNorResultBean>> createVipOrder(@Body RequestBody body);

    /**
     * 云盒地址信息
     *
     * @param body
     * @return
     */
    @POST("order/address/info")
    Observable<BaseResp<CloudEdtAddressBean>> getAddressInfo(@Body RequestBody body);

    /**
     * 云盒更新地址
     *
     * @param body
     * @return
     */
    @POST("order/address/update")
    Observable<BaseResp<CloudEdtAddressBean>> updateAddress(@Body RequestBody body);

    /**
     * 云盒地址查询
     *
     * @param body
     * @return
     */
    @POST("order/address/query")
    Observable<BaseResp<List<NorsaNixAddressListBean>>> queryAddressList(@Body RequestBody body);

    /**
     * 云盒创建地址
     *
     * @param body
     * @return
     */
    @POST("order/address/add")
    Observable<BaseResp<CloudEdtAddressBean>> addAddress(@Body RequestBody body);

    /**
     * 查询地址信息
     *
     * @return
     */
    @POST("order/address/query")
    Observable<BaseResp<CloudEdtAddressBean>> queryAddress(@Body RequestBody body);

    /**
     * GPS开通会员
     *
     * @return
     */
    @POST("/order/vipGps/membership/open")
    Observable<BaseResp<LanveNorCenterInfoBean>> openGpsMembership(@Body RequestBody body);

    /**
     * 创建付费产品订单
     *
     * @param body
     * @return
     */
    @POST("order/vipProject/createPayProduct")
    Observable<BaseResp<NorsaNixCreatePayOrderBean>> createPayProductOrder(@Body RequestBody body);

    /**
     * 删除云盒地址
     *
     * @return
     */
    @GET("order/address/del")
    Observable<BaseResp<CloudDeteteAddressBean>> deleteAddress(@Query("id") int id);

    /**
     * 工匠通会员购买
     *
     * @param payType
     * @return
     */
    @GET("/order/orderPay/buyPriveDexVip")
    Observable<BaseResp<WorkerBugInfoBean>> buyPriveDexVip(@Query("priceId") Long priceId,
                                                     @Query("userType") int payType);

    /**
     * 获取用户优惠券信息
     * @return
     */
    @Headers("URL_NAME:coupons")
    @POST("coupon/couponUser/fetchCoupon")
    Observable<BaseResp<List<CouponsBean>>> fetchCoupons(@Query("couponNos") String couponNos);

}
