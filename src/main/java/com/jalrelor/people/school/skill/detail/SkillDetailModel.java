/*
 * Wraps the two school API calls used by the detail screen. Each call creates the SchoolApi
 * service from the shared ApiClient and applies RxSchedulers.ioToMain, so the presenter's
 * observers receive results on the main thread without switching threads themselves.
 */
package com.jalrelor.people.school.skill.detail;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.school.skill.detail.bean.SkillDetailBean;

import io.reactivex.Observable;

import java.util.Map;

import school.api.SchoolApi;

public class SkillDetailModel implements SkillDetailContract.Model {

    @Override
    public Observable<BaseResp<SkillDetailBean>> getSkillDetail(long itemId) {
        return ApiClient.getInstance()
                .createService(SchoolApi.class)
                .getSkillDetail(itemId)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * The path and map are passed through to fetchRawByUrl unchanged. The full endpoint, including
     * the category suffix, comes from the activity.
     */
    @Override
    public Observable<BaseResp> postLike(String tailUrl, Map map) {
        return ApiClient.getInstance()
                .createService(SchoolApi.class)
                .fetchRawByUrl(tailUrl,map)
                .compose(RxSchedulers.ioToMain());
    }
}
