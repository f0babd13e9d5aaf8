package com.jalrelor.people.orderpage.publishorder.detail;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.orderpage.publishorder.bean.GrabSingleDetatisBean;
import com.jalrelor.people.orderpage.receivingorder.bean.MachineTypeBean;

import java.util.List;

import api.ApiEndpoints;
import app.api.OrderApi;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Requests of the published order's detail screen over the old order tab's OrderApi: the order's items by the
 * grabbing role, and grabbing one item (craftsman and merchant directly; a machine item with one of the user's
 * machines that has no order, as the grab hall does).
 */
public class PublishOrderDetailPresenter extends BasePresenter<OrderDetailContract.OrderDetailView, MvpContract.BaseModel> {

    @Override
    protected MvpContract.BaseModel createModel() {
        return null;
    }

    private OrderApi api() {
        return ApiClient.getInstance().createService(OrderApi.class);
    }

    /** identityRole: craftsman, machine or merchant. */
    public void loadOrderDetail(String identityRole, long orderId) {
        request(api().getGrabOrderDetail(identityRole, orderId), resp -> getView().showOrderDetails(resp.data));
    }

    /** grabType 1: as craftsman, 3: as merchant. */
    public void grabOrder(int grabType, int position, List<GrabSingleDetatisBean> details) {
        GrabSingleDetatisBean item = details.get(position);
        String url = (grabType == 3 ? ApiEndpoints.SNATCH_ORDER_MERCHANT + "?orderId=" + item.getOrderId() + "&publishId=" + item.getPid() + "&merchantId="
                : ApiEndpoints.SNATCH_ORDER_CRAFTSMAN + "?orderId=" + item.getOrderId() + "&publishId=" + item.getPid() + "&craftsmanId=");
        grab(url);
    }

    /** A machine item is grabbed with a machine of the user that matches its type and model and has no order. */
    public void grabMachineOrder(List<GrabSingleDetatisBean> details, int position) {
        GrabSingleDetatisBean item = details.get(position);
        request(api().listMachineTypes(String.valueOf(item.getType_id()), item.getModel()), resp -> {
            List<MachineTypeBean> machines = resp.data;
            if (machines == null || machines.isEmpty()) {
                ToastUtils.show("当前没有空闲车辆");
                return;
            }
            grab(ApiEndpoints.SNATCH_ORDER_MACHINE + "?orderId=" + item.getOrderId() + "&publishId=" + item.getPid()
                    + "&machineId=" + machines.get(0).getId());
        });
    }

    private void grab(String url) {
        getView().showLoading();
        request((Observable) api().postUrl(url), resp -> {
            getView().dismissLoading();
            ToastUtils.show("抢单成功");
        });
    }

    private interface Answer<T> {
        void accept(BaseResp<T> resp);
    }

    /** A successful answer goes to the given step, any other to onError. */
    private <T> void request(Observable<BaseResp<T>> request, Answer<T> answer) {
        request.compose(RxSchedulers.ioToMain()).subscribe(new DefaultApiObserver<BaseResp<T>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResp<T> resp) {
                if (getView() == null) return;
                if (isSuccess(resp)) {
                    answer.accept(resp);
                } else {
                    getView().dismissLoading();
                    getView().onError(getErrorMsg(resp));
                }
            }

            @Override
            public void onFailure(ApiException e) {
                if (getView() == null) return;
                getView().dismissLoading();
                getView().onError(e.msg);
            }
        });
    }
}
