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
 * Ties the home map screen's view, presenter and model together. Shops, machines, housekeeping and
 * workers each have their own load call and their own model request.
 */
public interface HomeMapContract {
    interface HomeMapView extends MvpContract.MvpView {
        /**
         * All four marker kinds arrive in one call, in the order shop, machine, housekeeping,
         * worker. Keep this argument order in step with whatever builds the lists.
         */
        void showMarkLists(ArrayList<MachineRecycleBeen> shopMarks, ArrayList<MachineRecycleBeen> machineMarks,
                ArrayList<MachineRecycleBeen> houseKeepingMarks, ArrayList<MachineRecycleBeen> workerMarks);

        void openDetailUrl(String url, int valuePosition);

        void showUserAuth(AuthBean data);

        void showHorseRaceLamps(List<String> data);

        void refreshMapView();
    }

    /**
     * Every load call maps to one model request below, except loadAllMarks and
     * setLocationMapHelper, which have no model counterpart.
     */
    interface HomeMapPresenter extends MvpContract.MvpMarker {
        void loadShopMarks(long cid, String searchText, long CateGoryId);

        void loadMachineMarks(long cid, long provinceId, long CateGoryId);

        void loadHouseKeepingMarks(long cid, int valuePosition, int status, int pageSize);

        void loadWorkerMarks(String provinceCode, String cityCode, String areaCode, long categoryId);

        void loadMachineDetail(long machineId);

        void loadUserAuth();

        void loadShopDetail(long shopId);

        void loadHorseRaceLamps(int type);

        void loadHouseKeepingDetail(long houseKeepingId);

        void loadWorkerDetail(long id);

        void loadAllMarks();

        void setLocationMapHelper(LocationMapHelper locationMapHelper);
    }

    /**
     * Each request returns its payload wrapped in BaseResp, so callers must check the response
     * itself for success, not only the error path.
     */
    interface HomeMapModel extends MvpContract.BaseModel {
        Observable<BaseResp<MainMapShopMark>> getShopMarks(long cid, String typeName, long categoryId);

        Observable<BaseResp<MainMapMachineMark>> getMachineMarks(long cid, long provinceId, long categoryId);

        Observable<BaseResp<MainMapHouseKeepingMark>> getHouseKeepingMarks(long cid, int valuePosition, int status, int pageSize);

        Observable<BaseResp<MainMapWorkerMark>> getWorkerMarks(String provinceCode,String cityCode,String areaCode, long categoryId);

        Observable<BaseResp<MachineDetailsBean>> getMachineDetail(long machineId);

        Observable<BaseResp<AuthBean>> getUserAuth();

        Observable<BaseResp<NewShopDetailBean>> getShopDetail(long shopId);

        Observable<BaseResp<List<String>>> getHorseRaceLamps(int type);

        Observable<BaseResp<HouseKeepingDetailBean>> getHouseKeepingDetail(long houseKeepingId);

        Observable<BaseResp<NewWorkDetailBean>> getWorkerDetail(long id);

    }
}
