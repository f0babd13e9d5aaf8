/*
 * Retrofit service interface for the order endpoints: each call returns an RxJava Observable that
 * emits the server's BaseResp wrapper around a typed bean. The GET calls send their arguments as
 * query parameters, and the POST calls send a RequestBody that the caller builds.
 */
package app.order.api2;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.ordermodule.bean.NorsaNixIndexBean;
import com.jalrelor.ordermodule.bean.NorsaNixLogisticsDetailsBean;
import com.jalrelor.ordermodule.bean.NorsaNixOrderBean;
import com.jalrelor.ordermodule.bean.NorsaNixReceivingBean;
import com.jalrelor.ordermodule.bean.GjrHelpPayBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrderApi {

    /**
     * 物流信息
     */
    @GET("order/ordertrack/getTrackList")
    Observable<BaseResp<NorsaNixLogisticsDetailsBean>> getTrackList(@Query("mobile") String mobile, @Query("waybillId") String waybillId, @Query("deliveryId") String deliveryId);

    /**
     * 物流信息-修改货物状态
     *
     * @param id 物流id
     */
    @GET("order/ordertrack/updateTransSts")
    Observable<BaseResp<NorsaNixReceivingBean>> updateTransStatus(@Query("id") int id);

    /**
     * Posts the caller-built body to getYHPayList and emits the response's list of order beans.
     */
    @POST("order/vipProject/getYHPayList")
    Observable<BaseResp<List<NorsaNixOrderBean>>> getYhPayList(@Body RequestBody route);

    /**
     * Posts the caller-built body to getYHPayInfo and emits one index bean.
     */
    @POST("order/vipProject/getYHPayInfo")
    Observable<BaseResp<NorsaNixIndexBean>> getYhPayInfo(@Body RequestBody route);

    /**
     * 代付金接口
     */
    @POST("order/orderPay/craftsmanDoPay")
    Observable<BaseResp<GjrHelpPayBean>> craftsmanDoPay(@Body RequestBody route);

    /**
     * 在线代付
     */
    @POST("order/orderPay/craftsmanOnlineDoPay")
    Observable<BaseResp<GjrHelpPayBean>> craftsmanOnlineDoPay(@Body RequestBody route);


}
