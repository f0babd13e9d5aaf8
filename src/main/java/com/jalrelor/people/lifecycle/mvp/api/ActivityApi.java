package com.jalrelor.people.lifecycle.mvp.api;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.people.lifecycle.bean.ActivityBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 *@Description:活动接口
 */
public interface ActivityApi {

    static ActivityApi getInstance() {
        return ApiClient.getInstance().createService(ActivityApi.class);
    }

    /**
     * 首页活动
     */
    @GET("coin/advertising/queryActivityHomePage")
    Observable<BaseResp<List<ActivityBean>>> getActivityList();

    /**
     * 注册后活动
     */
    @GET("coin/advertising/queryActivityAfterRegister")
    Observable<BaseResp<List<ActivityBean>>> getNewActivityList();

    /**
     * @param type     活动位置
     * @param pageType 页面类型
     */
    @GET("coin/advertising/queryActivityByType")
    Observable<BaseResp<List<ActivityBean>>> getActivityListByType(@Query("type") String type, @Query("pageType") String pageType);
}
