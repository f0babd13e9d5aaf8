/*
 * Builds the three network calls for real-name certification from a MineApi service obtained
 * through ApiClient, each running its request on the IO scheduler and delivering results on the
 * Android main thread.
 */
package com.jalrelor.people.minepage.logincenter.minemsg;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.people.minepage.bean.RealAuthDescBean;
import com.jalrelor.people.minepage.bean.UserRealInfoBean;
import com.jalrelor.people.minepage.mvp.MineApi;

import app.network.RequestParams;
import app.util.MapBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MineRealNameModel implements MineRealNameContract.Model {

    @Override
    public Observable<BaseResp<List<RealAuthDescBean>>> getRealAuthDesc() {
        // A service instance is requested from ApiClient on every call rather than stored.
        return ApiClient.getInstance().createService(MineApi.class)
            .getRealAuthDesc()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResp<UserRealInfoBean>> getRealInfo() {
        return ApiClient.getInstance().createService(MineApi.class)
            .getRealAuthInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResp<UserRealInfoBean>> submitRealInfo(String identityName, String identityCard) {
        return ApiClient.getInstance().createService(MineApi.class)
                .submitRealAuth(RequestParams.toJsonRequestBody(MapBuilder.stringMapOf(
                        "realName", identityName,
                        "identityCard", identityCard
                )))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
