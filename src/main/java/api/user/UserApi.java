package api.user;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.bean.LoginNewBean;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerDetailBean;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerHandBeen;
import com.jalrelor.people.homepage.engineeringinfo.fragment.bean.EngineerCommendBeen;
import com.jalrelor.people.minepage.collection.bean.CollectionBean;
import com.jalrelor.people.minepage.identity_certification.machin.bean.MachineBrandBean;
import com.jalrelor.people.minepage.identity_certification.merchant.bean.BusinessTypeBean;
import com.jalrelor.people.minepage.logincenter.certification.bean.RealNameBean;
import com.jalrelor.people.minepage.settings.pushsetting.pushsettingbean.UserConfigBean;
import com.jalrelor.people.minepage.settings.pushsetting.pushsettingbean.UserConfigRequestParams;
import com.jalrelor.people.minepage.subscibe.subscribetab.bean.SubScribeBean;

import io.reactivex.b0_2;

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
    @POST("auth/loginOut")
    b0_2<BaseResp> logout(@Header("token") String token);

    @GET("auth/getMobileAutoCode")
    b0_2<BaseResp> getMobileAutoCode(@QueryMap Map<String, String> map);

    @POST("auth/MLogin")
    b0_2<BaseResp<LoginNewBean>> loginByMobile(@QueryMap Map<String, Object> map);

    @GET("user/settings/updateMobile1")
    b0_2<BaseResp> updateMobileStep1(@QueryMap Map<String, String> map);

    @POST("user/settings/updateMobile2")
    b0_2<BaseResp> updateMobileStep2(@QueryMap Map<String, String> map);

    @POST("auth/forgetPW")
    b0_2<BaseResp> forgetPassword(@QueryMap Map<String, String> map);

    @POST
    b0_2<String> postUrlWithParams(@Url String url, @QueryMap Map<String, Object> map);

    @POST("threeParty/push/userBindCid")
    b0_2<BaseResp> bindPushCid(@QueryMap Map<String, String> map);

    @POST("user/settings/updatePW")
    b0_2<BaseResp> updatePassword(@QueryMap Map<String, String> map);

    @GET("user/userInfo/getUserConfig")
    b0_2<BaseResp<List<UserConfigBean>>> getUserConfig();

    @POST("user/userInfo/setUserConfig")
    b0_2<BaseResp<String>> setUserConfig(@Body UserConfigRequestParams params);

    @POST("auth/QQLogin")
    b0_2<BaseResp<LoginNewBean>> loginByQQ(@QueryMap Map<String, Object> map);

    @POST("auth/TPlogin")
    b0_2<BaseResp<LoginNewBean>> loginByThirdParty(@QueryMap Map<String, Object> map);

    @POST("auth/TPBindMobile")
    b0_2<BaseResp<LoginNewBean>> bindThirdPartyMobile(@QueryMap Map<String, Object> map);

    @POST("auth/weChartLogin")
    b0_2<BaseResp<LoginNewBean>> loginByWeChat(@QueryMap Map<String, Object> map);

    @GET("project/typeList")
    b0_2<BaseResp<List<EngineerHandBeen>>> listEngineerTypes();

    @POST("project/subscribe/addSubscribe")
    b0_2<BaseResp<EngineerDetailBean>> addSubscribe(@Body RequestBody body);

    @GET("user/roleInfo/listMachineBrand")
    b0_2<BaseResp<List<MachineBrandBean>>> listMachineBrands(@QueryMap Map<String, String> map);

    @POST("user/roleInfo/realname")
    b0_2<BaseResp<RealNameBean>> submitRealName(@Body RequestBody body);

    @GET("user/roleInfo/listBusinessType")
    b0_2<BaseResp<List<BusinessTypeBean>>> listBusinessTypes();

    @POST("user/roleInfo/insertMerchantInfo")
    b0_2<BaseResp> submitMerchantInfo(@Body RequestBody body);

    @PUT("user/roleInfo/putMerchantInfo")
    b0_2<BaseResp> updateMerchantInfo(@Body RequestBody body);

    @POST
    b0_2<BaseResp<EngineerCommendBeen>> postCommendByUrl(@Url String url, @Body RequestBody body);

    @POST
    b0_2<BaseResp> postToUrl(@Url String url);

    @GET
    b0_2<BaseResp<SubScribeBean>> fetchSubscribeByUrl(@Url String url);

    @GET("project/collection/list")
    b0_2<BaseResp<CollectionBean>> listCollections(@QueryMap Map<String, String> map);

    @POST("project/collection/del")
    b0_2<BaseResp> deleteCollection(@QueryMap Map<String, String> map);

    @POST("project/collection/dels")
    b0_2<BaseResp> deleteCollections(@Query("ids") List<Long> ids);
}
