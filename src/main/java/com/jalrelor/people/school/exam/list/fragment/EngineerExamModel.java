/*
 * Returns the SchoolApi exam-question page request for a category id and page.
 * RxSchedulers.ioToMain is already applied, so the presenter subscribes to the result directly.
 */
package com.jalrelor.people.school.exam.list.fragment;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.school.exam.list.fragment.bean.EngineerExamAdapterBean;

import school.api.SchoolApi;

import io.reactivex.Observable;

public class EngineerExamModel implements EngineerExamContract.Model {
    /**
     * 获取考试列表
     */
    @Override
    public Observable<BaseResp<EngineerExamAdapterBean>> fetchExamList(long id, int page) {
        return ApiClient.getInstance().createService(SchoolApi.class).getExamQuestionPage(id, page)
                .compose(RxSchedulers.ioToMain());
    }
}
