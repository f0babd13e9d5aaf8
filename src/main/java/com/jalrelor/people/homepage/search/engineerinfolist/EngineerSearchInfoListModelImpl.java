package com.jalrelor.people.homepage.search.engineerinfolist;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerDetailBean;
import com.jalrelor.people.homepage.engineeringinfo.fragment.bean.EngineerCommendBeen;
import com.jalrelor.people.homepage.search.engineerinfolist.bean.EngineerInfoClassifyBean;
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

/**
 * Builds the three engineer search requests on CraftsmanApi, each composed with
 * RxSchedulers.ioToMain and returned without subscribing. The classification list takes no input,
 * the list request turns the caller's map into a JSON body, and the detail request builds its own
 * body from the clicked list item and the logged-in user id.
 */
public class EngineerSearchInfoListModelImpl implements EngineerSearchInfoListContract.EngineerSearchInfoListModel {
    @Override
    public Observable<BaseResp<List<EngineerInfoClassifyBean>>> getClassifyList() {
        return ApiClient.getInstance().createService(CraftsmanApi.class).listProjectTypes()
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<EngineerDetailBean>> getEngineerDetail(EngineerCommendBeen.ListBean bean) {
        // A raw Map is used because it holds values of mixed types: a List, the user id and a Gson
        // JsonArray.
        Map map = new HashMap();
        List<Integer> list = new ArrayList<>();
        // typeId is sent as a one-element list; an item with typeId 7 gives the list [7].
        list.add(bean.getTypeId());
        map.put("typeId",list);
        // Reads the current user id through LoginUtils for each call, so it reflects whoever is
        // logged in when the item is tapped.
        map.put("createdBy", LoginUtils.getUserId());
        // If building the area entry throws, the stack trace is printed and the request is still
        // sent, just without an areaDtos key.
        try {
            JsonArray jsonArray = new JsonArray();
            JsonObject jsonObj = new JsonObject();
            // areaDtos holds exactly one object, with only the item's province id and name; no
            // city or area fields are added.
            jsonObj.addProperty("provinceId",bean.getProvinceId());
            jsonObj.addProperty("provinceName",bean.getProvinceName());
            jsonArray.add(jsonObj);
            map.put("areaDtos",jsonArray);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The assembled map becomes a JSON request body through RequestParams.toJsonRequestBody,
        // sent to the subscribeProject endpoint.
        return ApiClient.getInstance().createService(CraftsmanApi.class).subscribeProject(RequestParams.toJsonRequestBody(map))
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<EngineerCommendBeen>> getEngineerList(Map map, int page) {
        // The caller's map is converted unchanged into the JSON body, and the page number goes as
        // a separate argument.
        return ApiClient.getInstance().createService(CraftsmanApi.class).listRecommendedProjects(RequestParams.toJsonRequestBody(map), page)
                .compose(RxSchedulers.ioToMain());
    }
}
