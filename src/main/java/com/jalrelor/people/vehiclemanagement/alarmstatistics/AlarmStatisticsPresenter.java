/*
 * Sends the network requests of the older screens and answers them through the view contract. Each
 * public method builds a Retrofit call through ApiClient or OrderApiHolder and subscribes to it.
 * Most of them use one of four private runners: subscribeUser, certRequest, publishTabRequest or
 * vehicleRequest. Every runner switches threads, registers the subscription with addDisposable,
 * drops the answer when no view is attached, and sends success and failure to view callbacks. The
 * runners differ in whether they dismiss the loading indicator and where failures go. The only
 * state kept between calls is the countdown timer of the verification code.
 */
package com.jalrelor.people.vehiclemanagement.alarmstatistics;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.ApiErrorHandler;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.common.utils.JsonDateTextUtils;
import com.jalrelor.people.authentication.mvp.CraftsmanApi;
import com.jalrelor.people.minepage.identity_certification.worker.bean.CraftTypeBean;
import com.jalrelor.people.minepage.identity_certification.worker.messagelist.messagelistfragment.bean.UserCraftTypeListBean;
import com.jalrelor.people.publishpage.machine.bean.MachineTypeBean;
import com.jalrelor.people.publishpage.machine.bean.SelectUnitBean;
import com.jalrelor.people.publishpage.merchant.bean.BusinessFindBean;
import com.jalrelor.people.publishpage.merchant.bean.UnitTypeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.user.UserApi;
import app.network.RequestParams;
import app.order.api3.OrderApiHolder;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * The one presenter the older ButterKnife screens (old login cluster, certification forms and lists, old publish tab)
 * are written against: each screen calls its own requests under it and hears back through
 * {@link AlarmStatisticsContract.AlarmStatisticsView}. Requests go to the app's Retrofit APIs through ApiClient.
 */
public class AlarmStatisticsPresenter extends BasePresenter<AlarmStatisticsContract.AlarmStatisticsView, MvpContract.BaseModel> {

    /**
     * This presenter has no model layer, because each method builds its request itself, so the
     * model slot is null.
     */
    @Override
    protected MvpContract.BaseModel createModel() {
        return null;
    }

    // ---- old login cluster (logincenter/bindingphone, perfectmsg) ----

    private android.os.CountDownTimer codeTimer;

    /** Binding a phone: the code for binding a QQ (type 1) or WeChat (type 2) account; the button counts 60 s down. */
    public void sendVerifyCode(String mobile, android.widget.TextView button, int type) {
        // Type 2 asks for the WeChat binding code, and any other value asks for the QQ code.
        java.util.Map<String, String> map = new java.util.HashMap<>();
        map.put("mobile", mobile);
        map.put("type", type == 2 ? "bindWechart" : "bindQQ");
        // A second send before the countdown ends cancels the running timer first, so the old
        // timer stops rewriting this button.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        button.setEnabled(false);
        // The timer counts 60 s in 1 s ticks. Integer division rounds down, so 59 999 ms left
        // shows 59. The button stays disabled until onFinish or stopCodeTimer runs.
        codeTimer = new android.os.CountDownTimer(60_000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText((millisUntilFinished / 1000) + "s后重发");
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText("重新获取");
            }
        }.start();
        // The countdown starts before the request is sent, so the button is locked at once
        // whatever the network does.
        com.jalrelor.common.network.ApiClient.getInstance().createService(api.user.UserApi.class).getMobileAutoCode(map)
                .compose(com.jalrelor.common.network.rxjava.RxSchedulers.ioToMain())
                .subscribe(new com.jalrelor.common.network.rxjava.DefaultApiObserver<com.jalrelor.common.base.bean.BaseResp>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(com.jalrelor.common.base.bean.BaseResp resp) {
                        // A successful answer leaves the countdown running. Only a refusal or a
                        // failed request stops it early and reports with type "code", so the user
                        // can ask again at once.
                        if (getView() == null || isSuccess(resp)) return;
                        stopCodeTimer(button);
                        getView().showMessage(resp.msg, "code");
                    }

                    @Override
                    public void onFailure(com.jalrelor.common.network.rxjava.ApiException e) {
                        if (getView() == null) return;
                        stopCodeTimer(button);
                        getView().showMessage(e.msg, "code");
                    }
                });
    }

    /**
     * Cancels and clears the countdown, then sets the button to the same state onFinish gives it
     * after 60 s.
     */
    private void stopCodeTimer(android.widget.TextView button) {
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
        button.setEnabled(true);
        button.setText("重新获取");
    }

    /** Binds the phone to the QQ (1) / WeChat (2) account; the answer is a login, kept as the session. */
    public void bindPhone(int type, String nickname, String openId, String mobile, String authCode) {
        // The type is sent as a string, and nickName is added only when it is not null.
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("mobile", mobile);
        map.put("openId", openId);
        map.put("authCode", authCode);
        map.put("type", String.valueOf(type));
        if (nickname != null) map.put("nickName", nickname);
        // The loading indicator opened here is closed on every answer path below.
        getView().showLoading();
        com.jalrelor.common.network.ApiClient.getInstance().createService(api.user.UserApi.class).bindThirdPartyMobile(map)
                .compose(com.jalrelor.common.network.rxjava.RxSchedulers.ioToMain())
                .subscribe(new com.jalrelor.common.network.rxjava.DefaultApiObserver<com.jalrelor.common.base.bean.BaseResp<com.jalrelor.common.base.bean.LoginNewBean>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(com.jalrelor.common.base.bean.BaseResp<com.jalrelor.common.base.bean.LoginNewBean> resp) {
                        if (getView() == null) return;
                        getView().dismissLoading();
                        // A success that carries no data is treated as a refusal and opens the tip
                        // dialog with the server's message.
                        if (isSuccess(resp) && resp.data != null) {
                            // The login answer is turned back into JSON for the login service, and
                            // only after that is the view told that binding succeeded.
                            com.evrirex.arouter.NavigationHelper.getService(com.evrirex.arouter.service.LoginService.class)
                                    .onLoginFinished(new com.google.gson.Gson().toJson(resp.data));
                            getView().onBindSuccess();
                        } else {
                            getView().showTipDialog(resp.msg, "");
                        }
                    }

                    @Override
                    public void onFailure(com.jalrelor.common.network.rxjava.ApiException e) {
                        if (getView() == null) return;
                        getView().dismissLoading();
                        // A transport failure shows a message with type "bind" instead of the tip
                        // dialog used for refusals.
                        getView().showMessage(e.msg, "bind");
                    }
                });
    }

    /** Completing the profile: params nickName and sex. */
    public void updateProfile(java.util.Map<String, String> params) {
        // Both profile updates use subscribeUser, with the view callback as the success step, so
        // each one ends in either its success callback or onError.
        subscribeUser(com.jalrelor.common.network.ApiClient.getInstance().createService(com.jalrelor.people.loginmodule.mvp.LoginApi.class)
                .completeInfo(params.get("nickName"), params.get("sex")), bean -> getView().onPerfectSuccess(bean));
    }

    /** The new avatar (param headImg, its path in the bucket); imagePath is the local file shown meanwhile. */
    public void updateHeadImg(java.util.Map<String, String> params, String imagePath) {
        subscribeUser(com.jalrelor.common.network.ApiClient.getInstance().createService(com.jalrelor.people.loginmodule.mvp.LoginApi.class)
                .saveHeadImg(params.get("headImg")), bean -> getView().onHeadImageSuccess(bean, imagePath));
    }

    /**
     * Runs one request whose answer is a user. On success, resp.data goes to onSuccess. An
     * exception thrown there, a refusal, or a transport failure all end in onError. This runner
     * never touches the loading indicator.
     */
    private void subscribeUser(io.reactivex.Observable<com.jalrelor.common.base.bean.BaseResp<com.jalrelor.common.base.bean.LoginNewBean.UserBean>> request,
                               io.reactivex.functions.Consumer<com.jalrelor.common.base.bean.LoginNewBean.UserBean> onSuccess) {
        request.compose(com.jalrelor.common.network.rxjava.RxSchedulers.ioToMain())
                .subscribe(new com.jalrelor.common.network.rxjava.DefaultApiObserver<com.jalrelor.common.base.bean.BaseResp<com.jalrelor.common.base.bean.LoginNewBean.UserBean>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(com.jalrelor.common.base.bean.BaseResp<com.jalrelor.common.base.bean.LoginNewBean.UserBean> resp) {
                        if (getView() == null) return;
                        if (isSuccess(resp)) {
                            try {
                                // Consumer.accept is declared to throw, so the catch turns any
                                // error in the view callback into onError.
                                onSuccess.accept(resp.data);
                            } catch (Exception e) {
                                getView().onError(e.getMessage());
                            }
                        } else {
                            getView().onError(resp.msg);
                        }
                    }

                    @Override
                    public void onFailure(com.jalrelor.common.network.rxjava.ApiException e) {
                        if (getView() != null) getView().onError(e.msg);
                    }
                });
    }


    // ---- certification forms and lists (identity_certification) ----

    /** One request of the certification screens: success hands the data on, anything else goes to onError. */
    private <T> void certRequest(Observable<BaseResp<T>> request, final CertAnswer<T> answer) {
        // Unlike the publish and vehicle runners, this runner never calls dismissLoading.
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
                    answer.onData(resp);
                } else {
                    // The refusal text comes from ApiErrorHandler rather than straight from
                    // resp.msg.
                    getView().onError(ApiErrorHandler.getErrorMessage(resp));
                }
            }

            @Override
            public void onFailure(ApiException e) {
                if (getView() != null) getView().onError(e.msg);
            }
        });
    }

    /** A request whose answer carries no data the screens read. */
    @SuppressWarnings("unchecked")
    private static Observable<BaseResp<Object>> certTyped(Observable<BaseResp> request) {
        // The double cast lets a stream of raw BaseResp pass to certRequest as BaseResp<Object>.
        // deleteMachine never reads the data in the answer.
        return (Observable<BaseResp<Object>>) (Observable<?>) request;
    }

    private interface CertAnswer<T> {
        void onData(BaseResp<T> resp);
    }

    /** 机械类型 */
    public void requestMachineTypeList() {
        certRequest(ApiClient.getInstance().createService(app.order.api3.OrderApi.class).listMachineTypes(),
                resp -> getView().onMachineTypeList(resp.data));
    }

    /** 机械品牌，map: typeId */
    public void requestMachineBrandList(Map<String, String> map) {
        certRequest(ApiClient.getInstance().createService(UserApi.class).listMachineBrands(map),
                resp -> getView().onMachineBrandList(resp.data));
    }

    /** 机械型号，map: brandId */
    public void requestMachineModelList(Map<String, String> map) {
        // brandId is parsed to an int, so a missing or non-numeric value throws
        // NumberFormatException before any request is sent.
        certRequest(ApiClient.getInstance().createService(CraftsmanApi.class).listRoleMachineModels(Integer.parseInt(map.get("brandId"))),
                resp -> getView().onMachineModelList(resp.data));
    }

    /** 提交机械认证 */
    public void submitCertification(Map<String, Object> map) {
        certRequest(ApiClient.getInstance().createService(CraftsmanApi.class).submitMachineCertification(ApiClient.toJsonBody((Object) map)),
                resp -> getView().onCertificationSuccess(resp));
    }

    /** 删除机械：url carries machineId and gpsId as the screen built them */
    public void deleteMachine(String url) {
        // The screen passes a complete URL. onDeleteResult(true) comes only on success, and a
        // refusal goes to onError, so onDeleteResult(false) never comes from here.
        certRequest(certTyped(ApiClient.getInstance().createService(UserApi.class).postToUrl(url)),
                resp -> getView().onDeleteResult(true));
    }

    /** 修改机械信息：the form's fields with the certificate and machine photos */
    public void updateMachine(Map<String, String> map, List<String> certificateImage, List<String> machineImage) {
        // The form fields are copied into a new map before the photo lists are added, so the
        // caller's map is left unchanged. For example, {name=A} becomes {name=A,
        // certificateImage=[…], machineImage=[…]}.
        Map<String, Object> body = new HashMap<>(map);
        body.put("certificateImage", certificateImage);
        body.put("machineImage", machineImage);
        certRequest(ApiClient.getInstance().createService(CraftsmanApi.class).updateMachineInfo(ApiClient.toJsonBody((Object) body)),
                resp -> getView().onSubmitResult(true));
    }


    /** 工人工种选项 */
    public void loadWorkerCraftTypes() {
        certRequest(ApiClient.getInstance().createService(app.order.api3.OrderApi.class).listCraftTypes(),
                resp -> getView().onWorkerCraftTypes(resp.data));
    }

    /** 匠人三级工种；refreshPicker is handed back with the answer */
    public void loadCraftTypes(final boolean refreshPicker) {
        // refreshPicker is only captured by the lambda and returned unchanged, so the screen can
        // tell which call produced the answer.
        certRequest(ApiClient.getInstance().createService(CraftsmanApi.class).listWorkerCraftsmanTypes(),
                resp -> getView().onCraftTypesLoaded(resp.data, refreshPicker));
    }

    /** 提交工种认证（工人或匠人） */
    public void submitCraftCertification(Map<String, Object> map) {
        certRequest(ApiClient.getInstance().createService(CraftsmanApi.class).insertCraftBak(ApiClient.toJsonBody((Object) map)),
                resp -> getView().onSubmitCertificationSuccess());
    }

    /** 修改工种认证：the form's fields with the certificate and work photos */
    public void updateCraft(Map<String, Object> map, List imgUrls, List workPictures) {
        // This is the same copy-then-add step as in updateMachine, with the craft photos under
        // imgUrls and workPictures.
        Map<String, Object> body = new HashMap<>(map);
        body.put("imgUrls", imgUrls);
        body.put("workPictures", workPictures);
        certRequest(ApiClient.getInstance().createService(CraftsmanApi.class).updateCraftInfo(ApiClient.toJsonBody((Object) body)),
                resp -> getView().onUpdateCraftSuccess());
    }

    /** 匠人认证列表 */
    public void getCraftTypeList() {
        // This is the same request as requestCraftTypes, and only the view callback that gets the
        // whole response differs.
        certRequest(ApiClient.getInstance().createService(UserApi.class).listUserCraftTypes(),
                resp -> getView().onListLoaded(resp));
    }

    /** 工人认证列表 */
    public void requestCraftTypes() {
        certRequest(ApiClient.getInstance().createService(UserApi.class).listUserCraftTypes(),
                resp -> getView().showCraftTypes(resp));
    }

    /** 删除一条工种认证 */
    public void deleteCraftType(long craftId, final UserCraftTypeListBean bean) {
        // The bean the caller passed is handed back on success, so the screen knows which row to
        // remove.
        certRequest(ApiClient.getInstance().createService(CraftsmanApi.class).deleteCraftInfo(craftId),
                resp -> getView().onDeleteSuccess(bean));
    }

    /**
     * Only forwards to deleteCraftType.
     */
    public void requestDeleteCraftType(long craftId, UserCraftTypeListBean bean) {
        deleteCraftType(craftId, bean);
    }

    // ---- old publish tab (publishpage) ----

    /** Machine demand of the old publish tab (type 2). */
    public void submit(Map<String, Object> params) {
        // submit, publishOrder and publish all pass the map unchanged to publishDemand, so the map
        // itself must carry the type.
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
        // The map is turned into JSON with JsonDateTextUtils and sent as a string body. The raw
        // cast lets the publishMachine stream fit publishTabRequest, and the answer's data is
        // never read.
        publishTabRequest((Observable) OrderApiHolder.getApi().publishMachine(RequestParams.toStringRequestBody(JsonDateTextUtils.toJson2(params))),
                resp -> getView().onPublishSuccess(true));
    }

    public void fetchMachineTypes() {
        // The whole response goes to the view, while getListCraftType below passes only resp.data.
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
        // Each SelectUnitBean becomes a UnitTypeBean built from its value, in the same order. For
        // example, two units give a list of two. A null data list reaches the view as null, not as
        // an empty list.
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
        // Every answer closes the loading indicator when a view is attached, and refusals are
        // worded by getErrorMsg.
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

    // ---- old order tab (orderpage) ----

    /** 我的发单: order/getMyOrder/{orderType} of the old order tab's OrderApi. */
    public void loadOrderList(String orderType) {
        // This request reuses the publish tab runner, so it also closes the loading indicator and
        // sends errors to onError.
        publishTabRequest(ApiClient.getInstance().createService(app.api.OrderApi.class).getMyOrders(orderType),
                resp -> getView().onOrderListLoaded(resp.data));
    }

    // ---- vehicle management (vehiclemanagement) ----

    /** One paged request of the vehicle management screens: the page goes to the view, failures to onPageFailed. */
    private <T> void vehicleRequest(Observable<BaseResp<T>> request, final VehicleAnswer<T> answer) {
        // Refusals and failures go to the answer's onFailed instead of straight to onError, so
        // each vehicle screen chooses its own error callback.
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
                    // Only resp.data reaches the answer, and it may be null even on success, which
                    // every onData below checks.
                    answer.onData(resp.data);
                } else {
                    answer.onFailed(getErrorMsg(resp));
                }
            }

            @Override
            public void onFailure(ApiException e) {
                if (getView() == null) return;
                getView().dismissLoading();
                answer.onFailed(e.msg);
            }
        });
    }

    private interface VehicleAnswer<T> {
        void onData(T data);

        void onFailed(String msg);
    }

    /** 报警统计：一页报警记录 */
    public void requestAlarmList(final int pageNum, long machineId, long alertType, long userId) {
        vehicleRequest(ApiClient.getInstance().createService(AlarmStatisticsApi.class).getAlertList(pageNum, machineId, alertType, userId),
                new VehicleAnswer<com.jalrelor.people.vehiclemanagement.vehiclemanagementbean.AlertInformationBean>() {
                    @Override
                    public void onData(com.jalrelor.people.vehiclemanagement.vehiclemanagementbean.AlertInformationBean data) {
                        // Refreshing ends on every successful answer, before the empty check, so
                        // the pull or load-more spinner always stops.
                        getView().finishRefreshing();
                        // No data at all, or page 1 with no rows, shows the empty state and skips
                        // the page state. An empty later page still reaches the list with its
                        // paging.
                        if (data == null || (pageNum == 1 && data.getList().isEmpty())) {
                            getView().showEmpty(true);
                            return;
                        }
                        // The server's nextPage is passed on as it is, rather than pageNum + 1.
                        getView().setPageState(data.getNextPage(), data.isIsLastPage());
                        getView().showAlarmList(data, pageNum);
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Refusals and failures of the alarm list both go to showError.
                        getView().showError(msg);
                    }
                });
    }

    /** 轨迹记录：gpsId 在 startTime 与 endTime 之间的一页 */
    public void getTrackRecord(final int pageNum, String startTime, String endTime, String gpsId) {
        vehicleRequest(ApiClient.getInstance().createService(AlarmStatisticsApi.class).getTrackRecord(pageNum, startTime, endTime, gpsId),
                new VehicleAnswer<com.jalrelor.people.vehiclemanagement.trackplayback.trackrecord.trackrecordbean.TrackRecordBean>() {
                    @Override
                    public void onData(com.jalrelor.people.vehiclemanagement.trackplayback.trackrecord.trackrecordbean.TrackRecordBean data) {
                        // This follows the alarm list flow with the track-record callbacks:
                        // completion first, the empty check on page 1, then the paging and the
                        // rows.
                        getView().onRequestComplete();
                        if (data == null || (pageNum == 1 && data.getList().isEmpty())) {
                            getView().showNoData(true);
                            return;
                        }
                        getView().setPageInfo(data.getNextPage(), data.isIsLastPage());
                        getView().showTrackRecord(data, pageNum);
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Refusals and failures of the track records both go to onRequestError.
                        getView().onRequestError(msg);
                    }
                });
    }

    /** 车辆管理：一页车辆（type 1） */
    public void loadVehicleDetail(int pageNum, long machineId, long platformId, long createdUser, int type) {
        // loadVehicleDetail and loadOrderVehicleDetail share vehicleList, and only the endpoint
        // and the orderId differ.
        vehicleList(ApiClient.getInstance().createService(AlarmStatisticsApi.class).getVehicleDetail(pageNum, machineId, platformId, createdUser, type), pageNum);
    }

    /** 车辆管理：订单的一页车辆 */
    public void loadOrderVehicleDetail(long orderId, int pageNum, long machineId, long platformId, long createdUser, int type) {
        vehicleList(ApiClient.getInstance().createService(AlarmStatisticsApi.class).getOrderVehicleDetail(orderId, pageNum, machineId, platformId, createdUser, type), pageNum);
    }

    private void vehicleList(Observable<BaseResp<com.jalrelor.people.vehiclemanagement.vehiclemanagementbean.VehicleDetailBean>> request, final int pageNum) {
        vehicleRequest(request, new VehicleAnswer<com.jalrelor.people.vehiclemanagement.vehiclemanagementbean.VehicleDetailBean>() {
            @Override
            public void onData(com.jalrelor.people.vehiclemanagement.vehiclemanagementbean.VehicleDetailBean data) {
                // On page 1 the empty state is set either way, so a page with rows hides it again.
                // Later pages never touch it, and a pageNum of 0 or below counts as page 1.
                boolean empty = data == null || data.getList().isEmpty();
                if (pageNum <= 1) {
                    getView().showEmpty(empty);
                }
                // A null answer sets only the empty state. Any other page reaches onLoadSuccess,
                // even one with no rows.
                if (data != null) {
                    getView().onLoadSuccess(data, pageNum);
                }
            }

            @Override
            public void onFailed(String msg) {
                // Vehicle list errors go to the general onError.
                getView().onError(msg);
            }
        });
    }

    /** 电子围栏：保存 gpsId 的围栏（机械管理的同一个接口，围栏内容在请求体里） */
    public void saveElectronicFence(com.jalrelor.people.vehiclemanagement.vehiclemanagementbean.ElectronicFenceRequestParams params) {
        // The first two arguments of the fence request are sent as null, and the fence itself
        // travels in the JSON body built from params.
        vehicleRequest(ApiClient.getInstance().createService(com.jalrelor.people.machinemanager.mvp.MachineApi.class)
                        .addOrUpdateElectronicFence(null, null, ApiClient.toJsonBody((Object) params)),
                new VehicleAnswer<com.jalrelor.people.machinemanager.bean.ElectronicFencesBean>() {
                    @Override
                    public void onData(com.jalrelor.people.machinemanager.bean.ElectronicFencesBean data) {
                        // The saved fence in the answer is not read, and the view only refreshes.
                        getView().refreshFence();
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Refusals and failures of the fence request both go to showMessage(msg).
                        getView().showMessage(msg);
                    }
                });
    }

    /** 历史轨迹：一天的轨迹点，画到地图上 */
    public void getTrackHistory(String startTime, String endTime, String gpsId) {
        vehicleRequest(ApiClient.getInstance().createService(AlarmStatisticsApi.class).getTrackHistory(startTime, endTime, gpsId),
                new VehicleAnswer<com.jalrelor.people.vehiclemanagement.vehiclemanagementbean.LocationGpsHistoryBean>() {
                    @Override
                    public void onData(com.jalrelor.people.vehiclemanagement.vehiclemanagementbean.LocationGpsHistoryBean data) {
                        // A null bean, a null point list or an empty point list shows the no-data
                        // state, and nothing is drawn.
                        if (data == null || data.getGpsHistoryList() == null || data.getGpsHistoryList().isEmpty()) {
                            getView().showNoData(true);
                            return;
                        }
                        // The bean goes to the view first. Then each point becomes a LatLng from
                        // its lat and lon, in the server's order. For example, points (30.1,
                        // 120.2) and (30.2, 120.3) become two LatLng in that order.
                        getView().showLocationHistory(data);
                        List<com.amap.api.maps.model.LatLng> points = new ArrayList<>();
                        for (com.jalrelor.people.vehiclemanagement.vehiclemanagementbean.LocationGpsHistoryBean.ListBean point : data.getGpsHistoryList()) {
                            points.add(new com.amap.api.maps.model.LatLng(point.getLat(), point.getLon()));
                        }
                        getView().drawTrack(points);
                    }

                    @Override
                    public void onFailed(String msg) {
                        // As with the fence, the track errors of this screen go to
                        // showMessage(msg).
                        getView().showMessage(msg);
                    }
                });
    }

}
