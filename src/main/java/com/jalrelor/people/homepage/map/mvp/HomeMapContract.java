/*
 * Declares the three roles of the home map screen: a view that receives marker, filter and
 * category results, a presenter that the view drives with load calls, and a model that returns one
 * RxJava Observable per server request. The presenter receives a call from the view, asks the
 * matching model method for an Observable of a BaseResp, and pushes the result back through one of
 * the view's show methods. The mark queries do not share one signature, so each category needs its
 * own pair of methods.
 */
package com.jalrelor.people.homepage.map.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.authentication.bean.HouseKeepingDetailBean;
import com.jalrelor.people.homepage.home.LocationMapHelper;
import com.jalrelor.people.homepage.machine.bean.MachineRecycleBeen;
import com.jalrelor.people.homepage.machine.bean.MainMapHouseKeepingMark;
import com.jalrelor.people.homepage.machine.bean.MainMapMachineMark;
import com.jalrelor.people.homepage.machine.bean.MainMapShopMark;
import com.jalrelor.people.homepage.machine.bean.MainMapWorkerMark;
import com.jalrelor.people.homepage.map.AuthBean;
import com.jalrelor.people.homepage.search.machinedetail.bean.MachineDetailsBean;
import com.jalrelor.people.homepage.search.materialsdetails.bean.NewShopDetailBean;
import com.jalrelor.people.homepage.search.workerdetail.bean.NewWorkDetailBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Ties the home map screen's view (homepage/map/MapFragment), presenter (MapMarkerPresenter) and
 * model together. Shops, machines, housekeeping and workers each have their own load call and
 * their own model request.
 */
public interface HomeMapContract {
    interface HomeMapView extends MvpContract.MvpView {
        /**
         * The type lists of the right-hand column, in the order machine, worker, shop,
         * housekeeping.
         */
        void showRecycleMachines(ArrayList<MachineRecycleBeen> machineList, ArrayList<MachineRecycleBeen> workerList,
                ArrayList<MachineRecycleBeen> shopList, ArrayList<MachineRecycleBeen> houseKeepingList);

        /**
         * Receives a text message together with an integer code, so the view can react to the code
         * and not only show the text.
         */
        void showMarkerInfo(String msg, int code);

        /**
         * Takes the same AuthBean type that getMapData wraps, so it is the view-side end of
         * loadMapData.
         */
        void showFilter(AuthBean bean);

        /**
         * Takes the plain string list that getCategoryNames returns inside its BaseResp.
         */
        void showCategoryNames(List<String> data);

        void showEmpty();
    }

    /**
     * Every load call maps to one model request below, except applyFilter and refresh, which have
     * no model counterpart.
     */
    interface HomeMapPresenter extends MvpContract.MvpMarker {
        /**
         * The location ids are typed differently in each mark call: here cityId is a String,
         * machines take a long, housekeeping takes ints plus a province, and workers take a String
         * cityId plus two String craft type ids. Callers must convert to each call's types.
         */
        void loadShopMarks(long typeId, String cityId, long areaId);

        void loadMachineMarks(long typeId, long cityId, long areaId);

        void loadHouseKeepingMarks(long typeId, int provinceId, int cityId, int areaId);

        void loadWorkerMarks(String firstCraftTypeId, String crafTypeTId, String cityId, long areaId);

        void loadMachineDetail(long machineId);

        void loadMapData();

        void loadShopDetail(long merchantId);

        void loadCategoryNames(int type);

        void loadHouseKeepingDetail(long houseHoldId);

        void loadWorkerDetail(long craftsmanId);

        void cancelRequests();

        /**
         * The only presenter call that takes a map helper object instead of plain ids.
         */
        void applyFilter(LocationMapHelper mapUtils);

        void refresh();
    }

    interface HomeMapModel extends MvpContract.BaseModel {
        /**
         * Each mark request wraps its own bean type (shop, machine, housekeeping or worker mark)
         * in the shared BaseResp envelope.
         */
        Observable<BaseResp<MainMapShopMark>> getShopMark(long typeId, String cityId, long areaId);

        Observable<BaseResp<MainMapMachineMark>> getMachineMark(long typeId, long cityId, long areaId);

        Observable<BaseResp<MainMapHouseKeepingMark>> getHouseKeepingMark(long typeId, int provinceId, int cityId, int areaId);

        Observable<BaseResp<MainMapWorkerMark>> getWorkerMark(String firstCraftTypeId, String crafTypeTId, String cityId, long areaId);

        Observable<BaseResp<MachineDetailsBean>> getMachineDetail(long machineId);

        Observable<BaseResp<AuthBean>> getMapData();

        Observable<BaseResp<NewShopDetailBean>> getShopDetail(long shopId);

        /**
         * Unlike the other requests, the payload here is a bare list of strings with no bean
         * around it.
         */
        Observable<BaseResp<List<String>>> getCategoryNames(int type);

        Observable<BaseResp<HouseKeepingDetailBean>> getHouseKeepingDetail(long houseKeepingId);

        Observable<BaseResp<NewWorkDetailBean>> getWorkerDetail(long id);

    }
}
