/*
 * Presenter for a map screen that runs model queries and hands their results to the view. It
 * fetches machine listings through four different query endpoints, loads machine, worker, shop and
 * housekeeping details, loads paid lists, city data and craftsman levels, and turns grouped mark
 * data into map markers. Marker icons are loaded with Glide into throwaway ImageViews, and each
 * finished view is turned into a bitmap for every marker in its group through LocationMapHelper.
 * The helper is created only in createModel, so bindMap, clearMarkers, removeMarkers and marker
 * adding depend on that having run first; only setZoom checks for null. Subscriptions are handed
 * to addDisposable, and the dialog and glideTargets fields carry state between calls.
 */
package com.jalrelor.people.homepage.home.activity.mapdetail;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.utils.DataCachePrefs;
import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.common.utils.JsonDateTextUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.authentication.bean.HouseKeepingDetailBean;
import com.jalrelor.people.been.SystemConfigBean;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.people.common.utils.SystemConfigHelper;
import com.jalrelor.people.homepage.home.LocationMapHelper;
import com.jalrelor.people.homepage.home.activity.bean.CraftsManLevelBean;
import com.jalrelor.people.homepage.home.activity.bean.MachineMapDetailBean;
import com.jalrelor.people.homepage.machine.bean.MachineRecycleBeen;
import com.jalrelor.people.homepage.machine.bean.MarkBeans;
import com.jalrelor.people.homepage.search.machinedetail.bean.MachineDetailsBean;
import com.jalrelor.people.homepage.search.materialsdetails.bean.NewShopDetailBean;
import com.jalrelor.people.homepage.search.workerdetail.bean.NewWorkDetailBean;
import com.jalrelor.people.paidlist.bean.BaseListBean;
import com.jalrelor.people.paidlist.bean.PaidListBean;
import imageurl.ImageUrls;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapDetailPresenter extends BasePresenter<MapDetailContract.MapDetailView, MapDetailContract.MapDetailModel> implements MapDetailContract.MapDetailPresenter {
    private static final String TAG = "MapDetailPresenter";
    /**
     * Marker helper shared by all marker methods and by bindMap; assigned in createModel and
     * otherwise null.
     */
    private LocationMapHelper markerManager;
    /**
     * Detail dialog shared by the worker, shop and housekeeping loads, so at most one of them is
     * shown at a time.
     */
    Dialog dialog;
    /**
     * Glide targets for icon loads started by downloadAndShowMark; refreshMarks clears them and
     * empties the list when it starts a fresh set of marks.
     */
    List<SimpleTarget> glideTargets = new ArrayList<>();

    /**
     * 下载并显示一个mark
     *
     * @param markDataBeans mark点
     */
    private void downloadAndShowMark(List<MarkBeans.MarkDataBean> markDataBeans, String url) {
        // A null or empty group starts no image load and records no target.
        if (markDataBeans == null || markDataBeans.size() <= 0) {
            return;
        }

        // Goes on when the context is not an Activity, or when it is an Activity that is not
        // destroyed; only a destroyed Activity is skipped.
        if (!(getContext() instanceof Activity) ||
                !((Activity) getContext()).isDestroyed()) {//检查activity是否存在

            LogUtils.logInfo(TAG, "downloadAndShowMark==");
            // Each group gets its own ImageView, so one downloaded icon is shared by all markers
            // of that group and not by other groups.
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            // The full URL is the base chosen by ImageUrls for this url with url appended. Markers
            // are added only inside the callback, so they appear after this method has returned.
            SimpleTarget target = GlideUtils.loadImageWithCallback(getContext(), ImageUrls.getBaseUrl(url) + url, imageView, 32, 18, () -> {
                addMarkers(imageView, markDataBeans);
            });
            // Kept so a later refreshMarks with isSeekByRefresh can clear this load.
            glideTargets.add(target);
        }
    }

    /**
     * The list is raw, and each element is cast to MarkBeans.MarkDataBean, so any other element
     * type throws ClassCastException.
     */
    private void addMarkers(ImageView imageView, List list) {
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(imageView);
        // Fallback chain for the icon: the loaded view first, then the same view set to the
        // default mipmap, then the default mipmap read straight from resources.
        if (bitmapDescriptor == null) {//如果使用默认的，不为空必定显示成功
            imageView.setImageResource(R.mipmap.icon_mark_default);
            bitmapDescriptor = BitmapDescriptorFactory.fromView(imageView);
            if (bitmapDescriptor == null) {//兜底
                bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_mark_default);
            }
        }
        // If all three attempts give null, the group adds no markers and reports nothing.
        if (bitmapDescriptor != null) {
            int size = list.size();

            for (int i = 0; i < size; i++) {
                MarkBeans.MarkDataBean markDataBean = (MarkBeans.MarkDataBean) list.get(i);
                // LatLng takes latitude first, then longitude.
                LatLng latLng = new LatLng(markDataBean.getLat(), markDataBean.getLon());
                MarkerOptions options = new MarkerOptions().position(latLng).icon(bitmapDescriptor).draggable(false);
                // The bean is passed along with the options, so the marker helper receives the
                // source data for each marker.
                markerManager.addTaggedMarker(options, markDataBean);
            }
        }
    }

    /**
     * Logs, then hands off to loadMachinesByFilter; pageSize is passed on as that method's page
     * argument.
     */
    @Override
    public void loadMachinesNearby(Map<String, Object> map, boolean showLoading, int pageSize) {
        LogUtils.logInfo(TAG, "searchMaterialsShopList==" + map + "==showLoading==" + showLoading);
        loadMachinesByFilter(map, showLoading, pageSize);
    }

    @Override
    protected MapDetailRepository createModel() {
        // The marker helper is created here, next to the model, so it exists as soon as the model
        // does.
        markerManager = new LocationMapHelper(); // 初始化LocationMapHelper
        return new MapDetailRepository();
    }

    @Override
    public void loadMachinesByFilter(Map<String, Object> map, boolean showLoading, int page) {
        LogUtils.logInfo(TAG, "searchNewMaterialsShopList==" + map + "==showLoading==" + showLoading);
        // The loading box is shown only on request, but both callbacks below call dismissLoading
        // either way.
        if (showLoading) {
            // 显示加载框
            getView().showLoading();
        }
        // Every machine-list query in this presenter uses the same observer shape: register the
        // disposable, dismiss loading, then show the data with the page on success, or show the
        // message through showCityName.
        getModel().queryMachineMapByCondition(map).subscribe(new DefaultApiObserver<BaseResp<MachineMapDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFailure(ApiException e) {
                // The base failure handling runs before the view is updated.
                super.onFailure(e);
                getView().dismissLoading();
                getView().showCityName(e.msg);
            }

            @Override
            public void onNext(BaseResp<MachineMapDetailBean> data) {
                getView().dismissLoading();
                if (isSuccess(data)) {
                    // The page number goes back to the view with the data, so the view can tell
                    // which page this result belongs to.
                    getView().showMachineMapDetail(data.data, page);
                } else {
                    getView().showCityName(data.msg);
                }
            }

        });
    }

    /**
     * Passes the given value to setMarkerRotation; does nothing while the helper is not yet
     * created.
     */
    public void setZoom(float v) {
        if (markerManager != null) {
            markerManager.setMarkerRotation(v);
        }
    }

    /**
     * With isSeekByRefresh true, pending icon loads are cleared and existing markers removed
     * before new ones are added; with false, new marks are added on top. Each MarkBeans group
     * starts one image load, so three groups give three loads and three new targets. A null data
     * list throws.
     */
    public void refreshMarks(List<MarkBeans> data, boolean isSeekByRefresh) {

        if (isSeekByRefresh) {
            // Pending targets are cleared through GlideUtils, and the list is then emptied so it
            // tracks only loads started after this refresh.
            for (int i = 0; i < glideTargets.size(); i++) {
                SimpleTarget target = glideTargets.get(i);
                GlideUtils.clearTarget(getContext(), target);
            }
            glideTargets.clear();
            clearMarkers();
        }

        // Each group uses its own image URL from getImg for all of its marks.
        for (int i = 0; i < data.size(); i++) {
            MarkBeans markBeans = data.get(i);
            String imageUrl = markBeans.getImg();
            downloadAndShowMark(markBeans.getMarkData(), imageUrl);
        }
    }

    @Override
    public void loadMachineDetail(long mapOrderId, double longitude, double latitude) {
        LogUtils.logInfo(TAG, "getMachineDetail==machineId==" + mapOrderId + "==lon==" + longitude + "==lat==" + latitude);
        getModel().getMachineDetails(mapOrderId, longitude, latitude).subscribe(new DefaultApiObserver<BaseResp<MachineDetailsBean>>() {
            @Override
            public void onFailure(ApiException e) {
                // Shows the server message, or a fixed fallback text when that message is empty.
                ToastUtils.showGrayIfNotEmpty(TextUtils.isEmpty(e.msg) ? "查询机械详请失败" : e.msg);
                getView().dismissLoading();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(BaseResp<MachineDetailsBean> data) {
                getView().dismissLoading();
                // A success code with null data counts as a failure here and shows the toast.
                if (isSuccess(data) && data.data != null) {
                    getView().showMachineDetail(data.data, latitude, longitude);
                } else {
                    ToastUtils.showGrayIfNotEmpty(TextUtils.isEmpty(data.msg) ? "查询机械详请失败" : data.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }

    @Override
    public void loadPaidList(int mapId, int mapTypeId, int index, double longitude, double latitude, int cityId, int page) {
        getModel().getPaidList(mapId, mapTypeId, index, longitude, latitude, cityId, page)
                .subscribe(new DefaultApiObserver<BaseResp<BaseListBean<PaidListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp<BaseListBean<PaidListBean>> data) {
                        if (isSuccessWithData(data)) {
                            getView().showPaidList(data.data.getList(), data.data.isIsLastPage());
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        e.printStackTrace();
                    }

                });
    }

    @Override
    public void loadWorkerDetailWithAddress(long craftsmanId, long mapId, double longitude, double latitude, String address) {
        LogUtils.logInfo(TAG, "getMachineDetail==machineId==" + mapId + "==lon==" + longitude + "==lat==" + latitude + "==craftsmanId==" + craftsmanId);
        getModel().getWorkerDetailByLocation(craftsmanId, longitude, latitude).subscribe(new DefaultApiObserver<BaseResp<NewWorkDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFailure(ApiException e) {
                LogUtils.logError(e.getMessage());
                getView().dismissLoading();
            }

            @Override
            public void onNext(BaseResp<NewWorkDetailBean> dto) {
                getView().dismissLoading();
                if (isSuccessWithData(dto)) {
                    // A new dialog is built only when none exists or the current one is not
                    // showing; while one is visible the result is dropped.
                    if (dialog == null || !dialog.isShowing()) {
                        dialog = DialogUtils.createMapWorkerDialog(getContext(), dto.data, address, latitude, longitude);
                        dialog.show();
                    }
                }
            }
        });
    }

    /**
     * Logs, then hands off to loadMachinesByCommend; type is passed on as that method's page
     * argument.
     */
    @Override
    public void loadMachinesByGrade(Map<String, Object> map, boolean showLoading, int type) {
        LogUtils.logInfo(TAG, "getSearchNearWorkList==" + map + "==showLoading==" + showLoading);
        this.loadMachinesByCommend(map, showLoading, type);
    }

    @Override
    public void loadShopDetail(long id, double longitude, double latitude) {
        LogUtils.logInfo(TAG, "getMachineDetail==id==" + id);
        getModel().getShopDetail(id, longitude, latitude).subscribe(new DefaultApiObserver<BaseResp<NewShopDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Calls the base onSubscribe before registering the disposable.
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResp<NewShopDetailBean> data) {
                if (isSuccessWithData(data)) {
                    if (dialog == null || !dialog.isShowing()) {
                        dialog = DialogUtils.createMapShopDialog(getContext(), data.data, longitude, latitude);
                        dialog.show();
                    }
                } else {
                    ToastUtils.showGrayIfNotEmpty(data.msg);
                }
                getView().dismissLoading();
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().dismissLoading();
            }
        });
    }

    @Override
    public void loadMachinesByPrice(Map<String, Object> params, boolean showLoading, int page) {
        LogUtils.logInfo(TAG, "getNewSearchMachineList==map==" + params);
        if (showLoading) {
            getView().showLoading();
        }
        getModel().queryMachineMapFilter(params).subscribe(new DefaultApiObserver<BaseResp<MachineMapDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().dismissLoading();
                getView().showCityName(e.msg);
            }

            @Override
            public void onNext(BaseResp<MachineMapDetailBean> dto) {
                getView().dismissLoading();
                // Unlike the other list queries, this one also requires non-null data before
                // showing it.
                if (isSuccess(dto) && dto != null && dto.data != null) {
                    getView().showMachineMapDetail(dto.data, page);
                } else {
                    getView().showCityName(dto.msg);
                }
            }
        });
    }

    @Override
    public void loadMachinesByDistance(Map<String, Object> params, boolean showLoading, int page) {
        if (showLoading) {
            getView().showLoading();
        }
        getModel().queryMachineMapNearby(params).subscribe(new DefaultApiObserver<BaseResp<MachineMapDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().dismissLoading();
                getView().showCityName(e.msg);
            }

            @Override
            public void onNext(BaseResp<MachineMapDetailBean> dto) {
                getView().dismissLoading();
                if (isSuccess(dto)) {
                    getView().showMachineMapDetail(dto.data, page);
                } else {
                    getView().showCityName(dto.msg);
                }
            }
        });
    }

    @Override
    public void loadHouseKeepingDetail(long id) {
        getModel().getHouseKeepingDetail(id).subscribe(new DefaultApiObserver<BaseResp<HouseKeepingDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFailure(ApiException e) {
                LogUtils.logError(e.getMessage());
                getView().dismissLoading();
            }

            @Override
            public void onNext(BaseResp<HouseKeepingDetailBean> data) {
                getView().dismissLoading();
                if (isSuccessWithData(data)) {
                    if (dialog == null || !dialog.isShowing()) {
                        dialog = DialogUtils.createHouseKeepingShopDialog(getContext(), data.data);
                        dialog.show();
                    }
                }
            }
        });
    }

    @Override
    public void loadSystemConfig() {
        getModel().getSystemConfig().subscribe(new DefaultApiObserver<BaseResp<SystemConfigBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResp<SystemConfigBean> response) {
                if (isSuccessWithData(response)) {
                    //保存接口返回的系统配置信息
                    SystemConfigHelper.applySystemConfig(response.data);
                }
            }

            @Override
            public void onFailure(ApiException e) {
                LogUtils.logError(" e " + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void release() {
        try {
            // 获取缓存的数据
            String cachedData = DataCachePrefs.getInstance().getString("CACHE_MACHINE_TYPE_LIST");

            if (!TextUtils.isEmpty(cachedData)) {
                // 解析缓存的数据
                List<MachineRecycleBeen> machineRecycleBeenList = JsonDateTextUtils.parseJsonArray(cachedData, MachineRecycleBeen.class);

                if (machineRecycleBeenList != null && !machineRecycleBeenList.isEmpty()) {
                    // 显示解析后的数据
                    getView().showRecycleMachines(machineRecycleBeenList);
                }
            }
        } catch (Exception e) {
            // 捕获异常并处理
            e.printStackTrace();
        }
    }

    @Override
    public void loadCityName(String phone) {
        getModel().queryCityName(phone).subscribe(new DefaultApiObserver<BaseResp<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFailure(ApiException e) {
                e.printStackTrace();
                getView().onError(e.msg);
            }

            @Override
            public void onNext(BaseResp<String> data) {
                if (isSuccess(data)) {
                    if (TextUtils.isEmpty(data.data)) {
                        getView().onError("手机号获取失败，请稍后再试！");
                    } else {
                        getView().showError(data.data);
                    }
                } else {
                    getView().onError(data.msg);
                }
            }

        });
    }

    @Override
    public void loadMachinesByCommend(Map<String, Object> map, boolean showLoading, int i) {
        LogUtils.logInfo(TAG, "getNewSearchNearWorkList==" + map + "==showLoading==" + showLoading);
        if (showLoading) {
            // 显示加载框
            getView().showLoading();
        }
        getModel().queryMachineMapAll(map).subscribe(new DefaultApiObserver<BaseResp<MachineMapDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().dismissLoading();
                getView().showCityName(e.msg);
            }

            @Override
            public void onNext(BaseResp<MachineMapDetailBean> machineMapDetailBeanBaseResp) {
                getView().dismissLoading();
                if (isSuccess(machineMapDetailBeanBaseResp)) {
                    getView().showMachineMapDetail(machineMapDetailBeanBaseResp.data, i);
                } else {
                    getView().showCityName(machineMapDetailBeanBaseResp.msg);
                }
            }
        });
    }

    @Override
    public void loadCraftsManLevels(long id) {
        getModel().getCraftsManLevels(id).subscribe(new DefaultApiObserver<BaseResp<List<CraftsManLevelBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().showToast(e.msg);
            }

            @Override
            public void onNext(BaseResp<List<CraftsManLevelBean>> data) {
                if (isSuccess(data)) {
                    getView().showCraftsManLevels(data.data);
                } else {
                    getView().showToast(data.msg);
                }
            }

        });
    }

    /**
     * Delegates to resetMarkers on the helper, and throws if createModel has not run yet.
     */
    public void clearMarkers() {
        markerManager.resetMarkers();
    }

    /**
     * Delegates to bringMarkerToTop on the helper.
     */
    public void removeMarkers() {
        markerManager.bringMarkerToTop();

    }

    @Override
    public void bindMap(AMap map) {
        markerManager.setupMyLocation(map, false);
    }
}
