/*
 * Declares, as a Retrofit service interface, the HTTP endpoints the app calls for user
 * authentication, map markers, searches, detail pages, project listings and configuration.
 * Retrofit builds each request from the annotations. The path is joined to the base URL, @Query
 * and @Path arguments fill the query string and path segments, and @Body sends a RequestBody the
 * caller builds. Each method returns an RxJava Observable of BaseResp typed with the expected
 * payload, and no request goes out until something subscribes. Methods taking @Url get their whole
 * address from the caller instead of a fixed path.
 */
package api2;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.people.authentication.bean.HouseKeepingDetailBean;
import com.jalrelor.people.been.ActiveBean;
import com.jalrelor.people.been.MineMessageBeen;
import com.jalrelor.people.been.SystemConfigBean;
import com.jalrelor.people.been.VersionInfoBean;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerDetailBean;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerHandBeen;
import com.jalrelor.people.homepage.engineeringinfo.fragment.bean.EngineerCommendBeen;
import com.jalrelor.people.homepage.home.activity.bean.ActivityStatusBean;
import com.jalrelor.people.homepage.home.activity.bean.CraftsManLevelBean;
import com.jalrelor.people.homepage.home.activity.bean.GpsStatusBean;
import com.jalrelor.people.homepage.home.activity.bean.MachineMapDetailBean;
import com.jalrelor.people.homepage.home.bean.Alarm;
import com.jalrelor.people.homepage.machine.bean.MachineRecycleBeen;
import com.jalrelor.people.homepage.machine.bean.MainMapHouseKeepingMark;
import com.jalrelor.people.homepage.machine.bean.MainMapMachineMark;
import com.jalrelor.people.homepage.machine.bean.MainMapShopMark;
import com.jalrelor.people.homepage.machine.bean.MainMapWorkerMark;
import com.jalrelor.people.homepage.map.AuthBean;
import com.jalrelor.people.homepage.search.engineerinfolist.bean.EngineerInfoClassifyBean;
import com.jalrelor.people.homepage.search.machinedetail.bean.MachineDetailsBean;
import com.jalrelor.people.homepage.search.materialsdetails.bean.NewShopDetailBean;
import com.jalrelor.people.homepage.search.searchlist.bean.SearchPageBean;
import com.jalrelor.people.homepage.search.workerdetail.bean.NewWorkDetailBean;
import com.jalrelor.people.homepage.worker.bean.CraftsmanIcoDetails;
import com.jalrelor.people.minepage.identity_certification.machin.bean.VehicleCertificationBean;
import com.jalrelor.people.minepage.identity_certification.merchant.bean.MarketTipConfigBean;
import com.jalrelor.people.minepage.identity_certification.merchant.bean.StoreMessageBean;
import com.jalrelor.people.paidlist.bean.BaseListBean;
import com.jalrelor.people.paidlist.bean.PaidListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface CraftsmanApi {

    @GET("user/userInfo/getAuthByUser")
    Observable<BaseResp<AuthBean>> getUserAuth();

    @GET("user/roleInfo/listUserMachine")
    Observable<BaseResp<List<VehicleCertificationBean>>> listUserVehicles();

    @GET("machine/HotSearch/listHotSearch")
    Observable<BaseResp<List<String>>> listHotSearch(@Query("typeId") long typeId);

    @GET("machine/getGpsExpireStatus")
    Observable<BaseResp<GpsStatusBean>> getGpsExpireStatus();

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment the base URL carries, unlike most paths here.
     */
    @GET("/machine/v2/getMapMachineList")
    Observable<BaseResp<MainMapMachineMark>> getMapMachineList(@Query("typeId") long typeId, @Query("cityId") long cityId, @Query("areaId") long areaId);

    @GET("messageBox/business/message/msgNoReadCount")
    Observable<BaseResp<Integer>> getUnreadMessageCount();

    /**
     * Retrofit sends this declared Content-type in place of the media type set on the RequestBody,
     * so the body is expected to hold JSON.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("threeParty/coordinateInformation/save")
    Observable<BaseResp> saveCoordinateInfo(@Body RequestBody requestBody);

    @GET("coin/bigTurntable2020/getActiveStatus")
    Observable<BaseResp<ActivityStatusBean>> getBigTurntableActiveStatus();

    /**
     * The map entries go into the query string of this POST, not its body, and Retrofit throws
     * instead of sending if any key or value is null.
     */
    @POST("project/collection/del")
    Observable<BaseResp> deleteProjectCollection(@QueryMap Map<String, String> map);

    @GET("household/householdConsumer/detail/{houseHoldId}")
    Observable<BaseResp<HouseKeepingDetailBean>> getHouseKeepingDetail(@Path("houseHoldId") long houseHoldId);

    /**
     * The page number travels in the path while the filter criteria go in the JSON body, so
     * pageNum 2 targets project/projectList/2.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("project/projectList/{pageNum}")
    Observable<BaseResp<EngineerCommendBeen>> listRecommendedProjects(@Body RequestBody requestBody, @Path("pageNum") int pageNum);

    @POST("threeParty/mail/engineeringAnnex")
    Observable<BaseResp<EngineerDetailBean>> getEngineeringAnnex(@Body RequestBody requestBody);

    @GET("craftsman/secondarySearchCraftDetail")
    Observable<BaseResp<NewWorkDetailBean>> getNearbyCraftDetail(@Query("craftId") long craftId, @Query("lon") double lon, @Query("lat") double lat);

    @GET("business/typeList")
    Observable<BaseResp<List<MachineRecycleBeen>>> listBusinessTypes();

    /**
     * The wire names differ from the argument names: houseHoldId is sent as houseHold and typeId
     * as classifyId.
     */
    @GET("household/householdConsumer/secondSearchHouseHoldDetail")
    Observable<BaseResp<HouseKeepingDetailBean>> getSecondHouseHoldDetail(@Query("houseHold") long houseHoldId, @Query("classifyId") long typeId);

    @GET("threeParty/mail/list")
    Observable<BaseResp<List<String>>> listMails();

    @GET("user/roleInfo/getMerchantobj")
    Observable<BaseResp<StoreMessageBean>> getMerchantInfo();

    /**
     * The position string fills the {id} path segment, and a null value makes Retrofit throw
     * instead of sending.
     */
    @GET("threeParty/system/getMarketTipConfig/{id}")
    Observable<BaseResp<List<MarketTipConfigBean>>> getMarketTipConfig(@Path("id") String position);

    /**
     * cityId is a String here, while the machine map call takes a long, and a null city is left
     * out of the query string.
     */
    @GET("business/v2/getBusinessListByTypeId")
    Observable<BaseResp<MainMapShopMark>> getMapBusinessList(@Query("typeId") long typeId, @Query("cityId") String city, @Query("areaId") long areaId);

    /**
     * The trailing slash is part of the path, so requests go to horseRaceLamp/?classification=N.
     */
    @GET("order/information/horseRaceLamp/")
    Observable<BaseResp<List<String>>> listHorseRaceLamps(@Query("classification") int classification);

    @POST
    Observable<BaseResp<List<String>>> postUrl(@Url String url);

    @POST("project/project/callList")
    Observable<BaseResp<EngineerDetailBean>> getProjectCallList(@Query("projectId") long projectId);

    @POST("business/v2L1/secondarySearchMerchantByParams")
    Observable<BaseResp<MachineMapDetailBean>> searchMerchantsByParams(@Body RequestBody requestBody);

    @GET("business/secondarySearchMerchantDetail")
    Observable<BaseResp<NewShopDetailBean>> getMerchantDetail(@Query("merchantId") long merchantId, @Query("lon") double lon, @Query("lat") double lat);

    @GET("machine/typeList")
    Observable<BaseResp<List<MachineRecycleBeen>>> listMachineTypes();

    /**
     * Pairs a dynamic url with a JSON body, and the reply is decoded as SearchPageBean whichever
     * endpoint the url names.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST
    Observable<BaseResp<SearchPageBean>> postSearchPage(@Body RequestBody requestBody, @Url String url);

    /**
     * Uses the same dynamic-address scheme as postUrl, but with the DELETE method.
     */
    @DELETE
    Observable<BaseResp<List<String>>> deleteUrl(@Url String url);

    /**
     * Unlike the craft and merchant detail calls, the coordinates here are strings, so the caller
     * controls their formatting, and a null one is omitted.
     */
    @GET("machine/secondarySearchMachineDetail")
    Observable<BaseResp<MachineDetailsBean>> getMachineDetail(@Query("machineId") long machineId, @Query("lon") String lon, @Query("lat") String lat);

    @GET("threeParty/system/getConfigByType/{typeId}")
    Observable<BaseResp<SystemConfigBean>> getSystemConfig(@Path("typeId") int typeId);

    @POST("machine/v2L1/secondarySearchMachineByParams")
    Observable<BaseResp<MachineMapDetailBean>> searchMachinesByParams(@Body RequestBody requestBody);

    @POST("order/biddingCompanyInfo/biddingCompanyInfoAndExtensionList")
    Observable<BaseResp<BaseListBean<PaidListBean>>> listBiddingCompanies(@Body RequestBody requestBody);

    /**
     * The ids are sent under the wire names firstCraftTypeId and crafTypeTId as written. A null
     * String id is dropped from the query, while areaId is always sent.
     */
    @GET("craftsman/v2/getMapCraftList")
    Observable<BaseResp<MainMapWorkerMark>> getMapCraftList(@Query("firstCraftTypeId") String typeId, @Query("crafTypeTId") String craftTypeId, @Query("cityId") String cityId, @Query("areaId") long areaId);

    @POST("threeParty/mail/check/engineeringAnnex")
    Observable<BaseResp<EngineerDetailBean>> checkEngineeringAnnex(@Query("projectId") long projectId);

    @GET("craftsman/typeList")
    Observable<BaseResp<List<MachineRecycleBeen>>> listCraftTypes();

    @POST("user/roleInfo/applyShopInfo")
    Observable<BaseResp<StoreMessageBean>> applyShopInfo(@Body RequestBody requestBody);

    @GET("user/roleInfo/getRealAuthobj")
    Observable<BaseResp<MineMessageBeen>> getRealAuthInfo();

    /**
     * Shares the path project/typeList with listProjectHandTypes, and the same reply is decoded
     * into EngineerInfoClassifyBean elements here and EngineerHandBeen elements there.
     */
    @GET("project/typeList")
    Observable<BaseResp<List<EngineerInfoClassifyBean>>> listProjectTypes();

    @GET("machine/alert")
    Observable<BaseResp<Alarm>> getMachineAlert();

    /**
     * The int id fills {detailId} and fileVersion goes out as the version query parameter.
     */
    @GET("project/showDetail/{detailId}")
    Observable<BaseResp<EngineerDetailBean>> getProjectDetail(@Path("detailId") int id, @Query("version") String fileVersion);

    /**
     * The GET counterpart of postUrl.
     */
    @GET
    Observable<BaseResp<List<String>>> getUrl(@Url String url);

    /**
     * Both ids go into the path and the coordinates into the query, so ids 5 and 9 at lon 116.4
     * and lat 39.9 give craftsman/getdetailV3/5/9?lon=116.4&lat=39.9.
     */
    @GET("craftsman/getdetailV3/{craftsmanId}/{typeId}")
    Observable<BaseResp<CraftsmanIcoDetails>> getCraftsmanDetail(@Path("craftsmanId") long craftId, @Path("typeId") long typeId, @Query("lon") double lon, @Query("lat") double lat);

    @POST("craftsman/v2L1/secondarySearchCraftByParams")
    Observable<BaseResp<MachineMapDetailBean>> searchCraftsByParams(@Body RequestBody requestBody);

    @POST("household/householdConsumer/commonSearchHouseHoldByParamsL1")
    Observable<BaseResp<MachineMapDetailBean>> searchHouseHoldsByParams(@Body RequestBody requestBody);

    /**
     * Like getMapMachineList, the leading slash resolves from the host root. This POST carries
     * only query parameters, with the region ids as int rather than long.
     */
    @POST("/household/householdConsumer/getMapHouseHoldMarkList")
    Observable<BaseResp<MainMapHouseKeepingMark>> getMapHouseHoldMarks(@Query("typeId") long typeId, @Query("provinceId") int provinceId, @Query("cityId") int cityId, @Query("areaId") int areaId);

    @GET("threeParty/versions/findAndroidVersionInfo")
    Observable<BaseResp<VersionInfoBean>> getAndroidVersionInfo(@Query("versionsCode") String versionCode, @Query("mobileType") String mobileType);

    /**
     * Unlike listRecommendedProjects, the page number and province go in the query string and no
     * body is sent.
     */
    @POST("project/projectList/recommendV2")
    Observable<BaseResp<EngineerCommendBeen>> listRecommendedProjectsV2(@Query("pageNum") int pageNum, @Query("provinceId") long provinceId);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("project/subscribe/addSubscribe")
    Observable<BaseResp<EngineerDetailBean>> subscribeProject(@Body RequestBody requestBody);

    @GET("coin/activity/getActivityInfo")
    Observable<BaseResp<List<ActiveBean>>> getActivityInfo(@Query("apptype") int apptype, @Query("deviceType") int deviceType, @Query("place") int place, @Query("type") int type);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("project/collection/add")
    Observable<BaseResp<Integer>> addProjectCollection(@Body RequestBody requestBody);

    @GET("project/typeList")
    Observable<BaseResp<List<EngineerHandBeen>>> listProjectHandTypes();

    /**
     * The id is sent as a string query parameter, and the contact info comes back as a plain
     * string payload.
     */
    @GET("order/biddingCompanyInfo/companyContactInfo")
    Observable<BaseResp<String>> getCompanyContactInfo(@Query("id") String infoId);

    @GET("craftsman/getCraftsmanCraftType")
    Observable<BaseResp<List<CraftsManLevelBean>>> getCraftsmanCraftTypes(@Query("craftId") long craftId);
}
