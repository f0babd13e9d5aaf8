/*
 * Builds the SchoolApi service through ApiClient and returns its engineer exam-type request passed
 * through RxSchedulers.ioToMain. ExamListPresenterImpl subscribes to the result and handles each
 * response in onNext.
 */
package com.jalrelor.people.school.exam.list.activity;

import school.api.SchoolApi;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.school.exam.list.activity.bean.EngineerExamBean;

import io.reactivex.Observable;

import java.util.List;

public class ExamListModelImpl implements ExamListContract.ExamListModel {
    @Override
    public Observable<BaseResp<List<EngineerExamBean>>> loadExamList() {
        return ApiClient.getInstance().createService(SchoolApi.class).getEngineerExamTypes()
                .compose(RxSchedulers.ioToMain());
    }
}
