/*
 * Wraps the two push setting calls of UserApi as Observables for the presenter, each composed with
 * RxSchedulers.ioToMain.
 */
package com.jalrelor.people.minepage.settings.pushsetting;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.minepage.settings.pushsetting.pushsettingbean.UserConfigBean;
import com.jalrelor.people.minepage.settings.pushsetting.pushsettingbean.UserConfigRequestParams;

import api.user.UserApi;

import io.reactivex.Observable;

import java.util.List;

public class PushSettingModelImpl implements PushSettingContract.PushSettingModel {


    @Override
    public Observable<BaseResp<String>> updateUserConfig(UserConfigRequestParams params) {
        // Creates the UserApi service on each call and passes params through unchanged;
        // subscribing is left to the caller.
        return ApiClient.getInstance().createService(UserApi.class).setUserConfig(params).compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<List<UserConfigBean>>> loadUserConfig() {
        // Same chain for the read; the list arrives inside BaseResp, and checking it is left to
        // the presenter.
        return ApiClient.getInstance().createService(UserApi.class).getUserConfig().compose(RxSchedulers.ioToMain());
    }
}
