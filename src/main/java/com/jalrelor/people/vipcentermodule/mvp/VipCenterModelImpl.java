/*
 * Wraps each member-centre request of VipCenterApi as an Observable for the presenter, adding
 * thread switching and, for the requests that take objects, turning the arguments into a request
 * body. The one service instance comes from ApiClient on first use and is kept in a field.
 * Retrofit Observables are cold, so no request is sent until the presenter subscribes to what a
 * method returns.
 */
package com.jalrelor.people.vipcentermodule.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.people.vipcentermodule.bean.CouponsBean;
import com.jalrelor.people.vipcentermodule.bean.LanveNorCenterInfoBean;
import com.jalrelor.people.vipcentermodule.bean.MachineBean;
import com.jalrelor.people.vipcentermodule.bean.OpenLanveNorResultBean;
import com.jalrelor.people.vipcentermodule.bean.RequestVipOrderInfoBean;
import com.jalrelor.people.authentication.bean.SystemConfigCodeBean;
import com.jalrelor.people.vipcentermodule.bean.VipOrderPayInfoBean;
import com.jalrelor.people.vipcentermodule.bean.WorkerBugInfoBean;
import com.jalrelor.people.vipcentermodule.bean.WorkerVipCenterInfoBean;

import app.network.RequestParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every method returns the Retrofit call with subscribeOn(Schedulers.io()) and
 * observeOn(AndroidSchedulers.mainThread()). The presenter's onNext and onFailure can therefore
 * touch the view directly.
 */
public class VipCenterModelImpl implements VipCenterContract.Model {


    /**
     * Cached Retrofit service that stays null until getApi first runs, so methods go through
     * getApi rather than reading this field.
     */
    private VipCenterApi api;

    /**
     * Creates the service on the first call and returns that same instance on every later call to
     * this model object.
     */
    private VipCenterApi getApi() {
        if (api == null) {
            api = ApiClient.getInstance().createService(VipCenterApi.class);
        }
        return api;
    }

    @Override
    public Observable<BaseResp<List<MachineBean>>> getMachineList() {
        // subscribeOn still moves the subscription, and so the HTTP call, onto the io scheduler
        // even though it comes after observeOn. Only observeOn's position decides where the
        // downstream callbacks run.
        return getApi().getMachineList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResp<LanveNorCenterInfoBean>> getLanveNorCenter() {
        return getApi().getLanveNorCenter()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResp<WorkerVipCenterInfoBean>> getWorkerVipCenter() {
        return getApi().getWorkerVipCenter()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResp<SystemConfigCodeBean>> getSystemCode(String code) {
        return getApi().getSystemCode(code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResp<LanveNorCenterInfoBean>> openGpsMembership(int payType, List<Long> machineIds) {
        // The body fields are named payType and machineIds. For example, payType 2 with ids [7, 9]
        // gives a map holding payType=2 and machineIds=[7, 9], which
        // RequestParams.toJsonRequestBody turns into the POST body.
        Map<String, Object> params = new HashMap<>();
        params.put("payType", payType);
        params.put("machineIds", machineIds);
        return getApi().openGpsMembership(RequestParams.toJsonRequestBody(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResp<VipOrderPayInfoBean>> initVipOrder(RequestVipOrderInfoBean bean) {
        // The whole bean is handed to RequestParams.toJsonRequestBody, so the body's fields follow
        // the bean's fields. createVipOrder builds its body the same way.
        return getApi().initVipOrder(RequestParams.toJsonRequestBody(bean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResp<OpenLanveNorResultBean>> createVipOrder(RequestVipOrderInfoBean bean) {
        return getApi().createVipOrder(RequestParams.toJsonRequestBody(bean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResp<WorkerBugInfoBean>> buyPriveDexVip(Long priceId, int payType) {
        // priceId and payType pass straight through as query parameters of a GET, and no body is
        // built.
        return getApi().buyPriveDexVip(priceId, payType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResp<List<CouponsBean>>> fetchCoupons(String couponNos) {
        // couponNos is sent as given, as a single query value.
        return getApi().fetchCoupons(couponNos)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
