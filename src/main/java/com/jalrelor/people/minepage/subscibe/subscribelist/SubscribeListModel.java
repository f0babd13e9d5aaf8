/*
 * Sends one page request for the subscription list. The filter map is turned into a JSON string
 * with JsonDateTextUtils.toJson2 and wrapped as a request body. That body is posted through
 * UserApi.postCommendByUrl to the path the caller built, with RxSchedulers.ioToMain() composed on
 * the result.
 */
package com.jalrelor.people.minepage.subscibe.subscribelist;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.common.utils.JsonDateTextUtils;
import com.jalrelor.people.homepage.engineeringinfo.fragment.bean.EngineerCommendBeen;

import api.user.UserApi;

import app.network.RequestParams;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class SubscribeListModel implements SubscribeListContract.Model {

    @Override
    public Observable<BaseResp<EngineerCommendBeen>> requestSubscribeList(String url, Map params) {
        RequestBody body = RequestParams.toStringRequestBody(JsonDateTextUtils.toJson2(params));
        return ApiClient.getInstance().createService(UserApi.class)
                .postCommendByUrl(url, body)
                .compose(RxSchedulers.ioToMain());
    }
}
