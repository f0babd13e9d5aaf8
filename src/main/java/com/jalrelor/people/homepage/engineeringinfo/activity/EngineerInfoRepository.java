/*
 * Implements the model by creating the CraftsmanApi service from ApiClient on each call and
 * returning that endpoint's Observable. Each Observable is passed through RxSchedulers.ioToMain()
 * before it is returned. Several calls first build a map from the detail bean and send it as a
 * JSON request body.
 */
package com.jalrelor.people.homepage.engineeringinfo.activity;

import api2.CraftsmanApi;

import app.network.RequestParams;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.common.utils.DeviceInfo;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerDetailBean;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EngineerInfoRepository implements EngineerInfoContract.EngineerInfoModel {
    @Override
    public Observable<BaseResp<EngineerDetailBean>> fetchDetail(int detailId) {
        // Sends the app's version name together with the id on the detail request.
        String versionName = DeviceInfo.getVersionName();
        return ApiClient.getInstance().createService(CraftsmanApi.class)
                .getProjectDetail(detailId, versionName)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<List<String>>> fetchEmailList() {
        return ApiClient.getInstance().createService(CraftsmanApi.class)
                .listMails()
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<EngineerDetailBean>> fetchPhone(long detailId) {
        return ApiClient.getInstance().createService(CraftsmanApi.class)
                .getProjectCallList(detailId)
                .compose(RxSchedulers.ioToMain());
    }


    @Override
    public Observable<BaseResp<EngineerDetailBean>> fetchAdjunct(long detailId) {
        return ApiClient.getInstance().createService(CraftsmanApi.class)
                .checkEngineeringAnnex(detailId)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<EngineerDetailBean>> searchDetail(Map<String, Object> requestBodyMap) {
        return ApiClient.getInstance().createService(CraftsmanApi.class)
                .getEngineeringAnnex(RequestParams.toJsonRequestBody(requestBodyMap))
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<Integer>> addFavorite(EngineerDetailBean bean) {
        // The classification is sent as the string "0", and the id, title and type name are copied
        // from the bean.
        Map<String, Object> map = new HashMap<>();
        map.put("classification", "0");
        map.put("objectId", bean.getId());
        map.put("title", bean.getTitle());
        map.put("typeName", bean.getTypeName());

        return ApiClient.getInstance().createService(CraftsmanApi.class)
                .addProjectCollection(RequestParams.toJsonRequestBody(map))
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp> cancelFavorite(EngineerDetailBean detailBean) {
        long collectionId = detailBean.getCollectionId();
        Map<String, String> map = new HashMap<>();
        // The id is sent as text, so for example a collectionId of 57 becomes "57"; the activity
        // calls this only when collectionId is non-zero.
        map.put("id", collectionId + "");
        return ApiClient.getInstance().createService(CraftsmanApi.class)
                .deleteProjectCollection(map)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<EngineerDetailBean>> subscribe(EngineerDetailBean detailBean) {
        // The type id is wrapped in a one-element list, and createdBy is the logged-in user's id.
        List<Integer> typeIdList = new ArrayList<>();
        typeIdList.add(detailBean.getTypeId());
        Map<String, Object> map = new HashMap<>();
        map.put("typeId", typeIdList);
        map.put("createdBy", LoginUtils.getUserId());
        try {
            // areaDtos holds one object with the bean's province id and name.
            JsonArray array = new JsonArray();
            JsonObject obj = new JsonObject();
            obj.addProperty("provinceId", detailBean.getProvinceId());
            obj.addProperty("provinceName", detailBean.getProvinceName());
            array.add(obj);
            map.put("areaDtos", array);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ApiClient.getInstance().createService(CraftsmanApi.class)
                .subscribeProject(RequestParams.toJsonRequestBody(map))
                .compose(RxSchedulers.ioToMain());
    }




}
