/*
 * Fetches the reading list for the given path through the shared ApiClient's SchoolApi service and
 * composes the stream with RxSchedulers.ioToMain before returning it to the presenter.
 */
package com.jalrelor.people.school.reading;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.school.reading.bean.EngineerSchoolBean;

import io.reactivex.Observable;

import java.util.List;

import school.api.SchoolApi;

public class ReadingModelImpl implements ReadingContract.ReadingModel {

    @Override
    public Observable<BaseResp<List<EngineerSchoolBean>>> fetchList(String url) {
        return ApiClient.getInstance().getService(SchoolApi.class)
                .getEngineerSchoolList(url)
                .compose(RxSchedulers.ioToMain());
    }


}
