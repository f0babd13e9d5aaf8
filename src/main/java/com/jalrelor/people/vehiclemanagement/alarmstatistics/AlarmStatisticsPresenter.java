package com.jalrelor.people.vehiclemanagement.alarmstatistics;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.ApiErrorHandler;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.authentication.mvp.CraftsmanApi;
import com.jalrelor.people.minepage.identity_certification.worker.messagelist.messagelistfragment.bean.UserCraftTypeListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.user.UserApi;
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

    /** One request of the certification screens: success hands the data on, anything else goes to onError. */
    private <T> void certRequest(Observable<BaseResp<T>> request, final CertAnswer<T> answer) {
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
        certRequest(certTyped(ApiClient.getInstance().createService(UserApi.class).postToUrl(url)),
                resp -> getView().onDeleteResult(true));
    }

    /** 修改机械信息：the form's fields with the certificate and machine photos */
    public void updateMachine(Map<String, String> map, List<String> certificateImage, List<String> machineImage) {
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
        Map<String, Object> body = new HashMap<>(map);
        body.put("imgUrls", imgUrls);
        body.put("workPictures", workPictures);
        certRequest(ApiClient.getInstance().createService(CraftsmanApi.class).updateCraftInfo(ApiClient.toJsonBody((Object) body)),
                resp -> getView().onUpdateCraftSuccess());
    }

    /** 匠人认证列表 */
    public void getCraftTypeList() {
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
        certRequest(ApiClient.getInstance().createService(CraftsmanApi.class).deleteCraftInfo(craftId),
                resp -> getView().onDeleteSuccess(bean));
    }

    public void requestDeleteCraftType(long craftId, UserCraftTypeListBean bean) {
        deleteCraftType(craftId, bean);
    }

    // ---- old publish tab (publishpage) ----


}
