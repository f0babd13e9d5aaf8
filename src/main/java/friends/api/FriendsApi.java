/*
 * Retrofit endpoints for the friends-circle feature: hot search words, contact details, articles,
 * comments, likes, follows, collections, detail lookups, area and work-type lists, coin
 * consumption and publishing setup. Every method returns an RxJava Observable of BaseResp, typed
 * with its payload bean. Calls annotated with the URL_NAME:friends header send that header. The
 * engine, labor and team detail GETs, the machine and skill type lists, the VIP check, the call
 * list, the coin endpoints and getCraftsmanCraftType go without it. Methods taking an okhttp
 * RequestBody send what the caller built unchanged, so the content type and field names are the
 * caller's responsibility.
 */
package friends.api;

import com.privedex.friendsmodule.bean.AllWorkerTypeBean;
import com.privedex.friendsmodule.bean.BannerAndTypeBean;
import com.privedex.friendsmodule.bean.CommentResultBean;
import com.privedex.friendsmodule.bean.ConsumeCoinBean;
import com.privedex.friendsmodule.bean.ConsumeCoinRuleBean;
import com.privedex.friendsmodule.bean.ContactTelBean;
import com.privedex.friendsmodule.bean.CraftTypeBean;
import com.privedex.friendsmodule.bean.CraftsmanTypeBean;
import com.privedex.friendsmodule.bean.EngineeringCallBean;
import com.privedex.friendsmodule.bean.EngineeringValidVipBean;
import com.privedex.friendsmodule.bean.FriendCirclesBean;
import com.privedex.friendsmodule.bean.FriendsDetailsBean;
import com.privedex.friendsmodule.bean.FriendsDetailsBean2;
import com.privedex.friendsmodule.bean.FriendsDetailsCommentsBean;
import com.privedex.friendsmodule.bean.FriendsLookDetailsBean;
import com.privedex.friendsmodule.bean.FriendsSearchHotTagBean;
import com.privedex.friendsmodule.bean.PublishContentBean;
import com.privedex.friendsmodule.bean.ShareIssueInitBean;
import com.privedex.friendsmodule.bean.TotalCityBean;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.people.authentication.bean.MachineTypeBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FriendsApi {

    /**
     * 获取搜索热词
     * */
    @Headers("URL_NAME:friends")
    @POST("craftsman/my_words")
    Observable<BaseResp<FriendsSearchHotTagBean>> getMyWords();

    /***
     * 获取联系方式
     * */
    @Headers("URL_NAME:friends")
    @POST("craftsman/contactTel")
    Observable<BaseResp<ContactTelBean>> getContactTel(@Body RequestBody requestBody);

    /***
     * 删除文章
     * */
    @Headers("URL_NAME:friends")
    @POST("craftsman/delArt")
    Observable<BaseResp<String>> deleteArticle(@Body RequestBody requestBody);

    /**
     * 获取机械详情
     * */
    @GET("square/engineMachine/showDetail")
    Observable<BaseResp<FriendsDetailsBean>> getEngineDetail(@Query("engineId") String engineId);

    /**
     * 获取选择认证机械类别的数据
     * */
    @GET("machine/MachineType/listMachinesType")
    Observable<BaseResp<List<MachineTypeBean>>> listMachineTypes();

    /**
     * 获取工人技能类别的数据
     * */
    @GET("craftsman/CraftTypeForOrder/listAllWorkSkillsNew")
    Observable<BaseResp<List<CraftTypeBean>>> listAllWorkSkills();

    /**
     * 判断用户是否是会员
     * */
    @GET("project/validVipByProjectId")
    Observable<BaseResp<EngineeringValidVipBean>> checkValidVip(@Query("projectId") String pId);

    /**
     * 获取工程拨打列表
     * */
    @POST("project/project/callList")
    Observable<BaseResp<EngineeringCallBean>> getCallList(@Query("projectId") String pId);

    /**
     * 友你圈详情
     * */
    @Headers("URL_NAME:friends")
    @POST("craftsman/infoDetails")
    Observable<BaseResp<FriendsDetailsBean2>> getInfoDetails(@Body RequestBody requestBody);

    /**
     * 友你圈详情评论
     * */
    @Headers("URL_NAME:friends")
    @POST("craftsman/infoComment")
    Observable<BaseResp<FriendsDetailsCommentsBean>> getInfoComments(@Body RequestBody requestBody);

    /**
     * 发表评论
     * */
    @Headers("URL_NAME:friends")
    @POST("craftsman/releaseComment")
    Observable<BaseResp<CommentResultBean>> releaseComment(@Body RequestBody requestBody);

    /**
     * 获取轮播图和类型
     * */
    @Headers("URL_NAME:friends")
    @POST("craftsman/share/getBannerAndType")
    Observable<BaseResp<BannerAndTypeBean>> getBannerAndType(@Query("proviceId") String proviceId, @Query("cityId") String cityId);

    /**
     * 提交用户反馈
     * */
    @Headers("URL_NAME:friends")
    @POST("craftsman/V24/userFeedback")
    Observable<BaseResp<String>> submitFeedback(@Body RequestBody requestBody);

    /**
     * 工人/机械 补充信息
     * */
    @Headers("URL_NAME:friends")
    @POST("craftsman/V24/replenishInfo")
    Observable<BaseResp<Map<String, String>>> replenishInfo(@Body RequestBody requestBody);

    /**
     * 查看工人详情
     * */
    @Headers("URL_NAME:friends")
    @POST("craftsman/V24/lookWorker")
    Observable<BaseResp<PublishContentBean>> lookWorkerDetail(@Body RequestBody requestBody);

    /**
     * 查看机械详情
     * */
    @Headers("URL_NAME:friends")
    @POST("craftsman/V24/lookMachine")
    Observable<BaseResp<PublishContentBean>> lookMachineDetail(@Body RequestBody requestBody);

    /**
     * 雇佣技能工人发布
     * */
    @Headers("URL_NAME:friends")
    @POST("craftsman/V24/employWorker")
    Observable<BaseResp<PublishContentBean>> employWorker(@Body RequestBody requestBody);

    /**
     * 获取文章信息
     * */
    @Headers("URL_NAME:friends")
    @POST("craftsman/V24/getArticleInfo")
    Observable<BaseResp<FriendsLookDetailsBean>> getArticleInfo(@Body RequestBody requestBody);




    /**
     * 关注工友
     * */
    @Headers("URL_NAME:friends")
    @POST("craftsman/follow")
    Observable<BaseResp<String>> followCraftsman(@Body RequestBody requestBody);

    /**
     * 获取劳务队详情
     * */
    @GET("square/labor/showDetail")
    Observable<BaseResp<FriendsDetailsBean>> getLaborDetail(@Query("laborId") String laborId);

    /**
     * 获取团队详情
     * */
    @GET("square/team/showDetail")
    Observable<BaseResp<FriendsDetailsBean>> getTeamDetail(@Query("teamId") String teamId);

    /**
     * 获取城市信息
     * */
    @Headers("URL_NAME:friends")
    @POST("share/area/allAreas")
    Observable<BaseResp<List<TotalCityBean>>> listAllAreas(@Body RequestBody requestBody);

    /**
     * 列出所有工种
     * */
    @Headers("URL_NAME:friends")
    @POST("craftsman/V24/share/allWorkType")
    Observable<BaseResp<List<AllWorkerTypeBean>>> listAllWorkTypes(@Body RequestBody requestBody);

    /**
     * 点赞
     * */
    @Headers("URL_NAME:friends")
    @POST("craftsman/giveLove")
    Observable<BaseResp<String>> giveLove(@Body RequestBody requestBody);

    /**
     * 搜索
     * */
    @Headers("URL_NAME:friends")
    @POST("craftsman/search")
    Observable<BaseResp<FriendCirclesBean>> searchFriendCircles(@Body RequestBody requestBody);

    /**
     * 按类型获取信息
     * */
    @Headers("URL_NAME:friends")
    @POST("craftsman/typeInfoNew")
    Observable<BaseResp<FriendCirclesBean>> getTypeInfo(@Body RequestBody requestBody);

    /**
     * 添加收藏
     * */
    @Headers("URL_NAME:friends")
    @POST("craftsman/V24/collectionAdd")
    Observable<BaseResp<String>> addCollection(@Body RequestBody requestBody);


    /**
     * 获取消耗值提示
     * */
    @GET("square/engineMachine/getConsumeCoinRule")
    Observable<BaseResp<ConsumeCoinRuleBean>> getConsumeCoinRule(@Query("sourceId") String sourceId, @Query("typeCode") String typeCode, @Query("encryptMobile") String encryptMobile);
    /**
     * 消耗值
     * */
    @POST("square/engineMachine/consumeCoin")
    Observable<BaseResp<ConsumeCoinBean>> consumeCoin(@Query("sourceId") String sourceId, @Query("typeCode") String typeCode, @Query("needCoins") String needCoins, @Query("encryptMobile") String encryptMobile );

    /**
     * 获取发布内容初始化信息
     * */
    @Headers("URL_NAME:friends")
    @POST("craftsman/V24/share/issueInit")
    Observable<BaseResp<ShareIssueInitBean>> initShareIssue(@Body RequestBody requestBody);

    /**
     * 获取工匠的技能类型列表
     * */
    @GET("craftsman/getCraftsmanCraftType")
    Observable<BaseResp<List<CraftsmanTypeBean>>> getCraftsmanCraftType(@Query("craftId") long craftId);
}
