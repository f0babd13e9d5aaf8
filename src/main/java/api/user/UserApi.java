/*
 * Retrofit service for account, login, settings, certification, subscription and collection calls;
 * each method returns an RxJava Observable that issues its request when subscribed. Most calls
 * carry their inputs as query parameters taken from a map, while the certification, merchant and
 * subscription calls send a prebuilt RequestBody. Several methods take a full or relative URL at
 * call time through @Url instead of a fixed path. Methods typed with a raw BaseResp leave the
 * payload type unspecified, so their data is not converted into a specific bean.
 */
package api.user;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.bean.LoginNewBean;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerDetailBean;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerHandBeen;
import com.jalrelor.people.homepage.engineeringinfo.fragment.bean.EngineerCommendBeen;
import com.jalrelor.people.minepage.collection.bean.CollectionBean;
import com.jalrelor.people.minepage.identity_certification.machin.bean.MachineBrandBean;
import com.jalrelor.people.minepage.identity_certification.machin.bean.VehicleCertificationListBean;
import com.jalrelor.people.minepage.identity_certification.merchant.bean.BusinessTypeBean;
import com.jalrelor.people.minepage.identity_certification.worker.messagelist.messagelistfragment.bean.UserCraftTypeListBean;
import com.jalrelor.people.minepage.logincenter.certification.bean.RealNameBean;
import com.jalrelor.people.minepage.settings.pushsetting.pushsettingbean.UserConfigBean;
import com.jalrelor.people.minepage.settings.pushsetting.pushsettingbean.UserConfigRequestParams;
import com.jalrelor.people.minepage.subscibe.subscribetab.bean.SubScribeBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface UserApi {
    /**
     * The token goes in a request header named token, not in the query string.
     */
    @POST("auth/loginOut")
    Observable<BaseResp> logout(@Header("token") String token);

    @GET("auth/getMobileAutoCode")
    Observable<BaseResp> getMobileAutoCode(@QueryMap Map<String, String> map);

    /**
     * Map values are Objects, so Retrofit's converters turn each into a query string value, by
     * default with toString; a null key or value makes Retrofit throw when the request is built.
     */
    @POST("auth/MLogin")
    Observable<BaseResp<LoginNewBean>> loginByMobile(@QueryMap Map<String, Object> map);

    /**
     * First of two steps, paired with updateMobileStep2, which posts the follow-up data.
     */
    @GET("user/settings/updateMobile1")
    Observable<BaseResp> updateMobileStep1(@QueryMap Map<String, String> map);

    @POST("user/settings/updateMobile2")
    Observable<BaseResp> updateMobileStep2(@QueryMap Map<String, String> map);

    @POST("auth/forgetPW")
    Observable<BaseResp> forgetPassword(@QueryMap Map<String, String> map);

    /**
     * The response is kept as a raw String rather than parsed into BaseResp; an absolute URL
     * passed here replaces the base URL, and a relative one is resolved against it.
     */
    @POST
    Observable<String> postUrlWithParams(@Url String url, @QueryMap Map<String, Object> map);

    @POST("threeParty/push/userBindCid")
    Observable<BaseResp> bindPushCid(@QueryMap Map<String, String> map);

    @POST("user/settings/updatePW")
    Observable<BaseResp> updatePassword(@QueryMap Map<String, String> map);

    @GET("user/userInfo/getUserConfig")
    Observable<BaseResp<List<UserConfigBean>>> getUserConfig();

    /**
     * The settings object is serialized into the request body by the configured converter.
     */
    @POST("user/userInfo/setUserConfig")
    Observable<BaseResp<String>> setUserConfig(@Body UserConfigRequestParams params);

    @POST("auth/QQLogin")
    Observable<BaseResp<LoginNewBean>> loginByQQ(@QueryMap Map<String, Object> map);

    @POST("auth/TPlogin")
    Observable<BaseResp<LoginNewBean>> loginByThirdParty(@QueryMap Map<String, Object> map);

    @POST("auth/TPBindMobile")
    Observable<BaseResp<LoginNewBean>> bindThirdPartyMobile(@QueryMap Map<String, Object> map);

    @POST("auth/weChartLogin")
    Observable<BaseResp<LoginNewBean>> loginByWeChat(@QueryMap Map<String, Object> map);

    @GET("project/typeList")
    Observable<BaseResp<List<EngineerHandBeen>>> listEngineerTypes();

    @POST("project/subscribe/addSubscribe")
    Observable<BaseResp<EngineerDetailBean>> addSubscribe(@Body RequestBody body);

    @GET("user/roleInfo/listMachineBrand")
    Observable<BaseResp<List<MachineBrandBean>>> listMachineBrands(@QueryMap Map<String, String> map);

    @GET("user/roleInfo/listUserMachine")
    Observable<BaseResp<List<VehicleCertificationListBean.ListBean>>> listUserMachines();

    @GET("craftsman/UserCraftInfo/list")
    Observable<BaseResp<List<UserCraftTypeListBean>>> listUserCraftTypes();

    @POST("user/roleInfo/realname")
    Observable<BaseResp<RealNameBean>> submitRealName(@Body RequestBody body);

    @GET("user/roleInfo/listBusinessType")
    Observable<BaseResp<List<BusinessTypeBean>>> listBusinessTypes();

    @POST("user/roleInfo/insertMerchantInfo")
    Observable<BaseResp> submitMerchantInfo(@Body RequestBody body);

    @PUT("user/roleInfo/putMerchantInfo")
    Observable<BaseResp> updateMerchantInfo(@Body RequestBody body);

    /**
     * The caller chooses the endpoint path, but the same response type is expected whatever URL is
     * passed.
     */
    @POST
    Observable<BaseResp<EngineerCommendBeen>> postCommendByUrl(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseResp> postToUrl(@Url String url);

    @GET
    Observable<BaseResp<SubScribeBean>> fetchSubscribeByUrl(@Url String url);

    @GET("project/collection/list")
    Observable<BaseResp<CollectionBean>> listCollections(@QueryMap Map<String, String> map);

    @POST("project/collection/del")
    Observable<BaseResp> deleteCollection(@QueryMap Map<String, String> map);

    /**
     * Retrofit expands the list into one ids query parameter per element, so [3, 7] becomes
     * ids=3&ids=7.
     */
    @POST("project/collection/dels")
    Observable<BaseResp> deleteCollections(@Query("ids") List<Long> ids);
}
