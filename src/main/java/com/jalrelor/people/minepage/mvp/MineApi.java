/*
 * Declares the Retrofit endpoints used by the user's own page: real-name authentication dictionary
 * text, account summary and spending, real-name and expert authentication submission and lookup,
 * the expert intro update, user info with menus, and unfinished-order info. Each method returns an
 * RxJava Observable of BaseResp wrapping the parsed response body. The request is made only when
 * the Observable is subscribed, and each path is resolved against the base URL of the Retrofit
 * client that created the service.
 */
package com.jalrelor.people.minepage.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.people.minepage.bean.MineAccountBean;
import com.jalrelor.people.minepage.bean.MineInfoBean;
import com.jalrelor.people.minepage.bean.MineOrderWaitBean;
import com.jalrelor.people.minepage.bean.RealAuthDescBean;
import com.jalrelor.people.minepage.bean.UserInfo;
import com.jalrelor.people.minepage.bean.UserRealInfoBean;
import com.jalrelor.people.minepage.identity_certification.expert.bean.ExpertAuthInfoBean;
import com.jalrelor.people.mypayacount.bean.DriverSpendBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Instances come from ApiClient.createService, as MineModelImpl does for each fetch.
 */
public interface MineApi {

    //"threeParty/dict/findByCode/REAL_AUTH_DESC"
    @GET("threeParty/dict/findByCode/REAL_AUTH_DESC")
    Observable<BaseResp<List<RealAuthDescBean>>> getRealAuthDesc();

    //"user/account/getDriverSpend"
    @GET("user/account/getDriverSpend")
    Observable<BaseResp<DriverSpendBean>> getDriverSpend();

    //"user/account/getDriverPandect"
    @GET("user/account/getDriverPandect")
    Observable<BaseResp<MineAccountBean>> getDriverPandect();

    //实名认证提交
    @POST("user/RealNameV21/insert")
    Observable<BaseResp<UserRealInfoBean>> submitRealAuth(@Body RequestBody requestBody);

    //专家认证提交
    @POST("user/roleInfo/insertProfessorInfo")
    Observable<BaseResp> submitProfessorInfo(@Body RequestBody requestBody);

    /**
     * Returns the stored real-name data in the same UserRealInfoBean shape that submitRealAuth
     * answers with.
     */
    @GET("user/roleInfo/getRealAuthobj")
    Observable<BaseResp<UserRealInfoBean>> getRealAuthInfo();

    /**
     * Gives back the expert authentication data that submitProfessorInfo sends and
     * updateProfessorIntro changes.
     */
    @GET("user/roleInfo/getprofessorobj")
    Observable<BaseResp<ExpertAuthInfoBean>> getProfessorInfo();

    /**
     * The intro goes in a URL query parameter rather than a body, so Retrofit URL-encodes it; a
     * null intro omits the parameter entirely.
     */
    @PUT("user/roleInfo/updateProfessorInfo")
    Observable<BaseResp> updateProfessorIntro(@Query("intro") String intro);


    //"user/userInfo16/getUserInfoAndMenus"
    @GET("user/userInfo16/getUserInfoAndMenus")
    Observable<BaseResp<MineInfoBean>> getMineInfo();

    /**
     * Separate from getMineInfo: it hits a different path and parses into UserInfo rather than
     * MineInfoBean.
     */
    @GET("user/roleInfo/getUserInfo")
    Observable<BaseResp<UserInfo>> getUserInfo();

    /**
     * 获取订单的未完成相关信息
     */
    @GET("order/nopaidOrderApi/getmsg")
    Observable<BaseResp<MineOrderWaitBean>> getOrderWaitMsg();


}
