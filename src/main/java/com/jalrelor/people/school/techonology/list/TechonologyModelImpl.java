/*
 * Builds the SchoolApi service from the shared ApiClient and requests one page of technology
 * articles. The stream is composed with RxSchedulers.ioToMain, so the presenter's observer gets
 * its callbacks on the scheduler that transformer sets up.
 */
package com.jalrelor.people.school.techonology.list;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.school.techonology.list.bean.TechonologyBean;

import school.api.SchoolApi;
import io.reactivex.Observable;

public class TechonologyModelImpl implements TechonologyContract.TechonologyModel {

    @Override
    public Observable<BaseResp<TechonologyBean>> fetchList(int page) {
        return ApiClient.getInstance().createService(SchoolApi.class)
                .getKnowledgePage(page)
                .compose(RxSchedulers.ioToMain());
    }
}
