/*
 * Chooses a search endpoint from the tab type, sends the parameter map to it as a JSON body, and
 * returns the response stream with results delivered on the main thread.
 */
package com.jalrelor.people.homepage.search.searchlist;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.homepage.search.searchlist.bean.SearchPageBean;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.Map;

import api2.CraftsmanApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SearchModel implements SearchContract.SearchModelContract {

    @Override
    public Observable<BaseResp<SearchPageBean>> requestSearchList(Map<String, Object> params, int type) {
        // Types 0 to 3 pick the machine, craftsman, merchant and household endpoints; any other
        // type keeps this machine endpoint.
        String url = "machine/listMachineByContent";
        /**
         * 0  机械
         * 1  工匠
         * 2  商户
         */
        switch (type) {
            case 0:
                url = "machine/listMachineByContent";
                break;
            case 1:
                url = "craftsman/v2/listCraftByContent";
                break;
            case 2:
                url = "business/listMerchantByContent";
                break;
            case 3:
                url = "household/householdConsumer/listHouseHoldByContent";
                break;

        }

        LogUtils.logError("搜索列表请求：" + url + ",参数" + params);
        Gson gson = new Gson();
        // Gson writes each map entry as a JSON field, so the map keys become the field names in
        // the request body.
        String json = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        return ApiClient.getInstance().createService(CraftsmanApi.class).postSearchPage(requestBody, url).compose(RxSchedulers.ioToMain());
    }
}
