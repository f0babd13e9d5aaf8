/*
 * Declares the three roles of the map detail screen's MVP split, each extending the matching
 * machine contract role. The presenter takes load requests, the model returns network results as
 * Observables, and the view exposes show methods for results, errors and toasts. Presenter methods
 * mostly mirror model queries. For example, loadPaidList takes the same seven arguments, in the
 * same order, as getPaidList.
 */
package com.jalrelor.people.homepage.home.activity.mapdetail;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.people.authentication.bean.HouseKeepingDetailBean;
import com.jalrelor.people.homepage.home.activity.bean.CraftsManLevelBean;
import com.jalrelor.people.homepage.home.activity.bean.MachineMapDetailBean;
import com.jalrelor.people.homepage.search.materialsdetails.bean.NewShopDetailBean;
import com.jalrelor.people.homepage.search.workerdetail.bean.NewWorkDetailBean;
import com.jalrelor.people.paidlist.bean.BaseListBean;
import com.jalrelor.people.paidlist.bean.PaidListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import machine.mvp.MachineContract;

public class MapDetailContract {
    interface MapDetailPresenter extends MachineContract.MachinePresenter {
        /**
         * Coordinates come longitude first, then latitude. pageSize and pageNum select the page
         * for one request.
         */
        void loadPaidList(int queryAreaType, int recommendedType, int typeId, double lon, double lat, int pageSize, int pageNum);

        /**
         * loadMachinesNearby and the five loadMachinesBy methods share one signature: request
         * params as a map, plus an animLoad flag and a position.
         */
        void loadMachinesByCommend(Map<String, Object> params, boolean animLoad, int position);

        void loadMachinesByGrade(Map<String, Object> params, boolean animLoad, int position);

        void loadMachinesByDistance(Map<String, Object> params, boolean animLoad, int position);

        void loadMachinesByPrice(Map<String, Object> params, boolean animLoad, int position);

        void loadMachinesByFilter(Map<String, Object> params, boolean animLoad, int position);

        void loadShopDetail(long merchantId, double lng, double lat);

        void loadMachinesNearby(Map<String, Object> params, boolean animLoad, int position);

        /**
         * Unlike the model's worker-detail queries, this also takes craftTypeId and an address
         * string.
         */
        void loadWorkerDetailWithAddress(long craftsmanId, long craftTypeId, double lng, double lat, String address);

        void loadHouseKeepingDetail(long jobTypeId);

        void loadCityName(String address);

        void loadCraftsManLevels(long craftsId);
    }

    interface MapDetailView extends MachineContract.MachineView {
        void showMachineMapDetail(MachineMapDetailBean data, int position);

        void showError(String error);

        void showToast(String message);

        void showPaidList(List<PaidListBean> data, boolean isLoadMore);

        void showCityName(String message);

        void showCraftsManLevels(List<CraftsManLevelBean> data);
    }

    /**
     * Every query returns an Observable whose item is a BaseResp around the payload type.
     * MapDetailRepository implements this interface.
     */
    interface MapDetailModel extends MachineContract.MachineModel {
        Observable<BaseResp<MachineMapDetailBean>> queryMachineMapNearby(Map<String, Object> params);

        Observable<BaseResp<MachineMapDetailBean>> queryMachineMapAll(Map<String, Object> params);

        Observable<BaseResp<MachineMapDetailBean>> queryMachineMapByCondition(Map<String, Object> params);

        Observable<BaseResp<MachineMapDetailBean>> queryMachineMapFilter(Map<String, Object> params);

        Observable<BaseResp<NewShopDetailBean>> getShopDetail(long merchantId, double lng, double lat);

        Observable<BaseResp<NewWorkDetailBean>> getWorkerDetail(long craftsmanId);

        Observable<BaseResp<NewWorkDetailBean>> getWorkerDetailByLocation(long craftsmanId, double lng, double lat);

        Observable<BaseResp<HouseKeepingDetailBean>> getHouseKeepingDetail(long jobTypeId);

        Observable<BaseResp<BaseListBean<PaidListBean>>> getPaidList(int queryAreaType, int recommendedType, int typeId, double lon, double lat, int pageSize, int pageNum);

        Observable<BaseResp<String>> queryCityName(String address);

        Observable<BaseResp<List<CraftsManLevelBean>>> getCraftsManLevels(long jobTypeId);
    }
}
