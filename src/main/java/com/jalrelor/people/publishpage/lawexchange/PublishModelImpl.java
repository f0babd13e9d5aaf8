/*
 * Sends the publish fields to the server. The map is converted to JSON with
 * JsonDateTextUtils.toJson2, wrapped as a string request body and posted through
 * OrderApi.publishSchoolSkill. The call runs on the io scheduler and its results are delivered on
 * the main thread.
 */
package com.jalrelor.people.publishpage.lawexchange;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.common.utils.JsonDateTextUtils;

import app.network.RequestParams;
import app.order.api3.OrderApi;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class PublishModelImpl implements PublishLawExchangeContract.PublishModel {

  @Override
  public Observable<BaseResp> publish(Map params) {
    RequestBody body = RequestParams.toStringRequestBody(JsonDateTextUtils.toJson2(params));
    return ApiClient.getInstance().createService(OrderApi.class).publishSchoolSkill(body)
      .compose(RxSchedulers.ioToMain());
  }
}
