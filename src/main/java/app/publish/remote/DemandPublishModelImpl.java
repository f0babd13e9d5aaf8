/*
 * Implements MachineTypeApi as thin forwards to the shared order API, each composed with
 * RxSchedulers.ioToMain, and holds no state.
 */
package app.publish.remote;

import app.order.api3.OrderApiHolder;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.publishpage.machine.bean.MachineTypeBean;
import com.jalrelor.people.publishpage.machine.bean.SelectUnitBean;
import io.reactivex.Observable;
import java.util.List;
import okhttp3.RequestBody;
import publish.api.MachineTypeApi;

/**
 * Machine demands of the publish form: machine types with their models, units, and the price checks.
 */
public class DemandPublishModelImpl implements MachineTypeApi {
    @Override
    public Observable<BaseResp<String>> uploadRequest(RequestBody body) {
        // uploadRequest reaches the machine price check, not an upload. The body is passed through
        // unchanged.
        return OrderApiHolder.getApi().verifyMachinePrice(body)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<String>> submitBody(RequestBody body) {
        // This is the same area pricing call as CraftsmanPublishModelImpl.submitBody.
        return OrderApiHolder.getApi().calculateAreaPricing(body)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<List<MachineTypeBean>>> getMachineTypes() {
        // One call returns the machine types together with their models.
        return OrderApiHolder.getApi().listMachineAndModelTypes()
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<List<SelectUnitBean>>> getSelectUnits(String pid) {
        // pid goes to findDateSpecs in the same way the classification id does in the craftsman
        // form.
        return OrderApiHolder.getApi().findDateSpecs(pid)
                .compose(RxSchedulers.ioToMain());
    }
}
