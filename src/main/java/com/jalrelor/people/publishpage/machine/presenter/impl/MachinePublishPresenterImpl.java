/*
 * Presenter for publishing machinery demands. It converts order data into DemandBean rows, turns
 * such rows into the request map used for submission, and finds picker indexes for a machine type,
 * model and unit chosen earlier. It also runs the remote calls behind each SubmitView step. Every
 * remote call follows one pattern: subscribe to an Observable from the MachineApi built in
 * createModel, hand the Disposable to addDisposable, then pass either the data or an error message
 * to the OrderDetailView from getView. The converters and index helpers only read their arguments
 * and touch no presenter state.
 */
package com.jalrelor.people.publishpage.machine.presenter.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.privedex.friendsmodule.bean.FriendsLookDetailsBean;
import com.privedex.friendsmodule.bean.PublishContentBean;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.authentication.bean.ClassificationDetailsBean;
import com.jalrelor.people.publishpage.machine.bean.DemandBean;
import com.jalrelor.people.publishpage.machine.bean.IssueNewOrderBean;
import com.jalrelor.people.publishpage.machine.bean.MachineAuthenticationBean;
import com.jalrelor.people.publishpage.machine.bean.MachineListModelTypeBean;
import com.jalrelor.people.publishpage.machine.bean.MachineTypeBean;
import com.jalrelor.people.publishpage.machine.bean.ProjectOrderInformationBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;
import com.jalrelor.people.publishpage.machine.bean.SelectUnitBean;

import remote.MachineApiImpl;
import app.publish.view.OrderDetailView;
import app.util.MapBuilder;
import app.util.NumberFormatUtils;
import payapi.SubmitView;
import publish.api.MachineApi;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 发布机械工程的业务
 */
public class MachinePublishPresenterImpl extends BasePresenter<OrderDetailView, MachineApi> implements SubmitView {
    @Override
    protected MachineApi createModel() {
        // The base presenter calls this to get the model, and getModel returns it in every request
        // method below.
        return new MachineApiImpl();
    }

    /**
     * 机械设备数据转换
     */
    public DemandBean convertOrderToDemand(ProjectOrderInformationBean order) {
        // Builds a single demand row from one order, so the count is fixed at "1" and the project
        // time is always left empty here, unlike buildDemandsFromOrder.
        DemandBean resultBean = new DemandBean();
        // Type 2 marks the row as a machine demand, and buildSubmitParams keeps only rows of this
        // type.
        resultBean.setType(2);
        resultBean.setSpecies(order.getMachineTypeName());
        resultBean.setSpeciesId(order.getMachineTypeId());
        resultBean.setSpecifications(order.getModelName());
        resultBean.setSpecificationsId(String.valueOf(order.getModelId()));
        resultBean.setCount("1");
        // Only the exact string "2" selects the fixed-price branch. Any other value, null
        // included, falls to the unit-price branch and becomes price type 1, so no type-3 row can
        // come from this method.
        if (TextUtils.equals(order.getPriceType(), "2")) {//一口价
            resultBean.setProjectTime("");
            resultBean.setProjectTimeUnit("");
            resultBean.setProjectTimeUnitMark("");
            resultBean.setFixedPrice("");
            resultBean.setPriceType(2);
        } else {
            //单价
            resultBean.setProjectTime("");
            // The unit code and its display name are copied together, so the row's unit stays the
            // same one the order used.
            resultBean.setProjectTimeUnit(order.getDataUnit());
            resultBean.setProjectTimeUnitMark(order.getDataUnitName());
            resultBean.setCost(String.valueOf(order.getCost()));
            resultBean.setPriceType(1);
        }
        return resultBean;
    }

    /**
     * 加载机械类型
     */
    public void loadMachineTypes() {
        // Shows the call pattern used throughout this class. The observer sends the whole response
        // to the view on success and only the message on a server or network error.
        Observer<BaseResp<List<MachineTypeBean>>> resultObserver =
                new DefaultApiObserver<BaseResp<List<MachineTypeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering the Disposable with the base presenter ties this request's
                        // lifetime to the presenter.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp<List<MachineTypeBean>> resp) {
                        // isSuccess decides between the data path and the error path for a
                        // response that did arrive. Transport errors go to onFailure instead.
                        if (isSuccess(resp)) {
                            getView().onMachineTypesLoaded(resp);
                        } else {
                            getView().onDetailError(resp.msg);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        getView().onDetailError(e.msg);
                    }
                };
        // The call only starts when it is subscribed to on the next line, after the observer has
        // been built.
        Observable<BaseResp<List<MachineTypeBean>>> resultObservable = getModel().getMachineTypes();
        resultObservable.subscribe(resultObserver);
    }

    /**
     * 构建发布信息
     */
    @Override
    public Map<String, Object> buildSubmitParams(ReleaseResultBean submit, List<DemandBean> demands) {
        // Each kept demand becomes one map of name, items, type, classId and priceType. For
        // example, a type-2 row with priceType 1 and specifications "X" gives items ["X",
        // ...getOrderInfos(2)].
        List<Object> requestDemands = new ArrayList<>();
        for (int i = 0; i < demands.size(); i++) {
            DemandBean demand = demands.get(i);
            // Rows of any other type are skipped, so a list without machine rows yields an empty
            // requestDemand list.
            if (demand.getType() == 2) {
                List<Object> orderInfoList = new ArrayList<>();
                orderInfoList.add(demand.getSpecifications());
                // Maps the row's price type to the argument of getOrderInfos: 2 gives 1, 1 gives
                // 2, and any other value, such as the 3 set by buildDemandsFromOrder, gives 6.
                if (demand.getPriceType() == 2) {
                    orderInfoList.addAll(demand.getOrderInfos(1));
                } else if (demand.getPriceType() == 1) {
                    orderInfoList.addAll(demand.getOrderInfos(2));
                } else {
                    orderInfoList.addAll(demand.getOrderInfos(6));
                }

                // The species id is sent as a string under classId, while type is the constant 1
                // whatever the row's own type.
                Map<String, Object> demandsMap = MapBuilder.mapOf("name", demand.getSpecies(),
                        "items", orderInfoList, "type", 1, "classId", String.valueOf(demand.getSpeciesId()),
                        "priceType", demand.getPriceType());

                requestDemands.add(demandsMap);
            }
        }
        // The release result is serialized to a JSON string with fastjson and sent as one field
        // beside the demand list.
        Map<String, Object> locationParams = MapBuilder.mapOf("requestDemand", requestDemands, "releaseResult",
                JSON.toJSONString(submit), "type", 1);
        return locationParams;
    }

    /**
     * 查询出对应的类型index
     */
    public List<Integer> findModelTypeIndexes(List<MachineTypeBean> machineTypes, List<Integer> indexes,
                                              MachineTypeBean machineType, MachineListModelTypeBean machineModelType) {
        // A non-null list passed in is returned unchanged, so stored indexes win over a new
        // search.
        if (indexes != null) {
            return indexes;
        }
        if (machineType == null) {
            return null;
        }
        if (machineModelType == null) {
            return null;
        }
        // The result holds the type index and then the model index. For example, a type at
        // position 3 whose model sits at position 1 gives [3, 1]. A missing model gives [3], and
        // an unknown type gives [].
        indexes = new ArrayList<>();
        int modelTypelIndex = 0;
        for (int pi = 0; pi < machineTypes.size(); pi++) {
            MachineTypeBean machineTypeOne = machineTypes.get(pi);
            // Types are matched by id, while models below are matched with TextUtils.equals, which
            // also treats two null ids as equal.
            if (machineTypeOne.getId() == machineType.getId()) {
                indexes.add(pi);
                List<MachineListModelTypeBean> cl = machineTypeOne.getModelTypeList();
                for (int ci = 0; ci < cl.size(); ci++) {
                    MachineListModelTypeBean cb = cl.get(ci);
                    if (TextUtils.equals(cb.getId(), machineModelType.getId())) {
                        modelTypelIndex = ci;
                        indexes.add(modelTypelIndex);
                        break;
                    }
                }
                // The outer loop stops at the first matching type, whether or not a model was
                // found inside it.
                break;
            }
        }
        return indexes;
    }

    /**
     * 返回选择的计量index
     */
    public List<Integer> findSelectedUnitIndexes(List<SelectUnitBean> units, List<Integer> indexes,
                                                 SelectUnitBean selectUnitBean) {
        // Same caching rule as findModelTypeIndexes: a non-null list is returned as is, and a null
        // selection gives null.
        if (indexes != null) {
            return indexes;
        }
        if (selectUnitBean == null) {
            return null;
        }
        indexes = new ArrayList<>();
        for (int ti = 0; ti < units.size(); ti++) {
            SelectUnitBean unit = units.get(ti);
            // Units are matched by mark, not by position. The result is [index] for the first
            // match, or [] if no unit has that mark.
            if (TextUtils.equals(unit.getMark(), selectUnitBean.getMark())) {
                indexes.add(ti);
                break;
            }
        }
        return indexes;
    }

    /**
     * 将订单中的机械转换为需求列表
     */
    public List<DemandBean> buildDemandsFromOrder(IssueNewOrderBean order) {
        List<IssueNewOrderBean.MachineBean> allMachines = order.getMachine();
        // A null or empty machine list gives a new empty list, never null, so callers can iterate
        // the result directly.
        if (allMachines == null || allMachines.size() <= 0) {
            return new ArrayList<>();
        }
        List<DemandBean> demands = new ArrayList<>();
        for (IssueNewOrderBean.MachineBean machine : allMachines) {
            DemandBean resultBean = new DemandBean();
            resultBean.setType(2);
            resultBean.setSpecies(machine.getMachineTypeName());
            resultBean.setSpeciesId(machine.getMachineTypeId());
            resultBean.setSpecifications(machine.getModelName());
            resultBean.setSpecificationsId(String.valueOf(machine.getModelId()));
            // Unlike convertOrderToDemand, the count comes from each machine's showNum instead of
            // a fixed "1".
            resultBean.setCount(String.valueOf(machine.getShowNum()));
            // Three price modes are kept apart here: "2" fixed price, "1" unit price with period
            // and unit, and anything else, which clears every price field and becomes type 3.
            if (TextUtils.equals(machine.getPriceType(), "2")) {//一口价
                resultBean.setProjectTime("");
                resultBean.setProjectTimeUnit("");
                resultBean.setProjectTimeUnitMark("");
                // The fixed price is passed through NumberFormatUtils.formatFloatStripped before
                // it is stored as text.
                resultBean.setFixedPrice(NumberFormatUtils.formatFloatStripped(machine.getFixedPrice()));
                resultBean.setPriceType(2);
            } else if (TextUtils.equals(machine.getPriceType(), "1")) {
                //单价
                resultBean.setProjectTime(String.valueOf(machine.getPeriod()));
                // In unit-price mode the period, unit code, unit name and cost are all filled in,
                // so the row can be shown and edited as a unit-price row.
                resultBean.setProjectTimeUnit(machine.getDataUnit());
                resultBean.setProjectTimeUnitMark(machine.getDataUnitName());
                resultBean.setCost(String.valueOf(machine.getCost()));
                resultBean.setPriceType(1);
            } else {
                // The fallback empties the time, unit and cost fields, so no value from another
                // mode is left on the row.
                resultBean.setProjectTime("");
                resultBean.setProjectTimeUnit("");
                resultBean.setProjectTimeUnitMark("");
                resultBean.setCost("");
                resultBean.setPriceType(3);
            }
            demands.add(resultBean);
        }
        return demands;
    }

    @Override
    public void showSubmitTip(String userProjectClassificationCount, String productsOrderId) {
        // Sends the classification count and order id. On success the authentication data goes to
        // onAuthLoaded, and any failure ends in onInfoError with a message only.
        getModel().getMachineAuth(userProjectClassificationCount, productsOrderId).
                subscribe(new DefaultApiObserver<BaseResp<MachineAuthenticationBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp<MachineAuthenticationBean> resp) {
                        if (isSuccess(resp)) {
                            getView().onAuthLoaded(resp.data);
                        } else {
                            getView().onInfoError(resp.msg);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        // super.onFailure runs first so the default observer's own failure
                        // handling still applies before the view is told.
                        getView().onInfoError(e.msg);
                    }
                });
    }

    @Override
    public void showSubmitStep(int classificationId) {
        // The classification details are only checked with isSuccess and are not passed on to the
        // view, so the view gets no callback from this request.
        getModel().getClassificationDetails(classificationId).
                subscribe(new DefaultApiObserver<BaseResp<ClassificationDetailsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp<ClassificationDetailsBean> resp) {
                        isSuccess(resp);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                    }
                });
    }

    @Override
    public void showSubmitResult(String userProjectClassificationTime, String productsOrderId) {
        // Creates the machine order. On success the view gets the order data through
        // onOrderIssued.
        getModel().createMachineOrder(userProjectClassificationTime, productsOrderId).
                subscribe(new DefaultApiObserver<BaseResp<IssueNewOrderBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp<IssueNewOrderBean> resp) {
                        if (isSuccess(resp)) {
                            getView().onOrderIssued(resp.data);
                        } else {
                            // A server-side error passes its code and message to onDetailProgress,
                            // so the view can tell error codes apart.
                            getView().onDetailProgress(resp.code, resp.msg);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        // A network failure has no response code, so -1 is sent to keep it apart
                        // from server codes.
                        getView().onDetailProgress(-1, e.msg);
                    }
                });
    }

    @Override
    public void showSubmitError(String productsOrderId) {
        // Loads the machine order by id. Errors use onIssueProgress, with -1 for network failures
        // as in showSubmitResult.
        getModel().getMachineOrder(productsOrderId).
                subscribe(new DefaultApiObserver<BaseResp<ProjectOrderInformationBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp<ProjectOrderInformationBean> resp) {
                        if (isSuccess(resp)) {
                            getView().onProjectInfoLoaded(resp.data);
                        } else {
                            getView().onIssueProgress(resp.code, resp.msg);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getView().onIssueProgress(-1, e.msg);
                    }
                });
    }

    @Override
    public void showSubmitLoading(String productsOrderId) {
        // Loads the friends view of the order. Both server and network errors reach the view only
        // as a message through onNetFailed.
        getModel().getMachineFriends(productsOrderId).
                subscribe(new DefaultApiObserver<BaseResp<FriendsLookDetailsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp<FriendsLookDetailsBean> resp) {
                        if (isSuccess(resp)) {
                            getView().onFriendDetailLoaded(resp.data);
                        } else {
                            getView().onNetFailed(resp.msg);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getView().onNetFailed(e.msg);
                    }
                });
    }

    @Override
    public void onSubmitSuccess(Map<String, Object> params) {
        // Sends the publish parameters, for example a map built by buildSubmitParams. The view
        // gets the whole BaseResp on success and on failure.
        getModel().releaseMachine(params).subscribe(new DefaultApiObserver<BaseResp<ReleaseResultBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResp<ReleaseResultBean> baseResp) {
                if (isSuccess(baseResp)) {
                    getView().onReleaseSuccess(baseResp);
                } else {
                    getView().onDetailFailed(baseResp);
                }
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                // A network failure is wrapped in a new BaseResp with the exception's code and
                // message, so onDetailFailed handles server and network errors the same way.
                BaseResp<ReleaseResultBean> resp = new BaseResp<>();
                resp.msg = e.msg;
                resp.code = e.code;
                getView().onDetailFailed(resp);
            }
        });
    }

    @Override
    public void onSubmitUpdate(Map<String, Object> params) {
        // Loads publish content for the given parameters. On any failure onSaveFailed gets a
        // BaseResp, wrapped from the exception when the call itself failed.
        getModel().getMachineContent(params).subscribe(new DefaultApiObserver<BaseResp<PublishContentBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResp<PublishContentBean> baseResp) {
                if (isSuccess(baseResp)) {
                    getView().onContentLoaded(baseResp);
                } else {
                    getView().onSaveFailed(baseResp);
                }
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                BaseResp<PublishContentBean> resp = new BaseResp<>();
                resp.msg = e.msg;
                resp.code = e.code;
                getView().onSaveFailed(resp);
            }
        });
    }

    @Override
    public void onSubmitDone(Map<String, Object> params) {
        // Sends the result parameters to a separate release-result endpoint, with the same success
        // and wrapped-failure handling as onSubmitSuccess.
        getModel().releaseMachineResult(params).subscribe(new DefaultApiObserver<BaseResp<ReleaseResultBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResp<ReleaseResultBean> baseResp) {
                if (isSuccess(baseResp)) {
                    getView().onResultReceived(baseResp);
                } else {
                    getView().onSubmitFailed(baseResp);
                }
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                // The exception's code is kept in the wrapped response, so the view can still tell
                // network failures apart from server errors.
                BaseResp<ReleaseResultBean> resp = new BaseResp<>();
                resp.msg = e.msg;
                resp.code = e.code;
                getView().onSubmitFailed(resp);
            }
        });
    }

    /**
     * 加载计量列表数据
     */
    public void loadSelectUnits(int currentCountClassifyPos) {
        // Always asks for the "machine" unit list. The position passed in is not sent to the
        // server; it is only handed back with the result.
        getModel().getMachineUnits("machine").subscribe(new DefaultApiObserver<BaseResp<List<SelectUnitBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResp<List<SelectUnitBean>> resp) {
                if (isSuccess(resp)) {
                    // The caller's position goes back with both the data and the error, so the
                    // view knows which row the unit list or error belongs to.
                    getView().onUnitsLoaded(resp, currentCountClassifyPos);
                } else {
                    getView().onCountError(resp.msg, currentCountClassifyPos);
                }
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().onCountError(e.msg, currentCountClassifyPos);
            }
        });
    }

    @Override
    public void showSubmitMessage(String userProjectClassificationCount) {
        // Loads authentication data by the count value alone. The result goes to onAuthUpdated,
        // while server and network errors both go to onUploadFailed as a message.
        getModel().getMachineAuthById(userProjectClassificationCount).
                subscribe(new DefaultApiObserver<BaseResp<MachineAuthenticationBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp<MachineAuthenticationBean> resp) {
                        if (isSuccess(resp)) {
                            getView().onAuthUpdated(resp.data);
                        } else {
                            getView().onUploadFailed(resp.msg);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getView().onUploadFailed(e.msg);
                    }
                });
    }
}
