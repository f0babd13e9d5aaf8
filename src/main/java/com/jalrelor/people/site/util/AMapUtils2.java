/*
 * Wraps an AMap instance with helpers for camera moves, screen-to-coordinate conversion and
 * overlays, and listens for its location changes. initMap must run first: it stores the map,
 * installs a location style and registers this object, so onMyLocationChange feeds
 * showLocationMarker, which draws the app's own GPS marker. Markers, circles and polylines are
 * kept in lists so clearMap can remove them together and then redraw the GPS marker from the
 * application's stored coordinates. The locked flag chooses between animating the camera to the
 * new point and only moving the marker.
 */
package com.jalrelor.people.site.util;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.Projection;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.site.R;

import java.util.ArrayList;
import java.util.List;

public class AMapUtils2 implements AMap.OnMyLocationChangeListener {
    /**
     * Set by initMap; showLocationMarker, animateMarkerTo and addAddressMarker use it without a
     * null check, so initMap must have run before them.
     */
    private AMap map;
    private MyLocationStyle locationStyle; // 定位蓝点样式
    /**
     * GPS marker created lazily by showLocationMarker; it is not held in markers, so clearMap does
     * not destroy it.
     */
    private Marker gpsMarker;
    /**
     * Overlays collected for clearMap; markers receives the results of both addMarker and
     * addAddressMarker.
     */
    private List<Marker> markers = new ArrayList<>();
    private List<Circle> circles = new ArrayList<>();
    private List<Polyline> polylines = new ArrayList<>();

    /**
     * Destroyed and set to null on the first valid fix in onMyLocationChange.
     */
    private Marker myLocationMarker;
    /**
     * Fetched from map on the first animateMarkerTo call and reused afterwards.
     */
    Projection projection;

    /**
     * One shared callback; each animateMarkerTo call overwrites its target before starting the
     * animation.
     */
    private CameraCallback cameraCallback = new CameraCallback();
    private String tag=AMapUtils2.class.getSimpleName();

    public AMapUtils2() {
    }

    public static LatLng getCenterLatLng(TextureMapView mapView, AMap aMap) {
        if (mapView == null || aMap == null) {
            return null;
        }

        float x = 0;
        float y = 0;
        int w = mapView.getRight() - mapView.getLeft();
        int h = mapView.getBottom() - mapView.getTop();
        // w / 2 and h / 2 use integer division before becoming float, so a 1081 by 601 view gives
        // the point (540, 300).
        float cx = x + w / 2;
        float cy = y + h / 2;
        return screenToLatLng(aMap, (int) cx, (int) cy);
    }

    /**
     * Returns null when aMap is null; otherwise uses the map's current projection, so the result
     * depends on the camera at the time of the call.
     */
    public static LatLng screenToLatLng(AMap aMap, int x, int y) {
        if (aMap == null) {
            return null;
        }
        return aMap.getProjection().fromScreenLocation(new Point(x, y));
    }

    /**
     * 移动位置，视野放大或者保持原试野比例
     */
    public static void moveCameraTo(AMap viewMap, LatLng latLng) {
        if (viewMap == null || latLng == null) {
            LogUtils.logError("wsc", " viewMap == null || latLng == null");
            return;
        }
        CameraPosition cameraPosition = viewMap.getCameraPosition();
        float zoom = cameraPosition.zoom;
        float zoomTo;
        // Zoom above 17 drops to 16, zoom above 12 up to 17 is kept, and 12 or below rises to 13;
        // for example 18 becomes 16, 15 stays 15 and 10 becomes 13.
        if (zoom > 17) {
            zoomTo = 16;
        } else if (zoom > 12) {
            zoomTo = zoom;
        } else {
            zoomTo = 13;
        }

        // Bearing and tilt are reset to 0, and moveCamera jumps without animation.
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, zoomTo, 0, 0));
        viewMap.moveCamera(update);
    }

    /**
     * 按半径向四个方向扩展视野范围
     */
    public static void includeRadius(double latitude, double longitude, double radius, LatLngBounds.Builder builder) {
        // Nothing is added for a radius of 0 or less. The offset is radius / 100000 applied in
        // degrees, so radius 500 adds and subtracts 0.005 on latitude and longitude.
        if (radius > 0) {
            double offset = radius / 100000;
            builder.include(new LatLng(latitude + offset, longitude));
            builder.include(new LatLng(latitude - offset, longitude));
            builder.include(new LatLng(latitude, longitude + offset));
            builder.include(new LatLng(latitude, longitude - offset));
        }
    }

    /**
     * Puts gpsMarker on the stored target whether the camera animation finishes or is cancelled; a
     * null target or latitude 0 is skipped, as in updateMarkerPosition.
     */
    class CameraCallback implements AMap.CancelableCallback {
        LatLng target;

        @Override
        public void onFinish() {
            if (gpsMarker != null && target != null && target.latitude != 0) {
                gpsMarker.setPosition(target);
            }
        }

        @Override
        public void onCancel() {
            if (gpsMarker != null && target != null && target.latitude != 0) {
                gpsMarker.setPosition(target);
            }
        }

        public void setTarget(LatLng target) {
            this.target = target;
        }
    }

    /**
     * 处理抖动
     */
    private void updateMarkerPosition(LatLng target) {
        // A latitude of exactly 0 is treated as no fix and leaves the marker where it is.
        if (gpsMarker == null || target == null || target.latitude == 0) {
            return;
        }
        LatLng latLng = gpsMarker.getPosition();
        if (latLng != null && latLng.equals(target)) {
            // 位置相同，不进行处理
            return;
        }

        gpsMarker.setPosition(target);
    }

    private void animateMarkerTo(LatLng target) {
        if (projection == null) {
            projection = map.getProjection();
        }
        // Pins the marker to its current screen pixel before the camera animates; the callback
        // later sets it back to a geographic position at target.
        if (gpsMarker != null && projection != null) {
            LatLng from = gpsMarker.getPosition();
            Point point = projection.toScreenLocation(from);
            if (point != null) {
                gpsMarker.setPositionByPixels(point.x, point.y);
            }
        }
        cameraCallback.setTarget(target);
        // Moves the camera center to target over 500 ms, keeping the zoom; cameraCallback runs on
        // finish or cancel.
        map.animateCamera(CameraUpdateFactory.changeLatLng(target), 500, cameraCallback);
    }

    /**
     * Selects the path in showLocationMarker: true animates the camera to each location, false
     * only moves the marker. stopFollowing sets it back to false.
     */
    private boolean locked = false;

    public void showLocationMarker(LatLng location) {
        // The marker is created once, centered on its icon and not clickable; later calls reuse
        // it.
        if (gpsMarker == null) {
            MarkerOptions options = new MarkerOptions();
            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.mipmap.cam_navi_map_gps_used);
            options.icon(icon)
                    .anchor(0.5f, 0.5f);
            gpsMarker = map.addMarker(options);
            gpsMarker.setClickable(false);
        }
        if (locked) {
            animateMarkerTo(location);
        } else {
            updateMarkerPosition(location);
        }
    }

    /**
     * 添加点标记
     */
    public void addMarker(MarkerOptions markerOptions, Object 区间内坐标序号) {
        // Does nothing before initMap. zIndex -1 puts these markers beneath overlays with a higher
        // z-index, and the given object is attached to each marker so it can be read back later.
        if (map != null) {
            markerOptions.zIndex(-1.0f);
            Marker marker = map.addMarker(markerOptions);
            marker.setObject(区间内坐标序号);
            markers.add(marker);
        }
    }

    /**
     * 添加显示地址的点标记
     */
    public void addAddressMarker(LayoutInflater layoutInflater, double latitude, double longitude, String address) {
        // 地址为空时不添加
        if (TextUtils.isEmpty(address)) {
            return;
        }
        // 1、添加优化地址标签视图
        View addressMarkView = layoutInflater.inflate(R.layout.cam_gao_de_mark_address, null);
        // The text is set before BitmapDescriptorFactory.fromView renders the view, so the address
        // ends up in the marker bitmap.
        TextView addressTv = addressMarkView.findViewById(R.id.mAddressTv);
        addressTv.setText(address);
        MarkerOptions markerOptions = new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .icon(BitmapDescriptorFactory.fromView(addressMarkView))
                .draggable(false);
        // Unlike addMarker, this does not check map for null.
        Marker marker = map.addMarker(markerOptions);
        // 2、加入Marker列表等待统一清空
        markers.add(marker);
    }

    /**
     * 清除地图 marker 以及半径覆盖物以及地图跟随定位
     */
    public void clearMap() {
        if (map != null) {
            // gpsMarker is not in this list, so it survives, and showLocationMarker below moves it
            // to the application's stored GPS position.
            for (int i = 0; i < markers.size(); i++) {
                markers.get(i).destroy();
            }
            markers.clear();
            // 重新添加定位点和定位样式
            showLocationMarker(new LatLng(BaseApplication.sMainGpsBean.getLatitude(), BaseApplication.sMainGpsBean.getLongitude()));
            // Reapplies the style built in initMap.
            map.setMyLocationStyle(locationStyle);
            // 重画
            map.reloadMap();
        }

        //清空圆
        for (int i = 0; i < circles.size(); i++) {
            // This part runs even when map is null, because circles and polylines are removed
            // through their own objects.
            circles.get(i).remove();
        }
        circles.clear();

        for (int i = 0; i < polylines.size(); i++) {
            polylines.get(i).remove();
        }
        polylines.clear();
    }

    public void addCircle(AMap aMap, double latitude, double longitude, double radius) {
        // Skips a null map, a zero radius, or any point whose latitude equals longitude, such as
        // 0,0. The circle goes onto the passed aMap, not the stored map, but is still tracked for
        // clearMap.
        if (latitude == longitude || aMap == null || radius == 0) {
            return;
        }
        Circle circle = aMap.addCircle(new CircleOptions().
                center(new LatLng(latitude, longitude)).
                radius(radius).fillColor(Color.parseColor("#1A0A7EFC")).
                strokeColor(Color.parseColor("#600A7EFC")).strokeWidth(1));
        circles.add(circle);
    }

    public void addPolyline(Resources resources, List<LatLng> latLngList) {
        if (map != null) {
            // Appends the first point to the caller's list to close the ring, so the list passed
            // in is modified, an empty list throws IndexOutOfBoundsException, and calling again
            // with the same list appends the point again.
            latLngList.add(latLngList.get(0)); //回到起始点
            PolylineOptions options = new PolylineOptions()
                    .width(5f)
                    .addAll(latLngList)
                    .setDottedLine(true)
                    .color(ResourcesCompat.getColor(resources, R.color.color_0a7efc, null));
            Polyline polyline = map.addPolyline(options);
            polylines.add(polyline);
        }
    }

    /**
     * 初始化地图
     *
     * @param aMap  地图
     * @param aflag 是否显示定位蓝点并进行定位
     */
    public void initMap(AMap aMap, boolean aflag) {
        Log.e(tag, "initMap: [com.jalrelor.people.site.util].AMapUtils" );

        this.map = aMap;

        // 创建定位蓝点样式
        locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(1);

        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.empty);
        locationStyle.myLocationIcon(descriptor);
        // Both circle colours are transparent, so only the icon set above can show for the
        // built-in location indicator.
        locationStyle.strokeColor(BaseApplication.getApplication().getResources().getColor(R.color.transparent));// 设置精度圆圈的描边颜色
        locationStyle.radiusFillColor(BaseApplication.getApplication().getResources().getColor(R.color.transparent));// 设置圆形的填充颜色
        locationStyle.strokeWidth(BaseApplication.getApplication().getResources().getColor(R.color.transparent));
        // This later strokeWidth call replaces the value set on the line before.
        locationStyle.strokeWidth(1000);// 设置圆形的边框粗细
        locationStyle.showMyLocation(true);
        map.setMyLocationStyle(locationStyle);

        map.setMyLocationEnabled(aflag);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        // Routes each location update to onMyLocationChange.
        map.setOnMyLocationChangeListener(this);
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);// 设置默认缩放按钮是否显示
        uiSettings.setRotateGesturesEnabled(false);// 旋转
        uiSettings.setTiltGesturesEnabled(false);// 倾斜
    }

    /**
     * Same as initMap with locating enabled.
     */
    public void initMapWithDefaults(AMap aMap) {
        initMap(aMap, true);
    }

    /**
     * Does nothing until showLocationMarker has created gpsMarker.
     */
    public void setMarkerRotation(float rotation) {
        if (gpsMarker != null) {
            gpsMarker.setRotateAngle(rotation);
        }
    }

    public void bringMarkerToTop() {
        if (gpsMarker != null) {
            gpsMarker.setToTop();
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        if (location == null || location.getLongitude() == 0 || location.getLatitude() == 0) {
            // 定位失败
            return;
        }
        LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
        showLocationMarker(latlng);
        // After the first valid fix, only gpsMarker is left to show the position.
        if (myLocationMarker != null) {
            myLocationMarker.destroy();
            myLocationMarker = null;
        }
    }

    /**
     * 停止跟随并刷新对应图标
     *
     * @param aMap      地图
     * @param mapLocked 切换的按钮
     */
    public void stopFollowing(AMap aMap, ImageView mapLocked) {
        // locked is cleared even when the arguments are null; the map's locating and the button
        // icon change only when both are present.
        locked = false;
        if (aMap != null && mapLocked != null) {
            aMap.setMyLocationEnabled(false);
            //解锁状态
            mapLocked.setImageResource(R.mipmap.icon_mylocation_unlock);
        }
    }
}
