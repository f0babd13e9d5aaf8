/*
 * Builds the three engineering info requests against CraftsmanApi from ApiClient and returns them
 * as observables. Each request is composed with RxSchedulers.ioToMain() before it is returned.
 * Only subscribeEngineer assembles a JSON body; the two list fetches pass their arguments, or
 * none, straight to the service.
 */
package com.jalrelor.people.homepage.engineeringinfo.fragment;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerDetailBean;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerHandBeen;
import com.jalrelor.people.homepage.engineeringinfo.fragment.bean.EngineerCommendBeen;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import api2.CraftsmanApi;
import app.network.RequestParams;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EngineeringInfoRemoteSource implements EngineeringInfoContract.EngineeringInfoApi {
    @Override
    public Observable<BaseResp<EngineerDetailBean>> subscribeEngineer(EngineerCommendBeen.ListBean listBean) {
        // typeId is sent as a one-element list holding the item's type id, alongside the logged-in
        // user id as createdBy.
        List<Integer> idList = new ArrayList<>();
        idList.add(listBean.getTypeId());
        Map<String, Object> params = new HashMap<>();
        params.put("typeId", idList);
        params.put("createdBy", LoginUtils.getUserId());
        // If building the area entry throws, the stack trace is printed and the body is sent
        // without areaDtos.
        try {
            JsonArray areaDtos = new JsonArray();
            JsonObject object = new JsonObject();
            // The area entry holds only this item's province id and name, in an array of one
            // object.
            object.addProperty("provinceId", Integer.valueOf(listBean.getProvinceId()));
            object.addProperty("provinceName", listBean.getProvinceName());
            areaDtos.add(object);
            params.put("areaDtos", areaDtos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ApiClient.getInstance()
                .createService(CraftsmanApi.class)
                .subscribeProject(RequestParams.toJsonRequestBody(params))
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<List<EngineerHandBeen>>> fetchHandList() {
        return ApiClient.getInstance()
                .createService(CraftsmanApi.class)
                .listProjectHandTypes()
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<EngineerCommendBeen>> fetchEngineerList(int pagerNumber, long provinceCode) {
        return ApiClient.getInstance()
                .createService(CraftsmanApi.class)
                .listRecommendedProjectsV2(pagerNumber, provinceCode)
                .compose(RxSchedulers.ioToMain());
    }
}
