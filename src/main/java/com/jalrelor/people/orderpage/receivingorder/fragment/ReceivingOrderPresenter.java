/*
 * Sends the requests of the received-orders screen through OrderApi and hands each successful
 * answer to the view. Every public method builds one Observable and passes it to request. request
 * runs it through RxSchedulers.ioToMain(), registers its subscription with addDisposable and
 * routes the result: a successful answer goes to a lambda that calls the view, while a rejected
 * answer or a failure goes to onError. The position argument is carried unchanged from the call to
 * the view callback, so the view knows which row to update.
 */
package com.jalrelor.people.orderpage.receivingorder.fragment;

import android.view.View;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.orderpage.publishorder.bean.GrabSingleDetatisBean;
import com.jalrelor.people.orderpage.receivingorder.bean.MachineTypeBean;

import java.util.List;

import app.api.OrderApi;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Requests of 我的接单 over the old order tab's OrderApi: my orders of one type (order/getMyOrder/{type}), the
 * user's machines without an order, and setting the machine of a grabbed machine order.
 */
public class ReceivingOrderPresenter extends BasePresenter<ReceivingOrderContract.ContractView, MvpContract.BaseModel> {

    @Override
    protected MvpContract.BaseModel createModel() {
        return null;
    }

    private OrderApi api() {
        // A service object is asked of ApiClient on each call, so callers hold no reference to it.
        return ApiClient.getInstance().createService(OrderApi.class);
    }

    public void loadOrderList(String type, final int position) {
        request(api().getMyOrders(type), resp -> getView().showOrders(resp.data, position));
    }

    public void loadMachineTypes(String typeId, String model, final View view, final int position) {
        request(api().listMachineTypes(typeId, model), resp -> getView().showMachineTypes(resp.data, view, position));
    }

    public void selectMachine(long robId, long machineId, final int position) {
        // The raw Observable cast lets an answer of any data type pass through request. Only
        // success matters here, and the row is then reloaded with false as userdealcancel.
        request((Observable) api().updateMachine(robId, machineId), resp -> getView().reloadOrders(false, position));
    }

    private interface Answer<T> {
        void accept(BaseResp<T> resp);
    }

    /** A successful answer goes to the view, any other to onError. */
    private <T> void request(Observable<BaseResp<T>> request, Answer<T> answer) {
        request.compose(RxSchedulers.ioToMain()).subscribe(new DefaultApiObserver<BaseResp<T>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResp<T> resp) {
                // A view that has been detached before the answer arrives gets nothing, so no
                // callback touches a screen that is gone.
                if (getView() == null) return;
                if (isSuccess(resp)) {
                    answer.accept(resp);
                } else {
                    getView().onError(getErrorMsg(resp));
                }
            }

            @Override
            public void onFailure(ApiException e) {
                if (getView() == null) return;
                getView().onError(e.msg);
            }
        });
    }
}
