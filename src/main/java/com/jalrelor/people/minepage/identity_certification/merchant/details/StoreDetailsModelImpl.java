/*
 * Builds the three page requests on the CraftsmanApi service from ApiClient. Each call composes
 * RxSchedulers.ioToMain before it is returned, so the presenter only has to subscribe.
 */
package com.jalrelor.people.minepage.identity_certification.merchant.details;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.minepage.identity_certification.merchant.bean.MarketTipConfigBean;
import com.jalrelor.people.minepage.identity_certification.merchant.bean.StoreMessageBean;

import api2.CraftsmanApi;
import app.network.RequestParams;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe: 商家信息详情 model
 */
class StoreDetailsModelImpl implements StoreDetailsContract.StoreDetailsModel {

    @Override
    public Observable<BaseResp<StoreMessageBean>> submitMerchantInfo(String name, String phone) {
        // Name and phone are sent as a JSON request body. A map with initial capacity 4 holds
        // these two keys without growing.
        Map<String, Object> params = new HashMap<>(4);
        params.put("name", name);
        params.put("phone", phone);
        return ApiClient.getInstance()
                .createService(CraftsmanApi.class)
                .applyShopInfo(RequestParams.toJsonRequestBody(params))
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<StoreMessageBean>> fetchStoreDetails() {
        return ApiClient.getInstance()
                .createService(CraftsmanApi.class)
                .getMerchantInfo()
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * storeId comes from the activity as String.valueOf of the store's id.
     */
    @Override
    public Observable<BaseResp<List<MarketTipConfigBean>>> fetchMarketTips(String storeId) {
        return ApiClient.getInstance()
                .createService(CraftsmanApi.class)
                .getMarketTipConfig(storeId)
                .compose(RxSchedulers.ioToMain());
    }
}
