/*
 * Builds MineApi requests for the expert certification screen and returns them as Observables that
 * emit on the main thread. Submission sends the map as a JSON body via RequestParams and uses
 * RxSchedulers.ioToMain. The other two calls set their schedulers directly.
 */
package com.jalrelor.people.minepage.identity_certification.expert;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.minepage.identity_certification.expert.bean.ExpertAuthInfoBean;
import com.jalrelor.people.minepage.mvp.MineApi;

import app.network.RequestParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ExpertCertificationModel implements ExpertCertificationContract.Model {
    @Override
    public Observable<BaseResp> submitAuthInfo(Map<String, String> map) {
        MineApi mineApi = ApiClient.getInstance()
                .createService(MineApi.class);
        return mineApi.submitProfessorInfo(RequestParams.toJsonRequestBody(map))
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<ExpertAuthInfoBean>> fetchAuthInfo() {
        // subscribeOn(io) takes effect wherever it sits in the chain, so the request runs on an io
        // thread while observeOn delivers results on the main thread.
        return ApiClient.getInstance()
                .createService(MineApi.class)
                .getProfessorInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResp> saveIntro(String trim) {
        // The intro string goes to the endpoint as given; the activity trims it before calling.
        return ApiClient.getInstance()
                .createService(MineApi.class)
                .updateProfessorIntro(trim)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
