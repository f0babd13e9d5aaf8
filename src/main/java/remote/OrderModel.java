/*
 * Serves the three OrderApi calls for merchant orders: issuing a new order, loading a project
 * order and saving items. Each call is forwarded to the same OrderApiHolder endpoint that
 * MachineOrderModel uses for its method of the same name, with the ioToMain transformer composed
 * on. The release map is sent as a JSON body, while ids pass through as plain strings. No state is
 * held.
 */
package remote;

import app.network.RequestParams;
import app.order.api3.OrderApiHolder;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.publishpage.machine.bean.IssueNewOrderBean;
import com.jalrelor.people.publishpage.machine.bean.ProjectOrderInformationBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;
import io.reactivex.Observable;
import java.util.Map;
import publish.api.OrderApi;

/**
 * The merchant (materials) order: the order to edit and publishing it.
 */
public class OrderModel implements OrderApi {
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
    public Observable<BaseResp<ReleaseResultBean>> releaseOrder(Map<String, Object> params) {
        return OrderApiHolder.getApi().saveItems(RequestParams.toJsonRequestBody(params))
                .compose(RxSchedulers.ioToMain());
    }
}
