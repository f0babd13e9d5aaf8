/*
 * Gives MachineOrderApi callers Observables for machine orders and friends posts, each backed by
 * one endpoint of the client returned by OrderApiHolder.getApi(). Every method forwards its
 * arguments to that endpoint and composes the result with RxSchedulers.ioToMain(), the same
 * scheduling transformer the tests apply before observing on the main looper. Callers pass
 * parameter maps, which become JSON request bodies through RequestParams.toJsonRequestBody. Plain
 * ids and type strings go through unchanged. No state is held between calls, so methods can be
 * called in any order.
 */
package remote;

import app.network.RequestParams;
import app.order.api3.OrderApiHolder;
import app.util.MapBuilder;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.minepage.identity_certification.worker.bean.CraftTypeBean;
import com.jalrelor.people.publishpage.machine.bean.IssueNewOrderBean;
import com.jalrelor.people.publishpage.machine.bean.MachineAuthenticationBean;
import com.jalrelor.people.publishpage.machine.bean.MachineTypeBean;
import com.jalrelor.people.publishpage.machine.bean.ProjectOrderInformationBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;
import com.jalrelor.people.publishpage.machine.bean.SelectUnitBean;
import com.privedex.friendsmodule.bean.FriendsLookDetailsBean;
import com.privedex.friendsmodule.bean.PublishContentBean;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;
import publish.api.MachineOrderApi;

/**
 * Orders and friends posts published with machines or workers: a named machine, types, units, the order to edit, saving or pre-creating it.
 */
public class MachineOrderModel implements MachineOrderApi {
    @Override
    public Observable<BaseResp<MachineAuthenticationBean>> getMachineAuth(String userId, String role) {
        // The userId and role pair goes to the type-and-model lookup. The result bean type is the
        // same one getMachineAuthById returns from a different endpoint.
        return OrderApiHolder.getApi().findMachineByTypeAndModel(userId, role)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<List<MachineTypeBean>>> getMachineTypes() {
        return OrderApiHolder.getApi().listMachineAndModelTypes()
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<IssueNewOrderBean>> createOrder(String orderId, String buyerId) {
        return OrderApiHolder.getApi().issueNewOrder(orderId, buyerId)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<ProjectOrderInformationBean>> getProjectOrder(String orderId) {
        return OrderApiHolder.getApi().getProjectOrderInfo(orderId)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<FriendsLookDetailsBean>> getFriendsDetail(String classificationId) {
        // The single classificationId is wrapped as the "id" entry of a one-entry map, so the
        // endpoint receives a JSON body rather than a path or query value.
        return OrderApiHolder.getApi().getArticleInfo(RequestParams.toJsonRequestBody(MapBuilder.mapOf("id", classificationId)))
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<ReleaseResultBean>> releaseOrder(Map<String, Object> params) {
        // The same params map shape and ReleaseResultBean result as releaseResult, but it is sent
        // to saveItems instead of preCreateItems.
        return OrderApiHolder.getApi().saveItems(RequestParams.toJsonRequestBody(params))
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<PublishContentBean>> getPublishContent(Map<String, Object> params) {
        return OrderApiHolder.getApi().addFriendsInfo(RequestParams.toJsonRequestBody(params))
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<List<CraftTypeBean>>> getCraftTypes() {
        return OrderApiHolder.getApi().listCraftTypes()
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<List<SelectUnitBean>>> getSelectUnits(String classId) {
        // classId is passed unchanged to findDateSpecs; the response is the list of units to
        // choose from.
        return OrderApiHolder.getApi().findDateSpecs(classId)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<ReleaseResultBean>> releaseResult(Map<String, Object> params) {
        // Differs from releaseOrder only in the endpoint, preCreateItems, so callers choose
        // between saving and pre-creating by which method they call.
        return OrderApiHolder.getApi().preCreateItems(RequestParams.toJsonRequestBody(params))
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<MachineAuthenticationBean>> getMachineAuthById(String orderId) {
        return OrderApiHolder.getApi().getMachineInfo(orderId)
                .compose(RxSchedulers.ioToMain());
    }
}
