/*
 * Wraps the two network calls behind the add-subscription screen. fetchTypeList reads the engineer
 * type list, and submitSubscribe posts the form map as a JSON body. Each builds a UserApi service
 * from the ApiClient singleton and returns an Observable composed with RxSchedulers.ioToMain(),
 * which AddSubscribePresenter subscribes to.
 */
package com.jalrelor.people.minepage.subscibe.addsubscribe;

import api.user.UserApi;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerDetailBean;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerHandBeen;

import app.network.RequestParams;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class AddSubscribeModel implements SubscribeContract.SubscribeContractModel {

    @Override
    public Observable<BaseResp<List<EngineerHandBeen>>> fetchTypeList() {
        return ApiClient.getInstance().createService(UserApi.class)
                .listEngineerTypes()
                .compose(RxSchedulers.ioToMain());

    }

    @Override
    public Observable<BaseResp<EngineerDetailBean>> submitSubscribe(Map<String, Object> params) {
        return ApiClient.getInstance().createService(UserApi.class)
                .addSubscribe(RequestParams.toJsonRequestBody(params))
                .compose(RxSchedulers.ioToMain());
    }

}
