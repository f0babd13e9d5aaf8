package app.api;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.people.orderpage.publishorder.bean.GrabSingleDetatisBean;
import com.jalrelor.people.orderpage.receivingorder.bean.MachineTypeBean;
import com.jalrelor.people.orderpage.receivingorder.details.bean.OrderDetailsBean;

import io.reactivex.b0_2;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface OrderApi {

    /**
     * 获取和我有关的订单列表
     */
    @GET("order/getMyOrder/{orderType}")
    b0_2<BaseResp<List<GrabSingleDetatisBean>>> getMyOrders(
            @Path("orderType") String orderType);

    /**
     * 获取机器类型
     * 设备列表(没有发单的)
     */
    @GET("user/roleInfo/listUserMachineNotHavOrder")
    b0_2<BaseResp<List<MachineTypeBean>>> listMachineTypes(
            @Query("typeId") String typeId,
            @Query("model") String model
    );

    /**
     * 通用接口, post
     */
    @POST
    b0_2<BaseResp> postUrl(@Url String url);

    @POST
    b0_2<BaseResp> postUrlRaw(@Url String url);

    /**
     * 更新工单状态
     *
     * @param orderId 订单/工单 id
     */
    @POST("order/{urlType}/updateStatus")
    b0_2<BaseResp> updateOrderStatus(
            @Path("urlType") String urlType,
            @Query("rid") int rid,
            @Query("pid") int pid,
            @Query("orderId") long orderId,
            @Query("cancelMsg") String cancelMsg
    );

    /**
     * 更新机器
     *
     * @param mactypeid robId
     * @param id        机器 id
     */
    @PUT("order/machine/updateMachine/{robId}/{machineId}")
    b0_2<BaseResp> updateMachine(
            @Path("robId") long mactypeid,
            @Path("machineId") long id);

    @GET
    b0_2<BaseResp<OrderDetailsBean>> getOrderDetails(@Url String url);

    @FormUrlEncoded
    @POST("/test")
    b0_2<BaseResp> submitFormFields(@FieldMap Map<String, String> fields);
}
