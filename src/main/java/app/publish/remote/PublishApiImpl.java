/*
 * Implements WorkersAuthApi over the shared order API. The id lookups pass their strings through
 * unchanged. The two save calls first turn a parameter map into a JSON request body with
 * RequestParams.toJsonRequestBody. Every call is composed with RxSchedulers.ioToMain, and the
 * class keeps no state.
 */
package app.publish.remote;

import app.network.RequestParams;
import app.order.api3.OrderApiHolder;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.publishpage.machine.bean.IssueNewOrderBean;
import com.jalrelor.people.publishpage.machine.bean.ProjectOrderInformationBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;
import com.jalrelor.people.publishpage.machine.bean.WorkersAuthenticationBean;
import io.reactivex.Observable;
import java.util.Map;
import publish.api.WorkersAuthApi;

/**
 * The find-workers order: a named craftsman, the order to edit, and saving or pre-creating the order.
 */
public class PublishApiImpl implements WorkersAuthApi {
    @Override
    public Observable<BaseResp<IssueNewOrderBean>> createWorkersOrder(String orderId, String buyerId) {
        // Issues a new order from an existing orderId and the buyerId, in that argument order.
        return OrderApiHolder.getApi().issueNewOrder(orderId, buyerId)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<ProjectOrderInformationBean>> getWorkersOrder(String orderId) {
        return OrderApiHolder.getApi().getProjectOrderInfo(orderId)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<WorkersAuthenticationBean>> getWorkersAuth(String userId, String role) {
        // userId and role go to findCraftsmanByType in that order.
        return OrderApiHolder.getApi().findCraftsmanByType(userId, role)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<ReleaseResultBean>> releaseWorkers(Map<String, Object> params) {
        // releaseWorkers saves the order items, while releaseWorkersResult pre-creates them. Both
        // share this map-to-JSON step and the ReleaseResultBean reply.
        return OrderApiHolder.getApi().saveItems(RequestParams.toJsonRequestBody(params))
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<WorkersAuthenticationBean>> getWorkersAuthDetail(String userId, String orderId) {
        // This has the same result type as getWorkersAuth, but it is scoped to one order through
        // orderId.
        return OrderApiHolder.getApi().getCraftsmanInfo(userId, orderId)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<ReleaseResultBean>> releaseWorkersResult(Map<String, Object> params) {
        return OrderApiHolder.getApi().preCreateItems(RequestParams.toJsonRequestBody(params))
                .compose(RxSchedulers.ioToMain());
    }
}
