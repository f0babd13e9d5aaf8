/*
 * Implements the home map model by turning each contract call into one CraftsmanApi request. Every
 * method gets the ApiClient singleton, creates a CraftsmanApi service, calls one endpoint with the
 * caller's arguments and applies the RxSchedulers.ioToMain transformer before returning the
 * Observable. No state is kept between calls and nothing here subscribes, so the presenter decides
 * when each request runs.
 */
package com.jalrelor.people.homepage.map.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.authentication.bean.HouseKeepingDetailBean;
import com.jalrelor.people.homepage.machine.bean.MainMapHouseKeepingMark;
import com.jalrelor.people.homepage.machine.bean.MainMapMachineMark;
import com.jalrelor.people.homepage.machine.bean.MainMapShopMark;
import com.jalrelor.people.homepage.machine.bean.MainMapWorkerMark;
import com.jalrelor.people.homepage.map.AuthBean;
import com.jalrelor.people.homepage.search.machinedetail.bean.MachineDetailsBean;
import com.jalrelor.people.homepage.search.materialsdetails.bean.NewShopDetailBean;
import com.jalrelor.people.homepage.search.workerdetail.bean.NewWorkDetailBean;

import api2.CraftsmanApi;
import io.reactivex.Observable;

import java.util.List;

public class HomeMapModelImpl implements HomeMapContract.HomeMapModel {


    @Override
    public Observable<BaseResp<MainMapShopMark>> getShopMark(long typeId, String cityId, long areaId) {
        // The arguments pass straight through in the same order; the cityId String is forwarded
        // without parsing.
        return ApiClient.getInstance().createService(CraftsmanApi.class).getMapBusinessList
                (typeId, cityId, areaId)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<MainMapMachineMark>> getMachineMark(long typeId, long cityId, long areaId) {
        return ApiClient.getInstance().createService(CraftsmanApi.class).getMapMachineList
         (typeId, cityId, areaId)
        .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<MainMapHouseKeepingMark>> getHouseKeepingMark(long typeId, int provinceId, int cityId, int areaId) {
        return ApiClient.getInstance().createService(CraftsmanApi.class).getMapHouseHoldMarks
        (typeId, provinceId, cityId, areaId)
        .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<MainMapWorkerMark>> getWorkerMark(String firstCraftTypeId, String crafTypeTId, String cityId, long areaId) {
        return ApiClient.getInstance().createService(CraftsmanApi.class).getMapCraftList(firstCraftTypeId, crafTypeTId, cityId, areaId)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<MachineDetailsBean>> getMachineDetail(long categoryId) {
        // Only the first argument comes from the caller; the two remaining endpoint parameters are
        // always passed as null.
        return ApiClient.getInstance().createService(CraftsmanApi.class).getMachineDetail(categoryId,null,null)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<AuthBean>> getMapData() {
        // The map data the view shows as a filter comes from the getUserAuth endpoint, not from a
        // map-specific one.
        return ApiClient.getInstance().createService(CraftsmanApi.class).getUserAuth()
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<NewShopDetailBean>> getShopDetail(long shopId) {
        // The two trailing double arguments are always 0.0, so this detail request never carries
        // caller-supplied values for them.
        return ApiClient.getInstance().createService(CraftsmanApi.class).getMerchantDetail(shopId,0.0,0.0)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<List<String>>> getCategoryNames(int type) {
        // Category names come from the listHorseRaceLamps endpoint, with the int type passed
        // unchanged.
        return ApiClient.getInstance().createService(CraftsmanApi.class).listHorseRaceLamps(type)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<HouseKeepingDetailBean>> getHouseKeepingDetail(long houseId) {
        return ApiClient.getInstance().createService(CraftsmanApi.class).getHouseKeepingDetail(houseId)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<NewWorkDetailBean>> getWorkerDetail(long id) {
        // Like getShopDetail, this passes 0.0 for both trailing doubles, and only the id comes
        // from the caller.
        return ApiClient.getInstance().createService(CraftsmanApi.class).getNearbyCraftDetail(id,0.0,0.0)
                .compose(RxSchedulers.ioToMain());
    }
}
