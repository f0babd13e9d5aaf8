/*
 * Shows one vehicle's driving track for a single day on an AMap view, with start and end
 * addresses, top speed, engine-off count and time span. onCreate injects the date and device id,
 * widens the date to a full-day range and asks the presenter for history. The presenter reports
 * back through showLocationHistory, drawTrack, showNoData or showMessage. The point list is kept
 * in a static field, so it outlives this instance until the close icon or back press clears it.
 * The map view's lifecycle methods are forwarded from the matching activity callbacks.
 */
package com.jalrelor.people.vehiclemanagement.trackplayback;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.utils.AppSystemPrefs;
import com.jalrelor.people.R;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.vehiclemanagement.alarmstatistics.AlarmStatisticsContract;
import com.jalrelor.people.vehiclemanagement.alarmstatistics.AlarmStatisticsPresenter;
import com.jalrelor.people.vehiclemanagement.vehiclemanagementbean.LocationGpsHistoryBean;
import com.evrirex.arouter.ArouterNavigator;
import com.elleren.view.animation.ViewAnimator;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.evrirex.custom.NetLoadView;

/**
 * 历史轨迹
 */
@Route(path = "/vehiclemanagement/TrackPlaybackActivity")
public class TrackPlaybackActivity extends BaseStateBarActivity<AlarmStatisticsPresenter> implements AlarmStatisticsContract.AlarmStatisticsView {

    @BindView(R.id.finish_icon)
    ImageView finishIcon;
    @BindView(R.id.engineer_header_title)
    RelativeLayout engineerHeaderTitle;
    @BindView(R.id.track_satus_linear)
    LinearLayout trackStatusLinear;
    @BindView(R.id.start_end_layout)
    LinearLayout startEndLayout;
    @BindView(R.id.map)
    TextureMapView map;

    /**
     * Taken from the map view in initMap; drawTrack returns early while it is null, which is also
     * the case after onDestroy.
     */
    private AMap aMap;

    @BindView(R.id.track_start_play)
    ImageView track_start_play;
    /**
     * Arrives as a bare date; onCreate appends " 00:00:00", so afterwards it holds the start of
     * the day.
     */
    @Autowired
    String startTime;
    @Autowired
    String gpsId;
    /**
     * Stops a second replay screen from being opened by repeated taps; onResume resets it, so
     * returning here allows another replay.
     */
    private boolean replayStarted  = false;  // 轨迹回放是否已启动
    /**
     * Replaced by each history result, and set to null when the user leaves via the close icon or
     * back.
     */
    public static ArrayList<LocationGpsHistoryBean.ListBean> trackPoints; // 回放所需要的点数据
    /**
     * Stays empty unless both extras were supplied, in which case onCreate sets it to the date
     * plus " 23:59:59".
     */
    String endTime = "";

    @BindView(R.id.start_address)
    TextView startAddress;  // 起点地址
    @BindView(R.id.end_address)
    TextView endAddress;    // 终点地址
    @BindView(R.id.maxi_speed)
    TextView maxiSpeed;     // 最大码速
    @BindView(R.id.stalling_frequency)
    TextView  stallingFrequency;  // 熄火次数
    @BindView(R.id.time_interval)
    TextView timeInterval;        // 时间间隔
    @BindView(R.id.track_record)
    TextView trackRecord;         // 轨迹记录
    @BindView(R.id.mNetLoadView)
    NetLoadView mNetLoadView;


    @Override
    protected void initView() {
        finishIcon = findViewById(R.id.finish_icon);
        // Clears the static point list before closing, because that list is not released with the
        // activity.
        finishIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (trackPoints != null) {
                    trackPoints.clear();
                    trackPoints = null;
                }
                finish();
            }
        });
        initMap();
    }

    @Override
    protected void onRetryData() {
        super.onRetryData();
        // 获取历史轨迹数据
        mPresenter.getTrackHistory(startTime,endTime,gpsId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_track_playback;
    }

    /**
     * 初始化高德地图
     */
    public void initMap() {
        aMap = map.getMap();
        // Without a map object nothing on this screen can be drawn, so the user is told and the
        // screen closes.
        if (null == aMap) {
            ToastUtils.show("地图加载失败，请重试");
            finish();
            return;
        }
        UiSettings uiSettings = aMap.getUiSettings();
        // Hides the zoom buttons and turns off rotate and tilt gestures, keeping the track view
        // flat and unrotated.
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
    }

    @Override
    public void showLocationHistory(LocationGpsHistoryBean bean) {
        showNetLoadSuccess();
        trackPoints = bean.getGpsHistoryList();
        // Concatenating an empty string turns the value into text, so the text overload of setText
        // is used whatever the value's type.
        maxiSpeed.setText(bean.getMaxiSpeed() + "");
        // The address row is shown only if the list has points and both the first and last point
        // carry an address. With a single point, that same address fills both fields.
        if (trackPoints != null && !trackPoints.isEmpty()
                && trackPoints.get(trackPoints.size() - 1).getAddress() != null
                && trackPoints.get(0).getAddress() != null ) {
            startEndLayout.setVisibility(View.VISIBLE);
            startAddress.setText(trackPoints.get(0).getAddress());
            endAddress.setText(trackPoints.get(trackPoints.size() - 1).getAddress());
        } else {
            startEndLayout.setVisibility(View.GONE);
        }

        stallingFrequency.setText("熄火" + bean.getExtinctionTimes() + "次");
        timeInterval.setText(bean.getShowTime());
    }

    @Override
    public void showNoData(boolean isNoData) {
        // Only a true argument changes the screen; the retry button is hidden because retrying
        // cannot produce data.
        if (isNoData) {
            mNetLoadView.setRetryBtnVisibility(View.GONE);
            showEmptyOrErrorView(getString(R.string.no_data_text), R.mipmap.basic_no_data_image);
        }
    }

    /**
     * 绘制轨迹
     *
     * @param latLngList  经纬度数据
     */
    @Override
    public void drawTrack(List<LatLng> latLngList) {

        if (aMap == null) {
            return;
        }
        // Draws the whole list as one 10-pixel blue polyline before the markers are added.
        aMap.addPolyline(new PolylineOptions()
                .addAll(latLngList)
                .width(10)        // 线宽
                .color(Color.parseColor("#0099ff"))); // 线的颜色
        // An empty list makes get(0) throw; that exception is caught here, leaving only the
        // polyline and no markers. A one-point list gets both markers on the same spot.
        try {
            addTrackMarker(latLngList.get(0), true);  // 轨迹开始点标记
            addTrackMarker(latLngList.get(latLngList.size() - 1), false); // 轨迹结束点
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the shared point list just as the close icon does, so a later visit starts
        // without stale points.
        if (trackPoints != null) {
            trackPoints.clear();
            trackPoints = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first so startTime and gpsId are set before they are read below.
        // Binding then assigns the views, including the map, before map.onCreate is called.
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        map.onCreate(savedInstanceState);
        if (startTime != null && gpsId != null ) {
            // The end is built before the start is changed. For a date D, this gives "D 23:59:59"
            // and "D 00:00:00"; in the other order the end would become "D 00:00:00 23:59:59".
            endTime = startTime + " 23:59:59";
            startTime += " 00:00:00";
            // No request is sent without a login; the user is asked to log in and the screen
            // closes.
            if (LoginUtils.isLoggedIn()) {
                showNetLoading();
                mPresenter.getTrackHistory(startTime,endTime,gpsId);
            } else {
                ToastUtil.toastShortMessage("请登陆后重试");
                finish();
            }
        } else {
            // With either extra missing, no request is sent and the empty state is shown.
            showNoData(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Overlays and the custom renderer are removed before the map view is destroyed. aMap is
        // then nulled so any late drawTrack call returns early.
        if (map != null) {
          if (map.getMap() != null) {
              map.getMap().clear();
              map.getMap().setCustomRenderer(null);
          }
            map.onDestroy();
        }
        super.onDestroy();
        clearDisposable();
        if (null != aMap) {
            aMap.clear();
            aMap.setCustomRenderer(null);
            aMap = null;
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
        map.onResume();
        replayStarted = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below Android 6.0 (API 23), the map view is also passed to ViewAnimator.refresh on
            // every resume.
            ViewAnimator.refresh(this, map);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view stores its own state here, which map.onCreate receives back on recreation.
        map.onSaveInstanceState(outState);
    }

    @OnClick({R.id.finish_icon, R.id.track_start_play, R.id.track_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_icon:
                finish();
                break;
            case R.id.track_start_play:
                if (trackPoints == null) {
                    return;
                }
                // A replay needs at least two points; a single point counts as no track.
                if (trackPoints.size() > 1) { // 有轨迹
                    // 启动轨迹回放
                    if (replayStarted) {
                        return;
                    }
                    replayStarted = true;
                    // Opens the replay screen without extras.
                    ArouterNavigator.navigate(getContext(), "/vehiclemanagement/TrackReplayActivity");
                } else {
                    ToastUtils.show("没有轨迹");
                }
                break;
            case R.id.track_record:
                // 轨迹记录
                Bundle bundle = new Bundle();
                // Passes the widened start and end timestamps rather than the bare date, together
                // with the device id.
                bundle.putString("startTime", startTime);
                bundle.putString("endTime", endTime);
                bundle.putString("gpsId", gpsId);
                ArouterNavigator.navigate(getContext(), "/vehiclemanagement/TrackReCordActivity", bundle);
                break;
            default:
                break;
        }
    }

    @Override
    protected AlarmStatisticsPresenter createPresenter() {
        return new AlarmStatisticsPresenter();
    }

    /**
     * 添加轨迹的标记
     *
     * @param startPoint   标记的位置
     * @param isStartPoint 是否为开始点
     */
    public void addTrackMarker(LatLng startPoint, boolean isStartPoint) {

        // 创建MarkerOptions，设置位置和图标等后，添加MarkerOptions到Map中来添加Marker
        MarkerOptions markerOptions = null;
        if (isStartPoint) { // 开始点
            markerOptions = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.track_play_back_start))
                    .position(startPoint)
                    .draggable(false)
                    .anchor(0.5f, 0.5f); //设置Marker点的坐标归属点
        } else { // 结束点
            markerOptions = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.track_play_back_end))
                    .position(startPoint)
                    .draggable(false)
                    .anchor(0.5f, 0.5f);
        }

        aMap.addMarker(markerOptions);


        // Only the start marker moves the camera. It is centred on the first point with zoom from
        // prefs (11 if unset), tilt 0 and bearing 0.
        if (aMap != null && isStartPoint) {
            // 设置当前地图显示为详细地图的比例尺
            final int zoom = AppSystemPrefs.getInstance().getIntOrDefault("MAP_ZOOM_MACHINE_SIZE", 11);
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(  // 设定更改地图的镜头。这将相机移动到指定的位置，
                    startPoint, zoom, 0, 0)));
        }
    }

    @Override
    public void showMessage(String msg) {
        // Runs the base error handling and then replaces the content with an error view showing
        // the message.
        super.onError(msg);
        showErrorView(msg);
    }
}
