package com.jalrelor.people.vehiclemanagement.alarmstatistics;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.authentication.bean.MachineModelBean;
import com.jalrelor.people.authentication.bean.WorkerCraftsmanTypeBean;
import com.jalrelor.people.minepage.identity_certification.machin.bean.MachineBrandBean;
import com.jalrelor.people.minepage.identity_certification.worker.bean.CraftTypeBean;
import com.jalrelor.people.minepage.identity_certification.worker.messagelist.messagelistfragment.bean.UserCraftTypeListBean;
import com.jalrelor.people.publishpage.machine.bean.MachineTypeBean;
import com.jalrelor.people.publishpage.merchant.bean.BusinessFindBean;
import com.jalrelor.people.publishpage.merchant.bean.UnitTypeBean;

import java.util.List;

/**
 * The view side of {@link AlarmStatisticsPresenter}, the one presenter the older ButterKnife screens (old login
 * cluster, certification forms and lists, old publish tab) are written against. Each screen overrides only the
 * answers of its own requests, so every answer has an empty default here.
 */
public class AlarmStatisticsContract {

    public interface AlarmStatisticsView extends MvpContract.MvpView {

        // ---- old login cluster (logincenter/bindingphone, perfectmsg) ----

        /** A request of the phone binding failed (type "code" or "bind"). */
        default void showMessage(String msg, String type) {
        }

        /** The server refused the binding; color "" asks for the plain tip dialog. */
        default void showTipDialog(String content, String color) {
        }

        /** The phone is bound and the answer kept as the session. */
        default void onBindSuccess() {
        }

        default void onPerfectSuccess(com.jalrelor.common.base.bean.LoginNewBean.UserBean bean) {
        }

        default void onHeadImageSuccess(com.jalrelor.common.base.bean.LoginNewBean.UserBean bean, String imagePath) {
        }


        // ---- certification forms and lists (identity_certification) ----

        default void onMachineTypeList(List<MachineTypeBean> machineTypes) {
        }

        default void onMachineBrandList(List<MachineBrandBean> brands) {
        }

        default void onMachineModelList(List<MachineModelBean> models) {
        }

        default void onCertificationSuccess(BaseResp bean) {
        }

        default void onDeleteResult(boolean deleted) {
        }

        default void onSubmitResult(boolean isSuccess) {
        }

        default void onWorkerCraftTypes(List<CraftTypeBean> craftTypes) {
        }

        default void onCraftTypesLoaded(List<WorkerCraftsmanTypeBean> craftTypes, boolean refreshPicker) {
        }

        default void onSubmitCertificationSuccess() {
        }

        default void onUpdateCraftSuccess() {
        }

        default void onListLoaded(BaseResp<List<UserCraftTypeListBean>> resp) {
        }

        default void showCraftTypes(BaseResp<List<UserCraftTypeListBean>> resp) {
        }

        default void onDeleteSuccess(UserCraftTypeListBean bean) {
        }

        // ---- old publish tab (publishpage) ----

        /** The demand was published (machine, worker or materials form). */
        default void onPublishSuccess(boolean success) {
        }

        default void onMachineTypesLoaded(BaseResp<List<MachineTypeBean>> resp) {
        }

        default void showCraftTypes(List<CraftTypeBean> craftTypes) {
        }

        default void showBusinessTypes(BaseResp<List<BusinessFindBean>> resp) {
        }

        default void showUnitTypes(List<UnitTypeBean> units) {
        }

        // ---- old order tab (orderpage) ----

        /** 我的发单: the orders I published, of the type asked for. */
        default void onOrderListLoaded(List<com.jalrelor.people.orderpage.publishorder.bean.GrabSingleDetatisBean> listData) {
        }

        // ---- vehicle management (vehiclemanagement) ----

        /** alarm list: the pull or load-more gesture ended */
        default void finishRefreshing() {
        }

        default void showEmpty(boolean empty) {
        }

        default void loadAlarmList(int pageNum, long machineId, long alertType, long userId) {
        }

        /** the next page to request and whether the last one was received */
        default void setPageState(int pageNum, boolean noMoreData) {
        }

        default void showAlarmList(com.jalrelor.people.vehiclemanagement.vehiclemanagementbean.AlertInformationBean bean, int pageNum) {
        }

        default void showError(String errorMsg) {
        }

        /** track records */
        default void requestData(int pageNum) {
        }

        default void showTrackRecord(com.jalrelor.people.vehiclemanagement.trackplayback.trackrecord.trackrecordbean.TrackRecordBean bean, int pageNum) {
        }

        default void onRequestError(String errMsg) {
        }

        default void setPageInfo(int nextPageNum, boolean lastPage) {
        }

        default void showNoData(boolean isEmpty) {
        }

        default void onRequestComplete() {
        }

        /** vehicle list */
        default void onLoadSuccess(com.jalrelor.people.vehiclemanagement.vehiclemanagementbean.VehicleDetailBean bean, int pageNum) {
        }

        /** electronic fence saved */
        default void refreshFence() {
        }

        /** a request of the fence or track screens failed */
        default void showMessage(String msg) {
        }

        /** track of a day */
        default void showLocationHistory(com.jalrelor.people.vehiclemanagement.vehiclemanagementbean.LocationGpsHistoryBean bean) {
        }

        default void drawTrack(List<com.amap.api.maps.model.LatLng> points) {
        }

    }
}
