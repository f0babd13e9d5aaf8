/*
 * Implements MachineApi by forwarding each call to the service returned by
 * OrderApiHolder.getApi(), usually to an endpoint with a different name, and applying
 * RxSchedulers.ioToMain() to every result. Map parameters are sent as a JSON request body built by
 * RequestParams.toJsonRequestBody. No state is kept between calls.
 */
package remote;

import app.network.RequestParams;
import app.order.api3.OrderApiHolder;
import app.util.MapBuilder;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.authentication.bean.ClassificationDetailsBean;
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
import publish.api.MachineApi;

/**
 * The find-machine order: a named machine, types, units, the order to edit, friends posts, and saving or pre-creating the order.
 */
public class MachineApiImpl implements MachineApi {
    @Override
    public Observable<BaseResp<MachineAuthenticationBean>> getMachineAuth(String userId, String role) {
        // Sends userId and role to findMachineByTypeAndModel.
        return OrderApiHolder.getApi().findMachineByTypeAndModel(userId, role)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<ClassificationDetailsBean>> getClassificationDetails(int greatId) {
        // greatId is passed to getCraftsmanDetails.
        return OrderApiHolder.getApi().getCraftsmanDetails(greatId)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<List<MachineTypeBean>>> getMachineTypes() {
        // Takes no arguments and returns the full list from listMachineAndModelTypes.
        return OrderApiHolder.getApi().listMachineAndModelTypes()
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<IssueNewOrderBean>> createMachineOrder(String orderId, String buyerId) {
        // orderId and buyerId are forwarded to issueNewOrder in that order.
        return OrderApiHolder.getApi().issueNewOrder(orderId, buyerId)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<ProjectOrderInformationBean>> getMachineOrder(String orderId) {
        // Loads the order with getProjectOrderInfo.
        return OrderApiHolder.getApi().getProjectOrderInfo(orderId)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<FriendsLookDetailsBean>> getMachineFriends(String orderId) {
        // The order id is wrapped in a one-entry map under the key "id" and sent as JSON to
        // getArticleInfo.
        return OrderApiHolder.getApi().getArticleInfo(RequestParams.toJsonRequestBody(MapBuilder.mapOf("id", orderId)))
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<ReleaseResultBean>> releaseMachine(Map<String, Object> params) {
        // Saves through saveItems with the whole parameter map as a JSON body.
        return OrderApiHolder.getApi().saveItems(RequestParams.toJsonRequestBody(params))
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<PublishContentBean>> getMachineContent(Map<String, Object> params) {
        // Sends the map to addFriendsInfo as JSON.
        return OrderApiHolder.getApi().addFriendsInfo(RequestParams.toJsonRequestBody(params))
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<List<SelectUnitBean>>> getMachineUnits(String pid) {
        // pid is passed to findDateSpecs.
        return OrderApiHolder.getApi().findDateSpecs(pid)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<ReleaseResultBean>> releaseMachineResult(Map<String, Object> params) {
        // Unlike releaseMachine, this sends the same kind of map to preCreateItems.
        return OrderApiHolder.getApi().preCreateItems(RequestParams.toJsonRequestBody(params))
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<MachineAuthenticationBean>> getMachineAuthById(String orderId) {
        // Looks up by order id through getMachineInfo, returning the same bean type as
        // getMachineAuth.
        return OrderApiHolder.getApi().getMachineInfo(orderId)
                .compose(RxSchedulers.ioToMain());
    }
}
