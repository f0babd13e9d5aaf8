/*
 * Fetches a merchant's detail from the remote API for a shop id and a longitude/latitude pair.
 */
package com.jalrelor.people.homepage.search.materialsdetails;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.homepage.search.materialsdetails.bean.NewShopDetailBean;

import io.reactivex.Observable;

import api2.CraftsmanApi;

public class MaterialsDetailsModel implements MaterialsDetailsContract.Model {

    @Override
    public Observable<BaseResp<NewShopDetailBean>> loadShopDetail(long shopId, double lng, double lat) {
        // The service is requested from ApiClient on each call, and the shared ioToMain
        // transformer is applied here, so callers subscribe to a stream that is already scheduled.
        return ApiClient.getInstance().createService(CraftsmanApi.class)
                .getMerchantDetail(shopId, lng, lat)
                .compose(RxSchedulers.ioToMain());
    }
}
