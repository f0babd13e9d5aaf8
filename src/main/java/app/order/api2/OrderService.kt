package app.order.api2

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.ordermodule.bean.ActivityBean
import com.jalrelor.ordermodule.bean.AfterFeesIncomeBean
import com.jalrelor.ordermodule.bean.ChangeOnlineDetailBean
import com.jalrelor.ordermodule.bean.ChangeOnlineSaveBean
import com.jalrelor.ordermodule.bean.GrabOrderBean
import com.jalrelor.ordermodule.bean.GrabOrderDetailsBean
import com.jalrelor.ordermodule.bean.MachineOrderStatusBean
import com.jalrelor.ordermodule.bean.MechanicalBean
import com.jalrelor.ordermodule.bean.OrderChildItemBean
import com.jalrelor.ordermodule.bean.OrderDetailsBean
import com.jalrelor.ordermodule.bean.OrderDetailsReceivedBean
import com.jalrelor.ordermodule.bean.OrderQuantityBean
import com.jalrelor.ordermodule.bean.NorsaNixOrderTabEntity as OrderTabEntity
import com.jalrelor.ordermodule.bean.OrderUpdateHistoryBean
import com.jalrelor.ordermodule.bean.ProjectDetailsBean
import com.jalrelor.ordermodule.bean.ReceivedOrderBean
import com.jalrelor.ordermodule.bean.ReleaseOrderBean
import com.jalrelor.ordermodule.bean.StarOrderDetailsBean
import com.jalrelor.ordermodule.bean.UpdateMoneyBean
import com.jalrelor.ordermodule.bean.UpdateOrderEchoInfoBean
import io.reactivex.Observable
import java.util.Objects
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 订单模块API服务接口
 * 包含订单相关的所有API接口
 */
interface OrderService {
    /**
     * 获取项目详情
     * @param id 项目ID
     * @return 项目详情响应
     */
    @GET("order/items/showItems")
    fun getProjectDetails(
        @Query("id") id: String
    ): Observable<BaseResp<ProjectDetailsBean>>

    /**
     * 获取订单详情
     * @param id 订单ID
     * @return 订单详情响应
     */
    @GET("order/itemsOrder/showOrderById")
    fun getOrderById(
        @Query("id") id: String
    ): Observable<BaseResp<OrderDetailsBean>>

    /**
     * 删除项目
     * @param orderId 订单ID
     * @return 删除结果
     */
    @DELETE("order/items/{id}")
    fun deleteItems(
        @Path("id") orderId: String
    ): Observable<BaseResp<Objects>>

    /**
     * 获取子项目详情
     * @param id 子项目ID
     * @param status 状态
     * @return 子项目详情响应
     */
    @GET("order/itemsOrder/getOrderByItemsId")
    fun getOrderByItemsId(
        @Query("id") id: String,
        @Query("status") status: String?
    ): Observable<BaseResp<OrderChildItemBean>>

    /**
     * 获取我的订单列表
     * @param status 状态码
     * @param pageNo 页码
     * @param lastId 上一页最后一个ID
     * @return 订单列表响应
     */
    @GET("order/items/getMyItems")
    fun getReleaseOrderList(
        @Query("status") status: String?,
        @Query("pageNo") pageNo: Int = 1,
        @Query("lastId") lastId: String?
    ): Observable<BaseResp<ReleaseOrderBean>>

    /**
     * 获取我的订单状态数量
     * @param orderType 订单类型
     * @return 订单状态数量响应
     */
    @GET("order/items/orderQuantity")
    fun getOrderQuantity(
        @Query("orderType") orderType: String
    ): Observable<BaseResp<OrderQuantityBean>>

    /**
     * 获取项目导航列表
     * @return 项目导航列表响应
     */
    @GET("order/items/navigation")
    fun getItemsNavigation(): Observable<BaseResp<List<OrderTabEntity>>>

    /**
     * 获取订单导航列表
     * @param orderId 项目ID
     * @return 订单导航列表响应
     */
    @GET("order/itemsOrderV256/navigation")
    fun getItemsOrderNavigation(
        @Query("id") orderId: String
    ): Observable<BaseResp<List<OrderTabEntity>>>

    /**
     * 获取二次订单导航列表
     * @return 二次订单导航列表响应
     */
    @GET("order/itemsOrderV256/second/navigation")
    fun getSecondNavigation(): Observable<BaseResp<List<OrderTabEntity>>>

    /**
     * 取消订单
     * @param orderId 订单ID
     * @param cancelMsg 取消原因
     * @return 取消结果
     */
    @POST("order/items/cancelByItemsId")
    fun cancelItemsByItemsId(
        @Query("orderId") orderId: String,
        @Query("cancelMsg") cancelMsg: String
    ): Observable<BaseResp<String>>

    /**
     * 取消订单
     * @param orderId 订单ID
     * @param cancelMsg 取消原因
     * @return 取消结果
     */
    @POST("order/itemsOrder/cancelById")
    fun cancelItemsOrderById(
        @Query("orderId") orderId: String,
        @Query("cancelMsg") cancelMsg: String
    ): Observable<BaseResp<String>>

    /**
     * 删除订单
     * @param orderId 订单ID
     * @return 删除结果
     */
    @DELETE("order/itemsOrder/{id}")
    fun deleteItemsOrder(
        @Path("id") orderId: String
    ): Observable<BaseResp<Objects>>

    /**
     * 获取接收订单列表
     * @param status 状态码
     * @param pageNo 页码
     * @return 接收订单列表响应
     */
    @GET("order/itemsOrder/findByRobBy")
    fun getReceiveOrderList(
        @Query("status") status: String?, @Query("pageNo") pageNo: Int = 1
    ): Observable<BaseResp<ReceivedOrderBean>>

    /**
     * 获取接收订单详情
     * @param id 订单ID
     * @return 订单详情响应
     */
    @GET("order/itemsOrder/showRobByOrderId")
    fun getReceivedOrderDetails(
        @Query("orderId") id: String
    ): Observable<BaseResp<OrderDetailsReceivedBean>>

    /**
     * 确认订单
     * @param orderId 订单ID
     * @return 确认结果
     */
    @GET("order/itemsOrder/affirmOrderById")
    fun affirmOrderById(
        @Query("orderId") orderId: String
    ): Observable<BaseResp<String>>

    /**
     * 申请开工
     * @param id 订单ID
     * @return 申请结果
     */
    @POST("order/itemsOrder/applyStart/{id}")
    fun applyStartItemsOrder(
        @Path("id") id: String
    ): Observable<BaseResp<Any>>

    /**
     * 开始工程
     * @param id 订单ID
     * @return 开始结果
     */
    @POST("order/itemsOrder/start/{id}")
    fun startItemsOrder(
        @Path("id") id: String
    ): Observable<BaseResp<Any>>

    /**
     * 申请完工
     * @param orderId 订单ID
     * @return 申请结果
     */
    @GET("order/itemsOrderV256/apply/completion")
    fun applyCompletion(
        @Query("id") orderId: String
    ): Observable<BaseResp<String>>

    /**
     * 获取线下结算详情
     * @param orderId 订单ID
     * @return 线下结算详情响应
     */
    @GET("order/itemsOrder/getChangeOnlineDetail")
    fun getChangeOnlineDetail(
        @Query("orderId") orderId: String
    ): Observable<BaseResp<ChangeOnlineDetailBean>>

    /**
     * 取消线下结算
     * @param orderId 订单ID
     * @return 取消结果
     */
    @POST("order/changeOnline/cancel")
    fun cancelChangeOnline(
        @Query("orderId") orderId: String
    ): Observable<BaseResp<Objects>>

    /**
     * 保存线下结算
     * @param orderId 订单ID
     * @param money 金额
     * @return 保存结果
     */
    @POST("order/changeOnline/save")
    fun saveChangeOnline(
        @Query("orderId") orderId: String, @Query("money") money: Float
    ): Observable<BaseResp<ChangeOnlineSaveBean>>

    /**
     * 确认线下结算
     * @param orderId 订单ID
     * @param money 金额
     * @param changeId 变更ID
     * @return 确认结果
     */
    @POST("order/changeOnline/affirm")
    fun affirmChangeOnline(
        @Query("orderId") orderId: String, @Query("money") money: String, @Query("changeId") changeId: String
    ): Observable<BaseResp<Objects>>

    /**
     * 获取订单变更历史
     * @param orderId 订单ID
     * @return 变更历史响应
     */
    @GET("order/changeMoney/findRecord")
    fun getOrderUpdateHistory(
        @Query("orderId") orderId: String
    ): Observable<BaseResp<List<OrderUpdateHistoryBean>>>

    /**
     * 更新子项目金额
     * @param orderId 订单ID
     * @param itemId 子项目ID
     * @param money 新金额
     * @param oldMoney 旧金额
     * @return 更新结果
     */
    @PUT("order/itemsOrder/updateMoney")
    fun updateItemsMoney(
        @Query("orderId") orderId: String,
        @Query("itemId") itemId: String,
        @Query("money") money: String,
        @Query("oldMoney") oldMoney: String
    ): Observable<BaseResp<UpdateMoneyBean>>

    /**
     * 获取订单信息回显数据
     * @param id 订单ID
     * @return 订单信息响应
     */
    @GET("order/itemsOrderV256/orderInfo")
    fun getOrderInfo(
        @Query("id") id: String
    ): Observable<BaseResp<UpdateOrderEchoInfoBean>>

    /**
     * 更新订单信息
     * @param entity 更新请求参数
     * @return 更新结果
     */
    @PUT("order/itemsOrderV256/updateOrderInfo")
    fun updateOrderInfo(
        @Body entity: RequestBody
    ): Observable<BaseResp<UpdateMoneyBean>>

    /**
     * 确认项目
     * @param itemsId 项目ID
     * @return 确认结果
     */
    @GET("order/items/affirmItemsById")
    fun affirmItemsById(
        @Query("itemsId") itemsId: String
    ): Observable<BaseResp<String>>

    /**
     * 获取扣费后收入
     * @param orderId 订单ID
     * @param money 金额
     * @return 费用收入响应
     */
    @GET("order/itemsOrder/getAfterFeesIncome")
    fun getAfterFeesIncome(
        @Query("orderId") orderId: String, @Query("money") money: Float
    ): Observable<BaseResp<AfterFeesIncomeBean>>

    /**
     * 确认订单变更
     * @param orderId 订单ID
     * @param changeId 变更ID
     * @return 确认结果
     */
    @PUT("order/itemsOrder/affirmUpdate")
    fun affirmItemsOrderUpdate(
        @Query("orderId") orderId: String, @Query("changeId") changeId: String?
    ): Observable<BaseResp<String>>

    /**
     * 获取机械订单状态
     * @param orderId 订单ID
     * @param machineId 机械ID
     * @return 机械订单状态响应
     */
    @GET("order/itemsOrder/machineOrderStatus")
    fun getMachineOrderStatus(
        @Query("orderId") orderId: String,
        @Query("machineId") machineId: String
    ): Observable<BaseResp<MachineOrderStatusBean>>

    /**
     * 获取待抢单列表
     *
     * @param time 时间
     * @param pageNo 页码
     * @param id ID
     */
    @GET("order/snatchableOrder/list")
    fun getSnatchableOrderList(
        @Query("time") time: String?,
        @Query("pageNo") pageNo: Int,
        @Query("id") id: Long
    ): Observable<BaseResp<GrabOrderBean>>

    /**
     * Historical snatchable orders, fetched with no page number, unlike getSnatchableOrderList.
     * The body is a plain list of SendOrderBean rather than a GrabOrderBean wrapper. Retrofit
     * leaves a null time or id out of the query string entirely, so both filters are optional.
     * Unlike the other calls, the outer BaseResp here is declared non-null.
     */
    @GET("order/snatchableOrder/historicalList")
    fun getHistoricalSnatchableOrders(
        @Query("time") time: String?,
        @Query("id") id: String?
    ): Observable<BaseResp<ArrayList<GrabOrderBean.SendOrderBean>>>

    /**
     * 删除全部待抢单
     */
    @POST("order/snatchableOrder/physicalDelAll")
    fun deleteAllSnatchableOrders(): Observable<BaseResp<Any>>

    /**
     * 删除待抢单
     *
     * @param id 待抢单的id
     */
    @POST("order/snatchableOrder/physicalDel/{id}")
    fun deleteSnatchableOrder(@Path("id") id: String): Observable<BaseResp<Any>>

    /**
     * 获取待抢单的详情
     *
     * @param id 待抢单的id
     */
    @GET("order/snatchableOrder/dispatch")
    fun getDispatchOrderDetails(@Query("id") id: Long): Observable<BaseResp<GrabOrderDetailsBean>>

    /**
     * 点击抢单
     *
     * @param id 待抢单的id
     * @param itemsType 项目类型
     */
    @POST("order/snatchable/order")
    fun grabSnatchableOrder(
        @Query("id") id: Long, @Query("itemsType") itemsType: Int
    ): Observable<BaseResp<Any>>

    /**
     * 获取订单滚动文本内容列表
     */
    @GET("order/information/snatchableOrderHorseRaceLamp")
    fun getHorseRaceLampList(): Observable<BaseResp<ArrayList<String>>>

    /**
     * 获取待抢单车辆列表
     *
     * @param id 待抢单的id
     */
    @GET("order/snatchable/snatchableVehicleList")
    fun getSnatchableVehicleList(@Query("id") id: String): Observable<BaseResp<List<MechanicalBean>>>

    /**
     * 绑定待抢单车辆
     *
     * @param id   待抢单的id
     * @param code 车辆id
     */
    @POST("order/snatchable/vehicleChangeBinding")
    fun bindVehicleChange(@Query("id") id: String, @Query("machineId") code: String): Observable<BaseResp<String>>

    /**
     * 按类型查询活动列表
     *
     * @param type 类型
     * @param pageType 页面类型
     */
    @GET("coin/advertising/queryActivityByType")
    fun getActivitiesByType(
        @Query("type") type: String?, @Query("pageType") pageType: String?
    ): Observable<BaseResp<ArrayList<ActivityBean>>>

    /**
     * 提交评价
     *
     * @param entity 评价请求参数
     */
    @POST("order/assess/submit")
    fun submitAssess(@Body entity: RequestBody): Observable<BaseResp<String>>

    /**
     * 获取已评价的订单详情
     */
    @GET("order/itemsOrder/assess/{id}")
    fun getStarOrderDetails(@Path("id") id: String): Observable<BaseResp<StarOrderDetailsBean>>

}
