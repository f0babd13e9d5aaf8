/*
 * Implements the map detail model by issuing one CraftsmanApi call per query, creating the service
 * from the shared ApiClient on every call. Map-based queries send the caller's map as a JSON body
 * built by RequestParams.toJsonRequestBody. getPaidList builds its own map, and the remaining
 * queries pass ids, coordinates or text directly. Every Observable is composed with
 * RxSchedulers.ioToMain() before it is returned.
 */
package com.jalrelor.people.homepage.home.activity.mapdetail;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.authentication.bean.HouseKeepingDetailBean;
import com.jalrelor.people.homepage.home.activity.bean.CraftsManLevelBean;
import com.jalrelor.people.homepage.home.activity.bean.MachineMapDetailBean;
import com.jalrelor.people.homepage.search.materialsdetails.bean.NewShopDetailBean;
import com.jalrelor.people.homepage.search.workerdetail.bean.NewWorkDetailBean;
import com.jalrelor.people.paidlist.bean.BaseListBean;
import com.jalrelor.people.paidlist.bean.PaidListBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api2.CraftsmanApi;

import app.network.RequestParams;

import machine.mvp.MachineModelImpl;

public class MapDetailRepository extends MachineModelImpl implements MapDetailContract.MapDetailModel {
    @Override
    public Observable<BaseResp<MachineMapDetailBean>> queryMachineMapNearby(Map<String, Object> params) {
        // queryMachineMapNearby goes to searchHouseHoldsByParams and queryMachineMapAll goes to
        // searchCraftsByParams. The map is sent unchanged, so the caller chooses the key names.
        return ApiClient.getInstance().createService(CraftsmanApi.class).searchHouseHoldsByParams(RequestParams.toJsonRequestBody(params)).compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<List<CraftsManLevelBean>>> getCraftsManLevels(long  craftTypeId) {
        // The parameter is named craftTypeId here but jobTypeId in the contract. Either way, it is
        // the single long passed to getCraftsmanCraftTypes.
        return ApiClient.getInstance().createService(CraftsmanApi.class).getCraftsmanCraftTypes(craftTypeId).compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<MachineMapDetailBean>> queryMachineMapAll(Map<String, Object> params) {
        return ApiClient.getInstance().createService(CraftsmanApi.class).searchCraftsByParams(RequestParams.toJsonRequestBody(params)).compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<BaseListBean<PaidListBean>>> getPaidList(int queryAreaType, int recommendedType, int typeId, double lon, double lat, int pageSize, int pageNum) {
        // Paging keys are shortened in the body: pageSize 20 and pageNum 1 are sent as ps=20 and
        // pn=1. The other five keys keep their parameter names.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("queryAreaType", queryAreaType);
        paramsMap.put("recommendedType", recommendedType);
        paramsMap.put("typeId", typeId);
        paramsMap.put("lon", lon);
        paramsMap.put("lat", lat);
        paramsMap.put("ps", pageSize);
        paramsMap.put("pn", pageNum);
        return ApiClient.getInstance().createService(CraftsmanApi.class).listBiddingCompanies(RequestParams.toJsonRequestBody(paramsMap)).compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<MachineMapDetailBean>> queryMachineMapByCondition(Map<String, Object> params) {
        // Condition queries go to searchMerchantsByParams and filter queries go to
        // searchMachinesByParams, each with the map as the JSON body.
        return ApiClient.getInstance().createService(CraftsmanApi.class).searchMerchantsByParams(RequestParams.toJsonRequestBody(params)).compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<MachineMapDetailBean>> queryMachineMapFilter(Map<String, Object> params) {
        return ApiClient.getInstance().createService(CraftsmanApi.class).searchMachinesByParams(RequestParams.toJsonRequestBody(params)).compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<String>> queryCityName(String address) {
        // The address string is passed straight to getCompanyContactInfo, and the BaseResp<String>
        // it emits is what queryCityName returns.
        return ApiClient.getInstance().createService(CraftsmanApi.class).getCompanyContactInfo(address).compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<NewShopDetailBean>> getShopDetail(long merchantId, double lng, double lat) {
        // lng comes before lat here and in getWorkerDetailByLocation, matching the order of the
        // endpoint's arguments.
        return ApiClient.getInstance().createService(CraftsmanApi.class).getMerchantDetail(merchantId, lng, lat).compose(RxSchedulers.ioToMain());
    }

    // Worker detail without a location: coordinates are sent as zero.
    @Override
    public Observable<BaseResp<NewWorkDetailBean>> getWorkerDetail(long craftsmanId) {
        return getWorkerDetailByLocation(craftsmanId,0,0);
    }

    @Override
    public Observable<BaseResp<NewWorkDetailBean>> getWorkerDetailByLocation(long craftsmanId, double lng, double lat) {
        // Both worker-detail queries end in getNearbyCraftDetail, so a change here also changes
        // the no-location path.
        return ApiClient.getInstance().createService(CraftsmanApi.class).getNearbyCraftDetail(craftsmanId, lng, lat).compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<HouseKeepingDetailBean>> getHouseKeepingDetail(long jobTypeId) {
        // Only the job type id is sent, with no coordinates.
        return ApiClient.getInstance().createService(CraftsmanApi.class).getHouseKeepingDetail(jobTypeId).compose(RxSchedulers.ioToMain());
    }
}
