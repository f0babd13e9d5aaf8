/*
 * Supplies the two school home requests from SchoolApi: the banner list and the opened dictionary
 * codes used for the video check. RxSchedulers.ioToMain is applied to both, so the presenter
 * subscribes to the results as returned.
 */
package com.jalrelor.people.school.main;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.been.CodeBean;
import com.jalrelor.people.school.main.bean.SchoolMainBannerBean;

import school.api.SchoolApi;

import io.reactivex.Observable;

import java.util.List;

public class SchoolMainModelImpl implements SchoolMainContract.Model {
    @Override
    public Observable<BaseResp<List<SchoolMainBannerBean>>> fetchBannerList() {
        return ApiClient.getInstance().createService(SchoolApi.class).getBannerList()
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<List<CodeBean>>> fetchVideoAuthCodes() {
        return ApiClient.getInstance().createService(SchoolApi.class).getOpenedDictCodes()
                .compose(RxSchedulers.ioToMain());
    }
}
