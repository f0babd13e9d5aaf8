/*
 * Sends the real-name parameter map to the user API as a JSON request body and returns the
 * response stream composed with RxSchedulers.ioToMain, for the presenter to subscribe to.
 */
package com.jalrelor.people.minepage.logincenter.certification;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.minepage.logincenter.certification.bean.RealNameBean;

import api.user.UserApi;
import app.network.RequestParams;
import io.reactivex.Observable;

import java.util.Map;

public class RealNameModelImpl implements RealNameContract.RealNameModel {

    @Override
    public Observable<BaseResp<RealNameBean>> submitRealName(Map<String, String> params) {
        // A new service is requested on each submission rather than kept in a field.
        UserApi userApi = ApiClient.getInstance().createService(UserApi.class);
        return userApi.submitRealName(RequestParams.toJsonRequestBody(params))
                .compose(RxSchedulers.ioToMain());
    }

}
