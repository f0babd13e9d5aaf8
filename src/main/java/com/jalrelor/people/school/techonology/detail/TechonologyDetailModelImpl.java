/*
 * Builds the two network requests behind the detail screen from the SchoolApi service and applies
 * RxSchedulers.ioToMain to each before returning it, so the presenter only has to subscribe.
 */
package com.jalrelor.people.school.techonology.detail;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.school.techonology.detail.bean.TechonologyDetailBean;

import io.reactivex.Observable;

import java.util.Map;

import school.api.SchoolApi;

public class TechonologyDetailModelImpl implements TechonologyDetailContract.TechonologyDetailModel {

    @Override
    public Observable<BaseResp> submitLike(String url, Map<String, String> params) {
        // The caller supplies the whole endpoint path, such as school/knowledge/isLike/2, together
        // with the parameter map.
        return ApiClient.getInstance().createService(SchoolApi.class).fetchByUrl(url, params).compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<TechonologyDetailBean>> loadDetail(long detailId) {
        return ApiClient.getInstance().createService(SchoolApi.class).getKnowledgeDetail(detailId).compose(RxSchedulers.ioToMain());
    }

}
