/*
 * Implements DealApi by forwarding to three cancel endpoints of the shared order API. Each is
 * composed with RxSchedulers.ioToMain, and the class keeps no state of its own.
 */
package app.publish.remote;

import app.order.api3.OrderApiHolder;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import io.reactivex.Observable;
import publish.api.DealApi;

/**
 * Cancelling an order, an item or a taken order, each with the reason typed on the description page.
 */
public class MachineInfoModelImpl implements DealApi {
    @Override
    public Observable<BaseResp<String>> requestByIds(String orderId, String delId) {
        // Each method passes orderId and delId through unchanged and in that order; only the
        // endpoint differs.
        return OrderApiHolder.getApi().cancelOrderById(orderId, delId)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<String>> fetchDetail(String orderId, String delId) {
        // fetchDetail cancels items rather than fetching a detail.
        return OrderApiHolder.getApi().cancelItemsById(orderId, delId)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<String>> sendRecord(String orderId, String delId) {
        // sendRecord reaches cancelRobOrder.
        return OrderApiHolder.getApi().cancelRobOrder(orderId, delId)
                .compose(RxSchedulers.ioToMain());
    }
}
