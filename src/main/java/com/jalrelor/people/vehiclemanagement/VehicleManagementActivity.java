/*
 * Shows a paged list of vehicle records and puts the first record of each loaded page on an AMap
 * map with its fence circle. Each row links to a track playback or fence screen. The launch extras
 * injected in initView decide the query: type 1 calls loadVehicleDetail, and any other value calls
 * loadOrderVehicleDetail with orderId. Presenter results arrive in onLoadSuccess, which replaces
 * the list on page 1, appends otherwise, and stores nextPage and isLastPage for load-more. The
 * TextureMapView is passed each activity lifecycle call (create, resume, pause, save, destroy).
 */
package com.jalrelor.people.vehiclemanagement;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.common.utils.AppSystemPrefs;
import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.common.utils.LogUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.vehiclemanagement.adapter.VehicleInfoAdapter;
import com.jalrelor.people.vehiclemanagement.alarmstatistics.AlarmStatisticsContract;
import com.jalrelor.people.vehiclemanagement.alarmstatistics.AlarmStatisticsPresenter;
import com.jalrelor.people.vehiclemanagement.vehiclemanagementbean.VehicleDetailBean;
import com.jalrelor.people.vehiclemanagement.vehiclemanagementbean.VehicleManageEventBean;
import com.evrirex.arouter.ArouterNavigator;
import com.elleren.view.animation.ViewAnimator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 车辆管理
 */
@Route(path = "/vehiclemanagement/VehicleManagementActivity")
public class VehicleManagementActivity extends BaseStateBarActivity<AlarmStatisticsPresenter>
        implements AlarmStatisticsContract.AlarmStatisticsView {
    @BindView(R.id.finish_icon)
    ImageView finishIcon;
    @BindView(R.id.alarm_statistics)
    TextView alarmStatistics;
    @BindView(R.id.engineer_header_title)
    RelativeLayout engineerHeaderTitle;
    @BindView(R.id.map)
    TextureMapView map;
    @BindView(R.id.vehicle_manager_refresh)
    SmartRefreshLayout vehicleManagerRefresh;
    @BindView(R.id.engineering_fragment_recycle)
    RecyclerView engineeringFragmentRecycle;

    @Autowired
    long machineId;
    @Autowired
    //订单id
    long orderId;
    @Autowired
    //平台id
    long platformId;
    @Autowired
    //创建者id
    long createdUser;
    @Autowired
    //页码
    int pageNum;
    /**
     * 1 selects the vehicle detail query; every other value, including the default 0, selects the
     * order query.
     */
    @Autowired
    int type;
    @Autowired
    String realName;
    /**
     * Both values are overwritten by each response in onLoadSuccess and read by the load-more
     * listener.
     */
    int nextPage = 1;
    boolean isLastPage = false;

    private AMap aMap;
    private List<VehicleDetailBean.ListBean> vehicleList = new ArrayList<>();
    private VehicleInfoAdapter adapter;
    /**
     * The latest vehicle passed to showVehicleOnMap, used to drop marker callbacks that finish for
     * an earlier vehicle.
     */
    private VehicleDetailBean.ListBean shownVehicle;

    @Override
    protected boolean isStatusBar() {
        return true;
    }

    /**
     * Injection runs first so type, pageNum and the ids hold the extras before any request below
     * reads them.
     */
    @Override
    protected void initView() {
        //注入ARouter参数
        ARouter.getInstance().inject(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        adapter = new VehicleInfoAdapter(vehicleList, getContext());
        engineeringFragmentRecycle.setAdapter(adapter);
        engineeringFragmentRecycle.setLayoutManager(manager);
        // Without an AMap the activity closes before initMap and before any request, so no later
        // code reaches a null aMap from this path.
        if (map.getMap() == null) {
            ToastUtils.show("地图加载失败，请重试");
            finish();
            return;
        }
        initMap();
        // Pull-down refresh is off; page 1 is reloaded only by retry or by a
        // VehicleManageEventBean.
        vehicleManagerRefresh.setEnableRefresh(false);
        vehicleManagerRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //上拉加载下一页
                if (!isLastPage) {
                    // Load-more requests nextPage from the last response, not the pageNum extra.
                    if (type==1) {
                        mPresenter.loadVehicleDetail(nextPage, machineId,
                                platformId, createdUser, type);
                    }else {
                        mPresenter.loadOrderVehicleDetail(orderId, nextPage, machineId,
                                platformId, createdUser, type);
                    }

                } else {
                    // Once the last page is known, the footer shows no-more-data and no request is
                    // made.
                    vehicleManagerRefresh.finishLoadMoreWithNoMoreData();
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    case R.id.track_playback://轨迹回放

                        // Track playback receives the row's time and gpsId.
                        bundle.putString("time", vehicleList.get(position).getTime());
                        bundle.putString("gpsId", vehicleList.get(position).getGpsId());
                        ArouterNavigator.navigate(getContext(), "/vehiclemanagement/TrackPlaybackActivity", bundle);
                        LogUtils.logDebug("onItemChildClick     track_playback");
                        break;
                    case R.id.video_surveillance://视频监控

                        ToastUtils.show("您还未安装监控设备");

                        break;
                    case R.id.electronic_fence://电子围栏
                        LogUtils.logDebug("onItemChildClick     electron");
                        // Each fence axis falls back to the vehicle position separately when its
                        // enclosure value is exactly 0.0, e.g. enclosureLat 0.0 with enclosureLon
                        // 116.4 sends basisLat together with 116.4.
                        bundle.putDouble("lat", 0.0 == vehicleList.get(position).getEnclosureLat() ? vehicleList.get(position).getBasisLat() : vehicleList.get(position).getEnclosureLat());
                        bundle.putDouble("lon", 0.0 == vehicleList.get(position).getEnclosureLon() ? vehicleList.get(position).getBasisLon() : vehicleList.get(position).getEnclosureLon());
                        int fenceRadius = vehicleList.get(position).getFenceRadius();
                        // A radius of 0 becomes 5000 only for the fence screen; drawFence on this
                        // map uses the raw radius.
                        if (fenceRadius == 0) {
                            fenceRadius = 5000;

                        }
                        bundle.putInt("radius", fenceRadius);
                        bundle.putString("gpsId", vehicleList.get(position).getGpsId());
                        bundle.putString("enclosureAddress", vehicleList.get(position).getEnclosureAddress());

                        ArouterNavigator.navigate(getContext(), "/vehiclemanagement/ElectronicFenceActivity", bundle);
                        break;

                    default:
                        break;
                }

            }
        });
        // Nothing is requested when logged out, so the list stays empty.
        if (LoginUtils.isLoggedIn()) {
            showLoading();
            if (type==1) {
                // The first load asks for the pageNum extra, which is 0 if that extra was not
                // passed.
                mPresenter.loadVehicleDetail(pageNum, machineId, platformId, createdUser, type);
            }else {
                mPresenter.loadOrderVehicleDetail(orderId, pageNum, machineId, platformId, createdUser, type);
            }
        }
    }

    @Override
    protected boolean regEvent() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vehicle_manager;
    }

    @Override
    protected void onRetryData() {
        // Retry repeats the initial request with the same pageNum.
        super.onRetryData();
        if (type==1) {
            mPresenter.loadVehicleDetail(pageNum, machineId, platformId, createdUser, type);
        }else {
            mPresenter.loadOrderVehicleDetail(orderId, pageNum, machineId, platformId, createdUser, type);
        }
    }

    @Override
    protected AlarmStatisticsPresenter createPresenter() {
        return new AlarmStatisticsPresenter();
    }

    public void initMap() {

        // Zoom buttons, rotation and tilt gestures are all disabled; the camera is set only by
        // showVehicleOnMap.
        aMap = map.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        // 设置地图是否可以倾斜的 不需要倾斜效果
        uiSettings.setTiltGesturesEnabled(false);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Relies on super.onCreate having bound map, since it is dereferenced right after.
        super.onCreate(savedInstanceState);
        // 使用父类保存的状态Bundle
        map.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        // Overlays are cleared and aMap dropped before the map view itself is destroyed.
        if (aMap != null) {
            aMap.clear();
            aMap = null;
        }
        if (map != null) {
            if (map.getMap() != null) {
                map.getMap().clear();
            }
            map.onDestroy();

        }
        super.onDestroy();
    }


    /**
     * Reloads page 1 on the main thread, so onLoadSuccess replaces the list; no loading indicator
     * is shown for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VehicleManageEventBean eventBean) {
        if (LoginUtils.isLoggedIn()) {
            if (type==1) {
                mPresenter.loadVehicleDetail(1, machineId,
                        platformId, createdUser, type);
            }else {
                mPresenter.loadOrderVehicleDetail(orderId, 1, machineId,
                        platformId, createdUser, type);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        map.onResume();
        // On API levels below 23 the map view is additionally refreshed through ViewAnimator after
        // resuming.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            ViewAnimator.refresh(this, map);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        map.onSaveInstanceState(outState);


    }

    @Override
    public void onLoadSuccess(VehicleDetailBean vehicleDetailBean, int pageNum) {
        showNetLoadSuccess();
        dismissLoading();

        // Page 1 replaces the list; any other page is appended, so results from concurrent
        // requests arrive in response order.
        if (pageNum == 1) {
            vehicleList.clear();

        }
        for (VehicleDetailBean.ListBean bean : vehicleDetailBean.getList()) {
            // isNow 1 gives item type 1; any other value gives 2.
            if (bean.getIsNow() == 1) {
                bean.setType(1);
            } else {
                bean.setType(2);

            }
            vehicleList.add(bean);
        }
        adapter.notifyDataSetChanged();
        // The map follows the first vehicle of the page just loaded, so loading page 2 moves the
        // map to page 2's first item.
        if (vehicleDetailBean != null && vehicleDetailBean.getList().size() > 0) {
            showVehicleOnMap(vehicleDetailBean.getList().get(0));
        }
        vehicleManagerRefresh.finishRefresh();
        // These response values drive the next load-more; nextPage is used as given, without
        // checking it against the current page.
        isLastPage = vehicleDetailBean.isIsLastPage();
        nextPage = vehicleDetailBean.getNextPage();
        // Clears an earlier no-more-data state, e.g. after a page-1 reload triggered by an event.
        if (!isLastPage) {
            vehicleManagerRefresh.resetNoMoreData();
        }
        vehicleManagerRefresh.finishLoadMore();

    }

    @Override
    public void showEmpty(boolean isEmpty) {
        // An empty result hides the map, the list and the retry button; a non-empty one only shows
        // the map and list again.
        if (isEmpty) {
            setRetryBtnVisibility(View.GONE);
            showEmptyOrErrorView(getString(R.string.no_data_text), R.mipmap.basic_no_data_image);
            map.setVisibility(View.GONE);
            engineeringFragmentRecycle.setVisibility(View.GONE);

        } else {
            map.setVisibility(View.VISIBLE);
            engineeringFragmentRecycle.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.alarm_statistics, R.id.finish_icon})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.alarm_statistics://这里是车辆报警统计

                Bundle bundle = new Bundle();
                // The alarm statistics screen receives only machineId.
                bundle.putLong("machineId", machineId);
                ArouterNavigator.navigate(this, "/vehiclemanagement/AlarmStatisticsActivity", bundle);
                break;
            case R.id.finish_icon:
                finish();
                break;


            default:
                break;

        }

    }

    /*显示车辆定位坐标*/
    public void showVehicleOnMap(VehicleDetailBean.ListBean vehicleBean) {
        // Clearing removes the previous marker and fence circle before the new vehicle's overlays
        // are added.
        aMap.clear();
        shownVehicle = vehicleBean;
        // The marker layout is inflated without a parent and later turned into a bitmap icon.
        ImageView marker = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.gao_de_mark_layout, null);
        GlideUtils.loadImageWithCallback(getContext(),
                "http://image.example/" + vehicleBean.getIocPath(), marker, 35, 20, new GlideUtils.FinishCallback() {
                    @Override
                    public void onFinish() {
                        // If another vehicle was shown before this image finished, its marker is
                        // skipped so only the current vehicle gets one.
                        if (vehicleBean != shownVehicle) {
                            return;
                        }
                        MarkerOptions markerOption = new MarkerOptions()
                                .position(new LatLng(vehicleBean.getBasisLat(), vehicleBean.getBasisLon()))
                                .icon(BitmapDescriptorFactory.fromView(marker))
                                .draggable(false).anchor(0.5f, 0.5f);
                        aMap.addMarker(markerOption);
                    }
                });
        // The fence is drawn at once, while the marker waits for its image to load.
        drawFence(vehicleBean);
        if (aMap != null) {
            // The zoom level comes from stored preferences, 11 by default, with tilt and bearing
            // set to 0.
            int MAP_ZOOM_MACHINE_SIZE = AppSystemPrefs.getInstance().getIntOrDefault("MAP_ZOOM_MACHINE_SIZE", 11);
            aMap.
                    moveCamera(CameraUpdateFactory.
                            newCameraPosition(new CameraPosition(new LatLng(vehicleBean.getBasisLat(), vehicleBean.getBasisLon()), MAP_ZOOM_MACHINE_SIZE, 0, 0)));
        }
    }


    @Override
    public void onError(String error) {
        super.onError(error);
        dismissLoading();
        // This one exact message shows the empty view without retry; every other error shows the
        // error view with retry.
        if (error.equals("GPS设备异常，请联系客服调试")) {
            showEmptyOrErrorView(error, R.mipmap.basic_no_data_image);
            setRetryBtnVisibility(View.GONE);
        } else {
            setRetryBtnVisibility(View.VISIBLE);
            showErrorView(error);
        }

    }

    // 绘制电子围兰
    public void drawFence(VehicleDetailBean.ListBean bean) {

        // Skips the fence whenever latitude equals longitude, which covers an unset fence at 0.0,
        // 0.0.
        if (bean.getEnclosureLat() == bean.getEnclosureLon()) return;
        //在地图上添加圆
        aMap.addCircle(new CircleOptions().
                center(new LatLng(bean.getEnclosureLat(), bean.getEnclosureLon())).
                radius(bean.getFenceRadius()).strokeColor(Color.parseColor("#0099ff")).strokeWidth(5));

    }
}
