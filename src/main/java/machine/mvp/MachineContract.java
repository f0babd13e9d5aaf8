/*
 * Model, view and presenter contracts for the machine screen in the project's MVP base. Model
 * methods return Observables of BaseResp for certifications, map marks, machine details, machine
 * names, recycle machines, the user's message data and system config. The presenter's
 * loadMachineDetail, the model's getMachineDetails and the view's showMachineDetail all carry the
 * same id, lat and lng values. The view also receives the coordinates, not just the bean.
 */
package machine.mvp;

import com.amap.api.maps.AMap;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.been.MineMessageBeen;
import com.jalrelor.people.been.SystemConfigBean;
import com.jalrelor.people.homepage.machine.bean.MachineRecycleBeen;
import com.jalrelor.people.homepage.machine.bean.MainMapMachineMark;
import com.jalrelor.people.homepage.search.machinedetail.bean.MachineDetailsBean;
import com.jalrelor.people.minepage.identity_certification.machin.bean.VehicleCertificationBean;

import io.reactivex.Observable;

import java.util.List;

public interface MachineContract {

    interface MachineModel extends MvpContract.BaseModel {

        Observable<BaseResp<List<VehicleCertificationBean>>> getVehicleCertifications();

        Observable<BaseResp<MainMapMachineMark>> getMainMapMarks(long markCode, long cityId, long deep);

        Observable<BaseResp<MachineDetailsBean>> getMachineDetails(long id, double lat, double lng);

        Observable<BaseResp<List<String>>> getMachineNames(int provinceCode);

        /**
         * Declared with a raw Observable, so callers get no element type from the contract.
         * MachineModelImpl returns BaseResp<List<MachineRecycleBeen>> here, which is what
         * showRecycleMachines consumes.
         */
        Observable getRecycleMachines();

        Observable<BaseResp<MineMessageBeen>> getMineMessage();

        Observable<BaseResp<SystemConfigBean>> getSystemConfig();
    }

    interface MachineView extends MvpContract.MvpView {

        void showMachineNames(List<String> names);

        void showRecycleMachines(List<MachineRecycleBeen> machineTypes);

        void showDialog(String message, int state);

        void showLoading13();

        void showMachineDetail(MachineDetailsBean bean, double lat, double lng);

        void showToast(String msg, int stateCode);

    }

    interface MachinePresenter extends MvpContract.MvpMarker{

        void loadMachineDetail(long id, double lat, double lng);

        /**
         * Takes an AMap instance from the caller; the presenter receives the map rather than
         * creating it.
         */
        void bindMap(AMap aMap);

        void loadSystemConfig();

        void release();
    }

}
