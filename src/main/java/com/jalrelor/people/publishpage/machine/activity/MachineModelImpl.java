/*
 * Implements the machine model by building a service interface through ApiClient for each call and
 * returning its Observable with RxSchedulers.ioToMain() composed on. Order submission and the
 * machine-type list use OrderApi, while the brand list uses UserApi. Nothing is cached, so each
 * call creates a new service and request.
 */
package com.jalrelor.people.publishpage.machine.activity;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.common.utils.JsonDateTextUtils;
import com.jalrelor.people.minepage.identity_certification.machin.bean.MachineBrandBean;
import com.jalrelor.people.publishpage.machine.bean.MachineTypeBean;

import app.network.RequestParams;

import api.user.UserApi;

import app.order.api3.OrderApi;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class MachineModelImpl implements MachineContract.MachineModel {

    @Override
    public Observable<BaseResp> submitOrder(Map params) {
        // The params map is turned into JSON text first and then wrapped as a RequestBody. The
        // brand query below instead passes its map to the service unchanged.
        RequestBody requestBody = RequestParams.toStringRequestBody(JsonDateTextUtils.toJson2(params));

        return ApiClient.getInstance().createService(OrderApi.class)
                .publishMachine(requestBody)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<List<MachineBrandBean>>> queryMachineBrands(Map<String, String> params) {
        // The only call that goes through UserApi; the other two go through OrderApi.
        return ApiClient.getInstance().createService(UserApi.class)
                .listMachineBrands(params)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<List<MachineTypeBean>>> queryMachineTypes() {
        // Takes no parameters, so every call asks for the same full type list.
        return ApiClient.getInstance().createService(OrderApi.class)
                .listMachineTypeOptions()
                .compose(RxSchedulers.ioToMain());
    }

}
