/*
 * Builds each request from a UserApi service obtained from the shared ApiClient. It then applies
 * the RxSchedulers.ioToMain transformer and returns the Observable without subscribing, so the
 * caller decides when the request starts. No state is kept between calls.
 */
package com.jalrelor.people.minepage.subscibe.subscribetab;

import api.user.UserApi;
import app.network.RequestParams;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerHandBeen;
import com.jalrelor.people.minepage.subscibe.subscribetab.bean.SubScribeBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SubscribeModel implements SubscribeContract.Model {

  @Override
  public Observable<BaseResp<SubScribeBean>> getSubscribe(String url) {
    // A service is requested from ApiClient on every call rather than cached in a field.
    return ApiClient.getInstance().createService(UserApi.class)
        .fetchSubscribeByUrl(url)
        .compose(RxSchedulers.ioToMain());
  }

  @Override
  public Observable<BaseResp> updateSubscribe(String url) {
    // The endpoint is fully given by url, and the response body is untyped.
    return ApiClient.getInstance().createService(UserApi.class)
            .postToUrl(url)
            .compose(RxSchedulers.ioToMain());
  }

  @Override
  public Observable<BaseResp<List<EngineerHandBeen>>> getEngineers() {
    return ApiClient.getInstance().createService(UserApi.class)
        .listEngineerTypes()
        .compose(RxSchedulers.ioToMain());
  }

  @Override
  public Observable<BaseResp> submitSubscribe(Map<String, Object> params) {
    // params goes through RequestParams.toJsonRequestBody, so its keys and values must be
    // serializable to JSON.
    return ApiClient.getInstance().createService(UserApi.class)
      .addSubscribe(RequestParams.toJsonRequestBody(params))
      .compose(RxSchedulers.ioToMain());
  }
}
