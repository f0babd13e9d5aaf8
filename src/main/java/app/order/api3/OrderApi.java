/*
 * Retrofit service contract for order, payment, machine, craftsman and friends-content endpoints.
 * Each method maps to one HTTP call built from its annotations and returns an RxJava Observable
 * wrapping the reply in BaseResp. Paths are relative, so the base URL of the ApiClient that
 * OrderApiHolder uses to build this interface decides the host. @Query values go into the URL, and
 * @Body RequestBody objects are sent as the caller built them. Retrofit drops a @Query whose
 * argument is null, so string ids can go missing, while primitive int and long queries are always
 * sent.
 */
package app.order.api3;

import com.privedex.friendsmodule.bean.FriendsLookDetailsBean;
import com.privedex.friendsmodule.bean.PublishContentBean;
import com.privedex.friendsmodule.bean.TotalCityBean;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.people.authentication.bean.ClassificationDetailsBean;
import com.jalrelor.people.minepage.identity_certification.worker.bean.CraftTypeBean;
import com.jalrelor.people.publishpage.machine.bean.IssueNewOrderBean;
import com.jalrelor.people.publishpage.machine.bean.MachineAuthenticationBean;
import com.jalrelor.people.publishpage.machine.bean.MachineListModelTypeBean;
import com.jalrelor.people.publishpage.machine.bean.MachineTypeBean;
import com.jalrelor.people.publishpage.machine.bean.OrderCouponsInitBean;
import com.jalrelor.people.publishpage.machine.bean.ProjectOrderInformationBean;
import com.jalrelor.people.publishpage.machine.bean.ProjectPayBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;
import com.jalrelor.people.publishpage.machine.bean.SelectUnitBean;
import com.jalrelor.people.publishpage.machine.bean.WorkersAuthenticationBean;
import com.jalrelor.people.publishpage.merchant.bean.BusinessFindBean;
import com.jalrelor.people.publishpage.worker.craftsman.craftsmanbean.PublishCraftsmanTypeBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrderApi {
   /**
    * POST with no body, so both arguments travel as query parameters: cancelRobOrder("7", "late")
    * requests order/itemsOrder/cancelByRobId?orderId=7&cancelMsg=late. cancelItemsById and
    * cancelOrderById follow the same pattern under their own id names.
    */
   @POST("order/itemsOrder/cancelByRobId")
   Observable<BaseResp<String>> cancelRobOrder(@Query("orderId") String orderId, @Query("cancelMsg") String cancelMsg);

   @GET("order/items/getPayInfo")
   Observable<BaseResp<String>> getItemsPayInfo(@Query("id") String id);

   /**
    * Retrofit adds the header URL_NAME: friends to this request; getArticleInfo and listAllAreas
    * carry the same header.
    */
   @Headers("URL_NAME:friends")
   @POST("craftsman/V241/addInfo")
   Observable<BaseResp<PublishContentBean>> addFriendsInfo(@Body RequestBody requestBody);

   /**
    * The Java parameter payId is sent under the query name id, so modifyAliPayMoney("p1") requests
    * order/aliPay/modifyMoneyAliPay?id=p1; modifyWechatPayMoney works the same way on its own
    * path.
    */
   @GET("order/aliPay/modifyMoneyAliPay")
   Observable<BaseResp<ProjectPayBean>> modifyAliPayMoney(@Query("id") String payId);

   /**
    * releaseItems, createItems, preCreateItems and saveItems all decode to ReleaseResultBean, but
    * only createItems passes its inputs as query parameters instead of a body.
    */
   @POST("order/items/releaseItems")
   Observable<BaseResp<ReleaseResultBean>> releaseItems(@Body RequestBody requestBody);

   /**
    * listItemsMethods, listItemsUnits and findDateSpecs share the itemsConfig prefix and the
    * SelectUnitBean list type; only findDateSpecs takes an argument, mark.
    */
   @GET("order/itemsConfig/findMethod")
   Observable<BaseResp<List<SelectUnitBean>>> listItemsMethods();

   @GET(" machine/v21/findByTypeIdAndModel")
   Observable<BaseResp<MachineAuthenticationBean>> findMachineByTypeAndModel(@Query("typeId") String typeId, @Query("createdBy") String createdBy);

   @GET("order/wechatPay/modifyMoneyWechatiPay")
   Observable<BaseResp<ProjectPayBean>> modifyWechatPayMoney(@Query("id") String payId);

   @POST("order/items/createItems")
   Observable<BaseResp<ReleaseResultBean>> createItems(@Query("itemsCode") String itemsCode, @Query("transactionType") String transactionType);

   @POST("order/items/couponsInit")
   Observable<BaseResp<OrderCouponsInitBean>> initOrderCoupons(@Body RequestBody requestBody);

   /**
    * payUnion, payItemByWechat and payItemByAlipay all return ProjectPayBean and send their single
    * argument as id, whether the Java name is orderId or itemsCode.
    */
   @GET("order/union/pay")
   Observable<BaseResp<ProjectPayBean>> payUnion(@Query("id") String orderId);

   @GET("order/changeMoney/getPayInfo")
   Observable<BaseResp<String>> getChangeMoneyPayInfo(@Query("id") String id);

   @GET("order/wechatPay/itemWechatiPay")
   Observable<BaseResp<ProjectPayBean>> payItemByWechat(@Query("id") String itemsCode);

   @POST("threeParty/dataDocking/issuingMachinePriceVerification")
   Observable<BaseResp<String>> verifyMachinePrice(@Body RequestBody requestBody);

   /**
    * Four methods return List<MachineTypeBean> from different paths: this one,
    * listMachineAndModelTypes, listMachineCategories and listMachineTypeOptions. Only the path
    * tells them apart.
    */
   @GET("user/roleInfo/listMachineType")
   Observable<BaseResp<List<MachineTypeBean>>> listMachineTypes();

   @GET("business/typeList")
   Observable<BaseResp<List<BusinessFindBean>>> listBusinessTypes();

   @POST("threeParty/dataDocking/orderAreaPricing")
   Observable<BaseResp<String>> calculateAreaPricing(@Body RequestBody requestBody);

   /**
    * Raw BaseResp with no payload type, as for publishMachine and publishSchoolSkill, so no typed
    * payload is decoded.
    */
   @GET("order/items/setOfflinePay")
   Observable<BaseResp> setOfflinePay(@Query("itemsId") String payId);

   /**
    * craftsmanStatus is a primitive int, so it is always sent, 0 included.
    */
   @GET("craftsman/details")
   Observable<BaseResp<ClassificationDetailsBean>> getCraftsmanDetails(@Query("craftsmanStatus") int craftsmanStatus);

   @GET("machine/MachineType/listMachinesTypeAndModelType")
   Observable<BaseResp<List<MachineTypeBean>>> listMachineAndModelTypes();

   @GET("order/itemsOrder/issueNewOrder")
   Observable<BaseResp<IssueNewOrderBean>> issueNewOrder(@Query("id") String id, @Query("type") String type);

   @GET("order/aliPay/itemAliPay")
   Observable<BaseResp<ProjectPayBean>> payItemByAlipay(@Query("id") String itemsCode);

   @GET("order/itemsOrder/projectOrderInformation")
   Observable<BaseResp<ProjectOrderInformationBean>> getProjectOrderInfo(@Query("orderId") String orderId);

   @POST("order/items/cancelByItemsId")
   Observable<BaseResp<String>> cancelItemsById(@Query("itemsId") String itemsId, @Query("cancelMsg") String cancelMsg);

   @GET("craftsman/findByCraftTypeId")
   Observable<BaseResp<WorkersAuthenticationBean>> findCraftsmanByType(@Query("craftTypeId") String craftTypeId, @Query("createdBy") String createdBy);

   @GET("order/itemsConfig/findUnit")
   Observable<BaseResp<List<SelectUnitBean>>> listItemsUnits();

   @GET("user/machineInfo/listModelType")
   Observable<BaseResp<List<MachineListModelTypeBean>>> listMachineModelTypes();

   @Headers("URL_NAME:friends")
   @POST("craftsman/V241/getArticleInfo")
   Observable<BaseResp<FriendsLookDetailsBean>> getArticleInfo(@Body RequestBody requestBody);

   @GET("craftsman/listCraftType")
   Observable<BaseResp<List<CraftTypeBean>>> listCraftTypes();

   @GET("craftsman/CraftTypeForOrder/listAllWorkSkills")
   Observable<BaseResp<List<CraftTypeBean>>> listAllWorkSkills();

   /**
    * Retrofit applies this Content-Type to the request and overrides the RequestBody's own media
    * type; publishMachine, publishSchoolSkill and saveItems declare the same.
    */
   @Headers("Content-type:application/json;charset=UTF-8")
   @POST("order/items/preCreateItems")
   Observable<BaseResp<ReleaseResultBean>> preCreateItems(@Body RequestBody requestBody);

   /**
    * The server names are id and workSkillChildId; privedexId is only the Java name.
    */
   @GET("craftsman/craft/getPrivedexInfo")
   Observable<BaseResp<WorkersAuthenticationBean>> getCraftsmanInfo(@Query("id") String privedexId, @Query("workSkillChildId") String workSkillChildId);

   @Headers("Content-type:application/json;charset=UTF-8")
   @POST("order/machine/publish")
   Observable<BaseResp> publishMachine(@Body RequestBody requestBody);

   @GET("order/itemsConfig/findDateSpec")
   Observable<BaseResp<List<SelectUnitBean>>> findDateSpecs(@Query("mark") String mark);

   @Headers("Content-type:application/json;charset=UTF-8")
   @POST("school/skill_implement/publish")
   Observable<BaseResp> publishSchoolSkill(@Body RequestBody requestBody);

   @POST("order/itemsOrder/cancelById")
   Observable<BaseResp<String>> cancelOrderById(@Query("orderId") String orderId, @Query("cancelMsg") String cancelMsg);

   @Headers("Content-type:application/json;charset=UTF-8")
   @POST("order/items/save")
   Observable<BaseResp<ReleaseResultBean>> saveItems(@Body RequestBody body);

   @GET("machine/MachineType/listMachinesType")
   Observable<BaseResp<List<MachineTypeBean>>> listMachineCategories();

   @GET("machine/typeList")
   Observable<BaseResp<List<MachineTypeBean>>> listMachineTypeOptions();

   @Headers("URL_NAME:friends")
   @POST("share/area/allAreas")
   Observable<BaseResp<List<TotalCityBean>>> listAllAreas(@Body RequestBody requestBody);

   /**
    * craftId is a primitive long and is always sent in decimal, so 15 becomes craftId=15.
    */
   @GET("craftsman/getCraftsmanCraftType")
   Observable<BaseResp<List<PublishCraftsmanTypeBean>>> listCraftsmanCraftTypes(@Query("craftId") long craftId);

   @GET("machine/machineInfo/getMachineInfo")
   Observable<BaseResp<MachineAuthenticationBean>> getMachineInfo(@Query("id") String machineId);
}
