/*
 * Presenter for the machine-order publish page. Each request method gets a call from getModel()
 * and subscribes a DefaultApiObserver to it. That observer registers its Disposable through
 * addDisposable and then passes either the response data or an error message to an
 * OrderPublishView callback. Success is judged by isSuccess on the BaseResp. In most calls a
 * server rejection and a transport ApiException end at the same view callback. Helper methods
 * convert order beans into DemandBean rows, build the release request map from those rows, and
 * find picker indices for a previously chosen craft type, machine type and model, or unit.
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
import com.jalrelor.people.minepage.identity_certification.worker.bean.CraftTypeBean;
import com.jalrelor.people.publishpage.machine.bean.DemandBean;
import com.jalrelor.people.publishpage.machine.bean.IssueNewOrderBean;
import com.jalrelor.people.publishpage.machine.bean.MachineAuthenticationBean;
import com.jalrelor.people.publishpage.machine.bean.MachineListModelTypeBean;
import com.jalrelor.people.publishpage.machine.bean.MachineTypeBean;
import com.jalrelor.people.publishpage.machine.bean.ProjectOrderInformationBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;
import com.jalrelor.people.publishpage.machine.bean.SelectUnitBean;

import publish.api.MachineOrderApi;
import io.reactivex.disposables.Disposable;
import payapi.ReleaseView;
import remote.MachineOrderModel;
import app.util.MapBuilder;
import app.util.NumberFormatUtils;
import app.publish.view.OrderPublishView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 * 机械发布
 * */
public class MachinePublishPresenter extends BasePresenter<OrderPublishView, MachineOrderApi> implements ReleaseView {


    /**
     * Supplies the MachineOrderModel that implements every MachineOrderApi call made in this
     * class.
     */
    @Override
    protected MachineOrderApi createModel() {
        return new MachineOrderModel();
    }

    @Override
    public void showDraftSaved(String unionId, String machineId) {
        // Loads the machine authentication record for a union id and machine id. The data goes to
        // onAuthLoaded. A rejected response or a transport failure both end in onInfoError with
        // the relevant message.
        getModel().getMachineAuth(unionId, machineId).subscribe(new DefaultApiObserver<BaseResp<MachineAuthenticationBean>>() {

            @Override
            public void onNext(BaseResp<MachineAuthenticationBean> value) {
                if (isSuccess(value)) {
                    getView().onAuthLoaded(value.data);
                } else {
                    getView().onInfoError(value.msg);
                }
            }

            @Override
            public void onFailure(ApiException e) {
                // The base observer's own failure handling runs before the view is told.
                super.onFailure(e);
                getView().onInfoError(e.msg);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Each observer in this class registers its subscription with addDisposable, so
                // every request here is tracked by the presenter.
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }

        });
    }


    /**
     * 获取机械认证信息
     *
     * @param id
     */
    @Override
    public void showDraftLoading(String id) {
        // Same lookup keyed by a single id, but results go to onAuthUpdated and errors go to
        // onUploadFailed rather than to showDraftSaved's callbacks.
        getModel().getMachineAuthById(id).subscribe(new DefaultApiObserver<BaseResp<MachineAuthenticationBean>>() {
            @Override
            public void onNext(BaseResp<MachineAuthenticationBean> value) {
                if (isSuccess(value)) {
                    getView().onAuthUpdated(value.data);
                } else {
                    getView().onUploadFailed(value.msg);
                }
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().onUploadFailed(e.msg);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }
        });
    }


    /**
     * 根据 获取集合的全部数据
     * 主要根据集合中需要存的属性 获取对应的信息
     *
     * @param orderBean
     */
    public List<DemandBean> convertMachinesToDemands(IssueNewOrderBean orderBean) {
        // A null or empty machine list returns a fresh empty list, never null, so callers can
        // iterate the result directly.
        List<IssueNewOrderBean.MachineBean> machines = orderBean.getMachine();
        if (machines==null||machines.size()<=0){
            return new ArrayList<>();
        }
        List<DemandBean> releaseDemands = new ArrayList<>();

        for (IssueNewOrderBean.MachineBean machine : machines) {
            DemandBean demandBean = new DemandBean();
            // Type 2 marks a machine row, and buildReleaseParams sends only rows with type 2.
            demandBean.setType(2);
            demandBean.setSpecies(machine.getMachineTypeName());
            demandBean.setSpeciesId(machine.getMachineTypeId());
            demandBean.setSpecifications(machine.getModelName());
            demandBean.setSpecificationsId(String.valueOf(machine.getModelId()));
            demandBean.setCount(String.valueOf(machine.getShowNum()));
            // TextUtils.equals returns false for a null price type, so a null value falls through
            // to the last branch. "2" is the fixed-price case: the period fields are blanked and
            // the fixed price is formatted by formatFloatStripped. "1" copies the period, unit,
            // unit label and cost; for example, a period of 3 becomes projectTime "3". Any other
            // value becomes priceType 3 with cost and period cleared.
            if (TextUtils.equals(machine.getPriceType(), "2")){
                demandBean.setProjectTime("");
                demandBean.setProjectTimeUnit("");
                demandBean.setProjectTimeUnitMark("");
                demandBean.setFixedPrice(NumberFormatUtils.formatFloatStripped(machine.getFixedPrice()));
                demandBean.setPriceType(2);
            }else   if (TextUtils.equals(machine.getPriceType(), "1")){
                demandBean.setProjectTime(String.valueOf(machine.getPeriod()));
                demandBean.setProjectTimeUnit(machine.getDataUnit());
                demandBean.setProjectTimeUnitMark(machine.getDataUnitName());
                demandBean.setCost(String.valueOf(machine.getCost()));
                demandBean.setPriceType(1);
            }else {
                demandBean.setProjectTime("");
                demandBean.setProjectTimeUnit("");
                demandBean.setProjectTimeUnitMark("");
                demandBean.setCost("");
                demandBean.setPriceType(3);
            }
            releaseDemands.add(demandBean);
        }
        return releaseDemands;
    }

    /**
     * 根据 订单的信息 重新 转成 发布页面的对象
     *
     * @param orderBean
     */
    public DemandBean convertOrderToDemand(ProjectOrderInformationBean orderBean) {
        // Builds one row from a project order with the count forced to "1". Only two price
        // branches exist here. "2" gives priceType 2 with an empty fixed price. Every other value,
        // including null, gives priceType 1 with projectTime left empty and the unit, unit label
        // and cost copied.
        DemandBean demandBean = new DemandBean();
        demandBean.setType(2);
        demandBean.setSpecies(orderBean.getMachineTypeName());
        demandBean.setSpeciesId(orderBean.getMachineTypeId());
        demandBean.setSpecifications(orderBean.getModelName());
        demandBean.setSpecificationsId(String.valueOf(orderBean.getModelId()));
        demandBean.setCount("1");
        if (TextUtils.equals(orderBean.getPriceType(), "2")){
            demandBean.setProjectTime("");
            demandBean.setProjectTimeUnit("");
            demandBean.setProjectTimeUnitMark("");
            demandBean.setFixedPrice("");
            demandBean.setPriceType(2);
        }else {
            demandBean.setProjectTime("");
            demandBean.setProjectTimeUnit(orderBean.getDataUnit());
            demandBean.setProjectTimeUnitMark(orderBean.getDataUnitName());
            demandBean.setCost(String.valueOf(orderBean.getCost()));
            demandBean.setPriceType(1);
        }
        return demandBean;
    }

    /**
     * Passes the whole BaseResp, not only its data, to onMachineTypesLoaded.
     */
    public void loadMachineTypes() {
        DefaultApiObserver<BaseResp<List<MachineTypeBean>>> baseRespDefaultApiObserver = new DefaultApiObserver<BaseResp<List<MachineTypeBean>>>() {
            @Override
            public void onNext(BaseResp<List<MachineTypeBean>> value) {
                if (isSuccess(value)) {
                    getView().onMachineTypesLoaded(value);
                } else {
                    getView().onFailure(value.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }

            // Unlike the other observers in this class, this onFailure does not call
            // super.onFailure. It only reports the message to the view.
            @Override
            public void onFailure(ApiException e) {
                getView().onFailure(e.msg);
            }
        };
        getModel().getMachineTypes().subscribe(baseRespDefaultApiObserver);
    }

    /**
     * 组装发布需求的请求参数
     *
     * @param valueBean
     * @param demands
     */
    @Override
    public Map<String, Object> buildReleaseParams(ReleaseResultBean valueBean, List<DemandBean> demands) {
        // demands must be non-null because its size is read. Rows whose type is not 2 are skipped,
        // so an input holding no machine rows produces an empty requestDemand list.
        List<Map<String, Object>> requestDemands = new ArrayList<>();
        for (int i = 0; i < demands.size(); i++) {
            DemandBean demand = demands.get(i);
            // Each kept row's items list starts with its specification, followed by getOrderInfos
            // with a code mapped from the price type: priceType 2 uses 1, priceType 1 uses 2, and
            // any other value uses 6. For example, a row with priceType 1 gives items =
            // [specification] plus getOrderInfos(2). The row map always carries type 1, with
            // classId as the string form of speciesId.
            if (demand.getType() == 2) {
                List<String> items = new ArrayList<>();
                items.add(demand.getSpecifications());
                if (demand.getPriceType()==2){
                    items.addAll(demand.getOrderInfos(1));
                }else if (demand.getPriceType()==1){
                    items.addAll(demand.getOrderInfos(2));
                }else {
                    items.addAll(demand.getOrderInfos(6));
                }
                requestDemands.add(MapBuilder.of("name", demand.getSpecies(), "items", items, "type", 1,
                        "classId", String.valueOf(demand.getSpeciesId()), "priceType", demand.getPriceType()));
            }
        }

        // The release result is serialized to a JSON string with fastjson and sent alongside the
        // demand list, with a top-level type of 1.
        return MapBuilder.of("requestDemand", requestDemands, "releaseResult", JSON.toJSONString(valueBean), "type", 1);
    }

    /**
     * 根据 已经选择了大分类 从所有的类型中 获取 数组的 下标
     *
     * @param craftTypeBeanList
     * @param list
     */
    public List<Integer> findCraftTypePositions(List<CraftTypeBean> craftTypeBeanList, List<Integer> list, CraftTypeBean craftTypeBean) {
        // A non-null list of positions is returned unchanged, so previously computed indices take
        // precedence. With no list and no selected bean the result is null.
        if (list != null) {
            return list;
        } else {
            if (craftTypeBean == null) {
                return null;
            }
        }
        // Parents and children are matched by id. The result is [] when no parent matches, [i]
        // when the parent matches but the child is absent or not found, and [i, j] when both
        // match. For example, a parent at index 3 whose child sits at index 0 gives [3, 0].
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < craftTypeBeanList.size(); i++) {
            CraftTypeBean candidate = craftTypeBeanList.get(i);
            if (candidate.getId() == craftTypeBean.getId()) {
                positions.add(i);
                CraftTypeBean childCraftTypeBean = craftTypeBean.getChildCraftTypeBean();
                if (childCraftTypeBean != null) {
                    List<CraftTypeBean> candidateChildren = candidate.getList();
                    if (candidateChildren != null) {
                        for (int j = 0; j < candidateChildren.size(); j++) {
                            CraftTypeBean candidateChild = candidateChildren.get(j);
                            if (candidateChild.getId() == childCraftTypeBean.getId()) {
                                positions.add(j);

                                return positions;
                            }
                        }
                    }
                }
                // Stops after the first parent whose id matches, even when no child index was
                // added.
                break;
            }
        }
        return positions;
    }

    /**
     * 根据 已经选择了大分类 从所有的类型中 获取 数组的 下标
     *
     * @param machineTypeBeanList
     * @param list
     */
    public List<Integer> findMachineTypePositions(List<MachineTypeBean> machineTypeBeanList, List<Integer> list, MachineTypeBean machineTypeBean, MachineListModelTypeBean modelTypeBean) {
        // Also returns null when no model is selected, so a non-null result always comes from the
        // search below or from the list passed in.
        if (list != null) {
            return list;
        } else {
            if (machineTypeBean == null) {
                return null;
            }
        }
        if (modelTypeBean == null) {
            return null;
        }
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < machineTypeBeanList.size(); i++) {
            MachineTypeBean candidate = machineTypeBeanList.get(i);
            if (candidate.getId() == machineTypeBean.getId()) {
                positions.add(i);
                // Model ids are compared as strings with TextUtils.equals. The matched type's
                // model list is read without a null check, so it must be non-null. The result is
                // [i, j] on a full match, [i] when the model is not found, and [] when the type is
                // not found.
                List<MachineListModelTypeBean> modelTypeList = candidate.getModelTypeList();
                for (int j = 0; j < modelTypeList.size(); j++) {
                    MachineListModelTypeBean machineListModelTypeBean = modelTypeList.get(j);
                    if (TextUtils.equals(machineListModelTypeBean.getId(), modelTypeBean.getId())) {
                        positions.add(j);
                        return positions;
                    }
                }
                break;
            }
        }
        return positions;
    }

    /**
     * 根据 已经选择的单位 从所有的单位中 获取 数组的 下标
     *
     * @param unitBeanList
     * @param list
     */
    public List<Integer> findUnitPositions(List<SelectUnitBean> unitBeanList, List<Integer> list, SelectUnitBean unitBean) {
        // Units are matched by mark rather than id, and at most one index, the first match, is
        // returned.
        if (list != null) {
            return list;
        } else {
            if (unitBean == null) {
                return null;
            }
        }
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < unitBeanList.size(); i++) {
            SelectUnitBean candidate = unitBeanList.get(i);
            if (TextUtils.equals(candidate.getMark(), unitBean.getMark())) {
                positions.add(i);
                break;
            }
        }
        return positions;
    }


    @Override
    public void showReleaseResult(String unionId, String orderId) {
        // Creates an order from the union id and order id. A transport failure reports code -1 to
        // onReleaseProgress. A rejected response passes the server's own code and message.
        getModel().createOrder(unionId, orderId).subscribe(new DefaultApiObserver<BaseResp<IssueNewOrderBean>>() {

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().onReleaseProgress(-1, e.msg);
            }

            @Override
            public void onNext(BaseResp<IssueNewOrderBean> value) {
                if (isSuccess(value)) {
                    getView().onOrderIssued(value.data);
                } else {
                    getView().onReleaseProgress(value.code, value.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }
        });

    }

    @Override
    public void showReleaseError(String projectId) {
        // Fetches project order information. Failures go to onPublishProgress, with -1 standing
        // for a transport error and the server code used otherwise.
        getModel().getProjectOrder(projectId).subscribe(new DefaultApiObserver<BaseResp<ProjectOrderInformationBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().onPublishProgress(-1, e.msg);
            }

            @Override
            public void onNext(BaseResp<ProjectOrderInformationBean> value) {
                if (isSuccess(value)) {
                    getView().onProjectInfoLoaded(value.data);
                } else {
                    getView().onPublishProgress(value.code, value.msg);
                }
            }

        });
    }


    @Override
    public void showReleaseLoading(String orderId) {
        // Fetches friend-detail data for the order id. Both failure paths report only a message,
        // through onNetFailed.
        getModel().getFriendsDetail(orderId).subscribe(new DefaultApiObserver<BaseResp<FriendsLookDetailsBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().onNetFailed(e.msg);
            }

            @Override
            public void onNext(BaseResp<FriendsLookDetailsBean> value) {
                if (isSuccess(value)) {
                    getView().onFriendDetailLoaded(value.data);
                } else {
                    getView().onNetFailed(value.msg);
                }
            }
        });
    }


    /**
     * 提交数据
     *
     * @param params
     */
    @Override
    public void onReleaseSuccess(Map<String, Object> params) {
        // Submits the release parameters. On a transport failure the exception's message and code
        // are copied into a new BaseResp, so onPublishFailed receives the same type on both
        // failure paths.
        getModel().releaseOrder(params).subscribe(new DefaultApiObserver<BaseResp<ReleaseResultBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                BaseResp<ReleaseResultBean> releaseResultBeanBaseResp = new BaseResp<>();
                releaseResultBeanBaseResp.msg = e.msg;
                releaseResultBeanBaseResp.code = e.code;
                getView().onPublishFailed(releaseResultBeanBaseResp);
            }

            @Override
            public void onNext(BaseResp<ReleaseResultBean> value) {
                if (isSuccess(value)) {
                    getView().onReleaseSuccess(value);
                } else {
                    getView().onPublishFailed(value);
                }
            }
        });
    }

    /**
     * 提交内容
     *
     * @param params
     */
    @Override
    public void onReleaseUpdate(Map<String, Object> params) {
        // Requests publish content for the given parameters and uses the same wrapping pattern: an
        // exception becomes a BaseResp carrying its message and code before it reaches
        // onSubmitFailed.
        getModel().getPublishContent(params).subscribe(new DefaultApiObserver<BaseResp<PublishContentBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                BaseResp<PublishContentBean> contentBeanBaseResp = new BaseResp<>();
                contentBeanBaseResp.msg = e.msg;
                contentBeanBaseResp.code = e.code;
                getView().onSubmitFailed(contentBeanBaseResp);
            }

            @Override
            public void onNext(BaseResp<PublishContentBean> value) {
                if (isSuccess(value)) {
                    getView().onContentLoaded(value);
                } else {
                    getView().onSubmitFailed(value);
                }
            }
        });
    }

    /**
     * 请求工种类型
     */
    @Override
    public void hideReleaseLoading() {
        // Fetches the craft type list. The full BaseResp goes to onCraftTypesLoaded, and any error
        // message is shown through onWarningMessage.
        getModel().getCraftTypes().subscribe(new DefaultApiObserver<BaseResp<List<CraftTypeBean>>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().onWarningMessage(e.msg);
            }

            @Override
            public void onNext(BaseResp<List<CraftTypeBean>> value) {
                if (isSuccess(value)) {
                    getView().onCraftTypesLoaded(value);
                } else {
                    getView().onWarningMessage(value.msg);
                }
            }
        });
    }

    @Override
    public void onReleaseDone(Map<String, Object> params) {
        // Sends the release-result parameters. Failures are wrapped into a BaseResp with the
        // exception's code and message, so onOrderFailed handles both paths alike.
        getModel().releaseResult(params).subscribe(new DefaultApiObserver<BaseResp<ReleaseResultBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                BaseResp<ReleaseResultBean> baseResp = new BaseResp<>();
                baseResp.msg = e.msg;
                baseResp.code = e.code;
                getView().onOrderFailed(baseResp);
            }

            @Override
            public void onNext(BaseResp<ReleaseResultBean> value) {
                if (isSuccess(value)) {
                    getView().onReleaseResult(value);
                } else {
                    getView().onOrderFailed(value);
                }
            }
        });
    }

    /**
     * 请求机械的单位列表
     */
    public void loadUnits(int position) {
        // Requests the unit list under the fixed category "machine". The caller's position is
        // passed unchanged to both the success and failure callbacks, so the view can tell which
        // row asked.
        getModel().getSelectUnits("machine").subscribe(new DefaultApiObserver<BaseResp<List<SelectUnitBean>>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().onCountFailed(e.msg, position);
            }

            @Override
            public void onNext(BaseResp<List<SelectUnitBean>> value) {
                if (isSuccess(value)) {
                    getView().onUnitsLoaded(value, position);
                } else {
                    getView().onCountFailed(value.msg, position);
                }
            }
        });
    }


}
