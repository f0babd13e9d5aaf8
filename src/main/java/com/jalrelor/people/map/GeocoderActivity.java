/*
 * Activity that shows one place on an AMap map, using the title, start time, city, address and
 * coordinates from the launching Intent. onCreate reads the extras and forwards the saved state to
 * the MapView. init then configures the map once, creates the geocoder and the progress dialog,
 * and moves the camera to the point with a marker. getInfoWindow builds the marker's info window
 * from the shared title, address and startTime fields, and a marker tap toggles that window.
 * getLatlon instead looks up a name asynchronously, and onGeocodeSearched moves to the first match
 * and adds a titled marker.
 */
package com.jalrelor.people.map;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jalrelor.common.base.BaseActionBarActivity;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.utils.DateUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.homepage.home.LocationMapHelper;

/**
 * 根据地名搜索地理坐标点显示在地图上
 */
@Route(path = "/map/GeocoderActivity")
public class GeocoderActivity extends BaseActionBarActivity implements
        GeocodeSearch.OnGeocodeSearchListener, View.OnClickListener,
        AMap.OnMarkerClickListener,
        AMap.InfoWindowAdapter {
    private GeocodeSearch geocodeSearch;
    private AMap aMap;
    private MapView mapView;
    private UiSettings uiSettings;
    private MyLocationStyle locationStyle;
    /**
     * Created blue (hue 240.0f) in init with no position. onGeocodeSearched later moves it and
     * then replaces this reference with a new marker.
     */
    private Marker marker;
    private ProgressDialog progressDialog = null;

    private String title;
    private String startTime;
    private String cityName;
    private String address;
    /**
     * Both default to 0 when the Intent has no lon or lat, so the camera would then target 0,0.
     */
    private double longitude;
    private double latitude;

    /**
     * 变换到地点视角
     */
    private void moveToTarget() {
        // Zoom 15, tilt 0, bearing 0. moveCamera jumps there without animation, and a separate
        // azure marker is then added at the same point.
        LatLng latLng = new LatLng(latitude, longitude);
        CameraPosition cp = new CameraPosition(latLng, 15, 0, 0);
        CameraUpdate cu = CameraUpdateFactory.newCameraPosition(cp);
        aMap.moveCamera(cu);
        addTargetMarker();
    }

    private void init() {
        // Map setup runs only while aMap is null, so a repeated init does not add more listeners
        // or placeholder markers. The rest of init runs on every call.
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setCompassEnabled(true);
            // Anchor 0.5,0.5 centres the icon on its position instead of placing the icon's tip
            // there.
            marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).
                    icon(BitmapDescriptorFactory.defaultMarker(240.0f)));
            aMap.setInfoWindowAdapter(this);
            aMap.setOnMarkerClickListener(this);
        }

        Button button = findViewById(R.id.geoButton);
        LogUtils.logError("地址是：" + address);
        button.setText(address);
        button.setOnClickListener(this);
        try {
            geocodeSearch = new GeocodeSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        geocodeSearch.setOnGeocodeSearchListener(this);

        /********************* ProgressDialog init **********************/
        progressDialog = new ProgressDialog(this);

        setLeftAction(1, R.mipmap.black_back_icon, null, R.color.black_text);
        setTitleWithColor("项目地图位置", R.color.black_text);
        RelativeLayout action_left = findViewById(R.id.basic_action_left);
        action_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logError("点击返回");
                finish();
            }
        });

        // Runs last because moveToTarget and addTargetMarker need aMap, which is assigned above.
        moveToTarget();
    }


    /**
     * 隐藏进度条
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * marker点击时跳出的model框样式
     */
    @Override
    public View getInfoContents(Marker marker) {
        // getInfoWindow supplies the complete window view, so the content hook returns null.
        return null;
    }

    /**
     * 加标记
     */
    public void addTargetMarker() {
        // The returned Marker is not kept, so later changes to the marker field do not touch this
        // one. showInfoWindow opens the getInfoWindow view straight away.
        aMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).icon(
                BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)).draggable(true))
                .showInfoWindow();
    }

    /**
     * 响应地理编码
     */
    public void getLatlon(String name, String city) {
        // The progress dialog is shown before the async request, and onGeocodeSearched dismisses
        // it for every result code.
        showProgress();
        GeocodeQuery query = new GeocodeQuery(name, city);
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    /**
     * 显示进度条
     */
    public void showProgress() {
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("正在获取地址");
        progressDialog.show();
    }

    /**
     * 地理编码查询回调
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // Dismissed first, so the dialog closes even for failure codes or empty results, which
        // change nothing else.
        dismissProgress();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                // Only the first candidate is used; the rest of the list is ignored.
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                if (address != null) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(LocationMapHelper.toLatLng(address
                            .getLatLonPoint()), 15));
                    //地图上加标记，并显示title
                    marker.setPosition(LocationMapHelper.toLatLng(address
                            .getLatLonPoint()));
                    // A new titled marker is added and stored. The earlier marker stays on the map
                    // at the moved position.
                    marker = aMap.addMarker(new MarkerOptions().position(LocationMapHelper.toLatLng(address
                            .getLatLonPoint())).draggable(true).title(title).anchor(0.5f, 0.5f).
                            icon(BitmapDescriptorFactory.defaultMarker(240.0f)));
                    marker.showInfoWindow();
                }
            }
        }
    }

    /**
     * 逆地理编码回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
    }

    @Override
    public void onClick(View e) {
        e.getId();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.geocoder_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionLine().setBackgroundColor(getResources().getColor(R.color.white));

        title = getIntent().getStringExtra("title");
        startTime = DateUtils.toDotDate(getIntent().getStringExtra("start_time"));
        cityName = getIntent().getStringExtra("cityName");
        address = getIntent().getStringExtra("address");
        longitude = getIntent().getDoubleExtra("lon", 0);
        latitude = getIntent().getDoubleExtra("lat", 0);
        LogUtils.logInfo(" lon " + longitude + " lat " + latitude);

        mapView = findViewById(R.id.map);
        // The MapView gets the saved state before init calls getMap on it.
        mapView.onCreate(savedInstanceState);// 此方法必须重写

        /********************* map init **********************/
        init();
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both checks guard against an activity destroyed before onCreate assigned these fields.
        // The marker listener is removed before the MapView is destroyed.
        if (aMap != null) {
            aMap.removeOnMarkerClickListener(this);
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }

        // Returning true consumes the tap, so the map's default marker handling does not also run;
        // the window just toggles.
        return true;
    }

    @Override
    public View getInfoWindow(final Marker marker) {

        // A new view is inflated on each call. With a null parent, the root layout params from the
        // XML are not applied.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_amap_location_detail, null, false);

        TextView etTitle = view.findViewById(R.id.tv_title);
        if (title != null) {
            etTitle.setText(title);
        }
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon acts on the marker passed to this call and only hides a window
                // that is showing.
                if (marker.isInfoWindowShown()) {
                    marker.hideInfoWindow();
                }
            }
        });
        TextView tvAddress = view.findViewById(R.id.tv_address);
        // When a field is null, the text already in the layout stays as it is.
        if (address != null) {
            tvAddress.setText("地址:" + address);
        }
        TextView tvStartTime = view.findViewById(R.id.tv_start_time);
        if (startTime != null) {
            tvStartTime.setText("开工时间:" + startTime);
        }

        return view;
    }
}
