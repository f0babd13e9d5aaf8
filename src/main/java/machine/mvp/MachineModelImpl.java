/*
 * Implements MachineModel by creating a CraftsmanApi service from the ApiClient singleton inside
 * each method. Each request is wrapped with the RxSchedulers.ioToMain transform. The class keeps
 * no fields, so calls share no state and can be made in any order. Apart from coordinate handling
 * in getMachineDetails, each method passes its arguments straight to one CraftsmanApi call.
 */
package machine.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.been.MineMessageBeen;
import com.jalrelor.people.been.SystemConfigBean;
import com.jalrelor.people.homepage.machine.bean.MachineRecycleBeen;
import com.jalrelor.people.homepage.machine.bean.MainMapMachineMark;
import com.jalrelor.people.homepage.search.machinedetail.bean.MachineDetailsBean;
import com.jalrelor.people.minepage.identity_certification.machin.bean.VehicleCertificationBean;

import api2.CraftsmanApi;

import io.reactivex.Observable;

import java.util.List;

public class MachineModelImpl implements MachineContract.MachineModel {
    @Override
    public Observable<BaseResp<List<VehicleCertificationBean>>> getVehicleCertifications() {
        // createService is called anew on every request, not stored in a field.
        return ApiClient.getInstance().createService(CraftsmanApi.class)
                .listUserVehicles()
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<MainMapMachineMark>> getMainMapMarks(long markCode, long cityId, long deep) {
        return ApiClient.getInstance().createService(CraftsmanApi.class)
                .getMapMachineList(markCode, cityId, deep)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<MachineDetailsBean>> getMachineDetails(long id, double lat, double lng) {
        // Coordinates that are not positive are sent as null
        String latitude = null;
        String longitude = null;
        // Example: lat 30.67 becomes "30.67", while lat 0.0 or -12.5 leaves latitude null. lng is
        // handled the same way, independently.
        if (lat > 0) {
            latitude = String.valueOf(lat);
        }
        if (lng > 0) {
            longitude = String.valueOf(lng);
        }
        return ApiClient.getInstance().createService(CraftsmanApi.class)
                .getMachineDetail(id, latitude, longitude)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<List<String>>> getMachineNames(int provinceId) {
        // The interface names this parameter provinceCode; the value is passed on unchanged to
        // listHorseRaceLamps.
        return ApiClient.getInstance().createService(CraftsmanApi.class)
                .listHorseRaceLamps(provinceId)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * The return is typed more narrowly than the contract's raw Observable, which Java accepts for
     * an override.
     */
    @Override
    public Observable<BaseResp<List<MachineRecycleBeen>>> getRecycleMachines() {
        return ApiClient.getInstance().createService(CraftsmanApi.class)
                .listMachineTypes()
                .compose(RxSchedulers.ioToMain());
    }
    @Override
    public Observable<BaseResp<MineMessageBeen>> getMineMessage() {
        return ApiClient.getInstance().createService(CraftsmanApi.class)
                .getRealAuthInfo()
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<SystemConfigBean>> getSystemConfig() {
        // The argument is fixed at 0 here and not taken from any caller.
        return ApiClient.getInstance().createService(CraftsmanApi.class)
                .getSystemConfig(0)
                .compose(RxSchedulers.ioToMain());
    }

}
