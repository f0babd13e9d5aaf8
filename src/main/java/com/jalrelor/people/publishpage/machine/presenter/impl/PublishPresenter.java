/*
 * Converts worker and craftsman order data into DemandBean lists and a release request map, and
 * runs the network requests of the publish flow, reporting each outcome to the view. toDemands and
 * toDemand build DemandBean objects from server beans. buildConfirmParams reads such demands back
 * and flattens the type-2 ones into maps. Each request method calls the model obtained through
 * getModel(), subscribes with a DefaultApiObserver, registers its Disposable with addDisposable,
 * and sends the result to one view callback on success and another on a non-success response or
 * ApiException.
 */
package com.jalrelor.people.publishpage.machine.presenter.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.publishpage.machine.bean.DemandBean;
import com.jalrelor.people.publishpage.machine.bean.IssueNewOrderBean;
import com.jalrelor.people.publishpage.machine.bean.ProjectOrderInformationBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;
import com.jalrelor.people.publishpage.machine.bean.WorkersAuthenticationBean;

import app.publish.remote.PublishApiImpl;
import app.publish.view.WorkersAuthView;
import app.util.MapBuilder;
import app.util.NumberFormatUtils;
import io.reactivex.disposables.Disposable;
import payapi.ReleaseSubmitView;
import publish.api.WorkersAuthApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Its request methods share the presenter's view and model and add their subscriptions through
 * addDisposable. They do not call one another, so the view decides the order of the steps.
 */
public class PublishPresenter extends BasePresenter<WorkersAuthView, WorkersAuthApi> implements ReleaseSubmitView {

    @Override
    protected WorkersAuthApi createModel() {
        // A new PublishApiImpl is returned on each call. It serves as the WorkersAuthApi that
        // every request method reaches through getModel().
        return new PublishApiImpl();
    }


    /**
     * Builds the request body from the demands. Only demands whose type is 2 are included and all
     * others are skipped, so an empty list, or one with no type-2 entry, yields an empty
     * requestDemand list. The outer map is still returned in that case.
     */
    @Override
    public Map<String, Object> buildConfirmParams(ReleaseResultBean releaseResultBean,
                                                  List<DemandBean> demands) {
        List<Map<String, Object>> requestDemand = new ArrayList<>();
        // requestDemand
        for (int i = 0; i < demands.size(); i++) {
            DemandBean item = demands.get(i);
            // The per-demand type starts at 2 and becomes 3 only in the useType-3 branch below.
            if (item.getType() == 2) {
                List<Object> items = new ArrayList<>();
                String name = "";
                String classId = "";
                int type = 2;
                // Picks the deepest filled category level after trimming. For example, first "A",
                // second "B" and third "" gives name "B" with the second-level id. The third level
                // is consulted only when the second is non-empty.
                if (item.getUseType() == 3) { // 匠人
                    name = item.getSpecifications().trim();
                    String name2 = item.getSpecificationsTwo().trim();
                    String name3 = item.getSpecificationsThree().trim();
                    classId = item.getSpecificationsId();
                    if (!TextUtils.isEmpty(name2)) {
                        name = name2;
                        classId = item.getSpecificationsTwoId();
                        if (!TextUtils.isEmpty(name3)) {
                            name = name3;
                            classId = item.getSpecificationsThreeId();
                        }
                    }
                    // Demands with useType 3 are sent with type 3 and carry no category name in
                    // items.
                    type = 3;
                } else {
                    // For other use types the name stays at the first level. A non-empty second
                    // level is put first in items, and its id replaces classId.
                    name = item.getSpecifications();
                    classId = item.getSpecificationsId();
                    if (!TextUtils.isEmpty(item.getSpecificationsTwo())) {
                        items.add(item.getSpecificationsTwo());
                        classId = item.getSpecificationsTwoId();
                    }
                }

                // Demands with priceType 2 append getOrderInfos(3) and every other price type
                // appends getOrderInfos(4). These entries follow any second-level name already in
                // items.
                if (item.getPriceType() == 2) {
                    items.addAll(item.getOrderInfos(3));
                } else {
                    items.addAll(item.getOrderInfos(4));
                }

                // The arguments alternate key and value, giving one map per demand with five
                // entries.
                Map<String, Object> demand = MapBuilder.mapOf(
                        "name", name,
                        "items", items,
                        "type", type,
                        "classId", classId,
                        "priceType", item.getPriceType()
                );
                requestDemand.add(demand);
            }
        }

        // The release result is embedded as a fastjson string rather than as a nested map, and the
        // outer map carries its own fixed type 2.
        return MapBuilder.mapOf("requestDemand", requestDemand,
                "releaseResult", JSON.toJSONString(releaseResultBean),
                "type", 2);
    }

    /**
     * Maps each CraftsmanBean to one DemandBean with type 2 and count taken from showNum. A null
     * or empty craftsman list returns a new empty list.
     */
    public List<DemandBean> toDemands(IssueNewOrderBean newOrderBean) {
        List<IssueNewOrderBean.CraftsmanBean> craftsman = newOrderBean.getCraftsman();
        if (craftsman != null && craftsman.size() > 0) {
            List<DemandBean> items = new ArrayList<>();
            for (IssueNewOrderBean.CraftsmanBean item : craftsman) {

                DemandBean demand = new DemandBean();
                demand.setType(2);
                demand.setCount(String.valueOf(item.getShowNum()));

                // Compares the price type as a string. "2" gives a fixed price formatted by
                // formatFloatStripped, and "1" gives period, unit and cost. Any other value, null
                // included, falls to priceType 3 with blank time fields. Cost is set only in the
                // "1" branch.
                if (TextUtils.equals(item.getPriceType(), "2")) {
                    demand.setProjectTime("");
                    demand.setProjectTimeUnit("");
                    demand.setProjectTimeUnitMark("");
                    demand.setFixedPrice(NumberFormatUtils.formatFloatStripped(item.getFixedPrice()));
                    demand.setPriceType(2);
                } else if (TextUtils.equals(item.getPriceType(), "1")) {
                    demand.setProjectTime(String.valueOf(item.getPeriod()));
                    demand.setProjectTimeUnit(item.getDataUnit());
                    demand.setProjectTimeUnitMark(item.getDataUnitName());
                    demand.setCost(String.valueOf(item.getCost()));
                    demand.setPriceType(1);
                } else {
                    demand.setProjectTime("");
                    demand.setProjectTimeUnit("");
                    demand.setProjectTimeUnitMark("");
                    demand.setFixedPrice("");
                    demand.setPriceType(3);
                }

                // isCraftsman 0 produces useType 1 and speciesId 0 with a single category and an
                // optional child skill. Any other value produces useType 3 and speciesId 1 with
                // three category levels. buildConfirmParams reads these two layouts differently.
                if (item.getIsCraftsman() == 0) {
                    demand.setUseType(1);
                    demand.setSpecies("工人");
                    demand.setSpeciesId(0);
                    demand.setSpecifications(item.getCraftsmanThreeTypeName());
                    demand.setSpecificationsId(String.valueOf(item.getCraftsmanThreeTypeId()));
                    if (!TextUtils.isEmpty(item.getWorkSkillChildTypeName())) {
                        demand.setSpecificationsTwo(item.getWorkSkillChildTypeName());
                        demand.setSpecificationsTwoId(String.valueOf(item.getWorkSkillChildTypeId()));
                    } else {
                        // Null is stored when there is no child skill, so the TextUtils.isEmpty
                        // check in buildConfirmParams treats the second level as absent and leaves
                        // items without a name entry.
                        demand.setSpecificationsTwo(null);
                        demand.setSpecificationsTwoId(null);
                    }
                } else {
                    // useType 3 makes buildConfirmParams choose the deepest of the three levels
                    // set below.
                    demand.setUseType(3);
                    demand.setSpecies("匠人");
                    demand.setSpeciesId(1);
                    demand.setSpecifications(item.getCraftsmanFirstTypeName());
                    demand.setSpecificationsId(String.valueOf(item.getCraftsmanFirstTypeId()));
                    demand.setSpecificationsTwo(item.getCraftsmanSecondTypeName());
                    demand.setSpecificationsTwoId(String.valueOf(item.getCraftsmanSecondTypeId()));
                    demand.setSpecificationsThree(item.getCraftsmanThreeTypeName());
                    demand.setSpecificationsThreeId(String.valueOf(item.getCraftsmanThreeTypeId()));
                }

                items.add(demand);
            }
            return items;
        }
        return new ArrayList<>();
    }

    /**
     * Builds one DemandBean from a single project order with count fixed at "1". Unlike toDemands
     * it has only two price outcomes, and its fixed price and project time are always blank.
     */
    public DemandBean toDemand(ProjectOrderInformationBean projectOrder) {
        DemandBean demand = new DemandBean();
        demand.setType(2);
        demand.setCount("1");
        // Only the string "2" selects priceType 2. Every other value, including null or "1",
        // becomes priceType 1 with unit and cost copied but the project time left empty.
        if (TextUtils.equals(projectOrder.getPriceType(), "2")) {
            demand.setProjectTime("");
            demand.setProjectTimeUnit("");
            demand.setProjectTimeUnitMark("");
            demand.setFixedPrice("");
            demand.setPriceType(2);
        } else {
            demand.setProjectTime("");
            demand.setProjectTimeUnit(projectOrder.getDataUnit());
            demand.setProjectTimeUnitMark(projectOrder.getDataUnitName());
            demand.setCost(String.valueOf(projectOrder.getCost()));
            demand.setPriceType(1);
        }

        // Uses the same worker and craftsman split as toDemands, so both converters give
        // buildConfirmParams the same category layout.
        if (projectOrder.getIsCraftsman() == 0) {
            demand.setUseType(1);
            demand.setSpecies("工人");
            demand.setSpeciesId(0);
            demand.setSpecifications(projectOrder.getCraftsmanThreeTypeName());
            demand.setSpecificationsId(String.valueOf(projectOrder.getCraftsmanThreeTypeId()));
            if (!TextUtils.isEmpty(projectOrder.getWorkSkillChildTypeName())) {
                demand.setSpecificationsTwo(projectOrder.getWorkSkillChildTypeName());
                demand.setSpecificationsTwoId(String.valueOf(projectOrder.getWorkSkillChildTypeId()));
            } else {
                demand.setSpecificationsTwo(null);
                demand.setSpecificationsTwoId(null);
            }
        } else {
            demand.setUseType(3);
            demand.setSpecies("匠人");
            demand.setSpeciesId(1);
            demand.setSpecifications(projectOrder.getCraftsmanFirstTypeName());
            demand.setSpecificationsId(String.valueOf(projectOrder.getCraftsmanFirstTypeId()));
            demand.setSpecificationsTwo(projectOrder.getCraftsmanSecondTypeName());
            demand.setSpecificationsTwoId(String.valueOf(projectOrder.getCraftsmanSecondTypeId()));
            demand.setSpecificationsThree(projectOrder.getCraftsmanThreeTypeName());
            demand.setSpecificationsThreeId(String.valueOf(projectOrder.getCraftsmanThreeTypeId()));
        }

        return demand;
    }

    /**
     * Sends createWorkersOrder with the order code and remark. A successful response passes its
     * data to onOrderIssued. A non-success response passes the server code and message to
     * onStepProgress.
     */
    @Override
    public void showSubmitNote(String orderCode, String remark) {
        getModel().createWorkersOrder(orderCode, remark)
                .subscribe(new DefaultApiObserver<BaseResp<IssueNewOrderBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering the subscription lets the presenter track and release this
                        // request along with its others.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp<IssueNewOrderBean> resp) {
                        if (isSuccess(resp)) {
                            getView().onOrderIssued(resp.data);
                        } else {
                            getView().onStepProgress(resp.code, resp.msg);
                        }
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        super.onFailure(exception);
                        // An exception is reported with code -1 and its message, not with
                        // exception.code as onConfirmed does.
                        getView().onStepProgress(-1, exception.msg);
                    }
                });
    }

    /**
     * Fetches the order through getWorkersOrder. Success passes a ProjectOrderInformationBean to
     * onProjectInfoLoaded, the same type toDemand converts. Both failure paths go to
     * onReleaseProgress, with the server code or -1.
     */
    @Override
    public void showSubmitFailure(String orderCode) {
        getModel().getWorkersOrder(orderCode)
                .subscribe(new DefaultApiObserver<BaseResp<ProjectOrderInformationBean>>() {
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
                            getView().onReleaseProgress(resp.code, resp.msg);
                        }
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        super.onFailure(exception);
                        getView().onReleaseProgress(-1, exception.msg);
                    }
                });
    }

    /**
     * Requests getWorkersAuth for the worker and order. Success goes to onWorkerAuthUpdated, while
     * a non-success response and an exception both reach onWorkerInfoError with only their
     * message, so no code reaches the view.
     */
    @Override
    public void showConfirm(String workerId, String orderCode) {
        getModel().getWorkersAuth(workerId, orderCode)
                .subscribe(new DefaultApiObserver<BaseResp<WorkersAuthenticationBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp<WorkersAuthenticationBean> resp) {
                        if (isSuccess(resp)) {
                            getView().onWorkerAuthUpdated(resp.data);
                        } else {
                            getView().onWorkerInfoError(resp.msg);
                        }
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        super.onFailure(exception);
                        getView().onWorkerInfoError(exception.msg);
                    }
                });
    }


    /**
     * Posts a parameter map, such as the one buildConfirmParams returns, through releaseWorkers.
     * Unlike the methods above it hands the whole BaseResp to the view rather than just its data.
     */
    @Override
    public void onConfirmed(Map<String, Object> map) {
        getModel().releaseWorkers(map)
                .subscribe(new DefaultApiObserver<BaseResp<ReleaseResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp<ReleaseResultBean> resp) {
                        if (isSuccess(resp)) {
                            getView().onReleaseSuccess(resp);
                        } else {
                            getView().onReleaseFailed(resp);
                        }
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        super.onFailure(exception);
                        // Wraps the exception in a new BaseResp holding its message and code, so
                        // onReleaseFailed receives one shape for both server rejections and
                        // exceptions. The wrapper's data field is never assigned.
                        BaseResp<ReleaseResultBean> resp = new BaseResp<>();
                        resp.msg = exception.msg;
                        resp.code = exception.code;
                        getView().onReleaseFailed(resp);
                    }
                });
    }


    /**
     * Same pattern as showConfirm but calls getWorkersAuthDetail. Success goes to
     * onWorkerAuthLoaded and every failure goes to onWorkerWarning with a message only.
     */
    @Override
    public void showConfirmTip(String workerId, String orderCode) {
        getModel().getWorkersAuthDetail(workerId, orderCode)
                .subscribe(new DefaultApiObserver<BaseResp<WorkersAuthenticationBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp<WorkersAuthenticationBean> resp) {
                        if (isSuccess(resp)) {
                            getView().onWorkerAuthLoaded(resp.data);
                        } else {
                            getView().onWorkerWarning(resp.msg);
                        }
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        super.onFailure(exception);
                        getView().onWorkerWarning(exception.msg);
                    }
                });
    }

    /**
     * Posts the map through releaseWorkersResult. Success passes the full response to
     * onResultReceived and every failure goes to onSubmitFailed.
     */
    @Override
    public void onConfirmDone(Map<String, Object> map) {
        getModel().releaseWorkersResult(map)
                .subscribe(new DefaultApiObserver<BaseResp<ReleaseResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp<ReleaseResultBean> resp) {
                        if (isSuccess(resp)) {
                            getView().onResultReceived(resp);
                        } else {
                            getView().onSubmitFailed(resp);
                        }
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        super.onFailure(exception);
                        // Builds the same kind of message-and-code wrapper as onConfirmed, so
                        // onSubmitFailed also handles a single response type.
                        BaseResp<ReleaseResultBean> resp = new BaseResp<>();
                        resp.msg = exception.msg;
                        resp.code = exception.code;
                        getView().onSubmitFailed(resp);
                    }
                });
    }
}
