/*
 * Builds the CraftsmanApi service through the shared ApiClient and returns its system-config
 * request for the given type, composed with RxSchedulers.ioToMain, without subscribing to it.
 */
package com.jalrelor.people.welcome.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.been.SystemConfigBean;

import api2.CraftsmanApi;
import io.reactivex.Observable;

public class SystemConfigModelImpl implements SystemConfigContract.SystemConfigModel {

    @Override
    public Observable<BaseResp<SystemConfigBean>> loadSystemConfig(int type) {
        return ApiClient.getInstance().createService(CraftsmanApi.class)
                .getSystemConfig(type)
                .compose(RxSchedulers.ioToMain());
    }
}
