package com.jalrelor.people.vehiclemanagement.alarmstatistics;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.utils.JsonDateTextUtils;
import com.jalrelor.people.minepage.identity_certification.worker.bean.CraftTypeBean;
import com.jalrelor.people.publishpage.machine.bean.MachineTypeBean;
import com.jalrelor.people.publishpage.machine.bean.SelectUnitBean;
import com.jalrelor.people.publishpage.merchant.bean.BusinessFindBean;
import com.jalrelor.people.publishpage.merchant.bean.UnitTypeBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.network.RequestParams;
import app.order.api3.OrderApiHolder;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * The one presenter the older ButterKnife screens (old login cluster, certification forms and lists, old publish tab)
 * are written against: each screen calls its own requests under it and hears back through
 * {@link AlarmStatisticsContract.AlarmStatisticsView}. Requests go to the app's Retrofit APIs through ApiClient.
 */
public class AlarmStatisticsPresenter extends BasePresenter<AlarmStatisticsContract.AlarmStatisticsView, MvpContract.BaseModel> {

    @Override
    protected MvpContract.BaseModel createModel() {
        return null;
    }

    // ---- old login cluster (logincenter/bindingphone, perfectmsg) ----


    // ---- certification forms and lists (identity_certification) ----


    // ---- old publish tab (publishpage) ----

    /** Machine demand of the old publish tab (type 2). */
    public void submit(Map<String, Object> params) {
        publishDemand(params);
    }

    /** Worker demand of the old publish tab (type 1). */
    public void publishOrder(Map<String, Object> params) {
        publishDemand(params);
    }

    /** Materials demand of the old publish tab (type 3). */
    public void publish(Map<String, Object> params) {
        publishDemand(params);
    }

    /** The three forms send one body, told apart by its "type", to the demand publish endpoint. */
    private void publishDemand(Map<String, Object> params) {
        publishTabRequest((Observable) OrderApiHolder.getApi().publishMachine(RequestParams.toStringRequestBody(JsonDateTextUtils.toJson2(params))),
                resp -> getView().onPublishSuccess(true));
    }

    public void fetchMachineTypes() {
        publishTabRequest(OrderApiHolder.getApi().listMachineTypes(), resp -> getView().onMachineTypesLoaded(resp));
    }

    public void getListCraftType() {
        publishTabRequest(OrderApiHolder.getApi().listCraftTypes(), resp -> getView().showCraftTypes(resp.data));
    }

    public void loadBusinessTypes() {
        publishTabRequest(OrderApiHolder.getApi().listBusinessTypes(), resp -> getView().showBusinessTypes(resp));
    }

    /** The materials units (order/itemsConfig/findUnit), handed on by their names. */
    public void loadUnitTypes() {
        publishTabRequest(OrderApiHolder.getApi().listItemsUnits(), resp -> {
            List<UnitTypeBean> units = null;
            if (resp.data != null) {
                units = new ArrayList<>();
                for (SelectUnitBean unit : resp.data) {
                    units.add(new UnitTypeBean(unit.getValue()));
                }
            }
            getView().showUnitTypes(units);
        });
    }

    private interface PublishTabAnswer<T> {
        void accept(BaseResp<T> resp);
    }

    /** Runs one request of the old publish tab: a successful answer goes to the view, any other to onError. */
    private <T> void publishTabRequest(Observable<BaseResp<T>> request, PublishTabAnswer<T> answer) {
        request.compose(RxSchedulers.ioToMain()).subscribe(new DefaultApiObserver<BaseResp<T>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResp<T> resp) {
                if (getView() == null) return;
                getView().dismissLoading();
                if (isSuccess(resp)) {
                    answer.accept(resp);
                } else {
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
