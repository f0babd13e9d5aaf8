/*
 * Builds the two school API calls, one for the like toggle and one for the detail fetch. Each call
 * gets the service from ApiClient and applies the shared ioToMain scheduler transformer. The work
 * starts only when the presenter subscribes to the returned Observable.
 */
package com.jalrelor.people.school.exam.detail;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.school.exam.detail.bean.ExerciseTypeDetailBean;

import io.reactivex.Observable;

import java.util.Map;

import school.api.SchoolApi;

public class ExerciseTypeDetailModel implements ExerciseTypeDetailContract.Model {

    @Override
    public Observable<BaseResp> submitLike(Map<String, String> params) {
        // The params map is passed through unchanged; the activity fills it with sourceId and
        // isLike as strings.
        return ApiClient.getInstance().createService(SchoolApi.class)
                .isLikeQuestion(params)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<ExerciseTypeDetailBean>> fetchDetail(long requestId) {
        return ApiClient.getInstance().createService(SchoolApi.class)
                .getExamDetail(requestId)
                .compose(RxSchedulers.ioToMain());
    }
}
