/*
 * Implements CraftsmanApi by forwarding each call to the shared order API from OrderApiHolder and
 * composing it with RxSchedulers.ioToMain. Every method returns that Observable as it is, and the
 * class keeps no state of its own. The interface method names do not match the endpoints they
 * reach; for example, submitBody calculates area pricing.
 */
package app.publish.remote;

import app.order.api3.OrderApiHolder;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.minepage.identity_certification.worker.bean.CraftTypeBean;
import com.jalrelor.people.publishpage.machine.bean.SelectUnitBean;
import com.jalrelor.people.publishpage.worker.craftsman.craftsmanbean.PublishCraftsmanTypeBean;
import io.reactivex.Observable;
import java.util.List;
import okhttp3.RequestBody;
import publish.api.CraftsmanApi;

/**
 * Craftsman demands of the publish form: craft types, units, craftsman kinds and the area price check.
 */
public class CraftsmanPublishModelImpl implements CraftsmanApi {
    @Override
    public Observable<BaseResp<String>> submitBody(RequestBody body) {
        // The caller builds the pricing body, and it is passed through unchanged.
        return OrderApiHolder.getApi().calculateAreaPricing(body)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<List<CraftTypeBean>>> getCraftTypes() {
        return OrderApiHolder.getApi().listCraftTypes()
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<List<SelectUnitBean>>> getSelectUnits(String classificationId) {
        // The String id goes unchanged to findDateSpecs, the same endpoint DemandPublishModelImpl
        // uses for units.
        return OrderApiHolder.getApi().findDateSpecs(classificationId)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<List<PublishCraftsmanTypeBean>>> getCraftsmanTypes(long classificationId) {
        return OrderApiHolder.getApi().listCraftsmanCraftTypes(classificationId)
                .compose(RxSchedulers.ioToMain());
    }
}
