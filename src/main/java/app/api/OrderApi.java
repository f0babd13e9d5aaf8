/*
 * Declares Retrofit endpoints for orders, machines and bids, each returning an RxJava Observable
 * that emits the server's BaseResp wrapper. Relative paths resolve against the base URL of the
 * Retrofit instance that builds this interface, while the @Url methods take their address from the
 * caller. Several methods choose the role through a urlType path segment. Three list methods read
 * the bids on one published order, one method per role.
 */
package app.api;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.people.orderpage.publishorder.bean.BillDetailBean;
import com.jalrelor.people.orderpage.publishorder.bean.GrabSingleDetatisBean;
import com.jalrelor.people.orderpage.receivingorder.bean.MachineTypeBean;
import com.jalrelor.people.orderpage.receivingorder.details.bean.OrderDetailsBean;

import io.reactivex.Observable;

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
    Observable<BaseResp<List<GrabSingleDetatisBean>>> getMyOrders(
            @Path("orderType") String orderType);

    /**
     * 获取机器类型
     * 设备列表(没有发单的)
     */
    @GET("user/roleInfo/listUserMachineNotHavOrder")
    Observable<BaseResp<List<MachineTypeBean>>> listMachineTypes(
            @Query("typeId") String typeId,
            @Query("model") String model
    );

    /**
     * 通用接口, post
     */
    @POST
    Observable<BaseResp> postUrl(@Url String url);

    /**
     * Like postUrl, this sends a POST with no body to the URL the caller passes; only the name
     * differs.
     */
    @POST
    Observable<BaseResp> postUrlRaw(@Url String url);

    /**
     * 更新工单状态
     *
     * @param orderId 订单/工单 id
     */
    @POST("order/{urlType}/updateStatus")
    Observable<BaseResp> updateOrderStatus(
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
    Observable<BaseResp> updateMachine(
            @Path("robId") long mactypeid,
            @Path("machineId") long id);

    /**
     * The caller builds the whole detail URL, so the order path and query are chosen outside this
     * interface.
     */
    @GET
    Observable<BaseResp<OrderDetailsBean>> getOrderDetails(@Url String url);

    /**
     * Sends each map entry as an application/x-www-form-urlencoded field; the leading slash makes
     * the path absolute, so it replaces any path in the base URL.
     */
    @FormUrlEncoded
    @POST("/test")
    Observable<BaseResp> submitFormFields(@FieldMap Map<String, String> fields);

    /**
     * 发布订单的详情: the items of one published order, read by the grabbing role (craftsman, machine, merchant)
     */
    @GET("order/{urlType}/show/{orderId}")
    Observable<BaseResp<List<GrabSingleDetatisBean>>> getGrabOrderDetail(
            @Path("urlType") String urlType,
            @Path("orderId") long orderId);

    /**
     * 竞标详情: who took an item of my published order (workers, machines, merchants)
     */
    @GET("order/craftsman/robList")
    Observable<BaseResp<List<BillDetailBean>>> getCraftsmanBills(
            @Query("orderStatus") String orderStatus,
            @Query("publishId") long publishId);

    /**
     * Machine counterpart of getCraftsmanBills, with the same query parameters on a different
     * path.
     */
    @GET("order/machine/robList")
    Observable<BaseResp<List<BillDetailBean>>> getMachineBills(
            @Query("orderStatus") String orderStatus,
            @Query("publishId") long publishId);

    /**
     * Merchant counterpart, reading the order/merchant/robList path.
     */
    @GET("order/merchant/robList")
    Observable<BaseResp<List<BillDetailBean>>> getCompanyBills(
            @Query("orderStatus") String orderStatus,
            @Query("publishId") long publishId);
}
